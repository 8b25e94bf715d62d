/*
 * Concrete binding for the exit dialog. mapBindings walks the root view into a 4-slot array, with
 * the root at index 0 and the views listed in sViewsWithIds at 1 to 3, and the private constructor
 * casts those slots into the fields of ExitDialogBinding. The layout has no binding expressions,
 * so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.AdsResIds;

public class ExitDialogBindingImpl extends ExitDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot: viewAds 1, cancel 2, exit 3. The constructor reads
        // bindings[2], [3] and [1] for cancel, exit and viewAds, so these numbers must stay in
        // step with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AdsResIds.viewAds, 1);
        sViewsWithIds.put(AdsResIds.cancel, 2);
        sViewsWithIds.put(AdsResIds.exit, 3);
    }
    private final FrameLayout root;

    public ExitDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExitDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.root = (FrameLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then tags the root with this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 and calls requestRebind(). hasPendingBindings() then returns true until executeBindings() clears the
     * flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, until the constructor's invalidateAll() sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
