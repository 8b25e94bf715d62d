/*
 * Binding for a layout with an icon and a menu list. mapBindings places the root in slot 0 and the
 * two id-mapped views in slots 1 and 2. The private constructor hands those slots to
 * IconListBinding. No variables are bound, so the dirty flag is the only binding state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawables.ViewIds;

public class IconListBindingImpl extends IconListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1L;
    /**
     * Kept here because IconListBinding has no root field. It is used only to clear the root's
     * binding tag.
     */
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(ViewIds.icon, 1);
        sViewsWithIds.put(ViewIds.listMenu, 2);
    }

    public IconListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array length 3: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private IconListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0,
                (ImageView) objects[1],
                (RecyclerView) objects[2]);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 flag with 1 and requests the first rebind.
        invalidateAll();
    }
}
