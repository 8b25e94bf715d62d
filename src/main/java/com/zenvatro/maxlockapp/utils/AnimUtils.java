/*
 * Shrinks a view to 90% on press and brings it back to full size on release, scaling both axes
 * together over 100 ms.
 */
package com.zenvatro.maxlockapp.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** The press and release scale of the home tiles. */
public class AnimUtils {
    private static final long DURATION = 100;

    public static Animator animatePress(View view) {
        // Each animator starts from the view's current scale, so a release begun midway through a
        // press grows back from wherever the press had reached.
        return scaleTo(view, 0.9f);
    }

    /** Returns the started animation, so a listener can act when it ends. */
    public static Animator animateRelease(View view) {
        return scaleTo(view, 1f);
    }

    private static Animator scaleTo(View view, float scale) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
        set.setDuration(DURATION);
        set.start();
        return set;
    }
}
