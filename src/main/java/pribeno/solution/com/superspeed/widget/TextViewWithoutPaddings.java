/*
 * Sizes and draws a TextView's text by the glyph bounds of its string rather than by the font's
 * line metrics. Both onMeasure and onDraw read getTextBounds into the shared bounds rect, and both
 * fall back to the plain TextView when that box is empty.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView measured to the ink of its text: no font padding above the tallest glyph or
 * below the lowest one, so large numbers sit flush with their neighbours.
 */
public class TextViewWithoutPaddings extends TextView {

    private final Rect bounds = new Rect();

    public TextViewWithoutPaddings(Context context) {
        super(context);
        setIncludeFontPadding(false);
    }

    public TextViewWithoutPaddings(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The TextView still builds its own layout; only the measured size is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        String text = getText().toString();
        Paint paint = getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        if (bounds.isEmpty()) {
            // No ink (empty or blank text, or no glyph metrics): keep the TextView's own size.
            return;
        }
        // Width uses the advance from measureText rather than the ink width, so side bearings and
        // trailing spaces are kept; height is the ink height only.
        int width = (int) Math.ceil(paint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        int height = bounds.height() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn here as one run at the left padding, so the TextView's gravity and
        // line breaks are not applied.
        String text = getText().toString();
        Paint paint = getPaint();
        // The paint is given the current text colour here because the TextView's own drawing,
        // which would set it, is skipped.
        paint.setColor(getCurrentTextColor());
        paint.getTextBounds(text, 0, text.length(), bounds);
        if (bounds.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // bounds.top is negative: the baseline goes that far below the top padding.
        canvas.drawText(text, getPaddingLeft(), getPaddingTop() - bounds.top, paint);
    }
}
