/*
 * Application object that sets up app-wide state at start. It registers itself as the base class
 * listener and as an EventBus subscriber, registers lifecycle callbacks, publishes itself through
 * getInstance, initialises PreferenceStore and listens for local "activity_event" broadcasts. Each
 * broadcast is forwarded to the top activity and starts an AppListLoader. It holds the current
 * list of locked apps, schedules an alarm through ServiceKeeper when a sticky reset event arrives,
 * and on launchByType starts the splash or home screen from the main thread.
 */
package com.zenvatro.maxlockapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.model.AppConfig;
import com.zenvatro.base.vmobile.model.ResetServiceEvent;
import com.zenvatro.maxlockapp.listener.AppVisibilityListener;
import com.zenvatro.maxlockapp.listener.AppLifecycleCallbacks;
import com.zenvatro.maxlockapp.loader.AppListLoader;
import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.util.PreferenceStore;
import com.zenvatro.maxlockapp.ui.home.HomeActivity;
import com.zenvatro.maxlockapp.ui.splash.SplashActivity;
import app.core.listener.AppStateListener;
import app.core.util.NetworkUtil;
import app.drawables.CleanApplication;
import app.model.response.AppKeyPair;
import app.ui.base.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaxLockApp extends CleanApplication implements AppVisibilityListener, AppStateListener {

    /**
     * Set in onCreate and never cleared, so getInstance returns null to any caller that runs
     * before that point.
     */
    private static MaxLockApp instance;
    /**
     * getLockedApps hands out this same list object, not a copy.
     */
    private List<CommLockInfo> lockedApps = new ArrayList<>();
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            Log.d("receiver", "Got message: " + message);
            // The same intent reaches the top activity's onNewIntent. If no activity is on the
            // stack, the message is only logged.
            if (ActivityStack.getTopActivity() != null) {
                ActivityStack.getTopActivity().onNewIntent(intent);
            }

            // A new loader is built and started for every broadcast, even when no activity is on
            // top.
            AppListLoader loader = new AppListLoader(getApplicationContext());
            loader.execute();
        }
    };
    /**
     * Assigned only inside the runnable posted by launchByType, so it is read and written on the
     * main thread.
     */
    private Intent launchIntent = null;

    public static MaxLockApp getInstance() {
        return instance;
    }

    /**
     * Clears the previous list in place before swapping the reference, so a caller still holding
     * the old list from getLockedApps finds it empty. The list passed in is stored as given.
     */
    public void setLockedApps(List<CommLockInfo> packages) {
        this.lockedApps.clear();
        this.lockedApps = packages;
    }

    @Override
    public void onAppForegrounded() {
        System.out.println("MaxLockApp-onAppForegrounded");
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
        System.out.println("Base_reset_initNotify");
    }

    @Override
    public void releaseComponents() {
        super.releaseComponents();
        System.out.println("Base_reset_onResetService");
    }

    @Override
    protected AppConfig provideConfig() {
        return new AppConfig("1.1", "27963", "com.applock.smartlock.protector.lock");
    }

    public List<CommLockInfo> getLockedApps() {
        return lockedApps;
    }

    /**
     * Work runs on a new thread. Nothing starts when the context is null or NetworkUtil reports no
     * network; otherwise ServiceKeeper starts the lock services.
     */
    public void startServiceIfNeeded() {
        new Thread(() -> {
            if (getApplicationContext() == null || !NetworkUtil.isAvailable(getApplicationContext())) {
                return;
            }
            ServiceKeeper.startLockServicesBackground(getApplicationContext());
        }).start();
    }

    public void onCreate() {
        super.onCreate();
        setListener(this);
        // A sticky ResetServiceEvent that was posted earlier is delivered to
        // onResetServiceEventBus as soon as this registration happens.
        EventBus.getDefault().register(this);
        registerCallbacks(new AppLifecycleCallbacks(this));
        // getInstance returns null until onCreate reaches this line.
        instance = this;
        PreferenceStore.getInstance().init(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("activity_event"));


        setSettings(new AppKeyPair("com.applock.smartlock.protector.lock", HomeActivity.class.getName(), SplashActivity.class.getName()));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResetServiceEventBus(ResetServiceEvent event) {
        // Only an event with needReset set is handled and removed. Any other event stays sticky
        // and is redelivered to later subscribers.
        if (event == null || !event.needReset) return;
        System.out.println("XXXXX:xxx8ResetService");
        ServiceKeeper.scheduleKillAlarm(getApplicationContext());
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onTerminate() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onTerminate();

    }


    /**
     * The same object is registered both for activity lifecycle events and for component
     * callbacks.
     */
    protected void registerCallbacks(AppLifecycleCallbacks lifecycleCallbacks) {
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        registerComponentCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onAppBackgrounded() {
        System.out.println("MaxLockApp-onAppBackgrounded");
    }

    @Override
    public void launchByType(int type) {
        System.out.println("xxxxxxxxxxxxx+ type" + type);
        // Posting to the main looper lets callers on any thread request a launch. launchIntent is
        // reset first, so a type other than 0 or 1 starts nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            launchIntent = null;

            // 0 restarts from the splash screen, 1 reopens the home screen
            switch (type) {
                // Type 0 tears down ads and clears the activity stack before it starts the splash
                // screen with the open_app extra.
                case 0:
                    AdsUtils.getInstance().onDestroy();
                    ActivityStack.clearAll();
                    launchIntent = new Intent(getApplicationContext(), SplashActivity.class);
                    launchIntent.putExtra("open_app", "not_splash");
                    break;

                case 1:

                    launchIntent = new Intent(getApplicationContext(), HomeActivity.class);
                    launchIntent.putExtra("KEY_IN_APP_OPEN", true);
                    break;

                default:
                    break;
            }

            if (launchIntent == null) {
                return;
            }

            // This flag is needed because the activity is started from the application context
            // rather than from an activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(launchIntent);

        });

    }


}
