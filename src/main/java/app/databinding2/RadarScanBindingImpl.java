/*
 * Binds the radar-scan screen into RadarScanBinding: three ImageSquare views, three TextViews, a
 * GridView, a LinearLayout and an ImageView. mapBindings collects the views into a 10-slot array
 * with the root at slot 0. The private constructor passes slots to the superclass in its parameter
 * order and keeps the root in rootLayout. The three binding methods share only dirtyFlags, guarded
 * by the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;

public class RadarScanBindingImpl extends RadarScanBinding  {

    private static final ViewDataBinding.IncludedLayouts includeMap = null;
    // view id -> index of that view in the bindings array
    private static final SparseIntArray idViewMap = new SparseIntArray();
    static {
        idViewMap.put(ViewIds.img1, 1);
        idViewMap.put(ViewIds.img2, 2);
        idViewMap.put(ViewIds.tvHourLeft1, 3);
        idViewMap.put(ViewIds.tvMinuteLeft1, 4);
        idViewMap.put(ViewIds.img3, 5);
        idViewMap.put(ViewIds.gridView, 6);
        idViewMap.put(ViewIds.tvScanning, 7);
        idViewMap.put(ViewIds.main, 8);
        idViewMap.put(ViewIds.back, 9);
    }
    private final RelativeLayout rootLayout;

        public RadarScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: indices 1 to 9 from idViewMap plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includeMap, idViewMap));
        }
    private RadarScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor: slot 9 (back) first, then 6
        // (gridView), then 1, 2 and 5 for the images, 8 (main), and 3, 4 and 7 for the TextViews.
        super(bindingComponent, root, 0
            ,(android.widget.ImageView) bindings[9]
            ,(android.widget.GridView) bindings[6]
            ,(pribeno.solution.com.superspeed.widget.ImageSquare) bindings[1]
            ,(pribeno.solution.com.superspeed.widget.ImageSquare) bindings[2]
            ,(pribeno.solution.com.superspeed.widget.ImageSquare) bindings[5]
            ,(android.widget.LinearLayout) bindings[8]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.TextView) bindings[4]
            ,(android.widget.TextView) bindings[7]
            );

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
            this.rootLayout.setTag(null);
        setRootTag(root);
            invalidateAll();
    }
        /**
         * -1 counts as pending until invalidateAll, at the end of the constructor, sets 1.
         * executeBindings clears it to 0, and nothing else writes it.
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
        // requestRebind asks ViewDataBinding to schedule executeBindings. It runs after the lock
        // is released, with the flag already set to 1.
        requestRebind();
        }
}
