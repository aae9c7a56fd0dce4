/*
 * One-method callback whose empty default body lets implementers ignore size changes.
 */
package com.cysalor.drawingengine.listener

import com.cysalor.drawingengine.data.model.ViewSize

interface PlayEngineListener {

    /**
     * Notify when viewLayout Changed
     */
    fun newViewSize(viewSize: ViewSize) = Unit
}
