// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// the argument type of the library copy NoOpUtils.ignore: a marker interface without members.
package unnamed;

public interface NoOpTarget {
}
