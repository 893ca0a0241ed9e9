package com.zm.module.walk.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of spacing dp between the cells of a grid, none at its outer edges.
 */
class GridItemDecoration(private val spacing: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val spanCount = layoutManager.spanCount
        val column = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
        val gap = (spacing * view.resources.displayMetrics.density).toInt()
        // Each cell gives up its share of the gaps on its row, so all cells keep the same width.
        outRect.left = column * gap / spanCount
        outRect.right = gap - (column + 1) * gap / spanCount
        if (layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) > 0) {
            outRect.top = gap
        }
    }
}
