/*
 * Robolectric tests that, with no ad ever loading, each ad flow in AdsUtils and AdsNativeView
 * still reports back exactly once, with a close or a false result. Every test starts from an empty
 * cached config and a reset AdsUtils singleton, may cache its own list of network entries, and
 * drains the main looper with idleMain to deliver results posted for later.
 */
package com.zenvatro.base.vmobile.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model.response.AdsIds;
import app.model.response.AdsItem;
import app.model.response.AppConfigResponse;
import app.model.response.PopupConfig;
import app.util.CacheUtils;

/**
 * Over the plain SDK stand-ins no ad ever loads: every flow that waits for an ad must still get
 * its callback (close / failure), with or without a cached ads config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsFallbackTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the config stored under the same key cacheConfig writes, so one test's entries
        // cannot reach the next.
        CacheUtils.put(activity, AppConfigResponse.class.getName(), null);
        // AdsUtils is a process-wide singleton, so it is reset with onDestroy before and after
        // each test.
        AdsUtils.getInstance().onDestroy();
    }

    @After
    public void tearDown() {
        AdsUtils.getInstance().onDestroy();
    }

    /**
     * Puts one id in every slot, so whichever slot a flow reads, it gets this entry's id.
     */
    private static AdsItem entry(String type, String id) {
        AdsItem item = new AdsItem();
        item.type = type;
        item.adsIds = new AdsIds();
        item.adsIds.appId = id;
        item.adsIds.banner = id;
        item.adsIds.popup = id;
        item.adsIds.thumbai = id;
        return item;
    }

    private void cacheConfig(AdsItem... entries) {
        AppConfigResponse config = new AppConfigResponse();
        config.config = new PopupConfig();
        config.ads = new ArrayList<>();
        for (AdsItem entry : entries) config.ads.add(entry);
        CacheUtils.save(activity, AppConfigResponse.class.getName(), config);
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showAdsFullWithNothingLoadedClosesAtOnce() {
        final int[] closed = {0};
        AdsUtils.getInstance().showAdsFull(new AdsUtils.OnListenerAds() {
            @Override
            public void onCloseAds() {
                closed[0]++;
            }

            @Override
            public void onShow(boolean isShow, String message) {
            }
        });
        // Asserted without idling: the close callback arrives synchronously, and only once.
        assertEquals(1, closed[0]);
        assertFalse(AdsUtils.getInstance().checkAdsAdmobPopupLoaded());
    }

    @Test
    public void nativeViewWithTwoNetworksFailsAfterBothNoFill() {
        cacheConfig(entry("admob", "admob-native"), entry("facebook", "facebook-native"));
        final List<Boolean> results = new ArrayList<>();
        AdsNativeView view = new AdsNativeView(activity);
        view.loadAds(activity, isLoaded -> results.add(isLoaded));
        // Checked before idleMain, so the failure is posted rather than reported inside loadAds;
        // after idling, the two failed networks yield one false, not two.
        assertTrue("no result before the networks answer", results.isEmpty());
        idleMain();
        assertEquals(1, results.size());
        assertFalse(results.get(0));
    }

    @Test
    public void nativeViewAfterTwoIronsourceEntriesRequestsTheAdmobEntry() {
        AdsItem iron = entry("ironsource", "ironsource-app");
        // The first two entries have a blank thumbai id; the expected silence before idling shows
        // the view moves on to the third entry's own id instead of failing at once.
        iron.adsIds.thumbai = "";
        cacheConfig(iron, iron, entry("admob", "admob-native"));
        final List<Boolean> results = new ArrayList<>();
        new AdsNativeView(activity).loadAds(activity, isLoaded -> results.add(isLoaded));
        assertTrue("the admob entry's own id is requested, so no result before it answers",
                results.isEmpty());
        idleMain();
        assertEquals(1, results.size());
        assertFalse(results.get(0));
    }

    @Test
    public void withoutConfigNothingCrashesAndListenersLearnOfFailure() {
        final List<Boolean> results = new ArrayList<>();
        new AdsNativeView(activity).loadAds(activity, isLoaded -> results.add(isLoaded));
        AdsUtils.getInstance().loadNativeLockView(activity, isLoaded -> results.add(isLoaded));
        // Null listeners must be tolerated; only the two flows given lambdas add to results, hence
        // the size of 2.
        AdsUtils.getInstance().showAdsFull(null);
        AdsUtils.getInstance().showAdsFullService(null);
        AdsUtils.getInstance().initAdsPopupWithService();
        AdsUtils.getInstance().loadAdsNativeExitApp(activity);
        idleMain();
        assertEquals(2, results.size());
        assertFalse(results.get(0));
        assertFalse(results.get(1));
        assertNull(AdsUtils.getInstance().getNativeLockView());
        assertNull(AdsUtils.getInstance().getAdsNativeViewExit());
    }

    @Test
    public void lockViewWithoutAdmobEntryFails() {
        // The config holds a single entry, not of the type the test's name says the lock view
        // requires.
        cacheConfig(entry("facebook", "facebook-native"));
        final List<Boolean> results = new ArrayList<>();
        AdsUtils.getInstance().loadNativeLockView(activity, isLoaded -> results.add(isLoaded));
        idleMain();
        assertEquals(1, results.size());
        assertFalse(results.get(0));
    }

    @Test
    public void splashRequestGoesOnOnceWhenThePopupFails() {
        cacheConfig(entry("admob", "admob-popup"));
        final int[] calls = {0};
        AdsUtils.getInstance().requestApi(activity, () -> calls[0]++, true);
        idleMain();
        // One call after the first drain; advancing the looper 10 s more must not bring a second
        // one, so a later timeout path does not repeat it.
        assertEquals(1, calls[0]);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(1, calls[0]);
    }
}
