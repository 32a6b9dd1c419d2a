package com.calbevex.assistivetouch.iphonepink;

/**
 * Dimension IDs use type byte 0x09. The 17 entries fill indices 0x00 to 0x10 with no gaps.
 */
public final class R$dimen {
	public static final int height_button_normal=0x7f090008;
	public static final int height_list_item=0x7f090004;
	public static final int height_navigation=0x7f090000;
	public static final int height_recent_dialog=0x7f090006;
	public static final int padding_favor_panel=0x7f09000f;
	public static final int padding_setting_panel=0x7f090010;
	public static final int size_btn_delete_line=0x7f09000d;
	public static final int size_dialog=0x7f090002;
	public static final int size_float_button=0x7f090003;
	public static final int size_icon=0x7f090007;
	public static final int size_icon_app=0x7f090001;
	public static final int size_indeterminate_progress=0x7f09000e;
	public static final int text_size_item_title=0x7f090009;
	public static final int text_size_setting_content=0x7f09000c;
	public static final int text_size_setting_title=0x7f09000b;
	public static final int text_size_toast=0x7f09000a;
	public static final int width_recent_dialog=0x7f090005;
}
