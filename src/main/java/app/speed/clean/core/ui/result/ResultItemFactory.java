/*
 * Forwards to CompleteItemProvider.getItems with the same context and type and returns that list
 * unchanged, so both calls give identical results.
 */
package app.speed.clean.core.ui.result;

import android.content.Context;

import java.util.List;

import app.cleaner.speed.core.ui.complete.CompleteItem;
import app.cleaner.speed.core.ui.complete.CompleteItemProvider;

/**
 * The battery optimize screen's name for {@link CompleteItemProvider}.
 */
public class ResultItemFactory {

    public static List<CompleteItem> create(Context context, int type) {
        return CompleteItemProvider.getItems(context, type);
    }
}
