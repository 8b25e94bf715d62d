/*
 * Loads a resource image into a view by forwarding to ImageLoader.load.
 */
package com.zenvatro.maxlockapp.utils;

import android.content.Context;
import android.widget.ImageView;

public class ImageUtils {
    public static void load(Context context, int resId, ImageView imageView) {
        ImageLoader.load(context, resId, imageView);
    }
}
