/*
 * Copies view ids from the app module's R class into constants of package app, so AdsResIds.cta
 * holds exactly the value of R.id.cta. Each field only reads its R value, so renaming or removing
 * an id in the layouts makes this class fail to compile before any code that uses the constant.
 */
package app;

import com.applock.smartlock.protector.lock.R;

/** R.id values read by the ad views, the native templates and the app.databinding classes. */
public final class AdsResIds {
    public static final int templateViewAds = R.id.templateViewAds;
    public static final int native_ad_container_one = R.id.native_ad_container_one;
    public static final int native_ad_view = R.id.native_ad_view;
    public static final int primary = R.id.primary;
    public static final int secondary = R.id.secondary;
    public static final int body = R.id.body;
    public static final int rating_bar = R.id.rating_bar;
    public static final int tertiary = R.id.tertiary;
    public static final int third_line = R.id.third_line;
    public static final int cta = R.id.cta;
    public static final int icon = R.id.icon;
    public static final int media_view = R.id.media_view;
    public static final int headline = R.id.headline;
    public static final int cta_parent = R.id.cta_parent;
    public static final int background = R.id.background;
    public static final int viewAds = R.id.viewAds;
    public static final int cancel = R.id.cancel;
    public static final int exit = R.id.exit;
    public static final int error = R.id.error;
    public static final int textResult = R.id.textResult;
    public static final int retry = R.id.retry;
    public static final int progress_bar = R.id.progress_bar;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int recyclerViewBase = R.id.recyclerViewBase;

    /**
     * The constructor is private and never called, so the class only holds constants.
     */
    private AdsResIds() {
    }
}
