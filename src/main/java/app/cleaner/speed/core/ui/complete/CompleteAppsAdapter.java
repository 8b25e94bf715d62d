/*
 * Keeps its own copy of the rows passed to setItems and binds each one to an item_complete_feature
 * row. A tap builds an explicit intent from the row's class name, flags it with KEY_IN_APP_OPEN,
 * starts it with the adapter's context, and then finishes that context if it is an Activity. If
 * starting fails, the current screen stays open.
 */
package app.cleaner.speed.core.ui.complete;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.speed.core.R;

/**
 * The "more features" list of a result screen. A tap opens that feature in-app and closes the
 * result screen.
 */
public class CompleteAppsAdapter extends RecyclerView.Adapter<CompleteAppsAdapter.ItemHolder> {

    private final Context context;
    /**
     * Filled by copying, so later changes to the caller's list do not show until setItems is
     * called again.
     */
    private final List<CompleteItem> items = new ArrayList<>();

    public CompleteAppsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CompleteItem> list) {
        // Clear first, so null leaves the list empty rather than keeping the old rows.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_complete_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final CompleteItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        // Set on every bind, so a recycled holder drops the previous row's target.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClassName pairs the context's package with the full class name held in
                // target.
                Intent intent = new Intent().setClassName(context, item.target);
                intent.putExtra("KEY_IN_APP_OPEN", true);
                try {
                    // Any exception is printed, and the return skips finish, so the user stays on
                    // the result screen.
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Only an Activity context is finished.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does no further searches.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView description;

        ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.moreFeatureIcon);
            title = itemView.findViewById(R.id.moreFeatureTitle);
            description = itemView.findViewById(R.id.moreFeatureText);
        }
    }
}
