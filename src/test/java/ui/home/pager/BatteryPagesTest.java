/*
 * Hosts BatteryFragment and BatteryHomeFragment in a bare AppCompatActivity and checks them
 * through the battery, network and EventBus state they react to. The test registers itself for
 * SubscriberExceptionEvent, so an exception thrown inside any subscriber is collected rather than
 * lost, and the ad tests assert that none occurred. Teardown unregisters, clears sticky events and
 * destroys the host, so a leftover ChangeAds cannot reach the next test.
 */
package ui.home.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.ads.ChangeAds;
import pribeno.solution.com.superspeed.utils.PrefUtils;

/** The cleaner home's battery pager: the battery page and the ad page it drops when no ad loads. */
@RunWith(RobolectricTestRunner.class)
public class BatteryPagesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Throwable> handlerErrors = new ArrayList<>();
    /**
     * Built in a field initializer, so JUnit's new instance for each test gives every test its own
     * resumed host.
     */
    private final ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();

    @Before
    public void watchHandlers() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopWatching() {
        EventBus.getDefault().unregister(this);
        // The default EventBus lives for the whole process, and sticky events would otherwise be
        // replayed to the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        host.pause().stop().destroy();
    }

    @Subscribe
    public void onHandlerError(SubscriberExceptionEvent event) {
        handlerErrors.add(event.throwable);
    }

    @Test
    public void aNewBatteryViewShowsTheLevelAndStoresAFreshEstimate() {
        // A read of the sticky ACTION_BATTERY_CHANGED broadcast returns this intent; level 50 out
        // of scale 100 is 50 percent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
        FragmentManager fm = host.get().getSupportFragmentManager();
        BatteryFragment page = new BatteryFragment();
        fm.beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", ((TextView) page.getView().findViewById(ViewIds.tvLivePin)).getText().toString());

        // a new view of the same page (its old view reset the stored estimate)
        fm.beginTransaction().detach(page).commitNow();
        // Detaching and attaching the same fragment destroys its view and creates a new one, the
        // case in which the estimate must be written again.
        fm.beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", ((TextView) page.getView().findViewById(ViewIds.tvLivePin)).getText().toString());
        long secondsPerPercent = PrefUtils.getLong(app, "time.range.battery.optimize");
        // The estimate must be the stored seconds per percent times the 50 percent level, in
        // milliseconds: with 60 s per percent that is 60 × 50 × 1000 = 3,000,000.
        assertEquals(secondsPerPercent * 50 * 1000, PrefUtils.getLong(app, "time.battery.optimize"));
    }

    @Test
    public void aNoAdResultDropsTheAdPageOnceAcrossARestart() {
        ViewPager pager = showPager(host.get());
        // With Robolectric's default active network, the pager starts with both the battery page
        // and the ad page.
        assertEquals(2, pager.getAdapter().getCount());

        // false in a ChangeAds for BatteryHomeFragment reports that no ad loaded; being sticky, it
        // also reaches subscribers that register later.
        EventBus.getDefault().postSticky(new ChangeAds(BatteryHomeFragment.class.getName(), false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getAdapter().getCount());
        // The handler must consume the sticky event; otherwise the restart below would replay it
        // to a subscriber that registers again.
        assertNull(EventBus.getDefault().getStickyEvent(ChangeAds.class));
        // After a stop and start, the ad page must stay removed and the battery page must not be
        // dropped a second time.
        host.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(handlerErrors.toString(), handlerErrors.isEmpty());
    }

    @Test
    public void aNoAdResultWithoutAnAdPageKeepsTheBatteryPage() {
        // With no active network the ad page is never added, so the same event finds nothing to
        // remove and must leave the battery page in place.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ViewPager pager = showPager(host.get());
        assertEquals(1, pager.getAdapter().getCount());

        EventBus.getDefault().postSticky(new ChangeAds(BatteryHomeFragment.class.getName(), false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(handlerErrors.toString(), handlerErrors.isEmpty());
    }

    private static ViewPager showPager(AppCompatActivity activity) {
        Fragment home = new BatteryHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getView().findViewById(ViewIds.viewPager);
    }
}
