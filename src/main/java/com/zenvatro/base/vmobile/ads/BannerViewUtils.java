/*
 * Runs the same banner waterfall as the activity-based helper, but looks up the container inside a
 * given View and builds ad views from a Context. Only admob and Facebook entries are loaded.
 * loadBanner reads the cached config and dispatches on the type at posBanner. Each loader, on
 * failure, destroys its view, advances posBanner and calls loadBanner again. The singleton carries
 * posBanner and the config between calls. When the list is exhausted the index is reset, but the
 * container is left as it is.
 */
package com.zenvatro.base.vmobile.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.model.response.AppConfigResponse;
import app.util.CacheUtils;

public class BannerViewUtils {
    private static final String TYPE_FACEBOOK = "facebook";
    private static final String TYPE_ADMOB = "admob";

    /**
     * Lazily created under the class lock in getInstance, so concurrent first calls share one
     * object.
     */
    private static BannerViewUtils bannerUtils;
    /**
     * Filled by loadBanner. initBanner reads banner ids from it without a null check, so it has to
     * run after loadBanner.
     */
    private AppConfigResponse adsResponse;
    /**
     * Index into the config entries, shared by both loaders. loadBanner resets it to 0 when it
     * reaches getAdsCount().
     */
    private int posBanner;
    private AdView adView;
    private com.google.android.gms.ads.AdView adViewAdmob;

    public static BannerViewUtils getInstance() {
        synchronized (BannerViewUtils.class) {
            if (bannerUtils == null) {
                bannerUtils = new BannerViewUtils();
            }
            return bannerUtils;
        }
    }

    /**
     * Requests an admob banner for the entry at posBanner. The new view replaces all children of
     * the container only once it loads. The container is shown right after the request goes out.
     */
    public void initBanner(final Context context, final View view, int idBanner) {
        if (context == null) return;
        if (view == null) return;
        if (view.findViewById(idBanner) != null) {
            RelativeLayout adContainer =  view.findViewById(idBanner);
            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
            adViewAdmob = adView;
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adsResponse.getBannerId(posBanner));
            System.out.println("initBannerFace" + adsResponse.getBannerId(posBanner));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    System.out.println("initBannerFace" + "true");
                    if ((context == null) || (view == null)) {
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
                    // The failed view is destroyed and never attached, and the next index is then
                    // loaded into the same container.
                    adView.destroy();
                    posBanner++;
                    loadBanner(context, view, idBanner);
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
            adView.loadAd(new AdRequest.Builder().build());
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads a Facebook banner of height 50 for the entry at posBanner. Its guards repeat
     * loadBanner's because it is public. If posBanner is already past the list it returns without
     * resetting it.
     */
    public void initBannerFace(final Context context, final View view, int idBanner) {
        if (context == null) {
            return;
        }
        if (view == null) {
            return;
        }
        if (adsResponse == null) {
            return;
        }
        if (view.findViewById(idBanner) == null) {
            return;
        }
        if (posBanner >= adsResponse.getAdsCount()) {
            return;
        }
        if (view.findViewById(idBanner) != null) {
            RelativeLayout adContainer = view.findViewById(idBanner);
            // The listener below works on this local view, which a later load that replaces the
            // field cannot change.
            final AdView adView = new AdView(context, adsResponse.getBannerId(posBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            this.adView = adView;
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // The failed view is released before the next entry is requested, and it was
                    // never added to the container.
                    adView.destroy();
                    posBanner++;
                    System.out.println("initBannerFace");
                    loadBanner(context, view, idBanner);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // There is no finishing check here, unlike the activity version; a load that
                    // arrives later is still attached.
                    if (context == null) {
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
     * Re-reads the cached config on each call and retry. Any type other than admob or facebook
     * is skipped: posBanner moves on to the next entry.
     */
    public void loadBanner(Context context, View view, int idBanner) {
        if (context == null)
            return;
        if (view == null) {
            return;
        }
        adsResponse = CacheUtils.getCachedObject(context, AppConfigResponse.class.getName(), AppConfigResponse.class);
        if (adsResponse == null)
            return;
        if (view.findViewById(idBanner) == null) {
            return;
        }
        // Unlike the activity-based helper, the container is not hidden here, so whatever it
        // showed stays. Example with entries facebook and admob that both fail: posBanner goes
        // from 0 to 1 to 2. Since 2 reaches the count, it is reset to 0 and no further load
        // starts.
        if (posBanner >= adsResponse.getAdsCount()) {
            posBanner = 0;
            return;
        }
        switch (adsResponse.getAdsType(posBanner)) {
            case TYPE_ADMOB:
                initBanner(context, view, idBanner);
                break;
            case TYPE_FACEBOOK:
                initBannerFace(context, view, idBanner);
                break;
            default:
                posBanner++;
                loadBanner(context, view, idBanner);
                break;
        }
    }

    /**
     * Releases the admob and Facebook views. The singleton is cleared only when a Facebook view
     * exists, so the next getInstance starts at index 0.
     */
    public void onDestroy() {
        if (adViewAdmob != null) adViewAdmob.destroy();
        if (adView != null) {
            adView.destroy();
            bannerUtils = null;
        }
    }
}
