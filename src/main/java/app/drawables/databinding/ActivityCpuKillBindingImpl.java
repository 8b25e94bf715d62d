/*
 * Resolves eleven views of its layout and hands ten of them to CpuKillBinding's fields.
 * mapBindings walks the inflated tree once: it puts the root at index 0 and each view whose id is
 * in sViewsWithIds at the index mapped to that id. The private constructor casts those slots, in
 * index order, into the superclass constructor, then keeps the root for itself.
 */
package app.drawables.databinding;

// Binding for layout activity_cpu_kill: finds the views its host uses, in the form of the other bindings here.
public class ActivityCpuKillBindingImpl extends app.databinding2.CpuKillBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 10 must follow the order of CpuKillBinding's constructor parameters,
        // because the private constructor passes bindings[1] through bindings[10] in exactly that
        // order.
        sViewsWithIds.put(app.drawables.ViewIds.adsOne, 1);
        sViewsWithIds.put(app.drawables.ViewIds.adsTwo, 2);
        sViewsWithIds.put(app.drawables.ViewIds.back, 3);
        sViewsWithIds.put(app.drawables.ViewIds.recyclerView, 4);
        sViewsWithIds.put(app.drawables.ViewIds.resultContent, 5);
        sViewsWithIds.put(app.drawables.ViewIds.scanLayout, 6);
        sViewsWithIds.put(app.drawables.ViewIds.setting, 7);
        sViewsWithIds.put(app.drawables.ViewIds.snowView, 8);
        sViewsWithIds.put(app.drawables.ViewIds.speedView, 9);
        sViewsWithIds.put(app.drawables.ViewIds.timerLayout, 10);
    }

    private final android.widget.RelativeLayout rootLayout;

    public ActivityCpuKillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 11 slots: index 0 holds the root and indices 1 to 10 the mapped ids. An id missing from
        // the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityCpuKillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (pribeno.solution.com.superspeed.ads.AdsNativeView) bindings[1],
                (pribeno.solution.com.superspeed.ads.AdsNativeView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.ImageView) bindings[7],
                (pribeno.solution.com.superspeed.widget.snowingview.SnowingView) bindings[8],
                (pribeno.solution.com.superspeed.widget.speed.ItemSpeed) bindings[9],
                (android.widget.RelativeLayout) bindings[10]);
        // The root must be a RelativeLayout or this cast throws. It is read only after super,
        // because Java allows no statement before the super call.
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
