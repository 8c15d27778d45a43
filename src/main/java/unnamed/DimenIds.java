/*
 * Holds mutable static int identifiers for list and icon dimensions.
 */
package unnamed;

abstract public class DimenIds {
    public static int dimenListItemHeight = 2131165754;
    public static int dimenListPadding = 2131165755;
    public static int dimenIconSize = 2131165756;
}
