package com.google.android.gms.play_services;

public final class R
{
  public static final class attr
  {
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

  public static final class color
  {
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
  }

  public static final class drawable
  {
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

  public static final class id
  {
    public static final int adjust_height = 2131427328;
    public static final int adjust_width = 2131427329;
    public static final int auto = 2131427334;
    public static final int dark = 2131427335;
    public static final int icon_only = 2131427331;
    public static final int light = 2131427336;
    public static final int none = 2131427330;
    public static final int standard = 2131427332;
    public static final int wide = 2131427333;
  }

  public static final class integer
  {
    public static final int google_play_services_version = 2131034112;
  }

  public static final class string
  {
    public static final int accept = 2131099649;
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
    public static final int store_picture_message = 2131099657;
    public static final int store_picture_title = 2131099658;
  }

  public static final class style
  {
    public static final int Theme_IAPTheme = 2131230720;
  }

  public static final class styleable
  {
    public static final int[] AdsAttrs = { 2130771974, 2130771975, 2130771976 };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] LoadingImageView = { 2130771968, 2130771969, 2130771970 };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] SignInButton = { 2130771971, 2130771972, 2130771973 };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
  }
}
