package com.calbevex.assistivetouch.iphonepink;

/**
 * Color IDs use type byte 0x08. Each value is 0x7f, then the type, then a 16-bit entry index, so
 * 0x7f080021 is entry 0x21 = 33. These constants are inlined into every class that reads them, so
 * a renumbered ID only reaches callers once they are recompiled.
 */
public final class R$color {
	/**
	 * Fields are sorted by name, not by index. This one is entry 0x0e, while the next is entry 0.
	 */
	public static final int activity_theme_market_item=0x7f08000e;
	public static final int background=0x7f080000;
	public static final int background_app_launcher=0x7f080014;
	public static final int bg_navigation_bar=0x7f080011;
	public static final int black=0x7f080007;
	public static final int blue_holo=0x7f080013;
	public static final int border_selected=0x7f080002;
	public static final int border_unselected=0x7f080003;
	public static final int color_app_launcher_item_pressed=0x7f08001e;
	public static final int color_app_launcher_item_text=0x7f08001d;
	public static final int color_et_app_search_solid=0x7f080019;
	public static final int color_et_app_search_solid_pressed=0x7f08001b;
	public static final int color_et_app_search_stroke=0x7f08001a;
	public static final int color_et_app_search_stroke_pressed=0x7f08001c;
	public static final int color_icon_text=0x7f080015;
	public static final int color_icon_text_pressed=0x7f080016;
	public static final int color_icon_text_switch_selected=0x7f080017;
	public static final int color_icon_text_switch_unselected=0x7f080018;
	public static final int color_recent_task_item_text=0x7f08001f;
	public static final int color_toast_solid=0x7f080021;
	public static final int color_toast_stroke=0x7f080022;
	public static final int color_toast_text=0x7f080020;
	public static final int drak_gray=0x7f080010;
	public static final int gray=0x7f080008;
	public static final int light_gray=0x7f080009;
	public static final int main_color=0x7f080004;
	/**
	 * The selector_ entries take the top indices 0x25 to 0x29, above every plain color value.
	 */
	public static final int selector_color_blue_white=0x7f080025;
	public static final int selector_color_icon=0x7f080026;
	public static final int selector_color_icon_switch=0x7f080027;
	public static final int selector_color_text_btn_holo=0x7f080028;
	public static final int selector_color_white_bule=0x7f080029;
	public static final int separator=0x7f080001;
	public static final int stroke_indicator_hided_app_launcher=0x7f080012;
	public static final int text_repeat_week_checked=0x7f08000a;
	public static final int text_repeat_week_uncheck=0x7f08000b;
	public static final int trans_black=0x7f08000d;
	public static final int trans_main_color=0x7f080005;
	public static final int trans_white=0x7f08000c;
	/**
	 * Same name as R$drawable.transparent, but a different ID (0x7f08000f here, 0x7f0200d4 there).
	 * Passing one where the other type is expected resolves to a different resource or fails.
	 */
	public static final int transparent=0x7f08000f;
	public static final int umeng_fb_color_btn_normal=0x7f080024;
	public static final int umeng_fb_color_btn_pressed=0x7f080023;
	public static final int white=0x7f080006;
}
