/*
 * Adds an empty state to the shared StateView. setEmpty inflates the sessions empty layout, fills
 * in its message and hands the view to showState for display.
 */
package com.cysalor.connect.modules.sessions.presentation.view

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.removeLinksUnderline
import com.cysalor.connect.core.presentation.view.StateView

open class SessionsStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StateView(context, attrs, defStyleAttr) {

    fun setEmpty(emptyMsg: Spanned) = showState {
        val view = FrameLayout.inflate(context, R.layout.sessions_empty_state_view, null)
        view.findViewById<TextView>(R.id.txtEmptyState).apply {
            text = emptyMsg.trim()
            removeLinksUnderline()
            // Without LinkMovementMethod, the links left in the spanned message would not respond
            // to taps.
            movementMethod = LinkMovementMethod.getInstance()

        }
        view
    }
}
