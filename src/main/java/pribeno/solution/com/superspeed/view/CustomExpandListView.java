/*
 * Inside a scroll view the list gets an unspecified height. onMeasure turns that into a huge
 * AT_MOST bound, so every row is measured and the whole list shows. After each draw, updateHeader
 * decides whether the top group's header should dock and where. The listener fills dockingHeader
 * for that group, which is then drawn over the rows. dispatchTouchEvent routes a gesture that
 * starts on the drawn header to the header's clickable views, and other gestures to the list.
 * layoutChildren resets headerGroup so the header is refilled after data or expansion changes.
 */
package pribeno.solution.com.superspeed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.listener.ViewToggleListener;

/**
 * An ExpandableListView that, inside a scroll view (unspecified height), measures all its rows so
 * the whole list shows. When it scrolls by itself, the header of the group at the top docks there:
 * the listener fills the docked header for that group, and taps on it go to its clickable views.
 */
public class CustomExpandListView extends ExpandableListView {

    /**
     * Not a child of the list: it is measured, laid out and drawn by hand in dispatchDraw.
     */
    private View dockingHeader;
    private ViewToggleListener headerListener;
    private boolean headerShown;
    /**
     * -1 means the header holds no group's content yet and must be refilled on the next draw.
     */
    private int headerGroup = -1;
    /**
     * The vertical offset for drawing and hit-testing the header. It is 0, or negative while the
     * next group's row pushes the header up.
     */
    private int headerTop;
    /**
     * True from an ACTION_DOWN on the shown header until the gesture's UP or CANCEL.
     */
    private boolean headerGesture;
    /**
     * The clickable view hit at ACTION_DOWN. A click fires only if UP lands on the same view.
     */
    private View touchTarget;

    public CustomExpandListView(Context context) {
        super(context);
    }

    public CustomExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDockingHeader(View header, ViewToggleListener listener) {
        this.dockingHeader = header;
        this.headerListener = listener;
        // Forces the new header to be filled for the current group on the next draw.
        this.headerGroup = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
            // bits carry the mode. With AT_MOST, ListView measures and sums every row instead of
            // sizing to a single row.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The data or the expansion may have changed: refill the docked header on the next draw.
        headerGroup = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the rows so it paints over them.
        super.dispatchDraw(canvas);
        updateHeader();
        if (headerShown) {
            canvas.save();
            canvas.translate(0, headerTop);
            dockingHeader.draw(canvas);
            canvas.restore();
        }
    }

    private void updateHeader() {
        // The header stays hidden unless every check below passes.
        headerShown = false;
        View first = getChildAt(0);
        if (dockingHeader == null || headerListener == null || first == null) {
            return;
        }
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        // The group's own row is at the top and not scrolled up at all, so the real row shows and
        // no docked copy is needed.
        boolean groupRowFullyShown = getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && first.getTop() >= 0;
        // There is also no header for a collapsed group, or when the first row maps to no group.
        if (group < 0 || !isGroupExpanded(group) || groupRowFullyShown) {
            return;
        }
        if (group != headerGroup) {
            headerGroup = group;
            // The header is refilled only when the top group changes or after headerGroup was
            // reset, not on every frame.
            headerListener.onItemToggled(dockingHeader, group, isGroupExpanded(group));
            // The header is measured at the list's width with free height, then laid out at 0,0;
            // drawing moves it down by headerTop.
            dockingHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            dockingHeader.layout(0, 0, getWidth(), dockingHeader.getMeasuredHeight());
        }
        // The next group's row pushes the docked header up as it arrives.
        headerTop = 0;
        View second = getChildAt(1);
        long nextPacked = getExpandableListPosition(getFirstVisiblePosition() + 1);
        if (second != null && getPackedPositionType(nextPacked) == PACKED_POSITION_TYPE_GROUP) {
            // For example, with a 60 px header and the next group's row at top 40, headerTop =
            // min(0, 40 - 60) = -20, so the header is drawn 20 px higher. Once that row's top is
            // 60 or more, the offset stays 0.
            headerTop = Math.min(0, second.getTop() - dockingHeader.getHeight());
        }
        headerShown = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A gesture that starts on the docked header stays with the header to its end.
            headerGesture = headerShown && ev.getY() < headerTop + dockingHeader.getHeight();
            // The point is converted to header-local coordinates by subtracting headerTop.
            touchTarget = headerGesture ? findClickable(dockingHeader, ev.getX(), ev.getY() - headerTop) : null;
        }
        if (!headerGesture) {
            // Gestures that did not start on the header go to the list as usual.
            return super.dispatchTouchEvent(ev);
        }
        // A click fires only when the finger lifts over the same clickable view it went down on,
        // and the header is still shown.
        if (action == MotionEvent.ACTION_UP && touchTarget != null && headerShown
                && findClickable(dockingHeader, ev.getX(), ev.getY() - headerTop) == touchTarget) {
            touchTarget.performClick();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            headerGesture = false;
            touchTarget = null;
        }
        // Header gestures are consumed whole, so the rows under the header receive none of their
        // events.
        return true;
    }

    /** The deepest clickable view under x, y (in view's own coordinates), or null. */
    private static View findClickable(View view, float x, float y) {
        // A point outside the view's bounds, or a view that is not visible, gives no hit.
        if (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight() || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last to first, so the one drawn on top is checked first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Child coordinates are the parent's minus the child's left and top.
                View hit = findClickable(child, x - child.getLeft(), y - child.getTop());
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A clickable descendant wins over its clickable parent. When none is hit, the view itself
        // counts if it is clickable.
        return view.isClickable() ? view : null;
    }
}
