/*
 * unitIndex divides by 1024 until the value drops below 1024 or reaches TB. formatNumber and
 * formatUnit both use it, so the number and the unit always agree.
 */
package pribeno.solution.com.superspeed.utils;

import java.util.Locale;

/**
 * Byte sizes for display, in steps of 1024: "12.3 MB" = formatNumber "12.3" + formatUnit "MB".
 */
public class FormatUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private static int unitIndex(long bytes) {
        int index = 0;
        // Negative sizes count as 0 B.
        double value = Math.max(0, bytes);
        while (value >= 1024 && index < UNITS.length - 1) {
            value /= 1024;
            index++;
        }
        return index;
    }

    /** The number part: whole bytes, else one decimal (two from GB up). */
    public static String formatNumber(long bytes) {
        int index = unitIndex(bytes);
        if (index == 0) {
            return String.valueOf(Math.max(0, bytes));
        }
        // For example, 12,897,484 bytes gives index 2, and 12,897,484 / 1,048,576 is about
        // 12.2999, printed as "12.3".
        double value = bytes / Math.pow(1024, index);
        return String.format(Locale.US, index >= 3 ? "%.2f" : "%.1f", value);
    }

    /** The unit part: B, KB, MB, GB or TB. */
    public static String formatUnit(long bytes) {
        return UNITS[unitIndex(bytes)];
    }

    public static String formatSize(long bytes) {
        return formatNumber(bytes) + " " + formatUnit(bytes);
    }
}
