package com.facebook.applinks;

import com.belvilio.UnlockR;

/**
 * Resource constants that forward to the matching UnlockR.styleable entries.
 */
public final class R {

    public static final class styleable {

        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle =
                UnlockR.styleable.AppCompatTheme_textAppearanceSearchResultSubtitle;

        public static final int AppCompatTheme_textAppearanceSearchResultTitle =
                UnlockR.styleable.AppCompatTheme_textAppearanceSearchResultTitle;

        public static final int AppCompatTheme_textAppearanceSmallPopupMenu =
                UnlockR.styleable.AppCompatTheme_textAppearanceSmallPopupMenu;

        public static final int AppCompatTheme_textColorAlertDialogListItem =
                UnlockR.styleable.AppCompatTheme_textColorAlertDialogListItem;

        public static final int AppCompatTheme_textColorSearchUrl =
                UnlockR.styleable.AppCompatTheme_textColorSearchUrl;

        public static final int AppCompatTheme_toolbarNavigationButtonStyle =
                UnlockR.styleable.AppCompatTheme_toolbarNavigationButtonStyle;

        public static final int AppCompatTheme_toolbarStyle =
                UnlockR.styleable.AppCompatTheme_toolbarStyle;

        public static final int AppCompatTheme_tooltipForegroundColor =
                UnlockR.styleable.AppCompatTheme_tooltipForegroundColor;

        public static final int AppCompatTheme_tooltipFrameBackground =
                UnlockR.styleable.AppCompatTheme_tooltipFrameBackground;

        public static final int AppCompatTheme_windowActionBar =
                UnlockR.styleable.AppCompatTheme_windowActionBar;

        public static final int AppCompatTheme_windowActionBarOverlay =
                UnlockR.styleable.AppCompatTheme_windowActionBarOverlay;

        public static final int AppCompatTheme_windowActionModeOverlay =
                UnlockR.styleable.AppCompatTheme_windowActionModeOverlay;

        public static final int AppCompatTheme_windowFixedHeightMajor =
                UnlockR.styleable.AppCompatTheme_windowFixedHeightMajor;

        public static final int AppCompatTheme_windowFixedHeightMinor =
                UnlockR.styleable.AppCompatTheme_windowFixedHeightMinor;

        public static final int AppCompatTheme_windowFixedWidthMajor =
                UnlockR.styleable.AppCompatTheme_windowFixedWidthMajor;

        public static final int AppCompatTheme_windowFixedWidthMinor =
                UnlockR.styleable.AppCompatTheme_windowFixedWidthMinor;

        public static final int AppCompatTheme_windowMinWidthMajor =
                UnlockR.styleable.AppCompatTheme_windowMinWidthMajor;

        public static final int AppCompatTheme_windowMinWidthMinor =
                UnlockR.styleable.AppCompatTheme_windowMinWidthMinor;

        public static final int AppCompatTheme_windowNoTitle =
                UnlockR.styleable.AppCompatTheme_windowNoTitle;

        public static final int[] ButtonBarLayout = UnlockR.styleable.ButtonBarLayout;

        public static final int ButtonBarLayout_allowStacking =
                UnlockR.styleable.ButtonBarLayout_allowStacking;

        public static final int[] CardView = UnlockR.styleable.CardView;

        public static final int CardView_android_minHeight =
                UnlockR.styleable.CardView_android_minHeight;

        public static final int CardView_android_minWidth =
                UnlockR.styleable.CardView_android_minWidth;

        public static final int CardView_cardBackgroundColor =
                UnlockR.styleable.CardView_cardBackgroundColor;

        public static final int CardView_cardCornerRadius =
                UnlockR.styleable.CardView_cardCornerRadius;

        public static final int CardView_cardElevation = UnlockR.styleable.CardView_cardElevation;

        public static final int CardView_cardMaxElevation =
                UnlockR.styleable.CardView_cardMaxElevation;

        public static final int CardView_cardPreventCornerOverlap =
                UnlockR.styleable.CardView_cardPreventCornerOverlap;

