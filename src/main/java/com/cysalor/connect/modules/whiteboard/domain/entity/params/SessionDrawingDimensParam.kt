/*
 * Holds a session id with height, width and last clear id; positional calls must pass height
 * before width.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.params

data class SessionDrawingDimensParam(val sessionID: String, val height: Int, val width: Int, val lastClearId: Int)
