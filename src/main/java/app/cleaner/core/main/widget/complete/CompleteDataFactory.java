package app.cleaner.core.main.widget.complete;

import android.content.Context;

import com.applock.smartlock.protector.lock.R;

import java.util.ArrayList;
import java.util.List;

import app.drawables.DrawableIds;

/**
 * The "more features" rows of a result screen: every cleaner feature except the one just run
 * (type 0 junk, 1 boost, 2 CPU, 3 battery, 4 big files).
 */
public class CompleteDataFactory {

    public static class Item {
        public final int iconRes;
        public final String title;
        public final String description;
        /** The screen opened by the row's button. */
        public final String activityClass;

        Item(int iconRes, String title, String description, String activityClass) {
            this.iconRes = iconRes;
            this.title = title;
            this.description = description;
            this.activityClass = activityClass;
        }
    }

    private static final String ROOT = "pribeno.solution.com.superspeed.";

    public static List<Item> create(Context context, int type) {
        List<Item> items = new ArrayList<>();
        if (type != 0) {
            items.add(new Item(DrawableIds.ic_app_cache, context.getString(R.string.label_junk_file),
                    context.getString(R.string.rubbish_more_junk), ROOT + "activity.RubbishCleanMainActivity"));
        }
        if (type != 1) {
            items.add(new Item(DrawableIds.notify_boost, context.getString(R.string.label_phone_boost),
                    context.getString(R.string.rubbish_more_boost), ROOT + "activity.MemoryCleanMainActivity"));
        }
        if (type != 2) {
            items.add(new Item(DrawableIds.ic_cool_down_circuit_board, context.getString(R.string.label_cpu_cooler),
                    context.getString(R.string.rubbish_more_cpu), ROOT + "ui.cpu.CPUCoolerMainActivity"));
        }
        if (type != 3) {
            items.add(new Item(DrawableIds.notify_battery, context.getString(R.string.label_battery_saver),
                    context.getString(R.string.rubbish_more_battery), ROOT + "ui.batery.BatteryMainActivity"));
        }
        if (type != 4) {
            items.add(new Item(DrawableIds.ic_big_file, context.getString(R.string.big_file),
                    context.getString(R.string.rubbish_more_big_file), ROOT + "ui.big_file.JunkBigFileActivity"));
        }
        return items;
    }
}
