package com.cysalor.connect.core.domian

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A TypefaceSpan that draws with the given Typeface (e.g. one loaded from a font resource) instead
 * of a family name; a null typeface leaves the text's own.
 */
class CustomTypefaceSpan(family: String?, private val typeface: Typeface?) : TypefaceSpan(family) {

    override fun updateDrawState(paint: TextPaint) = applyTypeface(paint)

    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint)

    private fun applyTypeface(paint: Paint) {
        typeface?.let { paint.typeface = it }
    }
}
