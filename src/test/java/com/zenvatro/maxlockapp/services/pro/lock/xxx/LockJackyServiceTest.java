/*
 * Runs the real LockJackyService, whose polling happens off the main thread, against Robolectric's
 * usage stats, window manager, power manager and broadcast queues. setUp installs four packages
 * with unlocked rows, locks the first app and the settings package, saves the pattern 0-4-8-7 and
 * starts the service. toFront adds ACTIVITY_RESUMED events with rising timestamps, which decide
 * which app is on top. Checks go through await, which keeps idling the main looper until a value
 * appears or time runs out. settle serves the checks where nothing should happen, and the lock
 * overlay is found among the shadow window manager's views.
 */
package com.zenvatro.maxlockapp.services.pro.lock.xxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.model.AdsEvent;
import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.lock.LockOverlay;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.receiver.LockRestarterBroadcastReceiver;
import com.zenvatro.maxlockapp.ui.lock.GestureUnlockActivity;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.LockPatternView.Cell;
import com.zenvatro.maxlockapp.widget.PatternDrawing;

import app.ui.base.ActivityStack;
import app.util.CacheUtils;
import jack.com.servicekeep.ResetLockServiceActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** J8–J10: the watcher service polls the app on top and shows the lock over a locked one. */
@RunWith(RobolectricTestRunner.class)
public class LockJackyServiceTest {
    private static final String APP = "com.whatsapp";
    private static final String SETTINGS = "com.android.settings";
    private static final String LAUNCHER = "com.android.launcher3";
    private static final String NOTES = "com.example.notes";

    private Application context;
    private ServiceController<LockJackyService> service;
    /**
     * Timestamp of the last usage event added. It only rises, so every new event is the latest
     * one.
     */
    private long clock;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LitePal.initialize(context);
        LitePal.deleteAll(CommLockInfo.class);
        // Clears the stored app name pack, which the ad-click test sets to the first app.
        new LockDataManager(context).saveAppNamePack("");
        ActivityStack.clearAll();
        ShadowSettings.setCanDrawOverlays(true);
        for (String pkg : new String[]{APP, SETTINGS, LAUNCHER, NOTES}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // Only the first app gets a readable label; the overlay's title check reads it.
            info.applicationInfo.nonLocalizedLabel = pkg.equals(APP) ? "WhatsApp" : pkg;
            shadowOf(context.getPackageManager()).installPackage(info);
            new CommLockInfo(pkg, false, false).save();
        }
        // Two packages are locked; notes and the launcher stay unlocked.
        new LockDataManager(context).lockCommApplication(context, APP);
        new LockDataManager(context).lockCommApplication(context, SETTINGS);
        // Cells are (row, column). Numbered row * 3 + column, they are 0, 4, 8 and 7, the pattern
        // the tests draw to unlock.
        new PatternChecker(context).savePattern(
                Arrays.asList(Cell.of(0, 0), Cell.of(1, 1), Cell.of(2, 2), Cell.of(2, 1)));
        // Starts 2 s in the past, so the first toFront stamp can rise above it and still lie
        // before now.
        clock = System.currentTimeMillis() - 2000;
        service = Robolectric.buildService(LockJackyService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        // Null when a test has already destroyed the service itself, so destroy is never called
        // twice.
        if (service != null) service.destroy();
    }

    /** The usage stats record the package moving to the foreground. */
    private void toFront(String pkg) {
        // Each stamp is at least one more than the last and normally just before now. With clock
        // 1000 and now 5000 the stamp is 4999; a second call in the same millisecond gives 5000,
        // so the newest event always has the highest time.
        clock = Math.max(clock + 1, System.currentTimeMillis() - 1);
        shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(pkg, clock, UsageEvents.Event.ACTIVITY_RESUMED);
    }

    /** Bounded wait on the poll thread, running the main looper meanwhile. */
    private static <T> T await(Supplier<T> value) {
        return await(value, 5000);
    }

    /** Lets the poll thread run a while, for checks that nothing happens. */
    private static void settle() {
        // The supplier always gives null, so this always waits the full 500 ms while idling the
        // looper.
        await(() -> null, 500);
    }

