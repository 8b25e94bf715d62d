/*
 * Builds single-stroke touch gestures for LockPatternView tests by turning dot indexes into points
 * inside the view and dispatching DOWN, MOVE and UP events to it.
 */
package com.zenvatro.maxlockapp.widget;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Test helper: draws patterns on a {@link LockPatternView} with real touch events. A view that
 * was never laid out is laid out at 300x300 px first. The grid is the largest centred square.
 */
public final class PatternDrawing {
    private PatternDrawing() {
    }

    /**
     * Exact 300x300 specs give a view with no parent a known size for the point arithmetic.
     */
    public static void layout(LockPatternView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    /** Draws through the given cell indexes (0..8, row by row) in one stroke. */
    public static void draw(LockPatternView view, int... cells) {
        // A width of 0 means the view was never laid out, so cell positions could not be worked
        // out from its size.
        if (view.getWidth() == 0) {
            layout(view);
        }
        // Every event shares this down time, so the view sees one gesture. An empty cells array
        // fails at the UP step, which reads the last index.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            send(view, down, action, x(view, cells[i]), y(view, cells[i]));
        }
        int last = cells[cells.length - 1];
        send(view, down, MotionEvent.ACTION_UP, x(view, last), y(view, last));
    }

    private static float side(View v) {
        return Math.min(v.getWidth() - v.getPaddingLeft() - v.getPaddingRight(),
                v.getHeight() - v.getPaddingTop() - v.getPaddingBottom());
    }

    private static float x(View v, int cell) {
        float left = v.getPaddingLeft() + (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight() - side(v)) / 2f;
        // side / 6 is the centre of the first of three columns, each side / 3 wide. At 300x300
        // with no padding, cell 5 is in column 2, so x = 50 + 2 * 100 = 250.
        return left + side(v) / 6f + (cell % 3) * side(v) / 3f;
    }

    private static float y(View v, int cell) {
        float top = v.getPaddingTop() + (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom() - side(v)) / 2f;
        // Rows work the same way: cell 5 is in row 1, so y = 50 + 1 * 100 = 150 at 300x300.
        return top + side(v) / 6f + (cell / 3) * side(v) / 3f;
    }

    private static void send(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once the view has handled it.
        event.recycle();
    }
}
