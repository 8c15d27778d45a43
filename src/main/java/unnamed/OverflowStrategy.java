/*
 * Lists five named strategies as plain constants, with no behaviour.
 */
package unnamed;

public enum OverflowStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
