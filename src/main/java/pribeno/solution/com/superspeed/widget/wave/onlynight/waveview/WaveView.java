/*
 * Fills the view from the bottom with two translucent white sine waves whose line sits at the set
 * percentage of the height. A Runnable that posts itself again advances a shared phase and
 * invalidates about every 16 ms while running is true. onDraw reads that phase, so start() is
 * needed for motion, and detaching stops it.
 */
package pribeno.solution.com.superspeed.widget.wave.onlynight.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A liquid fill: two sine waves, one behind the other, filling the view from the bottom up to the
 * set percentage. start() sets them rolling; they stop when the view is detached.
 */
public class WaveView extends View {

    private static final long FRAME_MS = 16;

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int percent = 50;
    /** Wave phase in radians. */
    private float phase;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // At 0.08 rad a frame the phase wraps after about 79 frames, roughly 1.3 s per cycle;
            // the modulo keeps it from growing without bound.
            phase = (float) ((phase + 0.08f) % (2 * Math.PI));
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(Color.argb(90, 255, 255, 255));
        frontPaint.setColor(Color.argb(160, 255, 255, 255));
    }

    /** @param percent fill height, 0 to 100 (clamped) */
    public void setWaveHeightPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void start() {
        running = true;
        // Removing first keeps repeated start() calls from queueing a second ticker and doubling
        // the speed.
        removeCallbacks(ticker);
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float amplitude = getHeight() / 30f;
        // Measured from the top: height 300 at 50 percent gives level 150 and amplitude 10, so the
        // wave line ranges over 140..160.
        float level = getHeight() * (100 - percent) / 100f;
        // The back wave is drawn first, a quarter cycle ahead, so the denser front wave paints
        // over it.
        drawWave(canvas, level, amplitude, phase + (float) Math.PI / 2, backPaint);
        drawWave(canvas, level, amplitude, phase, frontPaint);
    }

    private void drawWave(Canvas canvas, float level, float amplitude, float shift, Paint paint) {
        int w = getWidth();
        path.reset();
        // Closed shape: bottom left, along the curve every 4 px, then bottom right, so the area
        // under the wave is filled.
        path.moveTo(0, getHeight());
        // With width 0 the loop runs once at x = 0, and the Math.max(1, w) divisor keeps the sine
        // argument from being 0/0.
        for (int x = 0; x <= w; x += 4) {
            // One full wave across the width.
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(1, w) + shift));
        }
        path.lineTo(w, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
