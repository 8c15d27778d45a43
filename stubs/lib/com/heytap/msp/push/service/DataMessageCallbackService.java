// Stand-in for DataMessageCallbackService of the OPPO HeyTap MSP push SDK (vendor AAR), which no
// registry here serves. The app subclasses it and declares the subclass in its manifest;
// deliverMessage hands a pass-through message to that declared subclass, as the push service would.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }

    /** Delivers a pass-through message to the app's declared DataMessageCallbackService. */
    public static void deliverMessage(Context context, DataMessage message) {
        Context app = context.getApplicationContext();
        declaredService(app).processMessage(app, message);
    }

    private static DataMessageCallbackService declaredService(Context app) {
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
                    if (DataMessageCallbackService.class.isAssignableFrom(cls)) {
                        DataMessageCallbackService service =
                                (DataMessageCallbackService) cls.getDeclaredConstructor().newInstance();
                        service.attachBaseContext(app);
                        return service;
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("DataMessageCallbackService not usable", e);
        }
        throw new IllegalStateException("No DataMessageCallbackService declared in the manifest");
    }
}
