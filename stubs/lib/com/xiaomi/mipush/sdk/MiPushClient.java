// Stand-in for MiPushClient of the Xiaomi MiPush SDK (vendor JAR), which no registry here serves.
// Only the members the app calls. No network: registerPush makes the regId on the device from the
// app, the device and the app id, keeps it, and reports the "register" result to the app's
// declared PushMessageReceiver (onCommandResult and onReceiveRegisterResult), as the SDK does.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("appId and appKey are required");
        }
        SharedPreferences sp = app.getSharedPreferences("mipush_sdk", Context.MODE_PRIVATE);
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(device)) {
            device = sp.getString("install_id", null);
            if (device == null) {
                device = UUID.randomUUID().toString();
                sp.edit().putString("install_id", device).apply();
            }
        }
        String seed = "mipush|" + app.getPackageName() + "|" + device + "|" + appId + "|" + appKey;
        String regId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        sp.edit().putString("reg_id", regId).commit();
        Logger.log("register success, regId " + regId);

        MiPushCommandMessage result = new MiPushCommandMessage("register", 0L, Collections.singletonList(regId));
        PushMessageReceiver receiver = PushMessageReceiver.declaredReceiver(app);
        if (receiver != null) {
            receiver.onCommandResult(app, result);
            receiver.onReceiveRegisterResult(app, result);
        }
    }

    /** The regId of the last successful registerPush, or null before one. */
    public static String getRegId(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("mipush_sdk", Context.MODE_PRIVATE).getString("reg_id", null);
    }
}
