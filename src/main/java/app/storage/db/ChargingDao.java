/*
 * Stores charging records keyed by title in a local SQLite database built by ChargingDbHelper. The
 * constructor opens a writable database, and every method reopens it first if it is closed. This
 * matters because insert closes the connection after writing. Records are written and read with
 * the same six fields, and lookups match on the title column.
 */
package app.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import pribeno.solution.com.superspeed.bean.ChargingModel;

public class ChargingDao {
    private ChargingDbHelper dbHelper;
    private SQLiteDatabase database;

    public ChargingDao(Context context) {
        // The surrounding spaces in the table name used below are SQL whitespace in the built
        // statements, so they resolve to ChargingTable as the helper creates it.
        dbHelper = new ChargingDbHelper(context, "  ChargingAppDatabase", null, 1);
        database = dbHelper.getWritableDatabase();
    }

    public int insert(ChargingModel model) {
        ContentValues cv = new ContentValues();

        cv.put("title", model.title);
        cv.put("percentage_start", model.percentage_start);
        cv.put("percentage_end", model.percentage_end);
        cv.put("time_start", model.time_start);
        cv.put("time_end", model.time_end);
        cv.put("active", model.active);

        if (!database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        long row = database.insert("  ChargingTable", null, cv);
        // Closing here is why every method checks isOpen and reopens through the helper before
        // using the database.
        database.close();
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed; the id is
        // narrowed to int.
        return (int) row;
    }

    public int update(ChargingModel model) {
        ContentValues cv = new ContentValues();
        cv.put("title", model.title);
        cv.put("percentage_start", model.percentage_start);
        cv.put("percentage_end", model.percentage_end);
        cv.put("time_start", model.time_start);
        cv.put("time_end", model.time_end);
        cv.put("active", model.active);
        if (!database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        // Returns the number of rows changed: 0 when no row has this title, and more than one when
        // titles repeat, since the schema does not make title unique.
        return database.update("  ChargingTable", cv, "title=?",
                new String[]{model.title});
    }

    public ChargingModel findByTitle(String title) {
        ChargingModel model = null;
        if (!database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        Cursor cursor = database.query("  ChargingTable", null, "title=?", new String[]{title},
                null, null, null, null);
        // Only the first matching row is read; columns are taken by position from the CREATE TABLE
        // order, so index 0, the id, is skipped.
        if (cursor != null && cursor.moveToFirst()) {
            model = new ChargingModel();
            model.title = cursor.getString(1);
            model.percentage_start = cursor.getLong(2);
            model.percentage_end = cursor.getLong(3);
            model.time_start = cursor.getLong(4);
            model.time_end = cursor.getLong(5);
            model.active = cursor.getInt(6);
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    /**
     * True when at least one row has this title; the model created here only records that a row
     * was found.
     */
    public boolean exists(String title) {
        ChargingModel model = null;
        if (!database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        Cursor cursor = database.query("  ChargingTable", null, "title=?", new String[]{title},
                null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            model = new ChargingModel();
        }
        if (cursor != null) {
            cursor.close();
        }
        return model != null;
    }
}
