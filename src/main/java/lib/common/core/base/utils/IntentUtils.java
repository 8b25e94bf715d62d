/*
 * Builds implicit intents and starts them from the given activity. When no app can handle one, the
 * exception is logged and dropped instead of crashing. The one exception is the store attempt,
 * which falls back to the web page.
 */
package lib.common.core.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Share text, open a store page, open a web link.
 */
public class IntentUtils {

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapped in a chooser, so the user picks the receiving app each time instead of a saved
        // default.
        start(activity, Intent.createChooser(intent, null));
    }

    /** The store app's page for the package, or the web page when no store app is there. */
    public static void openStore(Activity activity, String packageName) {
        try {
            // Started directly rather than through start, so its ActivityNotFoundException reaches
            // this catch and triggers the web fallback; the fallback itself goes through start.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openUrl(Activity activity, String url) {
        if (url == null || url.isEmpty()) return;
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
