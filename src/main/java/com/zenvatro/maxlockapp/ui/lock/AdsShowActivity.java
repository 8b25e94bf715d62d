/*
 * Short-lived activity that shows a full-screen ad from a service context. It finishes itself
 * right away, shows the ad, and when the ad closes it broadcasts to LockRestarterBroadcastReceiver
 * with type lockservice. Its destruction queues the next popup ad and logs the ad event and device
 * info.
 */
package com.zenvatro.maxlockapp.ui.lock;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.maxlockapp.receiver.LockRestarterBroadcastReceiver;

import app.device.DeviceInfoReporter;
import app.core.util.AdsTracker;

public class AdsShowActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_lock_service);
        // finish() only schedules teardown, so the rest of onCreate still runs and the ad is
        // requested after it.
        finish();
        AdsUtils.getInstance().showAdsFullService(new AdsUtils.OnListenerAdsService() {
            @Override
            public void onCloseAds() {
                if (AdsShowActivity.this.getApplicationContext() != null) {
                    System.out.println("ads_ads_initclose1");
                    System.out.println("AdsShowActivity1");
                    // The explicit intent is delivered only to LockRestarterBroadcastReceiver in
                    // this app.
                    Intent intent = new Intent(AdsShowActivity.this.getApplicationContext(), LockRestarterBroadcastReceiver.class);
                    intent.putExtra("type", "lockservice");
                    AdsShowActivity.this.sendBroadcast(intent);
                }
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onShow(boolean show, String s) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("initAdsFullonDetachedFromWindow");
        // Runs on every destroy, whether or not the ad was closed.
        AdsUtils.getInstance().initAdsPopupWithService();
        AdsTracker.logAdsEvent(getApplicationContext(), "admob");
        DeviceInfoReporter.reportDeviceInfo(getApplicationContext());
    }
}
