package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.AdsResIds;
import app.AdsResLayouts;

/**
 * The slot indices used in the casts below must match the tables built here.
 */
public class SwipeRecyclerBindingImpl extends SwipeRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the included status row, 2 the refresh layout and 3 the
        // list. The count 4 passed to mapBindings must be the same.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly under slot 0, the root, and its binding is stored at index 1.
        sIncludes.setIncludes(0, new String[] {"item_status_network"}, new int[] {1}, new int[] {AdsResLayouts.item_status_network});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AdsResIds.swipeRefreshLayout, 2);
        sViewsWithIds.put(AdsResIds.recyclerViewBase, 3);
    }
    private final RelativeLayout root;

    public SwipeRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SwipeRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, so there is one dirty bit (0x1) beyond the 0x2 that invalidateAll() sets.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (app.databinding.ItemStatusNetworkBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks this binding dirty and invalidates the included row too, before calling requestRebind(), so hasPendingBindings()
     * reports pending work for both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        itemStatusNetwork.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this binding's flags are non-zero or if the included row reports
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemStatusNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared under the same lock as invalidateAll() and hasPendingBindings(). The included row's bindings are then
     * run, since nothing else is bound here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.itemStatusNetwork);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces this with 0x2 at once.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
