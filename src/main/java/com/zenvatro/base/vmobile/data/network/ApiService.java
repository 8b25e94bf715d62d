package com.zenvatro.base.vmobile.data.network;

import java.lang.reflect.Type;

import app.model.response.AppConfigResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The backend calls. Each runs on the io scheduler and answers its callback on the main thread;
 * before ApiClient.init, or when the call fails, the callback gets onFailure.
 */
public class ApiService {

  /** GETs url and parses the JSON answer into the callback's type. */
  public static <T> void get(String url, final ApiCallback<T> callback) {
    ApiEndpoints api = ApiClient.endpoints();
    if (api == null) {
      fail(callback);
      return;
    }
    final Type type = callback.responseType();
    run(api.get(url).map(body -> {
      try {
        T value = ApiClient.GSON.fromJson(body.charStream(), type);
        if (value == null) {
          throw new IllegalStateException("empty answer from " + url);
        }
        return value;
      } finally {
        body.close();
      }
    }), callback);
  }

  /** Registers the device; the answer is the ads config. timereg is in seconds. */
  public static void registerDevice(String code, String deviceId, String version,
      String osVersion, String deviceName, String country, String timereg,
      ApiCallback<AppConfigResponse> callback) {
    ApiEndpoints api = ApiClient.endpoints();
    if (api == null) {
      fail(callback);
      return;
    }
    run(api.registerDevice(code, deviceId, version, osVersion, deviceName, country, timereg),
        callback);
  }

  /** Uploads the device's push token. */
  public static void updateToken(String deviceId, String token,
      ApiCallback<com.google.gson.JsonObject> callback) {
    ApiEndpoints api = ApiClient.endpoints();
    if (api == null) {
      fail(callback);
      return;
    }
    run(api.updateToken(deviceId, token), callback);
  }

  private static <T> void run(Observable<T> call, ApiCallback<T> callback) {
    call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(callback);
  }

  private static <T> void fail(ApiCallback<T> callback) {
    Observable.<T>error(new IllegalStateException("ApiClient.init has not run"))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(callback);
  }
}
