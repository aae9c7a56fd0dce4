package com.cysalor.connect.core.presentation.view

import kotlin.math.max

/**
 * How a grid row fills the width it has: the number of columns and each cell's width, in px.
 */
data class GridRowMetrics(val columnsNo: Int, val cellWidthPX: Int, val spacing: Int) {

    companion object {
        /**
         * As many columns of the preferred cell width as fit (one at least), plus one more when the
         * cells can shrink to make room for it without going under the minimum width; the cells
         * then share what the spacing between them leaves.
         */
        fun getGridRowMetrics(
            cellWidth: Int,
            minCellWidth: Int,
            availableWidth: Int,
            spacing: Int
        ): GridRowMetrics {
            var columns = max(1, (availableWidth + spacing) / (cellWidth + spacing))
            if (widthOfCells(columns + 1, availableWidth, spacing) >= minCellWidth) columns++
            return GridRowMetrics(columns, widthOfCells(columns, availableWidth, spacing), spacing)
        }

        private fun widthOfCells(columns: Int, availableWidth: Int, spacing: Int) =
            (availableWidth - spacing * (columns - 1)) / columns
    }
}
