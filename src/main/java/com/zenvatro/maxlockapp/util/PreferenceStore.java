/*
 * A single process-wide settings store that forwards int, boolean and long reads and writes to
 * CacheUtils, using the context given to init.
 */
package com.zenvatro.maxlockapp.util;

import android.content.Context;

import app.util.CacheUtils;

/**
 * The locker's settings (lock state, counters, timestamps), kept in the app's one cache. init must
 * run before the getters and setters (MaxLockApp.onCreate, TaskAccessibilityService); before that
 * they read defaults and drop writes.
 */
public class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();
    /**
     * Null until init runs; each getter checks it before calling CacheUtils.
     */
    private Context context;

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // A null argument is ignored, so a later init(null) keeps the earlier context, while a
        // second non-null call replaces it.
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public void putInt(String key, int value) {
        CacheUtils.put(context, key, value);
    }

    public int getInt(String key) {
        // Without a context the getters return 0, false and 0L instead of calling CacheUtils.
        return context == null ? 0 : CacheUtils.getInt(context, key);
    }

    public void putBoolean(String key, boolean value) {
        CacheUtils.put(context, key, value);
    }

    public boolean getBoolean(String key) {
        return context != null && CacheUtils.getBoolean(context, key);
    }

    public void putLong(String key, long value) {
        CacheUtils.put(context, key, value);
    }

    public long getLong(String key) {
        return context == null ? 0L : CacheUtils.getLong(context, key);
    }
}
