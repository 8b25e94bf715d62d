/*
 * Checks the permission guide: it shows a fixed title and a switch the user cannot click, the
 * switch turns on and off again by itself while the hand image gets one animation, and a touch
 * anywhere finishes the screen.
 */
package pribeno.solution.com.superspeed.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import java.util.function.BooleanSupplier;
import app.drawables.ViewIds;

/** J15: the guide flips its switch once a second (shaking the hand as it turns on) and any touch closes it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /** The switch is flipped from a java.util.Timer thread through the main looper. */
    private static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        // Polls every 20 ms and idles the main looper each round so that messages posted from the
        // timer thread run. The condition is checked once more at the end, so a success that
        // arrives at the deadline still counts.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theSwitchBlinksWhileShownAndATouchCloses() throws Exception {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        SwitchCompat toggle = activity.findViewById(ViewIds.permission_switch);
        assertEquals("Find Super Cleaner application and turn on switch.",
                ((TextView) activity.findViewById(ViewIds.permission_title)).getText().toString());
        assertFalse(toggle.isClickable());

        // Each wait allows 3 s, which covers a once-a-second flip; the hand animation is counted
        // only after the switch has turned on.
        assertTrue(await(toggle::isChecked, 3000));
        assertEquals(1, shadowOf((android.view.View) activity.findViewById(ViewIds.handImage)).getAnimations().size());
        assertTrue(await(() -> !toggle.isChecked(), 3000));

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) with no matching UP is enough to finish the screen.
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy(); // the timer ends with the screen
    }
}
