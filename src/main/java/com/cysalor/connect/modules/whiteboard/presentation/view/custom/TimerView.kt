/*
 * Shows a minutes-and-seconds countdown inside a layout that is inflated lazily rather than in the
 * constructor. Construction calls showState, which posts a block that clears the children and adds
 * the session timer layout at wrap-content width and a fixed dimension height. Until that block
 * runs, showTimer finds no placeholder and reposts itself. After that, showTimer hides the hours
 * group and fills and colors the minute and second fields from a TimerUI model.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.getResDimen
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.TimerUI
import timber.log.Timber

open class TimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    init {
        // The layout is added only after the posted block runs, so showTimer defers itself until
        // that has happened.
        showState { inflate(context, R.layout.layout_session_timer, null) }
        // Consume all touches so they don't reach the views underneath
        setOnTouchListener { _, _ -> true }
    }

    fun showTimer(model: TimerUI, withBackground: Boolean = true) {
        // A missing placeholder means the layout has not been added yet. The retry is posted only
        // once, and it calls showTimer again only if the placeholder exists by then, so this path
        // never reposts endlessly.
        val llTimerPlaceHolder = findViewById<LinearLayout>(R.id.llTimerPlaceHolder) ?: run {
            post { if (findViewById<View>(R.id.llTimerPlaceHolder) != null) showTimer(model, withBackground) }
            return
        }
        llTimerPlaceHolder.visible(true)

        // If withBackground is false or the model has no background, the placeholder's background
        // is set to null rather than keeping its earlier value.
        val resourceBackground =
            if (withBackground) model.background?.let { ContextCompat.getDrawable(llTimerPlaceHolder.context, it) } else null
        llTimerPlaceHolder.background = resourceBackground

        findViewById<View>(R.id.llHours).visible(false)
        findViewById<View>(R.id.llMinute).visible(true)
        findViewById<View>(R.id.llSeconds).visible(true)

        findViewById<TextView>(R.id.tvCountDownTimerMinutes).run {
            setTextColor(ContextCompat.getColor(context, model.clockColor))
            text = model.minutes
        }

        // The label views only get the identifier color here; their text comes from the layout.
        findViewById<TextView>(R.id.tvCountDownTimerMinutesLabel).run {
            setTextColor(ContextCompat.getColor(this@TimerView.context, model.clockIdentifierColor))
        }

        findViewById<TextView>(R.id.tvCountDownTimerSeconds).run {
            setTextColor(ContextCompat.getColor(context, model.clockColor))
            text = model.seconds
        }

        findViewById<TextView>(R.id.tvCountDownTimerSecondsLabel).run {
            setTextColor(ContextCompat.getColor(this@TimerView.context, model.clockIdentifierColor))
        }
    }

    /**
     * Makes this view visible at once but swaps its content only on a later posted pass. Each call
     * removes whatever was inflated before, including anything showTimer set on it, so the timer
     * must be shown again afterwards.
     */
    protected fun showState(inflater: () -> View) {
        visibility = VISIBLE
        post {
            Timber.d("showState: ${measuredWidth}")
            removeAllViews()
            addView(
                inflater(), LayoutParams(
                    LayoutParams.WRAP_CONTENT, context.getResDimen(R.dimen.timer_view_height)
                )
            )
        }
    }
}
