/*
 * Pager with the battery page and, when the network was up as it was built, the ad page. Paging
 * and the indicator start disabled. A ChangeAds keyed with this class then decides the next step.
 * If no ad loaded, the ad page is dropped. If one loaded, paging and the indicator are enabled,
 * and after 4 seconds the pager moves to the ad page and a once-a-second timer starts that moves
 * it back to the ad page every fifth tick while page 0 is current. Scrolling to page 0 resets the
 * page and the tick counter through the indicator listener.
 */
package ui.home.pager;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.drawables.LayoutIds;
import app.ui.base2.BaseFragment;
import app.databinding2.ViewPagerBindingBase;

import io.reactivex.functions.Action;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pribeno.solution.com.superspeed.ads.ChangeAds;
import pribeno.solution.com.superspeed.utils.UiThreadUtils;
import pribeno.solution.com.superspeed.widget.extensiblepageindicator.ExtensiblePageIndicator;

public class BatteryHomeFragment extends BaseFragment<ViewPagerBindingBase> {
    /**
     * Page last reported as 0 by the indicator listener; the timer switches only while this is 0.
     */
    private int currentPage;
    /**
     * Timer ticks counted since the last reset to 1 on page 0; written on the timer thread and
     * read on the main thread.
     */
    private int elapsedSeconds;
    private HomePagerAdapter pagerAdapter;
    private Timer timer;

    public BatteryHomeFragment() {
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_battery_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changePage(final ChangeAds changeAds) {
        if (changeAds == null) {
            return;
        }
        // Events keyed for another class are ignored and stay sticky for their own subscriber.
        if (changeAds.keyClass.equals(BatteryHomeFragment.class.getName())) {
            // Handled once: a restart registers again and must not drop the ad page a second time.
            EventBus.getDefault().removeStickyEvent(changeAds);
            if (getActivity() != null && !getActivity().isFinishing()) {
                System.out.println("BatteryHomeFragmentChangeAds");
                // The subscriber runs on the main thread and run() is called directly, so the view
                // changes below happen on the main thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        if (!changeAds.notify) {
                            // no ad loaded: drop the ad page
                            if (pagerAdapter != null) {
                                // Index 1 is the ad page; the adapter ignores this when only the
                                // battery page exists.
                                pagerAdapter.removePage(1);
                                binding.viewPager.setCurrentItem(0, false);
                                binding.indicator.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            binding.viewPager.setPagingEnabled(true);
                            binding.indicator.setVisibility(View.VISIBLE);
                            // The Handler binds to the current thread's looper, here the main one,
                            // and the move to the ad page waits 4000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    UiThreadUtils.run(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            binding.viewPager.setCurrentItem(1);
                                            // Calling this again does nothing while a timer is
                                            // held, so repeated results never start a second
                                            // timer.
                                            startAutoScroll();
                                        }
                                    });
                                }
                            }, 4000);
                        }
                    }
                }).run();
            }
        }
    }

    @Override
    protected void initData() {
        // The pager stays locked on the battery page until the ad result arrives.
        binding.viewPager.setPagingEnabled(false);
        binding.indicator.setVisibility(View.INVISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The adapter uses the child fragment manager, so the page fragments belong to
                // this fragment.
                pagerAdapter = new HomePagerAdapter(getActivity(), getChildFragmentManager());
                binding.viewPager.setAdapter(pagerAdapter);
                binding.indicator.initViewPager(binding.viewPager, new ExtensiblePageIndicator.OnPageIndicatorChangeListener() {
                    @Override
                    public void onPageScrolled(int position) {
                        if (position == 0) {
                            currentPage = position;
                            // Resetting to 1 rather than 0 brings the next automatic switch, at a
                            // counter of 5, one tick sooner.
                            elapsedSeconds = 1;
                        }
                    }
                });
            }
        }).run();
    }

    @Override
    public void onDestroyView() {
        stopTimer();
        // This clears every sticky event on the bus, including ones meant for other subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        stopTimer();
        super.onDetach();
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

    // switches to the ad page every 5 seconds while the first page is shown
    private void startAutoScroll() {
        // Ticks first after 1 second and then every second on the Timer's own thread; only the
        // pager change is sent to the main thread.
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
                            stopTimer();
                        }
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDetached()) {
                                        return;
                                    }
                                    // The switch needs at least 5 ticks, paging enabled, page 0
                                    // current and a multiple of 5: a counter of 10 switches, and 7
                                    // does not.
                                    if (elapsedSeconds >= 5 && binding.viewPager.isPagingEnabled() && currentPage == 0 && elapsedSeconds % 5 == 0) {
                                        binding.viewPager.setCurrentItem(1, true);
                                    }
                                }
                            });
                            // Incremented after the UI runnable is posted, so that runnable may
                            // read either the old or the new count.
                            elapsedSeconds++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000, 1000);
        }
    }

    private void stopTimer() {
        System.out.println("BatteryHomeFragmentStop");
        // Cancelling stops further ticks; any tick that is already running still finishes.
        if (timer != null) {
            timer.cancel();
        }
    }

}
