/*
 * Loads a drawable resource and returns a tinted copy of it, or null when none is returned.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable helpers of the cleaner screens.
 */
public class DrawableUtils {

    /** The drawable {@code drawableRes} tinted with the color resource {@code colorRes}. */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) return null;
        // mutate gives this drawable its own state, so the tint does not spread to other uses of
        // the same resource. wrap lets DrawableCompat apply the tint on older API levels.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }
}
