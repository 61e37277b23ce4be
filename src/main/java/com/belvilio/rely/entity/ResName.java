/*
 * Holds the names of the SDK's Android resources as string constants, grouped into nested classes
 * whose simple names match Android resource types: style, drawable, string, color, anim,
 * styleable, layout, id and attr. Each value is a resource name and not an integer id, so nothing
 * here depends on a generated R class. To get an id, a caller has to resolve the name at run time,
 * for example with Resources.getIdentifier(name, type, packageName), which returns 0 when no
 * resource of that type carries exactly that name. The classes share no mutable state and need no
 * set-up or call order, because every field is a compile-time constant.
 */
package com.belvilio.rely.entity;

/*
 *这个类是用来存放unlock-sdk中所有的资源id
 */
public class ResName {

    /**
     * Style resource names. In R, Android turns the dots in a style name into underscores for the
     * field name, but the resource itself keeps its dots. A lookup by name therefore needs the
     * dotted form, and that is what the values in this class hold.
     */
    public static final class style {
        /**
         * Every field in these nested classes is a static final String set from a literal, so Java
         * treats it as a constant variable and copies the value into each class that reads it. A
         * changed value reaches those classes only after they are recompiled, and the fields can
         * also serve as case labels in a switch on a String.
         */
        public static final String unlock_splashdialog_style = "unlock_splashdialog_style";

        /**
         * The field name uses underscores only because a Java identifier cannot contain a dot. The
         * value must keep its dots, since it is matched character for character against the
         * style's declared name; the underscore form would find nothing in a by-name lookup.
         */
        public static final String Theme_AppCompat_NoActionBar_Translucent_Fullscreen = "Theme.AppCompat.NoActionBar.Translucent.Fullscreen";
    }

