package unnamed;

import android.os.Build;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * Device facts sent with messages, crash reports and registration: brand, model, Android
 * version, SDK level and the device id.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceId() {
        return DeviceUtils.getAndroidID();
    }
}
