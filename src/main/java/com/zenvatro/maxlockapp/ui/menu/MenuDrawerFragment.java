/*
 * Navigation drawer fragment that lists menu entries in a RecyclerView and passes taps to a
 * registered listener after closing the drawer. It also scales the header background image once
 * the header has been measured. closeDrawer acts only after setupDrawerToggle has stored the
 * DrawerLayout. The decoded header bitmap is recycled when the fragment detaches.
 */
package com.zenvatro.maxlockapp.ui.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.adapter.BaseRecyclerAdapter;
import com.zenvatro.maxlockapp.databinding.NavigationDrawerBaseBinding;
import com.zenvatro.maxlockapp.model.menu.MenuItem;

import app.ui.callback.OnItemClickListener;
import app.core.ui.BaseFragment;
import app.core.util.BitmapUtils;

public class MenuDrawerFragment extends BaseFragment<NavigationDrawerBaseBinding> {
    private MenuItemClickListener<MenuItem> itemClickListener;
    private View toggleView;
    private DrawerLayout drawerLayout;
    private Bitmap backgroundBitmap;

    private void setupMenuList() {
        BaseRecyclerAdapter adapter = new MenuItemAdapter(getBaseActivity());
        binding.menuList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        binding.menuList.setAdapter(adapter);
        adapter.setOnItemClickListener((OnItemClickListener<MenuItem>) (data, position) -> {
            // Entries with an empty title are ignored; for others the drawer begins closing and
            // the listener runs 300 ms later on the main looper.
            if (itemClickListener != null && !data.title.isEmpty()) {
                closeDrawer();
                new Handler().postDelayed(() -> itemClickListener.onItemClick(data, position), 300);
            }
        });
    }

    @Override
    public void initData() {
        setupMenuList();

    }

    @Override
    public void initView() {
        binding.navHeader.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first means the bitmap is decoded and sized only on the first
                // layout pass, when the header's measured width is known.
                binding.navHeader.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                backgroundBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.bg_nav_background);
                int viewWidth = binding.navHeader.headerView.getMeasuredWidth();
                // Height keeps a 921:515 ratio; e.g. a 1080 px wide header gives 1080*515/921 =
                // 603 after integer division.
                int imageHeight = viewWidth * 515 / 921;
                try {
                    backgroundBitmap = BitmapUtils.resizeBitmap(backgroundBitmap, viewWidth, imageHeight);
                    if (backgroundBitmap != null) {
                        binding.navHeader.headerImage.setImageBitmap(backgroundBitmap);
                    }
                } catch (Exception e) {
                    // On failure the field is nulled, the header image stays unset, and onDetach
                    // has nothing to recycle.
                    backgroundBitmap = null;
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onDetach() {
        // Recycling frees the header bitmap's pixel memory before the fragment detaches; the field
        // is nulled either way.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        super.onDetach();
    }

    private void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    public void setItemClickListener(MenuItemClickListener<MenuItem> listener) {
        itemClickListener = listener;
    }

    public void setupDrawerToggle(int toggleViewId, DrawerLayout drawer) {
        toggleView = getActivity().findViewById(toggleViewId);
        drawerLayout = drawer;
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawer, null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Syncs the toggle with the drawer's current open or closed state, then hides its drawer
        // indicator icon.
        drawerToggle.syncState();
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_menu_drawer;
    }
}
