/*
 * Wraps the IronSource interstitial ad unit in a single shared instance that is created on first
 * use. init starts the SDK with the app id from the config response and registers one listener.
 * That listener passes load results, show failures and closes to the caller's listener and to the
 * finish listener from the latest showInterstitial(listener) call, then requests the first load.
 * Each close requests the next ad, so init only has to succeed once before ads can be shown again
 * and again. isShow is set when a show succeeds and cleared on close or on a failed show.
 */
package com.zenvatro.base.vmobile.ads.iron;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import app.ui.base.ActivityStack;
import app.model.response.AppConfigResponse;
import app.core.util.ActivityUtils;

public class IronAdsUtils {
    private String key;
    private static IronAdsUtils ironAdsUtils;
    private AppConfigResponse adsResponse;
    private IronSourceAdsFinishListener ironSourceAdsFinishListener;
    private boolean isShow;

    /**
     * The class lock makes concurrent first calls share one instance. After onDestroy clears it,
     * the next call builds a fresh one with no key, response or finish listener.
     */
    public static IronAdsUtils getInstance() {
        synchronized (IronAdsUtils.class) {
            if (ironAdsUtils == null) {
                ironAdsUtils = new IronAdsUtils();
            }
            return ironAdsUtils;
        }
    }

    public void init(AppConfigResponse response, IronSourceAdsListener listener) {
        System.out.println("initIronSourceisInterstitialReady" + isInterstitialReady());
        // While an ad is ready and currently shown, re-initialising is skipped so the SDK listener
        // registered earlier stays in place.
        if (isInterstitialReady() && isShow) {
            return;
        }
        isShow = false;
        adsResponse = response;
        if (ActivityUtils.isEmpty(adsResponse)) {
            return;
        }
        key = adsResponse.getIronSourceAppId();
        System.out.println("initIronSourcekey" + key);
        if (ActivityUtils.isEmpty(key)) {
            return;
        }
        System.out.println("initIronSourcegetTopActivity" + ActivityStack.getTopActivity());
        // The SDK is started with the top activity as its context, and only the interstitial unit
        // is initialised.
        IronSource.init(ActivityStack.getTopActivity(), adsResponse.getIronSourceAppId(), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                if (listener != null) {
                    listener.onLoaded(true);
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                System.out.println("IronAdsUtilsonInterstitialAdLoadFailed");
                if (listener != null) {
                    listener.onLoaded(false);
                }
            }

            @Override
            public void onInterstitialAdOpened() {
                System.out.println("IronAdsUtilsonInterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdClosed() {
                System.out.println("IronAdsUtilsonInterstitialAdClosed");
                if (listener != null) {
                    listener.onClose();
                }
                // This is the listener passed to the most recent showInterstitial(listener). Only
                // that call assigns it, so it still gets onClose after a later showInterstitial()
                // with no arguments.
                if (ironSourceAdsFinishListener != null) {
                    ironSourceAdsFinishListener.onClose();
                }
                isShow = false;
                System.out.println("initIronSourcegetTopActivity" + ActivityStack.getTopActivity());
                // Preloads the next ad so isInterstitialReady can turn true again before the next
                // show.
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                System.out.println("IronAdsUtilsonInterstitialAdShowSucceeded");
                isShow = true;
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                System.out.println("IronAdsUtilsonInterstitialAdShowFailed");
                isShow = false;
                if (ironSourceAdsFinishListener != null) {
                    ironSourceAdsFinishListener.onShow(false);
                }
                if (listener != null) {
                    listener.onShow(false);
                }
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });

        // Starts the first load. Its result reaches the caller through onLoaded(true) or
        // onLoaded(false).
        IronSource.loadInterstitial();
    }

    public boolean isInterstitialReady() {
        return IronSource.isInterstitialReady();
    }

    public void onDestroy() {
        ironAdsUtils = null;
    }

    public void showInterstitial() {
        if (isInterstitialReady()) {
            System.out.println("DKMMXXXXXXXXX");
            // The SDK show and the transition override run on the UI thread.
            // overridePendingTransition(0, 0) turns off the activity animation, and the top
            // activity is looked up again when the runnable runs.
            ActivityStack.getTopActivity().runOnUiThread(new Runnable() {
                public void run() {
                    System.out.println("DKMMshow");
                    IronSource.showInterstitial();
                    ActivityStack.getTopActivity().overridePendingTransition(0, 0);
                }
            });
        }
    }

    public void showInterstitial(IronSourceAdsFinishListener ironSourceAdsFinishListener) {
        if (isInterstitialReady()) {
            this.ironSourceAdsFinishListener = ironSourceAdsFinishListener;
            ActivityStack.getTopActivity().runOnUiThread(new Runnable() {
                public void run() {
                    IronSource.showInterstitial();
                    ActivityStack.getTopActivity().overridePendingTransition(0, 0);
                }
            });
        } else {
            // With no ad ready, the caller gets onShow(false) at once instead of waiting for an
            // SDK callback.
            ironSourceAdsFinishListener.onShow(false);
        }
    }

    /**
     * Callbacks for init: onLoaded reports each load result, onShow is only ever called with false
     * after a failed show, and onClose follows each dismissal.
     */
    public interface IronSourceAdsListener {

        void onClose();

        void onShow(boolean isShow);

        void onLoaded(boolean isReady);
    }

    /**
     * Per-show callbacks: onShow(false) when no ad is ready or the show fails, and onClose after
     * the ad is dismissed.
     */
    public interface IronSourceAdsFinishListener {
        void onShow(boolean isShow);

        void onClose();
    }
}
