// Stand-in for Logger of the Xiaomi MiPush SDK (vendor JAR), which no registry here serves: holds
// the app's log sink, which the stand-in SDK writes its own log lines to.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static void log(String message) {
        LoggerInterface l = logger;
        if (l != null) {
            l.log(message);
        }
    }
}
