/*
 * Lazily creates one client on the first getInstance, with a service built from the configured
 * base URL. get reads the instance without creating it. Both methods synchronize on the class.
 */
package pribeno.solution.com.superspeed.api;

import android.content.Context;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.data.network.ApiClient;

/**
 * The config server's client, built once from the api_base_url setting.
 */
public class VMClient {

    private static VMClient instance;

    final VMService service;

    private VMClient(Context context) {
        service = ApiClient.create(context.getString(R.string.api_base_url)).create(VMService.class);
    }

    public static synchronized VMClient getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the static instance holds no activity.
            instance = new VMClient(context.getApplicationContext());
        }
        return instance;
    }

    /** Null until getInstance(Context) has run. */
    static synchronized VMClient get() {
        return instance;
    }
}
