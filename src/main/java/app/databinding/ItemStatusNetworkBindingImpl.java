/*
 * Concrete binding for the network status row. mapBindings fills a 5-slot array with the root
 * RelativeLayout at 0 and the four mapped views at 1 to 4, and the private constructor casts them
 * into the base fields. With no expressions and a local field count of 0, all binding work comes
 * down to the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.AdsResIds;

public class ItemStatusNetworkBindingImpl extends ItemStatusNetworkBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 holds the view whose id is error, and it becomes statusLayout; textResult is 2,
        // retry 3 and progress_bar 4, matching the bindings[] indices in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AdsResIds.error, 1);
        sViewsWithIds.put(AdsResIds.textResult, 2);
        sViewsWithIds.put(AdsResIds.retry, 3);
        sViewsWithIds.put(AdsResIds.progress_bar, 4);
    }
    private final RelativeLayout root;

    public ItemStatusNetworkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStatusNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit and requests a rebind; executeBindings later resets the flags
        // to 0.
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
