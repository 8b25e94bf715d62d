/*
 * Binds the memory-info layout, three ItemSpeed rows and three plain views, into
 * MemoryInfoLayoutBinding. mapBindings gathers a 7-slot array with the root at slot 0. The private
 * constructor casts the slots into the superclass parameter order and keeps the root in
 * rootLayout. dirtyFlags, guarded by the instance lock, is shared by invalidateAll,
 * hasPendingBindings and executeBindings; nothing is bound, so a rebind only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;

public class MemoryInfoBindingImpl extends MemoryInfoLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includeMap = null;
    // view id -> index of that view in the bindings array
    private static final SparseIntArray idViewMap = new SparseIntArray();

    static {
        idViewMap.put(ViewIds.view, 1);
        idViewMap.put(ViewIds.view1, 2);
        idViewMap.put(ViewIds.isRam, 3);
        idViewMap.put(ViewIds.viewRam, 4);
        idViewMap.put(ViewIds.isRom, 5);
        idViewMap.put(ViewIds.isMemory, 6);
    }

    private final RelativeLayout rootLayout;

    public MemoryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent
            , View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includeMap
                , idViewMap));
    }

    private MemoryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Order follows the superclass, not slot numbers: isMemory is slot 6, isRam 3 and isRom 5,
        // then view 1, view1 2 and viewRam 4. The ItemSpeed arguments share a type, as do the View
        // ones, so swapping two indices compiles silently.
        super(bindingComponent, root, 0
                , (pribeno.solution.com.superspeed.widget.speed.ItemSpeed) bindings[6]
                , (pribeno.solution.com.superspeed.widget.speed.ItemSpeed) bindings[3]
                , (pribeno.solution.com.superspeed.widget.speed.ItemSpeed) bindings[5]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[4]);

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
