// Stand-in for the LitePal ORM library, written for this project: the internal part that maps
// model classes to SQLite tables and does the reads and writes. Not part of the LitePal API.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the single database and one table per model class. Tables are created on first use from
 * the class's fields; columns added to a class later are added to its table with ALTER TABLE.
 * All values go through ContentValues or selection arguments.
 */
public final class ModelStore {

    private static final String DB_NAME = "litepal.db";
    private static final String ID = "id";

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, List<Column>> COLUMNS = new HashMap<Class<?>, List<Column>>();
    private static final Set<Class<?>> READY_TABLES = new HashSet<Class<?>>();

    private ModelStore() {
    }

    /** One persisted field. The field named "id" (long or int), if any, maps to the id column. */
    private static final class Column {
        final Field field;
        final String name;
        final String sqlType;
        final boolean isId;

        Column(Field field, String name, String sqlType, boolean isId) {
            this.field = field;
            this.name = name;
            this.sqlType = sqlType;
            this.isId = isId;
        }
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            // Version 1 is fixed here, and onCreate and onUpgrade do nothing. LitePal creates the
            // tables of the classes listed in litepal.xml when the database is created, and
            // rebuilds them when that file's version is raised.
            helper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are created per model class on first use
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    // ---- mapping ----

    private static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static String sqlTypeOf(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        // Fields of other types, char and java.util.Date among them, are not stored here, while
        // LitePal persists both.
        return null;
    }

