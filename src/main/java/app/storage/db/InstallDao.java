/*
 * Stores title-to-time entries in a separate SQLite database built by InstallDbHelper. The
 * constructor opens a writable connection, and each method reopens it if needed, because insert
 * closes it after writing. Lookups and updates match rows by title, and reads return the id, title
 * and time columns.
 */
package app.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import pribeno.solution.com.superspeed.bean.TimeConfigActive;

public class InstallDao {

    private InstallDbHelper dbHelper;
    private SQLiteDatabase database;

    public InstallDao(Context context) {
        // The leading space in the table name used below is SQL whitespace in the built
        // statements, so it refers to InstallTable.
        dbHelper = new InstallDbHelper(context, " InstallAppDatabase", null, 1);
        database = dbHelper.getWritableDatabase();
    }

    public int insert(TimeConfigActive model) {
        ContentValues cv = new ContentValues();
        cv.put("title", model.title);
        cv.put("time", model.time);
        if (!database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        long row = database.insert(" InstallTable", null, cv);
        // The close after inserting is why the other methods reopen the database before use.
        database.close();

        // Holds the new row id, or -1 if SQLite rejected the insert.
        return (int) row;
    }

    public int update(TimeConfigActive model) {
        ContentValues cv = new ContentValues();
        cv.put("title", model.title);
        cv.put("time", model.time);

        if(!database.isOpen()){
            database = dbHelper.getWritableDatabase();
        }

        // Returns how many rows share this title and were rewritten; 0 means nothing matched.
        return database.update(" InstallTable", cv, "title=?", new String[]{model.title});
    }

    public TimeConfigActive findByTitle(String title) {
        TimeConfigActive tc = null;
        if(!database.isOpen()){
            database = dbHelper.getWritableDatabase();
        }
        Cursor cursor = database.query(" InstallTable", null, "title=?", new String[]{title}, null, null, null, null);
        // Only the first matching row is mapped: index 0 is id, 1 title, 2 time, following
        // InstallDbHelper's schema.
        if (cursor != null && cursor.moveToFirst()) {
            tc = new TimeConfigActive();
            tc.id = cursor.getInt(0);
            tc.title = cursor.getString(1);
            tc.time = cursor.getLong(2);
        }
        if (cursor != null) {
            cursor.close();
        }
        return tc;
    }

    /**
     * Maps the full first row like findByTitle, but only whether a row was found decides the
     * result.
     */
    public boolean exists(String title) {
        TimeConfigActive tc = null;
        if(!database.isOpen()){
            database = dbHelper.getWritableDatabase();
        }
        Cursor cursor = database.query(" InstallTable", null, "title=?", new String[]{title}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            tc = new TimeConfigActive();
            tc.id = cursor.getInt(0);
            tc.title = cursor.getString(1);
            tc.time = cursor.getLong(2);
        }
        if (cursor != null) {
            cursor.close();
        }
        return tc != null;
    }
}
