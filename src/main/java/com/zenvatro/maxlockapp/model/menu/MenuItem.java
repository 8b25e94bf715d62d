/*
 * Holds one navigation drawer entry and builds the fixed list of five entries from string and
 * drawable resources. The list order follows the type numbers, so position i carries type i.
 */
package com.zenvatro.maxlockapp.model.menu;

import android.content.Context;

import com.applock.smartlock.protector.lock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One drawer entry. The type is what HomeActivity acts on: 0 share, 1 rate, 2 change password,
 * 3 more apps, 4 privacy policy.
 */
public class MenuItem {
    public String title;
    public int iconResId;
    public int type;

    public MenuItem(String title, int iconResId, int type) {
        this.title = title;
        this.iconResId = iconResId;
        this.type = type;
    }

    /**
     * Builds a new list on each call and resolves the titles through the given context; if a type
     * number changes here, the handling in HomeActivity must change with it.
     */
    public static List<MenuItem> getMenuItems(Context context) {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(context.getString(R.string.title_menu_share), R.drawable.ic_share, 0));
        items.add(new MenuItem(context.getString(R.string.title_menu_rate), R.drawable.ic_rate_app, 1));
        items.add(new MenuItem(context.getString(R.string.label_change_pass), R.drawable.img_pattern_lock_logo, 2));
        items.add(new MenuItem(context.getString(R.string.title_menu_more_app), R.drawable.ic_more, 3));
        items.add(new MenuItem(context.getString(R.string.title_menu_policy_app), R.drawable.ic_provacy, 4));
        return items;
    }
}
