/*
 * The request starts as soon as the method is called, because it subscribes the caller's observer
 * at once.
 */
package pribeno.solution.com.superspeed.api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;

/**
 * Config-server calls, run on the io scheduler and answered on the main thread. Before
 * VMClient.getInstance(Context), or when the call fails, the observer gets onFailure.
 */
public class VMApi {

    /** The reminder-notification config for this device and country. */
    public static void getConfigPhoneCleaner(String deviceId, String country,
                                             BaseObserver<NotifyResponse> observer) {
        VMClient client = VMClient.get();
        // Without a client, the error observable still goes through observeOn, so the failure also
        // arrives on the main thread.
        Observable<NotifyResponse> call = client == null
                ? Observable.<NotifyResponse>error(new IllegalStateException("VMClient not created"))
                : client.service.getConfigPhoneCleaner(deviceId, country).subscribeOn(Schedulers.io());
        call.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
