/*
 * Binds a drawer layout whose LinearLayout root includes a nav_header layout and holds a menu
 * RecyclerView. mapBindings fills three slots: the root in 0, the included header binding in 1 and
 * menu_list in 2. Invalidation, pending checks and execution each also act on the header binding,
 * so the pair behaves as one unit.
 */
package com.zenvatro.maxlockapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.applock.smartlock.protector.lock.R;

public class NavigationDrawerBinding extends NavigationDrawerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // IncludedLayouts sized 3 for all slots. The entry for slot 0, the root, says its child
        // tagged nav_header is inflated as R.layout.nav_header, and its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"nav_header"},
            new int[] {1},
            new int[] {R.layout.nav_header});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_list, 2);
    }

    public NavigationDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavigationDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 here, not 0 as in the other bindings. The root itself is
        // passed as containerLayout, so no separate root field is kept.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (NavHeaderBinding) bindings[1]
            );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit used is 0x2 rather than 0x1. Invalidation also cascades to the header
                // binding before the rebind is requested.
                dirtyFlags = 0x2L;
        }
        navHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding, even when its
        // own flags are 0.
        if (navHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The header's bindings are executed as part of this pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(navHeader);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
