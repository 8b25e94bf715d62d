// Stand-in for the LitePal ORM library, written for this project: the query object returned by
// LitePal.where(...).
package org.litepal;

import org.litepal.crud.ModelStore;

import java.util.List;

/** Holds the conditions given to {@link LitePal#where(String...)}. */
public final class LitePalQuery {

    private final String[] conditions;

    LitePalQuery(String[] conditions) {
        this.conditions = conditions == null ? new String[0] : conditions.clone();
    }

    /** The matching rows of the model's table, ordered by id. */
    public <T> List<T> find(Class<T> modelClass) {
        // Only find is offered here, while LitePal's query also has order, limit and count.
        return ModelStore.findWhere(modelClass, conditions);
    }
}
