/*
 * LitePal-persisted record of three strings plus an explicit id field. It has only getters and
 * setters; nothing here checks that the strings are set or agree with each other.
 */
package com.zenvatro.maxlockapp.model.app;

import org.litepal.crud.LitePalSupport;

/** Single row (id 1): the package being checked, the last one unlocked and a lock id. */
public class LockCheck extends LitePalSupport {
    /**
     * There is no setter, so outside LitePal the id is given only through the four-argument
     * constructor.
     */
    private long id;
    private String packageName;
    private String lastUnlockPackageName;
    private String lockId;

    public LockCheck() {
    }

    /**
     * Lets the caller choose the id, for example 1 for the single row.
     */
    public LockCheck(long id, String packageName, String lastUnlockPackageName, String lockId) {
        this.id = id;
        this.packageName = packageName;
        this.lastUnlockPackageName = lastUnlockPackageName;
        this.lockId = lockId;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLastUnlockPackageName() {
        return lastUnlockPackageName;
    }

    public void setLastUnlockPackageName(String lastUnlockPackageName) {
        this.lastUnlockPackageName = lastUnlockPackageName;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }
}
