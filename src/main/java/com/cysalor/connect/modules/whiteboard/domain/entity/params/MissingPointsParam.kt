/*
 * Groups a session id, last clear id and DrawingSize into one value.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.params

data class MissingPointsParam(val sessionID: String, val lastClearId: Int, val drawingSize: DrawingSize)
