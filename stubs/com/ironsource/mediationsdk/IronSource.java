// Stand-in for the IronSource mediation class of the same name: init only records the call, interstitial and banner loads fail (no ads are served here; loads end in the no-fill callback).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {

    public enum AD_UNIT {
        INTERSTITIAL,
        BANNER
    }

    private static final int ERROR_CODE_NO_ADS = 509;
    private static final String ERROR_MESSAGE_NO_ADS = "No ads to show";

    private static volatile String appKey;
    private static volatile InterstitialListener interstitialListener;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        // The activity and ad units are ignored and nothing is started; only the key is kept.
        IronSource.appKey = appKey;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /** Reports onInterstitialAdLoadFailed(509 "No ads to show") later on the main thread. */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onInterstitialAdLoadFailed(noAdsError());
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public static void showInterstitial() {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** Reports onBannerAdLoadFailed(509 "No ads to show") to the banner's listener later on the main thread. */
    public static void loadBanner(IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerListener listener = banner.getBannerListener();
            if (listener != null) {
                listener.onBannerAdLoadFailed(noAdsError());
            }
        });
    }

    private static IronSourceError noAdsError() {
        return new IronSourceError(ERROR_CODE_NO_ADS, ERROR_MESSAGE_NO_ADS);
    }
}
