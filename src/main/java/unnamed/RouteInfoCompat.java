package unnamed;

import android.media.MediaRouter;

public abstract class RouteInfoCompat {
    /**
     * Returns the device type of the given {@link MediaRouter.RouteInfo}.
     */
    public static int getDeviceType(Object routeInfo) {
        // routeInfo is typed as Object but must be a MediaRouter.RouteInfo, or the cast throws
        // ClassCastException.
        return ((MediaRouter.RouteInfo) routeInfo).getDeviceType();
    }
}
