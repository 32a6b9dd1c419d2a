package com.calbevex.assistivetouch.iphonepink;

/**
 * Animation resource IDs. Each value packs package 0x7f, type byte 0x04 and an entry index, so
 * zoom_exit 0x7f04000b is entry 11.
 */
public final class R$anim {
	public static final int anim_dialog_enter=0x7f040000;
	public static final int anim_dialog_exit=0x7f040001;
	public static final int fade_in=0x7f040002;
	public static final int fade_out=0x7f040003;
	public static final int layout_wave_scale=0x7f040004;
	public static final int umeng_fb_slide_in_from_left=0x7f040005;
	public static final int umeng_fb_slide_in_from_right=0x7f040006;
	public static final int umeng_fb_slide_out_from_left=0x7f040007;
	public static final int umeng_fb_slide_out_from_right=0x7f040008;
	public static final int wave_scale=0x7f040009;
	public static final int zoom_enter=0x7f04000a;
	public static final int zoom_exit=0x7f04000b;
}
