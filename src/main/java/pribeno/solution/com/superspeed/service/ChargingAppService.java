/*
 * The static receiver is the only shared state: registerPowerReceiver creates it once, and both
 * start paths call it, so a process registers at most one. Each power broadcast reads or creates
 * the single row, rewrites its start or end pair, writes it back, and on disconnect may open the
 * report. The service returns START_STICKY, so a restart runs onStartCommand again and meets the
 * same guard.
 */
package pribeno.solution.com.superspeed.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import app.storage.db.ChargingDao;

import pribeno.solution.com.superspeed.bean.ChargingModel;
import pribeno.solution.com.superspeed.ui.charging.LiveChargingMainActivity;

/**
 * Watches the charger while the process lives. On connect it stores the battery level and time
 * as the start of the charging row "charging_battery_device", on disconnect as its end; then, when
 * the row's report is on (active 1) and a start was recorded, it opens LiveChargingMainActivity.
 * Started as a service below API 27 (in the foreground on API 26); from API 27
 * ChargingAppJobService registers the same receiver.
 */
public class ChargingAppService extends Service {

    /**
     * Static, so the once-per-process guard outlives the service or job that set it; no code here
     * unregisters or clears it.
     */
    private static BroadcastReceiver powerReceiver;

    /** Registers the power receiver on the application context, once per process. */
    public static synchronized void registerPowerReceiver(Context context) {
        if (powerReceiver != null) return;
        powerReceiver = new PowerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Registered on the application context so it stays registered after the registering
        // service or job ends.
        context.getApplicationContext().registerReceiver(powerReceiver, filter);
    }

    public static class PowerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            boolean connected = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
            // Any other action leaves the row untouched.
            if (!connected && !Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) return;
            ChargingDao dao = new ChargingDao(context);
            ChargingModel model = dao.findByTitle("charging_battery_device");
            // The first broadcast creates the row with the report switched on; later ones update
            // the same row.
            boolean isNew = model == null;
            if (isNew) {
                model = new ChargingModel();
                model.title = "charging_battery_device";
                model.active = 1;
            }
            if (connected) {
                model.percentage_start = batteryPercent(context);
                model.time_start = System.currentTimeMillis();
                // Clears the previous end, so an old end pair is never read with the new start.
                model.percentage_end = 0;
                model.time_end = 0;
            } else {
                model.percentage_end = batteryPercent(context);
                model.time_end = System.currentTimeMillis();
            }
            if (isNew) {
                dao.insert(model);
            } else {
                dao.update(model);
            }
            // A start of 0 means no connect was recorded, or its level was unknown. E.g. connect
            // at 40% then disconnect opens the report; a first-ever disconnect stores start 0 and
            // opens nothing.
            if (!connected && model.active == 1 && model.percentage_start > 0) {
                Intent report = new Intent(context, LiveChargingMainActivity.class);
                // Needed to start an activity from a receiver's non-Activity context.
                report.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(report);
            }
        }
    }

    /** The battery level in percent from the sticky ACTION_BATTERY_CHANGED, or 0 when unknown. */
    static int batteryPercent(Context context) {
        // A null receiver only reads the sticky broadcast's last value; nothing stays registered.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return 0;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // E.g. level 45 of scale 100 gives 45, level 1 of scale 3 gives 33 after truncation, and a
        // missing extra gives 0.
        if (level < 0 || scale <= 0) return 0;
        return (int) (level * 100f / scale);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Goes to the foreground before registering; the helper returns at once below API 26.
        RemoveAppService.startInForeground(this, 113);
        registerPowerReceiver(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
