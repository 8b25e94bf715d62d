/*
 * Builds the home pager's page list. The list holds class names, and its size sets the page count.
 * The battery page is always first, and the ad page is second only when the network was available
 * as the adapter was built. getItem creates a new fragment from the position, not from the stored
 * name.
 */
package ui.home.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import app.ui.base2.BaseFragment;
import ui.ads.AdsNativeFragment;
import app.core.util.NetworkUtil;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> pageClasses = new ArrayList<>();

    public HomePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        pageClasses.add(BatteryFragment.class.getName());
        // The network is checked once, here; a connection that comes up later does not add the ad
        // page.
        if (NetworkUtil.isNetworkAvailable(context)) {
            pageClasses.add(AdsNativeFragment.class.getName());
        }
    }

    @Override
    public int getCount() {
        return pageClasses == null ? 0 : this.pageClasses.size();
    }

    public void removePage(int position) {
        // Without the network there is no ad page to remove.
        if (position >= pageClasses.size()) {
            return;
        }
        // After the entry is removed, the count drops, and notifyDataSetChanged makes the pager
        // rebuild its pages, e.g. from two pages to one.
        destroyItem(null, position, getItem(position));
        pageClasses.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public BaseFragment getItem(int position) {
        // Position 0 is always the battery page and 1 the ad page; any other position returns
        // null.
        switch (position) {
            case 0:
                return new BatteryFragment();
            case 1:
                return new AdsNativeFragment();
        }
        return null;
    }

}
