/*
 * Names three modes in declaration order: source, transformed and none.
 */
package unnamed;

public enum SourceMode {
    SOURCE,
    TRANSFORMED,
    NONE
}
