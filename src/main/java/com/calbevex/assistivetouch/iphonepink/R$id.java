package com.calbevex.assistivetouch.iphonepink;

/**
 * View ID constants use type byte 0x0c, with entries 0x00 to 0xaf. One ID is shared by every
 * layout that declares the same name, so findViewById returns whichever view with that ID the
 * searched hierarchy holds.
 */
public final class R$id {
	public static final int alertTitle=0x7f0c0004;
	public static final int app_recommend_cacheclean=0x7f0c0026;
	public static final int app_recommend_fm=0x7f0c0020;
	public static final int app_recommend_holo=0x7f0c0022;
	public static final int app_recommend_iphone=0x7f0c0021;
	public static final int app_recommend_memoryclean=0x7f0c0025;
	public static final int app_recommend_musicclock=0x7f0c0024;
	public static final int app_recommend_pink=0x7f0c0023;
	/**
	 * btn_app_1 to btn_app_8 are consecutive, 0x3c to 0x43.
	 */
	public static final int btn_app_1=0x7f0c003c;
	public static final int btn_app_2=0x7f0c003d;
	public static final int btn_app_3=0x7f0c003e;
	public static final int btn_app_4=0x7f0c003f;
	public static final int btn_app_5=0x7f0c0040;
	public static final int btn_app_6=0x7f0c0041;
	public static final int btn_app_7=0x7f0c0042;
	public static final int btn_app_8=0x7f0c0043;
	public static final int btn_app_close=0x7f0c0010;
	public static final int btn_back_favor=0x7f0c003b;
	public static final int btn_back_screen_lightness=0x7f0c0045;
	public static final int btn_back_setting=0x7f0c0031;
	public static final int btn_download=0x7f0c000f;
	/**
	 * btn_main_panel_0 to _8 run 0x4d to 0x55, and btn_second_panel_0 to _8 continue at 0x56 to
	 * 0x5e. Nine buttons per panel, numbered from 0, unlike the 1-based app and setting rows.
	 */
	public static final int btn_main_panel_0=0x7f0c004d;
	public static final int btn_main_panel_1=0x7f0c004e;
	public static final int btn_main_panel_2=0x7f0c004f;
	public static final int btn_main_panel_3=0x7f0c0050;
	public static final int btn_main_panel_4=0x7f0c0051;
	public static final int btn_main_panel_5=0x7f0c0052;
	public static final int btn_main_panel_6=0x7f0c0053;
	public static final int btn_main_panel_7=0x7f0c0054;
	public static final int btn_main_panel_8=0x7f0c0055;
	public static final int btn_my_theme=0x7f0c0078;
	public static final int btn_navigation_back=0x7f0c0018;
	public static final int btn_offer=0x7f0c0079;
	public static final int btn_second_panel_0=0x7f0c0056;
	public static final int btn_second_panel_1=0x7f0c0057;
	public static final int btn_second_panel_2=0x7f0c0058;
	public static final int btn_second_panel_3=0x7f0c0059;
	public static final int btn_second_panel_4=0x7f0c005a;
	public static final int btn_second_panel_5=0x7f0c005b;
	public static final int btn_second_panel_6=0x7f0c005c;
	public static final int btn_second_panel_7=0x7f0c005d;
	public static final int btn_second_panel_8=0x7f0c005e;
	/**
	 * btn_setting_1 to btn_setting_8 are consecutive, 0x32 to 0x39.
	 */
	public static final int btn_setting_1=0x7f0c0032;
	public static final int btn_setting_2=0x7f0c0033;
	public static final int btn_setting_3=0x7f0c0034;
	public static final int btn_setting_4=0x7f0c0035;
	public static final int btn_setting_5=0x7f0c0036;
	public static final int btn_setting_6=0x7f0c0037;
	public static final int btn_setting_7=0x7f0c0038;
	public static final int btn_setting_8=0x7f0c0039;
	public static final int buttonPanel=0x7f0c000a;
	public static final int cb_assistant_touch_enable=0x7f0c005f;
	public static final int cb_auto_open=0x7f0c0060;
	public static final int cb_auto_screen_lightness=0x7f0c0048;
	public static final int cb_hide_when_screen_off=0x7f0c0061;
	public static final int cb_invert_colors=0x7f0c008b;
	public static final int contentPanel=0x7f0c0005;
	public static final int custom=0x7f0c0009;
	public static final int customPanel=0x7f0c0008;
	public static final int et_search_app=0x7f0c001f;
	public static final int gv_app=0x7f0c001b;
	public static final int gv_recent_task=0x7f0c0091;
	public static final int gv_theme=0x7f0c0075;
	public static final int ic_app_search=0x7f0c001e;
	public static final int icon=0x7f0c0003;
	public static final int iv_cover=0x7f0c0013;
	public static final int iv_ic_screen_lightness=0x7f0c0047;
	public static final int iv_ic_screen_timeout=0x7f0c004a;
	public static final int iv_icon=0x7f0c000c;
	public static final int iv_price_flag=0x7f0c0015;
	public static final int iv_screenshot_preview=0x7f0c0082;
	public static final int iv_selected_indicator=0x7f0c0012;
	public static final int lay=0x7f0c001c;
	public static final int lay_about=0x7f0c006d;
	public static final int lay_about_root=0x7f0c006c;
	public static final int lay_cover=0x7f0c007e;
	public static final int lay_custom_action=0x7f0c0062;
	public static final int lay_custom_action_click=0x7f0c0027;
	public static final int lay_custom_action_double_click=0x7f0c0029;
	public static final int lay_custom_action_long_click=0x7f0c002b;
	public static final int lay_dialog=0x7f0c000b;
	public static final int lay_favor=0x7f0c003a;
	public static final int lay_feedback=0x7f0c0068;
	public static final int lay_frame=0x7f0c002e;
	public static final int lay_guide=0x7f0c0070;
	public static final int lay_how_uninstall=0x7f0c006f;
	public static final int lay_invert_colors=0x7f0c008a;
	public static final int lay_long_del_ad=0x7f0c0073;
	public static final int lay_main_custom=0x7f0c002f;
	public static final int lay_more_shere_app=0x7f0c0072;
	public static final int lay_p_setting=0x7f0c0063;
	public static final int lay_price=0x7f0c0014;
	public static final int lay_rate=0x7f0c006a;
	public static final int lay_recommend_app=0x7f0c0071;
	public static final int lay_screen_lightness=0x7f0c0044;
	public static final int lay_screen_lightness_operation=0x7f0c0046;
	public static final int lay_screenshot_mode=0x7f0c0088;
	public static final int lay_screenshot_setting=0x7f0c0064;
	public static final int lay_search=0x7f0c001d;
	public static final int lay_setting=0x7f0c0030;
	public static final int lay_share=0x7f0c006b;
	public static final int lay_uninstall=0x7f0c006e;
	public static final int lay_upgrade=0x7f0c0069;
	/**
	 * This is a view ID named "layout", unrelated to the R$layout resource class.
	 */
	public static final int layout=0x7f0c0080;
	public static final int lv_custom_action=0x7f0c002d;
	public static final int lv_main_panel_item=0x7f0c007f;
	public static final int lv_setting=0x7f0c008d;
	public static final int lv_theme=0x7f0c008e;
	public static final int message=0x7f0c0007;
	public static final int pager=0x7f0c007a;
	/**
	 * parentPanel holds entry 0 of the ID type, although alertTitle is listed first.
	 */
	public static final int parentPanel=0x7f0c0000;
	public static final int progress=0x7f0c001a;
	public static final int rb_normal=0x7f0c0066;
	public static final int rb_quick=0x7f0c0085;
	public static final int rb_root=0x7f0c0067;
	public static final int rb_slow=0x7f0c0084;
	public static final int rg_anim_speed=0x7f0c0083;
	public static final int rg_lockscreen_type=0x7f0c0065;
	public static final int sb_alpha=0x7f0c0087;
	public static final int sb_screen_lightness=0x7f0c0049;
	public static final int sb_screen_timeout=0x7f0c004c;
	public static final int sb_size=0x7f0c0086;
	public static final int scrollView=0x7f0c0006;
	public static final int sp_screenshot_mode=0x7f0c0089;
	public static final int tab_control_panel=0x7f0c007b;
	public static final int tab_settings=0x7f0c007d;
	public static final int tab_theme=0x7f0c007c;
	public static final int title_template=0x7f0c0002;
	public static final int topPanel=0x7f0c0001;
	public static final int tv_action_double_click=0x7f0c002a;
	public static final int tv_action_long_click=0x7f0c002c;
	public static final int tv_action_one_click=0x7f0c0028;
	public static final int tv_content=0x7f0c0081;
	public static final int tv_desc=0x7f0c000e;
	public static final int tv_dir=0x7f0c008c;
	public static final int tv_error=0x7f0c0074;
	public static final int tv_gold=0x7f0c0077;
	public static final int tv_index=0x7f0c0011;
	public static final int tv_name=0x7f0c000d;
	public static final int tv_no_recent=0x7f0c0092;
	public static final int tv_price=0x7f0c0016;
	public static final int tv_progress=0x7f0c0076;
	public static final int tv_recent=0x7f0c0090;
	public static final int tv_screen_timeout=0x7f0c004b;
	public static final int tv_theme_null=0x7f0c008f;
	public static final int tv_title=0x7f0c0019;
	public static final int tv_unit=0x7f0c0017;
	/**
	 * The umeng_ view IDs occupy the top of the range, 0x93 to 0xaf.
	 */
	public static final int umeng_common_app=0x7f0c0093;
	public static final int umeng_common_appIcon=0x7f0c0094;
	public static final int umeng_common_description=0x7f0c009b;
	public static final int umeng_common_notification=0x7f0c0099;
	public static final int umeng_common_notification_controller=0x7f0c0096;
	public static final int umeng_common_progress_bar=0x7f0c009c;
	public static final int umeng_common_progress_text=0x7f0c0095;
	public static final int umeng_common_rich_notification_cancel=0x7f0c0098;
	public static final int umeng_common_rich_notification_continue=0x7f0c0097;
	public static final int umeng_common_title=0x7f0c009a;
	public static final int umeng_fb_back=0x7f0c009e;
	public static final int umeng_fb_contact_header=0x7f0c009d;
	public static final int umeng_fb_contact_info=0x7f0c00a0;
	public static final int umeng_fb_contact_update_at=0x7f0c00a1;
	public static final int umeng_fb_conversation_contact_entry=0x7f0c00a3;
	public static final int umeng_fb_conversation_header=0x7f0c00a2;
	public static final int umeng_fb_conversation_list_wrapper=0x7f0c00a4;
	public static final int umeng_fb_conversation_umeng_logo=0x7f0c00a9;
	public static final int umeng_fb_list_reply_header=0x7f0c00aa;
	public static final int umeng_fb_reply_content=0x7f0c00a8;
	public static final int umeng_fb_reply_content_wrapper=0x7f0c00a6;
	public static final int umeng_fb_reply_date=0x7f0c00ab;
	public static final int umeng_fb_reply_list=0x7f0c00a5;
	public static final int umeng_fb_save=0x7f0c009f;
	public static final int umeng_fb_send=0x7f0c00a7;
	public static final int umeng_update_content=0x7f0c00ad;
	public static final int umeng_update_id_cancel=0x7f0c00af;
	public static final int umeng_update_id_ok=0x7f0c00ae;
	public static final int umeng_update_wifi_indicator=0x7f0c00ac;
}
