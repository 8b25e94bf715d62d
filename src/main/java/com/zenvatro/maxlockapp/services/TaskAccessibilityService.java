/*
 * Accessibility service that watches window-state changes in the two package-installer apps and
 * tries to match the text of the newly shown window to a locked app. onServiceConnected sets the
 * event filter and initialises PreferenceStore, which onAccessibilityEvent then uses to keep a
 * timestamp under removeTimeKey. That timestamp works as a one-shot latch: while it is non-zero no
 * further installer window is matched. Another installer event at least 800 ms later clears it. A
 * matched locked app, or this app's own name, goes to showLockInfo, which posts to the main thread
 * and logs it.
 */
package com.zenvatro.maxlockapp.services;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.util.PreferenceStore;

import app.core.util.ActivityUtils;

import com.applock.smartlock.protector.lock.R;

public class TaskAccessibilityService extends AccessibilityService {
    public String tag = "taskAccessibility";
    /**
     * Preference key for the epoch-millisecond time of the last matched installer window; zero
     * means the latch is open.
     */
    public static String removeTimeKey = "time_remove";


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        Log.e(tag, "------------------- onKeyEvent ----------------------------");
        return super.onKeyEvent(event);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        //配置监听的事件类型和包名
        AccessibilityServiceInfo accessibilityServiceInfo = new AccessibilityServiceInfo();

        // Starts from DEFAULT so that the OR below adds flags to it rather than replacing them.
        accessibilityServiceInfo.flags = AccessibilityServiceInfo.DEFAULT;

        // 只关心下面这些包
        String[] packageNames = new String[]{"com.google.android.packageinstaller"
                ,"com.android.packageinstaller"
        };
        // Events from other packages are not delivered, so the checks below only ever see these
        // installer windows.
        accessibilityServiceInfo.packageNames = packageNames;
        accessibilityServiceInfo.eventTypes =  AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;

        // FLAG_REQUEST_FILTER_KEY_EVENTS is what routes key events to onKeyEvent, which only logs
        // them and passes them on.
        accessibilityServiceInfo.flags =
                accessibilityServiceInfo.flags |
                        AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS |
                        AccessibilityServiceInfo.FLAG_REQUEST_FILTER_KEY_EVENTS
        ;
        accessibilityServiceInfo.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;

        // Initialises the PreferenceStore singleton that onAccessibilityEvent reads and writes for
        // the latch.
        PreferenceStore.getInstance().init(getApplicationContext());
        this.setServiceInfo(accessibilityServiceInfo);
    }


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.e(tag, "------------------- onKeyEvent ----------------------------" + event.getPackageName());
        // 监听窗口切换事件
        int eventType = event.getEventType();
        if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // getText returns a list, so toString gives a bracketed, comma-separated form such as
            // "[Foo, Bar]".
            String data = event.getText().toString();
            System.out.println("lockdebug:data" + data);
            // Skips empty text and any window whose text contains "Package installer".
            if (!ActivityUtils.isEmpty(data) && !data.contains("Package installer")) {
                // Only the first installer window after the latch was last cleared is matched;
                // later ones in the same burst go straight to the reset check.
                if (PreferenceStore.getInstance().getLong(removeTimeKey) == 0) {
                    PreferenceStore.getInstance().putLong(removeTimeKey,System.currentTimeMillis());
                    data = data.replace("[","");
                    data = data.replace("]","");
                    data = data.replace("{","");
                    System.out.println("lockdebug:packageName1" + data);
                    // After the brackets are stripped, the first comma-separated item is the name
                    // looked up; "[Foo, Bar]" gives "Foo".
                    String packageName = data.split(",")[0];
                    System.out.println("lockdebug:packageName" + packageName);
                    if (!ActivityUtils.isEmpty(packageName)) {
                        // Looks the name up through LockDataManager; null means no locked entry
                        // matches it.
                        CommLockInfo lockInfo = new LockDataManager(this.getApplicationContext()).findLockedAppByName(packageName);
                        System.out.println("lockdebug:packageName" + lockInfo);
                        if (lockInfo!= null) {
                            showLockInfo(lockInfo);
                        } else {
                            // Otherwise compares the name with this app's own display name and, on
                            // a match, builds a CommLockInfo for this app's package.
                            if (packageName.equals(this.getApplicationContext().getResources().getString(R.string.app_name))) {
                                CommLockInfo info = new CommLockInfo("com.applock.smartlock.protector.lock");
                                showLockInfo(info);
                            }
                        }
                    }
                }
            }
            // Clears the latch once 800 ms or more have passed since it was set and the event
            // comes from a packageinstaller package; set at t=1000, an event at t=1500 keeps it
            // and one at t=1900 clears it.
            if (System.currentTimeMillis() - PreferenceStore.getInstance().getLong(removeTimeKey) >= 800) {
                if (ActivityUtils.isNotEmpty(event.getPackageName()) && event.getPackageName().toString().contains("packageinstaller")) {
                    PreferenceStore.getInstance().putLong(removeTimeKey, 0);
                }
            }
        }
    }

    private void showLockInfo(CommLockInfo info) {
        // Posting to the main looper runs the logging on the UI thread, whatever thread delivered
        // the event.
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("lockdebug:passwordLock" + info);
        });
    }


    @Override
    public void onInterrupt() {

    }

}
