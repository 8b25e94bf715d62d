/*
 * Binds the loading layout by filling a three-slot array. Slot 0 is the root RelativeLayout, found
 * by its tag, and slots 1 and 2 are the image and text located through sViewsWithIds. All three go
 * to LoadingBaseBinding, so the root doubles as containerLayout. The binding then tags the root
 * with itself and schedules a rebind, which updates only the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.drawables.ViewIds;

public class LoadingBinding extends LoadingBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.image_loading, 1);
        sViewsWithIds.put(ViewIds.text_lodaing, 2);
    }

    private long mDirtyFlags = -1L;

    public LoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    private LoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );

        // mapBindings has already read the root's layout tag, so it is cleared here; setRootTag
        // below then stores the binding itself on the root.
        this.containerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
