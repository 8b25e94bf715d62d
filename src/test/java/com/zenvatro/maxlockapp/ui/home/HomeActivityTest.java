/*
 * Builds HomeActivity and checks navigation by finding views through their visible text rather
 * than ids. A tile labelled with the junk-file string must start RubbishCleanMainActivity with
 * KEY_IN_APP_OPEN set. A drawer row labelled change password must start ChangePassActivity with
 * key_change_pass set. Back with the drawer open must close the drawer without finishing the
 * activity. Each step idles the main looper for a fixed span, so delayed work runs before the
 * started intent is read from the shadow.
 */
package com.zenvatro.maxlockapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.ui.pass.ChangePassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;

/** Home: a tile opens its cleaner screen; the drawer opens change password; back closes the drawer first. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Depth-first search from the given view that returns the first TextView whose text equals the
     * given string exactly, or null. Callers climb parents from the result, so the text must be on
     * screen.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sends one event at (1,1) with down time and event time both set to now, through
     * dispatchTouchEvent, so the view's own touch handling runs. The event is recycled because
     * MotionEvent.obtain takes it from a shared pool.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aTileOpensItsCleanerScreenInApp() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tile = withText(activity.getWindow().getDecorView(), activity.getString(R.string.label_junk_file));
        // The label sits inside the tile, so the loop climbs parents until it reaches the
        // ItemHomeView that handles touches. If no ancestor is one, getParent ends at a non-View
        // and the cast throws.
        while (!(tile instanceof ItemHomeView)) {
            tile = (View) tile.getParent();
        }
        // A down followed by an up exercises the tile's touch path, which performClick would
        // bypass.
        touch(tile, MotionEvent.ACTION_DOWN);
        touch(tile, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The shadow records started intents instead of launching them, so this reads the one the
        // tile's touch produced.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RubbishCleanMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("KEY_IN_APP_OPEN", false));
    }

    @Test
    public void drawerOpensChangePasswordAndBackClosesItFirst() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The drawer is taken as the first child of the content frame, so the layout's root must
        // be the DrawerLayout.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Passing false opens the drawer without animation, so its rows are in place for the text
        // search.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        View row = withText(decor, activity.getString(R.string.label_change_pass));
        // Climbing until the parent is the RecyclerView yields the row item itself, which receives
        // the click.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePassActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_change_pass", false));

        // The drawer is opened again without animation so that back has an open drawer to act on.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // the drawer slides shut frame by frame as it is drawn
        Bitmap frame = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Sixty draws with 16 ms of idle time each give about 960 ms of simulated time for the
        // close. The bitmap is at least 1 by 1 because createBitmap rejects zero sizes when the
        // decor has not been measured.
        for (int i = 0; i < 60; i++) {
            decor.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back was taken by the drawer, so the activity must not be finishing.
        assertFalse(activity.isFinishing());
    }
}
