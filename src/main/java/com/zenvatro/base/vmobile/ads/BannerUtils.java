/*
 * Shows one banner ad inside an activity's container view by walking the ad entries of the cached
 * app config one index at a time, as a waterfall. loadBanner reads the config, checks the index
 * and dispatches on the entry's type to the admob, Facebook or ironSource loader. Each loader
 * requests an ad for the entry at posBanner and, on failure, advances posBanner and calls
 * loadBanner again. The singleton keeps posBanner and the config between calls, so the index
 * carries over from one screen to the next until the list runs out or onDestroy drops the
 * instance. A successful load replaces the container's children with the new view.
 */
package com.zenvatro.base.vmobile.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.ISBannerSize;

import app.model.response.AppConfigResponse;
import app.core.util.ActivityUtils;
import app.util.CacheUtils;

public class BannerUtils {
    private static final String TYPE_FACEBOOK = "facebook";
    private static final String TYPE_ADMOB = "admob";
    public static final String TYPE_IRON_SOURCE = "ironsource";

    /**
     * Single shared instance; getInstance creates it lazily under the class lock, so concurrent
     * first calls get the same object.
     */
    private static BannerUtils bannerUtils;
    /**
     * Config last read by loadBanner. The init methods read banner ids from it, so they depend on
     * loadBanner having run first.
     */
    private AppConfigResponse adsResponse;
    /**
     * Index into the config's ad entries. Each failure or skipped type adds one, and loadBanner
     * resets it to 0 once it reaches getAdsCount().
     */
    private int posBanner;
    /**
     * Most recent Facebook banner, kept so onDestroy can release it.
     */
    private AdView adView;
    /**
     * Most recent admob banner, kept so onDestroy can release it.
     */
    private com.google.android.gms.ads.AdView adViewAdmob;

    public static BannerUtils getInstance() {
        synchronized (BannerUtils.class) {
            if (bannerUtils == null) {
                bannerUtils = new BannerUtils();
            }
            return bannerUtils;
        }
    }

    /**
     * Moves on to the next entry when no key is configured. Here the container is looked up as a
     * ViewGroup, while the other networks look it up as a RelativeLayout.
     */
    private void initBannerIron(Activity activity, int idBanner) {
        final String appKey = adsResponse.getIronSourceAppId();
        if (ActivityUtils.isEmpty(appKey)) {
            posBanner++;
            loadBanner(activity, idBanner);
            return;
        }
        // The SDK is initialised for banners with the configured app key before a banner layout is
        // created from it.
        IronSource.init(activity, appKey, IronSource.AD_UNIT.BANNER);
        ViewGroup bannerContainer = activity.findViewById(idBanner);
        IronSourceBannerLayout bannerLayout = IronSource.createBanner(activity, new ISBannerSize(728, 90));
        // Inserted at index 0 with full width and wrapped height, so the banner comes before any
        // other child of the container.
        bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {

            }

            @Override
            public void onBannerAdLoadFailed(com.ironsource.mediationsdk.logger.IronSourceError error) {
                // Returns without retrying when the activity is finishing, so no further entries
                // are tried for a closing screen.
                if (activity == null) return;
                if (activity.isFinishing()) return;
                // Posted to the UI thread because the container is changed here. Removing the
                // failed layout first keeps it from staying in the container while the next entry
                // loads.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.removeAllViews();
                        posBanner++;
                        loadBanner(activity, idBanner);
                    }
                });
            }

            @Override
            public void onBannerAdClicked() {

            }

            public void onBannerAdScreenPresented() {

            }

            public void onBannerAdScreenDismissed() {

            }

            public void onBannerAdLeftApplication() {

            }
        });

        IronSource.loadBanner(bannerLayout);
    }

    /**
     * Loads an admob banner for the entry at posBanner into the container, which must be a
     * RelativeLayout. The view is added only once it loads, after all earlier children are
     * removed. On failure it is destroyed and loadBanner tries the next index. Unlike
     * initBannerFace it checks neither adsResponse nor the index itself, so it relies on
     * loadBanner's checks.
     */
    public void initBanner(Activity activity, int idBanner) {
        if (activity.findViewById(idBanner) != null) {
            RelativeLayout adContainer = activity.findViewById(idBanner);
            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
            adViewAdmob = adView;
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adsResponse.getBannerId(posBanner));
            System.out.println("initBannerFace" + adsResponse.getBannerId(posBanner));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    System.out.println("initBannerFace" + "true");
                    // A load that finishes after the activity began finishing is not attached.
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                        adView.setVisibility(View.VISIBLE);
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }
                        adContainer.addView(adView);
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    System.out.println("initBannerFace" + i);
                    adView.destroy();
                    posBanner++;
                    loadBanner(activity, idBanner);
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
            // The container is made visible as soon as the request goes out, before any ad view is
            // in it.
            adView.loadAd(new AdRequest.Builder().build());
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Repeats loadBanner's guards because it is public and can be called directly. Its view is
     * kept in a field, as the admob one is, for onDestroy to release.
     */
    public void initBannerFace(final Activity activity, int idBanner) {
        if (adsResponse == null) {
            return;
        }
        if (activity.findViewById(idBanner) == null) {
            return;
        }
        if (posBanner >= adsResponse.getAdsCount()) {
            return;
        }
        if (activity.findViewById(idBanner) != null) {
            RelativeLayout adContainer = activity.findViewById(idBanner);
            // The listener below works on this local view, which a later load that replaces the
            // field cannot change.
            final AdView adView = new AdView(activity, adsResponse.getBannerId(posBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            this.adView = adView;
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    adView.destroy();
                    posBanner++;
                    System.out.println("initBannerFace");
                    loadBanner(activity, idBanner);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                        adView.setVisibility(View.VISIBLE);
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }
                        adContainer.addView(adView);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();
        }
    }

    /**
     * Entry point for showing a banner. Example with three entries, admob, facebook and
     * ironsource: the admob load fails, so posBanner becomes 1. The Facebook one fails, so it
     * becomes 2. ironSource has no key, so it becomes 3. Since 3 reaches the count, posBanner goes
     * back to 0 and the container is hidden.
     */
    public void loadBanner(Activity activity, int idBanner) {
        // The cached config is read again on each call, including every retry, so a change to the
        // cache applies from the next step.
        adsResponse = CacheUtils.getCachedObject(activity, AppConfigResponse.class.getName(), AppConfigResponse.class);
        if (adsResponse == null)
            return;
        // With no container in this activity's layout nothing is loaded and posBanner is left
        // unchanged.
        if (activity.findViewById(idBanner) == null) {
            return;
        }
        if (posBanner >= adsResponse.getAdsCount()) {
            posBanner = 0;
            activity.findViewById(idBanner).setVisibility(View.GONE);
            return;
        }
        // A type other than these three is skipped: posBanner moves on to the next entry.
        switch (adsResponse.getAdsType(posBanner)) {
            case TYPE_ADMOB:
                initBanner(activity, idBanner);
                break;
            case TYPE_FACEBOOK:
                initBannerFace(activity, idBanner);
                break;
            case TYPE_IRON_SOURCE:
                initBannerIron(activity, idBanner);
                break;
            default:
                posBanner++;
                loadBanner(activity, idBanner);
                break;
        }
    }

    /**
     * Destroys the two kept views. The singleton is dropped only when a Facebook view exists, and
     * then the next getInstance starts again at index 0 with no config.
     */
    public void onDestroy() {
        if (adViewAdmob != null) adViewAdmob.destroy();
        if (adView != null) {
            adView.destroy();
            bannerUtils = null;
        }
    }
}
