/*
 * Same ad container as AdsNativeView, but inflated from the no-card layout. Each constructor
 * inflates it, finds the TemplateView and creates a private AdsNativeUtils, and loadAds passes the
 * template id for admob and the container id for facebook.
 */
package com.zenvatro.base.vmobile.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvatro.base.vmobile.ads.nativetemplates.TemplateView;

import app.AdsResIds;
import app.AdsResLayouts;

public class AdsNativeViewNoCard extends RelativeLayout {

    private TemplateView templateView;
    private AdsNativeUtils adsNativeUtils;
    private Context context;
    private View view;


    public AdsNativeViewNoCard(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // attachToRoot is true, so view is this layout and lookups run over its inflated children.
        view = LayoutInflater.from(context).inflate(AdsResLayouts.layout_item_ads_vmb_no_card, this, true);
        
        this.context = context;
        templateView = view.findViewById(AdsResIds.templateViewAds);
        adsNativeUtils = new AdsNativeUtils(context);
    }
    

    public AdsNativeViewNoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public AdsNativeViewNoCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, null);
    }

    /**
     * Takes any Context and passes it on uncast, unlike the listener-only overload in
     * AdsNativeView.
     */
    public void loadAds(Context context, LoadAdsNativeListener loadAdsNativeListener) {
        adsNativeUtils.loadAdsNative(context, view,
                AdsResIds.templateViewAds, AdsResIds.native_ad_container_one, loadAdsNativeListener);
    }

    /**
     * The height reaches both the template and the loaders; templateViewAds must exist in the
     * layout.
     */
    public void setHeightMediaView(int heightMediaView) {
        templateView.setHeightMediaView(heightMediaView);
        adsNativeUtils.setHeightMediaView(heightMediaView);
    }
}
