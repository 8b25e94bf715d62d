/*
 * Builds the rows in a fixed order: boost, junk, CPU, battery, big file. It skips only the row
 * whose TYPE_* value equals type, so a matching type gives four rows. A type outside 0 to 4
 * matches nothing and all five rows are returned.
 */
package app.cleaner.speed.core.ui.complete;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.speed.core.R;

/**
 * The "more features" rows of a result screen: every cleaner feature except the one that just
 * finished.
 */
public class CompleteItemProvider {

    /**
     * Values for the type argument. CompleteDataFactory.create takes the same numbers.
     */
    public static final int TYPE_JUNK = 0;
    public static final int TYPE_BOOST = 1;
    public static final int TYPE_CPU = 2;
    public static final int TYPE_BATTERY = 3;
    public static final int TYPE_BIG_FILE = 4;

    /** @param type the feature that just finished (TYPE_*) */
    public static List<CompleteItem> getItems(Context context, int type) {
        // A new list on every call.
        List<CompleteItem> items = new ArrayList<>();
        // Example: TYPE_JUNK (0) gives boost, CPU, battery and big file.
        if (type != TYPE_BOOST) {
            // These class names are plain strings resolved when the row is tapped, so renaming or
            // moving one of these screens compiles cleanly but breaks that row's tap.
            items.add(new CompleteItem(R.drawable.ic_lock_phone_boost, context.getString(R.string.label_phone_boost),
                    context.getString(R.string.more_feature_boost), "pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity"));
        }
        if (type != TYPE_JUNK) {
            items.add(new CompleteItem(R.drawable.ic_lock_junk_file, context.getString(R.string.label_junk_file),
                    context.getString(R.string.more_feature_junk), "pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity"));
        }
        if (type != TYPE_CPU) {
            items.add(new CompleteItem(R.drawable.ic_lock_cpu_cooler, context.getString(R.string.label_cpu_cooler),
                    context.getString(R.string.more_feature_cpu), "pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity"));
        }
        if (type != TYPE_BATTERY) {
            items.add(new CompleteItem(R.drawable.ic_lock_battery_saver, context.getString(R.string.label_battery_saver),
                    context.getString(R.string.more_feature_battery), "pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity"));
        }
        if (type != TYPE_BIG_FILE) {
            items.add(new CompleteItem(R.drawable.ic_lock_big_file, context.getString(R.string.label_big_file),
                    context.getString(R.string.more_feature_big_file), "pribeno.solution.com.superspeed.ui.big_file.JunkBigFileActivity"));
        }
        return items;
    }
}
