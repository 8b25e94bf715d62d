package app.drawables;

/**
 * Animation resource ids in the 0xPPTTEEEE form: package 0x7f, type 0x01 for this table, then the
 * entry index. Entries run from 0x0000 to 0x0037 in alphabetical name order, 56 in all. For
 * example, slide_in_left = 0x7f010030 is entry 0x30 = 48.
 */
public final class AnimationIds {

    /**
     * Each value must match the compiled resource table. A changed value would resolve to a
     * different animation, or to none.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int app_lock_cycle = 0x7f01000c;
    public static final int app_lock_key_error_shake = 0x7f01000d;
    public static final int blink = 0x7f01000e;
    public static final int boost_ball_run = com.applock.smartlock.protector.lock.R.anim.boost_ball_run; // aapt v1 keeps type 0x01 for attr
    public static final int boost_clean_app = 0x7f010010;
    public static final int boost_progress_a = com.applock.smartlock.protector.lock.R.anim.boost_progress_a; // aapt v1 keeps type 0x01 for attr
    public static final int boost_rocket_center_to_top = com.applock.smartlock.protector.lock.R.anim.boost_rocket_center_to_top; // aapt v1 keeps type 0x01 for attr
    public static final int boost_rocket_shake = com.applock.smartlock.protector.lock.R.anim.boost_rocket_shake; // aapt v1 keeps type 0x01 for attr
    public static final int boost_rocket_to_center = com.applock.smartlock.protector.lock.R.anim.boost_rocket_to_center; // aapt v1 keeps type 0x01 for attr
    public static final int bottomtofix_position = 0x7f010015;
    public static final int btn_in_animation = com.applock.smartlock.protector.lock.R.anim.btn_in_animation; // aapt v1 keeps type 0x01 for attr
    public static final int btn_out_animation = com.applock.smartlock.protector.lock.R.anim.btn_out_animation; // aapt v1 keeps type 0x01 for attr
    public static final int check_animation = 0x7f010018;
    public static final int cpu_animate1 = 0x7f010019;
    public static final int cpu_animate2 = 0x7f01001a;
    public static final int cpu_animation1 = 0x7f01001b;
    public static final int cpu_animation2 = 0x7f01001c;
    public static final int cpu_animation3 = 0x7f01001d;
    public static final int cpu_animation4 = 0x7f01001e;
    public static final int cpu_animation5 = 0x7f01001f;
    public static final int cpu_animation6 = 0x7f010020;
    public static final int cycle = 0x7f010021;
    public static final int design_bottom_sheet_slide_in = 0x7f010022;
    public static final int design_bottom_sheet_slide_out = 0x7f010023;
    public static final int design_snackbar_in = 0x7f010024;
    public static final int design_snackbar_out = 0x7f010025;
    public static final int enter_from_left = com.applock.smartlock.protector.lock.R.anim.enter_from_left; // aapt v1 keeps type 0x01 for attr
    public static final int enter_from_right = com.applock.smartlock.protector.lock.R.anim.enter_from_right; // aapt v1 keeps type 0x01 for attr
    public static final int exit_to_left = com.applock.smartlock.protector.lock.R.anim.exit_to_left; // aapt v1 keeps type 0x01 for attr
    public static final int exit_to_right = com.applock.smartlock.protector.lock.R.anim.exit_to_right; // aapt v1 keeps type 0x01 for attr
    public static final int popwindow_in = 0x7f01002a;
    public static final int popwindow_out = 0x7f01002b;
    public static final int rotate = com.applock.smartlock.protector.lock.R.anim.rotate; // aapt v1 keeps type 0x01 for attr
    public static final int scan_anim = 0x7f01002d;
    public static final int shake_anim = com.applock.smartlock.protector.lock.R.anim.shake_anim; // aapt v1 keeps type 0x01 for attr
    public static final int shakeanimation = 0x7f01002f;
    public static final int slide_in_left = 0x7f010030;
    public static final int slide_in_right = 0x7f010031;
    public static final int slide_out_left = 0x7f010032;
    public static final int slide_out_right = 0x7f010033;
    public static final int zoom_enter = 0x7f010034;
    public static final int zoom_exit = 0x7f010035;
    public static final int zoom_in_anim = com.applock.smartlock.protector.lock.R.anim.zoom_in_anim; // aapt v1 keeps type 0x01 for attr
    /**
     * The last entry, 0x37 = 55; a new animation would take 0x7f010038 only if its name sorts
     * last.
     */
    public static final int zoom_out_anim = com.applock.smartlock.protector.lock.R.anim.zoom_out_anim; // aapt v1 keeps type 0x01 for attr

}
