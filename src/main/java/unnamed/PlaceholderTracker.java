package unnamed;

/**
 * Empty final class whose one trait is implementing ComponentTracker.
 */
public final class PlaceholderTracker implements ComponentTracker {
}
