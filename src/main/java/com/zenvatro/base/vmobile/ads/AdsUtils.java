/*
 * Keeps one lazily created instance holding a single admob InterstitialAd, its loading flag, the
 * callers waiting on the current load, and the listeners of the popup being shown. initAdsPopup
 * creates the ad from the cached config and starts at most one load at a time. PopupListener
 * passes each load result to every waiting caller and routes open, click and close events to
 * whichever listener showAdsFull or showAdsFullService set. Closing a popup starts the next load
 * at once. The native lock and exit ad views are loaded on request and kept for their getters.
 */
package com.zenvatro.base.vmobile.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zenvatro.base.vmobile.ads.native_lock.AdsNativeLockView;

import app.core.AppApplication;
import app.device.DeviceInfoReporter;
import app.model.response.AppConfigResponse;
import app.core.util.ActivityUtils;
import app.util.CacheUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's ads manager: the admob popup (interstitial) shown between screens and on the lock
 * screens, the lock screen's native ad view and the exit dialog's native ad view. The ads config
 * is the AppConfigResponse cached under its class name. Every call that waits for an ad gets its
 * callback also when no ad can be had (no config, no admob entry, no fill), so the flow goes on.
 */
public class AdsUtils {

    /** The longest the splash waits for its popup before it goes on anyway. */
    private static final long MAX_WAIT_POPUP_MS = 8000;

    /**
     * Created by the first getInstance and set back to null by onDestroy.
     */
    private static AdsUtils adsUtils;

    /**
     * Moves requestApi's work and its timeout onto the main thread, whatever thread calls it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAd interstitialAd;
    /**
     * True from loadAd until PopupListener reports loaded or failed; it prevents a second loadAd
     * while one is in flight.
     */
    private boolean loadingPopup;
    /**
     * Everyone who asked for the popup during the current load; all of them get that one result
     * and are then dropped.
     */
    private final List<LoadRetryAds> popupLoadListeners = new ArrayList<>();
    /**
     * Set just before show and cleared on close or on a failed show, so each listener hears about
     * only one popup.
     */
    private OnListenerAds onListenerAds;
    private OnListenerAdsService onListenerAdsService;
    private AdsNativeLockView nativeLockView;
    private View adsNativeViewExit;

    /**
     * Locks on the class so two threads cannot create two instances; onDestroy uses the same lock.
     */
    public static AdsUtils getInstance() {
        synchronized (AdsUtils.class) {
            if (adsUtils == null) {
                adsUtils = new AdsUtils();
            }
            return adsUtils;
        }
    }

    private static Context appContext() {
        return AppApplication.getInstance();
    }

    private static AppConfigResponse getConfig(Context context) {
        if (context == null) return null;
        // The config is cached under AppConfigResponse's full class name. load returns null when
        // it is missing or does not parse, and every caller treats null as "no ads".
        return CacheUtils.load(context, AppConfigResponse.class.getName(), AppConfigResponse.class);
    }

    /**
     * Asks the backend for the ads config (cached by DeviceInfoReporter), loads the popup from the
     * cached config and, when it loads and showPopup is set, shows it; callback runs once after the
     * popup closed, failed, or after MAX_WAIT_POPUP_MS, on the main thread.
     */
    public void requestApi(final Activity activity, final Runnable callback, final boolean showPopup) {
        // done makes finish run only once. Whichever comes first (the timeout, a failed load, a
        // close or a failed show) runs the callback, and later triggers do nothing. For example,
        // if the popup closes after 3 s, the 8 s timeout later finds done true and returns.
        final AtomicBoolean done = new AtomicBoolean(false);
        final Runnable finish = () -> {
            if (done.compareAndSet(false, true) && callback != null) callback.run();
        };
        // The timeout is posted before any other work, so even a load that never answers ends the
        // wait after MAX_WAIT_POPUP_MS.
        mainHandler.postDelayed(finish, MAX_WAIT_POPUP_MS);
        mainHandler.post(() -> {
            if (activity == null) {
                finish.run();
                return;
            }
            // The config request goes out first, but initAdsPopup reads whatever config is cached
            // at that moment.
            refreshConfig(activity);
            initAdsPopup(activity.getApplicationContext(), loaded -> {
                // done.get() covers a load that finished after the timeout already ran the
                // callback, so the popup is not shown over the next screen.
                if (!loaded || !showPopup || done.get()) {
                    finish.run();
                    return;
                }
                showAdsFull(new OnListenerAds() {
                    @Override
                    public void onCloseAds() {
                        finish.run();
                    }

                    @Override
                    public void onShow(boolean isShow, String message) {
                        // A failed show ends the wait; a successful one waits for onCloseAds.
                        if (!isShow) finish.run();
                    }
                });
            });
        });
    }

