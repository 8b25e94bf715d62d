/*
 * Turns an inflated root view and a layout resource id into the binding object built for that
 * layout. The static table maps each R.layout id to a small local id. getDataBinder switches on
 * that local id and checks that the view's tag equals the expected "layout/<name>_0" string before
 * it constructs the matching binding. Layouts not in the table yield null, which leaves them to
 * the mappers returned by collectDependencies. The array overload only checks the first view's tag
 * and never yields a binding.
 */
package com.zenvatro.maxlockapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.drawables.AppDataBinderMapper;
import lib.common.app.CommonDataBinderMapper;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.databinding.ActivityToolbarBindingImpl;
import com.zenvatro.maxlockapp.databinding.ActivityUnlockBindingImpl;
import com.zenvatro.maxlockapp.databinding.ActivityWebBindingImpl;
import com.zenvatro.maxlockapp.databinding.AppUnlockBinding;
import com.zenvatro.maxlockapp.databinding.AppUnlockLayoutBinding;
import com.zenvatro.maxlockapp.databinding.ContainerDrawerBindingImpl;
import com.zenvatro.maxlockapp.databinding.DialogLockScreenBinding;
import com.zenvatro.maxlockapp.databinding.DialogLockScreenNewBinding;
import com.zenvatro.maxlockapp.databinding.DialogPermissionBinding;
import com.zenvatro.maxlockapp.databinding.FragmentEmptyBindingImpl;
import com.zenvatro.maxlockapp.databinding.GestureLockBinding;
import com.zenvatro.maxlockapp.databinding.GestureUnlockBinding;
import com.zenvatro.maxlockapp.databinding.HomeMenuBindingImpl;
import com.zenvatro.maxlockapp.databinding.ItemAppBindingImpl;
import com.zenvatro.maxlockapp.databinding.ItemAppIconBindingImpl;
import com.zenvatro.maxlockapp.databinding.ItemHeaderBindingImpl;
import com.zenvatro.maxlockapp.databinding.ItemMenuDrawerBinding;
import com.zenvatro.maxlockapp.databinding.ItemTitleBindingImpl;
import com.zenvatro.maxlockapp.databinding.LayoutCustomToolbarBinding;
import com.zenvatro.maxlockapp.databinding.MainPageBinding;
import com.zenvatro.maxlockapp.databinding.NativeAdBinding;
import com.zenvatro.maxlockapp.databinding.NavHeaderBinding;
import com.zenvatro.maxlockapp.databinding.NavigationDrawerBinding;
import com.zenvatro.maxlockapp.databinding.PermissionCardBinding;
import com.zenvatro.maxlockapp.databinding.PermissionDialogBindingImpl;
import com.zenvatro.maxlockapp.databinding.RootBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. Every instance reads the same static lookup table, so any number of
 * mappers can be created cheaply.
 */
