/*
 * Copies the CircleProgressBar styleable array and its attribute indices from R. A view passes the
 * array to obtainStyledAttributes and reads each value from the returned TypedArray at one of
 * these indices, for example getColor(AttrIds.CircleProgressBar_progressColor, fallback). Each
 * index is a position in that array, not an attribute id.
 */
package app.res.generated.ids;

import com.applock.smartlock.protector.lock.R;

/**
 * Styleable arrays and indices of the cleaner's custom views, read from the app's R class.
 */
public final class AttrIds {

    /**
     * This is the same array object as R.styleable.CircleProgressBar, so changing an element here
     * changes it there too.
     */
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
    public static final int CircleProgressBar_progressColor = R.styleable.CircleProgressBar_progressColor;
    public static final int CircleProgressBar_backgroundColor = R.styleable.CircleProgressBar_backgroundColor;
    public static final int CircleProgressBar_strokeWidthCircle = R.styleable.CircleProgressBar_strokeWidthCircle;
    public static final int CircleProgressBar_backgroundWidth = R.styleable.CircleProgressBar_backgroundWidth;
    public static final int CircleProgressBar_roundedCorners = R.styleable.CircleProgressBar_roundedCorners;
    public static final int CircleProgressBar_maxValue = R.styleable.CircleProgressBar_maxValue;
    public static final int CircleProgressBar_progressTextColor = R.styleable.CircleProgressBar_progressTextColor;
    public static final int CircleProgressBar_textSize = R.styleable.CircleProgressBar_textSize;
    public static final int CircleProgressBar_suffix = R.styleable.CircleProgressBar_suffix;
    public static final int CircleProgressBar_prefix = R.styleable.CircleProgressBar_prefix;
    public static final int CircleProgressBar_progressText = R.styleable.CircleProgressBar_progressText;

    /**
     * Private, so nothing creates an instance of this holder.
     */
    private AttrIds() {
    }
}
