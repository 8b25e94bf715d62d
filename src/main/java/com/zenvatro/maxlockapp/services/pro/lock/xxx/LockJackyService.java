/*
 * Watches which app is in the foreground and puts a lock screen over apps marked as locked, then
 * locks them again once the user leaves. A background thread polls the foreground package about
 * every 120 ms and posts messages to a main-thread handler, which shows the overlay or the unlock
 * activity. The poll thread, the handler, two broadcast receivers and an EventBus subscriber all
 * share the lockActive flag and the package that LockDataManager stores as the current unlocked
 * session (saveAppNamePack/getDataStoreLockApp). When the user moves away from that package,
 * lockCommApplication locks it again. Most failures go to requestRestart, which sends a kill
 * broadcast and sets an alarm, and the service also binds a guard service and reschedules itself.
 */
package com.zenvatro.maxlockapp.services.pro.lock.xxx;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.model.AdsEvent;
import com.zenvatro.maxlockapp.ProcessConnection;
import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.lock.LockOverlay;
import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import com.zenvatro.maxlockapp.model.app.DataStoreLockApp;
import com.zenvatro.maxlockapp.receiver.LockKillBroadcastReceiver;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.event.EventDispatcher;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.event.callback.ReceiverCallback;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.event.register.ReceiverRegistrar;
import com.zenvatro.maxlockapp.ui.lock.GestureUnlockActivity;
import com.zenvatro.maxlockapp.util.LockNavigator;
import com.zenvatro.maxlockapp.util.PreferenceStore;

import app.core.AppApplication;
import app.core.util.ActivityUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound and started service that also takes system events through ReceiverCallback. onCreate must
 * call initialize before it registers with EventBus and starts the poll thread, because both use
 * lockStore and lockController.
 */
public class LockJackyService extends Service implements ReceiverCallback {

    /**
     * Handler message codes. KEY_HOME and KEY_BACK share one path, and SYSTEM_LOCK ignores the
     * package it is given.
     */
    private static final int WHAT_SHOW_LOCK = 101;
    private static final int WHAT_LOCK_KEY_HOME = 102;
    private static final int WHAT_LOCK_KEY_BACK = 103;
    private static final int WHAT_SYSTEM_LOCK = 104;
    private static final int WHAT_LOCK_UNLOCK = 105;
    private static final int WHAT_LOCK_FINISH_UNLOCK = 106;

    private LockBinder binder;
    /**
     * Static and public, so it outlives a single service instance. lockPackage fills it the first
     * time each package is locked.
     */
    public static HashMap<String, ApplicationInfo> appInfoCache = new HashMap<>();
    private PackageManager packageManager;
    /**
     * Set in initialize from the packageName of the config returned by readConfig. Both the poll
     * loop and the WHAT_SYSTEM_LOCK handler use it as the package to lock for system packages.
     */
    private static String launcherPackage;
    private UsageStatsManager usageStatsManager;

    private PackageEventReceiver packageReceiver;

    private LockDataManager lockStore;
    /**
     * Makes the screen-off work run once for each screen-off period. Every poll that sees the
     * screen on resets it to false.
     */
    private boolean idleHandled;

    private LockOverlay lockController;

    private ActivityManager activityManager;
    private boolean lockStateEnabled;
    private SystemEventReceiver systemEventReceiver;
    /**
     * Starts at 0, so the first screen-off poll always runs the cleanup block. After that the
     * block runs only when more than 600000 ms have passed since the last run.
     */
    private long lastCleanTime;
    private GuardConnection guardConnection;
    /**
     * Ensures onDestroy and onTaskRemoved together send the kill broadcast at most once per
     * instance.
     */
    private boolean destroyBroadcastSent;

    /**
     * True while a lock is showing or a locked package is in its unlocked session. While it is
     * set, the poll loop takes the relock branch and does not lock anything new. The poll thread,
     * the handler and the receivers all write it.
     */
    private boolean lockActive;
    // Set in onDestroy so the poll thread of this instance ends; a restarted service runs its own.
    private volatile boolean stopped;


