/*
 * Builds the view binding for an exit-dialog layout. The FrameLayout root sits in slot 0, and the
 * ad container, cancel and exit views fill slots 1–3 of the four-element array mapBindings builds
 * from the id table. The private constructor casts those slots into the base fields, clears the
 * root tag, attaches the binding to the root and invalidates it. The other methods share
 * mDirtyFlags under the instance lock, and executeBindings only resets it to 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public class ExitDialogBinding extends ExitDialogBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three ids map to slots 1–3, so with the root slot the array needs 4 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.viewAds, 1);
        sViewsWithIds.put(ViewIds.cancel, 2);
        sViewsWithIds.put(ViewIds.exit, 3);
    }

    /**
     * -1 marks all bits dirty until executeBindings() clears them.
     */
    private long mDirtyFlags = -1L;

    // views
    private final FrameLayout mRootLayout;

    public ExitDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExitDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (ViewIds.cancel) and slot 3 (ViewIds.exit) are both TextViewApp, so exchanging
        // them would compile and quietly reverse the two buttons.
        super(bindingComponent, root, 0, (TextViewApp) bindings[2],
                (TextViewApp) bindings[3], (RelativeLayout) bindings[1]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