    /** Refreshes the ads config from the backend and loads the popup from the cached config. */
    public void callApiWithInit(Activity activity) {
        if (activity == null) return;
        refreshConfig(activity);
        initAdsPopup(activity.getApplicationContext(), null);
    }

    /** Asks the backend for a fresh ads config; a failing request leaves the cached one. */
    private static void refreshConfig(Activity activity) {
        // Any exception from the report is printed and swallowed, so the popup load that follows
        // still runs.
        try {
            DeviceInfoReporter.reportDeviceInfo(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAdsPopupWithService() {
        initAdsPopup(appContext(), null);
    }

    /**
     * Loads the admob popup of the cached config's admob entry, unless it is loaded or loading.
     * onLoaded (may be null) learns the outcome; false at once when there is nothing to load.
     */
    private void initAdsPopup(Context context, LoadRetryAds onLoaded) {
        // An already loaded popup answers true at once and sends no new request.
        if (checkAdsAdmobPopupLoaded()) {
            if (onLoaded != null) onLoaded.onLoaded(true);
            return;
        }
        // The InterstitialAd is created once and reused; a newer config is only read after
        // onDestroy clears it.
        if (interstitialAd == null) {
            AppConfigResponse config = getConfig(context);
            // indexOfAdmob returns -1 when the config has no admob entry; otherwise the popup id
            // and app id are read at that index.
            int index = config == null ? -1 : config.indexOfAdmob();
            String popupId = index == -1 ? "" : config.getPopupId(index);
            if (index == -1 || ActivityUtils.isEmpty(popupId)) {
                if (onLoaded != null) onLoaded.onLoaded(false);
                return;
            }
            // MobileAds is initialized with the config's app id only when one is present.
            if (ActivityUtils.isNotEmpty(config.getAdsAppId(index))) {
                MobileAds.initialize(context, config.getAdsAppId(index));
            }
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(popupId);
            interstitialAd.setAdListener(new PopupListener());
        }
        // The caller is queued even when a load is already running, so it gets that load's result
        // instead of starting another.
        if (onLoaded != null) popupLoadListeners.add(onLoaded);
        if (!loadingPopup) {
            loadingPopup = true;
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    private void onPopupLoaded(boolean loaded) {
        loadingPopup = false;
        // The list is copied and cleared before any listener runs, so a listener that starts a new
        // load joins a fresh list and is not called again in this loop.
        List<LoadRetryAds> listeners = new ArrayList<>(popupLoadListeners);
        popupLoadListeners.clear();
        for (LoadRetryAds listener : listeners) listener.onLoaded(loaded);
    }

    public boolean checkAdsAdmobPopupLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Shows the popup; listener.onCloseAds runs when it is closed, or at once when no popup is
     * loaded (a load then starts for the next time).
     */
    public void showAdsFull(OnListenerAds listener) {
        if (!checkAdsAdmobPopupLoaded()) {
            if (listener != null) listener.onCloseAds();
            if (!loadingPopup) initAdsPopupWithService();
            return;
        }
        // Stored so PopupListener can reach it when the popup opens and closes.
        onListenerAds = listener;
        try {
            interstitialAd.show();
        } catch (Exception e) {
            // Cleared so a later close event does not reach a listener whose show failed.
            onListenerAds = null;
            if (listener != null) listener.onShow(false, e.getMessage());
        }
    }

    /** showAdsFull for the lock screens and the service; also tells of clicks. */
    public void showAdsFullService(OnListenerAdsService listener) {
        // Unlike showAdsFull, no new load starts here when nothing is loaded.
        if (!checkAdsAdmobPopupLoaded()) {
            if (listener != null) listener.onCloseAds();
            return;
        }
        onListenerAdsService = listener;
        try {
            interstitialAd.show();
        } catch (Exception e) {
            onListenerAdsService = null;
            if (listener != null) listener.onShow(false, e.getMessage());
        }
    }

    /** Loads the open-app popup (AdsOpenExitUtils); callback learns once whether it loaded. */
    public void showFullAdsOpenApp(Activity activity, final OnCallApiAds callback) {
        AdsOpenExitUtils.getInstance().initAdsPopupWithOpen(new AdsOpenExitUtils.AdsOpenExitListener() {
            // reported makes the callback fire only once, even if onLoad is called more than once.
            private boolean reported;

            @Override
            public void onLoad(boolean isSuccess) {
                if (reported) return;
                reported = true;
                if (callback != null) callback.onSuccess(isSuccess);
            }

            @Override
            public void onCloseAds() {
            }
        });
    }

    public void showAdsFullOpenApp(Activity activity) {
        AdsOpenExitUtils.getInstance().showAdsFullOpenApp(activity);
    }

    public AdsNativeLockView getNativeLockView() {
        return nativeLockView;
    }

    public void setNativeLockView(AdsNativeLockView nativeLockView) {
        this.nativeLockView = nativeLockView;
    }

    public void loadNativeLockView(Context context) {
        loadNativeLockView(context, null);
    }

    /** Loads a native ad view for the lock screens; kept for getNativeLockView when it loaded. */
    public void loadNativeLockView(Context context, final LoadRetryAds loadRetryAds) {
        if (context == null) {
            if (loadRetryAds != null) loadRetryAds.onLoaded(false);
            return;
        }
        final AdsNativeLockView view = new AdsNativeLockView(context);
        view.loadAds(isLoaded -> {
            // Only a loaded view is kept, and a failed load also drops any view kept earlier.
            nativeLockView = isLoaded ? view : null;
            if (loadRetryAds != null) loadRetryAds.onLoaded(isLoaded);
        });
    }

    /** The shown lock screen ad was clicked: it is spent, so it is not shown again. */
    public void setClickAds() {
        nativeLockView = null;
    }

    /** Loads the exit dialog's native ad; getAdsNativeViewExit returns it once it loaded. */
    public void loadAdsNativeExitApp(Activity activity) {
        if (activity == null) return;
        final AdsNativeView view = new AdsNativeView(activity);
        // Same rule as the lock view: success keeps this view, and failure clears the field.
        view.loadAds(activity, isLoaded -> adsNativeViewExit = isLoaded ? view : null);
    }

    /** The loaded exit ad view, taken out of any earlier parent, or null. */
    public View getAdsNativeViewExit() {
        // A view can have only one parent; detaching it lets the caller add it to a new dialog
        // without an IllegalStateException.
        if (adsNativeViewExit != null && adsNativeViewExit.getParent() instanceof ViewGroup) {
            ((ViewGroup) adsNativeViewExit.getParent()).removeView(adsNativeViewExit);
        }
        return adsNativeViewExit;
    }

    /** Drops every ad and listener; the next getInstance starts afresh. */
    public void onDestroy() {
        synchronized (AdsUtils.class) {
            // A load or show still running on the dropped InterstitialAd reports to this
            // instance's PopupListener, not to a newly created instance.
            interstitialAd = null;
            loadingPopup = false;
            popupLoadListeners.clear();
            onListenerAds = null;
            onListenerAdsService = null;
            nativeLockView = null;
            adsNativeViewExit = null;
            adsUtils = null;
        }
    }

    private class PopupListener extends AdListener {
        @Override
        public void onAdLoaded() {
            onPopupLoaded(true);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            onPopupLoaded(false);
        }

        @Override
        public void onAdOpened() {
            // Whichever of the two show calls set a listener hears the open.
            if (onListenerAds != null) onListenerAds.onShow(true, "admob");
            if (onListenerAdsService != null) onListenerAdsService.onShow(true, "admob");
        }

        @Override
        public void onAdClicked() {
            // Clicks go only to the service listener, because OnListenerAds has no click method.
            if (onListenerAdsService != null) onListenerAdsService.onClick();
        }

        @Override
        public void onAdClosed() {
            // The listeners are taken and cleared first, so a listener that calls a show method
            // again from onCloseAds sets fresh listeners that this close does not wipe.
            OnListenerAds listener = onListenerAds;
            OnListenerAdsService serviceListener = onListenerAdsService;
            onListenerAds = null;
            onListenerAdsService = null;
            // The next load starts before the listeners run, so a show they request finds a load
            // in flight instead of starting its own.
            initAdsPopupWithService();
            if (listener != null) listener.onCloseAds();
            if (serviceListener != null) serviceListener.onCloseAds();
        }
    }

    public interface OnListenerAds {
        void onCloseAds();

        void onShow(boolean isShow, String message);
    }

    public interface OnListenerAdsService {
        void onCloseAds();

        void onClick();

        void onShow(boolean isShow, String message);
    }

    public interface OnCallApiAds {
        void onSuccess(boolean isSuccess);
    }

    public interface OnListenerAdsFinishApplication {
        void onFinish(boolean isSplash);
    }
}
