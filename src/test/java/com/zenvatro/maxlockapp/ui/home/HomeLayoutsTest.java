/*
 * Inflates the home screens' layouts in a plain Application with an AppCompat theme. It checks
 * that the generated binding classes find every view they reference and that the id-named fields
 * hold the views with those ids. It also checks the tile lists from HomeItemProvider and the
 * drawer entries from MenuItem by their type sequences. No activity is started, because @Config
 * replaces the app's own Application class.
 */
package com.zenvatro.maxlockapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.databinding.ActivityToolbarBindingImpl;
import com.zenvatro.maxlockapp.databinding.DialogPermissionBinding;
import com.zenvatro.maxlockapp.databinding.HomeMenuBinding;
import com.zenvatro.maxlockapp.databinding.ItemAppBindingImpl;
import com.zenvatro.maxlockapp.databinding.ItemHeaderBindingImpl;
import com.zenvatro.maxlockapp.databinding.ItemMenuDrawerBinding;
import com.zenvatro.maxlockapp.databinding.ItemTitleBindingImpl;
import com.zenvatro.maxlockapp.databinding.MainPageBinding;
import com.zenvatro.maxlockapp.databinding.NavHeaderBinding;
import com.zenvatro.maxlockapp.databinding.PermissionDialogBindingImpl;
import com.zenvatro.maxlockapp.model.home.HomeItemModel;
import com.zenvatro.maxlockapp.model.menu.MenuItem;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home screens' layouts hold the views their bindings look up, with the types they cast to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeLayoutsTest {

    /**
     * AppCompat widgets in these layouts need an AppCompat theme on the inflating context to
     * inflate at all.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    /**
     * Inflates with a FrameLayout as parent and attach set to false, so the root's layout params
     * are resolved but the view is not added anywhere.
     */
    private View inflate(int layout) {
        return inflater.inflate(layout, new FrameLayout(context), false);
    }

    @Test
    public void homePageBindsEveryViewThroughDataBindingUtil() {
        // Going through DataBindingUtil checks that the layout maps to MainPageBinding; a wrong
        // mapping fails on the cast.
        MainPageBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, new FrameLayout(context), false);
        assertNotNull(binding.numberText);
        assertNotNull(binding.messageText);
        assertNotNull(binding.pager);
        assertNotNull(binding.pageIndicator);
        assertNotNull(binding.recyclerView);
        assertNotNull(binding.backIcon);
        assertNotNull(binding.rlTopLayout);
        assertNotNull(binding.headerLayout);
        assertNotNull(binding.contentCard);
        assertNotNull(binding.lockedAppLayout);
        assertNotNull(binding.toolbarLayout);
        assertNotNull(binding.dividerView);
        // The count text starts at "0" before any data is bound.
        assertEquals("0", binding.numberText.getText().toString());
    }

    @Test
    public void homeMenuFieldsHoldTheEntriesOfTheirIds() {
        HomeMenuBinding menu = DataBindingUtil.inflate(inflater, R.layout.item_home_fragment, new FrameLayout(context), false);
        // Comparing ids shows that each field holds the view with the matching id, not just some
        // view.
        assertEquals(R.id.item_one, menu.itemOne.getId());
        assertEquals(R.id.item_two, menu.itemTwo.getId());
        assertEquals(R.id.item_three, menu.itemThree.getId());
        assertEquals(R.id.item_four, menu.itemFour.getId());
    }

    @Test
    public void listRowsDrawerRowsAndDialogsBind() {
        // Each binding is built directly on an inflated view with a null component. The
        // constructor looks its children up and casts them, so a missing id or a wrong view type
        // fails here.
        ItemAppBindingImpl app = new ItemAppBindingImpl(null, inflate(R.layout.item_app_list));
        assertNotNull(app.appIcon);
        assertNotNull(app.appName);
        assertNotNull(app.checkBox);
        assertNotNull(app.viewLine);
        // The root layout field must be the inflated root itself, not a child.
        assertSame(app.getRoot(), app.rootLayout);
        assertNotNull(new ItemTitleBindingImpl(null, inflate(R.layout.item_header_app_list)).title);
        ItemHeaderBindingImpl tile = new ItemHeaderBindingImpl(null, inflate(R.layout.item_lock_home));
        assertNotNull(tile.icon);
        assertNotNull(tile.title);
        ItemMenuDrawerBinding menu = new ItemMenuDrawerBinding(null, inflate(R.layout.item_menu_drawer));
        assertNotNull(menu.iconImage);
        assertNotNull(menu.titleText);
        NavHeaderBinding header = new NavHeaderBinding(null, inflate(R.layout.nav_header));
        assertNotNull(header.headerImage);
        assertNotNull(header.headerView);
        DialogPermissionBinding usage = new DialogPermissionBinding(null, inflate(R.layout.dialog_permission));
        assertNotNull(usage.btnPermission);
        assertNotNull(usage.btnCancel);
        PermissionDialogBindingImpl overlay = new PermissionDialogBindingImpl(null, inflate(R.layout.dialog_draw_on_top));
        assertNotNull(overlay.perContent);
        assertNotNull(overlay.btnPermission);
        ActivityToolbarBindingImpl list = new ActivityToolbarBindingImpl(null, inflate(R.layout.activity_list_app));
        assertNotNull(list.toolbar);
        assertNotNull(list.recyclerView);
        assertNotNull(list.root);
    }

    @Test
    public void tilesAndDrawerEntries() {
        // Page 0 yields four tiles typed 0, 1, 2 and 3, the first titled with the phone boost
        // label.
        List<HomeItemModel> first = HomeItemProvider.getItems(context, 0);
        assertEquals(4, first.size());
        assertEquals(context.getString(R.string.label_phone_boost), first.get(0).title);
        List<Integer> types = new ArrayList<>();
        for (HomeItemModel item : first) {
            types.add(item.type);
        }
        assertEquals("[0, 1, 2, 3]", types.toString());
        // Page 1 also yields four tiles, typed 4, 5 and -1 for the first three; the fourth type is
        // not checked.
        List<HomeItemModel> second = HomeItemProvider.getItems(context, 1);
        assertEquals(4, second.size());
        assertEquals(4, second.get(0).type);
        assertEquals(5, second.get(1).type);
        assertEquals(-1, second.get(2).type);
        assertEquals(2, context.getResources().getStringArray(R.array.item_home).length);

        List<Integer> menuTypes = new ArrayList<>();
        // The drawer has five entries, typed 0 through 4 in order.
        for (MenuItem item : MenuItem.getMenuItems(context)) {
            menuTypes.add(item.type);
        }
        assertEquals("[0, 1, 2, 3, 4]", menuTypes.toString());
    }
}
