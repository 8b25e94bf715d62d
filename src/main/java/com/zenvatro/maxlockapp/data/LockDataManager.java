/*
 * Stores and reads app lock state in LitePal tables. saveInstalledApps creates one CommLockInfo
 * row per launchable package. lockCommApplication and unlockPackage then change that row's
 * isLocked column by package name, and the query methods read it back. DataStoreLockApp, LockCheck
 * and RunBackGround are each kept as a single row with id 1, created on first save and updated
 * afterwards. getAllLockInfos returns every row ordered by lockOrder. The synchronized methods
 * share one instance's lock, so on the same instance a bulk save, a full read and a bulk delete do
 * not interleave.
 */
package com.zenvatro.maxlockapp.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.model.app.DataStoreLockApp;
import com.zenvatro.maxlockapp.model.app.FaviterInfo;
import com.zenvatro.maxlockapp.model.app.LockCheck;
import com.zenvatro.maxlockapp.model.app.RunBackGround;
import com.zenvatro.maxlockapp.util.LockInfoUtils;

import app.core.util.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class LockDataManager {
    /**
     * Taken from the constructor's Context and used only to resolve labels in saveInstalledApps;
     * lockCommApplication looks up installs through the PackageManager of the Context it is given.
     */
    private PackageManager packageManager;

    public LockDataManager(Context context) {
        this.packageManager = context.getPackageManager();
    }

    /**
     * True when at least one FaviterInfo row has this package name; any number of duplicate rows
     * still counts as favourite.
     */
    private boolean isFaviterPackage(String packageName) {
        return LitePal.where("packageName = ?", packageName).find(FaviterInfo.class).size() > 0;
    }

    /**
     * Every saved row starts unlocked and carries its favourite flag and label. If one package
     * cannot be resolved, the exception leaves before saveAll, so nothing from this call is
     * written.
     */
    public synchronized void saveInstalledApps(List<ResolveInfo> packages) throws PackageManager.NameNotFoundException {
        List<CommLockInfo> packageList = new ArrayList<CommLockInfo>();
        for (ResolveInfo resolveInfo : packages) {
            boolean faviter = isFaviterPackage(resolveInfo.activityInfo.packageName);
            CommLockInfo lockInfo = new CommLockInfo(resolveInfo.activityInfo.packageName, false, faviter);
            ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(lockInfo.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
            String label = this.packageManager.getApplicationLabel(applicationInfo).toString();
            // This one package name is skipped and gets no lock row at all.
            if (!lockInfo.getPackageName().equals("com.applock.smartlock.protector.lock")) {
                lockInfo.setLocked(false);
                lockInfo.setAppName(label);
                lockInfo.setSetUnlock(false);
                packageList.add(lockInfo);
            }
        }
        // Rows are written in one batch only after the whole list is built.
        LitePal.saveAll(LockInfoUtils.prepareForSave(packageList));
    }

    /**
     * Returns true if any row for the package is locked, so duplicate rows with mixed states count
     * as locked. For no rows it returns false.
     */
    public boolean isPackageLocked(String packageName) {
        List<CommLockInfo> findLockApps = LitePal.where("packageName = ?", packageName).find(CommLockInfo.class);
        for (CommLockInfo lockInfo : findLockApps) {
            if (lockInfo.isLocked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same query and same result as isPackageLocked.
     */
    public boolean isLockedPackage(String packageName) {
        List<CommLockInfo> findLockApps = LitePal.where("packageName = ?", packageName).find(CommLockInfo.class);
        for (CommLockInfo lockInfo : findLockApps) {
            if (lockInfo.isLocked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the package name in the single DataStoreLockApp row with id 1. It inserts that row
     * when it is missing and otherwise updates id 1, then reads it back only to print it.
     */
    public void saveAppNamePack(String appNamePack) {
        DataStoreLockApp dataStoreLockApp = LitePal.find(DataStoreLockApp.class, 1);
        System.out.println("Orvel---SAVE;dataStoreLockApp" + new Gson().toJson(dataStoreLockApp));
        if (dataStoreLockApp == null) {
            DataStoreLockApp dataStore = new DataStoreLockApp();
            dataStore.setAppNamePack(appNamePack);
            dataStore.save();
        } else {
            dataStoreLockApp.setAppNamePack(appNamePack);
            dataStoreLockApp.update(1);
        }
        dataStoreLockApp = LitePal.find(DataStoreLockApp.class, 1);
        System.out.println("Orvel---GET-dataStoreLockApp" + new Gson().toJson(dataStoreLockApp));
    }

    public void unlockPackage(String packageName) {
        setLockState(packageName, false);
    }

    /**
     * Matches on the stored label, not the package name. Returns the first locked row with that
     * label, or null when none is locked.
     */
    public CommLockInfo findLockedAppByName(String appName) {
        for (CommLockInfo lockInfo : LitePal.where("appName = ?", appName).find(CommLockInfo.class)) {
            if (lockInfo.isLocked()) {
                return lockInfo;
            }
        }
        return null;
    }

    public DataStoreLockApp getDataStoreLockApp() {
        return LitePal.find(DataStoreLockApp.class, 1);
    }

    public synchronized List<CommLockInfo> getAllLockInfos() {
        List<CommLockInfo> appList;
        // An empty id array puts no id filter on findAll, so every CommLockInfo row is loaded
        // before sorting.
        appList = LitePal.findAll(CommLockInfo.class, new long[0]);
        Collections.sort(appList, lockOrder);
        return appList;
    }

    /**
     * Deletes by package name, so every duplicate row of each listed package goes, not just the
     * given objects.
     */
    public synchronized void deleteLockInfos(List<CommLockInfo> appList) {
        for (CommLockInfo appInfo : appList) {
            LitePal.deleteAll(CommLockInfo.class, "packageName = ?", appInfo.getPackageName());
        }
    }

    /**
     * Invalid names do nothing. A valid name for an installed package is set locked. A valid name
     * whose package is gone has its rows deleted, and a local "activity_event" broadcast tells
     * listeners the data changed.
     */
    public void lockCommApplication(Context context, String packageName) {
        System.out.println("lockCommApplication: +" + packageName);
        if (ActivityUtils.isValidPackage(packageName)) {
            if (isPackageInstalled(packageName, context.getPackageManager())) {
                setLockState(packageName, true);
                return;
            }
            System.out.println("tamsin1111: +22222" + packageName);
            LitePal.deleteAll(CommLockInfo.class, "packageName = ?", packageName);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("activity_event"));
        }
    }

    /**
     * Any NameNotFoundException means not installed; other failures are not caught here.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The flag is written as the string "1" or "0" in the isLocked column, updating every row of
     * the package at once.
     */
    private void setLockState(String packageName, boolean isLocked) {
        ContentValues values = new ContentValues();
        values.put("isLocked", isLocked ? "1" : "0");
        LitePal.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }

    /**
     * Expects the same encoding setLockState writes, so pass 1 for locked and 0 for unlocked, e.g.
     * 1 becomes the query value "1".
     */
    public List<CommLockInfo> findByLockState(int isLocked) {
        return LitePal.where("isLocked =?", String.valueOf(isLocked)).find(CommLockInfo.class);
    }

    /**
     * Singleton row with id 1. A new row gets id 1L through the constructor; an existing one has
     * all three fields overwritten and is updated by id 1.
     */
    public void saveLockCheck(String packageName, String lastUnlockPackageName, String lockId) {
        LockCheck lockCheck = LitePal.find(LockCheck.class, 1);
        if (lockCheck == null) {
            LockCheck check = new LockCheck(1L, packageName, lastUnlockPackageName, lockId);
            check.setLastUnlockPackageName(lastUnlockPackageName);
            check.save();
            return;
        }
        lockCheck.setPackageName(packageName);
        lockCheck.setLastUnlockPackageName(lastUnlockPackageName);
        lockCheck.setLockId(lockId);
        lockCheck.update(1);
    }

    public void deleteLockInfo(String packageName) {
        LitePal.deleteAll(CommLockInfo.class, "packageName = ?", packageName);
    }

    // Puts favourite apps first, then apps that are only locked, then apps that are neither
    private Comparator lockOrder = (lhs, rhs) -> {
        // The Comparator is raw, so both sides are cast; a non-CommLockInfo element would throw
        // ClassCastException during sorting.
        CommLockInfo lh = (CommLockInfo) lhs;
        CommLockInfo rh = (CommLockInfo) rhs;
        // Example: left favourite and unlocked, right neither favourite nor locked, gives -1, so
        // the left entry sorts first.
        if (lh.isFaviterApp() && !lh.isLocked() && !rh.isFaviterApp() && !rh.isLocked()) {
            return -1;
        }
        if (lh.isFaviterApp() && lh.isLocked() && !rh.isFaviterApp() && !rh.isLocked()) {
            return -1;
        }
        if (!lh.isFaviterApp() && lh.isLocked() && !rh.isFaviterApp() && !rh.isLocked()) {
            return -1;
        }
        // A favourite left entry goes before any locked right entry that is not a favourite,
        // whatever the left's own lock state.
        if (lh.isFaviterApp() && !rh.isFaviterApp() && rh.isLocked()) {
            return -1;
        }
        if (!lh.isFaviterApp() && lh.isLocked() && rh.isFaviterApp() && !rh.isLocked()) {
            return 1;
        }
        if (!lh.isFaviterApp() && !lh.isLocked() && rh.isFaviterApp() && !rh.isLocked()) {
            return 1;
        }
        if (lh.isFaviterApp() && !lh.isLocked() && rh.isFaviterApp() && !rh.isLocked()) {
            if (lh.getAppInfo() == null || rh.getAppInfo() == null) {
                return 0;
            }
            return 1;
        } else if (lh.isFaviterApp() && lh.isLocked() && rh.isFaviterApp() && !rh.isLocked()) {
            if (lh.getAppInfo() == null || rh.getAppInfo() == null) {
                return 0;
            }
            return 1;
        } else if (!lh.isFaviterApp() && !lh.isLocked() && !rh.isFaviterApp() && rh.isLocked()) {
            return 1;
        } else {
            if (!lh.isFaviterApp() && lh.isLocked() && rh.isFaviterApp() && rh.isLocked()) {
                return 1;
            }
            if (!lh.isFaviterApp() && !lh.isLocked() && !rh.isFaviterApp() && !rh.isLocked()) {
                if (lh.getAppInfo() == null || rh.getAppInfo() == null) {
                    return 0;
                }
                return 1;
            } else if (lh.isFaviterApp() && lh.isLocked() && rh.isFaviterApp() && rh.isLocked()) {
                if (lh.getAppInfo() == null || rh.getAppInfo() == null) {
                    return 0;
                }
                return 1;
            } else if (lh.isFaviterApp() || lh.isLocked() || !rh.isFaviterApp() || !rh.isLocked()) {
                return 0;
            } else {
                return 1;
            }
        }
    };

    /**
     * Stores the long as its decimal string in the single RunBackGround row with id 1; e.g. 5000
     * is saved as "5000".
     */
    public void saveRunBackground(long service) {
        RunBackGround runBackGround = LitePal.find(RunBackGround.class, 1);
        if (runBackGround == null) {
            runBackGround = new RunBackGround();
            runBackGround.setRunService(String.valueOf(service));
            runBackGround.save();
            return;
        }
        runBackGround.setRunService(String.valueOf(service));
        runBackGround.update(1);
    }
}
