/*
 * Draws and animates an on/off switch that implements Checkable. checked holds the state and
 * position holds the drawn thumb place; setChecked changes checked at once and runs a 200 ms
 * animator that moves position toward the new end, invalidating at each step. onDraw reads only
 * position, so the colour and the thumb glide together, and clicks reach setChecked through
 * toggle.
 */
package pribeno.solution.com.superspeed.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch: a rounded track with a round thumb that slides to the right when checked.
 * A click toggles it; the listener hears every change of state, from a click or from setChecked.
 * android:checked in the layout sets the state it starts in.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    /** 0 = thumb left (off), 1 = thumb right (on). */
    private float position;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked});
        checked = a.getBoolean(0, false);
        // The starting state is drawn in place, with no animation.
        position = checked ? 1f : 0f;
        a.recycle();
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged state returns here, so the listener never hears a repeat of the current
        // value.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Cancelling leaves position where the old slide stopped, and the new animator starts from
        // there, so a quick second click reverses the thumb from mid-track.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(position, checked ? 1f : 0f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // The listener runs at once, before the slide has finished.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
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
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52 by 30 dp; resolveSize keeps that within the parent's specs, so an exact
        // size from the layout wins.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the inner height gives the track fully rounded ends and sets how far the thumb
        // travels.
        float radius = height / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        paint.setColor(blend(COLOR_OFF, COLOR_ON, position));
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb centre moves from one radius in from the left to one radius in from the right.
        // With a 52 by 30 px track and no padding, radius 15 and position 0.5 give cx = 15 + 22 ×
        // 0.5 = 26.
        float cx = track.left + radius + (track.width() - 2 * radius) * position;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius * 0.85f, paint);
    }

    /**
     * Mixes each channel linearly: f 0 gives from and f 1 gives to. The result is opaque because
     * Color.rgb sets full alpha.
     */
    private static int blend(int from, int to, float f) {
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
