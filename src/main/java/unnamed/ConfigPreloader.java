package unnamed;

public abstract class ConfigPreloader {
    /**
     * Calling this only loads the class so its static block runs.
     */
    public static void warmUp() {
    }

    static {
        // Reading the shared instance forces ConfigHolder.ConfigDefault to initialize.
        ConfigHolder.ConfigDefault instance = ConfigHolder.ConfigDefault.INSTANCE;
    }
}
