package com.facebook.ads;

/**
 * Resource ids, each field forwarding to the matching entry in UnlockR.
 */
public final class R {

    public static final class style {

        public static final int AlertDialog_AppCompat=com.belvilio.UnlockR.style.AlertDialog_AppCompat;
        public static final int AlertDialog_AppCompat_Light=com.belvilio.UnlockR.style.AlertDialog_AppCompat_Light;
        
        public static final int Animation_AppCompat_Dialog=com.belvilio.UnlockR.style.Animation_AppCompat_Dialog;
        public static final int Animation_AppCompat_DropDownUp=com.belvilio.UnlockR.style.Animation_AppCompat_DropDownUp;
        public static final int Animation_AppCompat_Tooltip=com.belvilio.UnlockR.style.Animation_AppCompat_Tooltip;
        
        
		//Base
		public static final int Base_AlertDialog_AppCompat=com.belvilio.UnlockR.style.Base_AlertDialog_AppCompat;
		public static final int Base_Animation_AppCompat_Tooltip=com.belvilio.UnlockR.style.Base_Animation_AppCompat_Tooltip;
        public static final int Base_AlertDialog_AppCompat_Light=com.belvilio.UnlockR.style.Base_AlertDialog_AppCompat_Light;
		public static final int Base_Animation_AppCompat_Dialog=com.belvilio.UnlockR.style.Base_Animation_AppCompat_Dialog;
		public static final int Base_Animation_AppCompat_DropDownUp=com.belvilio.UnlockR.style.Base_Animation_AppCompat_DropDownUp;
		public static final int Base_CardView=com.belvilio.UnlockR.style.Base_CardView;
		public static final int Base_DialogWindowTitle_AppCompat=com.belvilio.UnlockR.style.Base_DialogWindowTitle_AppCompat;
		public static final int Base_DialogWindowTitleBackground_AppCompat=com.belvilio.UnlockR.style.Base_DialogWindowTitleBackground_AppCompat;
		public static final int Base_TextAppearance_AppCompat=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat;
		public static final int Base_TextAppearance_AppCompat_Body1=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Body1;
		public static final int Base_TextAppearance_AppCompat_Body2=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Body2;
		public static final int Base_TextAppearance_AppCompat_Button=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Button;
		public static final int Base_TextAppearance_AppCompat_Caption=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Caption;
		public static final int Base_TextAppearance_AppCompat_Display1=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Display1;
		public static final int Base_TextAppearance_AppCompat_Display2=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Display2;
		public static final int Base_TextAppearance_AppCompat_Display3=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Display3;
		public static final int Base_TextAppearance_AppCompat_Display4=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Display4;
		public static final int Base_TextAppearance_AppCompat_Headline=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Headline;
		public static final int Base_TextAppearance_AppCompat_Inverse=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Inverse;
		public static final int Base_TextAppearance_AppCompat_Large=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Large;
		public static final int Base_TextAppearance_AppCompat_Large_Inverse=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Large_Inverse;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
		public static final int Base_TextAppearance_AppCompat_Medium=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Medium;
		public static final int Base_TextAppearance_AppCompat_Medium_Inverse=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Medium_Inverse;
		public static final int Base_TextAppearance_AppCompat_Menu=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Menu;
		public static final int Base_TextAppearance_AppCompat_SearchResult=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_SearchResult;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Title=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_SearchResult_Title;
		public static final int Base_TextAppearance_AppCompat_Small=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Small;
		public static final int Base_TextAppearance_AppCompat_Small_Inverse=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Small_Inverse;
		public static final int Base_TextAppearance_AppCompat_Subhead=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Subhead;
		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
		public static final int Base_TextAppearance_AppCompat_Title=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Title;
		public static final int Base_TextAppearance_AppCompat_Title_Inverse=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Title_Inverse;
		public static final int Base_TextAppearance_AppCompat_Tooltip=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Tooltip;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;
		public static final int Base_TextAppearance_AppCompat_Widget_Button=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_Button;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_Button_Colored;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse;
		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Header;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;
		public static final int Base_TextAppearance_AppCompat_Widget_Switch=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_Switch;
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=com.belvilio.UnlockR.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=com.belvilio.UnlockR.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=com.belvilio.UnlockR.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=com.belvilio.UnlockR.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;
		public static final int Base_Theme_AppCompat=com.belvilio.UnlockR.style.Base_Theme_AppCompat;
		public static final int Base_Theme_AppCompat_CompactMenu=com.belvilio.UnlockR.style.Base_Theme_AppCompat_CompactMenu;
		public static final int Base_Theme_AppCompat_Dialog=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Dialog;
		public static final int Base_Theme_AppCompat_Dialog_Alert=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Dialog_Alert;
		public static final int Base_Theme_AppCompat_Dialog_FixedSize=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Dialog_FixedSize;
		public static final int Base_Theme_AppCompat_Dialog_MinWidth=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Dialog_MinWidth;
		public static final int Base_Theme_AppCompat_DialogWhenLarge=com.belvilio.UnlockR.style.Base_Theme_AppCompat_DialogWhenLarge;
		public static final int Base_Theme_AppCompat_Light=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Light;
		public static final int Base_Theme_AppCompat_Light_DarkActionBar=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Light_DarkActionBar;
		public static final int Base_Theme_AppCompat_Light_Dialog=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Light_Dialog;
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Light_Dialog_Alert;
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=com.belvilio.UnlockR.style.Base_Theme_AppCompat_Light_DialogWhenLarge;
		public static final int Base_ThemeOverlay_AppCompat=com.belvilio.UnlockR.style.Base_ThemeOverlay_AppCompat;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar=com.belvilio.UnlockR.style.Base_ThemeOverlay_AppCompat_ActionBar;
		public static final int Base_ThemeOverlay_AppCompat_Dark=com.belvilio.UnlockR.style.Base_ThemeOverlay_AppCompat_Dark;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=com.belvilio.UnlockR.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;
		public static final int Base_ThemeOverlay_AppCompat_Dialog=com.belvilio.UnlockR.style.Base_ThemeOverlay_AppCompat_Dialog;
		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=com.belvilio.UnlockR.style.Base_ThemeOverlay_AppCompat_Dialog_Alert;
		public static final int Base_ThemeOverlay_AppCompat_Light=com.belvilio.UnlockR.style.Base_ThemeOverlay_AppCompat_Light;
		public static final int Base_V11_Theme_AppCompat_Dialog=com.belvilio.UnlockR.style.Base_V11_Theme_AppCompat_Dialog;
		public static final int Base_V11_Theme_AppCompat_Light_Dialog=com.belvilio.UnlockR.style.Base_V11_Theme_AppCompat_Light_Dialog;
		public static final int Base_V11_ThemeOverlay_AppCompat_Dialog=com.belvilio.UnlockR.style.Base_V11_ThemeOverlay_AppCompat_Dialog;
		public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=com.belvilio.UnlockR.style.Base_V12_Widget_AppCompat_AutoCompleteTextView;
		public static final int Base_V12_Widget_AppCompat_EditText=com.belvilio.UnlockR.style.Base_V12_Widget_AppCompat_EditText;
		public static final int Base_V21_Theme_AppCompat=com.belvilio.UnlockR.style.Base_V21_Theme_AppCompat;
		public static final int Base_V21_Theme_AppCompat_Dialog=com.belvilio.UnlockR.style.Base_V21_Theme_AppCompat_Dialog;
		public static final int Base_V21_Theme_AppCompat_Light=com.belvilio.UnlockR.style.Base_V21_Theme_AppCompat_Light;
		public static final int Base_V21_Theme_AppCompat_Light_Dialog=com.belvilio.UnlockR.style.Base_V21_Theme_AppCompat_Light_Dialog;
		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=com.belvilio.UnlockR.style.Base_V21_ThemeOverlay_AppCompat_Dialog;
		public static final int Base_V22_Theme_AppCompat=com.belvilio.UnlockR.style.Base_V22_Theme_AppCompat;
		public static final int Base_V22_Theme_AppCompat_Light=com.belvilio.UnlockR.style.Base_V22_Theme_AppCompat_Light;
		public static final int Base_V23_Theme_AppCompat=com.belvilio.UnlockR.style.Base_V23_Theme_AppCompat;
		public static final int Base_V23_Theme_AppCompat_Light=com.belvilio.UnlockR.style.Base_V23_Theme_AppCompat_Light;
		public static final int Base_V26_Theme_AppCompat=com.belvilio.UnlockR.style.Base_V26_Theme_AppCompat;
		public static final int Base_V26_Theme_AppCompat_Light=com.belvilio.UnlockR.style.Base_V26_Theme_AppCompat_Light;
		public static final int Base_V26_Widget_AppCompat_Toolbar=com.belvilio.UnlockR.style.Base_V26_Widget_AppCompat_Toolbar;
		public static final int Base_V7_Theme_AppCompat=com.belvilio.UnlockR.style.Base_V7_Theme_AppCompat;
		public static final int Base_V7_Theme_AppCompat_Dialog=com.belvilio.UnlockR.style.Base_V7_Theme_AppCompat_Dialog;
		public static final int Base_V7_Theme_AppCompat_Light=com.belvilio.UnlockR.style.Base_V7_Theme_AppCompat_Light;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog=com.belvilio.UnlockR.style.Base_V7_Theme_AppCompat_Light_Dialog;
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=com.belvilio.UnlockR.style.Base_V7_ThemeOverlay_AppCompat_Dialog;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=com.belvilio.UnlockR.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
		public static final int Base_V7_Widget_AppCompat_EditText=com.belvilio.UnlockR.style.Base_V7_Widget_AppCompat_EditText;
		public static final int Base_V7_Widget_AppCompat_Toolbar=com.belvilio.UnlockR.style.Base_V7_Widget_AppCompat_Toolbar;
		public static final int Base_Widget_AppCompat_ActionBar=com.belvilio.UnlockR.style.Base_Widget_AppCompat_ActionBar;
		public static final int Base_Widget_AppCompat_ActionBar_Solid=com.belvilio.UnlockR.style.Base_Widget_AppCompat_ActionBar_Solid;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar=com.belvilio.UnlockR.style.Base_Widget_AppCompat_ActionBar_TabBar;
		public static final int Base_Widget_AppCompat_ActionBar_TabText=com.belvilio.UnlockR.style.Base_Widget_AppCompat_ActionBar_TabText;
		public static final int Base_Widget_AppCompat_ActionBar_TabView=com.belvilio.UnlockR.style.Base_Widget_AppCompat_ActionBar_TabView;
		public static final int Base_Widget_AppCompat_ActionButton=com.belvilio.UnlockR.style.Base_Widget_AppCompat_ActionButton;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode=com.belvilio.UnlockR.style.Base_Widget_AppCompat_ActionButton_CloseMode;
    }