    /**
     * Drawable names. Drawables are file-based resources, so each name may use only lowercase
     * letters, digits and underscores, and it is the file name without its extension. For example,
     * "unlock_bg" stands for res/drawable/unlock_bg.png or unlock_bg.xml, and any qualified folder
     * such as drawable-hdpi reuses the same name.
     */
    public static final class drawable {
        /**
         * Has the same value as string.unlock_back below. This is allowed because Android keeps a
         * separate name space for each resource type and each nested class is its own Java scope.
         * Callers must write ResName.drawable.unlock_back to mean the image, and the type passed
         * to a lookup is what tells the two apart.
         */
        public static final String unlock_back = "unlock_back";
        public static final String unlock_bg = "unlock_bg";
        public static final String unlock_button_bg = "unlock_button_bg";
        public static final String unlock_button_bg_unenabled = "unlock_button_bg_unenabled";
        public static final String unlock_drop = "unlock_drop";
        public static final String unlock_binding_switch_grey = "unlock_binding_switch_grey";
        public static final String unlock_binding_switch_white = "unlock_binding_switch_white";
        public static final String unlock_binding_account = "unlock_binding_account";
        public static final String unlock_binding_goto = "unlock_binding_goto";
        /**
         * Like most buttons in this class, this entry comes as a plain and a _pressed name pair
         * (unlock_binding_goto and this one). The class does not link the two, so any pairing into
         * a pressed state happens wherever both names are read, and renaming one resource means
         * updating only its own field here.
         */
        public static final String unlock_binding_goto_pressed = "unlock_binding_goto_pressed";
        public static final String unlock_binding_goweb = "unlock_binding_goweb";
        public static final String unlock_binding_goweb_pressed = "unlock_binding_goweb_pressed";
        public static final String unlock_title_focus_bg = "unlock_title_focus_bg";
        public static final String unlock_drop_close = "unlock_drop_close";
        public static final String unlock_drop_item_bg = "unlock_drop_item_bg";
        public static final String unlock_edit_drop_bg = "unlock_edit_drop_bg";
        public static final String unlock_edit_drop_item_bg = "unlock_edit_drop_item_bg";
        public static final String unlock_edittext_bg = "unlock_edittext_bg";
        /**
         * Icon names for payment and login providers are plain strings, like every other entry.
         * Nothing in this class checks that such a drawable exists, so a missing file shows up
         * only when a caller's lookup returns 0.
         */
        public static final String unlock_googlepay = "unlock_googlepay";
        public static final String unlock_left_title_focus_bg = "unlock_left_title_focus_bg";
        public static final String unlock_left_title_unfocus_bg = "unlock_left_title_unfocus_bg";
        public static final String unlock_loading = "unlock_loading";
        public static final String unlock_login_amazon = "unlock_login_amazon";
        public static final String unlock_login_amazon_pressed = "unlock_login_amazon_pressed";
        public static final String unlock_login_facebook = "unlock_login_facebook";
        public static final String unlock_login_facebook_pressed = "unlock_login_facebook_pressed";
        public static final String unlock_login_google = "unlock_login_google";
        public static final String unlock_login_google_pressed = "unlock_login_google_pressed";
        public static final String unlock_login_log = "unlock_login_log";
        public static final String unlock_login_log_pressed = "unlock_login_log_pressed";
        public static final String unlock_login_playnow = "unlock_login_playnow";
        public static final String unlock_login_playnow_pressed = "unlock_login_playnow_pressed";
        public static final String unlock_login_twitter = "unlock_login_twitter";
        public static final String unlock_login_twitter_pressed = "unlock_login_twitter_pressed";
        public static final String unlock_login_wechat = "unlock_login_wechat";
        public static final String unlock_login_wechat_pressed = "unlock_login_wechat_pressed";
        public static final String unlock_loginfo_scrollview_bg = "unlock_loginfo_scrollview_bg";
        /**
         * This value ends in "fill" with no extension, and that holds for every drawable name
         * here. The extension and the folder qualifiers belong to the file and never to the
         * resource name.
         */
        public static final String unlock_miss_fill = "unlock_miss_fill";
        public static final String unlock_otherpay = "unlock_otherpay";
        public static final String unlock_password = "unlock_password";
        public static final String unlock_password_unvisible = "unlock_password_unvisible";
        public static final String unlock_password_visible = "unlock_password_visible";
        public static final String unlock_pay_choose_bg = "unlock_pay_choose_bg";
        public static final String unlock_payment_options_amazonpay = "unlock_payment_options_amazonpay";
        public static final String unlock_payment_options_bg = "unlock_payment_options_bg";
        public static final String unlock_payment_options_buttom_bg = "unlock_payment_options_buttom_bg";
        public static final String unlock_payment_options_googleplay = "unlock_payment_options_googleplay";
        public static final String unlock_payment_options_order_details_bg = "unlock_payment_options_order_details_bg";
        public static final String unlock_payment_options_other = "unlock_payment_options_other";
        public static final String unlock_payment_options_title_bg = "unlock_payment_options_title_bg";
        public static final String unlock_payment_options_webpay = "unlock_payment_options_webpay";
        public static final String unlock_pwd_title_bg = "unlock_pwd_title_bg";
        public static final String unlock_right_title_focus_bg = "unlock_right_title_focus_bg";
        public static final String unlock_right_title_unfocus_bg = "unlock_right_title_unfocus_bg";
        /**
         * The value is compared letter for letter with the drawable's file name, so this spelling
         * has to stay exactly as written unless the file is renamed in the same change. The same
         * holds for unlock_swtich_swthicbtn_bg on the next line.
         */
        public static final String unlock_swtich_bind_bg = "unlock_swtich_bind_bg";
        public static final String unlock_swtich_swthicbtn_bg = "unlock_swtich_swthicbtn_bg";
        public static final String unlock_term_clicked = "unlock_term_clicked";
        public static final String unlock_term_unclicked = "unlock_term_unclicked";
        public static final String unlock_tips_btn_bg = "unlock_tips_btn_bg";
        public static final String unlock_tips_item_bg = "unlock_tips_item_bg";
        public static final String unlock_tips_item_choosed_bg = "unlock_tips_item_choosed_bg";
        public static final String unlock_transparent_bg = "unlock_transparent_bg";
        public static final String unlock_user = "unlock_user";
        public static final String unlock_vercode = "unlock_vercode";
        public static final String unlock_vercode_white = "unlock_vercode_white";
        public static final String unlock_vercode_white_pressed = "unlock_vercode_white_pressed";
        public static final String unlock_web_back = "unlock_web_back";
        public static final String unlock_web_back_pressed = "unlock_web_back_pressed";
        public static final String unlock_web_close = "unlock_web_close";
        /**
         * The _uncolor and _uncolor_pressed entries are two more separate names. As with the other
         * pairs, each value has to match its own file name independently.
         */
        public static final String unlock_web_close_uncolor = "unlock_web_close_uncolor";
        public static final String unlock_web_close_uncolor_pressed = "unlock_web_close_uncolor_pressed";
        /**
         * The order of fields inside a nested class carries no meaning. Java reads them by name,
         * and each value maps to a resource by name, so entries can be reordered or grouped freely
         * without changing behaviour.
         */
        public static final String unlockgame_splash_l = "unlockgame_splash_l";
        public static final String unlockgame_splash_p = "unlockgame_splash_p";


    }

