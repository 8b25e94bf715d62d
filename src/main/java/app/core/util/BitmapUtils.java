/*
 * Scales with filtering turned on and never recycles the source, so the caller remains responsible
 * for both bitmaps. Null, zero or negative sizes return the input as it is.
 */
package app.core.util;

import android.graphics.Bitmap;

/**
 * Bitmap scaling.
 */
public class BitmapUtils {

    /** The bitmap scaled to width x height (the same bitmap when either is not positive). */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
