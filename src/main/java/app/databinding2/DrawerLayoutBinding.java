/*
 * Binds a layout rooted at a DrawerLayout, mapping three child views by id into a four-slot array
 * whose slot 0 is the drawer itself. It keeps no root field of its own. The root goes to the base
 * constructor, and its tag is cleared through the inherited drawerLayout field. There are no
 * expressions to evaluate, so executeBindings only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import app.drawables.ViewIds;

public class DrawerLayoutBinding extends DrawerBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.flContent, 1);
        sViewsWithIds.put(ViewIds.top, 2);
        sViewsWithIds.put(ViewIds.menuIcon, 3);
    }

    private long mDirtyFlags = -1L;

    public DrawerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    private DrawerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The cast order DrawerLayout, FrameLayout, ImageView, LinearLayout takes slots 0, 1, 3,
        // 2, so menuIcon (slot 3) is passed before top (slot 2).
        super(bindingComponent, root, 0
                , (DrawerLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
        );

        this.drawerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
