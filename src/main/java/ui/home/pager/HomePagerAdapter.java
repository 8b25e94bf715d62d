package ui.home.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.j;

import java.util.ArrayList;

import app.ui.base2.BaseFragment;
import ui.ads.AdsNativeFragment;
import app.core.util.NetworkUtil;

/**
 * Page 0 is the battery page and page 1 is the native ad. The ad page is listed only if the
 * network is available when the adapter is built.
 */
public class HomePagerAdapter extends j {
    private ArrayList<String> pageClasses = new ArrayList<>();

    public HomePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        pageClasses.add(BatteryFragment.class.getName());
        if (NetworkUtil.isNetworkAvailable(context)) {
            pageClasses.add(AdsNativeFragment.class.getName());
        }
    }

    @Override
    public int a() {
        // The count follows pageClasses, so removing the ad entry leaves one page.
        return pageClasses == null ? 0 : this.pageClasses.size();
    }

    public void removePage(int position) {
        a(null, position, c(position));
        pageClasses.remove(position);
        b();
    }

    @Override
    public BaseFragment c(int position) {
        switch (position) {
            case 0:
                return new BatteryFragment();
            case 1:
                return new AdsNativeFragment();
        }
        return null;
    }

}
