/*
 * Passes the context and type straight to CompleteItemProvider.getItems and returns that list
 * unchanged; it has no state or logic of its own.
 */
package booster.app.core.main.result.list;

import android.content.Context;

import java.util.List;

import app.cleaner.speed.core.ui.complete.CompleteItem;
import app.cleaner.speed.core.ui.complete.CompleteItemProvider;

/**
 * The phone boost screen's name for {@link CompleteItemProvider}.
 */
public class ResultItemFactory {

    public static List<CompleteItem> createItems(Context context, int type) {
        return CompleteItemProvider.getItems(context, type);
    }
}
