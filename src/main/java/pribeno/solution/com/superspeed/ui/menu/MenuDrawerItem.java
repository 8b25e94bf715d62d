/*
 * A plain mutable holder for one drawer row. The constructor sets every field except selected,
 * which starts false.
 */
package pribeno.solution.com.superspeed.ui.menu;

/**
 * One row of the cleaner's drawer menu: the action id the drawer switches on, the icon, the title
 * and whether the row is a header. selected is flipped on each click.
 */
public class MenuDrawerItem {
    public int actionId;
    public int iconRes;
    public String title;
    public boolean isHeader;
    public boolean selected;

    public MenuDrawerItem(int actionId, int iconRes, String title, boolean isHeader) {
        this.actionId = actionId;
        this.iconRes = iconRes;
        this.title = title;
        this.isHeader = isHeader;
    }
}
