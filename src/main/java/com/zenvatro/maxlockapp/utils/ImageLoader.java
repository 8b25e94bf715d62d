/*
 * Sets an image view's picture at once, on the calling thread, from a drawable or a resource id.
 */
package com.zenvatro.maxlockapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Puts images into list-row image views. */
public class ImageLoader {

    public interface Callback {
        void onLoaded();
    }

    public static void load(Context context, Drawable drawable, ImageView imageView, Callback callback) {
        // A null view returns before the callback, so onLoaded is not called in that case.
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
        if (callback != null) {
            // Fires right after setImageDrawable, even when the drawable was null.
            callback.onLoaded();
        }
    }

    public static void load(Context context, int resId, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
