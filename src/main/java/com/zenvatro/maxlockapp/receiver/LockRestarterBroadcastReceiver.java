/*
 * Reads a start source from the ServiceKeeper.typeKey extra and, if it equals
 * ServiceKeeper.lockServiceName or ServiceKeeper.startSourceValue, calls
 * ServiceKeeper.startResetActivityAsync with the receiving context; any other source is only
 * logged.
 */
package com.zenvatro.maxlockapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvatro.maxlockapp.manager.ServiceKeeper;

public class LockRestarterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String startSource = intent.getStringExtra(ServiceKeeper.typeKey);
            System.out.println("resetServiceActivity-LockRestarterBroadcastReceiver" + startSource);
            // Both recognised sources lead to the same call; the branches differ only in which
            // constant matched.
            if (startSource.contentEquals(ServiceKeeper.lockServiceName)) {
                ServiceKeeper.startResetActivityAsync(context);
            } else if (startSource.contentEquals(ServiceKeeper.startSourceValue)) {
                ServiceKeeper.startResetActivityAsync(context);
            }
        }
    }
}
