/*
 * Callback a screen implements to learn whether its native ad area was filled; on false the screen
 * switches to its fallback.
 */
package com.zenvatro.base.vmobile.ads;

/**
 * Result of a native ad view's load: onLoadAds(true) once an ad is shown, onLoadAds(false) when
 * every configured network failed (or no config is cached), so the screen shows its fallback.
 * onClick is told when the shown ad is clicked; listeners that don't care need not override it.
 */
public interface LoadAdsNativeListener {

    void onLoadAds(boolean isLoaded);

    default void onClick() {
    }
}
