/*
 * Behaves exactly as CompleteAppsAdapter; its only member is a constructor that passes the context
 * through.
 */
package app.cleaner.core.main.widget.complete;

import android.content.Context;

import app.cleaner.speed.core.ui.complete.CompleteAppsAdapter;

/**
 * The junk clean screen's name for the result screens' "more features" list.
 */
public class CompleteAdapter extends CompleteAppsAdapter {

    public CompleteAdapter(Context context) {
        super(context);
    }
}
