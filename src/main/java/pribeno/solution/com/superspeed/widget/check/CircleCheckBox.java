/*
 * Draws a checkable round tick box in one view. Clicks call toggle, which goes through setChecked
 * to flip the state and redraw. onDraw then draws either the grey outline or the green disc with a
 * white tick, sharing one Paint whose style is set on each path.
 */
package pribeno.solution.com.superspeed.widget.check;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box: an outlined circle, filled with a white check mark when checked. A click
 * toggles it.
 */
public class CircleCheckBox extends View implements Checkable {

    private static final int COLOR_ON = Color.parseColor("#2BC46B");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path check = new Path();
    private boolean checked;

    public CircleCheckBox(Context context) {
        this(context, null);
    }

    public CircleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public void setChecked(boolean checked) {
        // Always redraws, even when the state is unchanged; no listener is told of the change.
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 24 dp on both sides, subject to the parent's specs through resolveSize.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // The stroke is a twelfth of the shorter side, and r leaves a stroke's width of margin. A
        // 48 px box gives stroke 4 and r 20, so the outline's outer edge sits at 22.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        paint.setStrokeWidth(stroke);
        if (!checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_ON);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        check.reset();
        // The tick points are fractions of r, so the mark scales with the view: a left point, a
        // bottom point below and left of centre, then the upper-right end.
        check.moveTo(cx - r * 0.45f, cy);
        check.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        check.lineTo(cx + r * 0.5f, cy - r * 0.3f);
        canvas.drawPath(check, paint);
    }
}
