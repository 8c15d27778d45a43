// Stand-in for LoggerInterface of the Xiaomi MiPush SDK (vendor JAR), which no registry here serves:
// the log sink an app can give the SDK.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void log(String message);

    void log(String message, Throwable t);
}
