// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// which holds the default factory that the library copy Defaults returns; it holds the copy's
// sibling NoOpImplementation.
package unnamed;

public final class DefaultFactoryHolder {
    public static final Factory INSTANCE = NoOpImplementation.INSTANCE;
}
