/*
 * Finds one AdsNativeView by id and passes it to FragmentAdsNativeBinding, keeping the
 * RelativeLayout root privately. mapBindings fills two slots: the root at 0 and the view with id
 * adsView at 1.
 */
package app.drawables.databinding;

// Binding for layout fragment_ads_native: finds the views its host uses, in the form of the other bindings here.
public class FragmentAdsNativeBindingImpl extends app.databinding2.FragmentAdsNativeBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.drawables.ViewIds.adsView, 1);
    }

    private final android.widget.RelativeLayout rootLayout;

    public FragmentAdsNativeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentAdsNativeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 1 is null if the layout has no adsView id, and the superclass field then holds
        // null.
        super(bindingComponent, root, 0,
                (pribeno.solution.com.superspeed.ads.AdsNativeView) bindings[1]);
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

    /**
     * Empty: with no variables, there is nothing to push into the views when a rebind runs.
     */
    @Override
    protected void executeBindings() {
    }
}
