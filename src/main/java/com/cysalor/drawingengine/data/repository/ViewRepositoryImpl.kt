/*
 * Sizes the drawing view and positions images on it. reSizeDrawView takes a size from
 * NewSizeOfViewDS for the view's current dimensions, stores it and writes it to the layout params;
 * centring uses that stored size, so it belongs after a resize.
 */
package com.cysalor.drawingengine.data.repository

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.ViewSize
import com.cysalor.drawingengine.data.source.NewSizeOfViewDS
import com.cysalor.drawingengine.presentation.repository.ViewRepository

internal class ViewRepositoryImpl(
    private val newSizeOfView: NewSizeOfViewDS
) : ViewRepository {

    /**
     * Stays 1 by 1 until the first resize.
     */
    override var viewSize: ViewSize = ViewSize(1, 1, 0)

    override fun reSizeDrawView(view: View): ViewSize {
        viewSize = newSizeOfView.newViewSize(view.width, view.height)

        view.layoutParams.also { p ->
            p.width = viewSize.width
            p.height = viewSize.height
            view.layoutParams = p
        }

        return viewSize
    }

    override fun getCenterPositionToImageOnScreen(bitmap: Bitmap): PointDraw {

        // Top-left corner that centres the bitmap: a 1000 by 800 view and a 200 by 100 bitmap give
        // (400, 350); a bitmap larger than the view gives negative values.
        return PointDraw(
            xPos = (viewSize.width / 2.0f) - (bitmap.width / 2.0f),
            yPos = (viewSize.height / 2.0f) - (bitmap.height / 2.0f)
        )
    }

    override fun setBackground(view: View, d: Drawable?) {
        when {
            d == null -> {
                view.background = null
                view.setBackgroundColor(Color.WHITE)
            }
            // Bitmap backgrounds are replaced by a filtered copy scaled to the view's current
            // width and height.
            d is BitmapDrawable -> {
                val bitmap = d.bitmap
                view.background = BitmapDrawable(
                    view.resources,
                    Bitmap.createScaledBitmap(
                        bitmap,
                        view.width,
                        view.height,
                        true
                    )
                )
            }
            else -> {
                view.background = d
            }
        }
    }
}