        public static final int CardView_cardUseCompatPadding =
                UnlockR.styleable.CardView_cardUseCompatPadding;

        public static final int CardView_contentPadding = UnlockR.styleable.CardView_contentPadding;

        public static final int CardView_contentPaddingBottom =
                UnlockR.styleable.CardView_contentPaddingBottom;

        public static final int CardView_contentPaddingLeft =
                UnlockR.styleable.CardView_contentPaddingLeft;

        public static final int CardView_contentPaddingRight =
                UnlockR.styleable.CardView_contentPaddingRight;

        public static final int CardView_contentPaddingTop =
                UnlockR.styleable.CardView_contentPaddingTop;

        public static final int[] ColorStateListItem = UnlockR.styleable.ColorStateListItem;

        public static final int ColorStateListItem_alpha =
                UnlockR.styleable.ColorStateListItem_alpha;

        public static final int ColorStateListItem_android_alpha =
                UnlockR.styleable.ColorStateListItem_android_alpha;

        public static final int ColorStateListItem_android_color =
                UnlockR.styleable.ColorStateListItem_android_color;

        public static final int[] CompoundButton = UnlockR.styleable.CompoundButton;

        public static final int CompoundButton_android_button =
                UnlockR.styleable.CompoundButton_android_button;

        public static final int CompoundButton_buttonTint =
                UnlockR.styleable.CompoundButton_buttonTint;

        public static final int CompoundButton_buttonTintMode =
                UnlockR.styleable.CompoundButton_buttonTintMode;

        public static final int[] DrawerArrowToggle = UnlockR.styleable.DrawerArrowToggle;

        public static final int DrawerArrowToggle_arrowHeadLength =
                UnlockR.styleable.DrawerArrowToggle_arrowHeadLength;

        public static final int DrawerArrowToggle_arrowShaftLength =
                UnlockR.styleable.DrawerArrowToggle_arrowShaftLength;

        public static final int DrawerArrowToggle_barLength = UnlockR.styleable.DrawerArrowToggle_barLength;

        public static final int DrawerArrowToggle_color = UnlockR.styleable.DrawerArrowToggle_color;

        public static final int DrawerArrowToggle_drawableSize = UnlockR.styleable.DrawerArrowToggle_drawableSize;

        public static final int DrawerArrowToggle_gapBetweenBars = UnlockR.styleable.DrawerArrowToggle_gapBetweenBars;

        public static final int DrawerArrowToggle_spinBars = UnlockR.styleable.DrawerArrowToggle_spinBars;

        public static final int DrawerArrowToggle_thickness = UnlockR.styleable.DrawerArrowToggle_thickness;

        public static final int[] FontFamily = UnlockR.styleable.FontFamily;

        public static final int FontFamily_fontProviderAuthority = UnlockR.styleable.FontFamily_fontProviderAuthority;

        public static final int FontFamily_fontProviderCerts = UnlockR.styleable.FontFamily_fontProviderCerts;

        public static final int FontFamily_fontProviderFetchStrategy = UnlockR.styleable.FontFamily_fontProviderFetchStrategy;

        public static final int FontFamily_fontProviderFetchTimeout = UnlockR.styleable.FontFamily_fontProviderFetchTimeout;

        public static final int FontFamily_fontProviderPackage = UnlockR.styleable.FontFamily_fontProviderPackage;

        public static final int FontFamily_fontProviderQuery = UnlockR.styleable.FontFamily_fontProviderQuery;

        public static final int[] FontFamilyFont = UnlockR.styleable.FontFamilyFont;

        public static final int FontFamilyFont_font = UnlockR.styleable.FontFamilyFont_font;

        public static final int FontFamilyFont_fontStyle = UnlockR.styleable.FontFamilyFont_fontStyle;

        public static final int FontFamilyFont_fontWeight = UnlockR.styleable.FontFamilyFont_fontWeight;

        public static final int[] LinearLayoutCompat = UnlockR.styleable.LinearLayoutCompat;

