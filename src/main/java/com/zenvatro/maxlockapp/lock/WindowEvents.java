/*
 * Fills the lock layout for one locked app, handles pattern input, and chooses between a native ad
 * and the app's own icon and hint. LockOverlay creates it and ButterKnife fills the @BindView
 * fields. showLockedApp then sets the header, installs the pattern checker, places a ready native
 * ad or requests one, and starts an AppLockMonitor whose callbacks close the window. A correct
 * pattern calls the listener's onUnlocked, then either opens the ad activity or sends a
 * lockservice restart broadcast and posts AdsInitTask. Failures while setting up the pattern input
 * send a broadcast to LockKillBroadcastReceiver and set an alarm that repeats it three seconds
 * later.
 */
package com.zenvatro.maxlockapp.lock;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applock.smartlock.protector.lock.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.ads.LoadAdsNativeListener;
import com.zenvatro.base.vmobile.ads.LoadRetryAds;
import com.zenvatro.base.vmobile.ads.native_lock.AdsNativeLockView;
import com.zenvatro.base.vmobile.task.RxJava2;
import com.zenvatro.base.vmobile.task.Task;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.util.PreferenceStore;
import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import com.zenvatro.maxlockapp.receiver.LockKillBroadcastReceiver;
import com.zenvatro.maxlockapp.receiver.LockRestarterBroadcastReceiver;
import com.zenvatro.maxlockapp.ui.lock.AdsShowActivity;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.PatternInputListener;

import app.core.AppApplication;
import app.core.util.AppLockMonitor;
import app.ui.callback.ActionCallback;

import java.util.HashMap;

@SuppressLint("ResourceType")
public class WindowEvents {

