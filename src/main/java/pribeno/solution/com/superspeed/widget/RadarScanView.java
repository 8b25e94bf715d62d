/*
 * Draws an animated radar sweep. A self-reposting ticker advances the beam angle and invalidates
 * each frame while running is true; attaching starts the chain, and detaching clears the flag and
 * the pending post. onSizeChanged rebuilds the gradient around the new centre, and onDraw draws
 * the fixed rings and cross, then the beam rotated by the current angle.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar: rings and a cross with a fading beam sweeping round. The beam turns while the view is
 * attached and shown; no caller starts or stops it.
 */
public class RadarScanView extends View {

    private static final long FRAME_MS = 16;
    /** Degrees per frame: one turn in about 1.5 s. */
    private static final float STEP = 4f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Modulo keeps angle between 0 and 360; at 4 degrees per 16 ms frame, a turn takes 90
            // frames, or 1440 ms.
            angle = (angle + STEP) % 360;
            invalidate();
            // Reposting only while running is true keeps one chain alive until detach clears the
            // flag and removes the pending post.
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.argb(120, 255, 255, 255));
        linePaint.setStrokeWidth(2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        // Removing first means repeated attaches never start a second ticker chain.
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Transparent behind the beam, brightest at its leading edge (angle 0 of the gradient).
        beamPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.argb(60, 255, 255, 255), Color.argb(200, 255, 255, 255)},
                new float[]{0f, 0.75f, 1f}));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Two pixels in from the shorter half-side keeps the outer ring's 2 px stroke inside the
        // view.
        float r = Math.min(cx, cy) - 2;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3, linePaint);
        }
        canvas.drawLine(cx - r, cy, cx + r, cy, linePaint);
        canvas.drawLine(cx, cy - r, cx, cy + r, linePaint);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        // The beam is a full disc filled with the sweep gradient; rotating the canvas by angle
        // turns the gradient's bright edge round the centre.
        canvas.drawCircle(cx, cy, r, beamPaint);
        canvas.restore();
    }
}
