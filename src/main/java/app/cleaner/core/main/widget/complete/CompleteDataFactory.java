/*
 * Forwards to CompleteItemProvider.getItems unchanged, so type takes the same TYPE_* values and
 * the returned list leaves out that feature.
 */
package app.cleaner.core.main.widget.complete;

import android.content.Context;

import java.util.List;

import app.cleaner.speed.core.ui.complete.CompleteItem;
import app.cleaner.speed.core.ui.complete.CompleteItemProvider;

/**
 * The junk clean screen's name for {@link CompleteItemProvider}.
 */
public class CompleteDataFactory {

    public static List<CompleteItem> create(Context context, int type) {
        return CompleteItemProvider.getItems(context, type);
    }
}
