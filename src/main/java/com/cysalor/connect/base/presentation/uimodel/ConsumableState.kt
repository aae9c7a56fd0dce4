/*
 * Wraps a value that consume returns once, then null; isConsumed is outside equals and copy.
 */
package com.cysalor.connect.base.presentation.uimodel

data class ConsumableState<T>(val value: T) {
    private var isConsumed = false

    fun consume(): T? {
        return if (isConsumed) {
            null
        } else {
            isConsumed = true
            value
        }
    }
}
