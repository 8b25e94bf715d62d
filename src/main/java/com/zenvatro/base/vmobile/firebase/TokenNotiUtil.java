/*
 * Gets the stored token or creates one, stops if it equals the last token the backend accepted,
 * and otherwise posts it together with the ANDROID_ID through ApiService. A success records the
 * token as sent. A failure records nothing, so the next updateToken call tries again.
 */
package com.zenvatro.base.vmobile.firebase;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.zenvatro.base.vmobile.data.network.ApiCallback;
import com.zenvatro.base.vmobile.data.network.ApiService;

import java.util.UUID;

import app.util.CacheUtils;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the device's push token uploaded to the backend. No push service is served here, so the
 * token is a local one, made once and kept under KEY_TOKEN; it is uploaded until the backend has
 * taken it (KEY_TOKEN_SENT).
 */
public class TokenNotiUtil {

    public static final String KEY_TOKEN = "KEY_TOKEN";
    static final String KEY_TOKEN_SENT = "KEY_TOKEN_SENT";

    public static void updateToken(final Context context) {
        if (context == null) {
            return;
        }
        String stored = CacheUtils.getString(context, KEY_TOKEN);
        if (stored.isEmpty()) {
            // The token is "local-" followed by the UUID's 32 hex digits with the dashes removed,
            // 38 characters in all.
            stored = "local-" + UUID.randomUUID().toString().replace("-", "");
            CacheUtils.put(context, KEY_TOKEN, stored);
        }
        final String token = stored;
        // Comparing with the accepted token means repeated calls send nothing until the token
        // changes.
        if (token.equals(CacheUtils.getString(context, KEY_TOKEN_SENT))) {
            return;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID is sent as an empty string.
        ApiService.updateToken(deviceId == null ? "" : deviceId, token, new ApiCallback<JsonObject>() {
            @Override
            protected void onResponse(JsonObject response) {
                CacheUtils.put(context, KEY_TOKEN_SENT, token);
            }

            @Override
            protected void onFailure() {
            }

            @Override
            protected void addDisposableManager(Disposable disposable) {
            }
        });
    }
}
