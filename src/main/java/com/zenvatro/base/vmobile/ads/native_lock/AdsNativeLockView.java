/*
 * Hosts a native ad template inside a RelativeLayout. Each constructor inflates the native-ad
 * layout into this view, keeps its TemplateView and creates an AdsNativeUtils, which does the
 * actual loading. setHeightMediaView sends a height to both the template and the loader so they
 * stay in step.
 */
package com.zenvatro.base.vmobile.ads.native_lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvatro.base.vmobile.ads.AdsNativeUtils;
import com.zenvatro.base.vmobile.ads.LoadAdsNativeListener;
import com.zenvatro.base.vmobile.ads.nativetemplates.TemplateView;

import app.AdsResIds;
import app.AdsResLayouts;

public class AdsNativeLockView extends RelativeLayout {
    private TemplateView templateView;
    private AdsNativeUtils adsNativeUtils;
    private Context context;

    public AdsNativeLockView(Context context) {
        super(context);
        initView(context, null);
    }


    public AdsNativeLockView(Context context, AttributeSet attrs) {
        super(context,  attrs);
        initView(context, null);
    }

    public AdsNativeLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    private View view;

    private void initView(Context context, AttributeSet attrs) {
        // On the constructor path view is still null, so this removal only matters if initView
        // runs again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // With attachToRoot true, inflate returns this layout itself. So view is this, and
        // onDestroy removes the whole AdsNativeLockView from its parent.
        view = LayoutInflater.from(context).inflate(AdsResLayouts.native_ads_service, this, true);
        this.context = context;
        templateView = view.findViewById(AdsResIds.templateViewAds);
        adsNativeUtils = new AdsNativeUtils(context);
    }

    public void loadAds(LoadAdsNativeListener listener) {
        // The loader gets the inflated layout and the template's id, and reports results to the
        // listener.
        adsNativeUtils.loadAdsNative(context, view, AdsResIds.templateViewAds, listener);
    }

    public void onDestroy() {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }


    /**
     * The template ignores a height of 0, but the value is still passed to the loader.
     */
    public void setHeightMediaView(int height) {
        templateView.setHeightMediaView(height);
        adsNativeUtils.setHeightMediaView(height);
    }

    public void setLoadAdsNativeListener(LoadAdsNativeListener loadAdsNativeListener) {
        adsNativeUtils.setLoadAdsNativeListener(loadAdsNativeListener);
    }
}
