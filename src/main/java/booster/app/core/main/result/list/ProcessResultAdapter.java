/*
 * Adds nothing to CompleteAppsAdapter beyond passing the context on, so it behaves exactly like
 * its parent.
 */
package booster.app.core.main.result.list;

import android.content.Context;

import app.cleaner.speed.core.ui.complete.CompleteAppsAdapter;

/**
 * The phone boost screen's name for the result screens' "more features" list.
 */
public class ProcessResultAdapter extends CompleteAppsAdapter {

    public ProcessResultAdapter(Context context) {
        super(context);
    }
}
