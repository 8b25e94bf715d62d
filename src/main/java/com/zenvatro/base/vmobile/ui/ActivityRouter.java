/*
 * Switches on the Screen to pick FinishNoAnimationActivity or FinishActivity for a caller to
 * start.
 */
package com.zenvatro.base.vmobile.ui;

import android.app.Activity;

/**
 * Maps the named screens of the base layer to their activity classes.
 */
public class ActivityRouter {

    public enum Screen {
        FINISH,
        FINISH_NO_ANIMATION
    }

    public static Class<? extends Activity> getActivityClass(Screen screen) {
        // Unlisted values fall through to FinishActivity; a null screen throws
        // NullPointerException at the switch.
        switch (screen) {
            case FINISH_NO_ANIMATION:
                return FinishNoAnimationActivity.class;
            case FINISH:
            default:
                return FinishActivity.class;
        }
    }
}
