// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// which the library copy ViewLifecycleListener extends: a listener interface without members.
package unnamed;

public interface ViewEventListener {
}
