/*
 * Tracks the RecyclerView it is attached to and the decoration it should carry. A decoration set
 * before attachment is added on attach and removed on detach. When the adapter is attached,
 * addDecoration swaps the current decoration for the new one at once; otherwise it only stores it.
 */
package app.feature.result;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.speed.core.ui.complete.CompleteAppsAdapter;
import app.cleaner.speed.core.ui.complete.CompleteItemProvider;

/**
 * The CPU cooler's name for the result screens' "more features" list, which it fills with every
 * feature but the CPU cooler. addDecoration puts an item decoration on the RecyclerView showing
 * this adapter, now or once it is attached.
 */
public class ProcessAdapter extends CompleteAppsAdapter {

    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration decoration;

    public ProcessAdapter(Context context) {
        super(context);
        setItems(CompleteItemProvider.getItems(context, CompleteItemProvider.TYPE_CPU));
    }

    /**
     * Passing null removes the current decoration and leaves none. Passing the same decoration
     * again removes it and then re-adds it, so it is never added twice.
     */
    public void addDecoration(RecyclerView.ItemDecoration decoration) {
        if (recyclerView != null && this.decoration != null) {
            recyclerView.removeItemDecoration(this.decoration);
        }
        this.decoration = decoration;
        if (recyclerView != null && decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        // Cleared so that a later addDecoration only stores the decoration instead of changing a
        // list this adapter has left.
        this.recyclerView = null;
    }
}
