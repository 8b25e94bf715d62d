/*
 * Robolectric tests with no @Config application, so the manifest's MaxLockApp is created and
 * started before each test. The first test checks what startup stores: one device-info row built
 * from the app's identity and system values, the config code, and a settings value naming
 * HomeActivity. It also checks that a second onCreate adds no row. The second test checks which
 * activity launchByType starts for types 0 and 1, and with which extra.
 */
package com.zenvatro.maxlockapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.zenvatro.base.vmobile.db.DatabaseUtil;
import com.zenvatro.base.vmobile.db.model.TableDeviceInfo;
import com.zenvatro.maxlockapp.ui.home.HomeActivity;
import com.zenvatro.maxlockapp.ui.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application starts to the end: device row, config, settings, relaunch types. */
@RunWith(RobolectricTestRunner.class)
public class MaxLockAppTest {

    @Test
    public void startStoresTheDeviceOnceWithTheAppsConfig() {
        MaxLockApp app = (MaxLockApp) RuntimeEnvironment.getApplication();
        // Runs the work startup posted to the main looper before its results are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, MaxLockApp.getInstance());
        TableDeviceInfo row = DatabaseUtil.getInstance(app).getTabDeviceInfo();
        assertEquals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID), row.deviceID);
        assertEquals("com.applock.smartlock.protector.lock", row.packageName);
        assertEquals("27963", row.code);
        assertEquals("1.1", row.version);
        assertEquals(Build.VERSION.RELEASE, row.osVersion);
        assertEquals("27963", app.getConfig().code);
        assertEquals(HomeActivity.class.getName(), app.getSettings().value);

        // a second start of the process: the same database, a fresh event bus
        EventBus.getDefault().unregister(app);
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The database is the same, so a second start must reuse the stored row instead of adding
        // one.
        assertEquals(1, LitePal.findAll(TableDeviceInfo.class).size());
    }

    @Test
    public void launchByTypeOpensTheSplashOrTheHome() {
        MaxLockApp app = MaxLockApp.getInstance();
        app.launchByType(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("not_splash", splash.getStringExtra("open_app"));

        app.launchByType(1);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so this reads the Home launch, not
        // the earlier Splash one.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(true, home.getBooleanExtra("KEY_IN_APP_OPEN", false));
    }
}
