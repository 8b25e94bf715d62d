/*
 * Adapts the phone boost list for the battery screen. It hands the parent a copy of the incoming
 * apps and hides the memory view after the parent has bound each row. The check state lives on the
 * parent's items, so selection and removal both go through the parent's getSelectedApps.
 */
package pribeno.solution.com.superspeed.ui.batery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applock.smartlock.protector.lock.R;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ProcessListener;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * The battery saver's app list: the phone boost list's rows (icon, label, check; a tap flips the
 * check and tells the listener) without the memory line, over its own copy of the apps.
 */
public class AppListAdapter extends booster.app.core.main.adapter.AppListAdapter {

    public AppListAdapter(Context context, ProcessListener listener) {
        super(context, listener);
    }

    @Override
    public void setItems(List<AppProcessInfo> apps) {
        // Because of the copy, removeSelectedItems changes only this adapter's list and never the
        // caller's. A null list is passed through unchanged.
        super.setItems(apps != null ? new ArrayList<>(apps) : null);
    }

    public List<AppProcessInfo> getSelectedItems() {
        // Returns whatever the parent reports as checked, at the moment of the call.
        return getSelectedApps();
    }

    /** Drops the checked apps from the list; the caller refreshes the view. */
    public void removeSelectedItems() {
        items.removeAll(getSelectedApps());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Runs after the parent has bound the row on every call, so a recycled row keeps the
        // memory view hidden even if the parent shows it.
        row.findViewById(R.id.boostAppMemory).setVisibility(View.GONE);
        return row;
    }
}
