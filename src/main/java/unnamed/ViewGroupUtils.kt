/*
 * Lazy view-tree helpers. children wraps childIterator in a Sequence, and descendants walks the
 * tree depth-first in pre-order, yielding each child before recursing into it. childCount is read
 * at every step, so any change to the tree during iteration changes what is visited.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

object ViewGroupUtils {

    /**
     * 获取ViewGroup的所有子视图序列
     * 使用惰性求值方式，避免创建中间集合
     * @return 子视图的Sequence
     */
    fun ViewGroup.children(): Sequence<View> = object : Sequence<View> {
        override fun iterator(): Iterator<View> = childIterator()
    }


    /**
     * 获取ViewGroup的所有后代视图序列（包括子视图和子视图的子视图等）
     * 使用惰性求值方式，避免创建中间集合
     * @return 后代视图的Sequence
     */
    fun ViewGroup.descendants(): Sequence<View> = sequence {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            yield(child)
            if (child is ViewGroup) {
                yieldAll(child.descendants())
            }
        }
    }
    
    /**
     * 扩展函数：返回一个用于遍历子视图的Iterator
     */
    fun ViewGroup.childIterator(): Iterator<View> = object : MutableIterator<View> {
        private var index = 0

        override fun hasNext() = index < childCount

        // Past the end, getChildAt returns null and IndexOutOfBoundsException is thrown.
        override fun next() = getChildAt(index++) ?: throw IndexOutOfBoundsException()

        // The index steps back so that the next call returns the child that slid into the removed
        // slot.
        override fun remove() = removeViewAt(--index)
    }
}
