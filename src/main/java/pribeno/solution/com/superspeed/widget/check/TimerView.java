/*
 * Plays a timed ring-then-tick animation and reports when it completes. start runs one
 * ValueAnimator from 0 to 1 over the given time, storing each value in progress and invalidating;
 * onDraw maps the first half of progress to the ring and the second half to the tick. A cancel,
 * from a new start or from detaching, ends the old run without calling its listener.
 */
package pribeno.solution.com.superspeed.widget.check;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "done" mark of the result screens: a ring closes over the given time, then a check mark is
 * drawn inside it and the listener hears onTimeViewFinish.
 */
public class TimerView extends View {

    public interface OnTimeViewListener {
        void onTimeViewFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path check = new Path();
    /** 0..1: the ring for the first half, the check mark for the second. */
    private float progress;
    private ValueAnimator animator;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    /**
     * Plays the ring and the check over duration ms; the listener (may be null) is called once at
     * the end, on the main thread.
     */
    public void start(long duration, final OnTimeViewListener listener) {
        // Cancelling the previous run fires its own cancel callback first, so its listener is
        // silenced before the new run begins.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // There is one flag per run: each start makes a fresh adapter, so an old run's cancel
            // never silences the new listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel as well, so this flag is
                // what separates a finished run from a cancelled one.
                if (!cancelled && listener != null) {
                    listener.onTimeViewFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling here stops invalidations after detach and, through the cancel flag, keeps
            // the listener from being called.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 16;
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // The ring starts at the top and closes clockwise at twice the rate of progress: 0.25
        // gives 180 degrees, and from 0.5 on it stays full.
        canvas.drawArc(oval, -90, 360 * Math.min(1f, progress * 2), false, paint);
        if (progress > 0.5f) {
            // The check runs from its left point down to the bottom, then up to the right point.
            float f = (progress - 0.5f) * 2;
            float x0 = cx - r * 0.45f, y0 = cy, x1 = cx - r * 0.1f, y1 = cy + r * 0.35f, x2 = cx + r * 0.5f, y2 = cy - r * 0.3f;
            check.reset();
            check.moveTo(x0, y0);
            // The first 40 percent of f draws the short stroke. Progress 0.7 gives f 0.4, which
            // just reaches the bottom point, and progress 0.85 gives f 0.7, halfway along the long
            // stroke.
            if (f < 0.4f) {
                check.lineTo(x0 + (x1 - x0) * f / 0.4f, y0 + (y1 - y0) * f / 0.4f);
            } else {
                check.lineTo(x1, y1);
                check.lineTo(x1 + (x2 - x1) * (f - 0.4f) / 0.6f, y1 + (y2 - y1) * (f - 0.4f) / 0.6f);
            }
            canvas.drawPath(check, paint);
        }
    }
}
