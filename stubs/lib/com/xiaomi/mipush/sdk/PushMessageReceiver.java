// Stand-in for PushMessageReceiver of the Xiaomi MiPush SDK (vendor JAR), which no registry here
// serves. The app subclasses it and declares the subclass in its manifest; the stand-in SDK calls
// that declared subclass directly (deliverMessage for a message, MiPushClient for the register
// result) instead of through a broadcast.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /**
     * Delivers a pushed message to the app's declared receiver: a pass-through message
     * (passThrough 1) to onReceivePassThroughMessage, a notification message to
     * onNotificationMessageArrived.
     */
    public static void deliverMessage(Context context, MiPushMessage message) {
        Context app = context.getApplicationContext();
        PushMessageReceiver receiver = declaredReceiver(app);
        if (receiver == null) {
            throw new IllegalStateException("No PushMessageReceiver declared in the manifest");
        }
        if (message.getPassThrough() == 1) {
            receiver.onReceivePassThroughMessage(app, message);
        } else {
            receiver.onNotificationMessageArrived(app, message);
        }
    }

    /** A new instance of the app's declared receiver, or null when the manifest declares none. */
    static PushMessageReceiver declaredReceiver(Context app) {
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
                    if (PushMessageReceiver.class.isAssignableFrom(cls)) {
                        return (PushMessageReceiver) cls.getDeclaredConstructor().newInstance();
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("PushMessageReceiver not usable", e);
        }
        return null;
    }
}