    /**
     * Static, so labels last across lock windows within the process. It is keyed by package name
     * and filled in showLockedApp before the title and the showAppContent text read it.
     */
    private static HashMap<String, String> appLabelCache = new HashMap<>();
    private Context context;
    /**
     * At most one is held: showLockedApp stops the old monitor before starting a new one, and
     * releaseWatcher stops it when the window goes away.
     */
    private AppLockMonitor lockWatcher;
    private LockWindowListener listener;
    /**
     * Wrong attempts since the last correct pattern, so they add up across locks until an unlock.
     */
    private int wrongAttemptCount = 0;
    /**
     * One shared instance, posted 300 ms after an attempt to clear the drawn pattern.
     */
    private Runnable unlockRetryTask = () -> this.unlockLockView.clearPattern();

    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.unlock_fail_tip)
    AppCompatTextView unlockFailTip;
    @BindView(R.id.unlock_icon)
    AppCompatImageView unlockIcon;
    @BindView(R.id.unlock_lock_view)
    LockPatternView unlockLockView;
    @BindView(R.id.unlock_text)
    AppCompatTextView unlockText;
    @BindView(R.id.viewAds)
    RelativeLayout viewAds;
    @BindView(R.id.viewContent)
    LinearLayout viewContent;
    @BindView(R.id.window_view)
    WindowView windowView;

    /**
     * Posts the start to the main thread. CLEAR_TASK together with NEW_TASK starts AdsShowActivity
     * in a fresh task, and NEW_TASK lets a non-Activity context start it.
     */
    private void showAdsActivity() {
        try {

            new Handler(Looper.getMainLooper()).post(() -> {
                Intent intent = new Intent(context, AdsShowActivity.class);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_FROM_BACKGROUND);
                context.startActivity(intent);
            });
        } catch (Exception e) {
            e.printStackTrace();
            sendKillBroadcast();
        }
    }

    public WindowEvents(Context context, LockWindowListener listener) {
        this.context = context;
        this.listener = listener;
        new EventsInitializer(context);
    }

    /**
     * Sends typeKey=killAction to LockKillBroadcastReceiver now, then again through the alarm
     * below.
     */
    private void sendKillBroadcast() {
        Intent intent = new Intent(context, LockKillBroadcastReceiver.class);
        intent.putExtra(ServiceKeeper.typeKey, ServiceKeeper.killAction);
        context.sendBroadcast(intent);
        scheduleRestartAlarm();
    }

    private void scheduleRestartAlarm() {
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("robin_beer:2");
            Intent intent = new Intent(context, LockKillBroadcastReceiver.class);
            intent.putExtra(ServiceKeeper.typeKey, ServiceKeeper.killAction);
            // The fixed request code with an equal intent yields the same PendingIntent on each
            // call, so a newer alarm replaces an older pending one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context,
                    ServiceKeeper.alarmRequestCode,
                    intent,
                    0
            );
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device: 3000 ms from now. set is
            // inexact on newer Android releases, so delivery can come later.
            alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 3000L,
                    pendingIntent
            );
        });
    }

    /**
     * Calling it again once the watcher is gone does nothing; nulling the field lets showLockedApp
     * start afresh.
     */
    public void releaseWatcher() {
        try {
            if (lockWatcher != null) {
                lockWatcher.stop();
                lockWatcher = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    public void onBack() {
        // Same path as the Back key in WindowView: the overlay sends the user home and removes the
        // window.
        listener.onClose(windowView);
    }

    public void showLockedApp(ApplicationInfo appInfo, final String packageName) {
        // A null appInfo leaves every view untouched and starts no watcher. Any exception inside
        // skips the remaining steps, so a failure before the watcher block leaves no watcher
        // running.
        if (appInfo != null) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                // The label lookup runs once per package per process; later locks for the same app
                // read the cached string.
                if (!appLabelCache.containsKey(packageName)) {
                    PackageManager pm = context.getPackageManager();
                    appLabelCache.put(packageName, pm.getApplicationLabel(appInfo).toString());
                }
                loadAppIcon(context, context.getPackageManager().getApplicationIcon(appInfo), icon);
                title.setText(appLabelCache.get(packageName));
                AdsNativeLockView adsNativeLockView = AdsUtils.getInstance().getNativeLockView();
                System.out.println("Xxxxxxxxxx" + adsNativeLockView);
                // Installed before the ad decision, so the pattern already works while an ad is
                // still loading.
                setupPatternInput(context, packageName);

                // A native ad already held by AdsUtils is placed at once. Otherwise one is
                // requested, and its callback chooses between the ad and the app content.
                if (adsNativeLockView != null) {
                    addNativeAdView(adsNativeLockView, appInfo, packageName);
                } else {
                    System.out.println("addViewNative_error_indexnativeLockView_null");
                    AdsUtils.getInstance().setNativeLockView(null);
                    AdsUtils.getInstance().loadNativeLockView(context, new LoadRetryAds() {
                        @Override
                        public void onLoaded(boolean result) {
                            progressBar.setVisibility(View.GONE);
                            if (result) {
                                viewContent.setVisibility(View.GONE);
                                WindowEvents.this.addNativeAdView(AdsUtils.getInstance().getNativeLockView(), appInfo, packageName);
                                System.out.println("loadNativeLockView1");
                            } else {
                                // A failed load falls back to the app icon, label and hint.
                                WindowEvents.this.showAppContent(appInfo, packageName);
                                System.out.println("loadNativeLockView2");
                            }
                        }
                    });
                }
                // Release the previous watcher before creating a new one
                if (lockWatcher != null) {
                    lockWatcher.stop();
                    lockWatcher = null;
                }

                // Both callbacks of the monitor close the lock window the same way as Back.
                lockWatcher = new AppLockMonitor(context);
                lockWatcher.setCallback(new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        WindowEvents.this.listener.onClose(WindowEvents.this.windowView);
                    }

                    @Override
                    public void onCancel() {
                        WindowEvents.this.listener.onClose(WindowEvents.this.windowView);
                    }
                });
                // Start the watcher
                lockWatcher.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAppIcon(Context context, Drawable drawable, ImageView imageView) {
        if (context != null) {
            // Glide ties the load to context, writes no disk cache for the drawable, and queues it
            // with IMMEDIATE priority. A null context loads nothing.
            Glide.with(context).load(drawable).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }

    /**
     * packageName is the locked package name; it is not read here.
     */
    private void setupPatternInput(Context context, String packageName) {
        try {
            PatternChecker patternChecker = new PatternChecker(context);
            final PatternInputListener patternInputListener = new PatternInputListener(unlockLockView);
            // Receives the cells the user drew. A match resets the wrong count, closes the lock
            // through onUnlocked, then shows the loaded popup ad, or else sends the lockservice
            // restart broadcast and posts AdsInitTask.
            patternInputListener.setCallback(list -> {
                if (patternChecker.checkPattern(list)) {
                    wrongAttemptCount = 0;
                    try {
                        listener.onUnlocked();
                        if (AdsUtils.getInstance().checkAdsAdmobPopupLoaded()) {
                            showAdsActivity();
                        } else {
                            System.out.println("ads_ads_initNOT LOADED");
                            Intent broadcastIntent = new Intent(context, LockRestarterBroadcastReceiver.class);
                            broadcastIntent.putExtra("type", "lockservice");
                            WindowEvents.this.context.sendBroadcast(broadcastIntent);
                            new Handler(Looper.getMainLooper()).post(new AdsInitTask(WindowEvents.this));
                        }
                        System.gc();
                        // Clears the pattern 300 ms later, so the view is blank the next time this
                        // window is shown.
                        unlockLockView.postDelayed(unlockRetryTask, 300);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                } else {
                    // The wrong pattern is drawn in the error style. Example: attempts of 5, 3, 4
                    // and 6 cells give counts 1, 1, 2 and 3. At 3, AutoRecordPic is turned off,
                    // and from 4 on the pattern is no longer cleared automatically.
                    unlockLockView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    if (list.size() >= 4) {
                        wrongAttemptCount++;
                    }
                    if (wrongAttemptCount >= 3) {
                        PreferenceStore.getInstance().putBoolean("AutoRecordPic", false);
                    }
                    if (wrongAttemptCount < 4) {
                        unlockLockView.postDelayed(unlockRetryTask, 300);
                    }
                }
            });
            unlockLockView.setOnPatternListener(patternInputListener);
            unlockLockView.setTactileFeedbackEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure creating the checker or the listener leaves the pattern inactive and
            // triggers the kill broadcast and its alarm.
            sendKillBroadcast();
        }
    }

    /**
     * Runs from showLockedApp and from the ad load callback, locked on this instance. A View can
     * have only one parent, so the ad is first detached from any earlier parent, such as a
     * previous window's viewAds. Any exception falls back to showAppContent.
     */
    private synchronized void addNativeAdView(AdsNativeLockView adsNativeLockView, ApplicationInfo applicationInfo, String packageName) {
        if (adsNativeLockView == null) {
            return;

        } else {
            try {
                if (adsNativeLockView.getParent() != null) {
                    ((ViewGroup) adsNativeLockView.getParent()).removeView(adsNativeLockView);
                }

                // When viewAds is the second child of its parent, its old children are cleared
                // first; at any other position earlier children stay.
                int indexOfChild = ((ViewGroup) viewAds.getParent()).indexOfChild(viewAds);
                if (indexOfChild == 1) {
                    viewAds.removeAllViewsInLayout();
                }
                System.out.println("addViewNative_error_index" + indexOfChild);
                viewAds.addView(adsNativeLockView);
                adsNativeLockView.setLoadAdsNativeListener(new LoadAdsNativeListener() {
                    @Override
                    public void onLoadAds(boolean isLoaded) {

                    }

                    @Override
                    public void onClick() {

                        listener.onClose(windowView);
                        AdsUtils.getInstance().loadNativeLockView(context);
                    }
                });

                // End state: content hidden, spinner gone, ad area visible.
                viewContent.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
                viewAds.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                System.out.println("addViewNative_error" + e.toString());
                showAppContent(applicationInfo, packageName);

            }
        }

    }

    /**
     * Shows the app icon, label and hint instead of an ad.
     */
    public void showAppContent(ApplicationInfo applicationInfo, final String packageName) {
        viewContent.setVisibility(View.VISIBLE);
        viewAds.setVisibility(View.INVISIBLE);
        // Same second-child rule as in addNativeAdView, so a leftover ad is dropped.
        if (((ViewGroup) viewAds.getParent()).indexOfChild(viewAds) == 1) {
            viewAds.removeAllViewsInLayout();
        }
        System.out.println("addViewNative_error_indexaddContentApp");

        progressBar.setVisibility(View.GONE);
        // preIO returns null, so the task only runs updateUI, where the icon is loaded.
        RxJava2.execute(new Task<Object>() {
            @Override
            public Object preIO() {
                return null;
            }

            @Override
            public void updateUI(Object obj) {
                // Glide and the views are used on the main thread only.
                try {
                    loadAppIcon(context, context.getPackageManager().getApplicationIcon(applicationInfo), unlockIcon);
                } catch (Exception e) {
                    // If Glide throws, the drawable is set on the view directly.
                    unlockIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(applicationInfo));
                }
            }
        });
        // Reads the label cached in showLockedApp.
        unlockText.setText(appLabelCache.get(packageName));
        // The uninstall tip shows when the locked package is this app itself, and the gesture tip
        // for any other package.
        unlockFailTip.setText(packageName.equals(AppApplication.getInstance().getPackageName()) ? context.getString(R.string.password_uninstall_tips) : context.getString(R.string.password_gestrue_tips));
    }

    /**
     * windowView is null before ButterKnife binding, so this runs after it; LockOverlay calls it
     * right after bind.
     */
    public void attachWindowListener() {
        windowView.setListener(listener);
    }

}
