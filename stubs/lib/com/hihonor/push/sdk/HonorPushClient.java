// Stand-in for HonorPushClient of the Honor push SDK (com.hihonor.mcs:push), which no registry here
// serves. Only the members the app calls. No network: getPushToken makes the token on the device
// from the app and the device (after init) and hands it to the app's HonorPushCallback; with
// auto-init the app's declared HonorMessageService also gets it in onNewToken, as from the SDK.
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HonorPushClient {

    /** Error code of a call before init. */
    private static final int ERROR_NOT_INITIALIZED = 8001005;

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private Context context;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, boolean isAutoInitEnabled) {
        this.context = context.getApplicationContext();
        if (isAutoInitEnabled && checkSupportHonorPush(this.context)) {
            HonorMessageService.deliverNewTokenIfDeclared(this.context, makeToken(this.context));
        }
    }

    /** Honor push runs on Honor devices only. */
    public boolean checkSupportHonorPush(Context context) {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        Context ctx;
        synchronized (this) {
            ctx = context;
        }
        if (ctx == null) {
            callback.onFailure(ERROR_NOT_INITIALIZED, "HonorPushClient.init was not called");
            return;
        }
        callback.onSuccess(makeToken(ctx));
    }

    private static String makeToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("honor_push_sdk", Context.MODE_PRIVATE);
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(device)) {
            device = sp.getString("install_id", null);
            if (device == null) {
                device = UUID.randomUUID().toString();
                sp.edit().putString("install_id", device).commit();
            }
        }
        String seed = "honor|" + context.getPackageName() + "|" + device;
        return "HN" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
