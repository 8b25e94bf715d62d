/*
 * Binds a layout whose CardView root holds a single AppCompatTextView, btn_permission. mapBindings
 * fills a two-slot array: the card in slot 0 and the text view in slot 1. The text view is handed
 * to PermissionTextBaseBinding as permissionButton. Since no variables are bound, the dirty flag
 * only tracks whether a rebind is pending.
 */
package com.zenvatro.maxlockapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applock.smartlock.protector.lock.R;

public class PermissionCardBinding extends PermissionTextBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // btn_permission takes slot 1; slot 0 is the root, hence the size 2 passed to mapBindings.
        sViewsWithIds.put(R.id.btn_permission, 1);
    }
    private final CardView permissionCard;

    public PermissionCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PermissionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        // The root must be a CardView, or the cast throws. It is kept in a private field, and its
        // mapping tag is cleared before the root is tagged with this binding.
        this.permissionCard = (CardView) bindings[0];
        this.permissionCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit marks a full rebind as pending; requestRebind schedules it.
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
        // Clearing the flag is all the binding pass does, because no expressions are bound.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
