/*
 * Builds the animator without starting it, so the caller can add listeners or combine it with
 * others first.
 */
package pribeno.solution.com.superspeed.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Translation animators of the cleaner screens; the caller starts them.
 */
public class TranslateAnimUtils {

    /** Moves the view horizontally from translationX {@code from} to {@code to} px in 800 ms. */
    public static Animator createTranslation(View view, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setDuration(800);
        // Eases in and out over the 800 ms instead of moving at a constant speed.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }
}
