// Stand-in for the Huawei HMS secure library's LogsUtil (com.huawei.secure.android.common.util),
// which no registry serves: only the error log that HexConverter (a copy of its HexUtil) calls.
package com.huawei.secure.android.common.util;

import android.util.Log;

public class LogsUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
