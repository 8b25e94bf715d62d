/*
 * Confirm action of a dialog that asks for draw-over-apps access for the app in lockInfo. On API
 * 23 and above it opens the overlay settings screen for this package and registers an
 * AppOpsManager listener for the system alert window op. Once the op changes and overlays are
 * allowed, the listener unregisters itself, locks lockInfo's package through LockDataManager in a
 * background task and then restarts the app. Below API 23, confirming does nothing.
 */
package com.zenvatro.maxlockapp.ui.home;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.zenvatro.base.vmobile.task.RxJava2;
import com.zenvatro.base.vmobile.task.Task;
import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.dialog.DialogCallback;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;

class OverlayPermissionRequester implements DialogCallback {
    final HomeFragment owner;
    final CommLockInfo lockInfo;

    OverlayPermissionRequester(HomeFragment owner, CommLockInfo lockInfo) {
        this.owner = owner;
        this.lockInfo = lockInfo;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onConfirm() {
        System.out.println("DialogDrawOnTop");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The package: URI makes the settings screen open on this app's own entry.
            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.owner.getActivity().getPackageName()));
            // The settings screen is started only if some activity resolves the intent; the watch
            // below is registered either way.
            if (settingsIntent.resolveActivity(this.owner.getActivity().getPackageManager()) != null) {
                // 10103 is the request code the hosting activity receives back in
                // onActivityResult.
                this.owner.getActivity().startActivityForResult(settingsIntent, 10103);
            }
            // Any watch left from an earlier confirm is stopped first, so only one locks and
            // restarts.
            if (this.owner.overlayWatcher != null) {
                ((AppOpsManager) this.owner.getActivity().getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(this.owner.overlayWatcher);
            }
            ((AppOpsManager) this.owner.getActivity().getSystemService(Context.APP_OPS_SERVICE)).startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, this.owner.getActivity().getPackageName(), this.owner.overlayWatcher = new AppOpsManager.OnOpChangedListener() {
                // The new listener is stored in owner.overlayWatcher in the same expression that
                // registers it, so a later confirm can find and stop it.
                @Override
                public void onOpChanged(String op, String packageName) {
                    System.out.println("DialogDrawOnTop1");
                    // The callback can fire for op changes that do not grant access, so
                    // canDrawOverlays is checked; a detached fragment, whose getActivity is null,
                    // is ignored.
                    if (OverlayPermissionRequester.this.owner.getActivity() != null && Settings.canDrawOverlays(OverlayPermissionRequester.this.owner.getActivity())) {
                        ((AppOpsManager) OverlayPermissionRequester.this.owner.getActivity().getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(this);
                        // The lock is written in preIO, off the UI thread; updateUI then restarts.
                        RxJava2.execute(new Task<Object>() {
                            @Override
                            public Object preIO() {
                                new LockDataManager(OverlayPermissionRequester.this.owner.getActivity()).lockCommApplication(OverlayPermissionRequester.this.owner.getActivity(), OverlayPermissionRequester.this.lockInfo.getPackageName());
                                return null;
                            }

                            @Override
                            public void updateUI(Object o) {
                                // Restarts once the lock write has finished.
                                OverlayPermissionRequester.this.owner.restartApp();
                            }
                        });
                    }
                }
            });
        }
    }
}
