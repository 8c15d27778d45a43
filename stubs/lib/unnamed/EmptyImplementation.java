// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// the empty implementation that the library copy DefaultHolder hands out as its default.
package unnamed;

public final class EmptyImplementation implements DefaultHolder {
}
