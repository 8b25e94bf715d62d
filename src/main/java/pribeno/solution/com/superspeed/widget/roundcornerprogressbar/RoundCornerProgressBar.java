/*
 * Replaces ProgressBar's drawing with a rounded track and a proportional rounded fill. It reads
 * only getProgress and getMax, so callers drive it through the usual ProgressBar setters.
 */
package pribeno.solution.com.superspeed.widget.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar drawn as a rounded track with a rounded fill. Progress and max are
 * the ProgressBar's own (setProgress/setMax).
 */
public class RoundCornerProgressBar extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style attribute gives it determinate horizontal behaviour even though the
        // drawing is replaced.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        // Using half the inner height gives the track and the fill round ends.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        paint.setColor(Color.argb(60, 255, 255, 255));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A max of zero draws only the track and avoids a division by zero.
        float fraction = getMax() > 0 ? (float) getProgress() / getMax() : 0f;
        if (fraction > 0) {
            // The fill is never narrower than its own height, so its ends stay round.
            rect.right = left + Math.max(2 * radius, (right - left) * fraction);
            paint.setColor(Color.parseColor("#4CAF50"));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
