/*
 * Builds the app list shown for locking on a background thread. It loads every stored lock row,
 * drops packages that no longer resolve or have no icon, and tags the rest with system/user title,
 * sensitivity and details. It splits them into the most sensitive apps and the rest, then rebuilds
 * one flat list with marker entries between the groups. Ad markers are added only when the network
 * is up. On completion the list is handed to the MaxLockApp instance, and an empty CommLockInfo is
 * posted on the EventBus as the change signal.
 */
package com.zenvatro.maxlockapp.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.zenvatro.maxlockapp.MaxLockApp;
import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.util.AppInfoUtils;
import com.zenvatro.maxlockapp.util.PreferenceStore;
import com.zenvatro.maxlockapp.util.SensitiveAppList;

import app.core.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppListLoader extends AsyncTask<Void, String, List<CommLockInfo>> {
    private PackageManager packageManager;
    private Context context;
    private LockDataManager lockDataManager;

    /**
     * AppInfoUtils is prepared on the thread that creates the task, before doInBackground uses it
     * in loadAppDetails.
     */
    public AppListLoader(Context context) {

        AppInfoUtils.init();
        AppInfoUtils.reset();
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.lockDataManager = new LockDataManager(context);
    }

    @Override
    protected List<CommLockInfo> doInBackground(Void... voids) {

        System.out.println("LoadAppInfo"+this.lockDataManager);

        // Rows arrive already ordered by lockOrder, and both groups built below keep that order.
        List<CommLockInfo> appModels = this.lockDataManager.getAllLockInfos();
        Iterator<CommLockInfo> iterator = appModels.iterator();
        List<String> listMostSensitive = SensitiveAppList.getPackages();
        int faviterNum = 0;

        // Drop apps that are no longer installed or have no icon
        while (iterator.hasNext()) {
            CommLockInfo appModel = iterator.next();
            try {

                // GET_UNINSTALLED_PACKAGES also resolves packages uninstalled but kept with data;
                // only NameNotFoundException drops an entry.
                ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(appModel.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                if (applicationInfo != null) {
                    Drawable icon = this.packageManager.getApplicationIcon(applicationInfo);
                    if (icon != null) {
                        appModel.setAppInfo(applicationInfo);
                        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            appModel.setSysApp(true);
                            appModel.setTopTitle("System Applications");

                        } else {
                            appModel.setSysApp(false);
                            appModel.setTopTitle("User Application");
                        }
                        // The package name is trimmed before matching, so stored names with stray
                        // spaces still match the sensitive list.
                        appModel.setMostSensitive(listMostSensitive.contains(appModel.getPackageName().trim()));

                        AppInfoUtils.loadAppDetails(this.packageManager, appModel);
                        // Counts entries whose isLocked is true among the kept apps; the total is
                        // stored under "lock_faviter_num" at the end.
                        if (appModel.isLocked()) {
                            faviterNum++;
                        }
                    } else {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                iterator.remove();
            }
        }


        List<CommLockInfo> mostSensitiveAppList = new ArrayList<>();
        List<CommLockInfo> others = new ArrayList<>();

        for (CommLockInfo lockInfo : appModels) {
            if (lockInfo.isMostSensitive()) {
                mostSensitiveAppList.add(lockInfo);
            } else {
                others.add(lockInfo);
            }
        }

        // The last entry of each group gets positionView 1, marking where that group ends; an
        // empty group marks nothing.
        if (mostSensitiveAppList.size() >= 1) {
            mostSensitiveAppList.get(mostSensitiveAppList.size() - 1).setPositionView(1);
        }
        if (others.size() >= 1) {
            others.get(others.size() - 1).setPositionView(1);
        }
        // The same list object from getAllLockInfos is cleared and refilled, so the result list
        // contains marker entries, not only apps.
        appModels.clear();

        // Rebuild the list with section headers, spacers and ad slots
        if (mostSensitiveAppList.size() >= 1) {
            appModels.add(new CommLockInfo(2, "None"));
            appModels.add(new CommLockInfo(1, "The most sensitive apps"));
            appModels.addAll(mostSensitiveAppList);

            // The network is checked separately here and below, so the two ad markers can differ
            // if connectivity changes between the calls.
            if (NetworkUtil.isNetworkAvailable(context)) {
                appModels.add(new CommLockInfo(2, "None"));
                appModels.add(new CommLockInfo(3, "ADS"));
            }
        }

        // The "All apps" header and trailing spacer are added even when no non-sensitive apps
        // remain.
        appModels.add(new CommLockInfo(1, "All apps"));
        appModels.addAll(others);
        appModels.add(new CommLockInfo(2, "None"));

        if (NetworkUtil.isNetworkAvailable(context)) {
            appModels.add(new CommLockInfo(3, "ADS"));
            appModels.add(new CommLockInfo(2, "None"));
        }
        PreferenceStore.getInstance().putInt("lock_faviter_num", faviterNum);
        return appModels;
    }

    @Override
    protected void onPostExecute(List<CommLockInfo> allLockInfos) {
        super.onPostExecute(allLockInfos);

        System.out.println("LoadAppInfo"+allLockInfos);
        // If the task was cancelled or no application instance exists, the loaded list is
        // discarded and no event is posted.
        if (!isCancelled() && MaxLockApp.getInstance() != null) {
            MaxLockApp.getInstance().setLockedApps(allLockInfos);
            // An empty CommLockInfo acts only as the notice that setLockedApps now holds a fresh
            // list.
            EventBus.getDefault().post(new CommLockInfo());
        }
    }
}
