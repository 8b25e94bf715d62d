/*
 * Maps each screen's layout name to a layout resource id, one public constant per layout, so
 * callers choose layouts by these names instead of reading R directly. Most constants point at the
 * resource of the same name. A few are remapped, so the constant's name and the resource's name
 * differ. The class only holds ids and cannot be instantiated.
 */
package app.drawables;

import com.applock.smartlock.protector.lock.R;

/**
 * Layout ids of the cleaner screens, read from the app's R class. Layouts whose name the locker
 * also uses live in a file with the suffix _clean; their root keeps the tag layout/<name>_0.
 */
public final class LayoutIds {

    public static final int activity_battery = R.layout.activity_battery;
    public static final int activity_battery_new = R.layout.activity_battery_new;
    public static final int activity_battery_optimize = R.layout.activity_battery_optimize;
    public static final int activity_clean_apk = R.layout.activity_clean_apk;
    public static final int activity_cpu_cooler = R.layout.activity_cpu_cooler;
    public static final int activity_cpu_kill = R.layout.activity_cpu_kill;
    /**
     * The name differs from the resource: a caller using this constant gets activity_home_clean,
     * not a layout named activity_home.
     */
    public static final int activity_home = R.layout.activity_home_clean;
    public static final int activity_info_user = R.layout.activity_info_user;
    public static final int activity_junk_big_file = R.layout.activity_junk_big_file;
    public static final int activity_live_charing = R.layout.activity_live_charing;
    public static final int activity_main_new = R.layout.activity_main_new;
    public static final int activity_main_test = R.layout.activity_main_test;
    public static final int activity_memory_clean = R.layout.activity_memory_clean;
    public static final int activity_new_app = R.layout.activity_new_app;
    public static final int activity_notify_list = R.layout.activity_notify_list;
    /**
     * Remapped like activity_home: this constant resolves to activity_policy_clean.
     */
    public static final int activity_policy = R.layout.activity_policy_clean;
    public static final int activity_rubbish_clean = R.layout.activity_rubbish_clean;
    public static final int activity_running_app = R.layout.activity_running_app;
    public static final int activity_setting_report = R.layout.activity_setting_report;
    /**
     * Remapped: this constant resolves to activity_splash_clean.
     */
    public static final int activity_splash = R.layout.activity_splash_clean;
    public static final int fragment_ads_native = R.layout.fragment_ads_native;
    public static final int fragment_battery = R.layout.fragment_battery;
    public static final int fragment_battery_home = R.layout.fragment_battery_home;
    public static final int fragment_big_file_remove_dialog = R.layout.fragment_big_file_remove_dialog;
    public static final int fragment_exit_dialog = R.layout.fragment_exit_dialog;
    /**
     * Remapped: fragment_home resolves to fragment_home_clean, while the other fragment constants
     * around it keep their resource's name.
     */
    public static final int fragment_home = R.layout.fragment_home_clean;
    public static final int fragment_loading_dialog = R.layout.fragment_loading_dialog;
    public static final int fragment_menu = R.layout.fragment_menu;
    /**
     * Remapped: fragment_menu_drawer resolves to fragment_menu_drawer_clean, while fragment_menu
     * above points at the resource of its own name.
     */
    public static final int fragment_menu_drawer = R.layout.fragment_menu_drawer_clean;
    public static final int fragment_speed = R.layout.fragment_speed;
    public static final int fragment_splash = R.layout.fragment_splash;
    /**
     * Remapped: item_menu_drawer resolves to item_menu_drawer_clean. item_menu_drawer_header below
     * keeps its own name, so the row and the header do not share the suffix.
     */
    public static final int item_menu_drawer = R.layout.item_menu_drawer_clean;
    public static final int item_menu_drawer_header = R.layout.item_menu_drawer_header;
    public static final int item_more_clean = R.layout.item_more_clean;
    public static final int layout_interactive_notificartion = R.layout.layout_interactive_notificartion;
    public static final int layout_interactive_notificartion_below = R.layout.layout_interactive_notificartion_below;
    public static final int layout_item_ads_vmb_cleaner = R.layout.layout_item_ads_vmb_cleaner;
    public static final int layout_item_ads_vmb_small = R.layout.layout_item_ads_vmb_small;
    public static final int layout_item_speed = R.layout.layout_item_speed;
    public static final int layout_notificartion = R.layout.layout_notificartion;
    public static final int listview_rubbish_groud = R.layout.listview_rubbish_groud;
    public static final int permission_activity = R.layout.permission_activity;

    /**
     * Private, so the class stays a holder of constants only.
     */
    private LayoutIds() {
    }
}
