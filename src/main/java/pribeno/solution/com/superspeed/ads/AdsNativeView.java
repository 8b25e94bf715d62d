/*
 * Full-size native-ad slot built the same way as the small one, but on the cleaner layout and
 * without setting a tag, so AdsNativeUtils logs with its default prefix. The owner calls loadAds
 * to fill it and onDestroy to release both ad loaders.
 */
package pribeno.solution.com.superspeed.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvatro.base.vmobile.ads.LoadAdsNativeListener;
import com.zenvatro.base.vmobile.ads.nativetemplates.TemplateView;

import app.drawables.LayoutIds;
import app.drawables.ViewIds;

public class AdsNativeView extends RelativeLayout{

    private Context context;
    private AdsNativeUtils adsNativeUtils;
    private View view;


    public AdsNativeView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        view = LayoutInflater.from(context).inflate(LayoutIds.layout_item_ads_vmb_cleaner, this, true);
        this.context = context;
        adsNativeUtils = new AdsNativeUtils(context);
    }

    public void loadAds() {
        loadAds(null);
    }

    public void loadAds(final LoadAdsNativeListener listener) {
        // The cast requires the view to be created from an Activity; any other context throws
        // ClassCastException.
        adsNativeUtils.loadAdsNative((Activity) context,view, ViewIds.templateViewAds, ViewIds.native_ad_container_one, listener);
    }

    public void onDestroy() {
        if (adsNativeUtils != null) adsNativeUtils.onDestroy();
    }

    public void setHeightMediaView(int height) {
        // Looked up on each call and null-checked, so a layout without this id only skips the
        // template height while the facebook loader still receives it.
        TemplateView templateView = view.findViewById(ViewIds.templateViewAds);
        if (templateView != null) templateView.setHeightMediaView(height);
        adsNativeUtils.setHeightMediaView(height);
    }

    public AdsNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public AdsNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }
}
