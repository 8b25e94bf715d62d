/*
 * Draws a round gauge whose filled arc, needle and centre number show a step count kept within
 * 0..40. The caller sets the pace: each tick it reads isSpeed and calls setSpeed(1) or
 * setSpeed(-1), and each of those redraws. setSpeed(false) reverses the direction and stop()
 * reports the end of the run. Canvas angles run clockwise from 3 o'clock, so the scale goes from
 * lower left over the top to lower right, with the gap at the bottom.
 */
package pribeno.solution.com.superspeed.widget.speed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A speedometer: a 270-degree scale with ticks, a needle and the value in the middle. The caller
 * drives it one step at a time: while speeding (isSpeed) it steps up with setSpeed(1), otherwise
 * down with setSpeed(-1); setSpeed(false) switches speeding off, and stop() is true once the
 * needle has then fallen back to 0.
 */
public class ItemSpeed extends View {

    private static final int MAX = 40;
    private static final float START = 135f, SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Starts true, so a fresh gauge climbs first, and stop() stays false even while speed is still
     * 0.
     */
    private boolean speeding = true;
    private int speed;

    public ItemSpeed(Context context) {
        this(context, null);
    }

    public ItemSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public boolean isSpeed() {
        return speeding;
    }

    public int getSpeed() {
        return speed;
    }

    /** Moves the needle by step (kept within 0..MAX). */
    public void setSpeed(int step) {
        // Clamped, not wrapped: at 40 setSpeed(1) leaves 40, and at 0 setSpeed(-1) leaves 0, which
        // is what lets stop() become true.
        speed = Math.max(0, Math.min(MAX, speed + step));
        invalidate();
    }

    /** true: the needle climbs; false: it falls back. */
    public void setSpeed(boolean speeding) {
        this.speeding = speeding;
    }

    /** @return whether the run is over: speeding switched off and the needle back at 0. */
    public boolean stop() {
        return !speeding && speed == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the dial in the shorter side: a 400 x 300 view gives size 300, stroke 15 and r 135,
        // leaving a stroke's margin so the thick arc is not clipped.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 20;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.argb(70, 255, 255, 255));
        canvas.drawArc(oval, START, SWEEP, false, paint);
        paint.setColor(Color.parseColor("#29B6F6"));
        // Float arithmetic: speed 10 sweeps 270 * 10 / 40 = 67.5 degrees.
        canvas.drawArc(oval, START, SWEEP * speed / MAX, false, paint);
        paint.setStrokeWidth(stroke / 3);
        paint.setColor(Color.WHITE);
        // Nine ticks 33.75 degrees apart, with i = 0 and i = 8 marking the two ends, each drawn
        // from 0.8r to 0.9r.
        for (int i = 0; i <= 8; i++) {
            double a = Math.toRadians(START + SWEEP * i / 8);
            canvas.drawLine(cx + (float) Math.cos(a) * r * 0.8f, cy + (float) Math.sin(a) * r * 0.8f,
                    cx + (float) Math.cos(a) * r * 0.9f, cy + (float) Math.sin(a) * r * 0.9f, paint);
        }
        double needle = Math.toRadians(START + SWEEP * speed / MAX);
        paint.setStrokeWidth(stroke / 2);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(needle) * r * 0.7f, cy + (float) Math.sin(needle) * r * 0.7f, paint);
        // Left on FILL after drawing; the STROKE set near the top of onDraw is what makes the next
        // frame's arcs draw as outlines.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, stroke, paint);
        textPaint.setTextSize(r / 3);
        canvas.drawText(String.valueOf(speed), cx, cy + r * 0.6f, textPaint);
    }
}
