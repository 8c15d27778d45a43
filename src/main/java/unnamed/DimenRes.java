/*
 * Holds integer identifiers for dimension resources as static, non-final fields. Each field starts
 * with the value assigned in its declaration, and code can reassign it at runtime.
 */
package unnamed;

public abstract class DimenRes {
    public static int dimenCornerRadius = 2131165312;
    public static int dimenDialogHeight = 2131165313;
    public static int dimenDialogWidth = 2131166450;
    public static int dimenIconSize = 2131166453;
    public static int dimenItemHeight = 2131166456;
    public static int dimenItemWidth = 2131166458;
    public static int dimenLargeMargin = 2131166459;
    public static int dimenMediumMargin = 2131166460;
    public static int dimenSmallMargin = 2131166461;
    public static int dimenTextPadding = 2131166462;
}
