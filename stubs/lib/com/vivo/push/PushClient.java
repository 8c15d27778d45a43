// Stand-in for PushClient of the vivo push SDK (vendor AAR), which no registry here serves. Only the
// members the app calls. No network: turnOnPush makes the regId on the device from the app and the
// device (it needs initialize with the privacy statement agreed first), getRegId hands it to the
// app's IPushQueryActionListener, and the app's declared OpenClientPushMessageReceiver gets it in
// onReceiveRegId, as from the SDK.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushClient {

    /** turnOnPush state when initialize was not called or the privacy statement is not agreed. */
    private static final int STATE_NOT_INITIALIZED = 101;
    /** getRegId error code before a successful turnOnPush. */
    private static final int ERROR_NOT_REGISTERED = 10000;

    private static PushClient instance;

    private final Context context;
    private boolean initialized;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public synchronized void initialize(PushConfig config) {
        initialized = config != null && config.isAgreePrivacyStatement();
    }

    public void turnOnPush(IPushActionListener listener) {
        String id;
        synchronized (this) {
            if (!initialized) {
                id = null;
            } else {
                SharedPreferences sp = context.getSharedPreferences("vivo_push_sdk", Context.MODE_PRIVATE);
                String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(device)) {
                    device = sp.getString("install_id", null);
                    if (device == null) {
                        device = UUID.randomUUID().toString();
                        sp.edit().putString("install_id", device).apply();
                    }
                }
                String seed = "vivo|" + context.getPackageName() + "|" + device;
                regId = "v2" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                id = regId;
            }
        }
        if (id == null) {
            listener.onStateChanged(STATE_NOT_INITIALIZED);
            return;
        }
        OpenClientPushMessageReceiver.deliverRegId(context, id);
        listener.onStateChanged(0);
    }

    public void getRegId(IPushQueryActionListener listener) {
        String id;
        synchronized (this) {
            id = regId;
        }
        if (id == null) {
            listener.onFail(ERROR_NOT_REGISTERED);
        } else {
            listener.onSuccess(id);
        }
    }
}