    /**
     * Reads the config package and the lock-state preference, then creates the store. It registers
     * packageReceiver under two filters and systemEventReceiver through ReceiverRegistrar. It
     * creates the overlay last.
     */
    private void initialize() {
        LockJackyService.launcherPackage = AppApplication.getInstance().readConfig(getApplicationContext()).packageName;
        lockStateEnabled = PreferenceStore.getInstance().getBoolean("app_lock_state");
        lockStore = new LockDataManager(this);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        packageReceiver = new PackageEventReceiver();
        IntentFilter packageIntentFilter = new IntentFilter();
        packageIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        packageIntentFilter.addAction("android.intent.action.PHONE_STATE");
        packageIntentFilter.addAction("android.intent.action.SCREEN_ON");
        packageIntentFilter.addAction("android.intent.action.SCREEN_OFF");
        packageIntentFilter.addAction("UNLOCK_ACTION");
        packageIntentFilter.addAction("android.intent.action.QUERY_PACKAGE_RESTART");
        packageIntentFilter.addAction("android.intent.action.PACKAGE_RESTARTED");
        packageIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageIntentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        packageIntentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        packageIntentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
        packageIntentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");

        packageIntentFilter.addAction("android.intent.action.PHONE_STATE");
        packageIntentFilter.addAction("android.intent.action.UNINSTALL_PACKAGE");
        packageIntentFilter.addAction("android.permission.REQUEST_DELETE_PACKAGES");
        packageIntentFilter.addAction("com.zenvatro.maxlockapp.services.pro.key_home_active");
        packageIntentFilter.addAction("com.zenvatro.maxlockapp.services.pro.ads_click_admob");

        packageIntentFilter.addDataScheme("package");
        // Registered on the application context, so stopMonitoring must unregister it from that
        // same context.
        getApplicationContext().registerReceiver(this.packageReceiver, packageIntentFilter);
        // The package data scheme above stops actions that carry no data; the service's own ones get a filter of their own.
        IntentFilter ownIntentFilter = new IntentFilter("com.zenvatro.maxlockapp.services.pro.key_home_active");
        ownIntentFilter.addAction("com.zenvatro.maxlockapp.services.pro.ads_click_admob");
        getApplicationContext().registerReceiver(this.packageReceiver, ownIntentFilter);
        systemEventReceiver = new SystemEventReceiver();
        // Binds systemEventReceiver to this service, so the broadcasts it receives come in through
        // onCallbackReceived.
        ReceiverRegistrar.register(systemEventReceiver).bindTo(this);
        EventDispatcher.register(this);
        // usageStatsManager is set only on Lollipop and later. getForegroundPackage reads it only
        // on that same branch, so it is never null when read there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            usageStatsManager =
                    (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);

        }
        lockController = new LockOverlay(this);
    }

    /**
     * The handler is built with no looper argument, so it uses the looper of the thread that
     * creates the service, which is the main thread. Messages from the poll thread therefore reach
     * the lock UI on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // sendMessage is the only place that builds messages for this handler, and it always
            // puts a String in obj. Here obj may be an empty string.
            String packageName = (String) msg.obj;
            switch (msg.what) {
                case WHAT_SHOW_LOCK:
                    lockPackage(packageName);
                    break;
                case WHAT_LOCK_KEY_HOME:
                case WHAT_LOCK_KEY_BACK:
                    handleHomeKey(packageName);
                    break;
                case WHAT_SYSTEM_LOCK:
                    System.out.println("sam_beer_2:packageName");
                    // The message's package is ignored. The lock always targets launcherPackage,
                    // whatever system package was on top.
                    lockPackage(LockJackyService.launcherPackage);
                    break;
                case WHAT_LOCK_UNLOCK:
                    showUnlockFor(packageName);
                    break;
                case WHAT_LOCK_FINISH_UNLOCK:
                    finishUnlock(packageName);
                    break;

            }
        }
    };


    /**
     * Synchronized, so two lock requests cannot fill the cache and show the overlay at the same
     * time. It fetches the package's ApplicationInfo, using GET_UNINSTALLED_PACKAGES so lookup
     * also works for packages that are listed but not fully installed. It then passes that info to
     * LockOverlay.showLock. If the package is not found, no lock is shown and a restart is
     * requested.
     */
    private synchronized void lockPackage(String packageName) {
        try {
            if (packageManager == null) {
                packageManager = getPackageManager();
            }
            // For example, the first lock of a package asks PackageManager and caches the answer.
            // Every later lock of that package reuses the cached info without asking again.
            if (!appInfoCache.containsKey(packageName)) {
                appInfoCache.put(packageName, packageManager.getApplicationInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES));

            }
            ApplicationInfo info = appInfoCache.get(packageName);
            lockController.showLock(info, packageName);
            System.out.println("sam_beer_2end");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            requestRestart();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * Sticky, so an ad-click event posted before this service registered is still delivered as
     * soon as it does. A click tells the overlay the lock is released, then queues
     * WHAT_LOCK_FINISH_UNLOCK for the stored session package, or for "" when there is none.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClickAds(AdsEvent event) {
        if (event != null && event.clicked) {
            System.out.println("lockCommApplication:xxx8ClickAdsModel");
            lockController.onUnlocked();
            DataStoreLockApp lockEntry = lockStore == null ? null : lockStore.getDataStoreLockApp();
            sendMessage(WHAT_LOCK_FINISH_UNLOCK, lockEntry != null ? lockEntry.getAppNamePack() : "");
        }


    }

    /**
     * The order matters: start in the foreground, queue ad setup, initialize, register with
     * EventBus, start polling, then create the guard connection and the binder.
     */
    public void onCreate() {
        super.onCreate();

        // Only API level 26 exactly takes this path, with a bare Notification. Any exception it
        // throws is swallowed, so the service carries on in the background.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                startForeground(1, new Notification());
            } catch (RuntimeException e) {
                e.getStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted to the main looper, so the ad setup runs after onCreate has returned. It loads
        // the popup only if it is not already loaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(!AdsUtils.getInstance().checkAdsAdmobPopupLoaded()){
                    System.out.println("ads_ads_init_service");
                    AdsUtils.getInstance().initAdsPopupWithService();
                }
            }
        });
        initialize();
        // Registered once initialize has made the lock controller, which a pending sticky ad
        // click delivered here at once uses.
        EventBus.getDefault().register(this);



        // Polls the foreground app and shows or releases the lock screen accordingly.
        new Thread(() -> {
            // A continue below skips the 120 ms sleep at the end of the body. So right after a
            // lock decision, the next poll runs at once.
            while (!stopped) {
                Log.e("LockJackyService", "sam just drink beer");
                try {

                    if (ServiceKeeper.isScreenOn(getApplicationContext())) {
                        idleHandled = false;
                        // If activityManager is null, this return ends the poll thread for good
                        // rather than skipping one pass.
                        if (activityManager == null)
                            return;
                        // An empty result fails the isNotEmpty check below, so that pass makes no
                        // lock decision.
                        String topPackage = getForegroundPackage(this, activityManager);
                        if (activityManager != null && this.lockStore != null && ActivityUtils.isNotEmpty(topPackage)) {
                            boolean isSelfPackage = isSelfPackage(topPackage);
                            // Runs only when nothing is locked or unlocked yet and the top app is
                            // not the self package.
                            if (!lockActive && !isSelfPackage) {
                                System.out.println("sam_beer_2---" + topPackage);
                                // A system package clears the stored session and sets lockActive
                                // before the lock message is sent. That keeps the next polls out
                                // of this branch until something resets the flag.
                                if (SystemPackages.isSystemPackage(topPackage)) {
                                    lockActive = true;
                                    lockStore.saveAppNamePack("");
                                    sendMessage(WHAT_SYSTEM_LOCK, LockJackyService.launcherPackage);
                                    continue;
                                }
                                try {

                                    // Worked trace: the user unlocked A earlier and now opens
                                    // locked B. The service shows the lock for B and marks B
                                    // unlocked in the store. Because A differs from B, A is locked
                                    // again, and then B is saved as the session package.
                                    if (this.lockStore.isPackageLocked(topPackage)) {
                                        lockActive = true;
                                        sendMessage(WHAT_LOCK_UNLOCK, topPackage);
                                        lockStore.unlockPackage(topPackage);
                                        DataStoreLockApp lockEntry = lockStore.getDataStoreLockApp();
                                        if (lockEntry != null &&
                                                ActivityUtils.isNotEmpty(lockEntry.getAppNamePack()) &&
                                                !lockEntry.getAppNamePack().equals(topPackage)) {
                                            this.lockStore.lockCommApplication(getApplicationContext(), lockEntry.getAppNamePack());
                                        }
                                        lockStore.saveAppNamePack(topPackage);
                                        continue;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    e.printStackTrace();
                                    requestRestart();
                                }
                            } else {
                                // Reached when a lock or session is active, or when the top app is
                                // the self package.
                                DataStoreLockApp lastLockEntry = lockStore.getDataStoreLockApp();
                                // Any package whose name contains "launcher" counts as the home
                                // screen. It clears lockActive and relocks the stored package
                                // unless that package is the top one. The stored name is kept, not
                                // cleared.
                                if (ActivityUtils.isNotEmpty(topPackage) && topPackage.contains("launcher")) {
                                    lockActive = false;
                                    if (lastLockEntry != null && ActivityUtils.isNotEmpty(lastLockEntry.getAppNamePack()) &&
                                            !lastLockEntry.getAppNamePack().equals(topPackage)) {
                                        this.lockStore.lockCommApplication(getApplicationContext(), lastLockEntry.getAppNamePack());
                                    }
                                    System.out.println("sam_beer_2---break");
                                    continue;
                                } else if (ActivityUtils.isNotEmpty(topPackage) &&
                                        lastLockEntry != null &&
                                        ActivityUtils.isNotEmpty(lastLockEntry.getAppNamePack()) &&
                                        !lastLockEntry.getAppNamePack().equals(topPackage) && !isSelfPackage) {
                                    lockActive = false;
                                    this.lockStore.lockCommApplication(getApplicationContext(), lastLockEntry.getAppNamePack());
                                    System.out.println("sam_beer_2---break" + lastLockEntry.getAppNamePack() + topPackage);
                                    continue;
                                }
                            }


                        }

                    } else {
                        // Runs once each time the screen goes off. It sets the sleep alarm and
                        // reads the top app at that moment.
                        if (!idleHandled) {
                            idleHandled = true;
                            ServiceKeeper.scheduleSleepAlarm(getApplicationContext());
                            try {
                                String topPackage = getForegroundPackage(this, activityManager);
                                boolean isSelfPackage = isSelfPackage(topPackage);
                                System.out.println("isScreenOnOff" + isSelfPackage);
                                // Posted to the main thread. If the top app was not the self
                                // package, it relocks the session package and clears the stored
                                // name.
                                new Handler(Looper.getMainLooper())
                                        .post(() -> {
                                            if (!isSelfPackage) {
                                                DataStoreLockApp lastLockEntry = lockStore.getDataStoreLockApp();
                                                if (lastLockEntry != null &&
                                                        ActivityUtils.isNotEmpty(lastLockEntry.getAppNamePack())) {
                                                    this.lockStore.lockCommApplication(getApplicationContext(), lastLockEntry.getAppNamePack());
                                                    lockStore.saveAppNamePack("");
                                                    // Locked again: the app shows the lock when it is on top after the screen comes back on.
                                                    lockActive = false;
                                                }
                                            }

                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                                requestRestart();
                            }
                        }
                        // 600000 ms is ten minutes. While the screen stays off, finalization and
                        // garbage collection are forced at most that often.
                        if (System.currentTimeMillis() - lastCleanTime > 600000L) {
                            System.out.println("Remove_cleaner");
                            lastCleanTime = System.currentTimeMillis();
                            System.runFinalization();
                            Runtime.getRuntime().gc();
                            System.gc();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    requestRestart();
                }
                try {
                    // Sets the poll interval. With the lookback window in getForegroundPackage, an
                    // app switch is seen within about 120 ms.
                    SystemClock.sleep(120);
                } catch (Exception e) {
                    e.printStackTrace();
                    requestRestart();
                }
            }
        }).start();
        // Created only after the poll thread has started. onStartCommand, which the system calls
        // after onCreate, binds the guard service with this connection.
        if (guardConnection == null) {
            guardConnection = new LockJackyService.GuardConnection();
        }
        if (binder == null) {
            binder = new LockJackyService.LockBinder();
        }

    }


    /**
     * Sets stopped before anything else, so the poll thread stops. The teardown steps sit in
     * separate try blocks, so if one step throws, the steps in the other blocks still run.
     */
    public void onDestroy() {
        stopped = true;
        try {
            lockController.removeAllLockViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Log.e("LockJackyService", "onDestroy: message_service");
            EventBus.getDefault().unregister(this);
            if (!destroyBroadcastSent) {
                destroyBroadcastSent = true;
                System.out.println("sam_beer:3");
                Intent killIntent = new Intent(this, LockKillBroadcastReceiver.class);
                killIntent.putExtra(ServiceKeeper.typeKey, ServiceKeeper.killAction);
                sendBroadcast(killIntent);
            }
            // stopMonitoring also sets the restart alarm, so being destroyed always leads to an
            // attempt to restart.
            stopMonitoring();
            Log.e("LockJackyService", "onDestroy: message_service");
            if (guardConnection != null) {
                unbindService(guardConnection);
            }

        } catch (Exception e) {
            e.printStackTrace();
            requestRestart();
        }
        super.onDestroy();
        try {
            // From API 26 on, the service leaves the foreground and removes its notification.
            // Earlier versions call stopSelf instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            } else {
                stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestRestart();
        }
    }

    /**
     * Each start command sets the recurring alarm again and binds the guard service. START_STICKY
     * asks the system to recreate the service after it is killed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {

        ServiceKeeper.scheduleEveryAlarm(getApplicationContext());
        bindService(new Intent(this, GuardJackyService.class), guardConnection, BIND_IMPORTANT);
        return START_STICKY;
    }

    /**
     * Runs when the user removes the task. It clears the overlays and sets a one-shot alarm that
     * restarts this service 1500 ms later on the elapsed-realtime clock. It then sends the kill
     * broadcast if not already sent and sets the 3-second restart alarm.
     */
    public void onTaskRemoved(Intent rootIntent) {
        try {
            lockController.removeAllLockViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            lockStateEnabled = PreferenceStore.getInstance().getBoolean("app_lock_state");
            lockStateEnabled = true;
            if (lockStateEnabled) {
                Intent intent = new Intent(getApplicationContext(), getClass());
                intent.setPackage(getPackageName());
                PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1495, intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1500, pendingIntent);
            }
            if (!destroyBroadcastSent) {
                destroyBroadcastSent = true;
                System.out.println("sam_beer:5");
                Intent killIntent = new Intent(this, LockKillBroadcastReceiver.class);
                killIntent.putExtra(ServiceKeeper.typeKey, ServiceKeeper.killAction);
                sendBroadcast(killIntent);
            }
            scheduleRestartAlarm();
        } catch (Exception e) {
            e.printStackTrace();
            requestRestart();
        }
        super.onTaskRemoved(rootIntent);


    }

    /**
     * Sends the user to the launcher, then relocks the session package and clears it. The msg.obj
     * package is only logged.
     */
    private void handleHomeKey(String packageName) {
        try {
            System.out.println("LockJackyServiceWHAT_LOCK_KEY_HOME or WHAT_LOCK_KEY_BACK" + packageName);
            LockNavigator.goToLauncher(getApplicationContext());
            DataStoreLockApp lockEntry = lockStore.getDataStoreLockApp();
            if (lockEntry != null &&
                    ActivityUtils.isNotEmpty(lockEntry.getAppNamePack())) {
                this.lockStore.lockCommApplication(getApplicationContext(), lockEntry.getAppNamePack());
                lockStore.saveAppNamePack("");

            }
        } catch (Exception e) {
            e.printStackTrace();
            requestRestart();
        }

    }

    /**
     * Exact match against one fixed package name. An empty string gives false.
     */
    private boolean isSelfPackage(String topPackage) {
        return topPackage.equals("com.applock.smartlock.protector.lock");
    }

    /**
     * Receives broadcasts from systemEventReceiver. Screen-on loads the ad popup on the main
     * thread if it is not loaded. Closing system dialogs only logs the screen state.
     */
    @Override
    public void onCallbackReceived(Context context, Intent intent) {
        if (context == null) return;
        String action = intent.getAction();
        System.out.println("onCallBackReceived" + action);
        switch (action) {
            case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
            {
                try {
                    System.out.println("xxxxxxx" + ServiceKeeper.isScreenOn(getApplicationContext()));
                }catch (Exception e){
                    e.printStackTrace();
                    requestRestart();
                }
            }
            break;
            case Intent.ACTION_SCREEN_ON:
            {
                System.out.println("initAdsPopupWithService");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(!AdsUtils.getInstance().checkAdsAdmobPopupLoaded()){
                            System.out.println("ads_ads_init");
                            AdsUtils.getInstance().initAdsPopupWithService();
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }


    /**
     * Keeps the guard service bound. If it disconnects, the connection starts it again, as a
     * foreground service from API 26, and rebinds with this same connection. If that fails, it
     * calls killLockServices.
     */
    private class GuardConnection implements ServiceConnection {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        }

        public void onServiceDisconnected(ComponentName componentName) {

            try {
                Intent restartServiceIntent = new Intent(LockJackyService.this, GuardJackyService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LockJackyService.this.startForegroundService(restartServiceIntent);
                } else {
                    getApplicationContext().startService(restartServiceIntent);
                }
                bindService(restartServiceIntent, guardConnection, BIND_IMPORTANT);
            } catch (Exception e) {
                ServiceKeeper.killLockServices(getApplicationContext());
            }
        }
    }

    /**
     * Sets the restart alarm before unregistering the package receiver, so a failed unregister
     * still leaves a restart pending.
     */
    private void stopMonitoring() {
        scheduleRestartAlarm();
        try {
            if (packageReceiver != null)
                getApplicationContext().unregisterReceiver(packageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
            requestRestart();
        }
    }

    /**
     * Handles package removal under the package filter and the ad-click action under the data-free
     * filter.
     */
    public class PackageEventReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            System.out.println("LockJackyService" + action);
            System.out.println("ServiceMaxLockOReceiver" + intent);
            switch (action) {
                case Intent.ACTION_PACKAGE_REMOVED:
                    try {
                        // Splitting on ":" yields the package name. For example,
                        // "package:com.example.app" becomes ["package", "com.example.app"], and
                        // index 1 is the name. The removed package is then marked unlocked, the
                        // stored session is cleared and its lock record is deleted.
                        if (ActivityUtils.isNotEmpty(intent.getDataString())) {
                            String[] parts = intent.getDataString().split(":");
                            if (parts.length >= 1) {
                                String packageNameDeleted = parts[1].trim();
                                System.out.println("ScanPermissionReceiver--> " + packageNameDeleted);
                                lockStore.unlockPackage(packageNameDeleted);
                                lockStore.saveAppNamePack("");
                                lockStore.deleteLockInfo(packageNameDeleted);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestRestart();
                    }
                    break;
                // An ad click ends the current lock. It clears lockActive, sends the user home,
                // and relocks and clears the session package.
                case "com.zenvatro.maxlockapp.services.pro.ads_click_admob":
                    lockActive = false;
                    System.out.println("Finish-addViewNative_ACTION_ADS_CLICK");
                    LockNavigator.goToLauncher(getApplicationContext());
                    DataStoreLockApp lockEntry = lockStore.getDataStoreLockApp();
                    if (lockEntry != null &&
                            ActivityUtils.isNotEmpty(lockEntry.getAppNamePack())) {
                        lockStore.lockCommApplication(getApplicationContext(), lockEntry.getAppNamePack());
                        lockStore.saveAppNamePack("");

                    }
                    break;
                default:
                    break;

            }
        }


    }

    /**
     * Returns the package on top, or "" when none is found. Before Lollipop it reads the top
     * running task. From Lollipop on it scans the usage events of the last 10 seconds and keeps
     * the package of the last ACTIVITY_RESUMED event. Example: an app resumed 12 seconds ago with
     * no event since gives "", so the poll loop does nothing that pass.
     */
    public String getForegroundPackage(Context context, ActivityManager activityManager) {

        String topPackageName = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
                if (runningTaskInfos == null || runningTaskInfos.isEmpty()) {
                    return "";
                }
                ActivityManager.RunningTaskInfo foregroundTaskInfo = runningTaskInfos.get(0);
                topPackageName = foregroundTaskInfo.topActivity.getPackageName();
            } else {
                String currentApp = "";
                long time = System.currentTimeMillis();
                UsageEvents.Event event = new UsageEvents.Event();
                // 1000 * 10 ms gives a window of 10 seconds ending now.
                UsageEvents usageEvents = usageStatsManager.queryEvents(time - 1000 * 10, time);
                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                        currentApp = event.getPackageName();
                    }
                }
                if (!TextUtils.isEmpty(currentApp)) {
                    topPackageName = currentApp;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            requestRestart();
        }
        return topPackageName;

    }


    /**
     * Runs on the main thread. A package whose name contains "com.android.settings" gets
     * GestureUnlockActivity started as a new task, with the package and the "lock_from_finish"
     * origin as extras. Every other package is sent back to the handler as WHAT_SHOW_LOCK, which
     * draws the overlay.
     */
    private void showUnlockFor(String packageName) {
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    try {
                        if (packageName.contains("com.android.settings")) {
                            Intent unlockIntent = new Intent(getApplicationContext(), GestureUnlockActivity.class);
                            unlockIntent.putExtra("lock_package_name", packageName);
                            unlockIntent.putExtra("lock_from", "lock_from_finish");
                            unlockIntent.setAction(Intent.ACTION_VIEW);
                            unlockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(unlockIntent);
                        } else {
                            System.out.println("sam_beer_1call");
                            sendMessage(WHAT_SHOW_LOCK, packageName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestRestart();
                    }
                });
    }

    /**
     * Takes a pooled Message, sets its code and package, and queues it on the main-thread handler.
     * Code on any thread can call it.
     */
    private void sendMessage(int what, String packageName) {
        Message msg = Message.obtain();
        msg.obj = packageName;
        msg.what = what;
        msg.setTarget(handler);
        msg.sendToTarget();
    }


    /**
     * Sends the kill broadcast now and also sets the restart alarm for 3 seconds later.
     */
    public void requestRestart() {
        System.out.println("sam_beer:1");
        Intent killIntent = new Intent(this, LockKillBroadcastReceiver.class);
        killIntent.putExtra(ServiceKeeper.typeKey, ServiceKeeper.killAction);
        sendBroadcast(killIntent);
        scheduleRestartAlarm();
    }

    /**
     * Sets a wakeup alarm 3000 ms ahead that sends the kill broadcast. Every call uses the same
     * request code and intent, so AlarmManager replaces any earlier pending alarm rather than
     * adding another.
     */
    private void scheduleRestartAlarm() {
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    System.out.println("sam_beer:2");
                    Intent intent = new Intent(getApplicationContext(), LockKillBroadcastReceiver.class);
                    intent.putExtra(ServiceKeeper.typeKey, ServiceKeeper.killAction);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), ServiceKeeper.alarmRequestCode, intent, 0);
                    AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000L, pendingIntent);
                });
    }

    /**
     * Has no methods of its own. onBind returns an instance to clients binding through
     * ProcessConnection.
     */
    private class LockBinder extends ProcessConnection.Stub {
    }


    /**
     * Handles the ad-click path. It clears lockActive, relocks the given package (which may be
     * ""), clears the stored session, marks the ad clicked and loads the native ad shown in the
     * lock view.
     */
    private void finishUnlock(String packageName) {
        lockActive = false;
        this.lockStore.lockCommApplication(getApplicationContext(), packageName);
        DataStoreLockApp lockEntry = lockStore.getDataStoreLockApp();
        if (lockEntry != null &&
                ActivityUtils.isNotEmpty(lockEntry.getAppNamePack())) {
            lockStore.saveAppNamePack("");

        }
        AdsUtils.getInstance().setClickAds();
        AdsUtils.getInstance().loadNativeLockView(getApplicationContext());
    }


}
