/*
 * Manages one full-screen ad shown when the app opens and when it exits, choosing admob,
 * ironsource or facebook from the config entry that indexOfOpenCloseNetwork points at.
 * initAdsPopupWithOpen must run first: it loads the cached config and prepares that network. Until
 * then adsResponse is null, so the ready checks return false and showAdsFullOpenApp returns at
 * once. showAdsFullFinish stores an exit callback that the close, leave-app and failed-show events
 * fire once with false; with no ad ready it fires true at once. After an admob ad closes with no
 * exit pending, the next one is preloaded.
 */
package com.zenvatro.base.vmobile.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zenvatro.base.vmobile.ads.face.FaceAdsUtils;
import com.zenvatro.base.vmobile.ads.iron.IronAdsUtils;

import app.core.AppApplication;
import app.model.response.AppConfigResponse;
import app.ui.base.ActivityStack;
import app.core.util.ActivityUtils;
import app.util.CacheUtils;
import app.core.util.NetworkUtil;
import app.core.lib.common.util.ThreadUtils;

import io.reactivex.functions.Action;

public class AdsOpenExitUtils {

    private Context context;
    private AdsUtils.OnListenerAdsFinishApplication onListenerAdsFinishApplication;
    private InterstitialAd interstitialAd;
    private static AdsOpenExitUtils adsOpenExitUtils;
    private AppConfigResponse adsResponse;

    /**
     * Synchronized lazy singleton; each call also resets context to the application context, so
     * the stored context is never an Activity.
     */
    public static AdsOpenExitUtils getInstance() {
        synchronized (AdsOpenExitUtils.class) {
            if (adsOpenExitUtils == null) {
                adsOpenExitUtils = new AdsOpenExitUtils();
                System.out.println("ads_ads_init_service:init");
            } else {
                System.out.println("ads_ads_init_service:exits");
            }
            adsOpenExitUtils.context = AppApplication.getInstance().getApplicationContext();
            return adsOpenExitUtils;
        }
    }

