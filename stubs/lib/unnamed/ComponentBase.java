// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// which the library copy ServiceBase extends: a base class without members.
package unnamed;

public abstract class ComponentBase {
}