    /**
     * String resource names. Java is case-sensitive, so this nested class named string does not
     * hide java.lang.String, which its own fields still use as their type. Strings are value
     * resources declared inside XML files rather than files of their own, so the displayed text
     * and any translations in values-xx folders live in those files and not here.
     */
    public static final class string {
        public static final String unlock_password_notmatch_content = "unlock_password_notmatch_content";
        public static final String unlock_accountbinding_button_content = "unlock_accountbinding_button_content";
        public static final String unlock_autologin_tv_loggingin = "unlock_autologin_tv_loggingin";
        public static final String unlock_autologin_tv_nickname = "unlock_autologin_tv_nickname";
        public static final String unlock_autologin_tv_unlock_account = "unlock_autologin_tv_unlock_account";
        /**
         * Has the same value as drawable.unlock_back. Passing "string" rather than "drawable" as
         * the resource type is what makes a by-name lookup return the text instead of the image.
         */
        public static final String unlock_back = "unlock_back";
        public static final String unlock_binding_tv_back = "unlock_binding_tv_back";
        public static final String unlock_bindmail_contact_customer = "unlock_bindmail_contact_customer";
        public static final String unlock_bindmail_tv_title = "unlock_bindmail_tv_title";
        public static final String unlock_black_background_prompt = "unlock_black_background_prompt";
        public static final String unlock_btn_sendcode = "unlock_btn_sendcode";
        public static final String unlock_button_confirm = "unlock_button_confirm";
        /**
         * Holds a separate name from unlock_button_confirm on the line above. Each of the two is
         * its own resource, so the two labels can differ per language.
         */
        public static final String unlock_button_confirmcopy = "unlock_button_confirmcopy";
        public static final String unlock_click_too_fast = "unlock_click_too_fast";
        public static final String unlock_copy_info_fail = "unlock_copy_info_fail";
        public static final String unlock_copy_info_success = "unlock_copy_info_success";
        /**
         * The value is matched exactly against the declared string name. This spelling has to stay
         * as it is unless the resource is renamed in the same change; the same rule applies to
         * every other entry in this class.
         */
        public static final String unlock_editnewpwd_btn_comfirmchange = "unlock_editnewpwd_btn_comfirmchange";
        public static final String unlock_editnewpwd_tv_title = "unlock_editnewpwd_tv_title";
        public static final String unlock_error = "unlock_error";
        public static final String unlock_facebook_uninstall = "unlock_facebook_uninstall";
        public static final String unlock_failed_order = "unlock_failed_order";
        public static final String unlock_first_get_vercode = "unlock_first_get_vercode";
        public static final String unlock_forgot_password = "unlock_forgot_password";
        public static final String unlock_google_order = "unlock_google_order";
        public static final String unlock_login_button_content = "unlock_login_button_content";
        public static final String unlock_login_password_format_error = "unlock_login_password_format_error";
        public static final String unlock_login_tv_title = "unlock_login_tv_title";
        public static final String unlock_login_username_format_error = "unlock_login_username_format_error";
        public static final String unlock_loginfo_tv_title = "unlock_loginfo_tv_title";
        public static final String unlock_mail = "unlock_mail";
        public static final String unlock_mail_content = "unlock_mail_content";
        public static final String unlock_mail_et_hint = "unlock_mail_et_hint";
        public static final String unlock_messenger_uninstall = "unlock_messenger_uninstall";
        public static final String unlock_network_error = "unlock_network_error";
        public static final String unlock_network_state = "unlock_network_state";
        public static final String unlock_order_id_empty = "unlock_order_id_empty";
        public static final String unlock_password_et_hint = "unlock_password_et_hint";
        public static final String unlock_pay_choose_content_text = "unlock_pay_choose_content_text";
        public static final String unlock_pay_choose_other_text = "unlock_pay_choose_other_text";
        public static final String unlock_pay_choose_title_text = "unlock_pay_choose_title_text";
        public static final String unlock_payment_options_account = "unlock_payment_options_account";
        public static final String unlock_payment_options_game_name = "unlock_payment_options_game_name";
        public static final String unlock_payment_options_role_info = "unlock_payment_options_role_info";
        public static final String unlock_payment_options_select_payment_methods = "unlock_payment_options_select_payment_methods";
        public static final String unlock_payment_options_title_text = "unlock_payment_options_title_text";
        public static final String unlock_payment_options_trade_sn = "unlock_payment_options_trade_sn";
        /**
         * Uppercase letters are allowed in this and the next two names only because string names
         * are keys inside an XML file. The same spelling would be rejected for a file-based
         * resource such as a drawable, layout or anim.
         */
        public static final String unlock_permission_need_CAMERA = "unlock_permission_need_CAMERA";
        public static final String unlock_permission_need_RECORD_AUDIO = "unlock_permission_need_RECORD_AUDIO";
        public static final String unlock_permission_need_WRITE_EXTERNAL_STORAGE = "unlock_permission_need_WRITE_EXTERNAL_STORAGE";
        /**
         * The unlock_permission_rationale_* names form a set of separate strings, one for each
         * group of rationale text. Nothing here chooses between them, so the choice is made by
         * whoever reads them.
         */
        public static final String unlock_permission_rationale_all = "unlock_permission_rationale_all";
        public static final String unlock_permission_rationale_ask = "unlock_permission_rationale_ask";
        public static final String unlock_permission_rationale_ask_again = "unlock_permission_rationale_ask_again";
        public static final String unlock_permission_rationale_camera = "unlock_permission_rationale_camera";
        public static final String unlock_permission_rationale_login = "unlock_permission_rationale_login";
        public static final String unlock_permission_rationale_microphone = "unlock_permission_rationale_microphone";
        public static final String unlock_permission_rationale_pay = "unlock_permission_rationale_pay";
        public static final String unlock_permission_rationale_phone = "unlock_permission_rationale_phone";
        public static final String unlock_permission_rationale_storage = "unlock_permission_rationale_storage";
        public static final String unlock_permission_title_settings_dialog = "unlock_permission_title_settings_dialog";
        public static final String unlock_read_accepted_terms = "unlock_read_accepted_terms";
        public static final String unlock_register_tv_title = "unlock_register_tv_title";
        public static final String unlock_retrievepwd_contact_customer = "unlock_retrievepwd_contact_customer";
        public static final String unlock_retrievepwd_tv_title = "unlock_retrievepwd_tv_title";
        /**
         * Both version entries are string resources, so whatever they hold is read as text. A
         * caller that needs the version code as a number has to parse it after reading the string.
         */
        public static final String unlock_sdk_version_code = "unlock_sdk_version_code";
        public static final String unlock_sdk_version_name = "unlock_sdk_version_name";
        public static final String unlock_security_email = "unlock_security_email";
        public static final String unlock_security_email_bind_success = "unlock_security_email_bind_success";
        public static final String unlock_security_email_text = "unlock_security_email_text";
        public static final String unlock_selectbinding_button_content = "unlock_selectbinding_button_content";
        public static final String unlock_selectbinding_declaration = "unlock_selectbinding_declaration";
        public static final String unlock_selectbinding_facebook = "unlock_selectbinding_facebook";
        public static final String unlock_selectbinding_google = "unlock_selectbinding_google";
        public static final String unlock_selectbinding_unlockgame = "unlock_selectbinding_unlockgame";
        public static final String unlock_selectbinding_unlocksignup = "unlock_selectbinding_unlocksignup";
        public static final String unlock_signup_button_content = "unlock_signup_button_content";
        public static final String unlock_signupbinding_button_content = "unlock_signupbinding_button_content";
        public static final String unlock_sms_empty = "unlock_sms_empty";
        public static final String unlock_switch = "unlock_switch";
        public static final String unlock_term_click = "unlock_term_click";
        public static final String unlock_term_hint_begin = "unlock_term_hint_begin";
        public static final String unlock_tips_again_item = "unlock_tips_again_item";
        public static final String unlock_tips_pwd_item = "unlock_tips_pwd_item";
        public static final String unlock_tips_title = "unlock_tips_title";
        public static final String unlock_tipsprompt_content = "unlock_tipsprompt_content";
        public static final String unlock_tipsretrieve_content = "unlock_tipsretrieve_content";
        public static final String unlock_user_et_hint = "unlock_user_et_hint";
        public static final String unlock_user_id_incorrect_error = "unlock_user_id_incorrect_error";
        public static final String unlock_user_id_is_empty = "unlock_user_id_is_empty";
        /**
         * The three unlock_vercode_email_* entries are separate names that differ only in their
         * last word. Each has to match its own declared string exactly.
         */
        public static final String unlock_vercode_email_inconsistent = "unlock_vercode_email_inconsistent";
        public static final String unlock_vercode_email_not_obtain = "unlock_vercode_email_not_obtain";
        public static final String unlock_vercode_email_send_success = "unlock_vercode_email_send_success";
        public static final String unlock_vercode_et_hint = "unlock_vercode_et_hint";
        public static final String unlock_welcome = "unlock_welcome";
        public static final String unlock_abnormal_error = "unlock_abnormal_error";
        public static final String unlock_account_change_pwd_success = "unlock_account_change_pwd_success";
        /**
         * Another value that must match its declared resource name letter for letter, so its
         * spelling stays tied to the XML entry.
         */
        public static final String unlock_alidation_information_expired = "unlock_alidation_information_expired";

    }

