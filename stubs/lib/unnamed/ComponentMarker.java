// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// which the library copies EmptyMarker, PlaceholderHandler, PlaceholderMarker and Defaults use: a
// marker interface without members.
package unnamed;

public interface ComponentMarker {
}
