/*
 * Builds an AdLoader for one native ad unit and sends one request. The ad that arrives is drawn
 * into a TemplateView under the caller's view and kept in a field so onDestroy can release it. The
 * true or false given to LoadAdsListener comes from the AdListener callbacks, separately from the
 * drawing step. setHeightMediaView has to be called before the ad arrives, because the height is
 * read when the ad is drawn.
 */
package com.zenvatro.base.vmobile.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenvatro.base.vmobile.ads.nativetemplates.NativeTemplateStyle;
import com.zenvatro.base.vmobile.ads.nativetemplates.TemplateView;

import app.AdsResColors;

/**
 * Loads one admob native ad into the TemplateView with id idAds under the given view, and reports
 * the outcome through LoadAdsListener.
 */
public class AdsNative {

    private UnifiedNativeAd nativeAd;
    private int heightMediaView;

    public void loadAdsNative(final Context context, final View view, final int idAds, String adId,
                              final LoadAdsListener listener) {
        // Missing input reports failure at once and sends no request, so the caller's flow still
        // gets an answer.
        if (context == null || view == null || adId == null || adId.isEmpty()) {
            if (listener != null) listener.onAdLoaded(false);
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(context, adId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Releases the ad kept from an earlier load before keeping the new one.
                        onDestroy();
                        nativeAd = unifiedNativeAd;
                        TemplateView templateView = view.findViewById(idAds);
                        // Without a TemplateView under that id, the ad is kept for onDestroy but
                        // not shown.
                        if (templateView == null) return;
                        // The template's main background is the white color from AdsResColors.
                        templateView.setStyles(new NativeTemplateStyle.Builder().withMainBackgroundColor(
                                new ColorDrawable(context.getResources().getColor(AdsResColors.gnt_white))).build());
                        templateView.setNativeAd(unifiedNativeAd);
                        // Uses the height set through setHeightMediaView, which is 0 when it was
                        // never called.
                        templateView.setHeightMediaView(heightMediaView);
                        templateView.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (listener != null) listener.onAdLoaded(true);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Any error code counts as failure, and the code itself is not passed on.
                        if (listener != null) listener.onAdLoaded(false);
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null) listener.onClick();
                    }

                    @Override
                    public void onAdClosed() {
                        if (listener != null) listener.onClose();
                    }
                })
                .build();
        // A default request; the result arrives later through the listeners above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void onDestroy() {
        // Can be called when nothing is loaded; the field ends up null either way.
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = null;
    }

    public void setHeightMediaView(int heightMediaView) {
        this.heightMediaView = heightMediaView;
    }
}
