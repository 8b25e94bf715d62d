// Stand-in for the AVLoadingIndicatorView library view (com.wang.avi:library, not served by Maven Central): a spinner of fading dots turning round while shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 8;
    private static final long FRAME_MS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Index of the brightest dot; it moves one dot per frame. */
    private int head;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            head = (head + 1) % DOTS;
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes such as indicatorName and indicatorColor are ignored, so it always draws this
        // white dot ring, while the library draws the chosen indicator in the given color.
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        removeCallbacks(ticker);
        postDelayed(ticker, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float size = Math.min(cx, cy);
        float dot = size / 6, ring = size - dot;
        for (int i = 0; i < DOTS; i++) {
            // Dots behind the head fade out.
            int age = (head - i + DOTS) % DOTS;
            paint.setAlpha(255 - age * 200 / DOTS);
            double a = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(cx + (float) Math.cos(a) * ring, cy + (float) Math.sin(a) * ring, dot, paint);
        }
    }
}
