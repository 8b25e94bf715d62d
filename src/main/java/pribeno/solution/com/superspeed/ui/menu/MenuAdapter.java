/*
 * Shows menu drawer entries in a RecyclerView using two row layouts: header rows (view type 0) and
 * normal rows (view type 1), chosen from each entry's isHeader flag. setItems stores the list and
 * triggers a full rebind. onBindViewHolder fills the title and icon of normal rows and forwards
 * taps to the listener given to setOnItemClickListener, passing the entry and its position. Header
 * rows only have their line view made visible. The listener should be set before rows can be
 * tapped, because the click handler calls it directly.
 */
package pribeno.solution.com.superspeed.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.drawables.LayoutIds;
import app.drawables.ViewIds;
import app.callback.IndexedConsumer;
import app.main.core.common.databinding.ItemMenuDrawerBinding;
import app.main.core.common.databinding.ItemMenuDrawerHeaderBinding;

import java.util.List;

import pribeno.solution.com.superspeed.utils.IconLoader;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and to load icons through IconLoader.
     */
    private Context context;
    /**
     * Entries currently shown; null until setItems is called, in which case the adapter reports
     * zero rows.
     */
    private List<MenuDrawerItem> items;
    private IndexedConsumer<MenuDrawerItem> listener;

    public MenuAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is what getItemViewType returns for entries whose isHeader is false.
        if (viewType == 1) {
            ItemMenuDrawerBinding binding = DataBindingUtil.inflate(getInflater(), LayoutIds.item_menu_drawer, parent, false);
            return new ItemViewHolder(binding.getRoot());
        }
        // Type 0 is what getItemViewType returns for header entries.
        if (viewType == 0) {
            ItemMenuDrawerHeaderBinding binding = DataBindingUtil.inflate(getInflater(), LayoutIds.item_menu_drawer_header, parent, false);
            return new HeaderViewHolder(binding.getRoot());
        }
        return null;
    }

    protected LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, and notifyDataSetChanged rebinds every row without diffing,
     * so later edits to the same list show only after another notify.
     */
    public void setItems(List<MenuDrawerItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound or typed before setItems.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(IndexedConsumer<MenuDrawerItem> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry returns early and leaves the row showing whatever it was last bound to.
        final MenuDrawerItem item = items.get(position);
        if (item == null) {
            return;
        }

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.titleView.setText(item.title);
            IconLoader.load(context, item.iconRes, viewHolder.iconView);

            // A new click listener is attached on every bind, replacing the one left on a recycled
            // row; the position is the one captured at bind time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.isHeader) {
                        listener.onItemChanged(item, position);
                    }
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // These values must match the types handled in onCreateViewHolder: 0 for headers, 1 for
        // normal entries.
        return this.items.get(position).isHeader ? 0 : 1;
    }

    /**
     * Holds the divider line of a header row.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        View lineView;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(ViewIds.line);
        }
    }

    /**
     * Caches the title and icon views once per row so binding does not search the view tree each
     * time.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.title);
            iconView = itemView.findViewById(ViewIds.icon);
        }
    }
}
