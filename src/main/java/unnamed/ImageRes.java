/*
 * Holds integer identifiers for image resources as mutable static fields, set at declaration.
 */
package unnamed;

public abstract class ImageRes {
    public static int iconAccent = 2131230929;
    public static int iconBackground = 2131230930;
    public static int iconDisabled = 2131230935;
    public static int iconPrimary = 2131230939;
    public static int iconSecondary = 2131230944;
}
