/*
 * Backs an adapter-view list of running-app entries whose check state lives in each AppProcessInfo
 * item, not in the views. getView recycles rows through a Holder and attaches one click handler to
 * both the row and its check box. That handler flips the item's flag, redraws the box and calls
 * the ProcessListener. getSelectedApps and getSelectedMemory read those flags afresh on every
 * call, so after a tap the listener can ask them for the new totals.
 */
package booster.app.core.main.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.applock.smartlock.protector.lock.R;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ProcessListener;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.widget.check.CircleCheckBox;

/**
 * The phone boost list: icon, name and memory of each app with a check mark. A tap on a row
 * toggles it and reports the row to the listener.
 */
public class AppListAdapter extends BaseAdapter {

    private final Context context;
    private final ProcessListener listener;
    /**
     * Never null, because setItems swaps a null list for an empty one. The given list is kept, not
     * copied, so a caller that edits it afterwards must notify the adapter itself.
     */
    protected List<AppProcessInfo> items = new ArrayList<>();

    public AppListAdapter(Context context, ProcessListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<AppProcessInfo> items) {
        this.items = items != null ? items : new ArrayList<AppProcessInfo>();
        notifyDataSetChanged();
    }

    public List<AppProcessInfo> getSelectedApps() {
        List<AppProcessInfo> selected = new ArrayList<>();
        for (AppProcessInfo item : items) {
            if (item.isCheck()) {
                selected.add(item);
            }
        }
        return selected;
    }

    public long getSelectedMemory() {
        // Sums getMemory over the checked items; for example, checked entries of 100 and 250 give
        // 350. The result is 0 when nothing is checked or the list is empty.
        long memory = 0;
        for (AppProcessInfo item : items) {
            if (item.isCheck()) {
                memory += item.getMemory();
            }
        }
        return memory;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppProcessInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates only when no recycled row is offered; a recycled row carries its Holder in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_boost_app, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final AppProcessInfo item = items.get(position);
        final CircleCheckBox check = holder.check;
        holder.icon.setImageDrawable(item.getIcon());
        holder.name.setText(item.getAppName());
        holder.memory.setText(Formatter.formatShortFileSize(context, item.getMemory()));
        // The box is set from the item on every bind, because a recycled row still shows the
        // previous item's state.
        check.setChecked(item.isCheck());
        // A fresh listener is made per bind so it captures this position's item and box, replacing
        // the one left over from the row's earlier item.
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's flag is the source of truth, and the box only mirrors it.
                item.setCheck(!item.isCheck());
                check.setChecked(item.isCheck());
                if (listener != null) {
                    listener.onProcess(item);
                }
            }
        };
        convertView.setOnClickListener(toggle);
        // The box gets the same handler, so a tap on the box toggles once and reports just as a
        // tap on the row does.
        check.setOnClickListener(toggle);
        return convertView;
    }

    /**
     * Caches the four child views so that findViewById runs only when a row is first inflated.
     */
    static class Holder {
        final ImageView icon;
        final TextView name;
        final TextView memory;
        final CircleCheckBox check;

        Holder(View view) {
            icon = view.findViewById(R.id.boostAppIcon);
            name = view.findViewById(R.id.boostAppName);
            memory = view.findViewById(R.id.boostAppMemory);
            check = view.findViewById(R.id.boostAppCheck);
        }
    }
}
