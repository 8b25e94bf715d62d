/*
 * Starts a screen by class name inside this app's package and flags it as opened from within the
 * app.
 */
package com.zenvatro.maxlockapp.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the "battery protect" tool: the cleaner's charging-report setting. The screen is named, not
 * linked, so the locker does not depend on the cleaner's classes to build.
 */
public class ToolLauncher {
    static final String BATTERY_PROTECT_ACTIVITY = "pribeno.solution.com.superspeed.ui.charging.SettingReportMainActivity";

    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // setClassName(Context, String) takes the package from the context, so the screen must be
        // declared in this app's own package.
        intent.setClassName(context, BATTERY_PROTECT_ACTIVITY);
        intent.putExtra("KEY_IN_APP_OPEN", true);
        if (!(context instanceof android.app.Activity)) {
            // A context that is not an Activity needs NEW_TASK, or the platform refuses to start
            // the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
