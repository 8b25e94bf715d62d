/*
 * Binds a layout with a RelativeLayout root and nothing else, extending ViewDataBinding directly.
 * mapBindings fills one slot with the root. The private constructor keeps it, clears its layout
 * tag and records this binding on the root.
 */
package app.drawables.databinding;

// Binding for layout item_more_clean: finds the views its host uses, in the form of the other bindings here.
public class ItemMoreCleanBindingImpl extends androidx.databinding.ViewDataBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
    }

    private final android.widget.RelativeLayout rootLayout;

    public ItemMoreCleanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemMoreCleanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests a rebind, as every binding here does after setup; executeBindings is empty, so
        // the pass changes no view.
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
