/*
 * Runs HomeActivity over the app's own loading path. Two packages with launcher activities go into
 * the shadow package manager, LoadAppListService.syncInstalledApps stores them, LockDataManager
 * locks one, and AppListLoader runs to completion before any activity exists. Tests then read the
 * adapter's rows, the locked count text and the permission dialog, and re-read lock state from
 * LockDataManager. Background work is waited out with settle, which mixes looper idling with real
 * sleeps. The last test calls HomeForegroundWatcher and OverlayPermissionRequester directly, to
 * check a screen that has been destroyed and a confirm that is repeated.
 */
package com.zenvatro.maxlockapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.adapter.BaseRecyclerView;
import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.dialog.PermissionDialog;
import com.zenvatro.maxlockapp.loader.AppListLoader;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.services.app.LoadAppListService;
import com.zenvatro.maxlockapp.ui.app.LockedAppAdapter;

import testutil.WorkManagers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with two installed apps (one of them on the sensitive list, and locked): the list
 * shows both section headers, the count shows 1, and a tap asks for usage access first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Application context shared by setUp, the helpers and the assertions.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        LitePal.initialize(context);
        // the shadow answers "allowed" for an op never set; a fresh device has no usage access
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        // the manifest's start-up provider does this on a device
        WorkManagers.init(context);
        // Rows from earlier tests are cleared before the two packages are installed, so the sync
        // below sees only these two.
        LitePal.deleteAll(CommLockInfo.class);
        install("com.whatsapp", "WhatsApp");
        install("com.example.notes", "Notes");
        // setupService creates the service under Robolectric so syncInstalledApps can be called
        // directly. It must come after both installs.
        Robolectric.setupService(LoadAppListService.class).syncInstalledApps();
        // This single lock is why the first test expects a count of "1".
        new LockDataManager(context).lockCommApplication(context, "com.whatsapp");
        // get() waits for the loader's result, and the idle then runs anything it posted to the
        // main thread.
        new AppListLoader(context).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a package with a label set through nonLocalizedLabel and one activity answering
     * MAIN/LAUNCHER. For example, "com.whatsapp" gets "com.whatsapp.MainActivity", so queries for
     * launcher activities return it.
     */
    private void install(String packageName, String label) {
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /**
     * Overrides the ignored mode set in setUp. Tests call it before building the activity so the
     * grant is in place from the start.
     */
    private void grantUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Runs the main looper until the background count query has landed. */
    private void settle() throws InterruptedException {
        // Twenty rounds of an idle and a 50 ms sleep give a background thread about a second of
        // real time, and run its main-thread posts as they arrive. The final idle catches a post
        // made during the last sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The 20000-pixel height lays out every row, since findViewHolderForAdapterPosition returns
     * null for rows that are not laid out.
     */
    private RecyclerView list(HomeActivity activity) {
        BaseRecyclerView view = activity.findViewById(R.id.baseReRecyclerView);
        RecyclerView recyclerView = view.getRecyclerView();
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 20000);
        return recyclerView;
    }

    /**
     * Returns the index of the first type-0 row with the given package, skipping type-1 header
     * rows, or -1 if none. A -1 would make the lookup of the view holder fail.
     */
    private int positionOf(LockedAppAdapter adapter, String packageName) {
        for (int i = 0; i < adapter.getDataSize(); i++) {
            CommLockInfo row = adapter.getData().get(i);
            if (row.getType() == 0 && packageName.equals(row.getPackageName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listShowsBothSectionsAndTheLockedCount() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();

        // Only com.whatsapp was locked in setUp, so the count reads "1".
        assertEquals("1", ((TextView) activity.findViewById(R.id.numberAppLock)).getText().toString());
        LockedAppAdapter adapter = (LockedAppAdapter) list(activity).getAdapter();
        // Header rows are those with type 1, and their titles are collected in adapter order.
        List<String> headers = new ArrayList<>();
        for (CommLockInfo row : adapter.getData()) {
            if (row.getType() == 1) {
                headers.add(row.getTopTitle());
            }
        }
        assertEquals(2, headers.size());
        assertEquals("The most sensitive apps", headers.get(0));
        assertEquals("All apps", headers.get(1));
        // the sensitive app comes first
        assertTrue(positionOf(adapter, "com.whatsapp") < positionOf(adapter, "com.example.notes"));
    }

    @Test
    public void tapWithoutUsageAccessOpensThePermissionDialog() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // the home screen asks once by itself; close that one first
        DialogFragment first = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName());
        // The home screen may or may not have shown its own dialog by now, so it is dismissed only
        // if present, and settle lets the removal commit.
        if (first != null) {
            first.dismissAllowingStateLoss();
            settle();
        }
        // With no dialog left, the dialog found after the tap must come from the tap itself.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName()));

        RecyclerView recyclerView = list(activity);
        int position = positionOf((LockedAppAdapter) recyclerView.getAdapter(), "com.example.notes");
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName()));
        // Without usage access, the tap must leave notes unlocked.
        assertFalse(new LockDataManager(context).isPackageLocked("com.example.notes"));
    }

    @Test
    public void tapWithBothPermissionsFlipsTheLockAndTheCount() throws Exception {
        // Both permissions are granted before the activity is built.
        grantUsageAccess();
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();

        RecyclerView recyclerView = list(activity);
        int position = positionOf((LockedAppAdapter) recyclerView.getAdapter(), "com.example.notes");
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();

        assertTrue(new LockDataManager(context).isPackageLocked("com.example.notes"));
        // "2" counts com.whatsapp from setUp plus notes locked by this tap.
        assertEquals("2", ((TextView) activity.findViewById(R.id.numberAppLock)).getText().toString());
    }

    /**
     * Returns the first HomeFragment attached to the activity, or null if none.
     */
    private HomeFragment homeFragment(HomeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void permissionWatchesEndWithTheScreenAndASecondConfirmReplacesTheFirst() throws Exception {
        // usage access: confirmed, the screen is left, then granted while a new home screen is up
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
        // The watcher is confirmed on this first screen, which is then destroyed before usage
        // access is granted.
        settle();
        new HomeForegroundWatcher(homeFragment(left.get())).onConfirm();
        left.pause().stop().destroy();
        grantUsageAccess();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Two settles give any leftover watcher about two seconds to react to the grant. The new
        // screen must still not be finishing after that.
        settle();
        settle();
        assertFalse(activity.isFinishing());

        // overlay: confirmed twice, granted once: one lock, one restart
        OverlayPermissionRequester requester = new OverlayPermissionRequester(homeFragment(activity), new CommLockInfo("com.example.notes", false, false));
        // The requester gets a new CommLockInfo for notes rather than an adapter row, and
        // onConfirm is called twice before the grant.
        requester.onConfirm();
        requester.onConfirm();
        // Both the Settings flag and the overlay app op are set, as in the list screen test.
        ShadowSettings.setCanDrawOverlays(true);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        settle();
        assertTrue(new LockDataManager(context).isPackageLocked("com.example.notes"));
        int restarts = 0;
        // Drains every intent the shadow recorded and counts those carrying the
        // finishAndRemoveTask extra. Exactly one is expected even though confirm ran twice.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            restarts += next.hasExtra("finishAndRemoveTask") ? 1 : 0;
        }
        assertEquals(1, restarts);
    }
}
