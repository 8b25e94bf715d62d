/*
 * Binds a dialog layout whose root is a FrameLayout, finding its three id-bearing views once at
 * construction and handing them to the base class; no variables or expressions are bound. The
 * public constructor fills a four-slot array from the inflated tree. The private constructor casts
 * the slots and tags the root, then calls invalidateAll, which schedules executeBindings;
 * executeBindings only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.drawables.ViewIds;

public class AdsDialogBinding extends ButtonBarBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are positions in the array that mapBindings fills. Slot 0 is left for the
        // root frame, which is found by its tag.
        sViewsWithIds.put(ViewIds.viewAds, 1);
        sViewsWithIds.put(ViewIds.cancel, 2);
        sViewsWithIds.put(ViewIds.exit, 3);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1L;

    public AdsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private AdsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[2]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
        );

        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