        public static final int[] LinearLayoutCompat_Layout = UnlockR.styleable.LinearLayoutCompat_Layout;

        public static final int LinearLayoutCompat_Layout_android_layout_gravity =
                UnlockR.styleable.LinearLayoutCompat_Layout_android_layout_gravity;

        public static final int LinearLayoutCompat_Layout_android_layout_height =
                UnlockR.styleable.LinearLayoutCompat_Layout_android_layout_height;

        public static final int LinearLayoutCompat_Layout_android_layout_weight =
                UnlockR.styleable.LinearLayoutCompat_Layout_android_layout_weight;

        public static final int LinearLayoutCompat_Layout_android_layout_width =
                UnlockR.styleable.LinearLayoutCompat_Layout_android_layout_width;

        public static final int LinearLayoutCompat_android_baselineAligned =
                UnlockR.styleable.LinearLayoutCompat_android_baselineAligned;

        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex =
                UnlockR.styleable.LinearLayoutCompat_android_baselineAlignedChildIndex;

        public static final int LinearLayoutCompat_android_gravity =
                UnlockR.styleable.LinearLayoutCompat_android_gravity;

        public static final int LinearLayoutCompat_android_orientation =
                UnlockR.styleable.LinearLayoutCompat_android_orientation;

        public static final int LinearLayoutCompat_android_weightSum =
                UnlockR.styleable.LinearLayoutCompat_android_weightSum;

        public static final int LinearLayoutCompat_divider =
                UnlockR.styleable.LinearLayoutCompat_divider;

        public static final int LinearLayoutCompat_dividerPadding =
                UnlockR.styleable.LinearLayoutCompat_dividerPadding;

        public static final int LinearLayoutCompat_measureWithLargestChild =
                UnlockR.styleable.LinearLayoutCompat_measureWithLargestChild;

        public static final int LinearLayoutCompat_showDividers =
                UnlockR.styleable.LinearLayoutCompat_showDividers;

        public static final int[] ListPopupWindow = UnlockR.styleable.ListPopupWindow;

        public static final int ListPopupWindow_android_dropDownHorizontalOffset =
                UnlockR.styleable.ListPopupWindow_android_dropDownHorizontalOffset;

        public static final int ListPopupWindow_android_dropDownVerticalOffset =
                UnlockR.styleable.ListPopupWindow_android_dropDownVerticalOffset;

        public static final int[] LoadingImageView = UnlockR.styleable.LoadingImageView;

        public static final int LoadingImageView_circleCrop =
                UnlockR.styleable.LoadingImageView_circleCrop;

        public static final int LoadingImageView_imageAspectRatio =
                UnlockR.styleable.LoadingImageView_imageAspectRatio;

        public static final int LoadingImageView_imageAspectRatioAdjust =
                UnlockR.styleable.LoadingImageView_imageAspectRatioAdjust;

        public static final int[] MenuGroup = UnlockR.styleable.MenuGroup;

        public static final int MenuGroup_android_checkableBehavior =
                UnlockR.styleable.MenuGroup_android_checkableBehavior;

        public static final int MenuGroup_android_enabled =
                UnlockR.styleable.MenuGroup_android_enabled;

        public static final int MenuGroup_android_id = UnlockR.styleable.MenuGroup_android_id;

        public static final int MenuGroup_android_menuCategory =
                UnlockR.styleable.MenuGroup_android_menuCategory;

        public static final int MenuGroup_android_orderInCategory =
                UnlockR.styleable.MenuGroup_android_orderInCategory;

        public static final int MenuGroup_android_visible =
                UnlockR.styleable.MenuGroup_android_visible;

        public static final int[] MenuItem = UnlockR.styleable.MenuItem;

        public static final int MenuItem_actionLayout = UnlockR.styleable.MenuItem_actionLayout;

        public static final int MenuItem_actionProviderClass =
                UnlockR.styleable.MenuItem_actionProviderClass;

        public static final int MenuItem_actionViewClass =
                UnlockR.styleable.MenuItem_actionViewClass;

