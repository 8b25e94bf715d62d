/*
 * Holds the first context passed to prepare, converted to its application context when there is
 * one. Later calls never replace it, and getContext returns null until prepare has run with a
 * non-null context.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;

/**
 * Keeps the application context for the cleaner's background work.
 */
public class AppUtils {

    private static Context appContext;

    public static void prepare(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
