/*
 * Checks that CpuCoolView, once started and then taken out of its parent, leaves no tick pending
 * on its handler.
 */
package pribeno.solution.com.superspeed.widget;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The circuit-board scan view. */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolViewTest {

    @Test
    public void detachedWhileRunningItStopsTicking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CpuCoolView view = new CpuCoolView(activity, null);
        activity.setContentView(view);
        view.start();
        ((ViewGroup) view.getParent()).removeView(view);
        assertFalse(view.handler.hasCallbacks(view.runnable));
    }
}
