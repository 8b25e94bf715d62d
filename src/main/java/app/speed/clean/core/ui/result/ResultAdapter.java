/*
 * Adds nothing to CompleteAppsAdapter. Its constructor passes the context on and, unlike
 * ProcessAdapter, sets no items.
 */
package app.speed.clean.core.ui.result;

import android.content.Context;

import app.cleaner.speed.core.ui.complete.CompleteAppsAdapter;

/**
 * The battery optimize screen's name for the result screens' "more features" list.
 */
public class ResultAdapter extends CompleteAppsAdapter {

    public ResultAdapter(Context context) {
        super(context);
    }
}
