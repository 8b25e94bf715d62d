/*
 * Feeds an expandable list where each RubbishItemInfor is a group and its AppProcessInfo list
 * holds the children. Selection lives in the model objects, as a flag per group and a flag per
 * child, and the two click handlers keep those flags in step. The adapter itself stores only the
 * list and scanDone. Until setScanDone(true), rows show a spinner instead of check boxes and taps
 * do nothing.
 */
package app.cleaner.core.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.applock.smartlock.protector.lock.R;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ProcessTimeListener;
import app.drawables.LayoutIds;
import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;
import pribeno.solution.com.superspeed.utils.FormatUtils;
import pribeno.solution.com.superspeed.view.CustomExpandListView;

/**
 * The junk groups and their entries. A tap on a group's check box sets all its entries, a tap on
 * an entry flips it; once the scan is done every change reports the selected bytes to the
 * listener's onProgress.
 */
public class RubbishAdapter extends BaseExpandableListAdapter {

    /**
     * Public, but assigning it directly skips the refresh and size report that setScanDone
     * performs.
     */
    public boolean scanDone;

    private final Context context;
    private final ProcessTimeListener listener;
    private List<RubbishItemInfor> items;

    public RubbishAdapter(Context context, CustomExpandListView listView, List<RubbishItemInfor> items,
                          ProcessTimeListener listener) {
        this.context = context;
        // A null list becomes empty, so the counts and getSelectedSize never see null. The list is
        // kept by reference, not copied.
        this.items = items != null ? items : new ArrayList<RubbishItemInfor>();
        this.listener = listener;
    }

    public void setData(List<RubbishItemInfor> items) {
        // Same null rule as the constructor. The refresh also reports the new total once the scan
        // is done.
        this.items = items != null ? items : new ArrayList<RubbishItemInfor>();
        notifyDataSetChanged();
    }

    public void setScanDone(boolean scanDone) {
        this.scanDone = scanDone;
        notifyDataSetChanged();
    }

    /** Bytes of all checked entries. */
    public long getSelectedSize() {
        // Sums getGroupSize(true) over all groups and is recomputed on every call. For example,
        // groups returning 1,000 and 500 give 1,500, and an empty list gives 0.
        long size = 0;
        for (RubbishItemInfor item : items) {
            size += item.getGroupSize(true);
        }
        return size;
    }

    /** Checked, unchecked, or partly checked (some entries), for the group's check box. */
    public Drawable getCheckDrawable(int groupPosition) {
        RubbishItemInfor group = getGroup(groupPosition);
        int checked = 0;
        for (AppProcessInfo info : group.getChildList()) {
            if (info.isCheck()) {
                checked++;
            }
        }
        // Example: three children with two checked give the partial icon, none checked gives off,
        // and all three give on.
        int res;
        // A group without children uses its own flag, because otherwise zero checked out of zero
        // would always count as all checked.
        if (group.getChildList().isEmpty()) {
            res = group.getChecked() ? R.drawable.ic_rubbish_check_on : R.drawable.ic_rubbish_check_off;
        } else if (checked == group.getChildList().size()) {
            res = R.drawable.ic_rubbish_check_on;
        } else {
            res = checked == 0 ? R.drawable.ic_rubbish_check_off : R.drawable.ic_rubbish_check_part;
        }
        return ContextCompat.getDrawable(context, res);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the base refresh. Nothing is reported before the scan ends, so the listener
        // never receives totals from a scan still in progress.
        if (scanDone && listener != null) {
            listener.onProgress(getSelectedSize());
        }
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group's child list must be non-null, both here and in getCheckDrawable.
        return items.get(groupPosition).getChildList().size();
    }

    @Override
    public RubbishItemInfor getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public AppProcessInfo getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids shift whenever the list
        // changes, and child ids repeat across groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row has every field, including its click listener, set again below, so
        // nothing carries over from the group it showed before.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds.listview_rubbish_groud, parent, false);
        final RubbishItemInfor group = getGroup(groupPosition);
        ((ImageView) view.findViewById(ViewIds.rubbish_group_icon)).setImageResource(group.getIconRes());
        ((TextView) view.findViewById(ViewIds.rubbish_group_name)).setText(group.getName());
        ((TextView) view.findViewById(ViewIds.rubbish_group_size)).setText(FormatUtils.formatSize(group.getGroupSize(false)));
        view.findViewById(ViewIds.rubbish_group_direct).setRotation(isExpanded ? 180 : 0);
        ImageView check = view.findViewById(ViewIds.rubbish_group_check);
        check.setImageDrawable(getCheckDrawable(groupPosition));
        // The check box and the spinner are never visible together: the spinner shows while
        // scanning, the check box once the scan is done.
        check.setVisibility(scanDone ? View.VISIBLE : View.GONE);
        ((ProgressBar) view.findViewById(ViewIds.package_scanning)).setVisibility(scanDone ? View.GONE : View.VISIBLE);
        view.findViewById(ViewIds.rubbish_group_checkLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!scanDone) {
                    return;
                }
                // Flips the group flag and copies it to every child. A partly checked group has a
                // false flag, so the first tap checks all its children and the second unchecks
                // them.
                group.setChecked(!group.getChecked());
                for (AppProcessInfo info : group.getChildList()) {
                    info.setCheck(group.getChecked());
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.listview_rubbish_child, parent, false);
        final RubbishItemInfor group = getGroup(groupPosition);
        final AppProcessInfo info = getChild(groupPosition, childPosition);
        ImageView icon = view.findViewById(R.id.rubbish_child_icon);
        // Uses the group's icon when the entry has none.
        if (info.getIcon() != null) {
            icon.setImageDrawable(info.getIcon());
        } else {
            icon.setImageResource(group.getIconRes());
        }
        ((TextView) view.findViewById(R.id.rubbish_child_name)).setText(info.getAppName());
        ((TextView) view.findViewById(R.id.rubbish_child_path)).setText(info.getPath());
        ((TextView) view.findViewById(R.id.rubbish_child_size)).setText(FormatUtils.formatSize(info.getMemory()));
        ((ImageView) view.findViewById(R.id.rubbish_child_check)).setImageResource(
                info.isCheck() ? R.drawable.ic_rubbish_check_on : R.drawable.ic_rubbish_check_off);
        // The whole row toggles the entry, not only its check image.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!scanDone) {
                    return;
                }
                info.setCheck(!info.isCheck());
                // The group flag becomes the AND of all child flags. With three entries,
                // unchecking one makes it false, and checking the last unchecked one makes it true
                // again, which the group tap relies on.
                boolean all = true;
                for (AppProcessInfo child : group.getChildList()) {
                    all &= child.isCheck();
                }
                group.setChecked(all);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
