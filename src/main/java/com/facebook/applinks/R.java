package com.facebook.applinks;

import com.belvilio.UnlockR;

/**
 * Resource constants that forward to the matching UnlockR entries.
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

        public static final int[] View = UnlockR.styleable.View;
        public static final int View_android_focusable = UnlockR.styleable.View_android_focusable;
        public static final int View_android_theme = UnlockR.styleable.View_android_theme;
        public static final int View_paddingEnd = UnlockR.styleable.View_paddingEnd;
        public static final int View_paddingStart = UnlockR.styleable.View_paddingStart;
        public static final int View_theme = UnlockR.styleable.View_theme;
        public static final int[] ViewBackgroundHelper = UnlockR.styleable.ViewBackgroundHelper;
        public static final int ViewBackgroundHelper_android_background = UnlockR.styleable.ViewBackgroundHelper_android_background;
        public static final int ViewBackgroundHelper_backgroundTint = UnlockR.styleable.ViewBackgroundHelper_backgroundTint;
        public static final int ViewBackgroundHelper_backgroundTintMode = UnlockR.styleable.ViewBackgroundHelper_backgroundTintMode;
        public static final int[] ViewStubCompat = UnlockR.styleable.ViewStubCompat;
        public static final int ViewStubCompat_android_id = UnlockR.styleable.ViewStubCompat_android_id;
        public static final int ViewStubCompat_android_inflatedId = UnlockR.styleable.ViewStubCompat_android_inflatedId;
        public static final int ViewStubCompat_android_layout = UnlockR.styleable.ViewStubCompat_android_layout;
        public static final int Toolbar_buttonGravity = UnlockR.styleable.Toolbar_buttonGravity;
        public static final int Toolbar_collapseContentDescription = UnlockR.styleable.Toolbar_collapseContentDescription;
        public static final int Toolbar_collapseIcon = UnlockR.styleable.Toolbar_collapseIcon;
        public static final int Toolbar_contentInsetEnd = UnlockR.styleable.Toolbar_contentInsetEnd;
        public static final int Toolbar_contentInsetEndWithActions = UnlockR.styleable.Toolbar_contentInsetEndWithActions;
        public static final int Toolbar_contentInsetLeft = UnlockR.styleable.Toolbar_contentInsetLeft;
        public static final int Toolbar_contentInsetRight = UnlockR.styleable.Toolbar_contentInsetRight;
        public static final int Toolbar_contentInsetStart = UnlockR.styleable.Toolbar_contentInsetStart;
        public static final int Toolbar_contentInsetStartWithNavigation = UnlockR.styleable.Toolbar_contentInsetStartWithNavigation;
        public static final int Toolbar_logo = UnlockR.styleable.Toolbar_logo;
        public static final int Toolbar_logoDescription = UnlockR.styleable.Toolbar_logoDescription;
        public static final int Toolbar_maxButtonHeight = UnlockR.styleable.Toolbar_maxButtonHeight;
        public static final int Toolbar_navigationContentDescription = UnlockR.styleable.Toolbar_navigationContentDescription;
        public static final int Toolbar_navigationIcon = UnlockR.styleable.Toolbar_navigationIcon;
        public static final int Toolbar_popupTheme = UnlockR.styleable.Toolbar_popupTheme;
        public static final int Toolbar_subtitle = UnlockR.styleable.Toolbar_subtitle;
        public static final int Toolbar_subtitleTextAppearance = UnlockR.styleable.Toolbar_subtitleTextAppearance;
        public static final int Toolbar_subtitleTextColor = UnlockR.styleable.Toolbar_subtitleTextColor;
        public static final int Toolbar_title = UnlockR.styleable.Toolbar_title;
        public static final int Toolbar_titleMargin = UnlockR.styleable.Toolbar_titleMargin;
        public static final int Toolbar_titleMarginBottom = UnlockR.styleable.Toolbar_titleMarginBottom;
        public static final int Toolbar_titleMarginEnd = UnlockR.styleable.Toolbar_titleMarginEnd;
        public static final int Toolbar_titleMarginStart = UnlockR.styleable.Toolbar_titleMarginStart;
        public static final int Toolbar_titleMarginTop = UnlockR.styleable.Toolbar_titleMarginTop;
        public static final int Toolbar_titleMargins = UnlockR.styleable.Toolbar_titleMargins;
        public static final int Toolbar_titleTextAppearance = UnlockR.styleable.Toolbar_titleTextAppearance;
        public static final int Toolbar_titleTextColor = UnlockR.styleable.Toolbar_titleTextColor;
        public static final int[] com_facebook_like_view = UnlockR.styleable.com_facebook_like_view;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = UnlockR.styleable.com_facebook_like_view_com_facebook_auxiliary_view_position;
        public static final int com_facebook_like_view_com_facebook_foreground_color = UnlockR.styleable.com_facebook_like_view_com_facebook_foreground_color;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = UnlockR.styleable.com_facebook_like_view_com_facebook_horizontal_alignment;
        public static final int com_facebook_like_view_com_facebook_object_id = UnlockR.styleable.com_facebook_like_view_com_facebook_object_id;
        public static final int com_facebook_like_view_com_facebook_object_type = UnlockR.styleable.com_facebook_like_view_com_facebook_object_type;
        public static final int com_facebook_like_view_com_facebook_style = UnlockR.styleable.com_facebook_like_view_com_facebook_style;
        public static final int[] com_facebook_login_view = UnlockR.styleable.com_facebook_login_view;
        public static final int com_facebook_login_view_com_facebook_confirm_logout = UnlockR.styleable.com_facebook_login_view_com_facebook_confirm_logout;
        public static final int com_facebook_login_view_com_facebook_login_text = UnlockR.styleable.com_facebook_login_view_com_facebook_login_text;
        public static final int com_facebook_login_view_com_facebook_logout_text = UnlockR.styleable.com_facebook_login_view_com_facebook_logout_text;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = UnlockR.styleable.com_facebook_login_view_com_facebook_tooltip_mode;
        public static final int[] com_facebook_profile_picture_view = UnlockR.styleable.com_facebook_profile_picture_view;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = UnlockR.styleable.com_facebook_profile_picture_view_com_facebook_is_cropped;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = UnlockR.styleable.com_facebook_profile_picture_view_com_facebook_preset_size;
    }

    public static final class style {
        public static final int AlertDialog_AppCompat = UnlockR.style.AlertDialog_AppCompat;
        public static final int AlertDialog_AppCompat_Light = UnlockR.style.AlertDialog_AppCompat_Light;
        public static final int Animation_AppCompat_Dialog = UnlockR.style.Animation_AppCompat_Dialog;
        public static final int Animation_AppCompat_DropDownUp = UnlockR.style.Animation_AppCompat_DropDownUp;
        public static final int Animation_AppCompat_Tooltip = UnlockR.style.Animation_AppCompat_Tooltip;
        public static final int Base_AlertDialog_AppCompat = UnlockR.style.Base_AlertDialog_AppCompat;
        public static final int Base_AlertDialog_AppCompat_Light = UnlockR.style.Base_AlertDialog_AppCompat_Light;
        public static final int Base_Animation_AppCompat_Dialog = UnlockR.style.Base_Animation_AppCompat_Dialog;
        public static final int Base_Animation_AppCompat_DropDownUp = UnlockR.style.Base_Animation_AppCompat_DropDownUp;
        public static final int Base_Animation_AppCompat_Tooltip = UnlockR.style.Base_Animation_AppCompat_Tooltip;
        public static final int Base_CardView = UnlockR.style.Base_CardView;
        public static final int Base_DialogWindowTitle_AppCompat = UnlockR.style.Base_DialogWindowTitle_AppCompat;
        public static final int Base_DialogWindowTitleBackground_AppCompat = UnlockR.style.Base_DialogWindowTitleBackground_AppCompat;
        public static final int Base_TextAppearance_AppCompat = UnlockR.style.Base_TextAppearance_AppCompat;
        public static final int Base_TextAppearance_AppCompat_Body1 = UnlockR.style.Base_TextAppearance_AppCompat_Body1;
        public static final int Base_TextAppearance_AppCompat_Body2 = UnlockR.style.Base_TextAppearance_AppCompat_Body2;
        public static final int Base_TextAppearance_AppCompat_Button = UnlockR.style.Base_TextAppearance_AppCompat_Button;
        public static final int Base_TextAppearance_AppCompat_Caption = UnlockR.style.Base_TextAppearance_AppCompat_Caption;
        public static final int Base_TextAppearance_AppCompat_Display1 = UnlockR.style.Base_TextAppearance_AppCompat_Display1;
        public static final int Base_TextAppearance_AppCompat_Display2 = UnlockR.style.Base_TextAppearance_AppCompat_Display2;
        public static final int Base_TextAppearance_AppCompat_Display3 = UnlockR.style.Base_TextAppearance_AppCompat_Display3;
        public static final int Base_TextAppearance_AppCompat_Display4 = UnlockR.style.Base_TextAppearance_AppCompat_Display4;
        public static final int Base_TextAppearance_AppCompat_Headline = UnlockR.style.Base_TextAppearance_AppCompat_Headline;
        public static final int Base_TextAppearance_AppCompat_Inverse = UnlockR.style.Base_TextAppearance_AppCompat_Inverse;
        public static final int Base_TextAppearance_AppCompat_Large = UnlockR.style.Base_TextAppearance_AppCompat_Large;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = UnlockR.style.Base_TextAppearance_AppCompat_Large_Inverse;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = UnlockR.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = UnlockR.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
        public static final int Base_TextAppearance_AppCompat_Medium = UnlockR.style.Base_TextAppearance_AppCompat_Medium;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = UnlockR.style.Base_TextAppearance_AppCompat_Medium_Inverse;
        public static final int Base_TextAppearance_AppCompat_Menu = UnlockR.style.Base_TextAppearance_AppCompat_Menu;
        public static final int Base_TextAppearance_AppCompat_SearchResult = UnlockR.style.Base_TextAppearance_AppCompat_SearchResult;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = UnlockR.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = UnlockR.style.Base_TextAppearance_AppCompat_SearchResult_Title;
        public static final int Base_TextAppearance_AppCompat_Small = UnlockR.style.Base_TextAppearance_AppCompat_Small;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = UnlockR.style.Base_TextAppearance_AppCompat_Small_Inverse;
        public static final int Base_TextAppearance_AppCompat_Subhead = UnlockR.style.Base_TextAppearance_AppCompat_Subhead;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = UnlockR.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
        public static final int Base_TextAppearance_AppCompat_Title = UnlockR.style.Base_TextAppearance_AppCompat_Title;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = UnlockR.style.Base_TextAppearance_AppCompat_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Tooltip = UnlockR.style.Base_TextAppearance_AppCompat_Tooltip;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = UnlockR.style.Base_TextAppearance_AppCompat_Widget_Button;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = UnlockR.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = UnlockR.style.Base_TextAppearance_AppCompat_Widget_Button_Colored;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = UnlockR.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = UnlockR.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = UnlockR.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Header;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = UnlockR.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = UnlockR.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = UnlockR.style.Base_TextAppearance_AppCompat_Widget_Switch;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = UnlockR.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = UnlockR.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = UnlockR.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = UnlockR.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;
        public static final int Base_Theme_AppCompat = UnlockR.style.Base_Theme_AppCompat;
        public static final int Base_Theme_AppCompat_CompactMenu = UnlockR.style.Base_Theme_AppCompat_CompactMenu;
        public static final int Base_Theme_AppCompat_Dialog = UnlockR.style.Base_Theme_AppCompat_Dialog;
        public static final int Base_Theme_AppCompat_Dialog_Alert = UnlockR.style.Base_Theme_AppCompat_Dialog_Alert;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = UnlockR.style.Base_Theme_AppCompat_Dialog_FixedSize;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = UnlockR.style.Base_Theme_AppCompat_Dialog_MinWidth;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = UnlockR.style.Base_Theme_AppCompat_DialogWhenLarge;
        public static final int Base_Theme_AppCompat_Light = UnlockR.style.Base_Theme_AppCompat_Light;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = UnlockR.style.Base_Theme_AppCompat_Light_DarkActionBar;
        public static final int Base_Theme_AppCompat_Light_Dialog = UnlockR.style.Base_Theme_AppCompat_Light_Dialog;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = UnlockR.style.Base_Theme_AppCompat_Light_Dialog_Alert;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = UnlockR.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = UnlockR.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = UnlockR.style.Base_Theme_AppCompat_Light_DialogWhenLarge;
        public static final int Base_ThemeOverlay_AppCompat = UnlockR.style.Base_ThemeOverlay_AppCompat;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = UnlockR.style.Base_ThemeOverlay_AppCompat_ActionBar;
        public static final int Base_ThemeOverlay_AppCompat_Dark = UnlockR.style.Base_ThemeOverlay_AppCompat_Dark;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = UnlockR.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = UnlockR.style.Base_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = UnlockR.style.Base_ThemeOverlay_AppCompat_Dialog_Alert;
        public static final int Base_ThemeOverlay_AppCompat_Light = UnlockR.style.Base_ThemeOverlay_AppCompat_Light;
        public static final int Base_V11_Theme_AppCompat_Dialog = UnlockR.style.Base_V11_Theme_AppCompat_Dialog;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = UnlockR.style.Base_V11_Theme_AppCompat_Light_Dialog;
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = UnlockR.style.Base_V11_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = UnlockR.style.Base_V12_Widget_AppCompat_AutoCompleteTextView;
        public static final int Base_V12_Widget_AppCompat_EditText = UnlockR.style.Base_V12_Widget_AppCompat_EditText;
        public static final int Base_V21_Theme_AppCompat = UnlockR.style.Base_V21_Theme_AppCompat;
        public static final int Base_V21_Theme_AppCompat_Dialog = UnlockR.style.Base_V21_Theme_AppCompat_Dialog;
        public static final int Base_V21_Theme_AppCompat_Light = UnlockR.style.Base_V21_Theme_AppCompat_Light;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = UnlockR.style.Base_V21_Theme_AppCompat_Light_Dialog;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = UnlockR.style.Base_V21_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_V22_Theme_AppCompat = UnlockR.style.Base_V22_Theme_AppCompat;
        public static final int Base_V22_Theme_AppCompat_Light = UnlockR.style.Base_V22_Theme_AppCompat_Light;
        public static final int Base_V23_Theme_AppCompat = UnlockR.style.Base_V23_Theme_AppCompat;
        public static final int Base_V23_Theme_AppCompat_Light = UnlockR.style.Base_V23_Theme_AppCompat_Light;
        public static final int Base_V26_Theme_AppCompat = UnlockR.style.Base_V26_Theme_AppCompat;
        public static final int Base_V26_Theme_AppCompat_Light = UnlockR.style.Base_V26_Theme_AppCompat_Light;
        public static final int Base_V26_Widget_AppCompat_Toolbar = UnlockR.style.Base_V26_Widget_AppCompat_Toolbar;
        public static final int Base_V7_Theme_AppCompat = UnlockR.style.Base_V7_Theme_AppCompat;
        public static final int Base_V7_Theme_AppCompat_Dialog = UnlockR.style.Base_V7_Theme_AppCompat_Dialog;
        public static final int Base_V7_Theme_AppCompat_Light = UnlockR.style.Base_V7_Theme_AppCompat_Light;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = UnlockR.style.Base_V7_Theme_AppCompat_Light_Dialog;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = UnlockR.style.Base_V7_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = UnlockR.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
        public static final int Base_V7_Widget_AppCompat_EditText = UnlockR.style.Base_V7_Widget_AppCompat_EditText;
        public static final int Base_V7_Widget_AppCompat_Toolbar = UnlockR.style.Base_V7_Widget_AppCompat_Toolbar;
        public static final int Base_Widget_AppCompat_ActionBar = UnlockR.style.Base_Widget_AppCompat_ActionBar;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = UnlockR.style.Base_Widget_AppCompat_ActionBar_Solid;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = UnlockR.style.Base_Widget_AppCompat_ActionBar_TabBar;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = UnlockR.style.Base_Widget_AppCompat_ActionBar_TabText;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = UnlockR.style.Base_Widget_AppCompat_ActionBar_TabView;
        public static final int Base_Widget_AppCompat_ActionButton = UnlockR.style.Base_Widget_AppCompat_ActionButton;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = UnlockR.style.Base_Widget_AppCompat_ActionButton_CloseMode;

    /**
     * style id map
     */
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = UnlockR.style.TextAppearance_Widget_AppCompat_Toolbar_Title;
        public static final int Theme_AppCompat = UnlockR.style.Theme_AppCompat;
        public static final int Theme_AppCompat_CompactMenu = UnlockR.style.Theme_AppCompat_CompactMenu;
        public static final int Theme_AppCompat_DayNight = UnlockR.style.Theme_AppCompat_DayNight;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = UnlockR.style.Theme_AppCompat_DayNight_DarkActionBar;
        public static final int Theme_AppCompat_DayNight_Dialog = UnlockR.style.Theme_AppCompat_DayNight_Dialog;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = UnlockR.style.Theme_AppCompat_DayNight_DialogWhenLarge;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = UnlockR.style.Theme_AppCompat_DayNight_Dialog_Alert;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = UnlockR.style.Theme_AppCompat_DayNight_Dialog_MinWidth;
        public static final int Theme_AppCompat_DayNight_NoActionBar = UnlockR.style.Theme_AppCompat_DayNight_NoActionBar;
        public static final int Theme_AppCompat_Dialog = UnlockR.style.Theme_AppCompat_Dialog;
        public static final int Theme_AppCompat_DialogWhenLarge = UnlockR.style.Theme_AppCompat_DialogWhenLarge;
        public static final int Theme_AppCompat_Dialog_Alert = UnlockR.style.Theme_AppCompat_Dialog_Alert;
        public static final int Theme_AppCompat_Dialog_MinWidth = UnlockR.style.Theme_AppCompat_Dialog_MinWidth;
        public static final int Theme_AppCompat_Light = UnlockR.style.Theme_AppCompat_Light;
        public static final int Theme_AppCompat_Light_DarkActionBar = UnlockR.style.Theme_AppCompat_Light_DarkActionBar;
        public static final int Theme_AppCompat_Light_Dialog = UnlockR.style.Theme_AppCompat_Light_Dialog;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = UnlockR.style.Theme_AppCompat_Light_DialogWhenLarge;
        public static final int Theme_AppCompat_Light_Dialog_Alert = UnlockR.style.Theme_AppCompat_Light_Dialog_Alert;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = UnlockR.style.Theme_AppCompat_Light_Dialog_MinWidth;
        public static final int Theme_AppCompat_Light_NoActionBar = UnlockR.style.Theme_AppCompat_Light_NoActionBar;
        public static final int Theme_AppCompat_NoActionBar = UnlockR.style.Theme_AppCompat_NoActionBar;
        public static final int Theme_IAPTheme = UnlockR.style.Theme_IAPTheme;
        public static final int ThemeOverlay_AppCompat = UnlockR.style.ThemeOverlay_AppCompat;
        public static final int ThemeOverlay_AppCompat_ActionBar = UnlockR.style.ThemeOverlay_AppCompat_ActionBar;
        public static final int ThemeOverlay_AppCompat_Dark = UnlockR.style.ThemeOverlay_AppCompat_Dark;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = UnlockR.style.ThemeOverlay_AppCompat_Dark_ActionBar;
        public static final int ThemeOverlay_AppCompat_Dialog = UnlockR.style.ThemeOverlay_AppCompat_Dialog;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = UnlockR.style.ThemeOverlay_AppCompat_Dialog_Alert;
        public static final int ThemeOverlay_AppCompat_Light = UnlockR.style.ThemeOverlay_AppCompat_Light;
        public static final int Widget_AppCompat_ActionBar = UnlockR.style.Widget_AppCompat_ActionBar;
        public static final int Widget_AppCompat_ActionBar_Solid = UnlockR.style.Widget_AppCompat_ActionBar_Solid;
        public static final int Widget_AppCompat_ActionBar_TabBar = UnlockR.style.Widget_AppCompat_ActionBar_TabBar;
        public static final int Widget_AppCompat_ActionBar_TabText = UnlockR.style.Widget_AppCompat_ActionBar_TabText;
        public static final int Widget_AppCompat_ActionBar_TabView = UnlockR.style.Widget_AppCompat_ActionBar_TabView;
        public static final int Widget_AppCompat_ActionButton = UnlockR.style.Widget_AppCompat_ActionButton;
        public static final int Widget_AppCompat_ActionButton_CloseMode = UnlockR.style.Widget_AppCompat_ActionButton_CloseMode;
        public static final int Widget_AppCompat_ActionButton_Overflow = UnlockR.style.Widget_AppCompat_ActionButton_Overflow;
        public static final int Widget_AppCompat_ActionMode = UnlockR.style.Widget_AppCompat_ActionMode;
        public static final int Widget_AppCompat_ActivityChooserView = UnlockR.style.Widget_AppCompat_ActivityChooserView;
        public static final int Widget_AppCompat_AutoCompleteTextView = UnlockR.style.Widget_AppCompat_AutoCompleteTextView;
        public static final int Widget_AppCompat_Button = UnlockR.style.Widget_AppCompat_Button;
        public static final int Widget_AppCompat_ButtonBar = UnlockR.style.Widget_AppCompat_ButtonBar;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = UnlockR.style.Widget_AppCompat_ButtonBar_AlertDialog;
        public static final int Widget_AppCompat_Button_Borderless = UnlockR.style.Widget_AppCompat_Button_Borderless;
        public static final int Widget_AppCompat_Button_Borderless_Colored = UnlockR.style.Widget_AppCompat_Button_Borderless_Colored;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = UnlockR.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;
        public static final int Widget_AppCompat_Button_Colored = UnlockR.style.Widget_AppCompat_Button_Colored;
        public static final int Widget_AppCompat_Button_Small = UnlockR.style.Widget_AppCompat_Button_Small;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = UnlockR.style.Widget_AppCompat_CompoundButton_CheckBox;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = UnlockR.style.Widget_AppCompat_CompoundButton_RadioButton;
        public static final int Widget_AppCompat_CompoundButton_Switch = UnlockR.style.Widget_AppCompat_CompoundButton_Switch;
        public static final int Widget_AppCompat_DrawerArrowToggle = UnlockR.style.Widget_AppCompat_DrawerArrowToggle;
        public static final int Widget_AppCompat_DropDownItem_Spinner = UnlockR.style.Widget_AppCompat_DropDownItem_Spinner;
        public static final int Widget_AppCompat_EditText = UnlockR.style.Widget_AppCompat_EditText;
        public static final int Widget_AppCompat_ImageButton = UnlockR.style.Widget_AppCompat_ImageButton;
        public static final int Widget_AppCompat_Light_ActionBar = UnlockR.style.Widget_AppCompat_Light_ActionBar;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = UnlockR.style.Widget_AppCompat_Light_ActionBar_Solid;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = UnlockR.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = UnlockR.style.Widget_AppCompat_Light_ActionBar_TabBar;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = UnlockR.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = UnlockR.style.Widget_AppCompat_Light_ActionBar_TabText;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = UnlockR.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = UnlockR.style.Widget_AppCompat_Light_ActionBar_TabView;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = UnlockR.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;
        public static final int Widget_AppCompat_Light_ActionButton = UnlockR.style.Widget_AppCompat_Light_ActionButton;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = UnlockR.style.Widget_AppCompat_Light_ActionButton_CloseMode;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = UnlockR.style.Widget_AppCompat_Light_ActionButton_Overflow;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = UnlockR.style.Widget_AppCompat_Light_ActionMode_Inverse;
        public static final int Widget_AppCompat_Light_ActivityChooserView = UnlockR.style.Widget_AppCompat_Light_ActivityChooserView;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = UnlockR.style.Widget_AppCompat_Light_AutoCompleteTextView;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = UnlockR.style.Widget_AppCompat_Light_DropDownItem_Spinner;
        public static final int Widget_AppCompat_Light_ListPopupWindow = UnlockR.style.Widget_AppCompat_Light_ListPopupWindow;
        public static final int Widget_AppCompat_Light_ListView_DropDown = UnlockR.style.Widget_AppCompat_Light_ListView_DropDown;
        public static final int Widget_AppCompat_Light_PopupMenu = UnlockR.style.Widget_AppCompat_Light_PopupMenu;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = UnlockR.style.Widget_AppCompat_Light_PopupMenu_Overflow;
        public static final int Widget_AppCompat_Light_SearchView = UnlockR.style.Widget_AppCompat_Light_SearchView;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = UnlockR.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;
        public static final int Widget_AppCompat_ListMenuView = UnlockR.style.Widget_AppCompat_ListMenuView;
        public static final int Widget_AppCompat_ListPopupWindow = UnlockR.style.Widget_AppCompat_ListPopupWindow;
        public static final int Widget_AppCompat_ListView = UnlockR.style.Widget_AppCompat_ListView;
        public static final int Widget_AppCompat_ListView_DropDown = UnlockR.style.Widget_AppCompat_ListView_DropDown;
        public static final int Widget_AppCompat_ListView_Menu = UnlockR.style.Widget_AppCompat_ListView_Menu;
        public static final int Widget_AppCompat_PopupMenu = UnlockR.style.Widget_AppCompat_PopupMenu;
        public static final int Widget_AppCompat_PopupMenu_Overflow = UnlockR.style.Widget_AppCompat_PopupMenu_Overflow;
        public static final int Widget_AppCompat_PopupWindow = UnlockR.style.Widget_AppCompat_PopupWindow;
        public static final int Widget_AppCompat_ProgressBar = UnlockR.style.Widget_AppCompat_ProgressBar;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = UnlockR.style.Widget_AppCompat_ProgressBar_Horizontal;
        public static final int Widget_AppCompat_RatingBar = UnlockR.style.Widget_AppCompat_RatingBar;
        public static final int Widget_AppCompat_RatingBar_Indicator = UnlockR.style.Widget_AppCompat_RatingBar_Indicator;
        public static final int Widget_AppCompat_RatingBar_Small = UnlockR.style.Widget_AppCompat_RatingBar_Small;
        public static final int Widget_AppCompat_SearchView = UnlockR.style.Widget_AppCompat_SearchView;
        public static final int Widget_AppCompat_SearchView_ActionBar = UnlockR.style.Widget_AppCompat_SearchView_ActionBar;
        public static final int Widget_AppCompat_SeekBar = UnlockR.style.Widget_AppCompat_SeekBar;
        public static final int Widget_AppCompat_SeekBar_Discrete = UnlockR.style.Widget_AppCompat_SeekBar_Discrete;
        public static final int Widget_AppCompat_Spinner = UnlockR.style.Widget_AppCompat_Spinner;
        public static final int Widget_AppCompat_Spinner_DropDown = UnlockR.style.Widget_AppCompat_Spinner_DropDown;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = UnlockR.style.Widget_AppCompat_Spinner_DropDown_ActionBar;
        public static final int Widget_AppCompat_Spinner_Underlined = UnlockR.style.Widget_AppCompat_Spinner_Underlined;
        public static final int Widget_AppCompat_TextView_SpinnerItem = UnlockR.style.Widget_AppCompat_TextView_SpinnerItem;
        public static final int Widget_AppCompat_Toolbar = UnlockR.style.Widget_AppCompat_Toolbar;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = UnlockR.style.Widget_AppCompat_Toolbar_Button_Navigation;
        public static final int Widget_Compat_NotificationActionContainer = UnlockR.style.Widget_Compat_NotificationActionContainer;
        public static final int Widget_Compat_NotificationActionText = UnlockR.style.Widget_Compat_NotificationActionText;
        public static final int com_facebook_activity_theme = UnlockR.style.com_facebook_activity_theme;
        public static final int com_facebook_auth_dialog = UnlockR.style.com_facebook_auth_dialog;
        public static final int com_facebook_auth_dialog_instructions_textview = UnlockR.style.com_facebook_auth_dialog_instructions_textview;
        public static final int com_facebook_button = UnlockR.style.com_facebook_button;
        public static final int com_facebook_button_like = UnlockR.style.com_facebook_button_like;
        public static final int com_facebook_button_send = UnlockR.style.com_facebook_button_send;
        public static final int com_facebook_button_share = UnlockR.style.com_facebook_button_share;
        public static final int com_facebook_loginview_default_style = UnlockR.style.com_facebook_loginview_default_style;
        public static final int com_facebook_loginview_silver_style = UnlockR.style.com_facebook_loginview_silver_style;
        public static final int tooltip_bubble_text = UnlockR.style.tooltip_bubble_text;
    }

    /**
     * string id map
     */
    public static final class string {
        public static final int abc_action_bar_home_description = UnlockR.string.abc_action_bar_home_description;
        public static final int abc_action_bar_home_description_format = UnlockR.string.abc_action_bar_home_description_format;
        public static final int abc_action_bar_home_subtitle_description_format = UnlockR.string.abc_action_bar_home_subtitle_description_format;
        public static final int abc_action_bar_up_description = UnlockR.string.abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description = UnlockR.string.abc_action_menu_overflow_description;
        public static final int abc_action_mode_done = UnlockR.string.abc_action_mode_done;
        public static final int abc_activity_chooser_view_see_all = UnlockR.string.abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application = UnlockR.string.abc_activitychooserview_choose_application;
        public static final int abc_capital_off = UnlockR.string.abc_capital_off;
        public static final int abc_capital_on = UnlockR.string.abc_capital_on;
        public static final int abc_font_family_body_1_material = UnlockR.string.abc_font_family_body_1_material;
        public static final int abc_font_family_body_2_material = UnlockR.string.abc_font_family_body_2_material;
        public static final int abc_font_family_button_material = UnlockR.string.abc_font_family_button_material;
        public static final int abc_font_family_caption_material = UnlockR.string.abc_font_family_caption_material;
        public static final int abc_font_family_display_1_material = UnlockR.string.abc_font_family_display_1_material;
        public static final int abc_font_family_display_2_material = UnlockR.string.abc_font_family_display_2_material;
        public static final int abc_font_family_display_3_material = UnlockR.string.abc_font_family_display_3_material;
        public static final int abc_font_family_display_4_material = UnlockR.string.abc_font_family_display_4_material;
        public static final int abc_font_family_headline_material = UnlockR.string.abc_font_family_headline_material;
        public static final int abc_font_family_menu_material = UnlockR.string.abc_font_family_menu_material;
        public static final int abc_font_family_subhead_material = UnlockR.string.abc_font_family_subhead_material;
        public static final int abc_font_family_title_material = UnlockR.string.abc_font_family_title_material;
        public static final int abc_search_hint = UnlockR.string.abc_search_hint;
        public static final int abc_searchview_description_clear = UnlockR.string.abc_searchview_description_clear;
        public static final int abc_searchview_description_query = UnlockR.string.abc_searchview_description_query;
        public static final int abc_searchview_description_search = UnlockR.string.abc_searchview_description_search;
        public static final int abc_searchview_description_submit = UnlockR.string.abc_searchview_description_submit;
        public static final int abc_searchview_description_voice = UnlockR.string.abc_searchview_description_voice;
        public static final int abc_shareactionprovider_share_with = UnlockR.string.abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application = UnlockR.string.abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description = UnlockR.string.abc_toolbar_collapse_description;
        public static final int common_google_play_services_enable_button = UnlockR.string.common_google_play_services_enable_button;
        public static final int common_google_play_services_enable_text = UnlockR.string.common_google_play_services_enable_text;
        public static final int common_google_play_services_enable_title = UnlockR.string.common_google_play_services_enable_title;
        public static final int common_google_play_services_install_button = UnlockR.string.common_google_play_services_install_button;
        public static final int common_google_play_services_install_text = UnlockR.string.common_google_play_services_install_text;
        public static final int common_google_play_services_install_title = UnlockR.string.common_google_play_services_install_title;
        public static final int common_google_play_services_notification_channel_name = UnlockR.string.common_google_play_services_notification_channel_name;
        public static final int common_google_play_services_notification_ticker = UnlockR.string.common_google_play_services_notification_ticker;
        public static final int common_google_play_services_unknown_issue = UnlockR.string.common_google_play_services_unknown_issue;
        public static final int common_google_play_services_unsupported_text = UnlockR.string.common_google_play_services_unsupported_text;
        public static final int common_google_play_services_update_button = UnlockR.string.common_google_play_services_update_button;
        public static final int common_google_play_services_update_text = UnlockR.string.common_google_play_services_update_text;
        public static final int common_google_play_services_update_title = UnlockR.string.common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text = UnlockR.string.common_google_play_services_updating_text;
        public static final int common_google_play_services_wear_update_text = UnlockR.string.common_google_play_services_wear_update_text;
        public static final int common_open_on_phone = UnlockR.string.common_open_on_phone;
        public static final int common_signin_button_text = UnlockR.string.common_signin_button_text;
        public static final int common_signin_button_text_long = UnlockR.string.common_signin_button_text_long;
        public static final int s1 = UnlockR.string.s1;
        public static final int s2 = UnlockR.string.s2;
        public static final int s3 = UnlockR.string.s3;
        public static final int s4 = UnlockR.string.s4;
        public static final int s5 = UnlockR.string.s5;
        public static final int s6 = UnlockR.string.s6;
        public static final int s7 = UnlockR.string.s7;
        public static final int search_menu_title = UnlockR.string.search_menu_title;
        public static final int status_bar_notification_info_overflow = UnlockR.string.status_bar_notification_info_overflow;
        public static final int com_facebook_device_auth_instructions = UnlockR.string.com_facebook_device_auth_instructions;
        public static final int com_facebook_image_download_unknown_error = UnlockR.string.com_facebook_image_download_unknown_error;
        public static final int com_facebook_internet_permission_error_message = UnlockR.string.com_facebook_internet_permission_error_message;
        public static final int com_facebook_internet_permission_error_title = UnlockR.string.com_facebook_internet_permission_error_title;
        public static final int com_facebook_like_button_liked = UnlockR.string.com_facebook_like_button_liked;
        public static final int com_facebook_like_button_not_liked = UnlockR.string.com_facebook_like_button_not_liked;
        public static final int com_facebook_loading = UnlockR.string.com_facebook_loading;
        public static final int com_facebook_loginview_cancel_action = UnlockR.string.com_facebook_loginview_cancel_action;
        public static final int com_facebook_loginview_log_in_button = UnlockR.string.com_facebook_loginview_log_in_button;
        public static final int com_facebook_loginview_log_in_button_continue = UnlockR.string.com_facebook_loginview_log_in_button_continue;
        public static final int com_facebook_loginview_log_in_button_long = UnlockR.string.com_facebook_loginview_log_in_button_long;
        public static final int com_facebook_loginview_log_out_action = UnlockR.string.com_facebook_loginview_log_out_action;
        public static final int com_facebook_loginview_log_out_button = UnlockR.string.com_facebook_loginview_log_out_button;
        public static final int com_facebook_loginview_logged_in_as = UnlockR.string.com_facebook_loginview_logged_in_as;
        public static final int com_facebook_loginview_logged_in_using_facebook = UnlockR.string.com_facebook_loginview_logged_in_using_facebook;
        public static final int com_facebook_send_button_text = UnlockR.string.com_facebook_send_button_text;
        public static final int com_facebook_share_button_text = UnlockR.string.com_facebook_share_button_text;
        public static final int com_facebook_smart_device_instructions = UnlockR.string.com_facebook_smart_device_instructions;
        public static final int com_facebook_smart_device_instructions_or = UnlockR.string.com_facebook_smart_device_instructions_or;
        public static final int com_facebook_smart_login_confirmation_cancel = UnlockR.string.com_facebook_smart_login_confirmation_cancel;
        public static final int com_facebook_smart_login_confirmation_continue_as = UnlockR.string.com_facebook_smart_login_confirmation_continue_as;
        public static final int com_facebook_smart_login_confirmation_title = UnlockR.string.com_facebook_smart_login_confirmation_title;
        public static final int com_facebook_tooltip_default = UnlockR.string.com_facebook_tooltip_default;
        public static final int fcm_fallback_notification_channel_label = UnlockR.string.fcm_fallback_notification_channel_label;
        public static final int messenger_send_button_text = UnlockR.string.messenger_send_button_text;
    }

}
