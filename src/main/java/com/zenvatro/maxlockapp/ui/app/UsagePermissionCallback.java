/*
 * Handles confirm on the usage-access dialog by polling the foreground app once a second with a
 * ForegroundMonitor stored on the activity. Any earlier monitor is stopped first. When usage
 * access is granted and a ListAppActivity is on top of ActivityStack, it restarts the task and
 * drops the monitor; the tapped row itself is not toggled.
 */
package com.zenvatro.maxlockapp.ui.app;

import app.ui.base.ActivityStack;
import lib.common.core.base.utils.PermissionChecker;
import foreground.monitor.ForegroundMonitor;

import com.zenvatro.maxlockapp.dialog.DialogCallback;

class UsagePermissionCallback implements DialogCallback {
    final ListAppActivity activity;

    UsagePermissionCallback(ListAppActivity activity) {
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
                if (PermissionChecker.hasUsagePermission(activity)) {
                    // The class name is compared exactly, so a subclass such as
                    // ListAppTestActivity on top does not match.
                    if (ActivityStack.getTopActivity().getClass().getName().equals(ListAppActivity.class.getName())) {
                        activity.restartTask();
                        activity.foregroundWatcher.stop();
                        activity.foregroundWatcher = null;
                    }

                }
            }
        });
        activity.foregroundWatcher.setIntervalMillis(1000);
        activity.foregroundWatcher.start(activity);
    }
}
