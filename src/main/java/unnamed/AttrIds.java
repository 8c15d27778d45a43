/*
 * Holds mutable static int identifiers, one per named attribute. Code reads them by field name,
 * and since none is final, any code can reassign one.
 */
package unnamed;

abstract public class AttrIds {
    public static int attrSpacing = 2130969588;
    public static int attrIconSize = 2130969592;
    public static int attrTintColor = 2130969595;
    public static int attrCornerRadius = 2130969596;
    public static int attrElevation = 2130969597;
    public static int attrStrokeWidth = 2130969598;
    public static int attrPaddingStart = 2130969599;
    public static int attrPaddingEnd = 2130969600;
    public static int attrMaxLines = 2130969601;
}
