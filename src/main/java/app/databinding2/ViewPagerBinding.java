/*
 * Builds the view binding for a pager layout: a RelativeLayout root in slot 0, a CustomViewPager
 * in slot 1 and an ExtensiblePageIndicator in slot 2, mapped by id into a three-element array. The
 * private constructor passes the indicator and pager to the base class, keeps the root, clears its
 * tag, registers the binding and invalidates it. The three overrides then share mDirtyFlags under
 * the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.widget.CustomViewPager;
import pribeno.solution.com.superspeed.widget.extensiblepageindicator.ExtensiblePageIndicator;

public class ViewPagerBinding extends ViewPagerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two ids plus the root slot make the 3 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.viewPager, 1);
        sViewsWithIds.put(ViewIds.indicator, 2);
    }

    /**
     * -1 marks every bit dirty until executeBindings() resets it to 0.
     */
    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout mRootLayout;

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the indicator before the pager, the reverse of slot order, so slot
        // 2 goes first.
        super(bindingComponent, root, 0,(ExtensiblePageIndicator) bindings[2],
                (CustomViewPager) bindings[1]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0. Any nonzero value makes hasPendingBindings() return true.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
