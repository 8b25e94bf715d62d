/*
 * Pattern lock screen shown over another app, whose package comes in the lock_package_name extra.
 * When the window attaches, it synchronously looks up that app's icon and label, wires the pattern
 * listener, logs an open or remove event and shows or loads a native ad. A correct pattern shows
 * or queues a full-screen ad, finishes, and 50 ms later broadcasts key_home_active with
 * key_home_lock false; back sends the same broadcast and goes to the launcher. While started, it
 * subscribes to EventBus so that an ad click closes the screen.
 */
package com.zenvatro.maxlockapp.ui.lock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.ads.LoadAdsNativeListener;
import com.zenvatro.base.vmobile.ads.native_lock.AdsNativeLockView;
import com.zenvatro.base.vmobile.model.AdsEvent;
import com.zenvatro.maxlockapp.analytics.UnlockEventLogger;
import com.zenvatro.maxlockapp.databinding.LockProgressBaseBinding;
import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import com.zenvatro.maxlockapp.util.LockNavigator;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.PatternInputListener;

import app.core.ui.BaseActivity;
import app.core.util.AdsTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GestureUnlockActivity extends BaseActivity<LockProgressBaseBinding> {
    /**
     * Counts wrong patterns of four or more cells; it only grows while the activity lives.
     */
    private int errorCount = 0;
    ApplicationInfo appInfo;
    private Drawable appIcon;
    private String appLabel;
    String lockPackageName;
    private PatternChecker passwordChecker;
    PackageManager packageManager;
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            GestureUnlockActivity.this.binding.lockPatternView.clearPattern();
        }
    };
    private PatternInputListener patternListener;
    private boolean unlocked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_unlock;
    }

    private void loadAppInfo() {
        try {
            // packageManager must already be set, and onAttachedToWindow assigns it just before
            // calling this. GET_UNINSTALLED_PACKAGES lets the lookup also match packages
            // uninstalled with their data kept.
            this.appInfo = this.packageManager.getApplicationInfo(this.lockPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (this.appInfo != null) {
                this.appIcon = this.packageManager.getApplicationIcon(this.appInfo);
                this.appLabel = this.packageManager.getApplicationLabel(this.appInfo).toString();
                binding.lockIcon.setImageDrawable(this.appIcon);
                binding.titleText.setText(this.appLabel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setupPatternListener() {
        binding.lockPatternView.setLineColorRight(-2130706433);
        this.passwordChecker = new PatternChecker(this);
        this.patternListener = new PatternInputListener(binding.lockPatternView);
        this.patternListener.setCallback(new PatternInputListener.Callback() {
            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                if (GestureUnlockActivity.this.passwordChecker.checkPattern(pattern)) {
                    // If a popup ad is already loaded it is shown now and logged; otherwise
                    // initAdsPopupWithService is called and no ad is shown at this point.
                    if (AdsUtils.getInstance().checkAdsAdmobPopupLoaded()) {
                        AdsUtils.getInstance().showAdsFullService(null);
                        AdsTracker.logAdsEvent(GestureUnlockActivity.this.getApplicationContext(), "admob");
                    } else {
                        AdsUtils.getInstance().initAdsPopupWithService();
                    }
                    GestureUnlockActivity.this.binding.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                    GestureUnlockActivity.this.unlocked = true;
                    // finish() comes before the broadcast: the Handler is bound to the current
                    // thread's looper and sends it 50 ms later, after this screen has begun
                    // closing.
                    GestureUnlockActivity.this.finish();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent("com.zenvatro.maxlockapp.services.pro.key_home_active");
                            intent.putExtra("key_home_lock", false);
                            GestureUnlockActivity.this.sendBroadcast(intent);
                        }
                    }, 50);
                    return;
                }
                GestureUnlockActivity.this.binding.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // Patterns under four cells show Wrong without counting. The error text is set
                // while 4 - errorCount is not negative, that is for the first four counted errors;
                // on the fifth it is left as it was.
                if (pattern.size() >= 4) {
                    GestureUnlockActivity.this.errorCount = GestureUnlockActivity.this.errorCount + 1;
                    if (4 - GestureUnlockActivity.this.errorCount >= 0) {
                        GestureUnlockActivity.this.binding.subtitleText.setText(GestureUnlockActivity.this.getResources().getString(R.string.password_error_count));
                    }
                }
                // Every branch below posts retryRunnable after 500 ms, so the pattern is cleared
                // whatever the count; from three counted errors on it is posted twice.
                if (GestureUnlockActivity.this.errorCount >= 3) {
                    GestureUnlockActivity.this.binding.lockPatternView.postDelayed(GestureUnlockActivity.this.retryRunnable, 500);
                }
                if (GestureUnlockActivity.this.errorCount >= 4) {
                    GestureUnlockActivity.this.binding.lockPatternView.postDelayed(GestureUnlockActivity.this.retryRunnable, 500);
                } else {
                    GestureUnlockActivity.this.binding.lockPatternView.postDelayed(GestureUnlockActivity.this.retryRunnable, 500);
                }
            }
        });
        binding.lockPatternView.setOnPatternListener(this.patternListener);
        binding.lockPatternView.setTactileFeedbackEnabled(true);
    }

    @Override
    @SuppressLint({"SourceLockedOrientationActivity"})
    public void initView() {
        // Orientation stays unspecified only on API 26; every other level is fixed to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        System.out.println("kieunn:passwordLock-1");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.lockPackageName = getIntent().getStringExtra("lock_package_name");
        getIntent().getStringExtra("lock_from");
        // run() is called directly instead of start(), so all of this executes synchronously on
        // the thread that delivers onAttachedToWindow, before it returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GestureUnlockActivity.this.packageManager = GestureUnlockActivity.this.getPackageManager();
                GestureUnlockActivity.this.loadAppInfo();
                GestureUnlockActivity.this.setupPatternListener();
                // A label containing this app's own name is logged as remove_app; anything else,
                // including a null label from a failed lookup, is logged as open_app.
                if (GestureUnlockActivity.this.appLabel != null && GestureUnlockActivity.this.appLabel.contains(GestureUnlockActivity.this.getString(R.string.app_name))) {
                    UnlockEventLogger.logUnlockEvent(GestureUnlockActivity.this.getApplicationContext(), "remove_app");
                } else {
                    UnlockEventLogger.logUnlockEvent(GestureUnlockActivity.this.getApplicationContext(), "open_app");
                }
                // A cached native lock view is attached at once; if none is cached, a load starts
                // with a NativeAdLoadListener bound to this activity.
                AdsNativeLockView adsNativeLockView = AdsUtils.getInstance().getNativeLockView();
                if (adsNativeLockView != null) {
                    GestureUnlockActivity.this.showNativeAd(adsNativeLockView, GestureUnlockActivity.this.lockPackageName);
                } else {
                    AdsUtils.getInstance().loadNativeLockView(GestureUnlockActivity.this.getApplicationContext(), new NativeAdLoadListener(GestureUnlockActivity.this));
                }
            }
        }).run();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super: it sends the same delayed key_home_active broadcast as a
        // correct unlock and hands off to LockNavigator.goToHome instead of finishing here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.zenvatro.maxlockapp.services.pro.key_home_active");
                intent.putExtra("key_home_lock", false);
                GestureUnlockActivity.this.sendBroadcast(intent);
            }
        }, 50);
        LockNavigator.goToHome(this);
    }

    /**
     * Sticky delivery means an AdsEvent posted before onStart registers is still delivered on
     * registration, on the main thread. Only a clicked event acts: it clears the bottom ad area,
     * finishes, marks the click and reloads a native view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClickAds(AdsEvent event) {
        if (event != null && event.clicked) {
            System.out.println("lockCommApplication:xxx8ClickAdsModel");
            try {
                binding.bottomLayout.removeAllViews();
                finish();
                AdsUtils.getInstance().setClickAds();
                AdsUtils.getInstance().loadNativeLockView(getApplicationContext());
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        // Each detach queues the next popup ad and restarts the lock services in the background,
        // whether or not the user unlocked.
        AdsUtils.getInstance().initAdsPopupWithService();
        ServiceKeeper.startLockServicesBackground(this);
        releaseResources();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Registering here pairs with unregistering in onStop, so ad events arrive only while the
        // screen is started; registration is what triggers delivery of any sticky event.
        EventBus.getDefault().register(this);
        // Zero animation resources turn off the enter transition.
        overridePendingTransition(0, 0);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void initData() {
        // Tapping the logo behaves exactly like back.
        binding.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GestureUnlockActivity.this.onBackPressed();
            }
        });
    }

    void showNativeAd(AdsNativeLockView nativeLockView, String packageName) {
        if (nativeLockView != null) {
            try {
                // A view can have only one parent, so the shared native view is first removed from
                // wherever it was shown before; otherwise addView would throw
                // IllegalStateException.
                if (nativeLockView.getParent() != null) {
                    ((ViewGroup) nativeLockView.getParent()).removeView(nativeLockView);
                }
                binding.rootLayout.addView(nativeLockView);
                nativeLockView.setLoadAdsNativeListener(new LoadAdsNativeListener() {
                    @Override
                    public void onLoadAds(boolean load) {
                    }

                    @Override
                    public void onClick() {
                        // Clicking the ad clears the bottom area and closes the lock screen
                        // without sending the key_home_active broadcast.
                        try {
                            GestureUnlockActivity.this.binding.bottomLayout.removeAllViews();
                            GestureUnlockActivity.this.finish();
                        } catch (Exception e) {
                        }
                    }
                });
                // The progress bar is hidden only after the view is attached and its listener set;
                // an exception before this point leaves it visible.
                binding.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }

    private void releaseResources() {
    }
}
