/*
 * A grid adapter that shows the BitmapDrawable list it was built with and keeps that reference
 * without copying it. Rows reuse convertView and swap only the drawable, so rebinding after the
 * caller refills the list is cheap.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import app.cleaner.speed.core.R;

/**
 * The icon grid of the battery optimize screen. It shows the caller's list itself, so the
 * caller refills that list and rebinds the grid for the next batch.
 */
public class AppIconAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<BitmapDrawable> icons;

    public AppIconAdapter(Context context, ArrayList<BitmapDrawable> icons) {
        this.context = context;
        // Kept as given, not copied and not checked for null. The list must be non-null, because
        // getCount reads its size.
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public BitmapDrawable getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_battery_icon, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.batteryIcon)).setImageDrawable(icons.get(position));
        return convertView;
    }
}
