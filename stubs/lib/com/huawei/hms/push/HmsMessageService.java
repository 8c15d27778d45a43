// Stand-in for HmsMessageService of the Huawei HMS Push SDK (com.huawei.hms:push), which no registry
// here serves. The app subclasses it and declares the subclass in its manifest; deliverMessage and
// deliverNewToken hand a message or a token to that declared subclass, as the push service would.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /** Delivers a data message to the app's declared HmsMessageService. */
    public static void deliverMessage(Context context, RemoteMessage message) {
        declaredService(context).onMessageReceived(message);
    }

    /** Delivers a new token to the app's declared HmsMessageService. */
    public static void deliverNewToken(Context context, String token) {
        declaredService(context).onNewToken(token);
    }

    private static HmsMessageService declaredService(Context context) {
        Context app = context.getApplicationContext();
        try {
            ServiceInfo[] services = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services != null) {
                for (ServiceInfo info : services) {
                    Class<?> cls;
                    try {
                        cls = Class.forName(info.name);
                    } catch (ClassNotFoundException e) {
                        continue;
                    }
                    if (HmsMessageService.class.isAssignableFrom(cls)) {
                        HmsMessageService service = (HmsMessageService) cls.getDeclaredConstructor().newInstance();
                        service.attachBaseContext(app);
                        return service;
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("HmsMessageService not usable", e);
        }
        throw new IllegalStateException("No HmsMessageService declared in the manifest");
    }
}
