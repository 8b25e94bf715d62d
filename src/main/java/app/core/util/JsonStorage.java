/*
 * Keeps one slot per class: two JsonStorage objects for the same class share a key and overwrite
 * each other. The key is the fully qualified class name, so renaming or moving the class means
 * earlier saved data is no longer found.
 */
package app.core.util;

import android.content.Context;

import java.lang.reflect.Type;

import app.util.CacheUtils;

/**
 * Saves one object of a type as JSON in the app cache under the class's name, the key that
 * CacheUtils.get(context, clazz.getName(), clazz) reads.
 */
public class JsonStorage<T> {

    private final Type type;
    private final Class<T> clazz;

    public JsonStorage(Type type, Class<T> clazz) {
        this.type = type;
        this.clazz = clazz;
    }

    public void save(Context context, T value) {
        CacheUtils.save(context, clazz.getName(), value);
    }

    public T get(Context context) {
        return CacheUtils.get(context, clazz.getName(), clazz);
    }
}
