/*
 * Adds no behaviour to AppCompatTextView; both constructors pass through, so it can be built in
 * code or inflated from layout XML with attributes.
 */
package pribeno.solution.com.superspeed.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The cleaner's text view. Layouts and bindings name it; callers use it as a plain TextView.
 */
public class TextViewApp extends AppCompatTextView {

    public TextViewApp(Context context) {
        super(context);
    }

    public TextViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
