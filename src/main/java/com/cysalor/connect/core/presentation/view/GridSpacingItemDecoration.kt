package com.cysalor.connect.core.presentation.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the cells of a grid of spanCount columns; with includeEdge the outer edges
 * get it too. Columns are counted from the right in a right-to-left layout.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val layoutDirection: Int = View.LAYOUT_DIRECTION_LTR
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val start: Int
        val end: Int
        if (includeEdge) {
            start = spacing - column * spacing / spanCount
            end = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            start = column * spacing / spanCount
            end = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = end
            outRect.right = start
        } else {
            outRect.left = start
            outRect.right = end
        }
    }
}
