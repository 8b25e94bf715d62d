/*
 * Registers two child ids, so mapBindings fills a three-slot array: the root CardView at 0,
 * btn_cancel at 1 and btn_permission at 2. The constructor casts these into the two public button
 * fields. Rebinding does nothing, because executeBindings is empty.
 */
package com.zenvatro.maxlockapp.databinding;

// Binding for layout dialog_permission: finds the views its host uses, in the form of the other bindings here.
public class DialogPermissionBinding extends androidx.databinding.ViewDataBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The value is the slot index in the bindings array; a new view needs a new index and a
        // larger count in the mapBindings call.
        sViewsWithIds.put(com.applock.smartlock.protector.lock.R.id.btn_cancel, 1);
        sViewsWithIds.put(com.applock.smartlock.protector.lock.R.id.btn_permission, 2);
    }

    public final androidx.appcompat.widget.AppCompatTextView btnCancel;
    public final androidx.appcompat.widget.AppCompatTextView btnPermission;
    private final androidx.cardview.widget.CardView rootLayout;

    public DialogPermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogPermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnCancel = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.btnPermission = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        // This cast throws ClassCastException if the layout's root is not a CardView.
        this.rootLayout = (androidx.cardview.widget.CardView) bindings[0];
        this.rootLayout.setTag(null);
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
