package com.calbevex.assistivetouch.iphonepink;

/**
 * Layout IDs use type byte 0x03. The 46 entries, 0x00 to 0x2d, happen to be numbered in the same
 * order the fields are listed.
 */
public final class R$layout {
	public static final int dialog_base=0x7f030000;
	public static final int dialog_recommend=0x7f030001;
	public static final int item_app_launcher=0x7f030002;
	public static final int item_app_launcher_choose=0x7f030003;
	public static final int item_app_list=0x7f030004;
	public static final int item_custom_action=0x7f030005;
	public static final int item_main_panel=0x7f030006;
	public static final int item_recent_task=0x7f030007;
	public static final int item_setting=0x7f030008;
	public static final int item_setting_choose=0x7f030009;
	public static final int item_theme_list=0x7f03000a;
	public static final int item_theme_market=0x7f03000b;
	public static final int layout_about=0x7f03000c;
	public static final int layout_about_root=0x7f03000d;
	public static final int layout_app_choose=0x7f03000e;
	public static final int layout_app_launcher=0x7f03000f;
	public static final int layout_app_launcher_choose=0x7f030010;
	public static final int layout_app_recommend=0x7f030011;
	public static final int layout_custom_action=0x7f030012;
	public static final int layout_custom_action_choose=0x7f030013;
	public static final int layout_easytouch=0x7f030014;
	public static final int layout_fragment_control_panel=0x7f030015;
	public static final int layout_fragment_panel_main=0x7f030016;
	public static final int layout_fragment_panel_second=0x7f030017;
	public static final int layout_fragment_settings=0x7f030018;
	public static final int layout_fragment_theme=0x7f030019;
	public static final int layout_guide=0x7f03001a;
	public static final int layout_main=0x7f03001b;
	public static final int layout_main_panel_choose=0x7f03001c;
	public static final int layout_notification_hide_to_statusbar=0x7f03001d;
	public static final int layout_notification_push=0x7f03001e;
	public static final int layout_screen_light=0x7f03001f;
	public static final int layout_screenshot_preview=0x7f030020;
	public static final int layout_setting_personalization=0x7f030021;
	public static final int layout_setting_screenshot=0x7f030022;
	public static final int layout_settings_panel_choose=0x7f030023;
	public static final int layout_theme_list=0x7f030024;
	/**
	 * "winodw" is part of the resource name and must be referenced exactly like this.
	 */
	public static final int layout_winodw_recent_task=0x7f030025;
	public static final int toast_text_base=0x7f030026;
	public static final int umeng_common_download_notification=0x7f030027;
	public static final int umeng_fb_activity_contact=0x7f030028;
	public static final int umeng_fb_activity_conversation=0x7f030029;
	public static final int umeng_fb_list_header=0x7f03002a;
	public static final int umeng_fb_list_item=0x7f03002b;
	public static final int umeng_fb_new_reply_alert_dialog=0x7f03002c;
	public static final int umeng_update_dialog=0x7f03002d;
}
