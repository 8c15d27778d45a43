// Stand-in for HonorMessageService of the Honor push SDK (com.hihonor.mcs:push), which no registry
// here serves. The app subclasses it and declares the subclass in its manifest; deliverMessage hands
// a pass-through message to that declared subclass, and HonorPushClient.init hands it the token, as
// the push service would.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

public class HonorMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }

    public void onNewToken(String token) {
    }

    /** Delivers a pass-through message to the app's declared HonorMessageService. */
    public static void deliverMessage(Context context, HonorPushDataMsg message) {
        HonorMessageService service = declaredService(context.getApplicationContext());
        if (service == null) {
            throw new IllegalStateException("No HonorMessageService declared in the manifest");
        }
        service.onMessageReceived(message);
    }

    static void deliverNewTokenIfDeclared(Context app, String token) {
        HonorMessageService service = declaredService(app);
        if (service != null) {
            service.onNewToken(token);
        }
    }

    private static HonorMessageService declaredService(Context app) {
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
                    if (HonorMessageService.class.isAssignableFrom(cls)) {
                        HonorMessageService service = (HonorMessageService) cls.getDeclaredConstructor().newInstance();
                        service.attachBaseContext(app);
                        return service;
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("HonorMessageService not usable", e);
        }
        return null;
    }
}
