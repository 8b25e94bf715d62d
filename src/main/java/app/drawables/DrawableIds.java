/*
 * Holds named int constants, all public static final, with no methods, so callers only read values
 * from it. Most constants get their value where they are declared, while a smaller set is declared
 * blank and assigned in the static block at the end of the class. Taken in declaration order, the
 * values rise from 2131230727 to 2131231128 with some numbers skipped, and the blank constants
 * fill gaps that their neighbours leave. The two kinds behave differently in Java: initialized
 * ones are compile-time constants, blank ones are not, which changes inlining, switch use and when
 * reading them initializes the class.
 */
package app.drawables;

/**
 * Declared final, so it cannot be subclassed. Because it declares no constructor, Java supplies a
 * public no-argument one, but an instance would hold no state, since every field is static.
 */
public final class DrawableIds {

    /**
     * Lowest value in the table. Each constant below is one higher than the one above it unless a
     * gap is noted. A constant initialized in its declaration is a compile-time constant, so javac
     * copies the literal into every class that reads it. Changing a number here does not reach
     * those callers until they are recompiled as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    /**
     * The one-step run is unbroken from 2131230727 on the first field down to 2131230820 on
     * back_main_button, counting the two blank fields just above that one. 90 steps of one take
     * 2131230727 to 2131230817 on back_click_black.
     */
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    public static final int abc_vector_test = 2131230810;
    public static final int animated_check = 2131230811;
    public static final int animation = 2131230812;
    public static final int animation02_01_bg = 2131230813;
    public static final int app_lock_round_continue_button = 2131230814;
    public static final int avd_hide_password = 2131230815;
    public static final int avd_show_password = 2131230816;
    public static final int back_click_black = 2131230817;
    /**
     * Blank final: it has no initializer, so the static block sets it to 2131230818. Together with
     * back_coner_white at 2131230819, it fills the slot between back_click_black (2131230817) and
     * back_main_button (2131230820). A blank final is not a compile-time constant, so it cannot be
     * a switch case label or an annotation element value, and reading it from another class
     * triggers initialization of this class.
     */
    public static final int back_coner_grey;
    public static final int back_coner_white;
    public static final int back_main_button = 2131230820;
    /**
     * The sequence jumps here from 2131230820 to 2131230822. No field in this class, initialized
     * or blank, holds 2131230821, so a search of this table for that number finds nothing.
     */
    public static final int background_interact_noti = 2131230822;
    public static final int bg = 2131230823;
    /**
     * Another skip: bg is 2131230823 and this is 2131230825, and 2131230824 belongs to no field
     * here.
     */
    public static final int bg_app_main = 2131230825;
    /**
     * Set to 2131230829 in the static block, which places it between bg_app_main (2131230825) and
     * bg_button_batter_home (2131230830). No field holds 2131230826 to 2131230828.
     */
    public static final int bg_button_app;
    public static final int bg_button_batter_home = 2131230830;
    public static final int bg_button_notidy = 2131230831;
    public static final int bg_button_rate_app = 2131230832;
    public static final int bg_button_rate_app_nomarl = 2131230833;
    public static final int bg_button_rate_app_press = 2131230834;
    /**
     * 2131230835 is skipped between bg_button_rate_app_press (2131230834) and this value,
     * 2131230836. Likewise 2131230839 is skipped before bg_dialog_exit_app and 2131230841 before
     * bg_info.
     */
    public static final int bg_click_item_menu = 2131230836;
    public static final int bg_click_item_menu_nomarl = 2131230837;
    public static final int bg_click_item_menu_press = 2131230838;
    public static final int bg_dialog_exit_app = 2131230840;
    public static final int bg_info = 2131230842;
    /**
     * Assigned 2131230845 in the static block, between bg_info (2131230842) and
     * bg_selector_button_dialog (2131230848). 2131230843, 2131230844, 2131230846 and 2131230847
     * belong to no field.
     */
    public static final int bg_load_info;
    public static final int bg_selector_button_dialog = 2131230848;
    public static final int bg_tras_white = 2131230849;
    /**
     * This field and the next are set to 2131230850 and 2131230851, which exactly fill the space
     * between bg_tras_white (2131230849) and boost_img_rocket (2131230852). The run therefore
     * stays contiguous even though two of its members are blank.
     */
    public static final int boost_image_loading;
    public static final int boost_img_bling_star;
    public static final int boost_img_rocket = 2131230852;
    public static final int boost_main_image_up_boost_bg = 2131230853;
    public static final int button_retry_connect = 2131230854;
    public static final int button_retry_connect_normal = 2131230855;
    public static final int button_retry_connect_pressed = 2131230856;
    public static final int check_mark = 2131230857;
    public static final int checkbox_checked = 2131230858;
    public static final int checkbox_partialchecked = 2131230859;
    public static final int checkbox_unchecked = 2131230860;
    /**
     * 2131230861 is skipped: checkbox_unchecked is 2131230860 and this is 2131230862.
     */
    public static final int circle_shape = 2131230862;
    public static final int clean_boost_background = 2131230863;
    public static final int clean_notify_result_ok = 2131230864;
    /**
     * Blank and initialized constants interleave here. The static block gives this field
     * 2131230865 and the two blanks after clean_rubbish_icon 2131230867 and 2131230868, so
     * 2131230864 to 2131230869 reads without a gap in declaration order.
     */
    public static final int clean_rubbish_bigfile;
    public static final int clean_rubbish_icon = 2131230866;
    public static final int clean_rubbish_memory;
    public static final int clean_rubbish_residual;
    public static final int clean_top_banner = 2131230869;
    public static final int common_full_open_on_phone = 2131230870;
    public static final int common_google_signin_btn_icon_dark = 2131230871;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230872;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230873;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230874;
    public static final int common_google_signin_btn_icon_disabled = 2131230875;
    public static final int common_google_signin_btn_icon_light = 2131230876;
    public static final int common_google_signin_btn_icon_light_focused = 2131230877;
    public static final int common_google_signin_btn_icon_light_normal = 2131230878;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230879;
    public static final int common_google_signin_btn_text_dark = 2131230880;
    public static final int common_google_signin_btn_text_dark_focused = 2131230881;
    public static final int common_google_signin_btn_text_dark_normal = 2131230882;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230883;
    public static final int common_google_signin_btn_text_disabled = 2131230884;
    public static final int common_google_signin_btn_text_light = 2131230885;
    public static final int common_google_signin_btn_text_light_focused = 2131230886;
    public static final int common_google_signin_btn_text_light_normal = 2131230887;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230888;
    public static final int cpu_chip = 2131230889;
    public static final int design_bottom_navigation_item_background = 2131230890;
    public static final int design_fab_background = 2131230891;
    public static final int design_ic_visibility = 2131230892;
    public static final int design_ic_visibility_off = 2131230893;
    public static final int design_password_eye = 2131230894;
    public static final int design_snackbar_background = 2131230895;
    public static final int dialg_back_pass_shade = 2131230896;
    public static final int dialog_coner_back = 2131230897;
    /**
     * This field and the five file_type_ fields are blank and receive 2131230898 to 2131230903 in
     * order from the static block, following dialog_coner_back at 2131230897. The next initialized
     * value, gnt_bb, is 2131230907, so 2131230904 to 2131230906 are unused in this class.
     */
    public static final int fall_apps_stry;
    public static final int file_type_apk;
    public static final int file_type_mv;
    public static final int file_type_other;
    public static final int file_type_txt;
    public static final int file_type_zip;
    public static final int gnt_bb = 2131230907;
    public static final int gnt_button = 2131230908;
    public static final int gnt_rounded_corners_shape = 2131230909;
    public static final int googleg_disabled_color_18 = 2131230910;
    public static final int googleg_standard_color_18 = 2131230911;
    public static final int hand = 2131230912;
    public static final int home_listitem_big_cloud_bg = 2131230913;
    /**
     * Values follow declaration order, not the number in the name. For example, ic_100_pin is
     * 2131230915, one below ic_10_pin at 2131230916, and ic_day_pin further down is 2131230951.
     */
    public static final int ic_0_pin = 2131230914;
    public static final int ic_100_pin = 2131230915;
    public static final int ic_10_pin = 2131230916;
    public static final int ic_20_pin = 2131230917;
    public static final int ic_30_pin = 2131230918;
    public static final int ic_40_pin = 2131230919;
    public static final int ic_50_pin = 2131230920;
    public static final int ic_60_pin = 2131230921;
    public static final int ic_70_pin = 2131230922;
    public static final int ic_80_pin = 2131230923;
    public static final int ic_90_pin = 2131230924;
    public static final int ic_ad_cacge = 2131230925;
    /**
     * Set to 2131230926 in the static block, between ic_ad_cacge (2131230925) and ic_antivirus
     * (2131230927). ic_app_cache below fills 2131230928 the same way.
     */
    public static final int ic_alarm_24dp;
    public static final int ic_antivirus = 2131230927;
    public static final int ic_app_cache;
    public static final int ic_arrow_down = 2131230929;
    public static final int ic_arrow_up = 2131230930;
    public static final int ic_back = 2131230931;
    /**
     * 2131230932 is skipped: ic_back is 2131230931 and this is 2131230933.
     */
    public static final int ic_battery = 2131230933;
    public static final int ic_battery_charged = 2131230934;
    public static final int ic_bg_test = 2131230935;
    public static final int ic_big_file;
    public static final int ic_big_file_new = 2131230937;
    /**
     * ic_big_file_new is 2131230937 and this is 2131230941, so 2131230938 to 2131230940 are held
     * by no field.
     */
    public static final int ic_charging_status = 2131230941;
    public static final int ic_charging_time = 2131230942;
    /**
     * Both checkbox fields are blank and take 2131230943 and 2131230944, directly before
     * ic_clean_progess_animation at 2131230945.
     */
    public static final int ic_check_box;
    public static final int ic_check_box_unselect;
    public static final int ic_clean_progess_animation = 2131230945;
    public static final int ic_clean_title = 2131230946;
    public static final int ic_continue = 2131230947;
    public static final int ic_cool_down_circuit_board;
    public static final int ic_cooler_test_scan = 2131230949;
    public static final int ic_cpu_icon = 2131230950;
    public static final int ic_day_pin = 2131230951;
    public static final int ic_des_info = 2131230952;
    public static final int ic_dismiss_alarm_24dp;
    public static final int ic_done = 2131230954;
    /**
     * The static block assigns 2131230956. ic_done above is 2131230954 and ic_free_memory below is
     * 2131230959, so 2131230955, 2131230957 and 2131230958 are unused.
     */
    public static final int ic_fan;
    public static final int ic_free_memory = 2131230959;
    public static final int ic_hand = 2131230960;
    public static final int ic_hand_rate = 2131230961;
    public static final int ic_header_home = 2131230962;
    public static final int ic_icon_splash = 2131230963;
    public static final int ic_inner_around = 2131230964;
    /**
     * The two launcher fields are blank and set to 2131230965 and 2131230968. ic_inner_around is
     * 2131230964 and ic_loading is 2131230969, so 2131230966 and 2131230967 fall between the pair
     * with no field.
     */
    public static final int ic_launcher;
    public static final int ic_launcher_small;
    public static final int ic_loading = 2131230969;
    public static final int ic_loading_around = 2131230970;
    public static final int ic_loading_item = 2131230971;
    public static final int ic_lock_app = 2131230972;
    /**
     * Assigned 2131230981, after the widest gap so far: ic_lock_app is 2131230972, so 2131230973
     * to 2131230980 are unused. 2131230982 is also skipped before ic_menu at 2131230983.
     */
    public static final int ic_log_file;
    public static final int ic_menu = 2131230983;
    public static final int ic_menu_battery = 2131230984;
    /**
     * 2131230985 is skipped between ic_menu_battery (2131230984) and this value, 2131230986.
     */
    public static final int ic_menu_cpu = 2131230986;
    public static final int ic_menu_home_boots = 2131230987;
    public static final int ic_menu_home_cpu = 2131230988;
    public static final int ic_menu_home_junk = 2131230989;
    public static final int ic_menu_home_pin = 2131230990;
    public static final int ic_menu_junk_file = 2131230991;
    public static final int ic_menu_phone_boost = 2131230992;
    /**
     * The five ic_more fields are blank and take 2131230994 to 2131230998 in declaration order.
     * ic_menu_phone_boost is 2131230992, so 2131230993 is unused.
     */
    public static final int ic_more;
    public static final int ic_more_bin;
    public static final int ic_more_boost;
    public static final int ic_more_cpu;
    public static final int ic_more_junk;
    public static final int ic_mtrl_chip_checked_black = 2131230999;
    public static final int ic_mtrl_chip_checked_circle = 2131231000;
    public static final int ic_mtrl_chip_close_circle = 2131231001;
    /**
     * ic_mtrl_chip_close_circle is 2131231001 and this is 2131231003, leaving 2131231002 without a
     * field.
     */
    public static final int ic_noti_battery_saver = 2131231003;
    public static final int ic_noti_cpu = 2131231004;
    public static final int ic_noti_icon = 2131231005;
    public static final int ic_noti_junk_clean = 2131231006;
    /**
     * The four blank fields from here to ic_notify_junk_file get 2131231007 to 2131231010. An
     * initialized field, 2131231011, follows, then another blank at 2131231012. Java allows mixing
     * the two kinds freely, and the order of statements in the static block does not change any
     * value.
     */
    public static final int ic_notification_small;
    public static final int ic_notify_battery_saver;
    public static final int ic_notify_cooler;
    public static final int ic_notify_junk_file;
    public static final int ic_notify_phone_boost = 2131231011;
    public static final int ic_notify_phoneboost;
    /**
     * Set to 2131231014 in the static block. 2131231013 is unused, and ic_obsolete_apk continues
     * at 2131231015.
     */
    public static final int ic_obs_apk;
    public static final int ic_obsolete_apk = 2131231015;
    public static final int ic_outer_around = 2131231016;
    /**
     * ic_outer_around is 2131231016 and this is 2131231022, so 2131231017 to 2131231021 are held
     * by no field.
     */
    public static final int ic_power = 2131231022;
    /**
     * The static block assigns 2131231023 here and 2131231025 to ic_rate_app. 2131231024 is
     * unused, as is 2131231027 between ic_red_progess (2131231026) and ic_rocket_demo
     * (2131231028).
     */
    public static final int ic_provacy;
    public static final int ic_rate_app;
    public static final int ic_red_progess = 2131231026;
    public static final int ic_rocket_demo = 2131231028;
    public static final int ic_rocket_demo_app = 2131231029;
    public static final int ic_scan_test;
    public static final int ic_setting = 2131231031;
    public static final int ic_share;
    public static final int ic_snooze_24dp;
    public static final int ic_snowflake = 2131231034;
    /**
     * Set to 2131231036. ic_snowflake is 2131231034, so 2131231035 is unused, and ic_temp_file
     * takes 2131231037.
     */
    public static final int ic_system_cache;
    public static final int ic_temp_file;
    public static final int ic_test_one = 2131231038;
    public static final int ic_test_quay = 2131231039;
    public static final int ic_text_spash = 2131231040;
    public static final int ic_than_pin = 2131231041;
    public static final int ic_tick_doen_junk = 2131231042;
    public static final int ic_time_overcharged = 2131231043;
    public static final int ic_title_menu_drawer = 2131231044;
    /**
     * Assigned 2131231048 in the static block. ic_title_menu_drawer is 2131231044, so 2131231045
     * to 2131231047 are unused.
     */
    public static final int icon;
    public static final int icon_home_header_junk_files = 2131231049;
    public static final int icon_lock = 2131231050;
    public static final int icon_logo_splash = 2131231051;
    public static final int icon_memory_speed_btn = 2131231052;
    public static final int icon_return_white;
    public static final int icon_temp_done = 2131231054;
    public static final int id = 2131231055;
    public static final int img_empty_battery_horisontal = 2131231056;
    /**
     * Set to 2131231057, which sits between img_empty_battery_horisontal (2131231056) and
     * junk_group_arrow_up (2131231058).
     */
    public static final int img_empty_battery_vertical;
    public static final int junk_group_arrow_up = 2131231058;
    /**
     * junk_group_arrow_up is 2131231058 and this is 2131231061, so 2131231059 and 2131231060 have
     * no field.
     */
    public static final int main_cache = 2131231061;
    public static final int main_rubbish = 2131231062;
    public static final int memory_selector = 2131231063;
    public static final int middle = 2131231064;
    public static final int mtrl_snackbar_background = 2131231065;
    public static final int mtrl_tabs_default_indicator = 2131231066;
    public static final int my_progress_indeterminate = 2131231067;
    public static final int native_large_button_color = 2131231068;
    public static final int native_med_button_color = 2131231069;
    public static final int navigation_empty_icon = 2131231070;
    public static final int notification_action_background = 2131231071;
    public static final int notification_bg = 2131231072;
    public static final int notification_bg_low = 2131231073;
    public static final int notification_bg_low_normal = 2131231074;
    public static final int notification_bg_low_pressed = 2131231075;
    public static final int notification_bg_normal = 2131231076;
    public static final int notification_bg_normal_pressed = 2131231077;
    public static final int notification_icon_background = 2131231078;
    public static final int notification_template_icon_bg = 2131231079;
    public static final int notification_template_icon_low_bg = 2131231080;
    public static final int notification_tile_bg = 2131231081;
    /**
     * These three blanks receive 2131231082 to 2131231084, after notification_tile_bg at
     * 2131231081. notify_temperature and ok, further down, get 2131231086 and 2131231087 around
     * the initialized 2131231085.
     */
    public static final int notify_battery;
    public static final int notify_boost;
    public static final int notify_junk_file;
    public static final int notify_panel_notification_icon_bg = 2131231085;
    public static final int notify_temperature;
    public static final int ok;
    public static final int permission_applock_ss = 2131231088;
    public static final int phone = 2131231089;
    public static final int progress_bar_background = 2131231090;
    public static final int progress_bar_battery_animation = 2131231091;
    public static final int progress_bar_circle = 2131231092;
    public static final int progress_bar_clean_animation = 2131231093;
    public static final int progress_bar_cpu_animation = 2131231094;
    public static final int ripple_royal_2_green_round_rect_4dp = 2131231095;
    public static final int ripple_royal_2_sky_blue_round_rect_4dp = 2131231096;
    public static final int ripple_royal_2_sky_blue_round_rect_8dp = 2131231097;
    public static final int ripple_royal_2_sky_theme_round_rect_4dp = 2131231098;
    public static final int round_bg_blue = 2131231099;
    public static final int round_bg_button_cancel = 2131231100;
    public static final int round_bg_button_clean = 2131231101;
    public static final int round_bg_white = 2131231102;
    /**
     * Last blank in declaration order, set to 2131231103 between round_bg_white (2131231102) and
     * rubbish_apk (2131231104).
     */
    public static final int row_ball;
    public static final int rubbish_apk = 2131231104;
    public static final int rubbish_cache = 2131231105;
    public static final int rubbish_file = 2131231106;
    public static final int rubbish_log = 2131231107;
    public static final int rubbish_time = 2131231108;
    public static final int scan_line = 2131231109;
    public static final int scan_phone = 2131231110;
    public static final int scanner = 2131231111;
    public static final int shape_green_round_rect_4dp = 2131231112;
    public static final int shape_royal_blue_round_rect_4dp = 2131231113;
    public static final int shape_royal_blue_round_rect_8dp = 2131231114;
    public static final int shape_royal_green_round_rect_4dp = 2131231115;
    public static final int shape_royal_theme_round_rect_4dp = 2131231116;
    public static final int shape_sky_blue_round_rect_4dp = 2131231117;
    public static final int shape_sky_blue_round_rect_8dp = 2131231118;
    public static final int shape_sky_theme_round_rect_4dp = 2131231119;
    public static final int shape_sky_theme_round_rect_4dp_press = 2131231120;
    /**
     * 2131231121 is skipped: shape_sky_theme_round_rect_4dp_press is 2131231120 and this is
     * 2131231122.
     */
    public static final int snowflake = 2131231122;
    public static final int snowflake1 = 2131231123;
    public static final int test_pin = 2131231124;
    public static final int thermometer = 2131231125;
    public static final int tooltip_frame_dark = 2131231126;
    public static final int tooltip_frame_light = 2131231127;
    /**
     * Highest value in the table. From 2131230727 up to here the table spans 402 consecutive
     * numbers, a subset of which are held by fields. Every value is a positive int, well below
     * Integer.MAX_VALUE (2147483647).
     */
    public static final int white_ring_img = 2131231128;

