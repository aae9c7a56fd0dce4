/*
 * Contract that holds a mutable ViewSize, derives one from a View, sets a view's background, and
 * computes a centered screen position for a bitmap.
 */
package com.cysalor.drawingengine.presentation.repository

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.ViewSize

interface ViewRepository {
    var viewSize: ViewSize

    fun reSizeDrawView(view: View): ViewSize
    fun setBackground(view: View, d: Drawable?)
    fun getCenterPositionToImageOnScreen(bitmap: Bitmap): PointDraw
}
