/*
 * Loads a native ad into a given view by walking the cached config's ads list as a fallback chain.
 * loadAdsNative reads the type and id at posNative, hands admob entries to AdsNative and facebook
 * entries to AdsNativeFace, and on any failure or unsupported type advances posNative and calls
 * itself again until one loads or the list runs out. The outcome goes to the listener stored by
 * the last five-argument call. A separate four-argument overload skips the chain and loads the
 * first admob entry straight through AdLoader into a TemplateView.
 */
package com.zenvatro.base.vmobile.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenvatro.base.vmobile.ads.nativetemplates.NativeTemplateStyle;
import com.zenvatro.base.vmobile.ads.nativetemplates.TemplateView;
import com.zenvatro.base.vmobile.model.AdsEvent;

import app.AdsResColors;
import app.model.response.AppConfigResponse;
import app.core.util.ActivityUtils;
import app.util.CacheUtils;

import org.greenrobot.eventbus.EventBus;

public class AdsNativeUtils {

    /**
     * Replaced by each five-argument load call, so it holds the context of the most recent
     * request.
     */
    private Context context;
    /**
     * Index into the config's ads list for the fallback chain. The shown code only ever increases
     * it, so a later load on the same instance resumes after the entries that already failed.
     */
    private int posNative;

    private AdsNativeFace adsNativeFace;
    private AdsNative adsNative;
    private static final String TYPE_ADMOB = "admob";
    private static final String TYPE_FACEBOOK = "facebook";
    /**
     * Config snapshot read from cache once, in the constructor; the loads never reread it, so a
     * null here makes every load report false.
     */
    private AppConfigResponse adsResponse;

    /**
     * Extra click listener set by setLoadAdsNativeListener, kept apart from listener so a per-load
     * listener does not replace it.
     */
    private LoadAdsNativeListener clickListener;
    /**
     * Prefix for console output; setTag replaces it.
     */
    private String tag = "AdsNativeView";


    public AdsNativeUtils(Context context) {

        this.context = context;
        adsResponse = CacheUtils.load(context, AppConfigResponse.class.getName(), AppConfigResponse.class);
        adsNativeFace = new AdsNativeFace();
        adsNative = new AdsNative();

        posNative = 0;// pos dầu
    }

