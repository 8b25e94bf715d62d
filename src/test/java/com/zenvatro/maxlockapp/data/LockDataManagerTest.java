/*
 * Checks LockDataManager and LoadAppListService against LitePal's CommLockInfo table and
 * Robolectric's package manager. setUp empties the table and installs two packages, each with one
 * MAIN/LAUNCHER activity. launcherApps returns the same query result that saveInstalledApps takes.
 * Tests save, lock, unlock or sync rows, then read them back, often through a new LockDataManager,
 * so the result must come from storage and not from one instance's fields. In these checks,
 * findByLockState(1) returns the locked rows.
 */
package com.zenvatro.maxlockapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.services.app.LoadAppListService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockDataManagerTest {

    private Context context;
    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LitePal.initialize(context);
        // Emptied first, so each test's row counts see only the rows it made itself.
        LitePal.deleteAll(CommLockInfo.class);
        packages = shadowOf(context.getPackageManager());
        install("com.whatsapp", "WhatsApp");
        install("com.example.notes", "Notes");
    }

    /** Installs a package with one launcher activity. */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Flags 0 leave FLAG_SYSTEM unset, so the package is a plain user app to any check on that
        // flag.
        info.applicationInfo.flags = 0;
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        // The package record alone resolves no launcher query. The activity and its MAIN/LAUNCHER
        // filter are what queryIntentActivities matches.
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /**
     * Returns one ResolveInfo per launcher activity the shadow package manager knows, in the order
     * it gives them.
     */
    private List<ResolveInfo> launcherApps() {
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        return context.getPackageManager().queryIntentActivities(launcher, 0);
    }

    @Test
    public void installedAppsAreSavedUnlockedWithTheirLabels() throws Exception {
        LockDataManager manager = new LockDataManager(context);
        manager.saveInstalledApps(launcherApps());

        List<CommLockInfo> rows = manager.getAllLockInfos();
        // One row per package installed in setUp.
        assertEquals(2, rows.size());
        for (CommLockInfo row : rows) {
            assertFalse(row.isLocked());
        }
        List<CommLockInfo> whatsapp = LitePal.where("packageName = ?", "com.whatsapp").find(CommLockInfo.class);
        assertEquals(1, whatsapp.size());
        assertEquals("WhatsApp", whatsapp.get(0).getAppName());
        // No row has lock state 1, which agrees with the isLocked checks above on newly saved
        // rows.
        assertEquals(0, manager.findByLockState(1).size());
    }

    @Test
    public void lockStateFlipsAndIsStored() throws Exception {
        LockDataManager manager = new LockDataManager(context);
        manager.saveInstalledApps(launcherApps());

        manager.lockCommApplication(context, "com.whatsapp");
        // Each check uses a fresh manager, so a lock kept only in the first manager's fields would
        // fail here.
        assertTrue(new LockDataManager(context).isPackageLocked("com.whatsapp"));
        assertFalse(new LockDataManager(context).isPackageLocked("com.example.notes"));
        List<CommLockInfo> locked = new LockDataManager(context).findByLockState(1);
        assertEquals(1, locked.size());
        assertEquals("com.whatsapp", locked.get(0).getPackageName());

        manager.unlockPackage("com.whatsapp");
        assertFalse(new LockDataManager(context).isPackageLocked("com.whatsapp"));
        assertEquals(0, manager.findByLockState(1).size());
    }

    @Test
    public void favouritesThenLockedAppsThenTheRestInEveryMix() {
        // favourite unlocked, favourite locked, locked, neither: stored in an order the sort must undo
        boolean[][] kinds = {{false, true}, {true, false}, {false, false}, {true, true}};
        // Forty rows cycle through the four kinds by i % 4, ten of each, interleaved in the stored
        // order.
        for (int i = 0; i < 40; i++) {
            boolean[] kind = kinds[i % 4];
            new CommLockInfo("app" + i, kind[0], kind[1]).save();
        }
        List<CommLockInfo> rows = new LockDataManager(context).getAllLockInfos();
        int last = 0;
        for (CommLockInfo row : rows) {
            // Favourites rank 0 whatever their lock, locked non-favourites rank 1, and the rest
            // rank 2. Ranks may only rise along the list: 0,0,1,2 passes, while 0,2,1 fails at the
            // 1.
            int rank = row.isFaviterApp() ? 0 : row.isLocked() ? 1 : 2;
            assertTrue(row.getPackageName() + " out of order", rank >= last);
            last = rank;
        }
    }

    @Test
    public void lockingAnUninstalledAppDropsItsRow() throws Exception {
        LockDataManager manager = new LockDataManager(context);
        manager.saveInstalledApps(launcherApps());
        // The row stays after the package is removed, so lockCommApplication gets a package that
        // the package manager no longer knows.
        packages.removePackage("com.example.notes");

        manager.lockCommApplication(context, "com.example.notes");
        // The expected result is that the row is deleted, not locked.
        assertEquals(0, LitePal.where("packageName = ?", "com.example.notes").find(CommLockInfo.class).size());
    }

    @Test
    public void loadServiceAddsNewAppsOnceAndDropsRemovedOnes() throws Exception {
        // setupService creates the service without starting a command, so syncInstalledApps is
        // called directly.
        LoadAppListService service = Robolectric.setupService(LoadAppListService.class);
        service.syncInstalledApps();
        // A second sync with nothing changed must not add duplicate rows.
        service.syncInstalledApps();
        assertEquals(2, new LockDataManager(context).getAllLockInfos().size());

        // The launcher activity and the package are both removed, so the notes app drops out of
        // the launcher query and the package list alike.
        packages.removeActivity(new ComponentName("com.example.notes", "com.example.notes.MainActivity"));
        packages.removePackage("com.example.notes");
        install("org.telegram.messenger", "Telegram");
        service.syncInstalledApps();
        List<CommLockInfo> rows = new LockDataManager(context).getAllLockInfos();
        // Still two rows: one app removed and one added.
        assertEquals(2, rows.size());
        assertEquals(0, LitePal.where("packageName = ?", "com.example.notes").find(CommLockInfo.class).size());
        assertEquals(1, LitePal.where("packageName = ?", "org.telegram.messenger").find(CommLockInfo.class).size());
    }
}
