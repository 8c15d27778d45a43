package unnamed;

/**
 * Empty final class; its only role is implementing ComponentMarker.
 */
public final class PlaceholderHandler implements ComponentMarker {
}
