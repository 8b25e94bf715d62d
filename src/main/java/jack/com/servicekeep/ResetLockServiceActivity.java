/*
 * When no tracked activity exists, starts the lock services from this short-lived screen, then
 * always closes it.
 */
package jack.com.servicekeep;

import android.app.Activity;
import android.os.Bundle;

import com.zenvatro.maxlockapp.manager.ServiceKeeper;

import app.ui.base.ActivityStack;

/**
 * A screen without content that the keep-alive routes open from the background: while it is in
 * front the app may start its services, so it starts the lock services and finishes at once. It
 * does nothing when a screen of the app is open.
 */
public class ResetLockServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityStack.getActivities().isEmpty()) {
            ServiceKeeper.startLockServicesBackground(getApplicationContext());
        }
        finish();
        // Both animation resources are 0, so closing shows no transition and the screen never
        // visibly appears.
        overridePendingTransition(0, 0);
    }
}
