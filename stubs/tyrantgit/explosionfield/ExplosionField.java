// Stand-in for tyrantgit's ExplosionField library view (tyrantgit:explosionfield, not served by Maven Central): a full-window overlay; explode(View) shrinks and fades the view out, throws a burst of dots from its centre, and leaves the view invisible.
package tyrantgit.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public class ExplosionField extends View {

    private static final long DURATION = 600;
    private static final int DOTS = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Per running burst: centre x, centre y, spread radius, progress 0..1. */
    private final List<float[]> bursts = new ArrayList<>();
    private final List<ValueAnimator> animators = new ArrayList<>();
    private final int[] location = new int[2];

    public ExplosionField(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    /** Adds a field over the activity's whole window and returns it. */
    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField field = new ExplosionField(activity);
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    /**
     * This stub throws plain white dots from the view's centre, whereas the library colours its
     * particles from a bitmap captured from the exploded view and shakes the view briefly before
     * shrinking it.
     */
    public void explode(final View view) {
        view.getLocationInWindow(location);
        int[] own = new int[2];
        getLocationInWindow(own);
        final float[] burst = {location[0] - own[0] + view.getWidth() / 2f, location[1] - own[1] + view.getHeight() / 2f,
                Math.max(view.getWidth(), view.getHeight()), 0f};
        bursts.add(burst);
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                burst[3] = f;
                view.setScaleX(1f - f);
                view.setScaleY(1f - f);
                view.setAlpha(1f - f);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                bursts.remove(burst);
                animators.remove(animator);
                invalidate();
            }
        });
        animators.add(animator);
        animator.start();
    }

    /** Ends every running burst at once. */
    public void clear() {
        for (ValueAnimator animator : new ArrayList<>(animators)) {
            animator.end();
        }
        bursts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] b : bursts) {
            paint.setAlpha((int) (255 * (1f - b[3])));
            float distance = b[2] * b[3];
            for (int i = 0; i < DOTS; i++) {
                double a = 2 * Math.PI * i / DOTS;
                canvas.drawCircle(b[0] + (float) Math.cos(a) * distance, b[1] + (float) Math.sin(a) * distance,
                        b[2] / 20f * (1f - b[3]) + 1, paint);
            }
        }
    }
}