    /**
     * Color resource names. A color name can refer either to a color entry in a values file or to
     * a file in res/color, such as a color state list. Both are looked up with the type "color",
     * so nothing here shows which form a given name has.
     */
    public static final class color {
        public static final String unlock_color_crystalblue = "unlock_color_crystalblue";
        public static final String unlock_color_frenchgrey = "unlock_color_frenchgrey";
        public static final String unlock_color_gray_darker = "unlock_color_gray_darker";
        public static final String unlock_color_item_divider = "unlock_color_item_divider";
        public static final String unlock_color_littledarkgrey = "unlock_color_littledarkgrey";
        public static final String unlock_color_powderblue = "unlock_color_powderblue";
        public static final String unlock_edit_bg_color = "unlock_edit_bg_color";
        public static final String unlock_edit_stroke_color = "unlock_edit_stroke_color";
        public static final String unlock_edit_text_color = "unlock_edit_text_color";
        public static final String unlock_edit_text_drop_color = "unlock_edit_text_drop_color";
        public static final String unlock_edit_text_hint_color = "unlock_edit_text_hint_color";
        /**
         * unlock_orange and unlock_pressed_orange further down are separate names. Like the
         * drawable pairs, any use of them as normal and pressed states is decided where they are
         * read.
         */
        public static final String unlock_orange = "unlock_orange";
        public static final String unlock_pay_choose_title_bg_color = "unlock_pay_choose_title_bg_color";
        public static final String unlock_pay_choose_title_text_color = "unlock_pay_choose_title_text_color";
        public static final String unlock_pressed_orange = "unlock_pressed_orange";
        public static final String unlock_selectbinding_link = "unlock_selectbinding_link";
        public static final String unlock_switch_tv = "unlock_switch_tv";
        public static final String unlock_switch_tv_bg = "unlock_switch_tv_bg";
        public static final String unlock_term_begin_color = "unlock_term_begin_color";
        public static final String unlock_term_begin_pressed_color = "unlock_term_begin_pressed_color";
        public static final String unlock_term_click_color = "unlock_term_click_color";
        public static final String unlock_term_click_pressed_color = "unlock_term_click_pressed_color";
        public static final String unlock_tips_bg = "unlock_tips_bg";
        public static final String unlock_tips_item_choosed_solid_color = "unlock_tips_item_choosed_solid_color";
        public static final String unlock_tips_item_choosed_stroke_color = "unlock_tips_item_choosed_stroke_color";
        public static final String unlock_tips_item_text_color = "unlock_tips_item_text_color";
        public static final String unlock_tips_item_text_pressed_color = "unlock_tips_item_text_pressed_color";
        public static final String unlock_tips_text_color = "unlock_tips_text_color";
        public static final String unlock_title_unfocus_text_color = "unlock_title_unfocus_text_color";
        public static final String unlock_title_unfocus_text_pressed_color = "unlock_title_unfocus_text_pressed_color";
        public static final String unlock_title_unfocus_title_bg = "unlock_title_unfocus_title_bg";
        /**
         * The three transparent entries are distinct color names. Whatever alpha each one carries
         * is defined in its resource and not encoded in these strings.
         */
        public static final String unlock_transparent = "unlock_transparent";
        public static final String unlock_transparent_grey = "unlock_transparent_grey";
        public static final String unlock_transparent_one_third = "unlock_transparent_one_third";
        public static final String unlock_webview_gray = "unlock_webview_gray";
        public static final String unlock_webview_orange = "unlock_webview_orange";
        public static final String unlock_white = "unlock_white";
        /**
         * unlock_black comes after the alphabetical run ending at unlock_white. Order is
         * irrelevant here, so new entries can go anywhere in the class.
         */
        public static final String unlock_black = "unlock_black";

    }

