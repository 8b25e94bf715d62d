/*
 * Locks the app's own screens again when the user comes back to them, by starting the pattern
 * screen by class name on top of the given activity.
 */
package com.zenvatro.maxlockapp.util;

import android.app.Activity;
import android.content.Intent;

/**
 * What a lock screen does when the user comes back to it after leaving with Home or Recents:
 * ask for the pattern again.
 */
public class ResumeHelper {
    /** By name, as AdsBaseActivity starts it, so this helper does not pull the screen's classes in. */
    static final String UNLOCK_ACTIVITY = "com.zenvatro.maxlockapp.ui.lock.GestureSelfUnlockActivity";

    private ResumeHelper() {
    }

    /** Opens the pattern screen over the activity; a correct pattern just closes it. */
    public static void onReturn(Activity activity) {
        // Nothing is started for a finishing activity, or while no pattern is saved, since there
        // is nothing to check a drawing against.
        if (activity == null || activity.isFinishing() || !new PatternChecker(activity).hasPattern()) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, UNLOCK_ACTIVITY);
        // The package passed is this app's own, so the unlock screen is started for the locker
        // itself.
        intent.putExtra("lock_package_name", activity.getPackageName());
        intent.putExtra("lock_from", "lock_not_from_lock_main_activity");
        activity.startActivity(intent);
    }
}
