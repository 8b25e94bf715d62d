/*
 * Immutable row data built by CompleteItemProvider and bound by CompleteAppsAdapter. target goes
 * to Intent.setClassName, so it must be a full class name.
 */
package app.cleaner.speed.core.ui.complete;

/**
 * One "more features" row of a result screen: icon, title, line of text and the screen it opens.
 */
public class CompleteItem {

    /**
     * Drawable resource id, passed to setImageResource.
     */
    public final int iconRes;
    public final String title;
    public final String description;
    /** Class name of the screen to open. */
    public final String target;

    public CompleteItem(int iconRes, String title, String description, String target) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.target = target;
    }
}
