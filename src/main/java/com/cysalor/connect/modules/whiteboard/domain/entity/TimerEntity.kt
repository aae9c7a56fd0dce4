/*
 * A duration whose fields default to zero, given in the order hours, seconds, minutes.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class TimerEntity(val hours: Long = 0, val seconds: Long = 0, val minutes: Long= 0)
