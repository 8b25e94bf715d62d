/*
 * Robolectric tests of the app's HTTP clients end to end. One test runs a StandInServer on the
 * port of the api_base_url resource so the configured URLs reach it; the other leaves that port
 * unused. Each call hands its result to an AtomicReference through Callback or Observer, and await
 * drains the main looper until the reference is set, so answers and failures delivered on the main
 * thread are both seen. ApiClient and VMClient are set up before any call.
 */
package com.zenvatro.base.vmobile.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.applock.smartlock.protector.lock.R;
import com.google.gson.JsonObject;
import com.zenvatro.base.vmobile.firebase.TokenNotiUtil;
import com.zenvatro.base.vmobile.model.IpInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.util.CacheUtils;
import io.reactivex.disposables.Disposable;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;
import pribeno.solution.com.superspeed.api.BaseObserver;
import pribeno.solution.com.superspeed.api.VMApi;
import pribeno.solution.com.superspeed.api.VMClient;
import standin.server.StandInServer;

/**
 * The app's network calls against the stand-in server, started on the port of the api_base_url
 * setting, and with nothing listening there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkCallsTest {

  /**
   * Stored by onFailure; since it is non-null it also ends await's wait.
   */
  private static final Object FAILED = new Object();

  private final Application context = RuntimeEnvironment.getApplication();
  private StandInServer server;

  @After
  public void tearDown() {
    // Only the first test starts a server, so the down-server test leaves this null.
    if (server != null) {
      server.stop();
    }
  }

  @Test
  public void callsGetTheServersAnswersAndTheServerStoresTheDevice() throws Exception {
    server = new StandInServer();
    server.start(settingPort());
    ApiClient.init(context);
    VMClient.getInstance(context);

    // the ads config, read here as plain JSON (the app reads it as AppConfigResponse)
    AtomicReference<Object> registered = new AtomicReference<>();
    ApiService.registerDevice("27963", "device-1", "1.1", "14", "Acme Phone", "", "1700000000",
        new Callback<JsonObject>(registered) {
        });
    // Asserts on raw JSON: three ads entries and a config object, and the server must also have
    // kept the registration fields it was sent.
    JsonObject adsConfig = (JsonObject) await(registered);
    assertEquals(3, adsConfig.getAsJsonArray("ads").size());
    assertEquals("admob", adsConfig.getAsJsonObject("config").get("open_close_ads_network").getAsString());
    JsonObject device = server.device("device-1");
    assertNotNull(device);
    assertEquals("27963", device.get("code").getAsString());
    assertEquals("Acme Phone", device.get("device_name").getAsString());
    assertEquals("1700000000", device.get("timereg").getAsString());
    assertEquals("US", device.get("country").getAsString());

    AtomicReference<Object> notify = new AtomicReference<>();
    VMApi.getConfigPhoneCleaner("device-1", "US", new Observer(notify));
    NotifyResponse notifyResponse = (NotifyResponse) await(notify);
    assertEquals(4, notifyResponse.list.size());
    // getItem finds items by key, and an unknown key gives null rather than throwing.
    assertEquals("CLEAN", notifyResponse.getItem("junk_file").getTextButton());
    assertEquals(120, notifyResponse.getItem("junk_file").offset_time_show_notify);
    assertNull(notifyResponse.getItem("unknown"));

    AtomicReference<Object> country = new AtomicReference<>();
    ApiService.get(context.getString(R.string.country_lookup_url), new Callback<IpInfo>(country) {
    });
    IpInfo ipInfo = (IpInfo) await(country);
    assertEquals("US", ipInfo.country);
    // The lookup URL comes from resources and is answered locally here, so the IP seen is the
    // loopback address.
    assertEquals("127.0.0.1", ipInfo.ip);

    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
    // Not callback based, so the loop below polls the server for up to 5 s until it holds a token
    // for this ANDROID_ID, idling the main looper between polls.
    TokenNotiUtil.updateToken(context);
    String token = CacheUtils.getString(context, TokenNotiUtil.KEY_TOKEN);
    long end = System.currentTimeMillis() + 5000;
    while (server.token("android-id-1") == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(token.startsWith("local-"));
    assertEquals(token, server.token("android-id-1"));
  }

  @Test
  public void withTheServerDownEachCallEndsInOnFailure() throws Exception {
    ApiClient.init(context);
    VMClient.getInstance(context);

    AtomicReference<Object> registered = new AtomicReference<>();
    ApiService.registerDevice("27963", "device-1", "1.1", "14", "Acme Phone", "", "1700000000",
        new Callback<JsonObject>(registered) {
        });
    // With nothing listening on the port, each call must end in onFailure instead of hanging or
    // throwing.
    assertEquals(FAILED, await(registered));

    AtomicReference<Object> notify = new AtomicReference<>();
    VMApi.getConfigPhoneCleaner("device-1", "US", new Observer(notify));
    assertEquals(FAILED, await(notify));

    AtomicReference<Object> country = new AtomicReference<>();
    ApiService.get(context.getString(R.string.country_lookup_url), new Callback<IpInfo>(country) {
    });
    assertEquals(FAILED, await(country));
  }

  private int settingPort() {
    // Uri.getPort returns -1 when the URL has no explicit port, so the setting needs one for the
    // server to bind where the app calls.
    return Uri.parse(context.getString(R.string.api_base_url)).getPort();
  }

  /** Sets result to the answer, or to FAILED. Subclass it (new Callback<X>(r) {}) to name X. */
  private static class Callback<T> extends ApiCallback<T> {
    private final AtomicReference<Object> result;

    Callback(AtomicReference<Object> result) {
      this.result = result;
    }

    @Override
    protected void onResponse(T response) {
      result.set(response);
    }

    @Override
    protected void onFailure() {
      result.set(FAILED);
    }

    /**
     * A no-op: the tests never cancel a call, so subscriptions are not tracked.
     */
    @Override
    protected void addDisposableManager(Disposable disposable) {
    }
  }

  /**
   * Plays the same role as Callback for VMApi calls, which take a BaseObserver of NotifyResponse.
   */
  private static class Observer extends BaseObserver<NotifyResponse> {
    private final AtomicReference<Object> result;

    Observer(AtomicReference<Object> result) {
      this.result = result;
    }

    @Override
    protected void onResponse(NotifyResponse response) {
      result.set(response);
    }

    @Override
    protected void onFailure() {
      result.set(FAILED);
    }

    @Override
    protected void addDisposableManager(Disposable disposable) {
    }
  }

  /** Runs the main looper until the callback has set result (at most 5 s). */
  private static Object await(AtomicReference<Object> result) throws InterruptedException {
    long end = System.currentTimeMillis() + 5000;
    // Sleeping between idles gives the network threads time to answer, and idle then runs the
    // callbacks they posted; a null response looks the same as no callback and fails after 5 s.
    while (result.get() == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertNotNull("no callback within 5 s", result.get());
    return result.get();
  }
}