    /**
     * Reports true for a null context or an Activity that is finishing; any other context counts
     * as live.
     */
    private boolean checkFinishActivity() {
        if (context == null) return true;
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return true;
        }
        return false;
    }

    /**
     * Returns "" when the config or its ads list is empty or holds fewer than pos entries. An
     * ironsource entry is skipped once by pre-incrementing posNative, whatever pos was passed:
     * with entries [ironsource, admob] and posNative 0, the call moves posNative to 1 and returns
     * "admob". A second ironsource in a row comes back unchanged and falls to the caller's default
     * branch.
     */
    public String getTypeAds(int pos) {
        if (!ActivityUtils.isEmpty(adsResponse) &&
                !ActivityUtils.isEmpty(adsResponse.ads) && adsResponse.ads.size() >= pos) {
            String type = adsResponse.getAdsType(pos);
            // k hiển thị iron
            if ("ironsource".equals(type)) {
                type = adsResponse.getAdsType(++posNative);
            }
            return type;
        }
        return "";
    }

    /**
     * Retry entry point for the chain: it reuses the listener field, so each retry reports to the
     * listener of the five-argument call that started it, or of any later call that replaced it.
     */
    public void loadAdsNative(final Context context, final View view,
                              final int idAds, final int idFace) {
        loadAdsNative(context, view, idAds, idFace, listener);
    }

    /**
     * Written by each five-argument call and read by the load callbacks through
     * AdsNativeUtils.this, so a result goes to the latest listener, not the one in place when the
     * request began.
     */
    private LoadAdsNativeListener listener;

    /**
     * Starts or continues the fallback chain. The admob branch gets idAds and the facebook branch
     * gets idFace, each along with the view and the current entry's ad id.
     */
    public void loadAdsNative(final Context context, final View view,
                              final int idAds, int idFace, LoadAdsNativeListener listener) {
        this.context = context;
        this.listener = listener;
        System.out.println(tag + posNative);


        //check cấu hình ads
        if (adsResponse == null) { if (listener != null) listener.onLoadAds(false); return; }
        int adsCount = adsResponse.getAdsCount();
        // This is the end of the fallback chain. Every failure increments posNative, so after the
        // last entry fails the chain returns here and reports false. Example: with 3
        // entries, failures at 0, 1 and 2 leave posNative at 3.
        if (posNative >= adsCount) { if (listener != null) listener.onLoadAds(false); return; }
        // The type is taken once, before the id, so an ironsource entry moves posNative once and
        // the id is read at the entry that is loaded.
        String type = getTypeAds(posNative);
        String adId = adsResponse.getThumbaiId(posNative);
        System.out.println(tag + type);
        System.out.println(tag + listener);
        // Only admob and facebook are loaded. Any other type, including "", moves on to the next
        // entry.
        switch (type) {
            case TYPE_ADMOB:
                System.out.println("AdsNativeView-" + context);
                if (adsNative != null) {
                    adsNative.loadAdsNative(context, view,
                            idAds, adId, new LoadAdsListener() {
                                @Override
                                public void onClick() {

                                }

                                @Override
                                public void onClose() {

                                }

                                @Override
                                public void onAdLoaded(boolean isLoaded) {
                                    System.out.println(tag + "ADS" + isLoaded);
                                    if (!isLoaded) {
                                        posNative++;
                                        loadAdsNative(context, view, idAds,
                                                idFace);
                                    } else {
                                        if (AdsNativeUtils.this.listener != null)
                                            AdsNativeUtils.this.listener.onLoadAds(true);
                                    }
                                }
                            });
                }
                break;
            case TYPE_FACEBOOK:
                if (adsNativeFace != null) {
                    System.out.println("AdsNativeView-facebook---" + context);
                    adsNativeFace.loadNativeAd(context, view, idFace, adId,
                            new LoadAdsListener() {

                                @Override
                                public void onClick() {
                                }

                                @Override
                                public void onClose() {

                                }

                                @Override
                                public void onAdLoaded(boolean isLoaded) {
                                    System.out.println("AdsNativeView-facebook" + isLoaded);
                                    if (!isLoaded) {
                                        posNative++;
                                        loadAdsNative(context, view, idAds,
                                                idFace);
                                    } else {
                                        if (AdsNativeUtils.this.listener != null)
                                            AdsNativeUtils.this.listener.onLoadAds(true);
                                    }
                                }
                            });
                }
                break;
            default:
                // The retry runs at once on this thread, so a run of unsupported entries nests one
                // call per entry before the end-of-chain guard stops it.
                posNative++;
                loadAdsNative(context, view, idAds, idFace);
                break;
        }


    }

    /**
     * Forwards to both loaders; posNative and the listeners are left as they are.
     */
    public void onDestroy() {
        if (adsNativeFace != null) adsNativeFace.onDestroy();
        if (adsNative != null) adsNative.onDestroy();
    }

    /**
     * Passes the same height to both loaders so whichever network serves the ad uses it.
     */
    public void setHeightMediaView(int height) {
        if (adsNativeFace != null) adsNativeFace.setHeightMediaView(height);
        if (adsNative != null) adsNative.setHeightMediaView(height);
    }

    /**
     * clickListener is only notified by clicks on ads loaded through the four-argument overload.
     */
    public void setLoadAdsNativeListener(LoadAdsNativeListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Loads only the first admob entry, found by indexOfAdmob, through AdLoader. It neither reads
     * nor moves posNative and does not fall back to other entries when loading fails.
     */
    public void loadAdsNative(Context context, View view, int idAds, LoadAdsNativeListener loadAdsNativeListener) {
        // cấu hình ads
        System.out.println("Show_Ads_clickloadAdsNative");
        if (adsResponse == null) {
            if (loadAdsNativeListener != null) loadAdsNativeListener.onLoadAds(false);
            return;
        }

        int indexAdmob = adsResponse.indexOfAdmob();
        // A negative index means no admob entry; an index past the count is refused the same way,
        // and both report false.
        if (indexAdmob < 0 || indexAdmob >= adsResponse.getAdsCount()) {
            if (loadAdsNativeListener != null) loadAdsNativeListener.onLoadAds(false);
            return;
        }

        String adId = this.adsResponse.getThumbaiId(indexAdmob);
        System.out.println(tag + getTypeAds(indexAdmob));
        System.out.println(tag + loadAdsNativeListener);
        AdLoader adLoader = new AdLoader.Builder(context, adId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // The ad is dropped without a callback when the view is gone or when the
                        // layout has no view under idAds.
                        if (context == null) return;
                        if (view == null) return;
                        // Gives the template a white background taken from the app's color
                        // resources.
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().withMainBackgroundColor(new
                                ColorDrawable(context.getResources().getColor(AdsResColors.gnt_white))).build();

                        final TemplateView templateView = view.findViewById(idAds);
                        if (templateView == null) return;
                        templateView.setStyles(styles);
                        templateView.setNativeAd(nativeAd);
                        // Returning false leaves the touch unconsumed, so the template's own click
                        // handling still runs after the log line.
                        templateView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                System.out.println("loadNativeLockView");
                                return false;
                            }
                        });
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        System.out.println("loadNativeLockView1111111");
                        // A click notifies the per-call listener and clickListener, then posts
                        // AdsEvent(true) on the default EventBus.
                        if (loadAdsNativeListener != null) loadAdsNativeListener.onClick();
                        if (clickListener != null) clickListener.onClick();
                        EventBus.getDefault().post(new AdsEvent(true));
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        if (loadAdsNativeListener != null)
                            loadAdsNativeListener.onLoadAds(false);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (loadAdsNativeListener != null) loadAdsNativeListener.onLoadAds(true);
                        // Shows the container only when the view under idAds is a TemplateView, so
                        // other layouts keep their visibility.
                        if (view.findViewById(idAds) != null) {
                            if (view.findViewById(idAds) instanceof TemplateView) {
                                view.findViewById(idAds).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })
                .build();


        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
