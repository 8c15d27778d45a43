/*
 * Keeps one process-wide instance that holds the SDK configuration, an app id, an event callback
 * bound to this manager and the shared executor. It also holds a session map and counters.
 * initialize creates the instance only on its first call; later calls keep the first configuration
 * and app id.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DialogDiscoveryManager {
    public static DialogDiscoveryManager instance;
    public final SdkConfig configuration;
    public final String appId;
    public final EventCallback eventCallback;
    public final TaskExecutor2 executor;
    public static final String VERSION;
    /**
     * Wrapped with Collections.synchronizedMap, so single get and put calls lock the map, but
     * iterating over it needs a manual lock.
     */
    public final Map sessionMap = Collections.synchronizedMap(new HashMap());
    public int nextRequestId = 1;
    public long sessionStartId = 1;
    public long currentEventId = 1;
    public long lastReportedTime = -1;
    public int lastState = -1;
    public int errorCount = 0;
    public int retryCount = 0;
    public static final Logger3 logger = new Logger3("DialogDiscovery");

    static {
        VERSION = "21.3.0";
    }

    public DialogDiscoveryManager(SdkConfig config, String appId) {
        this.configuration = config;
        this.appId = appId;
        this.eventCallback = new EventCallback(this);
        this.executor = Executors.getInstance();
    }

    public static void initialize(SdkConfig config, String appId) {
        if (instance == null) {
            instance = new DialogDiscoveryManager(config, appId);
        }
    }
}
