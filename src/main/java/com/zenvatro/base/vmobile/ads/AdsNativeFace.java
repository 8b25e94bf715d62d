/*
 * Creates one NativeAd for the given placement, first destroying the previous one, and requests
 * it. When the ad arrives, NativeAdView.render builds its view, which replaces everything in the
 * container found under idFace. A failed request, a missing container or an ad not marked loaded
 * all tell the listener false. Only a finished render tells it true.
 */
package com.zenvatro.base.vmobile.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Loads one facebook native ad, renders it into the container with id idFace under the given
 * view, and reports the outcome through LoadAdsListener.
 */
public class AdsNativeFace {

    private NativeAd nativeAd;
    private int heightMediaView;

    public void loadNativeAd(final Context context, final View view, final int idFace, String adId,
                             final LoadAdsListener listener) {
        if (context == null || view == null || adId == null || adId.isEmpty()) {
            if (listener != null) listener.onAdLoaded(false);
            return;
        }
        // The previous ad is destroyed before a new one is made, so one instance holds at most one
        // ad.
        onDestroy();
        final NativeAd ad = new NativeAd(context, adId);
        nativeAd = ad;
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad a) {
            }

            @Override
            public void onError(Ad a, AdError adError) {
                if (listener != null) listener.onAdLoaded(false);
            }

            @Override
            public void onAdLoaded(Ad a) {
                View container = view.findViewById(idFace);
                // The container has to be a ViewGroup to take the rendered view; a missing id or
                // any other view type counts as failure.
                if (!(container instanceof ViewGroup) || !ad.isAdLoaded()) {
                    if (listener != null) listener.onAdLoaded(false);
                    return;
                }
                ViewGroup adContainer = (ViewGroup) container;
                // Clears an earlier ad so that repeated loads do not stack views.
                adContainer.removeAllViews();
                adContainer.addView(NativeAdView.render(context, ad), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        heightMediaView > 0 ? heightMediaView : ViewGroup.LayoutParams.WRAP_CONTENT));
                adContainer.setVisibility(View.VISIBLE);
                if (listener != null) listener.onAdLoaded(true);
            }

            @Override
            public void onAdClicked(Ad a) {
                if (listener != null) listener.onClick();
            }

            @Override
            public void onLoggingImpression(Ad a) {
            }
        });
        ad.loadAd();
    }

    public void onDestroy() {
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = null;
    }

    public void setHeightMediaView(int heightMediaView) {
        this.heightMediaView = heightMediaView;
    }
}