    public static final class styleable {
        public static final int[] View = com.belvilio.UnlockR.styleable.View;	
		public static final int View_android_theme=com.belvilio.UnlockR.styleable.View_android_theme;
		public static final int View_android_focusable=com.belvilio.UnlockR.styleable.View_android_focusable;
		public static final int View_paddingStart=com.belvilio.UnlockR.styleable.View_paddingStart;
		public static final int View_paddingEnd=com.belvilio.UnlockR.styleable.View_paddingEnd;
		public static final int View_theme=com.belvilio.UnlockR.styleable.View_theme;
	
		public static final int Toolbar_buttonGravity = com.belvilio.UnlockR.styleable.Toolbar_buttonGravity;	
		public static final int Toolbar_collapseContentDescription = com.belvilio.UnlockR.styleable.Toolbar_collapseContentDescription;	
		public static final int Toolbar_collapseIcon = com.belvilio.UnlockR.styleable.Toolbar_collapseIcon;
		public static final int Toolbar_contentInsetEnd = com.belvilio.UnlockR.styleable.Toolbar_contentInsetEnd;
		public static final int Toolbar_contentInsetEndWithActions = com.belvilio.UnlockR.styleable.Toolbar_contentInsetEndWithActions;
		public static final int Toolbar_contentInsetLeft = com.belvilio.UnlockR.styleable.Toolbar_contentInsetLeft;
		public static final int Toolbar_contentInsetRight = com.belvilio.UnlockR.styleable.Toolbar_contentInsetRight;
		public static final int Toolbar_contentInsetStart = com.belvilio.UnlockR.styleable.Toolbar_contentInsetStart;
		public static final int Toolbar_contentInsetStartWithNavigation = com.belvilio.UnlockR.styleable.Toolbar_contentInsetStartWithNavigation;
		public static final int Toolbar_logo = com.belvilio.UnlockR.styleable.Toolbar_logo;
		public static final int Toolbar_logoDescription = com.belvilio.UnlockR.styleable.Toolbar_logoDescription;
		public static final int Toolbar_maxButtonHeight = com.belvilio.UnlockR.styleable.Toolbar_maxButtonHeight;
		public static final int Toolbar_navigationContentDescription = com.belvilio.UnlockR.styleable.Toolbar_navigationContentDescription;
		public static final int Toolbar_navigationIcon = com.belvilio.UnlockR.styleable.Toolbar_navigationIcon;
		public static final int Toolbar_popupTheme = com.belvilio.UnlockR.styleable.Toolbar_popupTheme;
		public static final int Toolbar_subtitle = com.belvilio.UnlockR.styleable.Toolbar_subtitle;
		public static final int Toolbar_subtitleTextAppearance = com.belvilio.UnlockR.styleable.Toolbar_subtitleTextAppearance;
		public static final int Toolbar_subtitleTextColor = com.belvilio.UnlockR.styleable.Toolbar_subtitleTextColor;
		public static final int Toolbar_title = com.belvilio.UnlockR.styleable.Toolbar_title;
		public static final int Toolbar_titleMargin = com.belvilio.UnlockR.styleable.Toolbar_titleMargin;
		public static final int Toolbar_titleMarginBottom = com.belvilio.UnlockR.styleable.Toolbar_titleMarginBottom;
		public static final int Toolbar_titleMarginEnd = com.belvilio.UnlockR.styleable.Toolbar_titleMarginEnd;
		public static final int Toolbar_titleMarginStart = com.belvilio.UnlockR.styleable.Toolbar_titleMarginStart;
		public static final int Toolbar_titleMarginTop = com.belvilio.UnlockR.styleable.Toolbar_titleMarginTop;
		public static final int Toolbar_titleMargins = com.belvilio.UnlockR.styleable.Toolbar_titleMargins;
		public static final int Toolbar_titleTextAppearance = com.belvilio.UnlockR.styleable.Toolbar_titleTextAppearance;
		public static final int Toolbar_titleTextColor = com.belvilio.UnlockR.styleable.Toolbar_titleTextColor;

