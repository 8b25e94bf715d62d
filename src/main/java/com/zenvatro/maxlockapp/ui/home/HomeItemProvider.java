/*
 * Builds the menu models for a home page type. Type 0 gets four tool entries with ids 0 to 3. Type
 * 1 gets entry 4 and, from API 23 on, entry 5, padded to four with default-constructed models. Any
 * other type yields null.
 */
package com.zenvatro.maxlockapp.ui.home;

import android.content.Context;
import android.os.Build;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.model.home.HomeItemModel;

import java.util.ArrayList;

public class HomeItemProvider {
    public static ArrayList<HomeItemModel> getItems(Context context, int type) {
        ArrayList<HomeItemModel> items = new ArrayList<>();
        if (type == 0) {
            items.add(new HomeItemModel(0, context.getString(R.string.label_phone_boost), R.drawable.ic_lock_phone_boost));
            items.add(new HomeItemModel(1, context.getString(R.string.label_battery_saver), R.drawable.ic_lock_battery_saver));
            items.add(new HomeItemModel(2, context.getString(R.string.label_cpu_cooler), R.drawable.ic_lock_cpu_cooler));
            items.add(new HomeItemModel(3, context.getString(R.string.label_junk_file), R.drawable.ic_lock_junk_file));
            return items;
        } else if (type != 1) {
            // Only 0 and 1 are known types; for example, type 2 returns null rather than an empty
            // list.
            return null;
        } else {
            items.add(new HomeItemModel(4, context.getString(R.string.label_big_file), R.drawable.ic_lock_big_file));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                items.add(new HomeItemModel(5, context.getString(R.string.label_battery_protected), R.drawable.ic_lock_battery_protect));
            } else {
                // Below API 23 a default model takes slot two, so the list still has four entries
                // on every API level.
                items.add(new HomeItemModel());
            }
            items.add(new HomeItemModel());
            items.add(new HomeItemModel());
            return items;
        }
    }
}
