/*
 * Keeps the cleaner screens' state in preferences through PrefUtils and answers whether each
 * screen may run its real work again. A screen stamps the current time under its key when its work
 * runs, and the can... checks compare that stamp with the clock against the shared cooldown. The
 * permission checks tell whether a real scan may read storage or app usage at all.
 */
package pribeno.solution.com.superspeed.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import lib.common.core.base.utils.PermissionChecker;
import pribeno.solution.com.superspeed.utils.PrefUtils;

/**
 * The cleaner's stored state: last clean/optimize times (cooldowns), scan/clean flags, counts, and
 * the permission checks that gate a real scan.
 */
public class ViewUtils {

    /** A screen's real work may run again this long after the last run. */
    public static final long COOLDOWN_MILLIS = 3 * 60 * 1000L;

    /**
     * Each time key holds a wall-clock stamp in milliseconds written by putCurrentTime; the two
     * flag keys hold booleans.
     */
    public static final String KEY_MEMORY_CLEAN_TIME = "tag.easybox.memory.clean.time";
    public static final String KEY_BATTERY_OPTIMIZE_TIME = "tag.easybox.battery.optimize.time";
    public static final String KEY_JUNK_CLEAN_TIME = "tag.easybox.junk.clean.time";
    public static final String KEY_CLEANED = "tag.easybox.cleaned";
    public static final String KEY_SCAN_FINISHED = "tag.easybox.scan.finished";

    public static void putInt(Context context, String key, int value) {
        PrefUtils.putInt(context, key, value);
    }

    /**
     * Stamps System.currentTimeMillis(), the same clock cooledDown reads, so stamps and checks are
     * comparable.
     */
    public static void putCurrentTime(Context context, String key) {
        PrefUtils.putLong(context, key, System.currentTimeMillis());
    }

    public static void setCleaned(Context context, boolean cleaned) {
        PrefUtils.putBoolean(context, KEY_CLEANED, cleaned);
    }

    public static void setScanFinished(Context context, boolean finished) {
        PrefUtils.putBoolean(context, KEY_SCAN_FINISHED, finished);
    }

    /**
     * Compares elapsed time with >=: with the 180000 ms cooldown, a stamp at t gives false at t +
     * 179999 and true from t + 180000 on. A stamp later than the clock (clock set back) gives a
     * negative difference, so the answer stays false until the clock passes the stamp by the full
     * cooldown.
     */
    private static boolean cooledDown(Context context, String key) {
        return System.currentTimeMillis() - PrefUtils.getLong(context, key) >= COOLDOWN_MILLIS;
    }

    /**
     * Phone boost: true when the last boost (stamped by ProcessKillTask) is older than the
     * cooldown, i.e. a real boost may run; MemoryCleanMainActivity plays the "just optimized"
     * animation when this is false.
     */
    public static boolean canBoostMemory(Context context) {
        return cooledDown(context, KEY_MEMORY_CLEAN_TIME);
    }

    /** Battery saver: true when the last optimization is older than the cooldown. */
    public static boolean canOptimizeBattery(Context context) {
        return cooledDown(context, KEY_BATTERY_OPTIMIZE_TIME);
    }

    /**
     * Gives the same answer as canOptimizeBattery; both read the battery stamp.
     */
    public static boolean canOptimize(Context context) {
        return canOptimizeBattery(context);
    }

    /**
     * Restarts the battery cooldown that canOptimizeBattery and canOptimize read.
     */
    public static void markOptimized(Context context) {
        putCurrentTime(context, KEY_BATTERY_OPTIMIZE_TIME);
    }

    /** Junk clean started: stamps the junk clean time. */
    public static void markJunkCleaned(Context context) {
        putCurrentTime(context, KEY_JUNK_CLEAN_TIME);
    }

    /** Junk screen: true when the last junk clean is older than the cooldown (a real scan may run). */
    public static boolean canCleanJunk(Context context) {
        return cooledDown(context, KEY_JUNK_CLEAN_TIME);
    }

    /** Big-file clean confirmed: stamps the junk clean time. */
    public static void markBigFileCleaned(Context context) {
        // Writes the same key as markJunkCleaned, so a big-file clean also makes canCleanJunk
        // false for the next cooldown.
        putCurrentTime(context, KEY_JUNK_CLEAN_TIME);
    }

    /**
     * The answer comes straight from PermissionChecker.isGranted.
     */
    public static boolean hasUsageAccess(Context context) {
        return PermissionChecker.isGranted(context);
    }

    /** External storage read (and, before API 30, write) permission granted. */
    public static boolean hasPermissions(Context context) {
        // Before API 23, storage permissions are granted at install, so there is nothing to check
        // at run time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        boolean read = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        // From API 30 on, only the read permission decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return read;
        return read && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
