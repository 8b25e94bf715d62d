/*
 * Started service that brings the stored lock rows in line with the launcher activities installed
 * now, on a background thread. syncInstalledApps collects the stored package set and the installed
 * package set. It saves rows for packages found only in the second set and deletes rows for
 * packages found only in the first.
 */
package com.zenvatro.maxlockapp.services.app;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Brings the lock table in line with the launcher apps installed now: new apps get an unlocked
 * row, rows of removed apps go. Then "activity_event" is broadcast, on which the app reloads the
 * list it shows (AppListLoader). Stops itself when done.
 */
public class LoadAppListService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The package manager query and the database work run off the main thread, and each start
        // gets its own thread.
        new Thread(() -> {
            try {
                syncInstalledApps();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent even when syncing threw, so listeners reload in every case.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("activity_event"));
            // Stops with this start's id, so if a newer start has arrived in the meantime the
            // service keeps running for it.
            stopSelf(startId);
        }).start();
        // Not sticky: if the process is killed, the sync is not redone until something starts the
        // service again.
        return START_NOT_STICKY;
    }

    /**
     * synchronized makes overlapping starts run one at a time, so two threads do not both insert
     * the same new package.
     */
    public synchronized void syncInstalledApps() throws PackageManager.NameNotFoundException {
        LockDataManager lockDataManager = new LockDataManager(this);
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> installed = getPackageManager().queryIntentActivities(launcher, 0);

        Set<String> known = new HashSet<>();
        for (CommLockInfo info : lockDataManager.getAllLockInfos()) {
            known.add(info.getPackageName());
        }
        Set<String> installedPackages = new HashSet<>();
        List<ResolveInfo> added = new ArrayList<>();
        for (ResolveInfo resolveInfo : installed) {
            String packageName = resolveInfo.activityInfo.packageName;
            installedPackages.add(packageName);
            if (!known.contains(packageName)) {
                added.add(resolveInfo);
            }
        }
        if (!added.isEmpty()) {
            lockDataManager.saveInstalledApps(added);
        }
        List<CommLockInfo> removed = new ArrayList<>();
        for (String packageName : known) {
            if (!installedPackages.contains(packageName)) {
                removed.add(new CommLockInfo(packageName));
            }
        }
        if (!removed.isEmpty()) {
            lockDataManager.deleteLockInfos(removed);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
