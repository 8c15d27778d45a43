/*
 * Always throws, naming the type and the number of handling services found.
 */
package unnamed;

public final class ServiceCountCheck {

    public static void failUnexpectedCount(Object type, int count) {
        throw new IllegalStateException(
            "Expected 1 service that handles " + type + ", found " + count
        );
    }
}
