/*
 * Single-method callback that carries a loaded-or-not flag for the lock screen ad and for the
 * popup.
 */
package com.zenvatro.base.vmobile.ads;

/**
 * Result of AdsUtils.loadNativeLockView: true when the lock screen's native ad view is loaded and
 * can be taken from AdsUtils.getNativeLockView(), false when it could not be loaded. AdsUtils also
 * reports its popup's load through it.
 */
public interface LoadRetryAds {

    void onLoaded(boolean isLoaded);
}
