/*
 * Acts as an overlay: block fills it with an inflated message layout, optionally with a progress
 * bar, animates it in and swallows every touch. unblock animates it out, clears its children and
 * hides it. Visibility changes at once, but the content is added in a posted runnable that runs
 * after the current message.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.startCustomAnimation
import com.cysalor.connect.core.extension.visible
import timber.log.Timber

open class BlockingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun block(
        msg: String? = null,
        withLoading: Boolean = false
    ) {
        showState {
            val view = inflate(context, R.layout.layout_blocking_view, null)
            msg?.let { view.findViewById<TextView>(R.id.tvLoadingMsg).text = msg }
            view.findViewById<View>(R.id.pbLoading).visible(withLoading)
            startCustomAnimation(R.anim.slide_down)
            return@showState view
        }
        // Consume all touches while blocked
        setOnTouchListener { _, _ -> true }
    }

    /**
     * True for any visible state, including the moment before posted content has been added.
     */
    val isShowing get() =  visibility == View.VISIBLE

    fun unblock() {
        startCustomAnimation(R.anim.slide_up)
        // Skips clearing when already hidden; the touch listener is dropped either way.
        if (visibility != View.GONE) {
            removeAllViews()
            visibility = View.GONE
        }
        setOnTouchListener(null)
    }

    /**
     * Removes earlier children first, so calling block again replaces the previous layout instead
     * of stacking on it.
     */
    protected fun showState(inflater: () -> View) {
        visibility = View.VISIBLE
        // Raises the view above siblings that have lower elevation, so it draws over them.
        elevation = 8f
        post {
            Timber.d("showState: $measuredWidth")
            removeAllViews()
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            addView(
                inflater.invoke(),
                params
            )
        }
    }
}
