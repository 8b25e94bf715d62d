/*
 * Tells data binding which generated binding belongs to a layout id. The static table maps the one
 * known layout resource to a local code. getDataBinder builds that binding only after checking the
 * view's tag. Layouts not in the table, and every multi-view request, get null so other mappers
 * can answer.
 */
package lib.common.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.AdsResLayouts;
import app.databinding.ItemStatusNetworkBindingImpl;

/**
 * Maps the shared library's layouts to their bindings: the network status row that
 * SwipeRecyclerBindingImpl includes.
 */
public class CommonDataBinderMapper extends DataBinderMapper {

    private static final int LAYOUT_ITEMSTATUSNETWORK = 1;

    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(AdsResLayouts.item_status_network, LAYOUT_ITEMSTATUSNETWORK);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id it lacks, and 0 never equals 1, so every other
        // layout falls through to null.
        if (layoutIds.get(layoutId) == LAYOUT_ITEMSTATUSNETWORK) {
            // A root view whose tag differs was not inflated from this layout's generated form, so
            // it throws rather than binding the wrong views.
            if (!"layout/item_status_network_0".equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for item_status_network is invalid. Received: " + view.getTag());
            }
            return new ItemStatusNetworkBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
