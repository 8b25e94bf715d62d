/*
 * Retrofit turns the method into a GET request. The two arguments become the deviceId and country
 * query parameters, and a null argument is left out of the URL.
 */
package pribeno.solution.com.superspeed.api;

import io.reactivex.Observable;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The config server's paths, relative to the api_base_url setting.
 */
interface VMService {

    @GET("config/notify")
    Observable<NotifyResponse> getConfigPhoneCleaner(@Query("deviceId") String deviceId,
                                                     @Query("country") String country);
}
