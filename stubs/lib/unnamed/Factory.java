// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// which the library copies DefaultLoaderFactory, NoOpImplementation and Defaults implement or
// return: a factory interface without members.
package unnamed;

public interface Factory {
}
