/*
 * Maps string resource names to fixed int identifiers, one public static final field per string,
 * so code can refer to a resource by name instead of by raw number. Some fields are constant
 * expressions initialized where they are declared, and the rest are blank finals that get their
 * values in the static initializer at the end of the class. Callers read both kinds the same way,
 * but only the first kind is inlined into calling code by the Java compiler and can serve as a
 * switch case label. The class declares no methods, and across the whole class the values rise in
 * the same order as the field names sort, so no two fields share a value.
 */
package app.drawables;

/**
 * Generated file with constants for Resource files.
 */
public final class StringRes {
    /**
     * Blank final with no initializer: the compiler requires exactly one assignment to it in the
     * static block below, so removing that assignment or adding a second is a compile error. It is
     * not a constant expression, so another class reading abbrev_days gets the value at run time
     * once this class has initialized, and it cannot be a case label. The eight abbrev_ fields
     * hold consecutive values, 2131689472 through 2131689479.
     */
    public static final int abbrev_days;
    public static final int abbrev_days_and_hours;
    public static final int abbrev_days_and_minutes;
    public static final int abbrev_days_hours_and_minutes;
    public static final int abbrev_hours;
    public static final int abbrev_hours_and_minutes;
    public static final int abbrev_less_than_one_minute;
    public static final int abbrev_minutes;

    /**
     * Initialized with a literal at its declaration, so this is a compile-time constant: javac
     * copies 2131689480 into every class that reads it, and editing the number here changes
     * nothing for those callers until they are recompiled too. Fields of this kind are also valid
     * switch case labels, unlike the blank finals.
     */
    public static final int abc_action_bar_home_description = 2131689480;

    public static final int abc_action_bar_up_description = 2131689481;

    public static final int abc_action_menu_overflow_description = 2131689482;

    public static final int abc_action_mode_done = 2131689483;

    public static final int abc_activity_chooser_view_see_all = 2131689484;

    public static final int abc_activitychooserview_choose_application = 2131689485;

    public static final int abc_capital_off = 2131689486;

    public static final int abc_capital_on = 2131689487;

    public static final int abc_font_family_body_1_material = 2131689488;

    public static final int abc_font_family_body_2_material = 2131689489;

    public static final int abc_font_family_button_material = 2131689490;

    public static final int abc_font_family_caption_material = 2131689491;

    public static final int abc_font_family_display_1_material = 2131689492;

    public static final int abc_font_family_display_2_material = 2131689493;

    public static final int abc_font_family_display_3_material = 2131689494;

    public static final int abc_font_family_display_4_material = 2131689495;

    public static final int abc_font_family_headline_material = 2131689496;

    public static final int abc_font_family_menu_material = 2131689497;

    public static final int abc_font_family_subhead_material = 2131689498;

    public static final int abc_font_family_title_material = 2131689499;

    public static final int abc_menu_alt_shortcut_label = 2131689500;

    public static final int abc_menu_ctrl_shortcut_label = 2131689501;

    public static final int abc_menu_delete_shortcut_label = 2131689502;

    public static final int abc_menu_enter_shortcut_label = 2131689503;

    public static final int abc_menu_function_shortcut_label = 2131689504;

    public static final int abc_menu_meta_shortcut_label = 2131689505;

    public static final int abc_menu_shift_shortcut_label = 2131689506;

    public static final int abc_menu_space_shortcut_label = 2131689507;

    public static final int abc_menu_sym_shortcut_label = 2131689508;

    public static final int abc_prepend_shortcut_label = 2131689509;

    public static final int abc_search_hint = 2131689510;

    public static final int abc_searchview_description_clear = 2131689511;

    public static final int abc_searchview_description_query = 2131689512;

    public static final int abc_searchview_description_search = 2131689513;

    public static final int abc_searchview_description_submit = 2131689514;

    public static final int abc_searchview_description_voice = 2131689515;

    public static final int abc_shareactionprovider_share_with = 2131689516;

    public static final int abc_shareactionprovider_share_with_application = 2131689517;

    public static final int abc_toolbar_collapse_description = 2131689518;

    public static final int access_description = 2131689519;

    /**
     * Blank final set to 2131689522 in the static block; the value falls between
     * access_description (2131689519) and apk_remove (2131689523), which keeps values ascending by
     * name even though they are not consecutive.
     */
    public static final int alarm;

    public static final int apk_remove = 2131689523;

    public static final int app_name;

