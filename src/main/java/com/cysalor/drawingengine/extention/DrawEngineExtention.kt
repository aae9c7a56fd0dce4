/*
 * Calls Color.parseColor on the receiver, so unknown color strings throw IllegalArgumentException.
 */
package com.cysalor.drawingengine.extention

import android.graphics.Color

fun String.parseColor(): Int = Color.parseColor(this)
