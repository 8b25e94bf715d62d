/*
 * Static helpers that take any Object, so one call covers text, collections, maps and arrays. The
 * negated forms only invert these checks, and the class holds no state.
 */
package app.core.util;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks used across the app.
 */
public class ActivityUtils {

    /** True for null, an empty text, collection, map or array. */
    public static boolean isEmpty(Object value) {
        if (value == null) return true;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        // Only arrays of objects match here: an empty int[] falls through and counts as not empty.
        if (value instanceof Object[]) return ((Object[]) value).length == 0;
        // Any other type, such as an Integer 0, counts as not empty.
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /** An activity that exists and is neither finishing nor destroyed. */
    public static boolean isValid(Activity activity) {
        // The null check comes first, so the two state calls are never made on null.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A non-blank package name. */
    public static boolean isValidPackage(String packageName) {
        // The trim check rejects names made only of spaces, such as "  ", which pass the first
        // test.
        return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(packageName.trim());
    }
}
