/*
 * Pairs an optional action with a time, which defaults to no action at Long.MAX_VALUE.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class TimedActionEntity(val actionEntity: ActionEntity? = null, val time: Long = Long.MAX_VALUE)
