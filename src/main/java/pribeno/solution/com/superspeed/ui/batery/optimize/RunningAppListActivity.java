/*
 * Shows a list of apps passed in the intent and keeps a battery panel live: each battery-changed
 * broadcast updates the percentage text, the progress bar and a remaining-time line. initViews
 * reads a per-level time and the parcelled app list, registers the receiver and binds the list
 * with a zoom-in layout animation; onDestroy unregisters the receiver.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import app.drawables.AnimationIds;
import app.drawables.LayoutIds;
import app.ui.base2.BaseActivity;
import app.callback2.ProcessListener;
import app.databinding2.BoostLayoutBinding;

import java.util.ArrayList;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.FileAppOptimize;
import pribeno.solution.com.superspeed.utils.BatteryUtils;

public class RunningAppListActivity extends BaseActivity<BoostLayoutBinding> {
    private RunningAppAdapter appAdapter;
    private ArrayList<FileAppOptimize> fileApps;
    /**
     * Milliseconds per battery level from the intent, 0 when absent; 0 makes the remaining time
     * come from BatteryUtils instead.
     */
    private long timePerLevel;

    public void updateBatteryStatus(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The integer division runs before Math.round, so the fraction is already dropped: level 2
        // of scale 3 gives 66, and level 45 of scale 50 gives 90.
        int percent = Math.round( ( level * 100 ) / scale);
        binding.textView.setText(String.valueOf(percent));
        binding.percentage.setProgress(percent);
        // Uses the raw level, not the percentage; 60,000 ms per level at level 90 gives 5,400,000
        // ms.
        long runningTime = timePerLevel == 0 ? BatteryUtils.getRemainingTime(this) : timePerLevel*level;
        long runningSeconds = runningTime/1000;
        // Milliseconds become whole seconds, then hours and leftover minutes; 5,400,000 ms is
        // 5,400 s, shown as 1h30m.
        binding.timeRemaining.setText("Remaining: " + (int) (runningSeconds / 3600) + "h" + (int) (runningSeconds % 3600 / 60) + "m");

    }
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBatteryStatus(intent);
        }
    };

    @Override
    protected void onDestroy() {
        try {
            // Wrapped so a failed unregister cannot stop super.onDestroy.
            unregisterReceiver(batteryReceiver);
        } catch(Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return LayoutIds.activity_running_app;
    }

    @Override
    protected void initViews() {
        timePerLevel = getIntent().getLongExtra("activities.extras.timePerLevel",0);
        // The list is read from the extra keyed by the FileAppOptimize class name.
        fileApps = getIntent().getParcelableArrayListExtra(FileAppOptimize.class.getName());
        System.out.println("FileAppOptimize" + fileApps.size());
        // The sticky battery broadcast fills the panel right after registering.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        setupAdapter();
    }

    private void setupAdapter() {
        // The listener ignores every process callback.
        appAdapter = new RunningAppAdapter(this, new ProcessListener() {
            @Override
            public void onProcess(AppProcessInfo appProcessInfo) {

            }
        });
        appAdapter.setData(fileApps);
        binding.listView.setAdapter(appAdapter);
        animateList(false);
    }

    /**
     * Zoom-out also empties the adapter when the animation starts; setupAdapter only uses zoom-in.
     */
    private void animateList(boolean zoomOut) {
        int animationId;
        if (zoomOut) {
            animationId = AnimationIds.zoom_out_anim;
        } else {
            animationId = AnimationIds.zoom_in_anim;
        }
        Animation animation = AnimationUtils.loadAnimation(this, animationId);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation);
        // Children animate first to last.
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.listView.setLayoutAnimation(layoutAnimationController);
        final boolean finalZoomOut = zoomOut;
        binding.listView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (finalZoomOut) {
                    appAdapter.clearData();
                    appAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.listView.startLayoutAnimation();
    }
}
