/*
 * Measures an image view square, taking the side from the width the image view measured for
 * itself.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide: the height follows the measured width.
 */
public class ImageSquare extends AppCompatImageView {

    public ImageSquare(Context context) {
        super(context);
    }

    public ImageSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so the measured width reflects the width spec and the drawable; the height
        // spec's limits are then not applied to the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }
}
