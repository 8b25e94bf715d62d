/*
 * Runnable that WindowEvents posts to the main thread after a correct pattern, starting popup ad
 * loading only if none is loaded.
 */
package com.zenvatro.maxlockapp.lock;

import com.zenvatro.base.vmobile.ads.AdsUtils;

class AdsInitTask implements Runnable {
    /**
     * WindowEvents passes itself in when it posts this task after a correct pattern.
     */
    AdsInitTask(WindowEvents windowEvents) {
    }

    @Override
    public void run() {
        // Checked again when the task runs, so a popup that finished loading after the post is not
        // loaded a second time.
        if (!AdsUtils.getInstance().checkAdsAdmobPopupLoaded()) {
            System.out.println("ads_ads_init");
            AdsUtils.getInstance().initAdsPopupWithService();
        }
    }
}
