/*
 * Hosts a native ad view that loads an ad each time a sticky AdsRefreshEvent arrives. The battery
 * page posts that event on every level change. The load result is posted as a sticky ChangeAds
 * keyed with BatteryHomeFragment's class name, and that fragment uses it to keep or drop this ad
 * page. Events are taken only between onStart and onStop. Because they are sticky, one posted
 * while the fragment is stopped is delivered at its next start.
 */
package ui.ads;

import android.os.Bundle;

import app.drawables.LayoutIds;
import app.ui.base2.BaseFragment;
import app.databinding2.FragmentAdsNativeBinding;
import ui.home.pager.BatteryHomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pribeno.solution.com.superspeed.ads.ChangeAds;
import com.zenvatro.base.vmobile.ads.LoadAdsNativeListener;
import pribeno.solution.com.superspeed.utils.DisplayUtils;

public class AdsNativeFragment extends BaseFragment<FragmentAdsNativeBinding> {
    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_ads_native;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onDetach() {
        System.out.println("AdsFragment-onDestroy");
        // Releases the native ad view before the base class detaches.
        binding.adsView.onDestroy();
        super.onDetach();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoadAds(AdsRefreshEvent event) {
        // Removing the sticky copy stops the next onStart registration from getting the same event
        // again and reloading the ad.
        EventBus.getDefault().removeStickyEvent(event);
        // run() executes on the calling thread, not on a new one
        new Thread(new Runnable() {
            @Override
            public void run() {
                binding.adsView.loadAds(new LoadAdsNativeListener() {
                    @Override
                    public void onLoadAds(boolean isLoaded) {
                        System.out.println("AdsFragment" + isLoaded);
                        // Sticky, so BatteryHomeFragment gets the result even if it registers
                        // later; the class-name key lets that subscriber ignore results meant for
                        // others.
                        EventBus.getDefault().postSticky(new ChangeAds(BatteryHomeFragment.class.getName(), isLoaded));
                        // Media height is scaled from a 2218-pixel reference screen: 2218 gives
                        // 556, and 1920 gives 1920*556/2218 = 481 after integer division.
                        binding.adsView.setHeightMediaView((DisplayUtils.getScreenHeight(getContext()) * 556) / 2218);
                    }
                });
            }
        }).run();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }
}
