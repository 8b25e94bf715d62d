/*
 * Animates a scan over a circuit-board image. Only the part of the image below a moving cutoff row
 * is painted, and the scan bitmap is drawn with its top at that row. start() posts ProgressTicker
 * on the handler; each tick moves progress by 2, bouncing between 0 and 100, then redraws and
 * reposts itself 20 ms later. stop() pushes progress past the range and removes pending ticks.
 * onMeasure and onDraw read the bitmaps that onDetachedFromWindow recycles.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import app.drawables.DrawableIds;

import app.core.util.BitmapUtils;
import pribeno.solution.com.superspeed.utils.DisplayUtils;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

public class CpuCoolView extends View {

    boolean run;
    Context mContext;
    private int scanWidth;
    Bitmap fgBitmap, scanBitmap;
    Paint paint;
    BitmapShader fgShader;
    Matrix scanMatrix;

    int height = 0;
    int progress = 0;
    Handler handler;
    Runnable runnable = new ProgressTicker();

    /**
     * This sets the tick direction: true counts up, false counts down.
     */
    boolean raise;

    public CpuCoolView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        handler = new Handler();
        paint = new Paint();
        paint.setAntiAlias(true);
        fgBitmap = BitmapFactory.decodeResource(mContext.getResources(), DrawableIds.ic_cool_down_circuit_board);
        // The foreground is scaled to a 220 dp square, and its height becomes the view height in
        // onMeasure.
        fgBitmap = BitmapUtils.resizeBitmap(fgBitmap, DisplayUtils.dpToPx(mContext, 220), DisplayUtils.dpToPx(mContext, 220));
        scanBitmap = BitmapFactory.decodeResource(mContext.getResources(), DrawableIds.ic_scan_test);
        // The scan bitmap is stretched to the screen width, and its height is scaled to keep the
        // aspect ratio. A 500×100 bitmap on a 1080-wide screen becomes 1080×216.
        scanBitmap = BitmapUtils.resizeBitmap(scanBitmap, ScreenUtil.getScreenWidth(getContext()), scanBitmap.getHeight() * ScreenUtil.getScreenWidth(getContext()) / scanBitmap.getWidth());
        fgShader = new BitmapShader(fgBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        scanMatrix = new Matrix();
    }

    /**
     * The ticker stops and the bitmaps are recycled here, so the view must not be measured or
     * drawn again after detaching.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Ticks are removed before the bitmaps are recycled, so no pending tick triggers a draw of
        // a recycled bitmap.
        handler.removeCallbacks(runnable);
        if (fgShader != null) {
            fgShader = null;
        }
        if (fgBitmap != null) {
            fgBitmap.recycle();
            fgBitmap = null;
        }
        if (scanBitmap != null) {
            scanBitmap.recycle();
            scanBitmap = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        paint.setShader(fgShader);
        // The top is height × (100 − progress) / 100 in integer math. With height 660 and progress
        // 40, that gives 396, so the bottom 40% is painted. The CLAMP shader repeats edge pixels
        // wherever the rectangle extends past the bitmap.
        canvas.drawRect(0, height * (100 - progress) / 100, ScreenUtil.getScreenWidth(getContext()), height, paint);
        // The scan bitmap is centered horizontally, and its top is aligned with the cutoff row.
        scanMatrix.setTranslate((getWidth() - scanWidth) / 2, (height * (100 - progress) / 100) );
        canvas.drawBitmap(scanBitmap, scanMatrix, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        scanWidth = scanBitmap.getWidth();
        height = fgBitmap.getHeight();
        setMeasuredDimension(ScreenUtil.getScreenWidth(getContext()), height);

    }

    public void start() {
        run = true;
        // raise starts false, so progress falls 40, 38 … 0, then rises to 100. Steps of 2 from an
        // even start land exactly on 0 and 100.
        progress = 40;
        handler.postDelayed(runnable, 20);
    }

    public void stop() {
        run = false;
        // With 1000, the top becomes −9 × height. The whole image is painted, and the scan bitmap
        // is placed far above the view.
        progress = 1000;
        postInvalidate();
        handler.removeCallbacks(runnable);
    }

    class ProgressTicker implements Runnable {

        @Override
        public void run() {
            if (run) {
                if (progress == 0)
                    raise = true;
                else if (progress == 100)
                    raise = false;
                if (raise)
                    progress += 2;
                else
                    progress -= 2;
                postInvalidate();
                // The ticker reposts only while run is true, so clearing run ends the loop after
                // the current tick.
                handler.postDelayed(runnable, 20);
            }
        }

    }
}
