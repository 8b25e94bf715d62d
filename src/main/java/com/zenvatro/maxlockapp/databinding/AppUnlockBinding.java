/*
 * Binds the views of a layout built around a LockPatternView to typed fields. The static table
 * maps each view ID to a slot, and mapBindings fills a nine-slot array from the root view. The
 * private constructor then casts those slots into the AppUnlockLayoutBaseBinding constructor. No
 * variables are bound, so the dirty flag only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.zenvatro.maxlockapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.widget.LockPatternView;

public class AppUnlockBinding extends AppUnlockLayoutBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ID to slot index. Slot 0 is kept for the root, so the eight IDs take slots 1 to 8
     * and the array size passed to mapBindings is 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unlock_layout, 1);
        sViewsWithIds.put(R.id.app_logo, 2);
        sViewsWithIds.put(R.id.app_label, 3);
        sViewsWithIds.put(R.id.unlock_lock_view, 4);
        sViewsWithIds.put(R.id.unlock_icon, 5);
        sViewsWithIds.put(R.id.unlock_text, 6);
        sViewsWithIds.put(R.id.unlock_fail_tip, 7);
        sViewsWithIds.put(R.id.banner, 8);
    }
    private final LinearLayout rootLayout;

    public AppUnlockBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the base constructor's parameter order rather than slot order, e.g.
     * app_label (slot 3) comes first. Each cast must match the view's real class in the layout, or
     * construction throws ClassCastException.
     */
    private AppUnlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (RelativeLayout) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (LockPatternView) bindings[4]
            , (AppCompatTextView) bindings[6]
            );
        // Slot 0 is the root and must be a LinearLayout. Its tag is cleared once mapping has used
        // it, and the root is then tagged with this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit, covering the whole binding; requestRebind then asks
                // the library to schedule executeBindings.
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
        synchronized(this) {
            // With nothing bound, running the bindings only resets the flags to 0, so
            // hasPendingBindings reports false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
