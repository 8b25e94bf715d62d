/*
 * Shows the battery level as a wave and a number, plus an estimated remaining time in hours and
 * minutes. A receiver for ACTION_BATTERY_CHANGED is registered in initData. On each level change
 * it redraws the wave, posts a sticky AdsRefreshEvent and recomputes the estimate from timeRange,
 * a per-install random value kept in preferences. The first estimate for the view is stored in
 * time.battery.optimize. A nonzero minute offset in time.change.battery.optimize is added to that
 * stored value, both here and when a sticky ChangeBattery event arrives. The optimize button opens
 * the optimize activity with the last computed percentage.
 */
package ui.home.pager;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.drawables.LayoutIds;
import app.ui.base2.BaseFragment;
import app.databinding2.BatteryOptimizeBindingBase;
import ui.ads.AdsRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pribeno.solution.com.superspeed.bean.ChangeBattery;
import pribeno.solution.com.superspeed.ui.batery.optimize.BatteryOptimizeNewActivity;
import pribeno.solution.com.superspeed.utils.DisplayUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;
import pribeno.solution.com.superspeed.widget.snowingview.utils.RandomUtil;

public class BatteryFragment extends BaseFragment<BatteryOptimizeBindingBase> {
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                return;
            } else if (getActivity() != null && !getActivity().isFinishing()) {
                // Level defaults to 0 when the extra is missing; batteryLevel starts at 0, so a
                // first broadcast reporting 0 is skipped.
                int level = intent.getIntExtra("level", 0);
                if (level != batteryLevel) {
                    int scale = intent.getIntExtra("scale", -1);
                    // Level is converted to a percent of scale and rounded: level 45 of 100 gives
                    // 45, and level 90 of 200 also gives 45.
                    batteryPercent = Math.round((100.0f * level) / scale);
                    if (batteryLevel != level && getActivity() != null && !getActivity().isFinishing()) {
                        batteryLevel = level;
                        // The wave is capped at 92 once the level is 96 or more: level 97 draws
                        // 92, while level 95 draws 95.
                        binding.waveView.setWaveHeightPercent(batteryLevel >= 96 ? 92 : level);
                        binding.waveView.start();
                    }
                    // Posted on every level change; sticky, so the ad page gets it when it next
                    // starts, and it removes the event after handling it.
                    EventBus.getDefault().postSticky(new AdsRefreshEvent());
                    // A receiver registered without a Handler is called on the main thread, so
                    // this runnable runs at once rather than being queued behind other work.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            binding.levelText.setText(String.valueOf(batteryLevel));
                            // estimated remaining time: stored seconds per percent times the current level
                            optimizeTime = (timeRange * level) * 1000;
                            // Only the first estimate since this view was created is stored.
                            // Later broadcasts recompute it but never overwrite the stored value.
                            if (!timeSaved) {
                                timeSaved = true;
                                PrefUtils.putLong(getActivity(), "time.battery.optimize", optimizeTime);
                            }
                            // Example: timeRange 600 at level 50 gives 30,000,000 ms, shown as
                            // 08:20. With a 15-minute offset, the stored value plus 900,000 ms
                            // gives 08:35.
                            int minutes = PrefUtils.getInt(getActivity(), "time.change.battery.optimize");
                            if (minutes != 0) {
                                optimizeTime = PrefUtils.getLong(getActivity(), "time.battery.optimize");
                                optimizeTime += minutes * 60 * 1000;
                            }
                            showTime(optimizeTime);
                        }
                    });
                }
            } else {
                return;
            }
        }
    };

    /**
     * Rounded percentage from the last handled broadcast; it is passed to the optimize activity
     * and saved as the last optimized level.
     */
    private int batteryPercent;
    /**
     * Raw level last shown; each broadcast is compared with it, and it is reset to 0 in
     * onDestroyView.
     */
    private int batteryLevel;
    private long optimizeTime;
    /**
     * Multiplier per level unit for the estimate, in seconds; taken from preferences or drawn once
     * in initData.
     */
    private long timeRange;
    /**
     * Marks that the first estimate for this view has been stored; cleared in onDestroyView.
     */
    private boolean timeSaved;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeBattery(final ChangeBattery changeBattery) {
        if (changeBattery == null) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    optimizeTime = PrefUtils.getLong(getActivity(), "time.battery.optimize");
                    int minutes = PrefUtils.getInt(getActivity(), "time.change.battery.optimize");
                    showTime(optimizeTime + (minutes * 60 * 1000));
                }
            });
        }
    }

    public BatteryFragment() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.optimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOptimize();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_battery;
    }

    @Override
    protected void initData() {
        // Kept in preferences so the estimate uses the same multiplier across launches; a stored 0
        // counts as missing and a new random value between 480 and 660 is drawn.
        timeRange = PrefUtils.getLong(getActivity(), "time.range.battery.optimize");
        if (timeRange == 0) {
            timeRange = RandomUtil.nextInt(480, 660);
            PrefUtils.putLong(getActivity(), "time.range.battery.optimize", timeRange);
        }
        // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery state
        // at once and the level appears without waiting for a change.
        getActivity().registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // Sizes are scaled against a 1080x2218 reference screen: on that screen the icon is 625
        // high and 341 wide, and the wave is 570 high.
        binding.batteryIcon.getLayoutParams().height = (DisplayUtils.getScreenHeight(getContext()) * 625) / 2218;
        binding.batteryIcon.getLayoutParams().width = (DisplayUtils.getScreenWidth(getContext()) * 341) / 1080;
        binding.waveView.getLayoutParams().height = (DisplayUtils.getScreenHeight(getContext()) * 570) / 2218;
    }

    @Override
    public void onDestroyView() {
        try {
            // Both stored time values and the shown level are reset, so the next view shows the
            // level and stores a fresh estimate. Sticky events are removed for the whole bus, not
            // only this fragment's.
            if (!(getActivity() == null || getActivity().isFinishing())) {
                PrefUtils.putLong(getActivity(), "time.battery.optimize", 0L);
                PrefUtils.putInt(getActivity(), "time.change.battery.optimize", 0);
                batteryLevel = 0;
                timeSaved = false;
                if (batteryReceiver != null) {
                    // onDetach unregisters again; Android throws IllegalArgumentException for a
                    // receiver that is not registered, and that exception is caught and printed
                    // there.
                    getActivity().unregisterReceiver(batteryReceiver);
                }
                EventBus.getDefault().removeAllStickyEvents();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        try {
            if (batteryReceiver != null) {
                getActivity().unregisterReceiver(batteryReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startOptimize() {
        long lastTimeOptimized = PrefUtils.getLong(getActivity(), "activities.preferences.lastTimeOptimized");
        Intent intent = new Intent(getActivity(), BatteryOptimizeNewActivity.class);
        intent.putExtra("activities.extras.batteryPercentage", batteryPercent);
        intent.putExtra("KEY_IN_APP_OPEN", true);
        // A tap at least 10 seconds after the last recorded optimize sends times 1; a tap 4
        // seconds after sends 2.
        if (System.currentTimeMillis() - lastTimeOptimized >= 10000) {
            intent.putExtra("activities.extras.times", 1);
        } else {
            intent.putExtra("activities.extras.times", 2);
        }
        getActivity().startActivity(intent);
        // The time is recorded after the activity starts, so the next tap is measured from this
        // one.
        PrefUtils.putLong(getActivity(), "activities.preferences.lastTimeOptimized", System.currentTimeMillis());
        PrefUtils.putInt(getActivity(), "activities.preferences.lastLevelOptimized", batteryPercent);
    }

    /**
     * Example: 30,900,000 ms is 30,900 s, which is 8 hours and 35 minutes and is shown as 08 and
     * 35. Leftover seconds are dropped, and hours of 100 or more are shown in full.
     */
    private void showTime(long time) {
        long totalSeconds = time / 1000;
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds % 3600) / 60);
        String padding = "";
        // padding is still empty here, so the hour's leading zero comes only from its own check;
        // padding then serves the minutes alone.
        String hoursText = (hours < 10 ? "0" : padding) + String.valueOf(hours);
        if (minutes < 10) {
            padding = "0";
        }
        String minutesText = padding + String.valueOf(minutes);
        binding.hoursText.setText(hoursText);
        binding.minutesText.setText(minutesText);
    }
}
