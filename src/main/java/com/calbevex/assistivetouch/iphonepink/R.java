package com.calbevex.assistivetouch.iphonepink;

public final class R {
    /**
     * Animation resource IDs. Each value packs package 0x7f, type byte 0x04 and an entry index, so
     * zoom_exit 0x7f04000b is entry 11.
     */
    public static final class anim {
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
    /**
     * Array resource IDs use type byte 0x07. screenshot_modes is the only entry, at index 0.
     */
    public static final class array {
        public static final int screenshot_modes=0x7f070000;
    }
    /**
     * Attribute IDs use type byte 0x01. typeface_dir is entry 0 of that type.
     */
    public static final class attr {
        public static final int typeface_dir=0x7f010000;
    }
    /**
     * Color IDs use type byte 0x08. Each value is 0x7f, then the type, then a 16-bit entry index, so
     * 0x7f080021 is entry 0x21 = 33. These constants are inlined into every class that reads them, so
     * a renumbered ID only reaches callers once they are recompiled.
     */
    public static final class color {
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
    /**
     * Dimension IDs use type byte 0x09. The 17 entries fill indices 0x00 to 0x10 with no gaps.
     */
    public static final class dimen {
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
    /**
     * Drawable IDs use type byte 0x02, with entries 0x000 to 0x106. All are compile-time constants, so
     * a changed value must be matched by the packaged resource table and by recompiled callers.
     */
    public static final class drawable {
        public static final int arrow_right_28=0x7f020000;
        public static final int bg_app_launcher=0x7f020001;
        public static final int bg_cover=0x7f020002;
        public static final int bg_recent_task=0x7f020003;
        public static final int bg_tabbar=0x7f020004;
        public static final int bg_touch=0x7f020005;
        public static final int btn_app_close=0x7f020006;
        public static final int btn_app_close_pressed=0x7f020007;
        public static final int btn_assistivetouch=0x7f020008;
        public static final int btn_assistivetouch_pressed=0x7f020009;
        /**
         * The names of this entry and the next differ only by "disable"/"disabled". They are separate
         * images (0x0a and 0x0b), so the exact spelling chosen decides which one loads.
         */
        public static final int btn_check_off_disable_holo_dark=0x7f02000a;
        public static final int btn_check_off_disabled_holo_dark=0x7f02000b;
        public static final int btn_check_off_holo_dark=0x7f02000c;
        public static final int btn_check_off_normal_holo_dark=0x7f02000d;
        public static final int btn_check_off_pressed_holo_dark=0x7f02000e;
        public static final int btn_check_on_disabled_holo_dark=0x7f02000f;
        public static final int btn_check_on_holo_dark=0x7f020010;
        public static final int btn_check_on_pressed_holo_dark=0x7f020011;
        public static final int btn_default_disabled_holo_dark=0x7f020012;
        public static final int btn_default_normal_holo_dark=0x7f020013;
        public static final int btn_default_pressed_holo_dark=0x7f020014;
        public static final int btn_dialog=0x7f020015;
        public static final int btn_dialog_pressed=0x7f020016;
        public static final int btn_download=0x7f020017;
        public static final int btn_download_pressed=0x7f020018;
        public static final int btn_highlight=0x7f020019;
        public static final int btn_highlight_green=0x7f02001a;
        public static final int btn_highlight_pressed=0x7f02001b;
        public static final int btn_radio_off_disabled_holo_dark=0x7f02001c;
        public static final int btn_radio_off_holo_dark=0x7f02001d;
        public static final int btn_radio_off_pressed_holo_dark=0x7f02001e;
        public static final int btn_radio_on_disabled_holo_dark=0x7f02001f;
        public static final int btn_radio_on_holo_dark=0x7f020020;
        public static final int btn_radio_on_pressed_holo_dark=0x7f020021;
        public static final int clock_dial_big=0x7f020022;
        public static final int clock_hand_hour_big=0x7f020023;
        public static final int clock_hand_minute_big=0x7f020024;
        public static final int et_app_search=0x7f020025;
        public static final int et_app_search_pressed=0x7f020026;
        /**
         * guide_1 to guide_6 sit at consecutive indices 0x27 to 0x2c, an order that follows from their
         * names sorting together.
         */
        public static final int guide_1=0x7f020027;
        public static final int guide_2=0x7f020028;
        public static final int guide_3=0x7f020029;
        public static final int guide_4=0x7f02002a;
        public static final int guide_5=0x7f02002b;
        public static final int guide_6=0x7f02002c;
        public static final int ic_ab_back_holo_dark=0x7f02002d;
        public static final int ic_airplane_mode_off=0x7f02002e;
        public static final int ic_airplane_mode_on=0x7f02002f;
        public static final int ic_airplane_mode_pressed=0x7f020030;
        public static final int ic_alert=0x7f020031;
        public static final int ic_app_search=0x7f020032;
        public static final int ic_apps=0x7f020033;
        public static final int ic_apps_pressed=0x7f020034;
        public static final int ic_auto_orientation_off=0x7f020035;
        public static final int ic_auto_orientation_on=0x7f020036;
        public static final int ic_auto_orientation_pressed=0x7f020037;
        public static final int ic_back=0x7f020038;
        public static final int ic_back_key=0x7f020039;
        public static final int ic_back_key_pressed=0x7f02003a;
        public static final int ic_back_pressed=0x7f02003b;
        public static final int ic_battery=0x7f02003c;
        public static final int ic_battery_pressed=0x7f02003d;
        public static final int ic_bluetooth_off=0x7f02003e;
        public static final int ic_bluetooth_on=0x7f02003f;
        public static final int ic_bluetooth_pressed=0x7f020040;
        public static final int ic_cache_clean=0x7f020041;
        public static final int ic_cache_clean_pressed=0x7f020042;
        public static final int ic_clean_memory=0x7f020043;
        public static final int ic_clean_memory_pressed=0x7f020044;
        public static final int ic_clock=0x7f020045;
        public static final int ic_clock_pressed=0x7f020046;
        public static final int ic_coin=0x7f020047;
        public static final int ic_favor=0x7f020048;
        public static final int ic_favor_null=0x7f020049;
        public static final int ic_favor_null_pressed=0x7f02004a;
        public static final int ic_favor_pressed=0x7f02004b;
        public static final int ic_flag_selected_theme=0x7f02004c;
        public static final int ic_flag_theme_bought=0x7f02004d;
        public static final int ic_flashlight_off=0x7f02004e;
        public static final int ic_flashlight_on=0x7f02004f;
        public static final int ic_flashlight_pressed=0x7f020050;
        public static final int ic_gesture_click=0x7f020051;
        public static final int ic_gesture_double_click=0x7f020052;
        public static final int ic_gesture_long_click=0x7f020053;
        public static final int ic_get_gold=0x7f020054;
        public static final int ic_gps_off=0x7f020055;
        public static final int ic_gps_on=0x7f020056;
        public static final int ic_gps_pressed=0x7f020057;
        public static final int ic_heart_broken=0x7f020058;
        public static final int ic_hide_app=0x7f020059;
        public static final int ic_home=0x7f02005a;
        public static final int ic_home_pressed=0x7f02005b;
        public static final int ic_launcher=0x7f02005c;
        public static final int ic_launcher_default=0x7f02005d;
        /**
         * The ic_logo_ entries hold 0x100 to 0x106, above umeng_update_wifi_disable at 0xff. Their
         * indices do not follow the alphabetical order of the fields.
         */
        public static final int ic_logo_cache_cleaner=0x7f020106;
        public static final int ic_logo_holo=0x7f020102;
        public static final int ic_logo_iphone=0x7f020101;
        public static final int ic_logo_livewallpaperfm=0x7f020100;
        public static final int ic_logo_memory_clean=0x7f020105;
        public static final int ic_logo_musicclock=0x7f020104;
        public static final int ic_logo_pink=0x7f020103;
        public static final int ic_menu=0x7f02005e;
        public static final int ic_menu_pressed=0x7f02005f;
        public static final int ic_mobile_network_off=0x7f020060;
        public static final int ic_mobile_network_on=0x7f020061;
        public static final int ic_mobile_network_pressed=0x7f020062;
        public static final int ic_navigation_back=0x7f020063;
        public static final int ic_notification=0x7f020064;
        public static final int ic_notification_hide=0x7f020065;
        public static final int ic_notification_push=0x7f020066;
        public static final int ic_phone=0x7f020067;
        public static final int ic_phone_pressed=0x7f020068;
        public static final int ic_power_down=0x7f020069;
        public static final int ic_power_down_pressed=0x7f02006a;
        public static final int ic_recommend_best=0x7f02006b;
        public static final int ic_ringer_normal=0x7f02006c;
        public static final int ic_ringer_normal_pressed=0x7f02006d;
        public static final int ic_ringer_silent=0x7f02006e;
        public static final int ic_ringer_silent_pressed=0x7f02006f;
        public static final int ic_ringer_vibration=0x7f020070;
        public static final int ic_ringer_vibration_pressed=0x7f020071;
        public static final int ic_screen_light=0x7f020072;
        public static final int ic_screen_light_pressed=0x7f020073;
        public static final int ic_screen_lightness=0x7f020074;
        public static final int ic_screen_lightness_pressed=0x7f020075;
        public static final int ic_screen_timeout=0x7f020076;
        public static final int ic_screenshot=0x7f020077;
        public static final int ic_screenshot_pressed=0x7f020078;
        public static final int ic_star=0x7f020079;
        public static final int ic_star_pressed=0x7f02007a;
        public static final int ic_sync_off=0x7f02007b;
        public static final int ic_sync_on=0x7f02007c;
        public static final int ic_sync_pressed=0x7f02007d;
        public static final int ic_volume_down=0x7f02007e;
        public static final int ic_volume_down_pressed=0x7f02007f;
        public static final int ic_volume_up=0x7f020080;
        public static final int ic_volume_up_pressed=0x7f020081;
        public static final int ic_wifi_off=0x7f020082;
        public static final int ic_wifi_on=0x7f020083;
        public static final int ic_wifi_pressed=0x7f020084;
        public static final int image_background_cover=0x7f020085;
        public static final int image_cover_logo=0x7f020086;
        public static final int list_selected_holo_dark=0x7f020087;
        public static final int music=0x7f020088;
        public static final int music_close=0x7f020089;
        public static final int oval_trans_black=0x7f02008a;
        public static final int progress_bg_holo_dark=0x7f02008b;
        public static final int progress_horizontal_holo_dark=0x7f02008c;
        public static final int progress_large_holo=0x7f02008d;
        public static final int progress_primary_holo_dark=0x7f02008e;
        public static final int progress_secondary_holo_dark=0x7f02008f;
        /**
         * The retangle_ names must be used exactly as spelled. A corrected spelling names no resource
         * and will not compile.
         */
        public static final int retangle_dialog_backgroud=0x7f020090;
        public static final int retangle_gray_white=0x7f020091;
        public static final int retangle_light_gray_gray=0x7f020092;
        public static final int retangle_stroke_white_gray=0x7f020093;
        public static final int retangle_white_gray=0x7f020094;
        public static final int scrollbar_thumb_ver=0x7f020095;
        public static final int scrubber_control_normal_holo=0x7f020096;
        public static final int scrubber_control_pressed_holo=0x7f020097;
        public static final int scrubber_control_selector_holo=0x7f020098;
        public static final int selector_background_navigation_item=0x7f020099;
        public static final int selector_btn_app_close=0x7f02009a;
        public static final int selector_btn_assistive=0x7f02009b;
        public static final int selector_btn_blue=0x7f02009c;
        public static final int selector_btn_check_holo=0x7f02009d;
        public static final int selector_btn_default_holo=0x7f02009e;
        public static final int selector_btn_dialog=0x7f02009f;
        public static final int selector_btn_download=0x7f0200a0;
        public static final int selector_btn_highlight=0x7f0200a1;
        public static final int selector_btn_highlight_green=0x7f0200a2;
        public static final int selector_btn_radio_holo_dark=0x7f0200a3;
        public static final int selector_btn_white=0x7f0200a4;
        public static final int selector_et_app_search=0x7f0200a5;
        public static final int selector_grid_item_app_launcher=0x7f0200a6;
        public static final int selector_ic_airplane=0x7f0200a7;
        public static final int selector_ic_apps=0x7f0200a8;
        public static final int selector_ic_auto_orientation=0x7f0200a9;
        public static final int selector_ic_back=0x7f0200aa;
        public static final int selector_ic_back_key=0x7f0200ab;
        public static final int selector_ic_battery=0x7f0200ac;
        public static final int selector_ic_bluetooth=0x7f0200ad;
        public static final int selector_ic_cache_clean=0x7f0200ae;
        public static final int selector_ic_clean_memory=0x7f0200af;
        public static final int selector_ic_clock=0x7f0200b0;
        public static final int selector_ic_favor=0x7f0200b1;
        public static final int selector_ic_favor_null=0x7f0200b2;
        public static final int selector_ic_flashlight=0x7f0200b3;
        public static final int selector_ic_gps=0x7f0200b4;
        public static final int selector_ic_home=0x7f0200b5;
        public static final int selector_ic_menu=0x7f0200b6;
        public static final int selector_ic_mobile_network=0x7f0200b7;
        public static final int selector_ic_mute=0x7f0200b8;
        public static final int selector_ic_phone=0x7f0200b9;
        public static final int selector_ic_power_down=0x7f0200ba;
        public static final int selector_ic_ringer_normal=0x7f0200bb;
        public static final int selector_ic_ringer_silent=0x7f0200bc;
        public static final int selector_ic_ringer_vibration=0x7f0200bd;
        public static final int selector_ic_screen_light=0x7f0200be;
        public static final int selector_ic_screen_lightness=0x7f0200bf;
        public static final int selector_ic_screenshot=0x7f0200c0;
        public static final int selector_ic_star=0x7f0200c1;
        public static final int selector_ic_sync=0x7f0200c2;
        public static final int selector_ic_volume_down=0x7f0200c3;
        public static final int selector_ic_volume_up=0x7f0200c4;
        public static final int selector_ic_wifi=0x7f0200c5;
        public static final int selector_list_item=0x7f0200c6;
        public static final int selector_list_item_black=0x7f0200c7;
        public static final int selector_tab=0x7f0200c8;
        public static final int shape_background_dialog=0x7f0200c9;
        public static final int shape_background_toast=0x7f0200ca;
        public static final int shape_grid_item_app_launcher_pressed=0x7f0200cb;
        public static final int shape_indicator_hided_app_launcher=0x7f0200cc;
        public static final int spinner_76_inner_holo=0x7f0200cd;
        public static final int spinner_76_outer_holo=0x7f0200ce;
        public static final int tab_pressed=0x7f0200cf;
        public static final int tab_selected=0x7f0200d0;
        public static final int tab_selected_pressed=0x7f0200d1;
        public static final int tile_bg_app_launcher=0x7f0200d2;
        public static final int tile_bg_cover=0x7f0200d3;
        /**
         * Same name as R$color.transparent but a distinct drawable ID, 0x7f0200d4.
         */
        public static final int transparent=0x7f0200d4;
        public static final int umeng_common_gradient_green=0x7f0200d5;
        public static final int umeng_common_gradient_orange=0x7f0200d6;
        public static final int umeng_common_gradient_red=0x7f0200d7;
        public static final int umeng_fb_arrow_right=0x7f0200d8;
        public static final int umeng_fb_back_normal=0x7f0200d9;
        public static final int umeng_fb_back_selected=0x7f0200da;
        public static final int umeng_fb_back_selector=0x7f0200db;
        public static final int umeng_fb_bar_bg=0x7f0200dc;
        public static final int umeng_fb_btn_bg_selector=0x7f0200dd;
        public static final int umeng_fb_conversation_bg=0x7f0200de;
        public static final int umeng_fb_gradient_green=0x7f0200df;
        public static final int umeng_fb_gradient_orange=0x7f0200e0;
        public static final int umeng_fb_gray_frame=0x7f0200e1;
        public static final int umeng_fb_list_item=0x7f0200e2;
        public static final int umeng_fb_list_item_pressed=0x7f0200e3;
        public static final int umeng_fb_list_item_selector=0x7f0200e4;
        public static final int umeng_fb_logo=0x7f0200e5;
        public static final int umeng_fb_point_new=0x7f0200e6;
        public static final int umeng_fb_point_normal=0x7f0200e7;
        public static final int umeng_fb_reply_left_bg=0x7f0200e8;
        public static final int umeng_fb_reply_right_bg=0x7f0200e9;
        public static final int umeng_fb_see_list_normal=0x7f0200ea;
        public static final int umeng_fb_see_list_pressed=0x7f0200eb;
        public static final int umeng_fb_see_list_selector=0x7f0200ec;
        public static final int umeng_fb_statusbar_icon=0x7f0200ed;
        public static final int umeng_fb_submit_selector=0x7f0200ee;
        public static final int umeng_fb_tick_normal=0x7f0200ef;
        public static final int umeng_fb_tick_selected=0x7f0200f0;
        public static final int umeng_fb_tick_selector=0x7f0200f1;
        public static final int umeng_fb_top_banner=0x7f0200f2;
        public static final int umeng_fb_user_bubble=0x7f0200f3;
        public static final int umeng_fb_write_normal=0x7f0200f4;
        public static final int umeng_fb_write_pressed=0x7f0200f5;
        public static final int umeng_fb_write_selector=0x7f0200f6;
        public static final int umeng_update_button_cancel_normal=0x7f0200f7;
        public static final int umeng_update_button_cancel_selector=0x7f0200f8;
        public static final int umeng_update_button_cancel_tap=0x7f0200f9;
        public static final int umeng_update_button_ok_normal=0x7f0200fa;
        public static final int umeng_update_button_ok_selector=0x7f0200fb;
        public static final int umeng_update_button_ok_tap=0x7f0200fc;
        public static final int umeng_update_dialog_bg=0x7f0200fd;
        public static final int umeng_update_title_bg=0x7f0200fe;
        public static final int umeng_update_wifi_disable=0x7f0200ff;
    }
    /**
     * View ID constants use type byte 0x0c, with entries 0x00 to 0xaf. One ID is shared by every
     * layout that declares the same name, so findViewById returns whichever view with that ID the
     * searched hierarchy holds.
     */
    public static final class id {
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
    /**
     * Layout IDs use type byte 0x03. The 46 entries, 0x00 to 0x2d, happen to be numbered in the same
     * order the fields are listed.
     */
    public static final class layout {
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
    /**
     * Raw resource IDs use type byte 0x06. Both entries are read as unprocessed files.
     */
    public static final class raw {
        public static final int screenshot=0x7f060000;
        public static final int wqappsetting=0x7f060001;
    }
    /**
     * String IDs use type byte 0x0a, with entries 0x000 to 0x149. Fields are sorted by name, so their
     * indices jump around, and nothing may rely on field order matching ID order.
     */
    public static final class string {
        /**
         * The UM entries sort first because uppercase letters order before lowercase. Their indices,
         * 0x136 to 0x141, are near the top of the range.
         */
        public static final int UMAppUpdate=0x7f0a013e;
        public static final int UMBreak_Network=0x7f0a0136;
        public static final int UMDialog_InstallAPK=0x7f0a0141;
        public static final int UMGprsCondition=0x7f0a013c;
        public static final int UMNewVersion=0x7f0a0138;
        public static final int UMNotNow=0x7f0a013f;
        public static final int UMTargetSize=0x7f0a013b;
        public static final int UMToast_IsUpdating=0x7f0a0140;
        public static final int UMUpdateContent=0x7f0a0139;
        public static final int UMUpdateNow=0x7f0a013d;
        public static final int UMUpdateSize=0x7f0a013a;
        public static final int UMUpdateTitle=0x7f0a0137;
        public static final int about_content=0x7f0a0005;
        public static final int about_root=0x7f0a00c2;
        public static final int about_text=0x7f0a0099;
        public static final int about_us=0x7f0a0098;
        public static final int about_we=0x7f0a0004;
        public static final int activity_device_admin_reason=0x7f0a00f9;
        public static final int activity_how_to_uninstall_exp_1=0x7f0a00fa;
        public static final int activity_how_to_uninstall_exp_2=0x7f0a00fb;
        public static final int activity_how_to_uninstall_exp_3=0x7f0a00fc;
        public static final int activity_how_to_uninstall_exp_4=0x7f0a00fd;
        public static final int activity_how_to_uninstall_exp_5=0x7f0a00fe;
        public static final int activity_how_to_uninstall_exp_6=0x7f0a00ff;
        public static final int activity_how_to_uninstall_ok=0x7f0a0100;
        public static final int activity_setting_item_show_uninstall=0x7f0a0102;
        public static final int activity_setting_item_show_uninstall_exp=0x7f0a0103;
        public static final int activity_setting_save=0x7f0a010e;
        public static final int activity_setting_screenshot_delay=0x7f0a0108;
        /**
         * The delay strings are listed as 0, 10, 20, 3, 5 because names sort as text. Their indices
         * 0x109, 0x10a, 0x10b, 0x10c, 0x10d follow numeric order 0, 3, 5, 10, 20.
         */
        public static final int activity_setting_screenshot_delay_0=0x7f0a0109;
        public static final int activity_setting_screenshot_delay_10=0x7f0a010c;
        public static final int activity_setting_screenshot_delay_20=0x7f0a010d;
        public static final int activity_setting_screenshot_delay_3=0x7f0a010a;
        public static final int activity_setting_screenshot_delay_5=0x7f0a010b;
        public static final int activity_tab_ui_setting=0x7f0a00f8;
        public static final int activity_theme_market_bought=0x7f0a00ef;
        public static final int activity_theme_market_coin_loading=0x7f0a00f5;
        public static final int activity_theme_market_error_load_point_blocked=0x7f0a0113;
        public static final int activity_theme_market_error_load_point_network=0x7f0a0112;
        public static final int activity_theme_market_loading_point=0x7f0a0114;
        public static final int activity_theme_market_status_Installed=0x7f0a00f3;
        public static final int activity_theme_market_status_bought=0x7f0a00f1;
        public static final int activity_theme_market_status_buy=0x7f0a00f0;
        public static final int activity_theme_market_status_update=0x7f0a00f2;
        public static final int activity_theme_my_theme=0x7f0a00f4;
        public static final int airplane_mode=0x7f0a0053;
        public static final int alpha=0x7f0a005c;
        public static final int animation_speed=0x7f0a006e;
        public static final int app_name=0x7f0a0030;
        public static final int app_name_uninstall=0x7f0a0101;
        public static final int apps=0x7f0a004a;
        public static final int ask_exit=0x7f0a001a;
        public static final int assistant_touch_enable=0x7f0a003f;
        public static final int auto_open=0x7f0a0062;
        public static final int auto_orientation=0x7f0a003a;
        public static final int auto_screen_lightness=0x7f0a003e;
        public static final int auto_sync=0x7f0a00c1;
        public static final int auto_update=0x7f0a0012;
        public static final int back=0x7f0a0075;
        public static final int battery=0x7f0a00e2;
        public static final int blue_tooth=0x7f0a003d;
        /**
         * cacheclean is entry 0x149, the last string index.
         */
        public static final int cacheclean=0x7f0a0149;
        public static final int checking_update=0x7f0a002d;
        public static final int choose_alarm_app=0x7f0a00aa;
        public static final int choose_app=0x7f0a009a;
        public static final int choose_device_manager=0x7f0a005b;
        public static final int choose_setting=0x7f0a0056;
        public static final int clean_ad=0x7f0a0061;
        public static final int clean_cache=0x7f0a00a7;
        public static final int clean_ram=0x7f0a008a;
        public static final int cleaned_ram_n=0x7f0a008b;
        public static final int click_here_back_to_screen=0x7f0a0042;
        public static final int click_to_install=0x7f0a0017;
        public static final int click_to_update=0x7f0a0085;
        public static final int close=0x7f0a0029;
        public static final int close_app=0x7f0a002f;
        public static final int coins=0x7f0a008f;
        public static final int commit=0x7f0a0011;
        public static final int confirm=0x7f0a0086;
        public static final int contact_us=0x7f0a0040;
        public static final int control_panel=0x7f0a008d;
        public static final int correct=0x7f0a00c7;
        public static final int cover_app_name=0x7f0a00ec;
        public static final int cover_slogan=0x7f0a00ed;
        public static final int custom_action=0x7f0a00d0;
        public static final int custom_action_click=0x7f0a00d1;
        public static final int custom_action_double_click=0x7f0a00d2;
        public static final int custom_action_hide_to_notification_bar=0x7f0a00d5;
        public static final int custom_action_lock_screen=0x7f0a00d9;
        public static final int custom_action_long_click=0x7f0a00d3;
        public static final int custom_action_open_apps=0x7f0a00d8;
        public static final int custom_action_open_easy_touch=0x7f0a00d4;
        public static final int custom_action_open_recent_task=0x7f0a00d7;
        public static final int custom_action_open_system_recent_task=0x7f0a00d6;
        public static final int custom_setting=0x7f0a0055;
        public static final int default_theme=0x7f0a0081;
        public static final int desc_back_key=0x7f0a00be;
        public static final int desc_invert_colors=0x7f0a00b7;
        public static final int desc_menu_key=0x7f0a00bf;
        public static final int desc_root=0x7f0a00c3;
        public static final int desc_screenshot=0x7f0a00c0;
        public static final int desc_setting=0x7f0a00bd;
        public static final int dialog_exit_ad_exit=0x7f0a0119;
        public static final int done=0x7f0a0022;
        public static final int download=0x7f0a0088;
        public static final int download_failure=0x7f0a0016;
        public static final int download_theme=0x7f0a0079;
        public static final int downloading=0x7f0a0015;
        public static final int earn_point=0x7f0a001e;
        public static final int easy_touch_in_here=0x7f0a0041;
        public static final int easytouch_holo=0x7f0a0145;
        public static final int easytouch_iphone=0x7f0a0144;
        public static final int easytouch_pink=0x7f0a0146;
        public static final int easytouch_theme=0x7f0a007a;
        public static final int error_clean_memory_cleanly=0x7f0a008c;
        public static final int error_kill_task_no_root=0x7f0a009e;
        public static final int error_load_point=0x7f0a008e;
        public static final int error_load_theme=0x7f0a009c;
        public static final int error_lock_now=0x7f0a005a;
        public static final int error_network_not_available=0x7f0a0083;
        public static final int error_no_email_client=0x7f0a0003;
        public static final int error_no_market_client=0x7f0a0024;
        public static final int error_open_app_launcher=0x7f0a0051;
        public static final int error_open_device_admin=0x7f0a0050;
        public static final int error_operation_need_root=0x7f0a00a2;
        public static final int error_screenshot_not_support=0x7f0a00b3;
        public static final int error_screenshot_sdcard_not_available=0x7f0a00b9;
        public static final int error_sdcard_not_available=0x7f0a0082;
        public static final int error_security_exception=0x7f0a0057;
        public static final int error_security_exception_launcher=0x7f0a0068;
        public static final int error_starting_activity_unknow=0x7f0a0058;
        public static final int exit=0x7f0a001b;
        public static final int failure_clean_cache=0x7f0a00a9;
        public static final int favor=0x7f0a0032;
        public static final int feedback=0x7f0a0002;
        public static final int feedback_content=0x7f0a011e;
        public static final int feedback_success=0x7f0a000d;
        public static final int feedback_title=0x7f0a0007;
        public static final int first_panel=0x7f0a00a3;
        public static final int flashlight=0x7f0a0037;
        public static final int free=0x7f0a007c;
        public static final int free_for_you=0x7f0a0028;
        public static final int general_settings=0x7f0a0092;
        public static final int gesture=0x7f0a0034;
        public static final int get_gold=0x7f0a007f;
        public static final int gold=0x7f0a007b;
        public static final int gps=0x7f0a003c;
        public static final int guide=0x7f0a0077;
        public static final int guide_screenshot=0x7f0a00ba;
        public static final int help=0x7f0a0094;
        public static final int help_help=0x7f0a00ea;
        public static final int help_info=0x7f0a011d;
        public static final int help_next_time=0x7f0a00eb;
        public static final int hide_when_screen_off=0x7f0a00dd;
        public static final int hint_email=0x7f0a0010;
        public static final int hint_write_here=0x7f0a000e;
        public static final int home_screen=0x7f0a0033;
        public static final int how_to_uninstall=0x7f0a004f;
        public static final int i_got_it=0x7f0a004e;
        public static final int info_auto_open=0x7f0a0063;
        public static final int info_hide_when_screen_off=0x7f0a00de;
        public static final int info_rate=0x7f0a0025;
        public static final int info_read_me=0x7f0a004d;
        public static final int info_read_me_2=0x7f0a0069;
        public static final int info_remove_ad=0x7f0a001d;
        public static final int info_remove_ad_failure=0x7f0a0021;
        public static final int info_remove_ad_success=0x7f0a0020;
        public static final int info_share=0x7f0a0049;
        public static final int info_sorry=0x7f0a002a;
        public static final int info_updatable_now=0x7f0a0018;
        public static final int input_android_version=0x7f0a000c;
        public static final int input_app_name=0x7f0a0008;
        public static final int input_package_name=0x7f0a0009;
        public static final int input_phone_type=0x7f0a000b;
        public static final int input_version=0x7f0a000a;
        public static final int install=0x7f0a0089;
        public static final int interface_setting=0x7f0a00e8;
        public static final int intro_auto_update=0x7f0a0013;
        public static final int invert_colors=0x7f0a00b6;
        public static final int livewallpaperfm=0x7f0a0142;
        public static final int livewallpaperfm_desc=0x7f0a0143;
        public static final int lock_screen=0x7f0a0035;
        public static final int lockscreen_type=0x7f0a0071;
        public static final int lockscreen_type_normal=0x7f0a0072;
        public static final int lockscreen_type_root=0x7f0a0073;
        public static final int memoryclean=0x7f0a0148;
        public static final int menu=0x7f0a0076;
        public static final int menu_hide_app=0x7f0a00a1;
        /**
         * "moblie" is spelled this way in the resource name and must be referenced as written.
         */
        public static final int moblie_network=0x7f0a003b;
        public static final int more=0x7f0a001c;
        public static final int more_app=0x7f0a0120;
        public static final int more_setting=0x7f0a0019;
        public static final int more_shere_app=0x7f0a00cd;
        public static final int more_simple_tools=0x7f0a011f;
        public static final int msg_error_load_point=0x7f0a0091;
        public static final int msg_invert_colors_effective=0x7f0a00c9;
        public static final int msg_loading_themes=0x7f0a00ca;
        public static final int msg_loading_themes_still=0x7f0a00cb;
        public static final int msg_notification_new_theme=0x7f0a00ad;
        public static final int msg_screenshot_begin=0x7f0a00b1;
        public static final int msg_screenshot_preview_dialog=0x7f0a00c6;
        public static final int msg_update_to_full_version=0x7f0a00af;
        public static final int musicclock=0x7f0a0147;
        public static final int mute=0x7f0a0038;
        public static final int my_coins=0x7f0a0090;
        public static final int my_theme=0x7f0a0078;
        public static final int n_updatable=0x7f0a002b;
        public static final int no=0x7f0a006b;
        public static final int no_task=0x7f0a005e;
        public static final int none=0x7f0a00a5;
        public static final int normal=0x7f0a0043;
        public static final int not_correct=0x7f0a00c8;
        public static final int not_now=0x7f0a0027;
        public static final int notification_foreground_text=0x7f0a011c;
        public static final int notification_foreground_title=0x7f0a011b;
        public static final int notification_success_screenshot=0x7f0a0111;
        public static final int operation_success=0x7f0a001f;
        public static final int opinion_box=0x7f0a000f;
        public static final int other=0x7f0a0093;
        public static final int other_cool_apps=0x7f0a00cf;
        public static final int panel_volumn_media=0x7f0a0116;
        public static final int panel_volumn_notifications=0x7f0a0117;
        public static final int panel_volumn_ringtone=0x7f0a0115;
        public static final int panel_volumn_system=0x7f0a0118;
        public static final int please_choose=0x7f0a00ab;
        public static final int quick=0x7f0a0070;
        public static final int rate=0x7f0a0026;
        public static final int rate_me=0x7f0a0023;
        public static final int read_me=0x7f0a004c;
        public static final int recent=0x7f0a0052;
        public static final int remove_ad=0x7f0a0014;
        public static final int ringer_mode=0x7f0a0054;
        public static final int save_dir=0x7f0a00b8;
        public static final int screen_light=0x7f0a0074;
        public static final int screen_lightness=0x7f0a0036;
        public static final int screen_timeout=0x7f0a00df;
        public static final int screen_timeout_minutes=0x7f0a00e0;
        public static final int screen_timeout_second=0x7f0a00e1;
        public static final int screenshot=0x7f0a00b4;
        public static final int screenshot_failed=0x7f0a00bc;
        public static final int screenshot_first=0x7f0a00cc;
        public static final int screenshot_mode=0x7f0a00e3;
        public static final int screenshot_mode_defaut=0x7f0a00e4;
        public static final int screenshot_mode_power_home=0x7f0a00e5;
        public static final int screenshot_mode_power_volume=0x7f0a00e6;
        public static final int screenshot_saved_at_n=0x7f0a00b2;
        public static final int screenshot_setting=0x7f0a00b5;
        public static final int sdcard_unavailable=0x7f0a0064;
        public static final int search_app=0x7f0a004b;
        public static final int second_panel=0x7f0a00a4;
        public static final int setting=0x7f0a0031;
        public static final int settings=0x7f0a0001;
        public static final int settings_panel=0x7f0a009b;
        public static final int settings_rate=0x7f0a0096;
        public static final int share=0x7f0a0046;
        public static final int shere_app=0x7f0a00ce;
        public static final int silent=0x7f0a0045;
        public static final int simple_tools=0x7f0a0006;
        public static final int size=0x7f0a005d;
        /**
         * slogan holds entry 0x000 of the string type.
         */
        public static final int slogan=0x7f0a0000;
        public static final int slow=0x7f0a006f;
        public static final int sorry=0x7f0a0060;
        public static final int succeed_remove_ad=0x7f0a005f;
        /**
         * "succees" is the resource name as it stands.
         */
        public static final int succees_clean_cache=0x7f0a00a8;
        public static final int tell_your_friend=0x7f0a0097;
        public static final int thanks=0x7f0a0047;
        public static final int thanks_for_understand=0x7f0a006c;
        public static final int theme=0x7f0a007d;
        public static final int theme_begin_download=0x7f0a00c4;
        public static final int theme_exists=0x7f0a0087;
        public static final int theme_null=0x7f0a0080;
        public static final int theme_update_available=0x7f0a0084;
        public static final int time=0x7f0a00a6;
        public static final int tips_first_kill_task=0x7f0a009d;
        public static final int tips_open_app_launcher_choose=0x7f0a00b0;
        public static final int tips_swipe_change_panel=0x7f0a00ac;
        public static final int title_custom_action_choose_click=0x7f0a00da;
        public static final int title_custom_action_choose_double_click=0x7f0a00db;
        public static final int title_custom_action_choose_long_click=0x7f0a00dc;
        public static final int title_guide_screenshot=0x7f0a00bb;
        public static final int title_help_info=0x7f0a00e9;
        public static final int title_navigation_app_launcher_choose=0x7f0a00a0;
        public static final int title_screenshot_preview_dialog=0x7f0a00c5;
        public static final int title_share=0x7f0a0048;
        public static final int title_update_info_dialog=0x7f0a009f;
        public static final int title_update_to_full_version=0x7f0a00ae;
        public static final int toast_delete_theme=0x7f0a00ee;
        public static final int toast_earned_coins=0x7f0a011a;
        public static final int toast_error_coin_loading=0x7f0a00f6;
        public static final int toast_error_coin_not_enough=0x7f0a00f7;
        public static final int toast_error_delete_theme=0x7f0a00e7;
        public static final int toast_error_root_grant_permission=0x7f0a0107;
        public static final int toast_error_root_not_has_root=0x7f0a0106;
        public static final int toast_error_save_dir=0x7f0a010f;
        public static final int toast_error_screenshot=0x7f0a0105;
        public static final int toast_success_save_dir=0x7f0a0110;
        public static final int toast_success_screenshot=0x7f0a0104;
        public static final int umeng_common_action_cancel=0x7f0a0125;
        public static final int umeng_common_action_continue=0x7f0a0124;
        public static final int umeng_common_action_info_exist=0x7f0a0121;
        public static final int umeng_common_action_pause=0x7f0a0123;
        public static final int umeng_common_download_failed=0x7f0a0128;
        public static final int umeng_common_download_notification_prefix=0x7f0a0126;
        public static final int umeng_common_info_interrupt=0x7f0a0122;
        public static final int umeng_common_network_break_alert=0x7f0a0127;
        public static final int umeng_fb_back=0x7f0a012b;
        public static final int umeng_fb_contact_info=0x7f0a012e;
        public static final int umeng_fb_contact_info_hint=0x7f0a0129;
        public static final int umeng_fb_contact_title=0x7f0a012d;
        public static final int umeng_fb_contact_update_at=0x7f0a012a;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0a0135;
        public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0a0134;
        public static final int umeng_fb_notification_ticker_text=0x7f0a0133;
        public static final int umeng_fb_reply_content_default=0x7f0a0131;
        public static final int umeng_fb_reply_content_hint=0x7f0a012f;
        public static final int umeng_fb_reply_date_default=0x7f0a0132;
        public static final int umeng_fb_send=0x7f0a0130;
        public static final int umeng_fb_title=0x7f0a012c;
        public static final int uninstall_remove_delete=0x7f0a0059;
        public static final int update=0x7f0a0095;
        public static final int upgrade=0x7f0a002c;
        public static final int version_newest=0x7f0a002e;
        public static final int vibration=0x7f0a0044;
        public static final int virus_no=0x7f0a006d;
        public static final int volume=0x7f0a0065;
        public static final int volume_down=0x7f0a0067;
        public static final int volume_up=0x7f0a0066;
        public static final int wifi=0x7f0a0039;
        public static final int yes=0x7f0a006a;
        public static final int you_gold=0x7f0a007e;
    }
    /**
     * Style IDs use type byte 0x0b, with entries 0x00 to 0x1a.
     */
    public static final class style {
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
    /**
     * XML resource IDs use type byte 0x05. lock_screen_admin is entry 0.
     */
    public static final class xml {
        public static final int lock_screen_admin=0x7f050000;
    }
}
