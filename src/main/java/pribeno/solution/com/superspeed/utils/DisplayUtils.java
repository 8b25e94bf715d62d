/*
 * Stateless helpers that read the context's DisplayMetrics for sizes and dp conversion, and look
 * up the platform status-bar dimen. They set window flags so an activity draws under a transparent
 * status bar, and format floats with a fixed US locale. dpToPx and dp2px are other names for dp.
 */
package pribeno.solution.com.superspeed.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Screen sizes, dp conversion, status bar helpers and percent formatting for the cleaner screens.
 */
public class DisplayUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** 2: width in px, 3: height in px, otherwise the density. */
    public static float getScreenSize(Context context, int which) {
        DisplayMetrics m = metrics(context);
        // The codes are 2 for width and 3 for height; any other value returns the density factor,
        // not a length.
        if (which == 2) return m.widthPixels;
        if (which == 3) return m.heightPixels;
        return m.density;
    }

    public static int dp(Context context, float dp) {
        // applyDimension multiplies dp by the density, and the cast truncates: 10 dp at density
        // 2.75 is 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static int dpToPx(Context context, float dp) {
        return dp(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dp(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height dimen.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Draws the activity under a transparent status bar. */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) return;
        // From API 21 the window paints its own status bar background, set to transparent, and the
        // layout flags let the content extend under it. Older versions get the translucent-status
        // flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** One decimal, e.g. 42.5. */
    public static String formatFloat(float value) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.1f", value);
    }

    /** Whole number, e.g. 42. */
    public static String format(float value) {
        // Math.round on a float returns an int, which %d accepts; 42.5 rounds to 43.
        return String.format(Locale.US, "%d", Math.round(value));
    }
}