    private static synchronized List<Column> columns(Class<?> type) {
        List<Column> cached = COLUMNS.get(type);
        if (cached != null) {
            return cached;
        }
        Map<String, Column> byName = new LinkedHashMap<String, Column>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                String sqlType = sqlTypeOf(f.getType());
                if (sqlType == null) {
                    continue; // unsupported types are not persisted
                }
                String name = f.getName().toLowerCase(Locale.ROOT);
                if (byName.containsKey(name)) {
                    continue; // a subclass field hides the superclass one
                }
                boolean isId = ID.equals(name) && (f.getType() == long.class || f.getType() == Long.class
                        || f.getType() == int.class || f.getType() == Integer.class);
                f.setAccessible(true);
                byName.put(name, new Column(f, name, sqlType, isId));
            }
        }
        List<Column> list = Collections.unmodifiableList(new ArrayList<Column>(byName.values()));
        COLUMNS.put(type, list);
        return list;
    }

    /** Creates the table, or adds any missing columns, the first time a class is used. */
    private static synchronized SQLiteDatabase ready(Class<?> type) {
        SQLiteDatabase db = db();
        if (READY_TABLES.contains(type)) {
            return db;
        }
        String table = quote(tableName(type));
        Set<String> existing = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Column col : columns(type)) {
                if (!col.isId) {
                    sql.append(", ").append(quote(col.name)).append(' ').append(col.sqlType);
                }
            }
            db.execSQL(sql.append(')').toString());
        } else {
            // Missing columns are added the first time a class is used in each process, and
            // columns of removed fields are kept. LitePal changes tables only on a version
            // upgrade, and drops such columns then.
            for (Column col : columns(type)) {
                if (!col.isId && !existing.contains(col.name)) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(col.name) + " " + col.sqlType);
                }
            }
        }
        READY_TABLES.add(type);
        return db;
    }

    // ---- object <-> row ----

    private static Object get(Column col, Object model) {
        try {
            return col.field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Column col, Object model, Object value) {
        try {
            col.field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0d;
        }
        return false;
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof String) {
            values.put(name, (String) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(name, ((Number) value).doubleValue());
        } else {
            values.put(name, ((Number) value).longValue());
        }
    }

    /**
     * Values of the model's fields, without the id column. With skipDefaults, fields holding
     * null, 0 or false are left out.
     */
    private static ContentValues toValues(Object model, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        for (Column col : columns(model.getClass())) {
            if (col.isId) {
                continue;
            }
            Object value = get(col, model);
            boolean primitive = col.field.getType().isPrimitive();
            if (skipDefaults && (value == null || (primitive && isDefault(value)))) {
                continue;
            }
            put(values, col.name, value);
        }
        return values;
    }

    private static Object read(Cursor cursor, int i, Class<?> t) {
        if (cursor.isNull(i)) {
            return null;
        }
        if (t == String.class) {
            return cursor.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return cursor.getLong(i);
        }
        if (t == short.class || t == Short.class) {
            return cursor.getShort(i);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) {
                String s = cursor.getString(i).trim();
                return "1".equals(s) || "true".equalsIgnoreCase(s);
            }
            return cursor.getLong(i) != 0;
        }
        if (t == float.class || t == Float.class) {
            return cursor.getFloat(i);
        }
        return cursor.getDouble(i);
    }

    private static Object defaultValue(Class<?> t) {
        if (!t.isPrimitive()) {
            return null;
        }
        if (t == boolean.class) {
            return false;
        }
        if (t == char.class) {
            return '\0';
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        if (t == short.class) {
            return (short) 0;
        }
        return 0;
    }

    /** Uses the no-arg constructor, or else the one with fewest parameters given default values. */
    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                    best = c;
                }
            }
            if (best == null) {
                throw new IllegalStateException("No constructor for " + type.getName());
            }
            Class<?>[] params = best.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = defaultValue(params[i]);
            }
            best.setAccessible(true);
            return type.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    private static void assignId(Object model, long id) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        for (Column col : columns(model.getClass())) {
            if (col.isId) {
                Class<?> t = col.field.getType();
                set(col, model, (t == int.class || t == Integer.class) ? (Object) (int) id : (Object) id);
            }
        }
    }

    private static <T> List<T> query(Class<T> type, String selection, String[] args) {
        SQLiteDatabase db = ready(type);
        List<Column> cols = columns(type);
        List<T> result = new ArrayList<T>();
        Cursor cursor = db.query(quote(tableName(type)), null, selection, args, null, null, ID + " ASC");
        try {
            Map<String, Integer> index = new HashMap<String, Integer>();
            String[] names = cursor.getColumnNames();
            for (int i = 0; i < names.length; i++) {
                index.put(names[i].toLowerCase(Locale.ROOT), i);
            }
            int idIndex = index.get(ID);
            while (cursor.moveToNext()) {
                T model = newInstance(type);
                for (Column col : cols) {
                    Integer i = index.get(col.name);
                    if (col.isId || i == null) {
                        continue;
                    }
                    Object value = read(cursor, i, col.field.getType());
                    if (value != null || !col.field.getType().isPrimitive()) {
                        set(col, model, value);
                    }
                }
                assignId(model, cursor.getLong(idIndex));
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    // ---- operations used by LitePal and LitePalSupport ----

    public static <T> T find(Class<T> type, long id) {
        List<T> list = query(type, ID + " = ?", new String[] {String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> type, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(type, null, null);
        }
        StringBuilder in = new StringBuilder(ID).append(" IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(type, in.append(')').toString(), args);
    }

    /** conditions[0] is the WHERE clause, the rest its arguments; no conditions means all rows. */
    public static <T> List<T> findWhere(Class<T> type, String... conditions) {
        return query(type, selection(conditions), selectionArgs(conditions));
    }

    public static int updateAll(Class<?> type, ContentValues values, String... conditions) {
        if (values == null || values.size() == 0) {
            return 0;
        }
        return ready(type).update(quote(tableName(type)), values, selection(conditions), selectionArgs(conditions));
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        return ready(type).delete(quote(tableName(type)), selection(conditions), selectionArgs(conditions));
    }

    /** Inserts the model, or rewrites its row when it was saved or loaded before. */
    static boolean save(LitePalSupport model) {
        SQLiteDatabase db = ready(model.getClass());
        String table = quote(tableName(model.getClass()));
        ContentValues values = toValues(model, false);
        if (model.baseObjId > 0) {
            int rows = db.update(table, values, ID + " = ?", new String[] {String.valueOf(model.baseObjId)});
            if (rows > 0) {
                return true;
            }
            // the row has gone: insert it again under the same id
            values.put(ID, model.baseObjId);
        }
        long id = db.insert(table, ID, values);
        if (id == -1) {
            return false;
        }
        assignId(model, id);
        return true;
    }

    /** Writes the model's non-default fields into the row with the given id. */
    static int update(LitePalSupport model, long id) {
        SQLiteDatabase db = ready(model.getClass());
        ContentValues values = toValues(model, true);
        if (values.size() == 0) {
            return 0;
        }
        return db.update(quote(tableName(model.getClass())), values, ID + " = ?", new String[] {String.valueOf(id)});
    }

    private static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] selectionArgs(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
