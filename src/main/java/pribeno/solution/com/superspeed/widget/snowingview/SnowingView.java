/*
 * Animates white flakes falling over the view. Each flake is a row of five floats. A
 * self-reposting ticker moves every row by its speeds each 16 ms frame and respawns rows that fell
 * out at the bottom, while onDraw paints the rows only while falling is true.
 */
package pribeno.solution.com.superspeed.widget.snowingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import pribeno.solution.com.superspeed.widget.snowingview.utils.RandomUtil;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

/**
 * Falling snow for the CPU cooler. startFall() scatters flakes over the view and lets them drift
 * down; a flake leaving the bottom comes back in at the top. It stops when the view is detached.
 */
public class SnowingView extends View {

    private static final int FLAKES = 40;
    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Per flake: x, y, radius, vertical speed, sideways speed. */
    private final float[][] flakes = new float[FLAKES][5];
    private boolean falling;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            int w = width(), h = height();
            for (float[] f : flakes) {
                f[1] += f[3];
                f[0] += f[4];
                // A flake is respawned only once its top edge, y minus radius, has passed the
                // bottom; sideways drift is not wrapped.
                if (f[1] - f[2] > h) {
                    reset(f, w, true);
                }
            }
            invalidate();
            if (falling) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public SnowingView(Context context) {
        this(context, null);
    }

    public SnowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void startFall() {
        int w = width();
        for (float[] f : flakes) {
            // The first scatter uses random heights within the view, so the view is already full
            // of snow on the first frame.
            reset(f, w, false);
        }
        falling = true;
        // Removing first keeps a single ticker chain when startFall is called again.
        removeCallbacks(ticker);
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        falling = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before startFall or after detaching.
        if (!falling) {
            return;
        }
        for (float[] f : flakes) {
            // Smaller flakes are fainter: radius 3 gives alpha 127, and a radius of 6 or more is
            // fully opaque.
            paint.setAlpha((int) (255 * Math.min(1f, f[2] / 6f)));
            canvas.drawCircle(f[0], f[1], f[2], paint);
        }
    }

    private void reset(float[] f, int w, boolean atTop) {
        f[2] = RandomUtil.nextInt(2, 7);
        f[0] = RandomUtil.nextInt(0, w);
        // Respawned flakes start one radius above the top, just out of sight.
        f[1] = atTop ? -f[2] : RandomUtil.nextInt(0, height());
        f[3] = RandomUtil.nextInt(2, 8);
        // Sideways speed is a tenth of the random integer, giving fractional pixels per frame.
        f[4] = RandomUtil.nextInt(-10, 11) / 10f;
    }

    private int width() {
        // Falls back to the screen size while the view has not been laid out, so startFall can run
        // before the first layout.
        return getWidth() > 0 ? getWidth() : ScreenUtil.getScreenWidth(getContext());
    }

    private int height() {
        return getHeight() > 0 ? getHeight() : ScreenUtil.getScreenHeight(getContext());
    }
}
