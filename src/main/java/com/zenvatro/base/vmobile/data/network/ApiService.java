/*
 * Each public method fetches the endpoint proxy, builds the request Observable (or null before
 * init) and passes it to run, which adds parsing, threading and the callback. Nothing is sent
 * until run subscribes.
 */
package com.zenvatro.base.vmobile.data.network;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * The backend calls. Each runs on the io scheduler and answers its callback on the main thread
 * with the JSON answer parsed into the type the callback names; before ApiClient.init, or when
 * the call fails, the callback gets onFailure.
 */
public class ApiService {

  /** GETs url (absolute, or relative to the base URL). */
  public static <T> void get(String url, ApiCallback<T> callback) {
    ApiEndpoints api = ApiClient.endpoints();
    run(api == null ? null : api.get(url), callback);
  }

  /** Registers the device; the answer is the ads config (AppConfigResponse). timereg is in seconds. */
  public static <T> void registerDevice(String code, String deviceId, String version,
      String osVersion, String deviceName, String country, String timereg,
      ApiCallback<T> callback) {
    ApiEndpoints api = ApiClient.endpoints();
    run(api == null ? null
        : api.registerDevice(code, deviceId, version, osVersion, deviceName, country, timereg),
        callback);
  }

  /** Uploads the device's push token. */
  public static <T> void updateToken(String deviceId, String token, ApiCallback<T> callback) {
    ApiEndpoints api = ApiClient.endpoints();
    run(api == null ? null : api.updateToken(deviceId, token), callback);
  }

  private static <T> void run(Observable<ResponseBody> call, ApiCallback<T> callback) {
    if (call == null) {
      // The failure goes through the normal Observer path, so the callback still gets onSubscribe
      // and then onError on the main thread, and no exception is thrown to the caller.
      Observable.<T>error(new IllegalStateException("ApiClient.init has not run"))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(callback);
      return;
    }
    final Type type = callback.responseType();
    // The map sits above subscribeOn and observeOn, so parsing runs on the io thread and only the
    // finished value reaches the main thread.
    call.map(body -> ApiService.<T>parse(body, type))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(callback);
  }

  private static <T> T parse(ResponseBody body, Type type) {
    try {
      T value = ApiClient.GSON.fromJson(body.charStream(), type);
      // Gson gives null for an empty body; throwing here sends that case to onFailure instead of
      // calling onResponse with null.
      if (value == null) {
        throw new IllegalStateException("empty answer");
      }
      return value;
    } finally {
      // Closes the body after both a successful parse and a failed one, which frees the
      // connection.
      body.close();
    }
  }
}
