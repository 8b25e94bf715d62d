/*
 * Holds one junk group for the list screen. The icon, name and child list are fixed at
 * construction, while the group's own checked flag can change. getGroupSize totals the children on
 * each call, so it always follows their current check state.
 */
package pribeno.solution.com.superspeed.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the junk list (app cache, system cache, log, temp, obsolete APK): its icon, its
 * name, its check box and the found entries (each an AppProcessInfo with path, size and check).
 */
public class RubbishItemInfor {

    private final int iconRes;
    private final String name;
    private boolean checked;
    private final List<AppProcessInfo> childList;

    public RubbishItemInfor(int iconRes, String name, boolean checked, List<AppProcessInfo> childList) {
        this.iconRes = iconRes;
        this.name = name;
        this.checked = checked;
        // A null list becomes an empty one, so getChildList and getGroupSize never see null.
        this.childList = childList != null ? childList : new ArrayList<AppProcessInfo>();
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<AppProcessInfo> getChildList() {
        return childList;
    }

    /** Bytes of all entries, or with onlyChecked of the checked entries only. */
    public long getGroupSize(boolean onlyChecked) {
        long size = 0;
        for (AppProcessInfo info : childList) {
            // Null entries are skipped. For example, children of 100 and 50 bytes with only the
            // first checked give 150, or 100 with onlyChecked.
            if (info != null && (!onlyChecked || info.isCheck())) {
                size += info.getMemory();
            }
        }
        return size;
    }
}
