/*
 * Resolves a layout resource id and its inflated root view to the generated data binding object
 * for that layout. A static SparseIntArray translates each known layout id from LayoutIds into a
 * local key from 1 to 34. getDataBinder switches on that key, compares the root view's tag with
 * the exact string expected for the layout, and constructs the matching binding class. Layouts
 * missing from the table produce null rather than an error, while a known layout whose tag is
 * missing or different throws. collectDependencies names two further mappers that sit beside this
 * one.
 */
package app.drawables;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ScanLayoutBindingImpl;
import app.databinding2.SingleLayoutBindingImpl;
import app.databinding2.WebViewBindingImpl;
import app.databinding2.IconListBindingImpl;
import app.databinding2.JunkScanBindingImpl;
import app.databinding2.MemoryInfoBindingImpl;
import app.databinding2.BoostBindingImpl;
import app.databinding2.LoadingBindingImpl;
import app.drawables.databinding.ActivitySettingReportBindingImpl;
import app.drawables.databinding.ItemMenuDrawerBindingImpl;
import app.drawables.databinding.ActivityCpuKillBindingImpl;
import app.drawables.databinding.ActivitySplashBindingImpl;
import app.drawables.databinding.ItemMenuDrawerHeaderBindingImpl;
import app.drawables.databinding.ActivityHomeBindingImpl;
import app.drawables.databinding.FragmentAdsNativeBindingImpl;
import app.drawables.databinding.ItemMoreCleanBindingImpl;
import app.databinding2.SquareLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding class names built here do not follow the layout names, and the pairing lives only in
 * the switch of getDataBinder. Replacing a binding class means editing its case. Adding a layout
 * means a new key constant, a table entry and a case.
 */
