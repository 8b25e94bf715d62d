/*
 * Builds the view binding for a permission-guide layout. Its LinearLayout root takes slot 0, and
 * ten id-bearing views, including a SwitchButton, an ImageSquare and three TextViewApp labels,
 * take slots 1–10. The public constructor maps the view tree into an 11-element array. The private
 * one casts each slot into a base field in that class's parameter order, then clears the root tag,
 * registers the binding and invalidates it. mDirtyFlags is the only mutable state, shared by the
 * three overrides.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.widget.ImageSquare;
import pribeno.solution.com.superspeed.widget.SwitchButton;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public class PermissionGuideBinding extends PermissionGuideBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten entries plus the root slot give the 11 passed to mapBindings. A new entry at slot 11
        // would not fit unless that count is raised to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.main, 1);
        sViewsWithIds.put(ViewIds.back, 2);
        sViewsWithIds.put(ViewIds.textHeader, 3);
        sViewsWithIds.put(ViewIds.ivDesInfo, 4);
        sViewsWithIds.put(ViewIds.rlDes, 5);
        sViewsWithIds.put(ViewIds.permission_switch, 6);
        sViewsWithIds.put(ViewIds.handImage, 7);
        sViewsWithIds.put(ViewIds.tvDesInfo, 8);
        sViewsWithIds.put(ViewIds.ivContinue, 9);
        sViewsWithIds.put(ViewIds.tvContinue, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout mRootLayout;

    public PermissionGuideBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PermissionGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is not slot order: slot 2 (ViewIds.back) comes first, then slots 7, 9, 4,
        // 1, 6, 5, 3, 10 and 8. Slots 3, 10 and 8 are all TextViewApp, so only their positions,
        // not the compiler, keep them apart.
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (ImageView) bindings[7], (ImageSquare) bindings[9],
                (ImageView) bindings[4], (LinearLayout) bindings[1],
                (SwitchButton) bindings[6], (RelativeLayout) bindings[5],
                (TextViewApp) bindings[3], (TextViewApp) bindings[10],
                (TextViewApp) bindings[8]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags change; no view value is written.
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

    /**
     * Marks bit 0 dirty under the lock, then calls requestRebind() outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
