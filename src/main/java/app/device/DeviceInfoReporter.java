/*
 * Registers this device with the backend and caches the app configuration the server sends back.
 * It prefers the device record stored in the local database; with no record it takes code and
 * version from the app config, sends an empty country and uses the current time as the
 * registration time. The Android ID, manufacturer plus model, and OS release are gathered on every
 * call and passed to ApiService.registerDevice. A successful response is saved through CacheUtils,
 * keyed by the fully qualified name of AppConfigResponse.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zenvatro.base.vmobile.data.network.ApiCallback;
import com.zenvatro.base.vmobile.data.network.ApiService;
import com.zenvatro.base.vmobile.db.DatabaseUtil;
import com.zenvatro.base.vmobile.db.model.TableDeviceInfo;

import app.core.AppApplication;
import app.model.response.AppConfigResponse;
import app.util.CacheUtils;

import io.reactivex.disposables.Disposable;

public class DeviceInfoReporter {

  public static void reportDeviceInfo(Context context) {
    System.out.println("sample_1init-api");
    TableDeviceInfo devInfo = DatabaseUtil.getInstance(context).getTabDeviceInfo();
    String androidId = Settings.Secure.getString(AppApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
    String androidVersion = String.valueOf(Build.VERSION.RELEASE);
    // The registration time is divided by 1000, so it is taken as milliseconds and sent as whole
    // seconds: 5000 becomes "5" and 5999 also becomes "5".
    ApiService.registerDevice(
        devInfo != null ? devInfo.code : AppApplication.getInstance().readConfig(context).code,
        androidId,
        devInfo != null ? devInfo.version : AppApplication.getInstance().readConfig(context).version,
        androidVersion,
        deviceName,
        devInfo != null ? devInfo.country : "",
        String.valueOf((devInfo != null ? Long.valueOf(devInfo.timereg) : System.currentTimeMillis()) / 1000), new ApiCallback<AppConfigResponse>() {
          @Override
          protected void onResponse(AppConfigResponse response) {
            // Guards keep a missing context or an absent body out of the cache.
            if (context != null && response != null) {
              CacheUtils.save(context, AppConfigResponse.class.getName(), response);
            }
          }

          @Override
          protected void addDisposableManager(Disposable disposableView) {

          }

          // A failed request leaves any previously cached configuration as it was.
          @Override
          protected void onFailure() {

          }
        });
  }
}
