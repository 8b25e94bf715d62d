/*
 * Static helpers that open other screens or apps from a cleaner activity: the store page, system
 * settings, a share sheet and a more-apps page. shareApp and moreApps both read the
 * AppConfigResponse cached under its class name, so their links depend on that config having been
 * stored beforehand.
 */
package pribeno.solution.com.superspeed.utils;

import android.app.Activity;

import lib.common.core.base.utils.IntentUtils;

/**
 * Screen-level actions of the cleaner screens (store page, ...).
 */
public class ActivityUtils {

    /** Opens this app's store page, or its web page when no store app is installed. */
    public static void rateApp(Activity activity) {
        IntentUtils.openStore(activity, activity.getPackageName());
    }

    /** Opens the system settings screen. */
    public static void openSetting(Activity activity) {
        // When no activity handles the settings action, the exception is printed and nothing
        // opens.
        try {
            activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_SETTINGS));
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Shares the cached config's link_share, or this app's store link when none is cached. */
    public static void shareApp(Activity activity) {
        app.model.response.AppConfigResponse config = app.util.CacheUtils.load(activity,
                app.model.response.AppConfigResponse.class.getName(), app.model.response.AppConfigResponse.class);
        // A missing config and an empty linkShare are treated alike: both fall back to this app's
        // store link built from the package name.
        String link = config != null && ObjectUtils.isNotEmpty(config.linkShare) ? config.linkShare
                : "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        IntentUtils.shareText(activity, link);
    }

    /** Opens the cached config's link_more_apps; does nothing when none is cached. */
    public static void moreApps(Activity activity) {
        app.model.response.AppConfigResponse config = app.util.CacheUtils.load(activity,
                app.model.response.AppConfigResponse.class.getName(), app.model.response.AppConfigResponse.class);
        // Without a cached config nothing opens and the caller is not told.
        if (config != null) IntentUtils.openUrl(activity, config.linkMoreApps);
    }
}
