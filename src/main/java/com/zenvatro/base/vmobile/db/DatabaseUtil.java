/*
 * Wraps LitePal in a lazily made singleton. The first getInstance initializes LitePal with the
 * application context; later calls return the same object and ignore their context. The device row
 * is read as the first of all stored rows and is written through LitePal's save.
 */
package com.zenvatro.base.vmobile.db;

import android.content.Context;

import com.zenvatro.base.vmobile.db.model.TableDeviceInfo;

import org.litepal.LitePal;

import java.util.List;

/**
 * Access to the device row in the LitePal database (LitePal.initialize must have run).
 */
public class DatabaseUtil {

    private static DatabaseUtil instance;

    private DatabaseUtil(Context context) {
        // Prefers the application context, so the singleton does not keep an activity alive.
        LitePal.initialize(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static synchronized DatabaseUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseUtil(context);
        }
        return instance;
    }

    /** The stored device row, or null before the first insert. */
    public TableDeviceInfo getTabDeviceInfo() {
        List<TableDeviceInfo> rows = LitePal.findAll(TableDeviceInfo.class);
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    public void insertTabDeviceInfo(TableDeviceInfo info) {
        if (info != null) info.save();
    }

    /** Rewrites the row the object was read from (or inserts it when it was never stored). */
    public void updateTabDeviceInfo(TableDeviceInfo info) {
        // Makes the same call as insert: LitePal's save updates a row that is already stored and
        // inserts it otherwise; null is ignored.
        if (info != null) info.save();
    }
}
