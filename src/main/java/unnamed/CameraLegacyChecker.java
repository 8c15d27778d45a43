/*
 * Tells whether a camera's characteristics report the LEGACY hardware support level; a device that
 * reports no level at all is treated as not legacy.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public class CameraLegacyChecker implements EnabledPolicy {

    public static boolean isLegacyDevice(CameraCharacteristicsWrapper cameraCharacteristics) {
        Integer supportedHardwareLevel = (Integer) cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
        );
        return supportedHardwareLevel != null && supportedHardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }

}
