/*
 * These helpers build, start and return ObjectAnimators on a view's alpha or translationY. Each
 * animation starts from the view's current value rather than a fixed one. fadeOut is the only one
 * that changes visibility after the animation ends.
 */
package pribeno.solution.com.superspeed.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Property animations of the result flow. Each method starts its animator and returns it, so a
 * caller may add a listener.
 */
public class AnimatorUtils {

    /** Makes the view visible and fades it from its current alpha to 1. */
    public static Animator fadeIn(View view, long duration) {
        // The view is made visible first so the fade can be seen. A GONE view at alpha 0 fades in
        // from 0.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1f);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    /** Fades the view to alpha 0, then hides it (GONE). */
    public static Animator fadeOut(final View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0f);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only when the fade ends, so the view keeps its layout space until
                // then. A cancelled animator also reaches onAnimationEnd, so it still hides the
                // view.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
        return animator;
    }

    /** Animates the view's translationY from where it is to {@code toTranslationY} px. */
    public static Animator translateY(View view, long duration, float toTranslationY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), toTranslationY);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }
}
