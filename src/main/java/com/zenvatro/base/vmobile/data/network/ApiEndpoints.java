/*
 * Declares the Retrofit interface: one free-form GET and two form-encoded POSTs. All of them
 * return the raw body, so ApiService can choose the parse type for each call.
 */
package com.zenvatro.base.vmobile.data.network;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The backend's paths, relative to the api_base_url setting. Bodies are parsed by ApiService
 * into the type the callback names.
 */
interface ApiEndpoints {

  /** Any address, absolute or relative to the base URL. */
  @GET
  Observable<ResponseBody> get(@Url String url);

  @FormUrlEncoded
  @POST("register")
  Observable<ResponseBody> registerDevice(@Field("code") String code,
      @Field("device_id") String deviceId, @Field("version") String version,
      @Field("os_version") String osVersion, @Field("device_name") String deviceName,
      @Field("country") String country, @Field("timereg") String timereg);

  @FormUrlEncoded
  @POST("token")
  Observable<ResponseBody> updateToken(@Field("device_id") String deviceId,
      @Field("token") String token);
}
