package com.zenvatro.maxlockapp.widget;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Test helper: lays a {@link LockPatternView} out at 300x300 px and draws patterns on it with
 * real touch events. Cell (row, col) is centred at (50 + 100 col, 50 + 100 row).
 */
public final class PatternDrawing {
    private PatternDrawing() {
    }

    public static void layout(LockPatternView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    /** Draws through the given cell indexes (0..8, row by row) in one stroke. */
    public static void draw(LockPatternView view, int... cells) {
        if (view.getWidth() == 0) {
            layout(view);
        }
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = 50 + 100 * (cells[i] % 3);
            float y = 50 + 100 * (cells[i] / 3);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            send(view, down, action, x, y);
        }
        int last = cells[cells.length - 1];
        send(view, down, MotionEvent.ACTION_UP, 50 + 100 * (last % 3), 50 + 100 * (last / 3));
    }

    private static void send(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