        public static final int MenuItem_alphabeticModifiers =
                UnlockR.styleable.MenuItem_alphabeticModifiers;

        public static final int MenuItem_android_alphabeticShortcut =
                UnlockR.styleable.MenuItem_android_alphabeticShortcut;

        public static final int MenuItem_android_checkable =
                UnlockR.styleable.MenuItem_android_checkable;

        public static final int MenuItem_android_checked =
                UnlockR.styleable.MenuItem_android_checked;

        public static final int MenuItem_android_enabled = UnlockR.styleable.MenuItem_android_enabled;

        public static final int MenuItem_android_icon = UnlockR.styleable.MenuItem_android_icon;

        public static final int MenuItem_android_id = UnlockR.styleable.MenuItem_android_id;

        public static final int MenuItem_android_menuCategory =
                UnlockR.styleable.MenuItem_android_menuCategory;

        public static final int MenuItem_android_numericShortcut =
                UnlockR.styleable.MenuItem_android_numericShortcut;

        public static final int MenuItem_android_onClick =
                UnlockR.styleable.MenuItem_android_onClick;

        public static final int MenuItem_android_orderInCategory =
                UnlockR.styleable.MenuItem_android_orderInCategory;

        public static final int MenuItem_android_title = UnlockR.styleable.MenuItem_android_title;

        public static final int MenuItem_android_titleCondensed =
                UnlockR.styleable.MenuItem_android_titleCondensed;

        public static final int MenuItem_android_visible = UnlockR.styleable.MenuItem_android_visible;

        public static final int MenuItem_contentDescription =
                UnlockR.styleable.MenuItem_contentDescription;

        public static final int MenuItem_iconTint = UnlockR.styleable.MenuItem_iconTint;

        public static final int MenuItem_iconTintMode = UnlockR.styleable.MenuItem_iconTintMode;

        public static final int MenuItem_numericModifiers = UnlockR.styleable.MenuItem_numericModifiers;

        public static final int MenuItem_showAsAction = UnlockR.styleable.MenuItem_showAsAction;

        public static final int MenuItem_tooltipText = UnlockR.styleable.MenuItem_tooltipText;

        public static final int[] MenuView = UnlockR.styleable.MenuView;

        public static final int MenuView_android_headerBackground =
                UnlockR.styleable.MenuView_android_headerBackground;

        public static final int MenuView_android_horizontalDivider =
                UnlockR.styleable.MenuView_android_horizontalDivider;

        public static final int MenuView_android_itemBackground =
                UnlockR.styleable.MenuView_android_itemBackground;

        public static final int MenuView_android_itemIconDisabledAlpha =
                UnlockR.styleable.MenuView_android_itemIconDisabledAlpha;

        public static final int MenuView_android_itemTextAppearance =
                UnlockR.styleable.MenuView_android_itemTextAppearance;

        public static final int MenuView_android_verticalDivider =
                UnlockR.styleable.MenuView_android_verticalDivider;

        public static final int MenuView_android_windowAnimationStyle =
                UnlockR.styleable.MenuView_android_windowAnimationStyle;

        public static final int MenuView_preserveIconSpacing =
                UnlockR.styleable.MenuView_preserveIconSpacing;

        public static final int MenuView_subMenuArrow = UnlockR.styleable.MenuView_subMenuArrow;

        public static final int[] PopupWindow = UnlockR.styleable.PopupWindow;

        public static final int PopupWindow_android_popupAnimationStyle =
                UnlockR.styleable.PopupWindow_android_popupAnimationStyle;

        public static final int PopupWindow_android_popupBackground =
                UnlockR.styleable.PopupWindow_android_popupBackground;

        public static final int PopupWindow_overlapAnchor =
                UnlockR.styleable.PopupWindow_overlapAnchor;

        public static final int[] PopupWindowBackgroundState =
                UnlockR.styleable.PopupWindowBackgroundState;

        public static final int PopupWindowBackgroundState_state_above_anchor =
                UnlockR.styleable.PopupWindowBackgroundState_state_above_anchor;

