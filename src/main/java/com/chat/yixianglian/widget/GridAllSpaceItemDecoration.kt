/*
 * Gives every column and the outer edges the full spacing, while each cell in a row gives up the
 * same total width. Only the first row gets top space; every row gets bottom space.
 */
package com.chat.yixianglian.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacing around every cell of a grid of spanCount columns, outer edges included.
 */
class GridAllSpaceItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // For spanCount 3 and spacing 30, the left/right insets are 30/10, 20/20 and 10/30. Every
        // cell gives up 40 px, and each gap between columns adds up to 30.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
    }
}