public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Keys start at 1 rather than 0 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder treats 0 as a layout this mapper does not know.
     */
    private static final int LAYOUT_ACTIVITYBATTERY = 1;

    private static final int LAYOUT_ACTIVITYBATTERYNEW = 2;

    private static final int LAYOUT_ACTIVITYBATTERYOPTIMIZE = 3;

    private static final int LAYOUT_ACTIVITYCLEANAPK = 4;

    private static final int LAYOUT_ACTIVITYCPUCOOLER = 5;

    private static final int LAYOUT_ACTIVITYCPUKILL = 6;

    private static final int LAYOUT_ACTIVITYHOME = 7;

    private static final int LAYOUT_ACTIVITYINFOUSER = 8;

    private static final int LAYOUT_ACTIVITYJUNKBIGFILE = 9;

    private static final int LAYOUT_ACTIVITYLIVECHARING = 10;

    private static final int LAYOUT_ACTIVITYMAINNEW = 11;

    private static final int LAYOUT_ACTIVITYMAINTEST = 12;

    private static final int LAYOUT_ACTIVITYMEMORYCLEAN = 13;

    private static final int LAYOUT_ACTIVITYNOTIFYLIST = 14;

    private static final int LAYOUT_ACTIVITYPOLICY = 15;

    private static final int LAYOUT_ACTIVITYRUBBISHCLEAN = 16;

    private static final int LAYOUT_ACTIVITYRUNNINGAPP = 17;

    private static final int LAYOUT_ACTIVITYSETTINGREPORT = 18;

    private static final int LAYOUT_ACTIVITYSPLASH = 19;

    private static final int LAYOUT_FRAGMENTADSNATIVE = 20;

    private static final int LAYOUT_FRAGMENTBATTERY = 21;

    private static final int LAYOUT_FRAGMENTBATTERYHOME = 22;

    private static final int LAYOUT_FRAGMENTBIGFILEREMOVEDIALOG = 23;

    private static final int LAYOUT_FRAGMENTEXITDIALOG = 24;

    private static final int LAYOUT_FRAGMENTHOME = 25;

    private static final int LAYOUT_FRAGMENTLOADINGDIALOG = 26;

    private static final int LAYOUT_FRAGMENTMENU = 27;

    private static final int LAYOUT_FRAGMENTMENUDRAWER = 28;

    private static final int LAYOUT_FRAGMENTSPEED = 29;

    private static final int LAYOUT_FRAGMENTSPLASH = 30;

    private static final int LAYOUT_ITEMMENUDRAWER = 31;

    private static final int LAYOUT_ITEMMENUDRAWERHEADER = 32;

    private static final int LAYOUT_ITEMMORECLEAN = 33;

    /**
     * This is the highest key. Keys run without gaps from 1 to 34, one per layout, and each must
     * be unique, or two layouts would reach the same case.
     */
    private static final int LAYOUT_LAYOUTITEMSPEED = 34;

    /**
     * The initial capacity of 34 equals the number of put calls in the static block, so filling
     * the table does not need to grow it.
     */
    private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(34);

    static {
        // The table is filled once when the class is initialised and is only read afterwards. Each
        // put pairs a layout resource id with its key, so a repeated resource id would overwrite
        // the earlier key.
        layoutIds.put(app.drawables.LayoutIds.activity_battery, LAYOUT_ACTIVITYBATTERY);
        layoutIds.put(app.drawables.LayoutIds.activity_battery_new, LAYOUT_ACTIVITYBATTERYNEW);
        layoutIds.put(app.drawables.LayoutIds.activity_battery_optimize, LAYOUT_ACTIVITYBATTERYOPTIMIZE);
        layoutIds.put(app.drawables.LayoutIds.activity_clean_apk, LAYOUT_ACTIVITYCLEANAPK);
        layoutIds.put(app.drawables.LayoutIds.activity_cpu_cooler, LAYOUT_ACTIVITYCPUCOOLER);
        layoutIds.put(app.drawables.LayoutIds.activity_cpu_kill, LAYOUT_ACTIVITYCPUKILL);
        layoutIds.put(app.drawables.LayoutIds.activity_home, LAYOUT_ACTIVITYHOME);
        layoutIds.put(app.drawables.LayoutIds.activity_info_user, LAYOUT_ACTIVITYINFOUSER);
        layoutIds.put(app.drawables.LayoutIds.activity_junk_big_file, LAYOUT_ACTIVITYJUNKBIGFILE);
        layoutIds.put(app.drawables.LayoutIds.activity_live_charing, LAYOUT_ACTIVITYLIVECHARING);
        layoutIds.put(app.drawables.LayoutIds.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
        layoutIds.put(app.drawables.LayoutIds.activity_main_test, LAYOUT_ACTIVITYMAINTEST);
        layoutIds.put(app.drawables.LayoutIds.activity_memory_clean, LAYOUT_ACTIVITYMEMORYCLEAN);
        layoutIds.put(app.drawables.LayoutIds.activity_notify_list, LAYOUT_ACTIVITYNOTIFYLIST);
        layoutIds.put(app.drawables.LayoutIds.activity_policy, LAYOUT_ACTIVITYPOLICY);
        layoutIds.put(app.drawables.LayoutIds.activity_rubbish_clean, LAYOUT_ACTIVITYRUBBISHCLEAN);
        layoutIds.put(app.drawables.LayoutIds.activity_running_app, LAYOUT_ACTIVITYRUNNINGAPP);
        layoutIds.put(app.drawables.LayoutIds.activity_setting_report, LAYOUT_ACTIVITYSETTINGREPORT);
        layoutIds.put(app.drawables.LayoutIds.activity_splash, LAYOUT_ACTIVITYSPLASH);
        layoutIds.put(app.drawables.LayoutIds.fragment_ads_native, LAYOUT_FRAGMENTADSNATIVE);
        layoutIds.put(app.drawables.LayoutIds.fragment_battery, LAYOUT_FRAGMENTBATTERY);
        layoutIds.put(app.drawables.LayoutIds.fragment_battery_home, LAYOUT_FRAGMENTBATTERYHOME);
        layoutIds.put(app.drawables.LayoutIds.fragment_big_file_remove_dialog, LAYOUT_FRAGMENTBIGFILEREMOVEDIALOG);
        layoutIds.put(app.drawables.LayoutIds.fragment_exit_dialog, LAYOUT_FRAGMENTEXITDIALOG);
        layoutIds.put(app.drawables.LayoutIds.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIds.put(app.drawables.LayoutIds.fragment_loading_dialog, LAYOUT_FRAGMENTLOADINGDIALOG);
        layoutIds.put(app.drawables.LayoutIds.fragment_menu, LAYOUT_FRAGMENTMENU);
        layoutIds.put(app.drawables.LayoutIds.fragment_menu_drawer, LAYOUT_FRAGMENTMENUDRAWER);
        layoutIds.put(app.drawables.LayoutIds.fragment_speed, LAYOUT_FRAGMENTSPEED);
        layoutIds.put(app.drawables.LayoutIds.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        layoutIds.put(app.drawables.LayoutIds.item_menu_drawer, LAYOUT_ITEMMENUDRAWER);
        layoutIds.put(app.drawables.LayoutIds.item_menu_drawer_header, LAYOUT_ITEMMENUDRAWERHEADER);
        layoutIds.put(app.drawables.LayoutIds.item_more_clean, LAYOUT_ITEMMORECLEAN);
        layoutIds.put(app.drawables.LayoutIds.layout_item_speed, LAYOUT_LAYOUTITEMSPEED);
    }

    /**
     * Example: given the id of activity_home, the table yields key 7, and if the view's tag equals
     * "layout/activity_home_0" a new ActivityHomeBindingImpl wrapping that view is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(
            DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id that was never put into the table comes back as 0, which skips both the tag check
        // and the switch and ends in null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be in the table, so untagged views
            // of other layouts pass through without an exception.
            final Object tag = view.getTag();
            if (tag == null) {
                // A null tag fails with RuntimeException for every known layout, before any case
                // is chosen.
                throw new RuntimeException("view must have a tag");
            }
            // Every key from 1 to 34 has a case, and each case either returns a new binding or
            // throws, so no key reaches the final null.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYBATTERY: {
                    // Tags are compared with equals against the exact string, so every character
                    // must match as written. A tag that is not a String never matches and leads to
                    // the IllegalArgumentException.
                    if ("layout/activity_battery_0".equals(tag)) {
                        return new app.databinding2.BatteryMainBindingImpl(bindingComponent, view);
                    }
                    // String concatenation calls toString on the received tag, so its actual value
                    // appears in the exception text.
                    throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYBATTERYNEW: {
                    if ("layout/activity_battery_new_0".equals(tag)) {
                        return new app.databinding2.CleanResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_battery_new is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYBATTERYOPTIMIZE: {
                    if ("layout/activity_battery_optimize_0".equals(tag)) {
                        // Key 3 pairs activity_battery_optimize with RadarScanBindingImpl. The tag
                        // literal repeats the layout name, so renaming the layout means changing
                        // both the LayoutIds reference in the table and this string.
                        return new app.databinding2.RadarScanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_battery_optimize is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCLEANAPK: {
                    if ("layout/activity_clean_apk_0".equals(tag)) {
                        return new app.databinding2.CleanDoneBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_clean_apk is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCPUCOOLER: {
                    if ("layout/activity_cpu_cooler_0".equals(tag)) {
                        // ActivityCpuCoolerBindingImpl is written with its fully qualified name,
                        // while the other classes from app.drawables.databinding used here are
                        // imported at the top.
                        return new app.drawables.databinding.ActivityCpuCoolerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cpu_cooler is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCPUKILL: {
                    if ("layout/activity_cpu_kill_0".equals(tag)) {
                        return new ActivityCpuKillBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cpu_kill is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYINFOUSER: {
                    if ("layout/activity_info_user_0".equals(tag)) {
                        // Classes without the Impl suffix, such as PermissionGuideBinding, are
                        // constructed with the same (component, view) arguments as the rest.
                        return new app.databinding2.PermissionGuideBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_info_user is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYJUNKBIGFILE: {
                    if ("layout/activity_junk_big_file_0".equals(tag)) {
                        return new app.databinding2.RubbishCleanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_junk_big_file is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLIVECHARING: {
                    if ("layout/activity_live_charing_0".equals(tag)) {
                        return new app.databinding2.BatteryStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_charing is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAINNEW: {
                    if ("layout/activity_main_new_0".equals(tag)) {
                        return new app.databinding2.DrawerLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAINTEST: {
                    if ("layout/activity_main_test_0".equals(tag)) {
                        return new app.databinding2.VideoAdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_test is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMEMORYCLEAN: {
                    if ("layout/activity_memory_clean_0".equals(tag)) {
                        return new app.databinding2.MemoryCleanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_memory_clean is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYNOTIFYLIST: {
                    if ("layout/activity_notify_list_0".equals(tag)) {
                        // Trace: a root view of activity_notify_list tagged
                        // "layout/activity_notify_list_0" gives key 14 and a
                        // ScanLayoutBindingImpl. The same view tagged "layout/activity_policy_0"
                        // still reaches this case and throws, because the case is chosen by layout
                        // id, not by tag.
                        return new ScanLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notify_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPOLICY: {
                    if ("layout/activity_policy_0".equals(tag)) {
                        return new WebViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRUBBISHCLEAN: {
                    if ("layout/activity_rubbish_clean_0".equals(tag)) {
                        return new JunkScanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rubbish_clean is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRUNNINGAPP: {
                    if ("layout/activity_running_app_0".equals(tag)) {
                        // activity_running_app builds BoostBindingImpl, whereas fragment_home (key
                        // 25) builds BoostBinding. These are two distinct classes reached by
                        // separate keys.
                        return new BoostBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_running_app is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETTINGREPORT: {
                    if ("layout/activity_setting_report_0".equals(tag)) {
                        return new ActivitySettingReportBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting_report is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTADSNATIVE: {
                    if ("layout/fragment_ads_native_0".equals(tag)) {
                        return new FragmentAdsNativeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ads_native is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBATTERY: {
                    if ("layout/fragment_battery_0".equals(tag)) {
                        return new app.databinding2.BatteryOptimizeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_battery is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBATTERYHOME: {
                    if ("layout/fragment_battery_home_0".equals(tag)) {
                        return new app.databinding2.ViewPagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_battery_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBIGFILEREMOVEDIALOG: {
                    if ("layout/fragment_big_file_remove_dialog_0".equals(tag)) {
                        // fragment_big_file_remove_dialog builds ExitDialogBinding, while
                        // fragment_exit_dialog below builds AdsDialogBinding, so dialog layouts
                        // cannot be matched to bindings by name.
                        return new app.databinding2.ExitDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_big_file_remove_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTEXITDIALOG: {
                    if ("layout/fragment_exit_dialog_0".equals(tag)) {
                        return new app.databinding2.AdsDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_exit_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new app.databinding2.BoostBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLOADINGDIALOG: {
                    if ("layout/fragment_loading_dialog_0".equals(tag)) {
                        // fragment_loading_dialog uses LoadingBinding, and fragment_splash (key
                        // 30) uses LoadingBindingImpl, which is a different class.
                        return new app.databinding2.LoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_loading_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMENU: {
                    if ("layout/fragment_menu_0".equals(tag)) {
                        return new SingleLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMENUDRAWER: {
                    if ("layout/fragment_menu_drawer_0".equals(tag)) {
                        return new IconListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu_drawer is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSPEED: {
                    if ("layout/fragment_speed_0".equals(tag)) {
                        return new MemoryInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_speed is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSPLASH: {
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new LoadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMENUDRAWER: {
                    if ("layout/item_menu_drawer_0".equals(tag)) {
                        return new ItemMenuDrawerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_drawer is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMENUDRAWERHEADER: {
                    if ("layout/item_menu_drawer_header_0".equals(tag)) {
                        return new ItemMenuDrawerHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_drawer_header is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMORECLEAN: {
                    if ("layout/item_more_clean_0".equals(tag)) {
                        return new ItemMoreCleanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_more_clean is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTITEMSPEED: {
                    if ("layout/layout_item_speed_0".equals(tag)) {
                        // Key 34 is the last case. A layout added to the table with a new key but
                        // no case here would pass over the switch and return null.
                        return new SquareLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_speed is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only for a layout id not in the table, and the caller then gets null
        // instead of a binding.
        return null;
    }

    /**
     * The array variant returns null for a null or empty array. Otherwise it only checks that the
     * first view of a known layout carries a tag, then returns null, so no binding is ever built
     * from an array here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This guard keeps views[0] below from being read on a null or empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined, and a null tag there throws just as in the
            // single-view variant.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Each call returns a new list holding two mappers, the library's base adapters mapper and
     * CommonDataBinderMapper, so the data binding runtime can consult them too. The capacity of 2
     * matches the two add calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new lib.common.app.CommonDataBinderMapper());
        return result;
    }

}