    /**
     * Does nothing offline or when the ad is missing or already loaded; otherwise the request is
     * issued through ThreadUtils.runInBackground.
     */
    private void loadAdsFull() {
        if (NetworkUtil.isNetworkAvailable(AppApplication.getInstance())) {
            ThreadUtils.runInBackground(new Action() {
                @Override
                public void run() throws Exception {
                    if (interstitialAd != null && !interstitialAd.isLoaded()) {
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }
            });
        }
    }

    /**
     * Covers admob only; the other networks are asked through their own utils.
     */
    public boolean checkAdsPopupLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Requires config.closeAppShowPopup == 1. An unknown network type returns false.
     */
    public boolean checkAdsPopupLoadedFinish() {
        if (ActivityUtils.isNotEmpty(adsResponse) && ActivityUtils.isNotEmpty(adsResponse.config) &&
                adsResponse.config.closeAppShowPopup == 1) {
            // -1 means no entry is marked for open and close.
            int indexOpenAd = adsResponse.indexOfOpenCloseNetwork();
            if (indexOpenAd == -1) return false;
            String type = getTypeAds(adsResponse, indexOpenAd);
            if (ActivityUtils.isEmpty(type)) return false;
            if (type.equals("admob")) {
                return checkAdsPopupLoaded();
            } else if (type.equals("ironsource")) {
                return IronAdsUtils.getInstance().isInterstitialReady();
            } else if (type.equals("facebook")) {
                return FaceAdsUtils.getInstance().isInterstitialReady();
            }
        }
        return false;
    }

    /**
     * Returns "" when the config or its list is empty or holds fewer than pos entries; otherwise
     * returns the popup id stored at pos.
     */
    public String getKeyPopup(AppConfigResponse adsResponse, int pos) {
        if (!ActivityUtils.isEmpty(adsResponse) &&
                !ActivityUtils.isEmpty(adsResponse.ads) && adsResponse.ads.size() >= pos) {
            return adsResponse.getPopupId(pos);
        }
        return "";
    }

    /**
     * Uses the same guard as getKeyPopup and returns the type at pos, without the ironsource skip
     * used for native ads.
     */
    public String getTypeAds(AppConfigResponse adsResponse, int pos) {
        if (!ActivityUtils.isEmpty(adsResponse) &&
                !ActivityUtils.isEmpty(adsResponse.ads) && adsResponse.ads.size() >= pos) {
            return adsResponse.getAdsType(pos);
        }
        return "";
    }

    /**
     * Reads the config from cache and saves it back under the same key, then prepares the network
     * named by the open/close entry. The listener hears nothing when the config is missing, the
     * type is empty or a needed popup id is empty. It hears onLoad(false) when no entry is marked.
     */
    @SuppressLint("StaticFieldLeak")
    public void initAdsPopupWithOpen(final AdsOpenExitListener adsOpenExitListener) {

        adsResponse =
                CacheUtils.load(context,
                        AppConfigResponse.class.getName(), AppConfigResponse.class);
        System.out.println("11111initAdsPopupWithService" + adsResponse);
        if (adsResponse == null) {
            return;
        } else {
            if (context != null)
                CacheUtils.save(context, AppConfigResponse.class.getName(), adsResponse);
        }
        int indexOpenAd = adsResponse.indexOfOpenCloseNetwork();
        if (indexOpenAd == -1) {
            if (adsOpenExitListener != null) adsOpenExitListener.onLoad(false);
            return;
        }
        String type = getTypeAds(adsResponse, indexOpenAd);
        if (ActivityUtils.isEmpty(type)) return;
        if (type.equals("admob")) {
            // MobileAds is initialized only when the entry carries an app id.
            if (ActivityUtils.isNotEmpty(adsResponse.getAdsAppId(indexOpenAd))) {
                MobileAds.initialize(AppApplication.getInstance(),
                        adsResponse.getAdsAppId(indexOpenAd));
            }
            String idPopup = getKeyPopup(adsResponse, indexOpenAd);
            if (ActivityUtils.isEmpty(idPopup)) return;
            // Created on the application context rather than an Activity.
            interstitialAd = new InterstitialAd(AppApplication.getInstance());
            interstitialAd.setAdUnitId(idPopup);
            interstitialAd.setAdListener(new AdListener() {
                // Closing and leaving the app are handled alike. Both notify onCloseAds, then fire
                // a waiting exit callback with false and clear it so it runs once; with no exit
                // pending, they preload the next ad instead.
                @Override
                public void onAdClosed() {
                    if (adsOpenExitListener != null) adsOpenExitListener.onCloseAds();
                    if (onListenerAdsFinishApplication != null) {
                        onListenerAdsFinishApplication.onFinish(false);
                        onListenerAdsFinishApplication = null;
                    } else {
                        loadAdsFull();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (adsOpenExitListener != null) adsOpenExitListener.onLoad(false);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {
                    if (adsOpenExitListener != null) adsOpenExitListener.onCloseAds();
                    if (onListenerAdsFinishApplication != null) {
                        onListenerAdsFinishApplication.onFinish(false);
                        onListenerAdsFinishApplication = null;
                    } else {
                        loadAdsFull();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (adsOpenExitListener != null) adsOpenExitListener.onLoad(true);
                }
            });
            // First load of the new ad; later ones come from the close handlers.
            loadAdsFull();
        } else if (type.equals("ironsource")) {
            // IronSource gets the whole config and no popup id here.
            IronAdsUtils.getInstance().init(adsResponse, new IronAdsUtils.IronSourceAdsListener() {
                @Override
                public void onClose() {
                    if (adsOpenExitListener != null) adsOpenExitListener.onCloseAds();
                    // Unlike the admob branch, no preload follows a close here.
                    if (onListenerAdsFinishApplication != null) {
                        onListenerAdsFinishApplication.onFinish(false);
                        onListenerAdsFinishApplication = null;
                    }
                }

                @Override
                public void onLoaded(boolean isLoaded) {
                    if (adsOpenExitListener != null) adsOpenExitListener.onLoad(isLoaded);
                }

                // A show that fails is treated like a close, so a waiting exit callback still
                // fires.
                @Override
                public void onShow(boolean isLoaded) {
                    if (!isLoaded) {
                        if (adsOpenExitListener != null) adsOpenExitListener.onCloseAds();
                        if (onListenerAdsFinishApplication != null) {
                            onListenerAdsFinishApplication.onFinish(false);
                            onListenerAdsFinishApplication = null;
                        }
                    }
                }
            });
        } else if (type.equals("facebook")) {
            // Facebook needs a popup id; an empty one returns without a callback.
            String idPopup = getKeyPopup(adsResponse, indexOpenAd);
            if (ActivityUtils.isEmpty(idPopup)) return;
            FaceAdsUtils.getInstance().init(adsResponse, idPopup, new FaceAdsUtils.FaceAdsAdsListener() {
                @Override
                public void onClose() {
                    if (adsOpenExitListener != null) adsOpenExitListener.onCloseAds();
                    if (onListenerAdsFinishApplication != null) {
                        onListenerAdsFinishApplication.onFinish(false);
                        onListenerAdsFinishApplication = null;
                    }
                }

                @Override
                public void onLoaded(boolean isLoaded) {
                    if (adsOpenExitListener != null) adsOpenExitListener.onLoad(isLoaded);
                }

                @Override
                public void onShow(boolean isLoaded) {
                    if (!isLoaded) {
                        if (adsOpenExitListener != null) adsOpenExitListener.onCloseAds();
                        if (onListenerAdsFinishApplication != null) {
                            onListenerAdsFinishApplication.onFinish(false);
                            onListenerAdsFinishApplication = null;
                        }
                    }
                }
            });
        }
    }

    /**
     * Also clears the static instance, so the next getInstance builds a new object that has no
     * config until initAdsPopupWithOpen runs again.
     */
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        onListenerAdsFinishApplication = null;
        adsOpenExitUtils = null;
    }

    /**
     * Stores the callback before checking, since the ad's close events read it. Example: with
     * closeAppShowPopup 1 and a loaded admob ad, the ad is shown and onFinish(false) follows its
     * close; with closeAppShowPopup 0, onFinish(true) fires at once.
     */
    public void showAdsFullFinish(AdsUtils.OnListenerAdsFinishApplication onListenerAdsFinishApplication) {
        this.onListenerAdsFinishApplication = onListenerAdsFinishApplication;
        if (checkAdsPopupLoadedFinish()) {
            System.out.println("onListenerAdsFinishApplication" + onListenerAdsFinishApplication);
            showAdsFullOpenApp(ActivityStack.getTopActivity());
        } else {
            if (this.onListenerAdsFinishApplication != null) {
                this.onListenerAdsFinishApplication.onFinish(true);
                this.onListenerAdsFinishApplication = null;
            }
        }
    }

    /**
     * Requires a non-null activity, and config.openAppShowPopup == 1 unless a finish callback waits:
     * that exit ad was cleared by config.closeAppShowPopup in showAdsFullFinish. Showing happens
     * on the UI thread, and any exception thrown while showing is printed and swallowed.
     */
    public void showAdsFullOpenApp(final Activity activity) {
        System.out.println("showAdsFullOpenApp1");
        if (!ActivityUtils.isNotEmpty(adsResponse) || !ActivityUtils.isNotEmpty(adsResponse.config) ||
                (adsResponse.config.openAppShowPopup != 1 && onListenerAdsFinishApplication == null)) {
            System.out.println("showAdsFullOpenApp3");
            return;
        }
        System.out.println("showAdsFullOpenApp2");
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The entry is looked up again on the UI thread, from the config held at that
                // moment.
                int indexOpenAd = adsResponse.indexOfOpenCloseNetwork();
                if (indexOpenAd == -1) return;
                String type = getTypeAds(adsResponse, indexOpenAd);
                if (ActivityUtils.isEmpty(type)) return;
                if (type.equals("admob")) {
                    try {
                        // Admob and facebook show only when ready; ironsource is asked to show
                        // directly.
                        if (interstitialAd != null && checkAdsPopupLoaded()) {
                            interstitialAd.show();
                        }
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (type.equals("ironsource")) {
                    try {
                        IronAdsUtils.getInstance().showInterstitial();
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (type.equals("facebook")) {
                    try {
                        System.out.println("interstitialAdFacebook:" + FaceAdsUtils.getInstance().isInterstitialReady());
                        if (FaceAdsUtils.getInstance().isInterstitialReady()) {
                            FaceAdsUtils.getInstance().showInterstitial();
                        }
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Callbacks for the open/close ad: onLoad carries each load result, and onCloseAds fires on
     * close, on leaving the app, or on a failed show.
     */
    public interface AdsOpenExitListener {
        void onLoad(boolean isSuccess);

        void onCloseAds();
    }

}
