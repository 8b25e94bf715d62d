/*
 * Compact native-ad slot that inflates a small ad layout into itself and hands it to an
 * AdsNativeUtils. That helper fills either the template view or the native container from the
 * configured ad list. The hosting screen calls loadAds after construction and onDestroy when it
 * goes away.
 */
package pribeno.solution.com.superspeed.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.drawables.LayoutIds;
import app.drawables.ViewIds;

import com.zenvatro.base.vmobile.ads.LoadAdsNativeListener;
import com.zenvatro.base.vmobile.ads.nativetemplates.TemplateView;

public class AdsNativeSmallView extends RelativeLayout{

    private TemplateView templateView;
    private Context context;
    private AdsNativeUtils adsNativeUtils;
    private View view;


    public AdsNativeSmallView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot true, so view is this layout itself and later findViewById
        // lookups search the inflated children.
        view = LayoutInflater.from(context).inflate(LayoutIds.layout_item_ads_vmb_small, this, true);
        this.context = context;
        templateView = view.findViewById(ViewIds.templateViewAds);
        adsNativeUtils = new AdsNativeUtils(context);
    }

    public void loadAds() {
        loadAds(null);
    }

    public void onDestroy() {
        if(adsNativeUtils != null) adsNativeUtils.onDestroy();
    }

    public void setHeightMediaView(int height) {
        templateView.setHeightMediaView(height);
        adsNativeUtils.setHeightMediaView(height);
    }

    /**
     * The tag serves only as the log prefix inside AdsNativeUtils. The cast requires the view to
     * have been built with an Activity context; any other context throws ClassCastException here.
     */
    public void loadAds(final LoadAdsNativeListener listener) {
        adsNativeUtils.setTag(AdsNativeSmallView.class.getName());
        adsNativeUtils.loadAdsNative((Activity) context, view, ViewIds.templateViewAds, ViewIds.native_ad_container_one, listener);
    }

    public AdsNativeSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public AdsNativeSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }
}
