// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// the default marker that the library copy Defaults holds.
package unnamed;

public final class DefaultComponentMarker implements ComponentMarker {
}
