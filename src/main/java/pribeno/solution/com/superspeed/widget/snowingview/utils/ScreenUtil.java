/*
 * Returns the display width or height in pixels as the context's resources report them when the
 * call is made.
 */
package pribeno.solution.com.superspeed.widget.snowingview.utils;

import android.content.Context;

/**
 * The screen size in pixels, from the context's display metrics.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
