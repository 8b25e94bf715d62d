/*
 * A ListView adapter over its own copy of AppProcessInfo entries used as files, showing name,
 * path, formatted size from getMemory, and a check box. The check flag lives on the entries
 * themselves. getTotalSize, getSelectedList and removeSelected all scan those flags, so they
 * always agree with each other and with the rows. The row click handler is the only place here
 * that flips a flag; it then refreshes the list and reports the new checked total through
 * TimeListener.onProgress.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.applock.smartlock.protector.lock.R;

import java.util.ArrayList;
import java.util.List;

import app.callback2.TimeListener;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.utils.FormatUtils;

/**
 * The found big files, in the order given (largest first), each with its size and a check box.
 * The boxes react only after setCheckEnabled(true); a tap on a row or its box flips the file and
 * the listener hears onProgress(total bytes now checked).
 */
public class BigFileAdapter extends BaseAdapter {

    private final Context context;
    private final TimeListener listener;
    private final List<AppProcessInfo> items = new ArrayList<>();
    /**
     * Starts false, so until setCheckEnabled(true) row taps are ignored and the boxes are
     * disabled.
     */
    private boolean checkEnabled;

    public BigFileAdapter(Context context, TimeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list is copied but the entries are shared, so check flags changed here are also visible
     * on the caller's objects.
     */
    public void setData(List<AppProcessInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setCheckEnabled(boolean enabled) {
        this.checkEnabled = enabled;
        // Refreshes so every visible box picks up the new enabled state.
        notifyDataSetChanged();
    }

    /** Bytes of the checked files. */
    public long getTotalSize() {
        // A long sum of getMemory over the checked entries. For example, checked files of
        // 314572800 and 52428800 bytes give 367001600.
        long total = 0;
        for (AppProcessInfo info : items) {
            if (info.isCheck()) {
                total += info.getMemory();
            }
        }
        return total;
    }

    /** A new list of the checked files. */
    public List<AppProcessInfo> getSelectedList() {
        List<AppProcessInfo> selected = new ArrayList<>();
        for (AppProcessInfo info : items) {
            if (info.isCheck()) {
                selected.add(info);
            }
        }
        return selected;
    }

    /** Drops the checked files from the list (the caller refreshes the view). */
    public void removeSelected() {
        // The removed entries keep their check flags set.
        items.removeAll(getSelectedList());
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_big_file, parent, false);
        final AppProcessInfo info = items.get(position);
        ((TextView) view.findViewById(R.id.big_file_name)).setText(info.getAppName());
        ((TextView) view.findViewById(R.id.big_file_path)).setText(info.getPath());
        ((TextView) view.findViewById(R.id.big_file_size)).setText(FormatUtils.formatSize(info.getMemory()));
        CheckBox check = view.findViewById(R.id.big_file_check);
        // Set on every bind, since a recycled view may still show another file's state.
        check.setChecked(info.isCheck());
        check.setEnabled(checkEnabled);
        // Replaced on each bind and captures this position's entry, so a recycled row flips the
        // file it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkEnabled) {
                    return;
                }
                info.setCheck(!info.isCheck());
                // Refreshes before reporting, so the box reflects the new flag.
                notifyDataSetChanged();
                if (listener != null) {
                    // Reports the full checked total, found by rescanning all items, not the
                    // change. Checking a 10 MB file while 5 MB is already checked reports 15 MB in
                    // bytes.
                    listener.onProgress(getTotalSize());
                }
            }
        });
        return view;
    }
}
