/*
 * Hosts the menu drawer list and turns a tap on an entry into an action. initData builds the
 * adapter in setupMenu and loads the entries from MenuItems. setupDrawer must be given the drawer
 * layout before toggleDrawer and the open and close helpers have any effect, since each checks it
 * for null. A tap notifies the outside listener, flips the entry's selected flag, closes the
 * drawer and, 300 ms later, either runs a direct action (ids 5 to 8) or opens a cleaning screen
 * (ids 0 to 4) for result with request code 100.
 */
package pribeno.solution.com.superspeed.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.drawables.LayoutIds;
import app.drawables.StringRes;
import app.callback.IndexedConsumer;
import app.databinding2.IconListBinding;
import app.ui.base2.BaseFragment;

import com.zenvatro.maxlockapp.ui.menu.MenuItemClickListener;

import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.big_file.JunkBigFileActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;
import pribeno.solution.com.superspeed.ui.policy.PrivacyPolicyMainActivity;
import pribeno.solution.com.superspeed.utils.ActivityUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;

public class MenuDrawerFragment extends BaseFragment<IconListBinding> {

    /**
     * Created in setupMenu; null before initData runs.
     */
    private MenuAdapter menuAdapter;
    /**
     * The drawer's own view, looked up by id in setupDrawer and used to ask the layout whether
     * that drawer is open.
     */
    private View drawerContentView;
    /**
     * Outside listener; while it is null, taps on entries do nothing at all.
     */
    private MenuItemClickListener<MenuDrawerItem> itemClickListener;
    /**
     * Null until setupDrawer, so the open, close and toggle calls are no-ops before then.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected void initView(Bundle savedInstance) {

    }

    @Override
    public void initData() {
        setupMenu();
        if (menuAdapter != null) {
            // MenuItems returns one cached static list, so entries and their selected flags carry
            // over between fragment instances.
            menuAdapter.setItems(MenuItems.getMenuItems(getActivity()));
        }
    }

    private void setupMenu() {
        menuAdapter = new MenuAdapter(getActivity());
        binding.listMenuRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.listMenuRecycler.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(new IndexedConsumer<MenuDrawerItem>() {
            @Override
            public void onItemChanged(final MenuDrawerItem item, final int position) {
                // Entries with an empty title are ignored even when a listener is set.
                if (itemClickListener != null && !item.title.isEmpty()) {
                    itemClickListener.onItemClick(item, position);
                    // Each tap flips the flag, so tapping the same entry twice returns it to
                    // unselected; the full rebind redraws it.
                    item.selected = !item.selected;
                    menuAdapter.notifyDataSetChanged();
                    closeDrawer();

                    // The no-argument Handler posts to the calling thread's looper, here the main
                    // thread, so the action runs 300 ms after the drawer is told to close.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Ids 5 to 8 are direct actions, ids 0 to 4 open a cleaning screen
                            switch (item.actionId) {
                                case 8:
                                    startActivity(new Intent(getActivity(), PrivacyPolicyMainActivity.class));
                                    break;
                                case 7:
                                    ActivityUtils.moreApps(getActivity());
                                    break;
                                case 6:
                                    ActivityUtils.shareApp(getActivity());
                                    break;
                                case 5:
                                    ActivityUtils.rateApp(getActivity());
                                    break;
                            }

                            // Example: id 2 sets KEY_COMPLETE to false, builds a
                            // MemoryCleanMainActivity intent with KEY_IN_APP_OPEN true and starts
                            // it; id 6 only runs the share action in the switch above, leaves
                            // intent null and starts nothing.
                            Intent intent = null;
                            if (item.actionId <= 4) {
                                PrefUtils.put(getActivity(), "KEY_COMPLETE", false);
                            }

                            switch (item.actionId) {
                                case 4:
                                    intent = new Intent(getActivity(), CPUCoolerMainActivity.class);
                                    intent.putExtra("KEY_IN_APP_OPEN", true);
                                    break;
                                case 3:
                                    intent = new Intent(getActivity(), BatteryMainActivity.class);
                                    intent.putExtra("KEY_IN_APP_OPEN", true);
                                    break;
                                case 2:
                                    intent = new Intent(getActivity(), MemoryCleanMainActivity.class);
                                    intent.putExtra("KEY_IN_APP_OPEN", true);
                                    break;
                                case 1:
                                    intent = new Intent(getActivity(), RubbishCleanMainActivity.class);
                                    intent.putExtra("KEY_IN_APP_OPEN", true);
                                    break;
                                case 0:
                                    intent = new Intent(getActivity(), JunkBigFileActivity.class);
                                    intent.putExtra("KEY_IN_APP_OPEN", true);
                                    break;
                                default:
                                    break;
                            }
                            if (item.actionId <= 4 && intent != null) {
                                // Started from the host activity rather than the fragment, so the
                                // result arrives in the activity's onActivityResult under request
                                // code 100.
                                getActivity().startActivityForResult(intent, 100);
                            }
                            System.gc();
                        }
                    }, 300);
                }
            }
        });
    }

    public void setItemClickListener(MenuItemClickListener<MenuDrawerItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Chooses the direction from isDrawerOpen, which is false before setupDrawer, so the first
     * call then tries to open.
     */
    public void toggleDrawer() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }

    private void closeDrawer() {
        if (drawerLayout != null) {
            // Closes every open drawer in the layout, not only this menu.
            drawerLayout.closeDrawers();
        }
    }

    private void openDrawer() {
        if (drawerLayout != null) {
            // Opens the drawer on the start edge, which is left in left-to-right layouts and right
            // in right-to-left ones.
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public boolean isDrawerOpen() {
        // Reports on drawerContentView specifically; false whenever setupDrawer has not run.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerContentView);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_menu_drawer;
    }

    /**
     * Needs the fragment attached, since it reads the activity to find the drawer view by
     * fragmentId.
     */
    public void setupDrawer(int fragmentId, DrawerLayout drawerLayout) {
        this.drawerContentView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // No toolbar is passed and the toggle is not added as a drawer listener here; syncState
        // and then disabling the indicator leave no drawer icon shown.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, null, StringRes.navigation_drawer_open, StringRes.navigation_drawer_close);
        drawerToggle.syncState();
        drawerToggle.setDrawerIndicatorEnabled(false);
    }
}