    /**
     * Animation names. Like drawables, anims are file-based, so "unlock_loading_rotate" stands for
     * res/anim/unlock_loading_rotate.xml. The two "dorp" entries keep that exact spelling because
     * it is matched against their file names.
     */
    public static final class anim {
        public static final String unlock_edittext_dorp_todown = "unlock_edittext_dorp_todown";
        public static final String unlock_edittext_dorp_totop = "unlock_edittext_dorp_totop";
        public static final String unlock_loading_rotate = "unlock_loading_rotate";
    }

    /**
     * Name of a declare-styleable group. For such a group Android generates an int array in R,
     * plus index fields named group_attribute, for example UnlockSDK_hint if hint is declared
     * inside it. This string names only the group and carries none of those indexes.
     */
    public static final class styleable {
        public static final String UnlockSDK = "UnlockSDK";
    }


    /**
     * Layout names, each a layout file name without its .xml extension: "unlock_layout_login"
     * stands for res/layout/unlock_layout_login.xml. The entries from unlock_username_drop on lack
     * the unlock_layout_ prefix but are layouts all the same, because the resource type comes from
     * the class holding them and not from any prefix.
     */
    public static final class layout {
        public static final String unlock_layout_autologin = "unlock_layout_autologin";
        public static final String unlock_layout_accountbinding = "unlock_layout_accountbinding";
        public static final String unlock_layout_editnewpwd = "unlock_layout_editnewpwd";
        public static final String unlock_layout_login = "unlock_layout_login";
        public static final String unlock_layout_loginfo = "unlock_layout_loginfo";
        public static final String unlock_layout_mailverificationcode = "unlock_layout_mailverificationcode";
        public static final String unlock_layout_pay_choose = "unlock_layout_pay_choose";
        public static final String unlock_layout_payment_options = "unlock_layout_payment_options";
        public static final String unlock_layout_register = "unlock_layout_register";
        public static final String unlock_layout_selectbinding = "unlock_layout_selectbinding";
        public static final String unlock_layout_signupbinding = "unlock_layout_signupbinding";
        public static final String unlock_layout_switchlogin = "unlock_layout_switchlogin";
        public static final String unlock_layout_tipsprompt = "unlock_layout_tipsprompt";
        public static final String unlock_layout_tipsretrieve = "unlock_layout_tipsretrieve";
        public static final String unlock_layout_webthirdpay = "unlock_layout_webthirdpay";
        /**
         * This name and the ones after it, such as unlock_view_edittext and unlock_view_title, are
         * layouts too, even though their names start differently. Their ids appear in the id class
         * under prefixes like unlock_edit_ and unlock_title_.
         */
        public static final String unlock_username_drop = "unlock_username_drop";
        public static final String unlock_view_edittext = "unlock_view_edittext";
        public static final String unlock_view_float = "unlock_view_float";
        public static final String unlock_view_orderinfo_item = "unlock_view_orderinfo_item";
        public static final String unlock_view_termservice = "unlock_view_termservice";
        public static final String unlock_view_title = "unlock_view_title";
        public static final String unlock_web = "unlock_web";
        /**
         * Kept exactly as the file is named, like every layout entry; the matching list id is
         * spinerpop_listview in the id class.
         */
        public static final String unlock_window_spinerpop = "unlock_window_spinerpop";
    }

