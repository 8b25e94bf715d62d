/*
 * Wraps one private SharedPreferences file as a typed key/value store. put chooses the editor
 * method from the runtime type of the value and falls back to a Gson JSON string for anything
 * else. Every reader goes through raw, which looks the key up in the whole map and then converts
 * what it finds. get returns the stored object as is when it already has the wanted class, and
 * otherwise parses it as JSON. The getString, getBoolean, getInt and getLong readers never return
 * null; they fall back to "" or zero.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

/**
 * The app's one key/value cache (SharedPreferences file "app_cache"). Strings, booleans, ints and
 * longs are stored as themselves, any other object as Gson JSON under the given key, so an object
 * saved under a key is read back with get/getObject/load/getCachedObject under the same key.
 * PrefUtils and JsonStorage write into this same store.
 */
public class CacheUtils {

    private static final String FILE = "app_cache";

    /**
     * Opened on every call; Android returns the same instance for the same file name, so nothing
     * needs to be kept here.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * A null context or key reads as "no value", which each caller turns into its own default.
     * getAll is used instead of a typed getter so callers can see which type was actually stored;
     * the wrong typed getter would throw ClassCastException.
     */
    private static Object raw(Context context, String key) {
        if (context == null || key == null) return null;
        Map<String, ?> all = prefs(context).getAll();
        return all.get(key);
    }

    /** Stores value under key by its type; null removes the key. */
    public static void put(Context context, String key, Object value) {
        // With a null context or key the call does nothing, without any error.
        if (context == null || key == null) return;
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Lists, maps and beans become JSON text, so getString on such a key returns that
            // JSON.
            editor.putString(key, new Gson().toJson(value));
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after put already sees the new value.
        editor.apply();
    }

    /**
     * save and putLong are other names for put; putLong boxes its long to Long, which is then
     * stored with putLong.
     */
    public static void save(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        put(context, key, value);
    }

    /** The object saved under key, or null when there is none or it does not parse. */
    public static <T> T get(Context context, String key, Class<T> clazz) {
        Object value = raw(context, key);
        if (value == null) return null;
        // A value that already has the wanted class, such as a String asked for as String.class,
        // is returned without parsing.
        if (clazz.isInstance(value)) return clazz.cast(value);
        try {
            // Any other value is parsed from its text. For example, an int 5 asked for as
            // Long.class becomes "5" and then 5L.
            return new Gson().fromJson(String.valueOf(value), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * getObject, load and getCachedObject all give exactly the same result as get.
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        return get(context, key, clazz);
    }

    public static <T> T load(Context context, String key, Class<T> clazz) {
        return get(context, key, clazz);
    }

    public static <T> T getCachedObject(Context context, String key, Class<T> clazz) {
        return get(context, key, clazz);
    }

    /** The stored value as text, or "" when there is none. */
    public static String getString(Context context, String key) {
        Object value = raw(context, key);
        // A stored number or boolean comes back as its text; for example, int 5 becomes "5".
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean getBoolean(Context context, String key) {
        Object value = raw(context, key);
        if (value instanceof Boolean) return (Boolean) value;
        // Only a stored true, or text equal to "true" in any case, gives true; missing keys and
        // any other text give false.
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    public static int getInt(Context context, String key) {
        Object value = raw(context, key);
        // Any stored number is narrowed with intValue, so a float loses its fraction and a long
        // outside the int range wraps.
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            // Text is parsed as a decimal int. A missing key gives 0, and text such as "abc" or
            // "5.0" also gives 0 through the catch.
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long getLong(Context context, String key) {
        Object value = raw(context, key);
        // Same rules as getInt, but widened to long, so stored ints and floats convert without
        // wrapping.
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
