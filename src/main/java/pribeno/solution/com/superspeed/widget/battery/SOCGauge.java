/*
 * Shows a battery level as a partly filled ring with a percentage label. setValue animates the
 * float shown toward the clamped target, and each update invalidates; onDraw builds everything
 * from shown and the view size, so the arc, its colour and the label move together. onDestroy
 * cancels any running animation and leaves shown at its last value.
 */
package pribeno.solution.com.superspeed.widget.battery;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery state-of-charge gauge: a 270-degree arc filled up to the level, with the level as
 * "NN%" in the middle. setValue glides the arc to the new level; onDestroy stops that.
 */
public class SOCGauge extends View {

    /**
     * Angles run clockwise from three o'clock, so the arc starts at lower left and leaves its
     * 90-degree gap at the bottom.
     */
    private static final float START = 135f, SWEEP = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float shown;
    private ValueAnimator animator;

    public SOCGauge(Context context) {
        this(context, null);
    }

    public SOCGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * @param value the level, 0 to 100 (clamped)
     */
    public void setValue(int value) {
        // Out-of-range input is pinned, so 130 becomes 100 and -5 becomes 0.
        int target = Math.max(0, Math.min(100, value));
        if (animator != null) {
            animator.cancel();
        }
        // Starting from shown continues smoothly from wherever an interrupted animation had
        // reached.
        animator = ValueAnimator.ofFloat(shown, target).setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void onDestroy() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // The stroke is a twelfth of the shorter side. A 240 px view gives stroke 20 and r 100,
        // leaving 10 px of margin outside the stroke.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.argb(70, 255, 255, 255));
        canvas.drawArc(oval, START, SWEEP, false, arcPaint);
        // Red under 20 %, amber under 50 %, green above.
        arcPaint.setColor(shown < 20 ? Color.parseColor("#F44336") : shown < 50 ? Color.parseColor("#FFC107") : Color.parseColor("#4CAF50"));
        // The fill sweeps in proportion to shown: 50 gives 135 degrees.
        canvas.drawArc(oval, START, SWEEP * shown / 100f, false, arcPaint);
        textPaint.setTextSize(r / 2);
        // The label is rounded while the colour uses the raw value, so shown 49.6 reads 50% in
        // amber. Because ascent is negative, the baseline offset centres the glyphs on cy.
        canvas.drawText(Math.round(shown) + "%", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
