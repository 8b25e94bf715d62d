/*
 * Splash screen whose base class calls navigateToNext when it is ready. It chooses the next screen
 * by whether a pattern is saved, then finishes so that Back does not return to it.
 */
package com.zenvatro.maxlockapp.ui.splash;

import android.content.Intent;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.databinding.FragmentEmptyBinding;
import com.zenvatro.maxlockapp.ui.lock.GestureSelfUnlockActivity;
import com.zenvatro.maxlockapp.ui.pass.CreatePwdActivity;
import com.zenvatro.maxlockapp.util.PatternChecker;

import app.core.ui.BaseSplashActivity;

/**
 * Launcher. After the ads request returns it opens pattern creation on the first run, and the
 * pattern screen of the app itself once a pattern exists.
 */
public class SplashActivity extends BaseSplashActivity<FragmentEmptyBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // "open_app" = "not_splash" marks a relaunch by MaxLockApp.launchByType(0); it goes the
        // same way as a launch from the home screen.
        if (getIntent() != null && getIntent().hasExtra("open_app")) {
            // The extra is only logged; navigation never reads it.
            System.out.println("SplashActivity open_app=" + getIntent().getStringExtra("open_app"));
        }
    }

    @Override
    public void navigateToNext() {
        // The ads callback and the offline timer may both end here; only the first goes on.
        if (isNavigated || isFinishing()) {
            return;
        }
        // Set before anything is started, so a second call stops at the check above.
        isNavigated = true;
        Intent intent;
        if (new PatternChecker(this).hasPattern()) {
            intent = new Intent(this, GestureSelfUnlockActivity.class);
            // These extras make the unlock screen lock this app's own package and mark the request
            // as coming from the main screen.
            intent.putExtra("lock_package_name", getPackageName());
            intent.putExtra("lock_from", "lock_from_lock_main_activity");
        } else {
            intent = new Intent(this, CreatePwdActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
