/*
 * Re-exports one dimension resource id, so other code need not import R.
 */
package app.drawables;

import com.applock.smartlock.protector.lock.R;

/**
 * Dimension ids of the cleaner code, read from the app's R class.
 */
public final class DimenIds {

    public static final int image_size = R.dimen.image_size;
}
