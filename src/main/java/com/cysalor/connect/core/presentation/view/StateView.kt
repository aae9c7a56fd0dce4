package com.cysalor.connect.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.cysalor.connect.R

/**
 * Covers the screen's content with one state layout at a time (loading, error, or one a subclass
 * inflates), and gets out of the way when the content shows.
 */
open class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setLoading() = showState { inflate(context, R.layout.layout_state_loading_view, null) }

    fun setError(@StringRes message: Int) = showState {
        val view = inflate(context, R.layout.layout_state_error_view, null)
        view.findViewById<TextView>(R.id.txtErrorState).setText(message)
        view
    }

    fun setContent() {
        removeAllViews()
        visibility = View.GONE
    }

    /**
     * Shows this view at once; the state layout replaces any earlier one in a post.
     */
    protected fun showState(inflater: () -> View) {
        visibility = View.VISIBLE
        post {
            removeAllViews()
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER
            addView(inflater(), params)
        }
    }
}
