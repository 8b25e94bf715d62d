/*
 * Follows the same pattern with a LinearLayout root: R.id.icon lands in slot 1 and becomes
 * iconImage, R.id.title lands in slot 2 and becomes titleText, and slot 0 holds the root. The
 * binding only exposes views: invalidateAll requests a rebind, executeBindings does nothing and
 * hasPendingBindings always returns false.
 */
package com.zenvatro.maxlockapp.databinding;

// Binding for layout item_menu_drawer: finds the views its host uses, in the form of the other bindings here.
public class ItemMenuDrawerBinding extends androidx.databinding.ViewDataBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.applock.smartlock.protector.lock.R.id.icon, 1);
        sViewsWithIds.put(com.applock.smartlock.protector.lock.R.id.title, 2);
    }

    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;
    private final android.widget.LinearLayout rootLayout;

    public ItemMenuDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 3 is the slot count, the root plus the two registered ids; it must be larger than the
        // largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemMenuDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
