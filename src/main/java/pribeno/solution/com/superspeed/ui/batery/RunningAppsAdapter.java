/*
 * A RecyclerView adapter that binds each app's icon into one item_battery_icon cell. It keeps the
 * list reference it is given, so later changes the caller makes show up once the caller notifies
 * the adapter.
 */
package pribeno.solution.com.superspeed.ui.batery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.cleaner.speed.core.R;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * The icon grid of the apps being stopped, one icon per cell.
 */
public class RunningAppsAdapter extends RecyclerView.Adapter<RunningAppsAdapter.IconHolder> {

    private final ArrayList<AppProcessInfo> apps;

    public RunningAppsAdapter(ArrayList<AppProcessInfo> apps) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.apps = apps != null ? apps : new ArrayList<AppProcessInfo>();
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_battery_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        // Only the icon is bound; a null drawable leaves the cell blank.
        holder.icon.setImageDrawable(apps.get(position).getIcon());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        IconHolder(View itemView) {
            super(itemView);
            // Looked up once when the holder is created, so binding does no view search.
            icon = itemView.findViewById(R.id.batteryIcon);
        }
    }
}
