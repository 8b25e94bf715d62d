/*
 * Holds one Facebook interstitial ad for the whole app and reports its state through a listener.
 * init builds the ad from a placement key with the application context, attaches a listener that
 * forwards load and display results, and starts a background load. After each dismissal the ad is
 * loaded again, so one can be ready for the next show. showInterstitial displays it on the top
 * activity's UI thread, and only when it has loaded.
 */
package com.zenvatro.base.vmobile.ads.face;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.core.AppApplication;
import app.model.response.AppConfigResponse;
import app.ui.base.ActivityStack;
import app.core.util.ActivityUtils;
import app.core.util.NetworkUtil;
import app.core.lib.common.util.ThreadUtils;

import io.reactivex.functions.Action;

public class FaceAdsUtils {

    private static FaceAdsUtils faceAdsUtils;

    private String key;
    /**
     * Config passed to init. It is kept even when init returns early on an empty key.
     */
    private AppConfigResponse adsResponse;
    /**
     * The single interstitial. It is replaced on every init call whose config and key are both
     * non-empty.
     */
    private InterstitialAd interstitialAdFacebook;

    public static FaceAdsUtils getInstance() {
        synchronized (FaceAdsUtils.class) {
            if (faceAdsUtils == null) {
                faceAdsUtils = new FaceAdsUtils();
            }
            return faceAdsUtils;
        }
    }

    /**
     * Runs off the main thread. It requests a new ad only when the network is available, an ad
     * object exists and no ad is already loaded, so repeated calls do not reload a loaded ad.
     */
    private void loadFaceBookFull() {
        ThreadUtils.runInBackground(new Action() {
            @Override
            public void run() throws Exception {
                if (NetworkUtil.isNetworkAvailable(AppApplication.getInstance())) {
                    if (interstitialAdFacebook == null)
                        return;
                    if (interstitialAdFacebook == null)
                        return;
                    if (!interstitialAdFacebook.isAdLoaded()) {
                        interstitialAdFacebook.loadAd();
                    }
                }
            }
        });
    }

    /**
     * Both the config and the key must be non-empty; otherwise nothing is created and any earlier
     * ad stays in place. The listener may be null.
     */
    public void init(AppConfigResponse appConfigResponse, String keyFull, final FaceAdsAdsListener listener) {
        adsResponse = appConfigResponse;
        if (ActivityUtils.isEmpty(adsResponse))
            return;
        if (ActivityUtils.isEmpty(keyFull))
            return;
        System.out.println("interstitialAdFacebook" + keyFull);
        interstitialAdFacebook = new InterstitialAd(AppApplication.getInstance(), keyFull);
        interstitialAdFacebook.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A dismissal is reported as onShow(false), and then a fresh ad is requested.
                if (listener != null) listener.onShow(false);
                loadFaceBookFull();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (listener != null) listener.onShow(true);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("interstitialAdFacebook" + "true");
                if (listener != null) listener.onLoaded(true);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failure is only reported. No retry starts here, so the next load comes from a
                // later dismissal or init.
                if (listener != null) listener.onLoaded(false);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        loadFaceBookFull();
    }

    /**
     * True only when an ad exists and has finished loading, which is the same condition
     * showInterstitial checks before showing.
     */
    public boolean isInterstitialReady() {
        return interstitialAdFacebook != null && interstitialAdFacebook.isAdLoaded();
    }

    public void onDestroy() {
        if (interstitialAdFacebook != null) {
            interstitialAdFacebook.destroy();
        }
    }

    public interface FaceAdsAdsListener {
        void onLoaded(boolean success);

        void onShow(boolean success);

        void onClose();
    }

    public void showInterstitial() {
        if (ActivityStack.getTopActivity() == null) {
            System.exit(0);
            return;
        }
        // The show is posted to the top activity's UI thread. If the ad has not loaded by then,
        // nothing is shown and no load is started.
        ActivityStack.getTopActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAdFacebook != null && interstitialAdFacebook.isAdLoaded()) {
                    interstitialAdFacebook.show();
                }
            }
        });
    }
}
