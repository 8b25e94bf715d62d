// Stand-in for the LitePal ORM library, written for this project: the static entry point the app
// uses to set up the database and to query, save, update and delete model rows.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.ModelStore;

import java.util.Collection;
import java.util.List;

/**
 * Static database operations over a single SQLite file ("litepal.db"). Conditions are a WHERE
 * clause with '?' placeholders followed by its arguments, e.g. ("packageName = ?", name).
 */
public final class LitePal {

    private LitePal() {
    }

    /** Remembers the context; the database is opened on first use. */
    public static void initialize(Context context) {
        // The database name and version are fixed here, while LitePal reads them from
        // assets/litepal.xml.
        ModelStore.init(context);
    }

    /** The row with the given id, or null when there is none. */
    public static <T> T find(Class<T> modelClass, long id) {
        return ModelStore.find(modelClass, id);
    }

    /** The rows with the given ids, or every row when no ids are given; ordered by id. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return ModelStore.findAll(modelClass, ids);
    }

    /** Starts a query: conditions[0] is the WHERE clause, the rest are its arguments. */
    public static LitePalQuery where(String... conditions) {
        return new LitePalQuery(conditions);
    }

    /** Saves each model in turn; true when all were saved. */
    public static boolean saveAll(Collection<? extends LitePalSupport> models) {
        boolean all = true;
        // These saves run without a transaction, so earlier ones stay when a later one fails,
        // while LitePal wraps saveAll in one transaction.
        for (LitePalSupport model : models) {
            all &= model.save();
        }
        return all;
    }

    /** Applies the values to the matching rows (all rows without conditions); returns the count. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return ModelStore.updateAll(modelClass, values, conditions);
    }

    /** Deletes the matching rows (all rows without conditions); returns the count. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelStore.deleteAll(modelClass, conditions);
    }
}
