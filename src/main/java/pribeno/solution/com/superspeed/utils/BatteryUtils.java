/*
 * Turns the sticky battery-changed broadcast and a stored seconds-per-percent rate into an
 * estimated remaining time.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery estimates, made the way the battery home page makes them: the current level times
 * the seconds one percent lasts (pref "time.range.battery.optimize").
 */
public class BatteryUtils {

    /** Seconds per percent when the home page has not stored its rate yet. */
    private static final long DEFAULT_SECONDS_PER_LEVEL = 540;

    /** Remaining run time in ms, or 0 when the battery state is unknown. */
    public static long getRemainingTime(Context context) {
        // A null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
        // registering anything, so there is nothing to unregister.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // This scales the level to 0..100: level 3 of scale 5 gives 60. A scale of zero or less
        // uses the level as it is.
        int percent = scale > 0 ? level * 100 / scale : level;
        long secondsPerLevel = PrefUtils.getLong(context, "time.range.battery.optimize");
        if (secondsPerLevel <= 0) {
            secondsPerLevel = DEFAULT_SECONDS_PER_LEVEL;
        }
        // For example, 60 percent at 540 s per percent gives 540 * 60 * 1000 = 32,400,000 ms,
        // which is 9 h.
        return secondsPerLevel * percent * 1000;
    }
}
