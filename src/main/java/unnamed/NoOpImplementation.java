/*
 * A Factory with no members of its own, shared through INSTANCE.
 */
package unnamed;

public final class NoOpImplementation implements Factory {

    public static final Factory INSTANCE = new NoOpImplementation();

}
