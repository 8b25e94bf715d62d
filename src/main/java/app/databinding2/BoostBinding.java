/*
 * Binds a screen whose root is a LinearLayout. It collects nine views by id, plus the root, into a
 * ten-slot array and passes the nine to the base class by position. No variables or observable
 * fields are bound (the local field count is 0), so a rebind only resets the dirty flag.
 * Construction ends with invalidateAll, which marks the binding dirty and asks the library to
 * schedule executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.drawables.ViewIds;

public class BoostBinding extends FragmentHomeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.boost_ll, 1);
        sViewsWithIds.put(ViewIds.top, 2);
        sViewsWithIds.put(ViewIds.fl_container, 3);
        sViewsWithIds.put(ViewIds.menu, 4);
        sViewsWithIds.put(ViewIds.battery, 5);
        sViewsWithIds.put(ViewIds.phoneBoost, 6);
        sViewsWithIds.put(ViewIds.antivirus, 7);
        sViewsWithIds.put(ViewIds.junkFiles, 8);
        sViewsWithIds.put(ViewIds.ll_ad, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public BoostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is one more than the highest slot used (9, for ll_ad), so slots 0 to 9 all
        // exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private BoostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Views are passed by position, not by name, so this order must match the base
        // constructor's parameter list. For example, the first argument is slot 7, the view with
        // id antivirus. Swapping two TextViewApp slots would still compile but would bind the
        // wrong views.
        super(bindingComponent, root, 0
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[7]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[4]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
        );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
