// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// whose default instance the library copy ConfigPreloader loads eagerly.
package unnamed;

public final class ConfigHolder {
    public static final class ConfigDefault {
        public static final ConfigDefault INSTANCE = new ConfigDefault();
    }
}
