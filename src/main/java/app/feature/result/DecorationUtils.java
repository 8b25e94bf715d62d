/*
 * Builds a RecyclerView decoration that adds a fixed bottom gap after each row except the last.
 * The dp size is converted to pixels once, when the decoration is made, not on every layout.
 */
package app.feature.result;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pribeno.solution.com.superspeed.utils.DisplayUtils;

/**
 * Item decorations of the result lists.
 */
public class DecorationUtils {

    /** A gap of {@code dp} dp below every row but the last. */
    public static RecyclerView.ItemDecoration createSpacing(Context context, int dp) {
        final int space = DisplayUtils.dpToPx(context, dp);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // getChildAdapterPosition returns NO_POSITION for a view that has no adapter
                // position. Such views and the last row get no gap. With five items, rows 0 to 3
                // get the gap and row 4 gets none.
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
                    outRect.bottom = space;
                }
            }
        };
    }
}