    /**
     * Returns as soon as the supplier gives something other than null or FALSE. On timeout it
     * returns the last value, so the caller's own assertion on null or false is what fails.
     */
    private static <T> T await(Supplier<T> value, long millis) {
        long end = System.currentTimeMillis() + millis;
        T result = value.get();
        while ((result == null || Boolean.FALSE.equals(result)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            result = value.get();
        }
        return result;
    }

    /** The overlay window, if one is added. */
    private View lockWindow() {
        // Any window whose tree contains window_view counts as the lock; null means no lock is
        // shown.
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.window_view) != null) return view;
        }
        return null;
    }

    private boolean locked(String pkg) {
        return new LockDataManager(context).isPackageLocked(pkg);
    }

    /** Draws on the overlay shown for the app on top; 0-4-8-7 is the saved pattern. */
    private LockPatternView drawOnLock(int... cells) {
        // Waits up to 5 s for the overlay before drawing on its pattern view.
        LockPatternView pattern = ((View) await(this::lockWindow)).findViewById(R.id.unlock_lock_view);
        PatternDrawing.draw(pattern, cells);
        return pattern;
    }

    @Test
    public void lockedAppOnTopShowsTheOverlayWrongPatternErrsRightOneRemovesIt() {
        toFront(APP);
        View lock = await(this::lockWindow);
        // The title shows the package's label.
        assertEquals("WhatsApp", text(lock, R.id.title));
        assertEquals(context.getString(R.string.password_gestrue_tips), text(lock, R.id.unlock_fail_tip));

        // A wrong pattern switches the view to Wrong and keeps the window.
        assertEquals(LockPatternView.DisplayMode.Wrong, drawOnLock(0, 1, 2, 5).getDisplayMode());
        assertNotNull(lockWindow());
        // Gives 400 ms of looper time for whatever the wrong attempt posted, before the right
        // pattern is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        drawOnLock(0, 4, 8, 7);
        assertNull(lockWindow());
        // The last broadcast to LockRestarterBroadcastReceiver, sent after unlocking, must carry
        // type lockservice.
        Intent restart = lastSent(i -> i.getComponent() != null
                && LockRestarterBroadcastReceiver.class.getName().equals(i.getComponent().getClassName()));
        assertEquals("lockservice", restart.getStringExtra("type"));
    }

    @Test
    public void unlockedAppStaysOpenUntilTheLauncherComesUpThenLocksAgain() {
        toFront(APP);
        // The right pattern unlocks: the window goes away and the row is stored unlocked.
        drawOnLock(0, 4, 8, 7);
        settle();
        assertNull(lockWindow());
        assertFalse(locked(APP));

        // The launcher on top locks the app again in storage, and bringing the app back shows the
        // overlay.
        toFront(LAUNCHER);
        assertTrue(await(() -> locked(APP)));
        toFront(APP);
        assertNotNull(await(this::lockWindow));
        service.destroy(); // the window goes with the service
        service = null;
        assertNull(lockWindow());
    }

    @Test
    public void anotherAppOrScreenOffLocksAgainAndAnUnlockedAppShowsNothing() {
        // An unlocked package on top shows no window.
        toFront(NOTES);
        settle();
        assertNull(lockWindow());

        toFront(APP);
        drawOnLock(0, 4, 8, 7);
        // Another app on top locks the first app again.
        toFront(NOTES);
        assertTrue(await(() -> locked(APP)));

        toFront(APP);
        drawOnLock(0, 4, 8, 7);
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // So does the screen going off; when the screen comes back on, the overlay appears for the
        // app still on top.
        shadowOf(power).setIsInteractive(false);
        assertTrue(await(() -> locked(APP)));
        shadowOf(power).setIsInteractive(true);
        assertNotNull(await(this::lockWindow));
    }

    @Test
    public void packageInstallerOnTopShowsTheOwnLockWithTheUninstallTipAndBackGoesHome() {
        // The package installer has no row in the lock table, yet it gets the lock with the
        // uninstall tip.
        toFront("com.android.packageinstaller");
        View lock = await(this::lockWindow);
        assertEquals(context.getString(R.string.password_uninstall_tips), text(lock, R.id.unlock_fail_tip));
        // Drains earlier started activities, so the next one read is the one the back button
        // starts.
        resets();
        lock.findViewById(R.id.back).performClick();
        assertNull(lockWindow());
        // Back removes the window and starts a HOME-category activity.
        assertTrue(shadowOf(context).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void lockedSettingsOpenTheUnlockActivityWhoseRightPatternLiftsTheHomeLock() {
        toFront(SETTINGS);
        // The settings package gets GestureUnlockActivity instead of the overlay. await drains
        // started activities until it meets that one, discarding the others.
        Intent started = await(() -> {
            Intent next = shadowOf(context).getNextStartedActivity();
            return next != null && GestureUnlockActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertEquals(SETTINGS, started.getStringExtra("lock_package_name"));
        assertEquals("lock_from_finish", started.getStringExtra("lock_from"));
        assertNull(lockWindow());

        GestureUnlockActivity activity = Robolectric.buildActivity(GestureUnlockActivity.class, started).setup().get();
        // The right pattern on the activity finishes it.
        PatternDrawing.draw(activity.findViewById(R.id.unlock_lock_view), 0, 4, 8, 7);
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent homeLock = lastSent(i -> "com.zenvatro.maxlockapp.services.pro.key_home_active".equals(i.getAction()));
        // The default of true makes a missing extra fail, so the broadcast must really carry
        // false.
        assertFalse(homeLock.getBooleanExtra("key_home_lock", true));
    }

    @Test
    public void volumeRestartsAtMostOncePerTenSecondsScreenEventsEachTime() {
        resets();
        // Two volume broadcasts and one screen-on give two reset screens, because the second
        // volume change falls within ten seconds of the first.
        context.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        context.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(2, resets());
        // Moving the stored reset time 10 s back lets the next volume change open one more.
        CacheUtils.putLong(context, SystemEventReceiver.timeResetKey, System.currentTimeMillis() - 10_000);
        context.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        assertEquals(1, resets());
    }

    @Test
    public void aDestroyedServiceStopsPollingAndARestartedOnePollsAgain() {
        // After destroy and one settle, a further 500 ms adds no log line; a new service starts
        // adding them again.
        service.destroy();
        settle();
        int polls = polls();
        settle();
        assertEquals(polls, polls());
        service = Robolectric.buildService(LockJackyService.class).create().startCommand(0, 1);
        assertTrue(await(() -> polls() > polls));
    }

    @Test
    public void anAdClickPendingAtStartLocksTheOpenedAppAgain() {
        // With the service down, the app is unlocked, stored as the app name pack, and a sticky
        // AdsEvent(true) is posted, so the new service finds both at start.
        service.destroy();
        new LockDataManager(context).unlockPackage(APP);
        new LockDataManager(context).saveAppNamePack(APP);
        EventBus.getDefault().postSticky(new AdsEvent(true));
        try {
            service = Robolectric.buildService(LockJackyService.class).create().startCommand(0, 1);
        } finally {
            // Removed in finally, so the sticky event cannot reach services in later tests.
            EventBus.getDefault().removeStickyEvent(AdsEvent.class);
        }
        assertTrue(await(() -> locked(APP)));
    }

    @Test
    public void aLockWindowTheSystemRefusedDoesNotStopTheNextOne() throws Exception {
        WindowManager real = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        boolean[] refuse = {true};
        // The proxy throws BadTokenException from addView while refuse[0] is true, and forwards
        // every other call to the real window manager.
        WindowManager windows = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    if (refuse[0] && method.getName().equals("addView")) throw new WindowManager.BadTokenException("no overlay permission");
                    return method.invoke(real, args);
                });
        // The overlay gets the proxy through a ContextWrapper that swaps only WINDOW_SERVICE.
        LockOverlay overlay = new LockOverlay(new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                return Context.WINDOW_SERVICE.equals(name) ? windows : super.getSystemService(name);
            }
        });
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(APP, 0);
        // The first showLock is refused and adds nothing. The same overlay instance then shows the
        // lock once addView succeeds.
        overlay.showLock(info, APP);
        assertNull(lockWindow());
        refuse[0] = false;
        overlay.showLock(info, APP);
        assertNotNull(lockWindow());
    }

    /** Rounds of the poll loop logged so far. */
    private static int polls() {
        // ShadowLog keeps the tag's entries for the whole test, so the count only grows.
        return ShadowLog.getLogsForTag("LockJackyService").size();
    }

    private Intent lastSent(Predicate<Intent> which) {
        Intent found = null;
        // Keeps the last matching broadcast sent during the test, or null when none matches.
        for (Intent i : shadowOf(context).getBroadcastIntents()) if (which.test(i)) found = i;
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Reset screens asked for since the last call. */
    private int resets() {
        // Drains all started activities, counting only reset screens and discarding the rest.
        shadowOf(Looper.getMainLooper()).idle();
        int n = 0;
        for (Intent i; (i = shadowOf(context).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ResetLockServiceActivity.class.getName())) n++;
        }
        return n;
    }
}
