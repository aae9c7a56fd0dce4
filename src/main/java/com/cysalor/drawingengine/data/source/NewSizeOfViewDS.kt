/*
 * Computes the largest 16:9 area that fits a view, plus the height left below it. The height is
 * first rounded down to a multiple of 9. If the matching width would be too wide, the width is
 * instead rounded down to a multiple of 16 and the height is derived from it.
 */
package com.cysalor.drawingengine.data.source

import com.cysalor.drawingengine.data.model.ViewSize

class NewSizeOfViewDS {
    /***16:9 ratio */
    fun newViewSize(oldWidth: Int, oldHeight: Int): ViewSize {
        val heightSpaceModulo = modulo(oldHeight, 9)
        var heightSpace = if (heightSpaceModulo != 0) (oldHeight - heightSpaceModulo) else oldHeight

        val new16To9Ratio = ((heightSpace * 16) / 9)
        // Example for 1080×2000: the height rounds to 1998, and 1998×16/9 = 3552 > 1080, so this
        // branch runs. The width becomes 1072, the height 603, and the bottom space 1397.
        if (new16To9Ratio > oldWidth) {
            val widthSpaceModulo = modulo(oldWidth, 16)
            val widthSpace = if (widthSpaceModulo != 0) (oldWidth - widthSpaceModulo) else oldWidth
            val newHeight = (widthSpace * 9) / 16

            val validHeight = getValidHeight(newHeight)
            val validWidth = (validHeight * 16) / 9

            val bottomSpace = oldHeight - validHeight

            return ViewSize(validWidth, validHeight, bottomSpace)
        }

        // Example for 2000×1000: the height rounds to 999, its width is 1776, and the bottom space
        // is 1.
        val validHeight = getValidHeight(heightSpace)
        val validWidth = (validHeight * 16) / 9

        val bottomSpace = oldHeight - validHeight

        return ViewSize(validWidth, validHeight, bottomSpace)
    }

    private fun getValidHeight(height: Int): Int {
        return height
    }

    private fun modulo(number: Int, mod: Int): Int {
        return number % mod
    }
}