        public static final int[] RecycleListView = UnlockR.styleable.RecycleListView;

        public static final int RecycleListView_paddingBottomNoButtons =
                UnlockR.styleable.RecycleListView_paddingBottomNoButtons;

        public static final int RecycleListView_paddingTopNoTitle =
                UnlockR.styleable.RecycleListView_paddingTopNoTitle;

        public static final int[] RecyclerView = UnlockR.styleable.RecyclerView;

        public static final int RecyclerView_android_descendantFocusability =
                UnlockR.styleable.RecyclerView_android_descendantFocusability;

        public static final int RecyclerView_android_orientation =
                UnlockR.styleable.RecyclerView_android_orientation;

        public static final int RecyclerView_fastScrollEnabled =
                UnlockR.styleable.RecyclerView_fastScrollEnabled;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable =
                UnlockR.styleable.RecyclerView_fastScrollHorizontalThumbDrawable;

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable =
                UnlockR.styleable.RecyclerView_fastScrollHorizontalTrackDrawable;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable =
                UnlockR.styleable.RecyclerView_fastScrollVerticalThumbDrawable;

        public static final int RecyclerView_fastScrollVerticalTrackDrawable =
                UnlockR.styleable.RecyclerView_fastScrollVerticalTrackDrawable;

        public static final int RecyclerView_layoutManager =
                UnlockR.styleable.RecyclerView_layoutManager;

        public static final int RecyclerView_reverseLayout =
                UnlockR.styleable.RecyclerView_reverseLayout;

        public static final int RecyclerView_spanCount = UnlockR.styleable.RecyclerView_spanCount;

        public static final int RecyclerView_stackFromEnd =
                UnlockR.styleable.RecyclerView_stackFromEnd;

        public static final int[] SearchView = UnlockR.styleable.SearchView;

        public static final int SearchView_android_focusable =
                UnlockR.styleable.SearchView_android_focusable;

        public static final int SearchView_android_imeOptions =
                UnlockR.styleable.SearchView_android_imeOptions;

        public static final int SearchView_android_inputType =
                UnlockR.styleable.SearchView_android_inputType;

        public static final int SearchView_android_maxWidth =
                UnlockR.styleable.SearchView_android_maxWidth;

        public static final int SearchView_closeIcon = UnlockR.styleable.SearchView_closeIcon;

        public static final int SearchView_commitIcon = UnlockR.styleable.SearchView_commitIcon;

        public static final int SearchView_defaultQueryHint =
                UnlockR.styleable.SearchView_defaultQueryHint;

        public static final int SearchView_goIcon = UnlockR.styleable.SearchView_goIcon;

        public static final int SearchView_iconifiedByDefault =
                UnlockR.styleable.SearchView_iconifiedByDefault;

        public static final int SearchView_layout = UnlockR.styleable.SearchView_layout;

        public static final int SearchView_queryBackground =
                UnlockR.styleable.SearchView_queryBackground;

        public static final int SearchView_queryHint = UnlockR.styleable.SearchView_queryHint;

        public static final int SearchView_searchHintIcon =
                UnlockR.styleable.SearchView_searchHintIcon;

        public static final int SearchView_searchIcon = UnlockR.styleable.SearchView_searchIcon;

        public static final int SearchView_submitBackground =
                UnlockR.styleable.SearchView_submitBackground;

        public static final int SearchView_suggestionRowLayout =
                UnlockR.styleable.SearchView_suggestionRowLayout;

        public static final int SearchView_voiceIcon = UnlockR.styleable.SearchView_voiceIcon;

        public static final int[] SignInButton = UnlockR.styleable.SignInButton;

        public static final int SignInButton_buttonSize = UnlockR.styleable.SignInButton_buttonSize;

        public static final int SignInButton_colorScheme = UnlockR.styleable.SignInButton_colorScheme;

        public static final int SignInButton_scopeUris = UnlockR.styleable.SignInButton_scopeUris;

        public static final int[] Spinner = UnlockR.styleable.Spinner;

