/*
 * Builds the drawer's menu entries once and caches them in a static list that every caller shares.
 * Each entry carries an action id that MenuDrawerFragment maps to a screen or action, an icon, a
 * title resolved from string resources, and a header flag, which is false for every entry here.
 */
package pribeno.solution.com.superspeed.ui.menu;

import android.content.Context;

import app.drawables.DrawableIds;
import app.drawables.StringRes;

import java.util.ArrayList;

public class MenuItems {
    /**
     * Lives for the whole process; titles come from the context of the first call that fills it,
     * so later resource changes are not picked up.
     */
    private static ArrayList<MenuDrawerItem> items = new ArrayList<>();

    public static ArrayList<MenuDrawerItem> getMenuItems(Context context) {

        // Filled only while empty; a call with a null context returns the empty list, and a later
        // call with a context fills it.
        if (items.isEmpty()) {

            if (context != null) {
                // Action ids 0 and 5 to 8 choose, in MenuDrawerFragment, the big file screen,
                // rating, sharing, more apps and the privacy policy screen.
                items.add(new MenuDrawerItem(0,
                        DrawableIds.ic_big_file,
                        context.getString(StringRes.big_file), false));

                items.add(new MenuDrawerItem(5,
                        DrawableIds.ic_rate_app,
                        context.getString(StringRes.title_menu_rate), false));

                items.add(new MenuDrawerItem(6,
                        DrawableIds.ic_share,
                        context.getString(StringRes.title_menu_share), false));

                items.add(new MenuDrawerItem(7,
                        DrawableIds.ic_more,
                        context.getString(StringRes.title_menu_more_app), false));
                items.add(new MenuDrawerItem(8,
                        DrawableIds.ic_provacy,
                        context.getString(StringRes.title_menu_policy_app), false));
            }
        }
        return items;
    }
}
