/*
 * Receiver for screen, power, connectivity, volume and package broadcasts. Every broadcast first
 * goes to EventDispatcher for the registered callbacks. The action is then mapped to a small index
 * that decides whether ServiceKeeper.startResetActivity runs. Power, connectivity and screen
 * changes call it every time; volume changes call it at most once per ten seconds, with the time
 * of the last call kept through CacheUtils. ReceiverRegistrar reads the action list from the
 * annotation.
 */
package com.zenvatro.maxlockapp.services.pro.lock.xxx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.event.EventDispatcher;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.event.annotation.ReceiverFilter;

import app.util.CacheUtils;

@ReceiverFilter(value = {"android.intent.action.SCREEN_ON",
        "android.intent.action.SCREEN_OFF", "android.intent.action.DREAMING_STARTED",
        "android.intent.action.DREAMING_STOPPED",
        "android.intent.action.ACTION_POWER_DISCONNECTED",
        "android.intent.action.ACTION_POWER_CONNECTED",
        "android.net.conn.CONNECTIVITY_CHANGE",
        "android.intent.action.CONFIGURATION_CHANGED",
        "android.permission.REQUEST_DELETE_PACKAGES",
        "android.intent.action.PHONE_STATE",
        "android.intent.action.CLOSE_SYSTEM_DIALOGS",
        "android.intent.action.QUERY_PACKAGE_RESTART",
        "android.intent.action.UNINSTALL_PACKAGE",
        "android.intent.action.PACKAGE_RESTARTED",
        "android.intent.action.PACKAGE_ADDED",
        "android.intent.action.PACKAGE_REPLACED",
        "android.intent.action.PACKAGE_REMOVED",
        "android.intent.action.UNINSTALL_PACKAGE",
        "android.media.VOLUME_CHANGED_ACTION",
        "com.zenvatro.maxlockapp.services.pro.key_show_ads"})
public class SystemEventReceiver extends BroadcastReceiver {
    // Cache key for the time, in milliseconds since the epoch, of the last call triggered by a
    // volume change.
    public static String timeResetKey = "time_reset_all_key";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatch runs before the action switch, so callbacks get every action, including those
        // this class ignores.
        EventDispatcher.dispatch(context,intent);
        String action = intent.getAction();
        int index;
        switch (action) {
            case Intent.ACTION_POWER_DISCONNECTED:
                index = 0;
                break;
            case Intent.ACTION_POWER_CONNECTED:
                index = 1;
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                index = 2;
                break;
            case Intent.ACTION_SCREEN_ON:
                index = 3;
                break;
            case Intent.ACTION_SCREEN_OFF:
                index = 4;
                break;
            case "android.media.VOLUME_CHANGED_ACTION":
                index = 5;
                break;
            default:
                index = -1;
                break;
        }
        // Only indexes 0 to 5 do anything; index -1, the other listed actions, falls through the
        // switch.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                ServiceKeeper.startResetActivity(context);
                break;
            case 5: {
                long timeReset = CacheUtils.getLong(context, timeResetKey);
                long countTime = System.currentTimeMillis() - timeReset;
                // Throttle example: with the last call stored at 1,000 ms and the time now 8,000
                // ms, the difference of 7,000 is below 10,000 and nothing happens. At 11,000 ms
                // the difference reaches 10,000, so the new time is stored and the call goes
                // through.
                if (countTime >= 10000) {
                    CacheUtils.putLong(context, timeResetKey, System.currentTimeMillis());
                    ServiceKeeper.startResetActivity(context);
                }
                break;
            }
        }
        Log.e("dfd", "" + intent.getAction());

    }
}