    /**
     * View id names. Ids from all layouts share one name space per package, so two layouts that
     * use the same id name get the same integer id. Prefixes such as login_, register_ and
     * signupbinding_ keep views from different screens apart. A view lookup searches only the view
     * tree it is called on, so a name resolves to a view only inside a layout that declares it.
     */
    public static final class id {
        /**
         * The accountbinding_ ids mirror the login_ and signupbinding_ sets further down (username
         * field, password field, term text), but each has its own name. Code that works on one
         * screen cannot pick up another screen's views by accident.
         */
        public static final String accountbinding_backtogame_tv = "accountbinding_backtogame_tv";
        public static final String accountbinding_login_btn = "accountbinding_login_btn";
        public static final String accountbinding_login_tv = "accountbinding_login_tv";
        public static final String accountbinding_pwd_et = "accountbinding_pwd_et";
        public static final String accountbinding_register_tv = "accountbinding_register_tv";
        public static final String accountbinding_term_tv = "accountbinding_term_tv";
        public static final String accountbinding_username_et = "accountbinding_username_et";
        public static final String autologin_loading_iv = "autologin_loading_iv";
        public static final String autologin_loggingin_tv = "autologin_loggingin_tv";
        public static final String autologin_nickname_tv = "autologin_nickname_tv";
        public static final String autologin_unlock_account_tv = "autologin_unlock_account_tv";
        public static final String drop_del_iv = "drop_del_iv";
        public static final String drop_username_tv = "drop_username_tv";
        public static final String editnewpwd_back_iv = "editnewpwd_back_iv";
        public static final String editnewpwd_bindingemail_tv = "editnewpwd_bindingemail_tv";
        public static final String editnewpwd_confirmchange_btn = "editnewpwd_confirmchange_btn";
        public static final String editnewpwd_confirmpassword_et = "editnewpwd_confirmpassword_et";
        public static final String editnewpwd_inputpassword_et = "editnewpwd_inputpassword_et";
        public static final String editnewpwd_mail_tv = "editnewpwd_mail_tv";
        public static final String editnewpwd_title_tv = "editnewpwd_title_tv";
        public static final String login_amazon_iv = "login_amazon_iv";
        public static final String login_facebook_iv = "login_facebook_iv";
        public static final String login_forgot_password_tv = "login_forgot_password_tv";
        public static final String login_google_iv = "login_google_iv";
        /**
         * Names like login_layout, register_layout and selectbinding_layout are ids of views, not
         * layout resources. A lookup must pass the type "id" for them, even though their names
         * look like layouts.
         */
        public static final String login_layout = "login_layout";
        public static final String login_log_iv = "login_log_iv";
        public static final String login_login_btn = "login_login_btn";
        public static final String login_login_tv = "login_login_tv";
        public static final String login_playnow_iv = "login_playnow_iv";
        public static final String login_pwd_et = "login_pwd_et";
        public static final String login_register_tv = "login_register_tv";
        public static final String login_term_tv = "login_term_tv";
        public static final String login_twitter_iv = "login_twitter_iv";
        public static final String login_username_et = "login_username_et";
        public static final String login_wechat_iv = "login_wechat_iv";
        /**
         * The loginfo_ ids come in icon and text pairs (the _iv and _tv suffixes) for each option
         * row. The pairs are independent names, so each half has to exist in the layout
         * separately.
         */
        public static final String loginfo_abnormal_error_iv = "loginfo_abnormal_error_iv";
        public static final String loginfo_abnormal_error_tv = "loginfo_abnormal_error_tv";
        public static final String loginfo_back_iv = "loginfo_back_iv";
        public static final String loginfo_confirmcopy_btn = "loginfo_confirmcopy_btn";
        public static final String loginfo_content_tv = "loginfo_content_tv";
        public static final String loginfo_failed_order_iv = "loginfo_failed_order_iv";
        public static final String loginfo_failed_order_tv = "loginfo_failed_order_tv";
        public static final String loginfo_network_state_iv = "loginfo_network_state_iv";
        public static final String loginfo_network_state_tv = "loginfo_network_state_tv";
        public static final String loginfo_option_ll = "loginfo_option_ll";
        public static final String loginfo_scrollview = "loginfo_scrollview";
        public static final String loginfo_title_tv = "loginfo_title_tv";
        public static final String loginfo_version_code_tv = "loginfo_version_code_tv";
        public static final String loginfo_version_name_tv = "loginfo_version_name_tv";
        public static final String mailverificationcode_back_iv = "mailverificationcode_back_iv";
        public static final String mailverificationcode_bindingemail_et = "mailverificationcode_bindingemail_et";
        public static final String mailverificationcode_confirm_btn = "mailverificationcode_confirm_btn";
        public static final String mailverificationcode_contact_customer_tv = "mailverificationcode_contact_customer_tv";
        public static final String mailverificationcode_sendcode_btn = "mailverificationcode_sendcode_btn";
        public static final String mailverificationcode_title_tv = "mailverificationcode_title_tv";
        public static final String mailverificationcode_vercode_et = "mailverificationcode_vercode_et";
        public static final String pay_choose_content_tv = "pay_choose_content_tv";
        public static final String pay_choose_google_rl = "pay_choose_google_rl";
        public static final String pay_choose_layout = "pay_choose_layout";
        public static final String pay_choose_other_line = "pay_choose_other_line";
        public static final String pay_choose_other_ll = "pay_choose_other_ll";
        public static final String pay_choose_other_tv = "pay_choose_other_tv";
        public static final String pay_choose_title_tv = "pay_choose_title_tv";
        public static final String payment_options_amazon_to_google_line = "payment_options_amazon_to_google_line";
        public static final String payment_options_game_name_to_nick_name_line = "payment_options_game_name_to_nick_name_line";
        public static final String payment_options_google_to_other_line = "payment_options_google_to_other_line";
        public static final String payment_options_layout = "payment_options_layout";
        public static final String payment_options_nick_name_to_role_name_line = "payment_options_nick_name_to_role_name_line";
        public static final String payment_options_order_details_game_name_item = "payment_options_order_details_game_name_item";
        public static final String payment_options_order_details_ll = "payment_options_order_details_ll";
        public static final String payment_options_order_details_nick_name_item = "payment_options_order_details_nick_name_item";
        public static final String payment_options_order_details_role_name_item = "payment_options_order_details_role_name_item";
        public static final String payment_options_order_details_trade_id_item = "payment_options_order_details_trade_id_item";
        public static final String payment_options_pay_type_amazon_go_iv = "payment_options_pay_type_amazon_go_iv";
        public static final String payment_options_pay_type_amazon_icon_iv = "payment_options_pay_type_amazon_icon_iv";
        public static final String payment_options_pay_type_amazon_rl = "payment_options_pay_type_amazon_rl";
        public static final String payment_options_pay_type_google_go_iv = "payment_options_pay_type_google_go_iv";
        public static final String payment_options_pay_type_google_icon_iv = "payment_options_pay_type_google_icon_iv";
        public static final String payment_options_pay_type_google_rl = "payment_options_pay_type_google_rl";
        public static final String payment_options_pay_type_ll = "payment_options_pay_type_ll";
        public static final String payment_options_pay_type_other_go_iv = "payment_options_pay_type_other_go_iv";
        public static final String payment_options_pay_type_other_icon_iv = "payment_options_pay_type_other_icon_iv";
        public static final String payment_options_pay_type_other_rl = "payment_options_pay_type_other_rl";
        /**
         * The value is matched exactly against the android:id in the layout, so "seletor" must
         * stay as written unless that layout changes in the same edit.
         */
        public static final String payment_options_seletor_pay_type_tv = "payment_options_seletor_pay_type_tv";
        public static final String payment_options_title_tv = "payment_options_title_tv";
        public static final String payment_options_trade_id_to_game_name_line = "payment_options_trade_id_to_game_name_line";
        public static final String register_layout = "register_layout";
        public static final String register_login_tv = "register_login_tv";
        public static final String register_pwd_et = "register_pwd_et";
        public static final String register_register_tv = "register_register_tv";
        public static final String register_signup_btn = "register_signup_btn";
        public static final String register_term_tv = "register_term_tv";
        public static final String register_username_et = "register_username_et";
        public static final String selectbinding_account_iv = "selectbinding_account_iv";
        public static final String selectbinding_account_tv = "selectbinding_account_tv";
        public static final String selectbinding_continue_bt = "selectbinding_continue_bt";
        public static final String selectbinding_declaration_tv = "selectbinding_declaration_tv";
        public static final String selectbinding_facebook_go_iv = "selectbinding_facebook_go_iv";
        public static final String selectbinding_facebook_link_v = "selectbinding_facebook_link_v";
        public static final String selectbinding_facebook_rl = "selectbinding_facebook_rl";
        public static final String selectbinding_facebook_tv = "selectbinding_facebook_tv";
        public static final String selectbinding_google_go_iv = "selectbinding_google_go_iv";
        public static final String selectbinding_google_link_v = "selectbinding_google_link_v";
        public static final String selectbinding_google_rl = "selectbinding_google_rl";
        public static final String selectbinding_google_tv = "selectbinding_google_tv";
        public static final String selectbinding_layout = "selectbinding_layout";
        public static final String selectbinding_signup_link_v = "selectbinding_signup_link_v";
        public static final String selectbinding_switch_iv = "selectbinding_switch_iv";
        public static final String selectbinding_switch_ll = "selectbinding_switch_ll";
        public static final String selectbinding_switch_tv = "selectbinding_switch_tv";
        public static final String selectbinding_unlockgame_link_v = "selectbinding_unlockgame_link_v";
        public static final String selectbinding_unlockgame_rl = "selectbinding_unlockgame_rl";
        public static final String selectbinding_unlockgame_tv = "selectbinding_unlockgame_tv";
        public static final String selectbinding_unlocksignup_go_iv = "selectbinding_unlocksignup_go_iv";
        public static final String selectbinding_unlocksignup_rl = "selectbinding_unlocksignup_rl";
        public static final String selectbinding_unlocksignup_tv = "selectbinding_unlocksignup_tv";
        public static final String selectbinding_welcome_tv = "selectbinding_welcome_tv";
        public static final String signupbinding_backtogame_tv = "signupbinding_backtogame_tv";
        public static final String signupbinding_login_tv = "signupbinding_login_tv";
        public static final String signupbinding_pwd_et = "signupbinding_pwd_et";
        public static final String signupbinding_register_tv = "signupbinding_register_tv";
        public static final String signupbinding_signup_btn = "signupbinding_signup_btn";
        public static final String signupbinding_term_tv = "signupbinding_term_tv";
        public static final String signupbinding_username_et = "signupbinding_username_et";
        /**
         * The single id for the list view inside the unlock_window_spinerpop layout.
         */
        public static final String spinerpop_listview = "spinerpop_listview";
        public static final String switchlogin_account_iv = "switchlogin_account_iv";
        public static final String switchlogin_blank_ll = "switchlogin_blank_ll";
        public static final String switchlogin_continue_bt = "switchlogin_continue_bt";
        public static final String switchlogin_nickname_tv = "switchlogin_nickname_tv";
        public static final String switchlogin_security_email_btn_ll = "switchlogin_security_email_btn_ll";
        public static final String switchlogin_security_email_btn_ll_iv = "switchlogin_security_email_btn_ll_iv";
        public static final String switchlogin_security_email_btn_ll_tv = "switchlogin_security_email_btn_ll_tv";
        public static final String switchlogin_security_email_text_ll = "switchlogin_security_email_text_ll";
        public static final String switchlogin_security_email_tv = "switchlogin_security_email_tv";
        public static final String switchlogin_switch_iv = "switchlogin_switch_iv";
        public static final String switchlogin_switch_ll = "switchlogin_switch_ll";
        public static final String switchlogin_switch_tv = "switchlogin_switch_tv";
        public static final String switchlogin_welcome_tv = "switchlogin_welcome_tv";
        public static final String tipsprompt_confirm_btn = "tipsprompt_confirm_btn";
        public static final String tipsprompt_tips_content_tv = "tipsprompt_tips_content_tv";
        public static final String tipsprompt_tips_title_tv = "tipsprompt_tips_title_tv";
        public static final String tipsretrieve_again_btn = "tipsretrieve_again_btn";
        public static final String tipsretrieve_layout = "tipsretrieve_layout";
        public static final String tipsretrieve_pwd_btn = "tipsretrieve_pwd_btn";
        public static final String tipsretrieve_tips_content_tv = "tipsretrieve_tips_content_tv";
        public static final String tipsretrieve_tips_title_tv = "tipsretrieve_tips_title_tv";
        /**
         * The unlock_edit_, unlock_orderinfo_, unlock_term_ and unlock_title_ ids belong to the
         * reusable views named in the layout class. Screens that embed those views all contain
         * views with these same ids, so each lookup has to start from the right parent.
         */
        public static final String unlock_edit_et = "unlock_edit_et";
        public static final String unlock_edit_icon_iv = "unlock_edit_icon_iv";
        public static final String unlock_edit_operation_iv = "unlock_edit_operation_iv";
        public static final String unlock_float_icon_ib = "unlock_float_icon_ib";
        public static final String unlock_orderinfo_item_ll = "unlock_orderinfo_item_ll";
        public static final String unlock_orderinfo_item_name_tv = "unlock_orderinfo_item_name_tv";
        public static final String unlock_orderinfo_item_value_tv = "unlock_orderinfo_item_value_tv";
        public static final String unlock_term_click_iv = "unlock_term_click_iv";
        public static final String unlock_term_click_tv = "unlock_term_click_tv";
        public static final String unlock_term_hint_begin_tv = "unlock_term_hint_begin_tv";
        public static final String unlock_title_left_iv = "unlock_title_left_iv";
        public static final String unlock_title_left_ll = "unlock_title_left_ll";
        public static final String unlock_title_ll = "unlock_title_ll";
        public static final String unlock_title_right_iv = "unlock_title_right_iv";
        public static final String unlock_title_right_ll = "unlock_title_right_ll";
        public static final String unlock_title_text_tv = "unlock_title_text_tv";
        /**
         * The web_ ids and the webthirdpay_ ids below are parallel sets for the two web screens.
         * Because they have different names, each screen's title view and web view resolve to
         * different ids.
         */
        public static final String web_pb = "web_pb";
        public static final String web_titleview = "web_titleview";
        public static final String web_webview = "web_webview";
        public static final String webthirdpay_framelayout = "webthirdpay_framelayout";
        public static final String webthirdpay_titleview = "webthirdpay_titleview";
        public static final String webthirdpay_webview = "webthirdpay_webview";
        /**
         * The last id entry. Like every id here it is only a name, and it resolves to a view only
         * inside a layout that declares it.
         */
        public static final String webthirdpay_webview_child = "webthirdpay_webview_child";

    }

