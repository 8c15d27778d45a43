/*
 * Holds a static method that accepts a target and does nothing.
 */
package unnamed;

public abstract class NoOpUtils {
    public static final void ignore(NoOpTarget ignored){}
}
