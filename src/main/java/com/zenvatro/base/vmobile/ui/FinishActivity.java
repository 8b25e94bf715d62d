/*
 * Registers with EventBus for the life of the activity. It closes the whole task through closeApp
 * on either sticky event, or when the activity resumes after a pause.
 */
package com.zenvatro.base.vmobile.ui;

import android.app.Activity;
import android.os.Bundle;

import com.zenvatro.base.vmobile.model.AdsFinishEvent;
import com.zenvatro.base.vmobile.model.ExitAppEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Blank screen shown while the app exits behind the exit ad. It closes the task when the ad flow
 * posts AdsFinishEvent (or ExitAppEvent), or when the user comes back to it after the ad.
 */
public class FinishActivity extends Activity {

    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set from the first pause on, so the resume that follows creation does not close the
        // screen.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back here after the ad activity: nothing is left to show.
        if (paused) closeApp();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAdsFinish(AdsFinishEvent event) {
        // The event is removed so that the same sticky event cannot close a FinishActivity started
        // later.
        EventBus.getDefault().removeStickyEvent(event);
        closeApp();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExitApp(ExitAppEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        closeApp();
    }

    protected void closeApp() {
        // Checking isFinishing keeps a second trigger from calling finishAffinity again once
        // closing has begun.
        if (!isFinishing()) finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // Without this, EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
