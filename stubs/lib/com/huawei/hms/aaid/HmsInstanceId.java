// Stand-in for HmsInstanceId of the Huawei HMS Push SDK (com.huawei.hms:push), which no registry
// here serves. Only the members the app calls. No network: the token is made on the device from
// the app, the device and the app id, and stays the same for one install.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** Returns the push token of this app on this device for the given app id and scope. */
    public String getToken(String appId, String scope) {
        // One install id per install, even when two callers ask at once.
        synchronized (HmsInstanceId.class) {
            return tokenFor(appId, scope);
        }
    }

    private String tokenFor(String appId, String scope) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new IllegalArgumentException("appId and scope are required");
        }
        SharedPreferences sp = context.getSharedPreferences("hms_push_sdk", Context.MODE_PRIVATE);
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(device)) {
            device = sp.getString("install_id", null);
            if (device == null) {
                device = UUID.randomUUID().toString();
                sp.edit().putString("install_id", device).commit();
            }
        }
        String seed = "hms|" + context.getPackageName() + "|" + device + "|" + appId + "|" + scope;
        return "IQAAAACy" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
