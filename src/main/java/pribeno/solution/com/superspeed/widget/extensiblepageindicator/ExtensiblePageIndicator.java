/*
 * Draws page dots bound to a ViewPager and relays page selection to its own listener.
 * initViewPager registers this view as the pager's page-change listener. onPageScrolled stores the
 * left page and the drag offset for onDraw, while onPageSelected forwards the chosen page. The dot
 * count is read from the pager's adapter each time the view measures and draws.
 */
package pribeno.solution.com.superspeed.widget.extensiblepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page dots for a ViewPager: one dot per page, the current one stretched into a pill that slides
 * and stretches toward the next page while the pager is dragged.
 */
public class ExtensiblePageIndicator extends View implements ViewPager.OnPageChangeListener {

    public interface OnPageIndicatorChangeListener {
        /** Called with the newly selected page. */
        void onPageScrolled(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pill = new RectF();
    private ViewPager viewPager;
    private OnPageIndicatorChangeListener listener;
    private int position;
    private float offset;

    public ExtensiblePageIndicator(Context context) {
        this(context, null);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initViewPager(ViewPager viewPager, OnPageIndicatorChangeListener listener) {
        // Unregistering from a previous pager keeps an old pager from driving this view.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        this.listener = listener;
        // Taking the pager's current page puts the pill in the right place before any scroll
        // callback arrives.
        this.position = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        // Width depends on the page count, so the view is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the page at the left of the visible area, with an offset from 0 to 1
        // toward the next page.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            listener.onPageScrolled(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int count() {
        // No pager or no adapter counts as zero pages, and onDraw then draws nothing.
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Gives one 14 dp slot per page plus one more, with room for at least one page: 3 pages
        // give 56 dp wide by 12 dp high.
        int width = (int) ((Math.max(1, count()) * 14 + 14) * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        // The dot radius is at most 3 dp and never more than half the height; dots sit 4 radii
        // apart, centred across the width.
        float r = Math.min(getHeight() / 2f, getResources().getDisplayMetrics().density * 3);
        float gap = r * 4, cy = getHeight() / 2f;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        paint.setColor(Color.argb(110, 255, 255, 255));
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + gap * i, cy, r, paint);
        }
        // The pill spans the current dot and, while dragging, grows then shrinks toward the next.
        float from = start + gap * (position + Math.max(0f, offset * 2 - 1));
        // The right end reaches the next dot by offset 0.5, and the left end follows from there.
        // Offset 0.25 spans position to position + 0.5, offset 0.5 spans both dots, and offset
        // 0.75 spans position + 0.5 to the next dot.
        float to = start + gap * (position + Math.min(1f, offset * 2));
        // The pill extends 1.6 radii past each end, and its corner radius r equals half its
        // height, so its ends are round.
        pill.set(from - r * 1.6f, cy - r, to + r * 1.6f, cy + r);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(pill, r, r, paint);
    }
}
