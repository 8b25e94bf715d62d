/*
 * Contract for one ad network's native load; the caller chains networks by reacting to the flag
 * passed to onAdLoaded.
 */
package com.zenvatro.base.vmobile.ads;

/**
 * Callbacks of one network's native ad load (AdsNative for admob, AdsNativeFace for facebook):
 * onAdLoaded(true) when the ad is in the view, onAdLoaded(false) on failure so the caller can
 * try the next configured network.
 */
public interface LoadAdsListener {

    void onAdLoaded(boolean isLoaded);

    void onClose();

    default void onClick() {
    }
}
