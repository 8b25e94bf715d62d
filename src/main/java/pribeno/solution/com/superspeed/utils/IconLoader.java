/*
 * Sets the image resource on the view. It does nothing when the context or the view is null or the
 * id is 0; the context is only checked, never used.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts a drawable resource into an ImageView.
 */
public class IconLoader {

    public static void load(Context context, int resId, ImageView imageView) {
        if (context == null || imageView == null || resId == 0) return;
        imageView.setImageResource(resId);
    }
}
