/*
 * Models a mic state that carries an askingTime, with a single shared Muted instance.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

sealed class MicStatus(val askingTime: Long) {
    /**
     * Long.MAX_VALUE is above any other askingTime, so Muted sorts last in an ascending order by
     * askingTime.
     */
    object Muted : MicStatus(Long.MAX_VALUE)
    class RaiseHand(askingTime: Long) : MicStatus(askingTime)
    class Talking(askingTime: Long) : MicStatus(askingTime)
}
