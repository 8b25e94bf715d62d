/*
 * Reacts to a broadcast whose ServiceKeeper.typeKey extra equals ServiceKeeper.killAction or
 * ServiceKeeper.killFromAppAction by passing the context to ServiceKeeper.startResetActivityAsync;
 * JobAwakenService sends killAction broadcasts here.
 */
package com.zenvatro.maxlockapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvatro.maxlockapp.manager.ServiceKeeper;

public class LockKillBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("resetServiceActivity-LockKillBroadcastReceiver");
        if (intent != null) {
            String type = intent.getStringExtra(ServiceKeeper.typeKey);
            // contentEquals compares the characters only; a type matching neither constant is
            // logged and nothing starts.
            if (type.contentEquals(ServiceKeeper.killAction)) {
                System.out.println("dmmmmmmmmm" + ServiceKeeper.killAction);
                ServiceKeeper.startResetActivityAsync(context);
            } else if (type.contentEquals(ServiceKeeper.killFromAppAction)) {
                ServiceKeeper.startResetActivityAsync(context);
            }
        }
    }
}