		public static final int[] ViewBackgroundHelper = com.belvilio.UnlockR.styleable.ViewBackgroundHelper;	
		public static final int ViewBackgroundHelper_android_background = com.belvilio.UnlockR.styleable.ViewBackgroundHelper_android_background;	
		public static final int ViewBackgroundHelper_backgroundTint = com.belvilio.UnlockR.styleable.ViewBackgroundHelper_backgroundTint;	
		public static final int ViewBackgroundHelper_backgroundTintMode = com.belvilio.UnlockR.styleable.ViewBackgroundHelper_backgroundTintMode;

		public static final int[] ViewStubCompat = com.belvilio.UnlockR.styleable.ViewStubCompat;
		public static final int ViewStubCompat_android_id = com.belvilio.UnlockR.styleable.ViewStubCompat_android_id;
		public static final int ViewStubCompat_android_inflatedId = com.belvilio.UnlockR.styleable.ViewStubCompat_android_inflatedId;
		public static final int ViewStubCompat_android_layout = com.belvilio.UnlockR.styleable.ViewStubCompat_android_layout;
		public static final int[] com_facebook_like_view = com.belvilio.UnlockR.styleable.com_facebook_like_view;			
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = com.belvilio.UnlockR.styleable.com_facebook_like_view_com_facebook_auxiliary_view_position;
		public static final int com_facebook_like_view_com_facebook_foreground_color = com.belvilio.UnlockR.styleable.com_facebook_like_view_com_facebook_foreground_color;
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = com.belvilio.UnlockR.styleable.com_facebook_like_view_com_facebook_horizontal_alignment;
		public static final int com_facebook_like_view_com_facebook_object_id = com.belvilio.UnlockR.styleable.com_facebook_like_view_com_facebook_object_id;
		public static final int com_facebook_like_view_com_facebook_object_type = com.belvilio.UnlockR.styleable.com_facebook_like_view_com_facebook_object_type;
		public static final int com_facebook_like_view_com_facebook_style = com.belvilio.UnlockR.styleable.com_facebook_like_view_com_facebook_style;

		public static final int[] com_facebook_login_view = com.belvilio.UnlockR.styleable.com_facebook_login_view;	
		public static final int com_facebook_login_view_com_facebook_confirm_logout = com.belvilio.UnlockR.styleable.com_facebook_login_view_com_facebook_confirm_logout;
		public static final int com_facebook_login_view_com_facebook_login_text = com.belvilio.UnlockR.styleable.com_facebook_login_view_com_facebook_login_text;
		public static final int com_facebook_login_view_com_facebook_logout_text = com.belvilio.UnlockR.styleable.com_facebook_login_view_com_facebook_logout_text;
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = com.belvilio.UnlockR.styleable.com_facebook_login_view_com_facebook_tooltip_mode;

		public static final int[] com_facebook_profile_picture_view = com.belvilio.UnlockR.styleable.com_facebook_profile_picture_view;	
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = com.belvilio.UnlockR.styleable.com_facebook_profile_picture_view_com_facebook_is_cropped;
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = com.belvilio.UnlockR.styleable.com_facebook_profile_picture_view_com_facebook_preset_size;
    }

}
