// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// which the library copy PlaceholderTracker implements: a marker interface without members.
package unnamed;

public interface ComponentTracker {
}