    public static final int appbar_scrolling_view_behavior = 2131689525;

    public static final int battery_optimize = 2131689526;

    public static final int battery_save = 2131689527;

    public static final int big_file;

    public static final int boost = 2131689529;

    public static final int bottom_sheet_behavior = 2131689530;

    /**
     * This is 2131689532 while bottom_sheet_behavior just above is 2131689530, and no field here
     * holds 2131689531, so deriving one identifier by adding an offset to another is not reliable
     * across the class.
     */
    public static final int character_counter_content_description = 2131689532;

    public static final int character_counter_pattern = 2131689533;

    public static final int clean_batter = 2131689534;

    public static final int clean_permission_msg;

    public static final int clean_rubbish_anim = 2131689536;

    public static final int clean_rubbish_no = 2131689537;

    /**
     * The six clean_rubbish_type fields run from 2131689538 to 2131689543 in step with their
     * digit, but type0 through type4 are blank finals and type5 is a constant. Code that treats
     * them as a sequence must look each one up by name, and a switch over them can only use type5
     * as a case label.
     */
    public static final int clean_rubbish_type0;

    public static final int clean_rubbish_type1;

    public static final int clean_rubbish_type2;

    public static final int clean_rubbish_type3;

    public static final int clean_rubbish_type4;

    public static final int clean_rubbish_type5 = 2131689543;

    public static final int clear_cache_m;

    public static final int common_google_play_services_enable_button = 2131689546;

    public static final int common_google_play_services_enable_text = 2131689547;

    public static final int common_google_play_services_enable_title = 2131689548;

    public static final int common_google_play_services_install_button = 2131689549;

    public static final int common_google_play_services_install_text = 2131689550;

    public static final int common_google_play_services_install_title = 2131689551;

    public static final int common_google_play_services_notification_channel_name = 2131689552;

    public static final int common_google_play_services_notification_ticker = 2131689553;

    public static final int common_google_play_services_unknown_issue = 2131689554;

    public static final int common_google_play_services_unsupported_text = 2131689555;

    public static final int common_google_play_services_update_button = 2131689556;

    public static final int common_google_play_services_update_text = 2131689557;

    public static final int common_google_play_services_update_title = 2131689558;

    public static final int common_google_play_services_updating_text = 2131689559;

    public static final int common_google_play_services_wear_update_text = 2131689560;

    public static final int common_open_on_phone = 2131689561;

    public static final int common_signin_button_text = 2131689562;

    public static final int common_signin_button_text_long = 2131689563;

    public static final int cooler = 2131689564;

    public static final int cpu_cooling_ = 2131689565;

    public static final int cpu_cooling_do = 2131689566;

    public static final int cpu_cooling_doing = 2131689567;

    public static final int cpu_cooling_done = 2131689568;

    public static final int cpu_cooling_has = 2131689569;

    public static final int cpu_cooling_temp_done = 2131689570;

    public static final int cput_temp_unit = 2131689571;

    public static final int data_not_found = 2131689572;

    /**
     * The day and days combinations form one block from 2131689573 (day) to 2131689590
     * (days_hours_and_minutes), and hour through hours_and_minutes later take 2131689610 to
     * 2131689615. Each singular and plural spelling has its own identifier, so the caller must
     * choose which one to look up.
     */
    public static final int day;

    public static final int day_and_hour;

    public static final int day_and_hours;

    public static final int day_and_minute;

    public static final int day_and_minutes;

    public static final int day_hour_and_minute;

    public static final int day_hour_and_minutes;

    public static final int day_hours_and_minute;

    public static final int day_hours_and_minutes;

    public static final int days;

    public static final int days_and_hour;

    public static final int days_and_hours;

    public static final int days_and_minute;

    public static final int days_and_minutes;

    public static final int days_hour_and_minute;

    public static final int days_hour_and_minutes;

    public static final int days_hours_and_minute;

    public static final int days_hours_and_minutes;

    /**
     * Blank final, while store_notification_channel_id further down is a compile-time constant;
     * both read the same from calling code, but only the latter is inlined by javac or accepted as
     * a case label.
     */
    public static final int default_notification_channel_id;

    public static final int dismiss;

    public static final int dismiss_now;

    public static final int done;

    public static final int fab_transformation_scrim_behavior = 2131689597;

    public static final int fab_transformation_sheet_behavior = 2131689598;

    public static final int fcm_fallback_notification_channel_label = 2131689599;

