package com.zenvatro.maxlockapp.ui.home;

import app.ui.base.ActivityStack;
import lib.common.core.base.utils.PermissionChecker;
import com.zenvatro.maxlockapp.dialog.DialogCallback;
import foreground.monitor.ForegroundMonitor;

/**
 * Shown-dialog callback that polls the foreground and restarts the app once the user is back on
 * HomeActivity with usage access granted.
 */
class HomeForegroundWatcher implements DialogCallback {
    final HomeFragment owner;

    HomeForegroundWatcher(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Any monitor left from an earlier confirm is stopped first, so only one poller runs per
        // fragment.
        if (owner.watcher != null) {
            owner.watcher.stop();
        }
        owner.watcher = new ForegroundMonitor();
        // The listener reads owner.watcher when it runs, so the stop below acts on whichever
        // monitor the fragment currently holds. A tick posted before the fragment was destroyed,
        // which clears owner.watcher, is dropped.
        owner.watcher.setListener(pkg -> {
            if (ActivityStack.getTopActivity() != null && owner.watcher != null) {
                if (PermissionChecker.isGranted(owner.getActivity())) {
                    // Restarts only when the top activity is exactly HomeActivity, compared by
                    // class name; a subclass or any other screen keeps polling.
                    if (ActivityStack.getTopActivity().getClass().getName().equals(HomeActivity.class.getName())) {
                        owner.restartApp();
                        // Stopping and nulling after restartApp makes the restart fire once; the
                        // next confirm builds a fresh monitor.
                        owner.watcher.stop();
                        owner.watcher = null;
                    }
                }
            }
        });
        // Listener and interval are set before start so the first tick already uses them; polling
        // is once per second.
        owner.watcher.setIntervalMillis(1000);
        owner.watcher.start(owner.getActivity());
    }
}
