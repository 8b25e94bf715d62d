/*
 * Pattern screen for unlocking this app itself. initData reads the locked package name and the
 * caller tag from the intent extras, wires the pattern listener, then fills in the icon, label and
 * tip for that package. A correct pattern from the main screen opens HomeActivity and shows a
 * full-screen ad; from elsewhere it just finishes. Wrong patterns are counted, and
 * fromMainActivity decides whether an exit native ad loads when the window detaches.
 */
package com.zenvatro.maxlockapp.ui.lock;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.databinding.AppUnlockLayoutBaseBinding;
import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import com.zenvatro.maxlockapp.ui.home.HomeActivity;
import com.zenvatro.maxlockapp.util.LockNavigator;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.util.PreferenceStore;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.PatternInputListener;

import app.core.ui.BaseActivity;
import app.ui.base.ActivityStack;

import java.util.List;

public class GestureSelfUnlockActivity extends BaseActivity<AppUnlockLayoutBaseBinding> {
    private int errorCount = 0;
    private boolean fromMainActivity;
    private String lockFrom;
    private PatternChecker lockChecker;
    private String lockPackageName;
    private PatternInputListener patternListener;
    private PackageManager packageManager;
    /**
     * Clears the drawn pattern; it is posted 500 ms after a wrong attempt, so the Wrong state
     * stays visible briefly.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            GestureSelfUnlockActivity.this.binding.lockPatternView.clearPattern();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_self_unlock;
    }

    private void loadAppInfo() {
        // run() is called directly instead of start(), so the body executes synchronously on the
        // thread that called loadAppInfo, and the binding writes happen there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GestureSelfUnlockActivity.this.packageManager = GestureSelfUnlockActivity.this.getPackageManager();
                    // A package name that is not installed throws NameNotFoundException, which
                    // skips the labels and also the ServiceKeeper call below.
                    GestureSelfUnlockActivity.this.appInfo = GestureSelfUnlockActivity.this.packageManager.getApplicationInfo(GestureSelfUnlockActivity.this.lockPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                    if (GestureSelfUnlockActivity.this.appInfo != null) {
                        Drawable icon = GestureSelfUnlockActivity.this.packageManager.getApplicationIcon(GestureSelfUnlockActivity.this.appInfo);
                        String label = GestureSelfUnlockActivity.this.packageManager.getApplicationLabel(GestureSelfUnlockActivity.this.appInfo).toString();
                        GestureSelfUnlockActivity.this.binding.appIcon.setImageDrawable(icon);
                        GestureSelfUnlockActivity.this.binding.appLabel.setText(label);
                        GestureSelfUnlockActivity.this.binding.tipText.setText(GestureSelfUnlockActivity.this.getString(R.string.password_gestrue_tips));
                    }
                    ServiceKeeper.startLockServicesBackground(GestureSelfUnlockActivity.this);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }).run();
    }

    private void setupPatternListener() {
        this.lockChecker = new PatternChecker(this);
        this.patternListener = new PatternInputListener(binding.lockPatternView);
        this.patternListener.setCallback(new PatternInputListener.Callback() {
            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                // A matching pattern and a non-null lockFrom are both required; a correct pattern
                // with lockFrom null falls through to the wrong-pattern handling below.
                if (GestureSelfUnlockActivity.this.lockChecker.checkPattern(pattern) && GestureSelfUnlockActivity.this.lockFrom != null) {
                    if (GestureSelfUnlockActivity.this.lockFrom.equals("lock_from_lock_main_activity")) {
                        GestureSelfUnlockActivity.this.fromMainActivity = true;
                        GestureSelfUnlockActivity.this.openActivityMaybeFinish(HomeActivity.class, true);
                        AdsUtils.getInstance().showAdsFull(null);
                    } else if (GestureSelfUnlockActivity.this.lockFrom.equals("lock_not_from_lock_main_activity")) {
                        GestureSelfUnlockActivity.this.finish();
                    }
                    GestureSelfUnlockActivity.this.binding.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                    GestureSelfUnlockActivity.this.binding.lockPatternView.setEnabled(false);
                    return;
                }
                GestureSelfUnlockActivity.this.binding.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // Patterns shorter than four cells show Wrong but are not counted. For example,
                // from the third counted error on AutoRecordPic is stored as false. From the
                // fourth, the clear is no longer posted, so the wrong pattern stays on screen.
                if (pattern.size() >= 4) {
                    GestureSelfUnlockActivity.this.errorCount = GestureSelfUnlockActivity.this.errorCount + 1;
                }
                if (GestureSelfUnlockActivity.this.errorCount >= 3) {
                    PreferenceStore.getInstance().putBoolean("AutoRecordPic", false);
                }
                if (GestureSelfUnlockActivity.this.errorCount < 4) {
                    GestureSelfUnlockActivity.this.binding.lockPatternView.postDelayed(GestureSelfUnlockActivity.this.retryRunnable, 500);
                }
            }
        });
        binding.lockPatternView.setOnPatternListener(this.patternListener);
        binding.lockPatternView.setTactileFeedbackEnabled(true);
    }

    private ApplicationInfo appInfo;

    @Override
    public void onBackPressed() {
        // Only lockFrom lock_not_from_lock_main_activity returns to the launcher through
        // LockNavigator.goToHome; a null or other tag uses the default back handling.
        if (this.lockFrom == null || !this.lockFrom.equals("lock_not_from_lock_main_activity")) {
            super.onBackPressed();
        } else {
            LockNavigator.goToHome(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // fromMainActivity is set only on a correct unlock from the main screen, so only that path
        // loads the exit native ad.
        if (this.fromMainActivity) {
            AdsUtils.getInstance().loadAdsNativeExitApp(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void initData() {
        new LockDataManager(this);
        // getExtras() must be non-null, so the activity has to be started with extras; a missing
        // key then simply reads as null.
        this.lockPackageName = getIntent().getExtras().getString("lock_package_name");
        this.lockFrom = getIntent().getExtras().getString("lock_from");
        // The listener is wired before loadAppInfo, so the pattern view works even when the
        // package lookup throws.
        setupPatternListener();
        loadAppInfo();
    }

    @Override
    public void initView() {
    }

    @Override
    public void finish() {
        // Leaves ActivityStack at once, so a lock watcher that finishes this screen sees the
        // activity below it as the top in the same callback.
        ActivityStack.getActivities().remove(this);
        super.finish();
    }
}