    public static final int hide_bottom_view_on_scroll_behavior = 2131689608;

    public static final int home = 2131689609;

    public static final int hour;

    public static final int hour_and_minute;

    public static final int hour_and_minutes;

    public static final int hours;

    public static final int hours_and_minute;

    public static final int hours_and_minutes;

    public static final int junk_files = 2131689617;

    public static final int junk_permission_msg;

    /**
     * The four key_ fields take consecutive values 2131689619 to 2131689622 and, like the other
     * blank finals, carry these values only once the static block has run.
     */
    public static final int key_first_day_of_week;

    public static final int key_notify_me_of_upcoming_alarms;

    public static final int key_silence_after;

    public static final int key_snooze_duration;

    public static final int label_battery_optimize = 2131689624;

    public static final int label_optimize = 2131689632;

    /**
     * less_than_one_minute (2131689637) and abbrev_less_than_one_minute (2131689478) are separate
     * identifiers, so picking one of them does not select the other.
     */
    public static final int less_than_one_minute;

    public static final int loading = 2131689639;

    public static final int memeory_title = 2131689654;

    public static final int memory_clean_nopermission1 = 2131689655;

    public static final int memory_clean_nopermission2 = 2131689656;

    public static final int memory_click_more = 2131689657;

    public static final int memory_dialog_centerstr = 2131689658;

    public static final int memory_dialog_next = 2131689659;

    public static final int memory_dialog_title = 2131689660;

    public static final int memory_fast_statues;

    public static final int memory_group_running;

    public static final int memory_selected;

    public static final int memory_speeding;

    public static final int memory_too_fast = 2131689665;

    public static final int memory_window_hint_step1 = 2131689666;

    public static final int minute;

    public static final int minutes;

    public static final int missed_alarm = 2131689673;

    public static final int msg_no_data = 2131689674;

    public static final int msg_retry = 2131689675;

    public static final int mtrl_chip_close_icon_content_description = 2131689676;

    /**
     * The close and open fields take the adjacent values 2131689677 and 2131689678, both assigned
     * in the static block.
     */
    public static final int navigation_drawer_close;

    public static final int navigation_drawer_open;

    public static final int necessary_apps = 2131689679;

    public static final int noti_message = 2131689680;

    public static final int notification_waiting = 2131689681;

    public static final int notify = 2131689682;

    public static final int notify_text;

    public static final int notify_title;

    public static final int password_toggle_content_description = 2131689688;

    public static final int path_password_eye = 2131689690;

    public static final int path_password_eye_mask_strike_through = 2131689691;

    public static final int path_password_eye_mask_visible = 2131689692;

    public static final int path_password_strike_through = 2131689693;

    public static final int permission_request_explanation = 2131689694;

    public static final int rubbish_title = 2131689697;

    public static final int s1 = 2131689698;

    public static final int s2 = 2131689699;

    public static final int s3 = 2131689700;

    public static final int s4 = 2131689701;

    public static final int s5 = 2131689702;

    public static final int s6 = 2131689703;

    public static final int s7 = 2131689704;

    public static final int save_power = 2131689705;

    public static final int scanning_app;

    public static final int scanning_device;

    public static final int scanning_others;

    public static final int search_menu_title = 2131689709;

    public static final int snooze;

    public static final int status_bar_notification_info_overflow = 2131689711;

    public static final int store_notification_channel_id = 2131689712;

    public static final int str_cancel = 2131689713;

    public static final int str_clean;

    public static final int str_continue = 2131689715;

    public static final int str_install;

    public static final int str_notinstall;

    public static final int str_ram = 2131689718;

    public static final int str_sure = 2131689719;

    public static final int text_please_wait = 2131689721;

    public static final int text_recommend = 2131689724;

    public static final int time_left = 2131689727;

    public static final int title_antivirus = 2131689728;

    public static final int title_batter_app_select;

    public static final int title_cpu_cooler = 2131689730;

    public static final int title_menu_charging_report = 2131689731;

    public static final int title_menu_more_app;

    public static final int title_menu_policy_app;

    public static final int title_menu_rate;

    public static final int title_menu_setting_charging_report = 2131689735;

    public static final int title_menu_share;

    public static final int title_silence_after = 2131689737;

    public static final int title_snooze_duration = 2131689738;

    public static final int title_snoozing_until;

    public static final int txt_select_share_app;

    public static final int txt_share_app;

