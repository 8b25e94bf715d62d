package pribeno.solution.com.superspeed.ui.batery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.callback2.ProcessListener;
import app.cleaner.speed.core.R;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.widget.check.CircleCheckBox;

/**
 * The battery saver's app list: icon, label and a check per app. A tap flips the check and
 * tells the listener.
 */
public class AppListAdapter extends BaseAdapter {

    private final Context context;
    private final ProcessListener listener;
    private final List<AppProcessInfo> items = new ArrayList<>();

    public AppListAdapter(Context context, ProcessListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<AppProcessInfo> apps) {
        items.clear();
        if (apps != null) {
            items.addAll(apps);
        }
        notifyDataSetChanged();
    }

    public List<AppProcessInfo> getSelectedItems() {
        List<AppProcessInfo> selected = new ArrayList<>();
        for (AppProcessInfo info : items) {
            if (info.isCheck()) {
                selected.add(info);
            }
        }
        return selected;
    }

    /** Drops the checked apps from the list; the caller refreshes the view. */
    public void removeSelectedItems() {
        Iterator<AppProcessInfo> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isCheck()) {
                iterator.remove();
            }
        }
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_battery_app, parent, false);
        }
        final AppProcessInfo info = items.get(position);
        ((ImageView) convertView.findViewById(R.id.batteryAppIcon)).setImageDrawable(info.getIcon());
        ((TextView) convertView.findViewById(R.id.batteryAppName)).setText(info.getAppName());
        final CircleCheckBox check = convertView.findViewById(R.id.batteryAppCheck);
        check.setChecked(info.isCheck());
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setCheck(!info.isCheck());
                check.setChecked(info.isCheck());
                if (listener != null) {
                    listener.onProcess(info);
                }
            }
        };
        convertView.setOnClickListener(toggle);
        check.setOnClickListener(toggle);
        return convertView;
    }
}
