/*
 * Data-binding class for the navigation drawer header: it maps the inflated header once and
 * exposes the whole header view and its image. It has no variables, so rebinding does nothing.
 */
package com.zenvatro.maxlockapp.databinding;

// Binding for layout nav_header: finds the views its host uses, in the form of the other bindings here.
public class NavHeaderBinding extends androidx.databinding.ViewDataBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives header_image slot 1 of the bindings array; slot 0 is the root, which is why
        // mapBindings below asks for 2 slots.
        sViewsWithIds.put(com.applock.smartlock.protector.lock.R.id.header_image, 1);
    }

    public final android.view.View headerView;
    public final android.widget.ImageView headerImage;
    private final android.widget.RelativeLayout rootLayout;

    public NavHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private NavHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // headerView is the root passed in, not a mapped slot.
        this.headerView = root;
        this.headerImage = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
