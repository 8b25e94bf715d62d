/*
 * Maps only the root RelativeLayout, because sViewsWithIds stays empty and mapBindings gets a
 * one-slot array with the root at index 0. The binding exposes no views. invalidateAll requests a
 * rebind, but executeBindings is empty and hasPendingBindings always returns false, so the rebind
 * changes nothing.
 */
package com.zenvatro.maxlockapp.databinding;

// Binding for layout dialog_lock_screen_new: finds the views its host uses, in the form of the other bindings here.
public class DialogLockScreenNewBinding extends androidx.databinding.ViewDataBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
    }

    private final android.widget.RelativeLayout rootLayout;

    public DialogLockScreenNewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private DialogLockScreenNewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
