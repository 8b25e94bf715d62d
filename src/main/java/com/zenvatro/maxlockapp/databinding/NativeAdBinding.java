/*
 * Binds a layout that wraps a single AdsNativeView in a RelativeLayout root. The ID table places
 * R.id.ads in slot 1, mapBindings fills a two-slot array, and the constructor passes slot 1 to
 * NativeAdBaseBinding. With no bound variables, the dirty flag only tracks whether a rebind is
 * pending.
 */
package com.zenvatro.maxlockapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.ads.AdsNativeView;

public class NativeAdBinding extends NativeAdBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * One ID plus the root slot gives the array size 2 used below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ads, 1);
    }
    private final RelativeLayout rootLayout;

    public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A null slot 1, when the layout has no R.id.ads view, is passed through and stored as
        // null.
        super(bindingComponent, root, 0
            , (AdsNativeView) bindings[1]
            );
        // The root must be a RelativeLayout, or the cast throws; its mapping tag is cleared before
        // the binding is attached to it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks the whole binding for rebinding; requestRebind schedules the pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag, since nothing is bound.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