        public static final int Spinner_android_dropDownWidth =
                UnlockR.styleable.Spinner_android_dropDownWidth;

        public static final int Spinner_android_entries = UnlockR.styleable.Spinner_android_entries;

        public static final int Spinner_android_popupBackground =
                UnlockR.styleable.Spinner_android_popupBackground;

        public static final int Spinner_android_prompt = UnlockR.styleable.Spinner_android_prompt;

        public static final int Spinner_popupTheme = UnlockR.styleable.Spinner_popupTheme;

        public static final int[] SwitchCompat = UnlockR.styleable.SwitchCompat;

        public static final int SwitchCompat_android_textOff =
                UnlockR.styleable.SwitchCompat_android_textOff;

        public static final int SwitchCompat_android_textOn =
                UnlockR.styleable.SwitchCompat_android_textOn;

        public static final int SwitchCompat_android_thumb = UnlockR.styleable.SwitchCompat_android_thumb;

        public static final int SwitchCompat_showText = UnlockR.styleable.SwitchCompat_showText;

        public static final int SwitchCompat_splitTrack = UnlockR.styleable.SwitchCompat_splitTrack;

        public static final int SwitchCompat_switchMinWidth = UnlockR.styleable.SwitchCompat_switchMinWidth;

        public static final int SwitchCompat_switchPadding = UnlockR.styleable.SwitchCompat_switchPadding;

        public static final int SwitchCompat_switchTextAppearance = UnlockR.styleable.SwitchCompat_switchTextAppearance;

        public static final int SwitchCompat_thumbTextPadding = UnlockR.styleable.SwitchCompat_thumbTextPadding;

        public static final int SwitchCompat_thumbTint = UnlockR.styleable.SwitchCompat_thumbTint;

        public static final int SwitchCompat_thumbTintMode = UnlockR.styleable.SwitchCompat_thumbTintMode;

        public static final int SwitchCompat_track = UnlockR.styleable.SwitchCompat_track;

        public static final int SwitchCompat_trackTint = UnlockR.styleable.SwitchCompat_trackTint;

        public static final int SwitchCompat_trackTintMode = UnlockR.styleable.SwitchCompat_trackTintMode;

        public static final int[] TextAppearance = UnlockR.styleable.TextAppearance;

        public static final int TextAppearance_android_fontFamily = UnlockR.styleable.TextAppearance_android_fontFamily;

        public static final int TextAppearance_android_shadowColor = UnlockR.styleable.TextAppearance_android_shadowColor;

        public static final int TextAppearance_android_shadowDx = UnlockR.styleable.TextAppearance_android_shadowDx;

        public static final int TextAppearance_android_shadowDy = UnlockR.styleable.TextAppearance_android_shadowDy;

        public static final int TextAppearance_android_shadowRadius = UnlockR.styleable.TextAppearance_android_shadowRadius;

        public static final int TextAppearance_android_textColor = UnlockR.styleable.TextAppearance_android_textColor;

        public static final int TextAppearance_android_textColorHint = UnlockR.styleable.TextAppearance_android_textColorHint;

        public static final int TextAppearance_android_textColorLink = UnlockR.styleable.TextAppearance_android_textColorLink;

        public static final int TextAppearance_android_textSize = UnlockR.styleable.TextAppearance_android_textSize;

        public static final int TextAppearance_android_textStyle = UnlockR.styleable.TextAppearance_android_textStyle;

        public static final int TextAppearance_android_typeface = UnlockR.styleable.TextAppearance_android_typeface;

        public static final int TextAppearance_fontFamily = UnlockR.styleable.TextAppearance_fontFamily;

        public static final int TextAppearance_textAllCaps = UnlockR.styleable.TextAppearance_textAllCaps;

        public static final int[] Toolbar = UnlockR.styleable.Toolbar;

        public static final int Toolbar_android_gravity = UnlockR.styleable.Toolbar_android_gravity;

        public static final int Toolbar_android_minHeight = UnlockR.styleable.Toolbar_android_minHeight;

    }

}
