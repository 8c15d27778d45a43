// Stand-in for OpenClientPushMessageReceiver of the vivo push SDK (vendor AAR), which no registry here
// serves. The app subclasses it and declares the subclass in its manifest; the stand-in SDK calls
// that declared subclass directly (deliverMessage, and the regId from PushClient.turnOnPush)
// instead of through a broadcast.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    /** Delivers a pass-through message to the app's declared receiver. */
    public static void deliverMessage(Context context, UnvarnishedMessage message) {
        Context app = context.getApplicationContext();
        OpenClientPushMessageReceiver receiver = declaredReceiver(app);
        if (receiver == null) {
            throw new IllegalStateException("No OpenClientPushMessageReceiver declared in the manifest");
        }
        receiver.onTransmissionMessage(app, message);
    }

    /** Hands a new regId to the app's declared receiver, when there is one. */
    public static void deliverRegId(Context context, String regId) {
        Context app = context.getApplicationContext();
        OpenClientPushMessageReceiver receiver = declaredReceiver(app);
        if (receiver != null) {
            receiver.onReceiveRegId(app, regId);
        }
    }

    private static OpenClientPushMessageReceiver declaredReceiver(Context app) {
        try {
            ActivityInfo[] receivers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            if (receivers != null) {
                for (ActivityInfo info : receivers) {
                    Class<?> cls;
                    try {
                        cls = Class.forName(info.name);
                    } catch (ClassNotFoundException e) {
                        continue;
                    }
                    if (OpenClientPushMessageReceiver.class.isAssignableFrom(cls)) {
                        return (OpenClientPushMessageReceiver) cls.getDeclaredConstructor().newInstance();
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("OpenClientPushMessageReceiver not usable", e);
        }
        return null;
    }
}
