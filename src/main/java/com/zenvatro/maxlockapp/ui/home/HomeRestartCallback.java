/*
 * When the permission dialog is confirmed, a ForegroundMonitor polls every 1000 ms on
 * HomeActivity's behalf. Once the permission is granted while HomeActivity is on top, it closes
 * every activity, starts a fresh HomeActivity as the only screen in its task, and stops the
 * monitor. Any earlier monitor is stopped before the new one is stored, so only one polls at a
 * time.
 */
package com.zenvatro.maxlockapp.ui.home;

import android.content.Intent;
import android.os.Build;

import com.zenvatro.maxlockapp.dialog.DialogCallback;

import app.ui.base.ActivityStack;
import lib.common.core.base.utils.PermissionChecker;
import foreground.monitor.ForegroundMonitor;

class HomeRestartCallback implements DialogCallback {
    /**
     * Holds HomeActivity so the monitor is stored in its foregroundWatcher field, where onDestroy
     * can stop it.
     */
    final HomeActivity activity;

    HomeRestartCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.foregroundWatcher != null) {
            activity.foregroundWatcher.stop();
        }
        activity.foregroundWatcher = new ForegroundMonitor();
        activity.foregroundWatcher.setListener(new ForegroundMonitor.ForegroundListener() {

            @Override
            public void onForeground(String packageName) {
                // With no activity on top there is nothing to check, so this poll is skipped.
                if (ActivityStack.getTopActivity() == null) {
                    return;
                }
                if (PermissionChecker.isGranted(activity) && ActivityStack.getTopActivity().getClass().getName().equals(HomeActivity.class.getName())) {
                    if (!activity.isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.finishAndRemoveTask();
                    }
                    ActivityStack.finishAll();
                    Intent intent = new Intent(activity, HomeActivity.class);
                    // CLEAR_TASK (which needs NEW_TASK) together with the earlier finishAll makes
                    // the new HomeActivity the only screen in its task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    // The monitor stops after the first restart, so later polls never launch
                    // another HomeActivity.
                    activity.foregroundWatcher.stop();
                    activity.foregroundWatcher = null;
                }
            }
        });
        activity.foregroundWatcher.setIntervalMillis(1000);
        activity.foregroundWatcher.start(activity);
    }
}
