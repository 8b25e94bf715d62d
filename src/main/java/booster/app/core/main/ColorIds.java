/*
 * Holds two color resource ids from the app's R class as compile-time constants, in a class that
 * cannot be instantiated.
 */
package booster.app.core.main;

import com.applock.smartlock.protector.lock.R;

/**
 * Color ids of the phone boost screen, read from the app's R class.
 */
public final class ColorIds {

    public static final int ringColor = R.color.ringColor;
    public static final int trans_00 = R.color.trans_00;

    private ColorIds() {
    }
}