    /**
     * Custom attribute names. Attributes also share one name space per package, so short names
     * such as hint or icon can collide at build time with an attribute of the same name that
     * another library merged into the app declares with a different format. These strings name the
     * attributes themselves and carry none of the values set on a view.
     */
    public static final class attr {
        /**
         * This hint is an attribute in the app's own name space and is separate from the
         * platform's android:hint. A lookup by name with type "attr" and the app's package finds
         * this one.
         */
        public static final String hint = "hint";
        public static final String icon = "icon";
        /**
         * Separate from the platform's android:inputType. The underscore spelling is what this
         * attribute is declared under, and that exact form is what a lookup needs.
         */
        public static final String input_type = "input_type";
        public static final String item_name = "item_name";
        public static final String item_value = "item_value";
        public static final String key_name = "key_name";
        public static final String key_value = "key_value";
        public static final String left_image = "left_image";
        public static final String operation = "operation";
        public static final String right_image = "right_image";
        public static final String title_content = "title_content";
        /**
         * tv_click, tv_hint_begin and tv_hint_end are three separate attributes. Each one is
         * resolved by its own exact name.
         */
        public static final String tv_click = "tv_click";
        public static final String tv_hint_begin = "tv_hint_begin";
        public static final String tv_hint_end = "tv_hint_end";
    }

}
