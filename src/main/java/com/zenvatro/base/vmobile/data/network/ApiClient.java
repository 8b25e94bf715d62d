/*
 * Holds the shared Gson and the endpoint proxy. init reads the base URL resource and builds the
 * proxy through create, and ApiService fetches the proxy with endpoints(), which gives null until
 * init has run.
 */
package com.zenvatro.base.vmobile.data.network;

import android.content.Context;

import com.applock.smartlock.protector.lock.R;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend client once, from the api_base_url setting (res/values/strings_net.xml).
 */
public class ApiClient {

  static final Gson GSON = new Gson();
  private static ApiEndpoints endpoints;

  public static synchronized void init(Context context) {
    String baseUrl = context.getString(R.string.api_base_url);
    // Calling init again replaces the proxy; both methods are synchronized, so a reader sees the
    // latest assignment.
    endpoints = create(baseUrl).create(ApiEndpoints.class);
    // A call cancelled by its caller may still fail afterwards; RxJava hands that error to the
    // global handler, which without one would end the app. Log it instead.
    if (RxJavaPlugins.getErrorHandler() == null) {
      // Set only when no handler exists yet, so a handler installed earlier stays in place.
      RxJavaPlugins.setErrorHandler(e -> System.out.println("ApiClient undelivered: " + e));
    }
  }

  /** A Retrofit for baseUrl: Gson bodies, RxJava 2 Observables. */
  public static Retrofit create(String baseUrl) {
    // Each call builds its own OkHttpClient, with a 10 s connect timeout and 15 s read and write
    // timeouts.
    OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build();
    // Retrofit rejects a base URL whose path does not end in a slash, so api_base_url needs one.
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GSON))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  /** Null until init has run. */
  static synchronized ApiEndpoints endpoints() {
    return endpoints;
  }
}
