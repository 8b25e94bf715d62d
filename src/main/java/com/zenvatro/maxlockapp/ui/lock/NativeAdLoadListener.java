/*
 * Handles the result of a native ad load on the gesture unlock screen by hiding the progress bar
 * and then choosing what fills the space. On success it hands the loaded native lock view and
 * package name to the activity. On failure it shows the footer with the locked app's icon, label
 * and a tip. It reads and writes fields of the GestureUnlockActivity it was built with, including
 * that activity's cached appInfo.
 */
package com.zenvatro.maxlockapp.ui.lock;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.ads.LoadRetryAds;

class NativeAdLoadListener implements LoadRetryAds {
    final GestureUnlockActivity activity;

    NativeAdLoadListener(GestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(boolean success) {
        activity.binding.progressBar.setVisibility(View.GONE);
        if (success) {
            activity.showNativeAd(AdsUtils.getInstance().getNativeLockView(), activity.lockPackageName);
        } else {
            // No ad - show app name text
            activity.binding.footerLayout.setVisibility(View.VISIBLE);
            // appInfo is looked up only when the activity hasn't cached it yet; a failed lookup
            // leaves it null, and the block below then leaves the footer views unfilled.
            if (activity.appInfo == null) {
                try {
                    activity.appInfo = activity.packageManager.getApplicationInfo(activity.lockPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (activity.appInfo != null) {
                Drawable icon = activity.packageManager.getApplicationIcon(activity.appInfo);
                String label = activity.packageManager.getApplicationLabel(activity.appInfo).toString();
                activity.binding.actionIcon.setImageDrawable(icon);
                activity.binding.tipText.setText(label);
                activity.binding.subtitleText.setText(activity.getString(R.string.password_gestrue_tips));
            }
        }
    }
}
