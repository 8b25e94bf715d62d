/*
 * Passes every firing straight to ServiceKeeper.startResetActivityAsync; the receiver keeps no
 * state and reads nothing from the intent or its extras.
 */
package jack.com.servicekeep.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvatro.maxlockapp.manager.ServiceKeeper;

/**
 * Fired by ServiceKeeper.scheduleEveryAlarm about every 30 minutes. It restarts the lock services through
 * ResetLockServiceActivity, which opens only when no screen of the app is open.
 */
public class AlarmEveryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceKeeper.startResetActivityAsync(context);
    }
}
