/*
 * Creates InstallTable when the database is first opened; upgrades recreate it.
 */
package app.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InstallDbHelper extends SQLiteOpenHelper {
    String createTableSql = "CREATE TABLE InstallTable(id INTEGER PRIMARY KEY,title TEXT,time LONG)";
    public InstallDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any higher version drops the table and recreates it empty, discarding stored entries.
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS  InstallTable");
            onCreate(db);
        }
    }
}