    public static final int upcoming_alarm;

    /**
     * At 2131689743 this is the largest value in the class, still below Integer.MAX_VALUE
     * (2147483647), so every identifier here fits in a positive int.
     */
    public static final int upcoming_alarm_dismissed = 2131689743;

    static {
        // Runs once, when the class is initialized, and gives each blank final its only
        // assignment. Constant fields declared with literals already hold their values before this
        // block starts, as the language does for constant variables, so the order of lines here
        // only affects the blank finals. Any read of a blank final before its assignment, such as
        // one from a static initializer placed earlier in the class, yields 0.
        abbrev_days = 2131689472;
        abbrev_days_and_hours = 2131689473;
        abbrev_days_and_minutes = 2131689474;
        abbrev_days_hours_and_minutes = 2131689475;
        abbrev_hours = 2131689476;
        abbrev_hours_and_minutes = 2131689477;
        abbrev_less_than_one_minute = 2131689478;
        abbrev_minutes = 2131689479;
        alarm = 2131689522;
        app_name = 2131689524;
        big_file = 2131689528;
        clean_permission_msg = 2131689535;
        clean_rubbish_type0 = 2131689538;
        clean_rubbish_type1 = 2131689539;
        clean_rubbish_type2 = 2131689540;
        clean_rubbish_type3 = 2131689541;
        clean_rubbish_type4 = 2131689542;
        clear_cache_m = 2131689544;
        day = 2131689573;
        day_and_hour = 2131689574;
        day_and_hours = 2131689575;
        day_and_minute = 2131689576;
        day_and_minutes = 2131689577;
        day_hour_and_minute = 2131689578;
        day_hour_and_minutes = 2131689579;
        day_hours_and_minute = 2131689580;
        day_hours_and_minutes = 2131689581;
        days = 2131689582;
        days_and_hour = 2131689583;
        days_and_hours = 2131689584;
        days_and_minute = 2131689585;
        days_and_minutes = 2131689586;
        days_hour_and_minute = 2131689587;
        days_hour_and_minutes = 2131689588;
        days_hours_and_minute = 2131689589;
        days_hours_and_minutes = 2131689590;
        // Assigned 2131689591, directly after days_hours_and_minutes at 2131689590, which keeps
        // the name order of the values intact.
        default_notification_channel_id = 2131689591;
        dismiss = 2131689594;
        dismiss_now = 2131689595;
        done = 2131689596;
        hour = 2131689610;
        hour_and_minute = 2131689611;
        hour_and_minutes = 2131689612;
        hours = 2131689613;
        hours_and_minute = 2131689614;
        hours_and_minutes = 2131689615;
        junk_permission_msg = 2131689618;
        key_first_day_of_week = 2131689619;
        key_notify_me_of_upcoming_alarms = 2131689620;
        key_silence_after = 2131689621;
        key_snooze_duration = 2131689622;
        // Assigned 2131689637 here even though abbrev_less_than_one_minute got 2131689478 near the
        // top of the block, because values follow the sorted field names and not the order of the
        // assignments.
        less_than_one_minute = 2131689637;
        memory_fast_statues = 2131689661;
        memory_group_running = 2131689662;
        memory_selected = 2131689663;
        memory_speeding = 2131689664;
        minute = 2131689671;
        minutes = 2131689672;
        navigation_drawer_close = 2131689677;
        navigation_drawer_open = 2131689678;
        notify_text = 2131689683;
        notify_title = 2131689684;
        scanning_app = 2131689706;
        scanning_device = 2131689707;
        scanning_others = 2131689708;
        snooze = 2131689710;
        // The str_ fields alternate between kinds: str_clean, str_install and str_notinstall are
        // set in this block while str_cancel, str_continue, str_ram and str_sure are constants,
        // yet all seven values rise from 2131689713 to 2131689719.
        str_clean = 2131689714;
        str_install = 2131689716;
        str_notinstall = 2131689717;
        title_batter_app_select = 2131689729;
        title_menu_more_app = 2131689732;
        title_menu_policy_app = 2131689733;
        title_menu_rate = 2131689734;
        title_menu_share = 2131689736;
        title_snoozing_until = 2131689739;
        txt_select_share_app = 2131689740;
        txt_share_app = 2131689741;
        // Final line of the block's 78 assignments; when it completes, class initialization is
        // finished and every field holds the value that calling code will see from then on.
        upcoming_alarm = 2131689742;
    }
}
