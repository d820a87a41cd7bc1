package com.BrataNex.Ball2Wall;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771974;
        public static final int adSizes = 2130771975;
        public static final int adUnitId = 2130771976;
        public static final int buttonSize = 2130771971;
        public static final int circleCrop = 2130771970;
        public static final int colorScheme = 2130771972;
        public static final int imageAspectRatio = 2130771969;
        public static final int imageAspectRatioAdjust = 2130771968;
        public static final int scopeUris = 2130771973;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131165193;
        public static final int common_google_signin_btn_text_dark_default = 2131165184;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165185;
        public static final int common_google_signin_btn_text_dark_focused = 2131165186;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165187;
        public static final int common_google_signin_btn_text_light = 2131165194;
        public static final int common_google_signin_btn_text_light_default = 2131165188;
        public static final int common_google_signin_btn_text_light_disabled = 2131165189;
        public static final int common_google_signin_btn_text_light_focused = 2131165190;
        public static final int common_google_signin_btn_text_light_pressed = 2131165191;
        public static final int common_google_signin_btn_tint = 2131165195;
        public static final int transparent = 2131165192;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296256;
        public static final int activity_vertical_margin = 2131296257;
    }
    public static final class drawable {
        public static final int appicon = 2130837504;
        public static final int common_full_open_on_phone = 2130837505;
        public static final int common_google_signin_btn_icon_dark = 2130837506;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837507;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837508;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837509;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837510;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837511;
        public static final int common_google_signin_btn_icon_disabled = 2130837512;
        public static final int common_google_signin_btn_icon_light = 2130837513;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837514;
        public static final int common_google_signin_btn_icon_light_focused = 2130837515;
        public static final int common_google_signin_btn_icon_light_normal = 2130837516;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837517;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837518;
        public static final int common_google_signin_btn_text_dark = 2130837519;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837520;
        public static final int common_google_signin_btn_text_dark_focused = 2130837521;
        public static final int common_google_signin_btn_text_dark_normal = 2130837522;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837523;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837524;
        public static final int common_google_signin_btn_text_disabled = 2130837525;
        public static final int common_google_signin_btn_text_light = 2130837526;
        public static final int common_google_signin_btn_text_light_disabled = 2130837527;
        public static final int common_google_signin_btn_text_light_focused = 2130837528;
        public static final int common_google_signin_btn_text_light_normal = 2130837529;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837530;
        public static final int common_google_signin_btn_text_light_pressed = 2130837531;
        public static final int googleg_disabled_color_18 = 2130837532;
        public static final int googleg_standard_color_18 = 2130837533;
        public static final int ic_plusone_medium_off_client = 2130837534;
        public static final int ic_plusone_small_off_client = 2130837535;
        public static final int ic_plusone_standard_off_client = 2130837536;
        public static final int ic_plusone_tall_off_client = 2130837537;
    }
    public static final class id {
        public static final int adjust_height = 2131427328;
        public static final int adjust_width = 2131427329;
        public static final int auto = 2131427334;
        public static final int container = 2131427337;
        public static final int dark = 2131427335;
        public static final int fragment_container = 2131427338;
        public static final int hello = 2131427341;
        public static final int icon_only = 2131427331;
        public static final int light = 2131427336;
        public static final int none = 2131427330;
        public static final int progressBar1 = 2131427339;
        public static final int screen_menu = 2131427340;
        public static final int show_achievements_button = 2131427347;
        public static final int show_leaderboards_button = 2131427342;
        public static final int sign_in_bar = 2131427343;
        public static final int sign_in_button = 2131427344;
        public static final int sign_out_bar = 2131427345;
        public static final int sign_out_button = 2131427346;
        public static final int standard = 2131427332;
        public static final int wide = 2131427333;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131034112;
    }
    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int activity_mainfrag = 2130903041;
        public static final int activity_purchase = 2130903042;
        public static final int fragment_champs = 2130903043;
        public static final int fragment_champsold = 2130903044;
        public static final int fragment_main = 2130903045;
    }
    public static final class menu {
        public static final int main = 2131361792;
    }
    public static final class raw {
        public static final int ballbig = 2130968576;
        public static final int ballblast = 2130968577;
        public static final int ballcar = 2130968578;
        public static final int balledge = 2130968579;
        public static final int ballhurdle = 2130968580;
        public static final int ballinvisible = 2130968581;
        public static final int ballsmall = 2130968582;
        public static final int ballspeedup = 2130968583;
        public static final int balltobrick = 2130968584;
        public static final int barexpand = 2130968585;
        public static final int barnarrow = 2130968586;
        public static final int bgmusic = 2130968587;
        public static final int brickbreakdef = 2130968588;
        public static final int brickbreakwreck = 2130968589;
        public static final int buttonclick = 2130968590;
        public static final int coin = 2130968591;
        public static final int gameover = 2130968592;
        public static final int gun = 2130968593;
        public static final int intro = 2130968594;
        public static final int laser = 2130968595;
        public static final int shield = 2130968596;
        public static final int win1 = 2130968597;
        public static final int win2 = 2130968598;
        public static final int win3 = 2130968599;
        public static final int win4 = 2130968600;
        public static final int win5 = 2130968601;
    }
    public static final class string {
        public static final int B64_P1 = 2131099693;
        public static final int accept = 2131099649;
        public static final int achievement = 2131099709;
        public static final int achievement_arrogant = 2131099684;
        public static final int achievement_arrogant_toast_text = 2131099706;
        public static final int achievement_bored = 2131099682;
        public static final int achievement_humble = 2131099683;
        public static final int achievement_humble_toast_text = 2131099707;
        public static final int achievement_leet = 2131099685;
        public static final int achievement_leet_toast_text = 2131099708;
        public static final int achievement_prime = 2131099680;
        public static final int achievement_prime_toast_text = 2131099705;
        public static final int achievement_really_bored = 2131099681;
        public static final int achievements_not_available = 2131099701;
        public static final int action_settings = 2131099691;
        public static final int app_id = 2131099679;
        public static final int app_misconfigured = 2131099694;
        public static final int app_name = 2131099689;
        public static final int choose_difficulty = 2131099725;
        public static final int clear = 2131099723;
        public static final int common_google_play_services_enable_button = 2131099659;
        public static final int common_google_play_services_enable_text = 2131099660;
        public static final int common_google_play_services_enable_title = 2131099661;
        public static final int common_google_play_services_install_button = 2131099662;
        public static final int common_google_play_services_install_text = 2131099663;
        public static final int common_google_play_services_install_title = 2131099664;
        public static final int common_google_play_services_notification_ticker = 2131099665;
        public static final int common_google_play_services_unknown_issue = 2131099648;
        public static final int common_google_play_services_unsupported_text = 2131099666;
        public static final int common_google_play_services_update_button = 2131099667;
        public static final int common_google_play_services_update_text = 2131099668;
        public static final int common_google_play_services_update_title = 2131099669;
        public static final int common_google_play_services_updating_text = 2131099670;
        public static final int common_google_play_services_wear_update_text = 2131099671;
        public static final int common_open_on_phone = 2131099672;
        public static final int common_signin_button_text = 2131099673;
        public static final int common_signin_button_text_long = 2131099674;
        public static final int create_calendar_message = 2131099650;
        public static final int create_calendar_title = 2131099651;
        public static final int debug_menu_ad_information = 2131099652;
        public static final int debug_menu_creative_preview = 2131099653;
        public static final int debug_menu_title = 2131099654;
        public static final int debug_menu_troubleshooting = 2131099655;
        public static final int decline = 2131099656;
        public static final int digit0 = 2131099713;
        public static final int digit1 = 2131099714;
        public static final int digit2 = 2131099715;
        public static final int digit3 = 2131099716;
        public static final int digit4 = 2131099717;
        public static final int digit5 = 2131099718;
        public static final int digit6 = 2131099719;
        public static final int digit7 = 2131099720;
        public static final int digit8 = 2131099721;
        public static final int digit9 = 2131099722;
        public static final int easy = 2131099726;
        public static final int easy_mode_explanation = 2131099703;
        public static final int gamehelper_app_misconfigured = 2131099676;
        public static final int gamehelper_license_failed = 2131099677;
        public static final int gamehelper_sign_in_failed = 2131099675;
        public static final int gamehelper_unknown_error = 2131099678;
        public static final int hard = 2131099727;
        public static final int hard_mode_explanation = 2131099704;
        public static final int hello_world = 2131099690;
        public static final int initial_input = 2131099712;
        public static final int leaderboard_level = 2131099688;
        public static final int leaderboard_level_old = 2131099686;
        public static final int leaderboard_pts = 2131099687;
        public static final int leaderboards_not_available = 2131099702;
        public static final int license_failed = 2131099696;
        public static final int ok = 2131099724;
        public static final int purchaseActivity = 2131099692;
        public static final int see_your_progress = 2131099728;
        public static final int show_achievements = 2131099729;
        public static final int show_leaderboards = 2131099730;
        public static final int sign_in = 2131099734;
        public static final int sign_in_failed = 2131099695;
        public static final int sign_in_to_upload_this_score = 2131099736;
        public static final int sign_in_why = 2131099731;
        public static final int sign_out = 2131099733;
        public static final int signed_out_greeting = 2131099700;
        public static final int signin_other_error = 2131099737;
        public static final int signing_in = 2131099697;
        public static final int signing_out = 2131099698;
        public static final int store_picture_message = 2131099657;
        public static final int store_picture_title = 2131099658;
        public static final int title_activity_main = 2131099699;
        public static final int what_score_do_you_deserve = 2131099711;
        public static final int you_are_signed_in = 2131099732;
        public static final int you_win = 2131099735;
        public static final int your_progress_will_be_uploaded = 2131099710;
    }
    public static final class style {
        public static final int AppTheme = 2131230723;
        public static final int CustomAlertDialogStyle = 2131230722;
        public static final int MyTheme = 2131230721;
        public static final int Theme_IAPTheme = 2131230720;
    }
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AdsAttrs = { 0x7f010006, 0x7f010007, 0x7f010008 };
        public static final int[] LoadingImageView = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int[] SignInButton = { 0x7f010003, 0x7f010004, 0x7f010005 };
    }
}
