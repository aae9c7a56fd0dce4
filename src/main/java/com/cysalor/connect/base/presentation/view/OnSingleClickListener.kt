/*
 * Click listener that forwards a click to onSingleClick only when more than 600 ms of uptime have
 * passed since the previous click.
 */
package com.cysalor.connect.base.presentation.view

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {

    private var mLastClickTime: Long = 0

    override fun onClick(v: View) {
        // mis-clicking prevention, using threshold of 600 ms
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        // The time is stored even for ignored clicks, so clicks at 1000, 1400 and 1900 ms let only
        // the first one through.
        mLastClickTime = currentClickTime
        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return
        }
        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View)

    companion object {

        private const val MIN_CLICK_INTERVAL = 600L
    }
}
