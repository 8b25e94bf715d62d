/*
 * Starts the launcher's home activity from any context; goToLauncher and goHome only call
 * goToHome.
 */
package com.zenvatro.maxlockapp.util;

import android.content.Context;
import android.content.Intent;

/** Sends the user to the home screen (the launcher). */
public class LockNavigator {

    public static void goToHome(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets a context that is not an Activity, such as a service, start the home
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void goToLauncher(Context context) {
        goToHome(context);
    }

    public static void goHome(Context context) {
        goToHome(context);
    }
}
