/*
 * Handles confirm on the draw-over-apps dialog. On Android M and later it opens this app's overlay
 * settings and watches the SYSTEM_ALERT_WINDOW app op. Once the grant is seen, it toggles the row
 * the user tapped, using the item and position captured at creation, then restarts the list
 * screen. The watcher is stored on the activity so it can be replaced or stopped in onDestroy.
 */
package com.zenvatro.maxlockapp.ui.app;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.dialog.DialogCallback;

class OverlayPermissionCallback implements DialogCallback{
    final CommLockInfo info;
    final ListAppActivity activity;
    final int position;

    OverlayPermissionCallback(ListAppActivity activity, CommLockInfo info, int position) {
        this.activity = activity;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            // Settings open only if some activity resolves the intent, and the result returns to
            // ListAppActivity.onActivityResult. The watch below starts either way.
            if (settingsIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(settingsIntent, 10103);
            }
            AppOpsManager appOpsManager = (AppOpsManager)activity.getSystemService(Context.APP_OPS_SERVICE);
            // Any watch left from an earlier confirm is stopped first, so only one toggles the row.
            if (activity.overlayWatcher != null) {
                appOpsManager.stopWatchingMode(activity.overlayWatcher);
            }
            appOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, activity.getPackageName(), activity.overlayWatcher = new AppOpsManager.OnOpChangedListener() {
                @Override
                public void onOpChanged(String op, String packageName) {
                    // An op change alone is not enough, so canDrawOverlays confirms the grant. The
                    // listener unregisters itself before toggling so the toggle runs once.
                    if (Settings.canDrawOverlays(activity)) {
                        appOpsManager.stopWatchingMode(this);
                        activity.adapter.toggleLock(info, position);
                        activity.restartTask();
                    }
                }
            });
        }
    }

}
