// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.NetworkUtils (GSYVideoPlayer is not
// served by any registry): network checks used before playback.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** True when an active network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean isAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