    static {
        // The static block runs once, when the class is initialized. The initialized constants
        // above are already set by then because they are constant variables. Each blank final
        // declared above must be assigned exactly once here; leaving one out or assigning one
        // twice is a compile error. The statements follow declaration order, which Java does not
        // require.
        back_coner_grey = 2131230818;
        back_coner_white = 2131230819;
        bg_button_app = 2131230829;
        bg_load_info = 2131230845;
        boost_image_loading = 2131230850;
        boost_img_bling_star = 2131230851;
        clean_rubbish_bigfile = 2131230865;
        clean_rubbish_memory = 2131230867;
        clean_rubbish_residual = 2131230868;
        fall_apps_stry = 2131230898;
        file_type_apk = 2131230899;
        file_type_mv = 2131230900;
        file_type_other = 2131230901;
        file_type_txt = 2131230902;
        file_type_zip = 2131230903;
        ic_alarm_24dp = 2131230926;
        ic_app_cache = 2131230928;
        ic_big_file = 2131230936;
        ic_check_box = 2131230943;
        ic_check_box_unselect = 2131230944;
        ic_cool_down_circuit_board = 2131230948;
        ic_dismiss_alarm_24dp = 2131230953;
        ic_fan = 2131230956;
        // The launcher pair is 2131230965 and 2131230968, not consecutive, because two numbers
        // between them belong to no field.
        ic_launcher = 2131230965;
        ic_launcher_small = 2131230968;
        ic_log_file = 2131230981;
        ic_more = 2131230994;
        ic_more_bin = 2131230995;
        ic_more_boost = 2131230996;
        ic_more_cpu = 2131230997;
        ic_more_junk = 2131230998;
        ic_notification_small = 2131231007;
        ic_notify_battery_saver = 2131231008;
        ic_notify_cooler = 2131231009;
        ic_notify_junk_file = 2131231010;
        ic_notify_phoneboost = 2131231012;
        ic_obs_apk = 2131231014;
        ic_provacy = 2131231023;
        ic_rate_app = 2131231025;
        ic_scan_test = 2131231030;
        ic_share = 2131231032;
        ic_snooze_24dp = 2131231033;
        ic_system_cache = 2131231036;
        ic_temp_file = 2131231037;
        icon = 2131231048;
        icon_return_white = 2131231053;
        img_empty_battery_vertical = 2131231057;
        notify_battery = 2131231082;
        notify_boost = 2131231083;
        notify_junk_file = 2131231084;
        notify_temperature = 2131231086;
        // The last three assignments, 2131231087 and 2131231103, complete the blank fields. Any
        // new blank final added above needs a matching assignment in this block, or the class will
        // not compile.
        ok = 2131231087;
        row_ball = 2131231103;
    }
}
