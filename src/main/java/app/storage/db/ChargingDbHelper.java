/*
 * Creates and upgrades the charging database through SQLiteOpenHelper, whose onCreate and
 * onUpgrade are called when the database is first opened.
 */
package app.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChargingDbHelper extends SQLiteOpenHelper {

    /**
     * ChargingDao reads columns by index in this order: id 0, title 1, percentages 2–3, times 4–5,
     * active 6.
     */
    String createTableSql = "CREATE TABLE  ChargingTable(id INTEGER PRIMARY KEY,title TEXT,percentage_start LONG,percentage_end LONG,time_start LONG,time_end LONG,active INTEGER)";

    public ChargingDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // An upgrade drops the table and recreates it empty, so all stored records are lost.
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS   ChargingTable");
            onCreate(db);
        }
    }
}
