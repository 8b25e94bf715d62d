/*
 * Concrete binding for a RelativeLayout root holding a toolbar, lock icon, tip text,
 * LockPatternView, reset button and banner. mapBindings fills an eight-slot array: the root plus
 * seven ID-matched views. The constructor hands those slots to GestureLockBaseBinding. Since no
 * variables are bound, dirtyFlags only records whether a rebind is pending.
 */
package com.zenvatro.maxlockapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.ToolbarApp;

public class GestureLockBinding extends GestureLockBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Seven IDs take slots 1 to 7 and slot 0 is the root, giving the size 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.lock_icon, 3);
        sViewsWithIds.put(R.id.lock_tip, 4);
        sViewsWithIds.put(R.id.lock_pattern_view, 5);
        sViewsWithIds.put(R.id.btn_reset, 6);
        sViewsWithIds.put(R.id.banner, 7);
    }
    private final RelativeLayout rootLayout;

    public GestureLockBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GestureLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in base-constructor order: banner (7) first, btn_reset (6) as resetButton,
        // toolbar (1) and top layout (2) last. Each cast must match the layout's actual view
        // class.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (LockPatternView) bindings[5]
            , (TextView) bindings[4]
            , (ToolbarApp) bindings[1]
            , (RelativeLayout) bindings[2]
            );
        // The root must be a RelativeLayout. Its mapping tag is cleared before the root is tagged
        // with this binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single full-rebind bit, then requests that the library schedule
                // executeBindings.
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
        // Only the pending flag is reset; there is no expression to evaluate.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
