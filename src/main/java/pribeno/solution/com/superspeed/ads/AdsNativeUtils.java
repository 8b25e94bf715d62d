/*
 * Loads one native ad by walking the ad list from the saved app config, starting at posNative.
 * Each entry's type picks a loader: admob goes to AdsNative with the template view id, and
 * facebook goes to AdsNativeFace with the container id. A failed load or an unrecognised type
 * advances posNative and tries again. A success reports true to the listener, and running past the
 * end of the list reports false. posNative is kept between calls and only ever grows, so a later
 * call resumes from where the last one stopped.
 */
package pribeno.solution.com.superspeed.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zenvatro.base.vmobile.ads.AdsNative;
import com.zenvatro.base.vmobile.ads.AdsNativeFace;
import com.zenvatro.base.vmobile.ads.LoadAdsListener;
import com.zenvatro.base.vmobile.ads.LoadAdsNativeListener;

import app.model.response.AppConfigResponse;

import pribeno.solution.com.superspeed.utils.ObjectUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;

public class AdsNativeUtils {

    private static final String TYPE_FACEBOOK = "facebook";
    private static final String TYPE_ADMOB = "admob";

    private Context context;
    private AdsNativeFace adsNativeFace;
    private AdsNative adsNative;

    private int posNative;
    private AppConfigResponse adsResponse;
    private LoadAdsNativeListener listener;
    private String tag = "AdsNativeView";

    public AdsNativeUtils(Context context) {
        this.context = context;
        // Read once here, so config saved after this instance is built is not seen by it.
        adsResponse = PrefUtils.getObject(context, AppConfigResponse.class.getName(), AppConfigResponse.class);
        adsNativeFace = new AdsNativeFace();
        adsNative = new AdsNative();
        posNative = 0;
    }

    /**
     * Reuses the listener stored by the five-argument call, so the retry chain keeps reporting to
     * the original caller.
     */
    public void loadAdsNative(Activity context, View view, int idAds, int idFace) {
        loadAdsNative(context, view,idAds, idFace, listener);
    }

    /**
     * A null context counts as finished; a context that is not an Activity never does.
     */
    private boolean checkFinishActivity() {
        if(context == null) return true;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return true;
        }
        return false;
    }


    /**
     * An empty result falls to the default branch of loadAdsNative, so while the activity is
     * finishing every entry is skipped until the list ends and the listener gets false.
     */
    public String getTypeAds(int pos) {
        if (checkFinishActivity()) {
            return "";
        }
        if (!ObjectUtils.isEmpty(adsResponse) && !ObjectUtils.isEmpty(adsResponse.ads) && adsResponse.ads.size() >= pos) {
            return adsResponse.getAdsType(pos);
        }
        return "";

    }

    public void loadAdsNative(final Activity context, final View view,final int idAds, final int idFace, final LoadAdsNativeListener listener) {
        this.listener = listener;
        System.out.println(tag + posNative);
        // End of the list: with two entries, posNative reaches 2 after both fail and the listener
        // receives false.
        if (adsResponse == null || posNative >= adsResponse.getAdsCount()) {
            if (listener != null) listener.onLoadAds(false);
            return;
        }
        String idAd = adsResponse.getThumbaiId(posNative);
        System.out.println(tag + getTypeAds(posNative));
        System.out.println(tag+listener);
        // Example: with entries facebook then admob, the facebook load fails and posNative becomes
        // 1; the admob load then succeeds and the listener gets true.
        switch (getTypeAds(posNative)) {
            case TYPE_ADMOB:
                adsNative.loadAdsNative(context, view, idAds, idAd, new LoadAdsListener() {
                    @Override
                    public void onAdLoaded(boolean success) {
                        System.out.println(tag + "ADS" + success);
                        if (!success) {
                            posNative = posNative + 1;
                            loadAdsNative(context, view,idAds, idFace);
                        } else {
                            if(AdsNativeUtils.this.listener != null)
                                AdsNativeUtils.this.listener.onLoadAds(true);
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                });
                break;
            case TYPE_FACEBOOK:
                if(adsNativeFace == null) return;
                adsNativeFace.loadNativeAd(context, view, idFace, idAd, new LoadAdsListener() {
                    @Override
                    public void onAdLoaded(boolean success) {
                        if (!success) {
                            posNative = posNative + 1;
                            loadAdsNative(context, view,idAds, idFace);
                        } else if(AdsNativeUtils.this.listener != null)
                            AdsNativeUtils.this.listener.onLoadAds(true);
                    }

                    @Override
                    public void onClose() {

                    }
                });
                break;
            default:
                // Unknown types recurse synchronously, one stack frame per consecutive skipped
                // entry.
                posNative = posNative + 1;
                loadAdsNative(context, view, idAds, idFace);
                break;
        }
    }

    public void onDestroy() {
        if(adsNativeFace != null)
            adsNativeFace.onDestroy();
        if(adsNative != null)
        adsNative.onDestroy();
    }

    public void setHeightMediaView(int height) {
        if(adsNativeFace!=null)
            adsNativeFace.setHeightMediaView(height);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


}
