/*
 * Keeps reminders in one table whose columns match AlarmModel's fields. The id is INTEGER PRIMARY
 * KEY, so SQLite assigns it on insert. toValues and fromCursor convert between model and row.
 * Every query asks for COLUMNS so that fromCursor can read by position. Each method gets its
 * database from the helper, and cursors are closed in finally blocks.
 */
package pribeno.solution.com.superspeed.alarm2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;

/**
 * SQLite store of the reminders. Row ids are the alarm ids (notification id and the request code
 * id + 1000 of the pending broadcast).
 */
public class MyAlarmDataBase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "alarm_database";
    /**
     * Raising this runs onUpgrade, which drops every stored reminder.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ALARM = "AlarmTable";

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TIME = "time";
    private static final String KEY_WAKE_TYPE = "wake_type";
    private static final String KEY_REPEAT_TYPE = "repeat_type";
    private static final String KEY_REPEAT_CODE = "repeat_code";
    private static final String KEY_RING = "ring";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_TITLE_CONTENT = "title_content";
    private static final String KEY_STR_BUTTON = "str_button";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TIME_OFFSET = "time_offset";

    /**
     * fromCursor reads in this order: index 0 is the id and 11 the offset. A new column must be
     * added here, in fromCursor, in toValues and in onCreate.
     */
    private static final String[] COLUMNS = {KEY_ID, KEY_TITLE, KEY_TIME, KEY_WAKE_TYPE,
            KEY_REPEAT_TYPE, KEY_REPEAT_CODE, KEY_RING, KEY_ACTIVE, KEY_TITLE_CONTENT,
            KEY_STR_BUTTON, KEY_MESSAGE, KEY_TIME_OFFSET};

    public MyAlarmDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column is the rowid, so an insert without an id gets one above
        // the largest present.
        db.execSQL("CREATE TABLE " + TABLE_ALARM + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_TITLE + " TEXT," + KEY_TIME + " TEXT," + KEY_WAKE_TYPE + " TEXT,"
                + KEY_REPEAT_TYPE + " TEXT," + KEY_REPEAT_CODE + " TEXT," + KEY_RING + " TEXT,"
                + KEY_ACTIVE + " TEXT," + KEY_TITLE_CONTENT + " TEXT," + KEY_STR_BUTTON + " TEXT,"
                + KEY_MESSAGE + " TEXT," + KEY_TIME_OFFSET + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version rise drops the table and recreates it empty, so stored reminders do not
        // survive an upgrade.
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALARM);
            onCreate(db);
        }
    }

    /** Inserts the alarm and returns its row id (-1 on failure). */
    public long addAlarm(AlarmModel alarm) {
        SQLiteDatabase db = getWritableDatabase();
        // toValues has no id, so the row gets a fresh one. The caller must copy the returned id
        // into the model with setID; otherwise updateAlarm looks for id 0 and changes nothing.
        return db.insert(TABLE_ALARM, null, toValues(alarm));
    }

    /** The alarm with that id, or null. */
    public AlarmModel getAlarm(long id) {
        SQLiteDatabase db = getReadableDatabase();
        // The id is bound as a String; the INTEGER column's affinity makes "5" compare equal to 5.
        Cursor cursor = db.query(TABLE_ALARM, COLUMNS, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            // moveToFirst is false when nothing matches, which gives null; a primary key never
            // yields more than one row.
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** Writes every field of the alarm to its row; returns the number of rows changed. */
    public int updateAlarm(AlarmModel alarm) {
        SQLiteDatabase db = getWritableDatabase();
        // Returns 0 when no row has the model's id, and then nothing is stored.
        return db.update(TABLE_ALARM, toValues(alarm), KEY_ID + "=?",
                new String[]{String.valueOf(alarm.getID())});
    }

    /** All stored alarms in id order; empty when there are none. */
    public List<AlarmModel> getAllAlarms() {
        List<AlarmModel> alarms = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_ALARM, COLUMNS, null, null, null, null, KEY_ID);
        try {
            while (cursor.moveToNext()) {
                alarms.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return alarms;
    }

    /**
     * Leaves the id out, so inserts get a fresh row id and updates never change it.
     */
    private static ContentValues toValues(AlarmModel alarm) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, alarm.getTitle());
        values.put(KEY_TIME, alarm.getTime());
        values.put(KEY_WAKE_TYPE, alarm.getWakeType());
        values.put(KEY_REPEAT_TYPE, alarm.getRepeatType());
        values.put(KEY_REPEAT_CODE, alarm.getRepeatCode());
        values.put(KEY_RING, alarm.getRing());
        values.put(KEY_ACTIVE, alarm.getActive());
        values.put(KEY_TITLE_CONTENT, alarm.getTitleContent());
        values.put(KEY_STR_BUTTON, alarm.getStrButton());
        values.put(KEY_MESSAGE, alarm.getMessage());
        values.put(KEY_TIME_OFFSET, alarm.getTimeOffset());
        return values;
    }

    private static AlarmModel fromCursor(Cursor cursor) {
        AlarmModel alarm = new AlarmModel(cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5),
                cursor.getString(6), cursor.getString(7), cursor.getString(8),
                cursor.getString(9), cursor.getString(10), cursor.getInt(11));
        // Set after construction because the constructor has no id parameter.
        alarm.setID(cursor.getInt(0));
        return alarm;
    }
}
