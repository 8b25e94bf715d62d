/*
 * Lets a screen switch off touch paging on a pager while programmatic page changes still work. The
 * flag is read on every touch event, so changing it takes effect from the next event.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off. setCurrentItem still moves it when paging is
 * off; only touch paging is blocked. isEnabled() is the plain View state, not the paging flag.
 */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off, && skips the ViewPager's handling entirely and returns false, so the
        // gesture is never intercepted from the children.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here leaves the touch unconsumed, so it goes back to the parent.
        return pagingEnabled && super.onTouchEvent(event);
    }
}
