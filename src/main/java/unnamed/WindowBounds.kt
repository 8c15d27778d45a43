/*
 * Holds an integer rectangle as its left, top, right and bottom edges, converts to and from
 * android.graphics.Rect, and gives value equality over all four edges.
 */
package unnamed

import android.graphics.Rect

class WindowBounds(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    /**
     * Width and height are plain differences, so inverted edges give negative sizes.
     */
    fun getHeight(): Int = bottom - top

    fun getLeft(): Int = left

    fun getTop(): Int = top

    fun getWidth(): Int = right - left

    /**
     * Empty only when both sizes are zero; for example, bounds (0,0,10,0) have height 0 but width
     * 10, so they are not empty.
     */
    fun isEmpty(): Boolean {
        return this.getHeight() == 0 && this.getWidth() == 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null || WindowBounds::class.java != other::class.java) {
            return false
        }

        other as WindowBounds

        if (left != other.left) {
            return false
        } else if (top != other.top) {
            return false
        } else if (right != other.right) {
            return false
        } else if (bottom != other.bottom) {
            return false
        }

        return true
    }

    fun toRect() : Rect {
        return Rect(this.left, this.top, this.right, this.bottom)
    }

    override fun hashCode(): Int {
        // Folds the edges with multiplier 31 over the same four fields that equals compares, so
        // equal bounds hash alike.
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return WindowBounds::class.java.simpleName + " { [" + left + "," + top + "," + right + "," + bottom + "] }"
    }

}
