/*
 * Holds an int array in a StateFlow so collectors see each change. incrementSelected installs a
 * fresh array instead of mutating the old one, so StateFlow's equality check sees a new value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class IntArrayState(size: Int) {
    private val state = MutableStateFlow(IntArray(size))

    /**
     * Never returns, because collecting a StateFlow does not complete.
     */
    suspend fun emitAll(collector: FlowCollector<IntArray>): Nothing {
        state.collect(collector)
    }

    /**
     * 更新所有选中子项的值
     * @param selected 要更新的索引集合
     */
    fun incrementSelected(selected: Set<Int>) {
        if (selected.isEmpty()) return

        state.update { currentArray ->
            // 创建新数组副本
            val newArray = IntArray(currentArray.size) { i ->
                if (i in selected) currentArray[i] + 1 else currentArray[i]
            }
            newArray
        }
    }
}
