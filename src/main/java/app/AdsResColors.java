/*
 * Exposes the app module's gnt_white color resource id as a constant in package app.
 */
package app;

import com.applock.smartlock.protector.lock.R;

/** R.color values read by the native ad loaders. */
public final class AdsResColors {
    public static final int gnt_white = R.color.gnt_white;

    private AdsResColors() {
    }
}
