package unnamed;

import java.util.HashMap;

/**
 * Holds the ParamMap a screen was started with, under the target class name, until that screen
 * reads it with BaseActivity.getPageConfig.
 */
public final class PageConfigStore {
    private static final PageConfigStore instance = new PageConfigStore();

    private final HashMap<String, ParamMap> configs = new HashMap<>();

    public static PageConfigStore getInstance() {
        return instance;
    }

    public synchronized ParamMap get(String name) {
        return configs.get(name);
    }

    public synchronized void put(String name, ParamMap config) {
        configs.put(name, config);
    }
}
