package com.calbevex.assistivetouch.iphonepink;

/**
 * Style IDs use type byte 0x0b, with entries 0x00 to 0x1a.
 */
public final class R$style {
	public static final int AlertDialogPlus=0x7f0b000c;
	public static final int AnimationDialog=0x7f0b0009;
	public static final int Button_Holo=0x7f0b0016;
	public static final int Button_Navigation_Back=0x7f0b0018;
	public static final int DialogButton=0x7f0b000d;
	public static final int DialogPlus=0x7f0b000b;
	public static final int DialogWindowTitle=0x7f0b000a;
	public static final int Favor=0x7f0b0012;
	public static final int Icon=0x7f0b0011;
	public static final int ListView=0x7f0b0000;
	public static final int Navigation_Bar=0x7f0b001a;
	public static final int Separator=0x7f0b0001;
	public static final int SeparatorVertical=0x7f0b0002;
	public static final int SeparatorVertical_White=0x7f0b0003;
	public static final int Separator_Holo=0x7f0b0017;
	public static final int Separator_Light_Gray=0x7f0b0007;
	public static final int TextAppearanceDialogWindowTitle=0x7f0b0008;
	public static final int TextSettingItemContent=0x7f0b0015;
	public static final int TextSettingItemTitle=0x7f0b0014;
	public static final int TextSettingSection=0x7f0b0013;
	public static final int TextView_Normal_Black=0x7f0b0005;
	public static final int TextView_Normal_Blue=0x7f0b0004;
	public static final int TextView_Normal_Gray=0x7f0b0006;
	public static final int Text_Navigation_Title=0x7f0b0019;
	public static final int Theme_CustomAlertDialog=0x7f0b000e;
	/**
	 * These two break the alphabetical listing. NotificationTitle is 0x10 and NotificationText is
	 * 0x0f, below the Text_ and Theme_ entries above them.
	 */
	public static final int NotificationTitle=0x7f0b0010;
	public static final int NotificationText=0x7f0b000f;
}
