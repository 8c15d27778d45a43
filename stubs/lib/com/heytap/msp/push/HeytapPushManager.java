// Stand-in for HeytapPushManager of the OPPO HeyTap MSP push SDK (vendor AAR), which no registry here
// serves. Only the members the app calls. No network: register makes the registerID on the device
// from the app, the device and the app key, and hands it to the app's ICallBackResultService.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HeytapPushManager {

    private static Context appContext;

    public static void init(Context context, boolean needLog) {
        appContext = context.getApplicationContext();
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        Context app = context.getApplicationContext();
        if (appContext == null) {
            // The SDK answers a register before init with an error.
            callback.onError(-2, "HeytapPushManager.init was not called", app.getPackageName(), null);
            return;
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegister(-1, null, app.getPackageName(), null);
            return;
        }
        SharedPreferences sp = app.getSharedPreferences("heytap_push_sdk", Context.MODE_PRIVATE);
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(device)) {
            device = sp.getString("install_id", null);
            if (device == null) {
                device = UUID.randomUUID().toString();
                sp.edit().putString("install_id", device).apply();
            }
        }
        String seed = "heytap|" + app.getPackageName() + "|" + device + "|" + appKey;
        String registerId = "OPPO_CN_" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        callback.onRegister(0, registerId, app.getPackageName(), null);
    }
}
