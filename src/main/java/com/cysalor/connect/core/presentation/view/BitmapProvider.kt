package com.cysalor.connect.core.presentation.view

import android.graphics.Bitmap

/**
 * Loads an image file into a bitmap off the caller's thread; the callback gets null on failure.
 */
interface BitmapProvider {
    fun provideBitmapAsync(imagePath: String, width: Int, height: Int, callback: (Bitmap?) -> Unit)
}
