/*
 * A ListView adapter over its own copy of FileAppOptimize entries, showing each app's icon and
 * name. The icon is fetched from the package manager by package name on every bind. A tap builds a
 * new AppProcessInfo from that row's name, icon and package and passes it to
 * ProcessListener.onProcess; its other constructor values are fixed constants. setData replaces
 * the contents and refreshes the list, while clearData only empties it.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ProcessListener;
import app.cleaner.speed.core.R;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.FileAppOptimize;

/**
 * The running-app battery list: icon and label per app. A tap hands the app to the listener.
 */
public class RunningAppAdapter extends BaseAdapter {

    private final Context context;
    private final ProcessListener listener;
    /**
     * Filled only by copying in setData, so the adapter never holds the caller's list.
     */
    private final List<FileAppOptimize> apps = new ArrayList<>();

    public RunningAppAdapter(Context context, ProcessListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<FileAppOptimize> data) {
        apps.clear();
        if (data != null) {
            apps.addAll(data);
        }
        // Refreshes after both the clear and the refill, so a null list shows an empty view.
        notifyDataSetChanged();
    }

    /** Empties the list; the caller refreshes the view. */
    public void clearData() {
        apps.clear();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public FileAppOptimize getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_running_app, parent, false);
        }
        final FileAppOptimize app = apps.get(position);
        // No cache: every bind asks the package manager again, and a package that is no longer
        // installed gives a null icon.
        final Drawable icon = loadIcon(app.getPackageName());
        ((ImageView) convertView.findViewById(R.id.runningAppIcon)).setImageDrawable(icon);
        ((TextView) convertView.findViewById(R.id.runningAppName)).setText(app.getAppName());
        // The listener is set again on each bind and captures this position's entry and icon, so a
        // recycled row reports the app it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProcess(new AppProcessInfo(app.getAppName(), icon, 0, app.getPackageName(), null, 0, true));
                }
            }
        });
        return convertView;
    }

    private Drawable loadIcon(String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }
}
