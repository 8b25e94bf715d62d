/*
 * Custom RelativeLayout that inflates an ad layout holding a TemplateView and hands loading to its
 * own AdsNativeUtils. It passes the inflated root, with the template id for admob and the
 * container id for facebook. Every constructor ends in initView, which also builds the loader, so
 * each view keeps its own fallback position.
 */
package com.zenvatro.base.vmobile.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvatro.base.vmobile.ads.nativetemplates.TemplateView;

import app.AdsResIds;
import app.AdsResLayouts;

public class AdsNativeView extends RelativeLayout {

    private TemplateView templateView;
    private AdsNativeUtils adsNativeUtils;
    private Context context;
    private View view;


    public AdsNativeView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {

        // view is null on first use, so this only detaches an earlier inflation if initView runs
        // again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // With attachToRoot true, inflate returns this layout itself, so view is the AdsNativeView
        // and id lookups search the inflated children.
        view = LayoutInflater.from(context).inflate(AdsResLayouts.layout_item_ads_vmb, this, true);


        this.context = context;
        templateView = view.findViewById(AdsResIds.templateViewAds);
        adsNativeUtils = new AdsNativeUtils(context);
    }

    /**
     * Loads with no listener, so the result shows only as the ad appearing.
     */
    public void loadAds() {
        System.out.println("XXXXXXXXX1");
        loadAds(null);

    }

    /**
     * Requires the layout to contain templateViewAds; the height goes to the template and to both
     * loaders.
     */
    public void setHeightMediaView(int heightMediaView) {
        templateView.setHeightMediaView(heightMediaView);
        adsNativeUtils.setHeightMediaView(heightMediaView);
    }

    public AdsNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is passed to the superclass but not to initView, which receives null.
        initView(context, null);
    }

    public AdsNativeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, null);
    }

    public void loadAds(LoadAdsNativeListener loadAdsNativeListener) {
        // Casts the view's context to Activity, so this overload needs a view created with an
        // Activity context; the overload below takes the activity explicitly.
        adsNativeUtils.loadAdsNative((Activity) context, view,
                AdsResIds.templateViewAds, AdsResIds.native_ad_container_one, loadAdsNativeListener);
    }

    public void loadAds(Activity activity, LoadAdsNativeListener loadAdsNativeListener) {
        adsNativeUtils.loadAdsNative(activity, view,
                AdsResIds.templateViewAds, AdsResIds.native_ad_container_one, loadAdsNativeListener);
    }
}
