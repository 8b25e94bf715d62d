// Stand-in for the LitePal ORM library, written for this project: the base class of the app's
// database models (one SQLite table per subclass, see ModelStore).
package org.litepal.crud;

/**
 * Base class for models. The persisted columns are the subclass's own non-static, non-transient
 * fields of simple types. Remembers the row id once the object has been saved or loaded, so a
 * later {@link #save()} rewrites the same row.
 */
public class LitePalSupport {

    /** Row id of this object, 0 while it has not been saved or loaded. */
    transient long baseObjId;

    /** Inserts this object, or updates its row when it was saved or loaded before. */
    public boolean save() {
        return ModelStore.save(this);
    }

    /**
     * Writes this object's fields into the row with the given id, leaving out fields that hold
     * their default value (null, 0 or false). Returns the number of rows changed.
     */
    public int update(long id) {
        return ModelStore.update(this, id);
    }
}
