package com.chat.yixianglian.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a horizontal list; with includeEdge also before the first and after
 * the last item.
 */
class HorizontalSpaceItemDecoration(private val space: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        outRect.left = if (position == 0) (if (includeEdge) space else 0) else space / 2
        outRect.right = if (position == count - 1) (if (includeEdge) space else 0) else space / 2
    }
}
