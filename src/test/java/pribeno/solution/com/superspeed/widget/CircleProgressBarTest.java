/*
 * Checks that CircleProgressBar, built from an empty attribute set as layout inflation would build
 * it, measures itself as a square and takes its radius from that size.
 */
package pribeno.solution.com.superspeed.widget;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The progress ring as a layout file makes it. */
@RunWith(RobolectricTestRunner.class)
public class CircleProgressBarTest {

    @Test
    public void fromALayoutItTakesTheSquareItIsGiven() {
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // Given exactly 300 wide and 400 high, it measures 300 by 300; after a 300-pixel square
        // layout, mRadius must be half of that, 150.
        bar.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        assertEquals(300, bar.getMeasuredWidth());
        assertEquals(300, bar.getMeasuredHeight());
        bar.layout(0, 0, 300, 300);
        assertEquals(150f, (float) ReflectionHelpers.getField(bar, "mRadius"), 0f);
    }
}
