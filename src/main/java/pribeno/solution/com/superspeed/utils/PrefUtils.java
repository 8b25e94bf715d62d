/*
 * Every put variant, whatever its name or value type, forwards to the same CacheUtils.put, so the
 * variants can be used in place of one another. Each getter forwards to the matching typed
 * CacheUtils getter, and the context is passed straight through.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;

import app.util.CacheUtils;

/**
 * The cleaner's preference calls. They read and write the app's one cache (app.util.CacheUtils),
 * so a key written here is the same key the base layer reads (e.g. the ads config).
 */
public class PrefUtils {

    public static void put(Context context, String key, Object value) {
        CacheUtils.put(context, key, value);
    }

    public static void putValue(Context context, String key, Object value) {
        CacheUtils.put(context, key, value);
    }

    public static void saveValue(Context context, String key, Object value) {
        CacheUtils.put(context, key, value);
    }

    public static void putObject(Context context, String key, Object value) {
        CacheUtils.put(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        CacheUtils.put(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        CacheUtils.put(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        CacheUtils.put(context, key, value);
    }

    /**
     * clazz tells CacheUtils which type to return for the stored value.
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        return CacheUtils.get(context, key, clazz);
    }

    public static boolean getBoolean(Context context, String key) {
        return CacheUtils.getBoolean(context, key);
    }

    public static int getInt(Context context, String key) {
        return CacheUtils.getInt(context, key);
    }

    /**
     * BatteryUtils reads its seconds-per-percent rate through this call and treats a result of
     * zero or less as not stored.
     */
    public static long getLong(Context context, String key) {
        return CacheUtils.getLong(context, key);
    }

    public static String getString(Context context, String key) {
        return CacheUtils.getString(context, key);
    }
}