public class BindingMapper extends DataBinderMapper {
    /**
     * These local ids are the switch keys in getDataBinder and the values the static block puts
     * for each layout.
     */
    private static final int LAYOUT_ACTIVITYCHANGEPASS = 1;
    private static final int LAYOUT_ACTIVITYCREATEPWD = 2;
    private static final int LAYOUT_ACTIVITYGESTURELOCK = 3;
    private static final int LAYOUT_ACTIVITYGESTURESELFUNLOCK = 4;
    private static final int LAYOUT_ACTIVITYGESTUREUNLOCK = 5;
    private static final int LAYOUT_ACTIVITYHOME = 6;
    private static final int LAYOUT_ACTIVITYLISTAPP = 7;
    private static final int LAYOUT_ACTIVITYPOLICY = 8;
    private static final int LAYOUT_ACTIVITYSPLASH = 9;
    private static final int LAYOUT_DIALOGDRAWONTOP = 10;
    private static final int LAYOUT_DIALOGLOCKSCREEN = 11;
    private static final int LAYOUT_DIALOGLOCKSCREENNEW = 12;
    private static final int LAYOUT_DIALOGPERMISSION = 13;
    private static final int LAYOUT_DIALOGTASKACCESSIBILITY = 14;
    private static final int LAYOUT_FRAGMENTHOME = 15;
    private static final int LAYOUT_FRAGMENTMENUDRAWER = 16;
    private static final int LAYOUT_ITEMAPPADS = 17;
    private static final int LAYOUT_ITEMAPPLIST = 18;
    private static final int LAYOUT_ITEMAPPLOCKEDHOME = 19;
    private static final int LAYOUT_ITEMAPPNONE = 20;
    private static final int LAYOUT_ITEMHEADERAPPLIST = 21;
    private static final int LAYOUT_ITEMHOMEFRAGMENT = 22;
    private static final int LAYOUT_ITEMLOCKHOME = 23;
    private static final int LAYOUT_ITEMMENUDRAWER = 24;
    private static final int LAYOUT_LAYOUTCUSTOMTOOLBAR = 25;
    /**
     * This is the highest local id, and it equals both the number of table entries and the initial
     * capacity given to the lookup table.
     */
    private static final int LAYOUT_NAVHEADER = 26;
    /**
     * Keys are R.layout ids and values run from 1 to 26. SparseIntArray.get returns 0 for an
     * absent key, which is why no constant uses 0 and getDataBinder treats any value of 0 or less
     * as an unknown layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

    static {
        // Adding a layout means adding a constant, an entry here and a case below, and raising
        // the capacity of 26.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pass, LAYOUT_ACTIVITYCHANGEPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_pwd, LAYOUT_ACTIVITYCREATEPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gesture_lock, LAYOUT_ACTIVITYGESTURELOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gesture_self_unlock, LAYOUT_ACTIVITYGESTURESELFUNLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gesture_unlock, LAYOUT_ACTIVITYGESTUREUNLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_app, LAYOUT_ACTIVITYLISTAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_draw_on_top, LAYOUT_DIALOGDRAWONTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lock_screen, LAYOUT_DIALOGLOCKSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lock_screen_new, LAYOUT_DIALOGLOCKSCREENNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task_accessibility, LAYOUT_DIALOGTASKACCESSIBILITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_drawer, LAYOUT_FRAGMENTMENUDRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_ads, LAYOUT_ITEMAPPADS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_list, LAYOUT_ITEMAPPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_locked_home, LAYOUT_ITEMAPPLOCKEDHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_none, LAYOUT_ITEMAPPNONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_app_list, LAYOUT_ITEMHEADERAPPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_fragment, LAYOUT_ITEMHOMEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lock_home, LAYOUT_ITEMLOCKHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_drawer, LAYOUT_ITEMMENUDRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_toolbar, LAYOUT_LAYOUTCUSTOMTOOLBAR);
        // Each local id from 1 through 26 is put here exactly once. If two lines used the same
        // resource id, the later put would overwrite the earlier one and leave its constant with
        // no way to be reached.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header, LAYOUT_NAVHEADER);
    }

    /**
     * Returns a new binding for the given root view. It returns null when layoutId is not in this
     * mapper's table, and throws when the view has no tag or carries a tag other than the one its
     * case expects.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // Example: an id from another module's layout is absent, so get gives 0 and the method
        // returns null before the view's tag is read at all.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only once the layout is known to belong here. A null tag leaves no way
        // to confirm the view matches, so the method throws instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }

        // Each case calls equals on a fixed string literal, so a tag that is not a String never
        // matches and ends in that case's IllegalArgumentException. The binding class for each
        // layout is fixed by its case, for example activity_change_pass yields GestureLockBinding
        // and activity_splash yields FragmentEmptyBindingImpl. Changing the class a layout gets
        // means editing its case.
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYCHANGEPASS: {
                // Only the tag ending in _0 is accepted. Any other suffix, or any other layout's
                // tag on this view, falls through to the throw below.
                if ("layout/activity_change_pass_0".equals(tag)) {
                    return new GestureLockBinding(mapper, view);
                }
                // The received tag is put into the message, so a view inflated from the wrong
                // layout can be identified from the exception.
                throw new IllegalArgumentException("The tag for activity_change_pass is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCREATEPWD: {
                if ("layout/activity_create_pwd_0".equals(tag)) {
                    return new GestureUnlockBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_pwd is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGESTURELOCK: {
                if ("layout/activity_gesture_lock_0".equals(tag)) {
                    return new AppUnlockBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_gesture_lock is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGESTURESELFUNLOCK: {
                if ("layout/activity_gesture_self_unlock_0".equals(tag)) {
                    return new AppUnlockLayoutBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_gesture_self_unlock is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGESTUREUNLOCK: {
                if ("layout/activity_gesture_unlock_0".equals(tag)) {
                    return new ActivityUnlockBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_gesture_unlock is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYHOME: {
                if ("layout/activity_home_0".equals(tag)) {
                    return new ContainerDrawerBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYLISTAPP: {
                if ("layout/activity_list_app_0".equals(tag)) {
                    return new ActivityToolbarBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_list_app is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYPOLICY: {
                if ("layout/activity_policy_0".equals(tag)) {
                    return new ActivityWebBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSPLASH: {
                if ("layout/activity_splash_0".equals(tag)) {
                    // All cases share one shape and differ only in the tag literal, the binding
                    // class and the message text. A new case must follow the same pattern to stay
                    // consistent.
                    return new FragmentEmptyBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGDRAWONTOP: {
                if ("layout/dialog_draw_on_top_0".equals(tag)) {
                    return new PermissionDialogBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for dialog_draw_on_top is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGLOCKSCREEN: {
                if ("layout/dialog_lock_screen_0".equals(tag)) {
                    return new DialogLockScreenBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for dialog_lock_screen is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGLOCKSCREENNEW: {
                if ("layout/dialog_lock_screen_new_0".equals(tag)) {
                    return new DialogLockScreenNewBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for dialog_lock_screen_new is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGPERMISSION: {
                if ("layout/dialog_permission_0".equals(tag)) {
                    return new DialogPermissionBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGTASKACCESSIBILITY: {
                if ("layout/dialog_task_accessibility_0".equals(tag)) {
                    return new PermissionCardBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for dialog_task_accessibility is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOME: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new MainPageBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMENUDRAWER: {
                if ("layout/fragment_menu_drawer_0".equals(tag)) {
                    return new NavigationDrawerBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_drawer is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMAPPADS: {
                if ("layout/item_app_ads_0".equals(tag)) {
                    return new NativeAdBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for item_app_ads is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMAPPLIST: {
                if ("layout/item_app_list_0".equals(tag)) {
                    return new ItemAppBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for item_app_list is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMAPPLOCKEDHOME: {
                if ("layout/item_app_locked_home_0".equals(tag)) {
                    return new ItemAppIconBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for item_app_locked_home is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMAPPNONE: {
                if ("layout/item_app_none_0".equals(tag)) {
                    // item_app_none is served by RootBindingImpl. As in every case, the binding
                    // gets the same component and root view this method was given.
                    return new RootBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for item_app_none is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMHEADERAPPLIST: {
                if ("layout/item_header_app_list_0".equals(tag)) {
                    return new ItemTitleBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for item_header_app_list is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMHOMEFRAGMENT: {
                if ("layout/item_home_fragment_0".equals(tag)) {
                    return new HomeMenuBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for item_home_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMLOCKHOME: {
                if ("layout/item_lock_home_0".equals(tag)) {
                    return new ItemHeaderBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for item_lock_home is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMMENUDRAWER: {
                if ("layout/item_menu_drawer_0".equals(tag)) {
                    return new ItemMenuDrawerBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for item_menu_drawer is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTCUSTOMTOOLBAR: {
                if ("layout/layout_custom_toolbar_0".equals(tag)) {
                    return new LayoutCustomToolbarBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for layout_custom_toolbar is invalid. Received: " + tag);
            }
            case LAYOUT_NAVHEADER: {
                if ("layout/nav_header_0".equals(tag)) {
                    return new NavHeaderBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
            }
        }
        // Java needs a return after the switch. Every local id stored in the table has a case that
        // returns or throws, so this line is reached only if the table gains a value with no
        // matching case.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. It checks that the first view carries a
     * tag for a known layout, but it has no cases, so it returns null on every path that does not
     * throw.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array returns here, before views[0] is indexed.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is inspected. A missing tag on a known layout throws;
            // otherwise control falls through to the null return.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        return null;
    }

    /**
     * Lists the mappers of the modules this one depends on, so the data binding runtime can
     * consult them for layouts this mapper returns null for.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below. A new list and new mappers are
        // created on each call, so a caller may modify the result without affecting later calls.
        List<DataBinderMapper> models = new ArrayList<DataBinderMapper>(3);
        models.add(new DataBinderMapperImpl());
        models.add(new CommonDataBinderMapper());
        models.add(new AppDataBinderMapper());
        return models;
    }
}
