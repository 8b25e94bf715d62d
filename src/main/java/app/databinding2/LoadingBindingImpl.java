/*
 * Binds the loading screen's two views, an ImageView and an AVLoadingIndicatorView, into
 * LoadingLayoutBinding. mapBindings fills a 3-slot array with the root in slot 0, the image in
 * slot 1 and the indicator in slot 2. The private constructor casts slots 1 and 2 into the
 * superclass and keeps the root in rootLayout. dirtyFlags under the instance lock is the only
 * state the three binding methods share, and a rebind just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;

public class LoadingBindingImpl extends LoadingLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includeMap = null;
    // view id -> index of that view in the bindings array
    private static final SparseIntArray idViewMap = new SparseIntArray();

    static {
        idViewMap.put(ViewIds.image, 1);
        idViewMap.put(ViewIds.view, 2);
    }

    private final RelativeLayout rootLayout;

    public LoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent
            , View root) {
        // 3 is the largest index, 2, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includeMap
                , idViewMap));
    }

    private LoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[2]);

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 at first and then 1 after invalidateAll, so hasPendingBindings stays true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
