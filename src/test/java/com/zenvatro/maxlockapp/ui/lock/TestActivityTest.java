/*
 * Checks that the overlay lock screen shows the label of the package named in its
 * "lock_package_name" extra. A fake package with a fixed label is installed and the screen is
 * created. The label is then read from the newest view added to the window manager.
 */
package com.zenvatro.maxlockapp.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.applock.smartlock.protector.lock.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The overlay lock screen (the activity named Test) for the app passed to it. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /**
     * The annotation is written in full because the activity class Test in this package hides the
     * short name org.junit.Test.
     */
    @org.junit.Test
    public void theOverlayShowsTheLabelOfTheLockedApp() {
        Application context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        info.applicationInfo.nonLocalizedLabel = "WhatsApp";
        // The package manager returns nonLocalizedLabel as the app's label, so the expected text
        // is known without any string resource.
        shadowOf(context.getPackageManager()).installPackage(info);

        Test screen = Robolectric.buildActivity(Test.class,
                new Intent(context, Test.class).putExtra("lock_package_name", "com.whatsapp")).create().get();
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        // The overlay is the most recently added window view, so it is taken from the end of the
        // list.
        View overlay = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("WhatsApp", ((TextView) overlay.findViewById(R.id.unlock_text)).getText().toString());
        screen.onBackPressed(); // removes the overlay, which the screen keeps in static fields
    }
}
