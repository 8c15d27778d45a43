/*
 * Mutable text style settings with chainable setters. fontSize, gravity and maxLines start at -1,
 * fontColor starts at 1, and unit starts as DP. getUnitIndex turns the unit into an int index.
 */
package unnamed;

import android.graphics.Typeface;

public class TextInfo {
    public int fontSize = -1;
    /**
     * No setter is defined for unit or typeface; they are changed only through their public
     * fields.
     */
    public TextUnit unit = TextUnit.DP;
    public int gravity = -1;
    public int fontColor = 1;
    public boolean bold = false;
    public int maxLines = -1;
    public boolean showEllipsis = false;
    public Typeface typeface;

    public int getFontColor() {
        return this.fontColor;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public int getUnitIndex() {
        TextUnit textUnit = this.unit;
        if (textUnit == null) {
            // A null unit gives the same index as DP.
            return 1;
        }
        switch (textUnit) {
            // Mapping: PX is 0, DP is 1 and SP is 2; any other case falls to 1.
            case PX:
                return 0;
            case SP:
                return 2;
            default:
                return 1;
        }
    }

    public int getGravity() {
        return this.gravity;
    }

    public int getMaxLines() {
        return this.maxLines;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public boolean isBold() {
        return this.bold;
    }

    public boolean isShowEllipsis() {
        return this.showEllipsis;
    }

    /**
     * Each setter returns this, so calls can be chained, as in setBold(true).setMaxLines(2).
     */
    public TextInfo setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TextInfo setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public TextInfo setShowEllipsis(boolean showEllipsis) {
        this.showEllipsis = showEllipsis;
        return this;
    }

    @Override
    public String toString() {
        // The unit field is not included in this text form.
        return "TextInfo{fontSize=" + this.fontSize + ", gravity=" + this.gravity + ", fontColor=" + this.fontColor + ", bold=" + this.bold + ", maxLines=" + this.maxLines + ", showEllipsis=" + this.showEllipsis + ", typeface=" + this.typeface + '}';
    }

    public enum TextUnit {
        DP,
        PX,
        SP
    }
}
