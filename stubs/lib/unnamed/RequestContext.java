// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// the request argument of the library copy ValueProvider.provideValue: a marker interface.
package unnamed;

public interface RequestContext {
}
