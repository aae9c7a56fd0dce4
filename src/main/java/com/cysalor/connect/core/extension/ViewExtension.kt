package com.cysalor.connect.core.extension

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.cysalor.connect.base.presentation.view.OnSingleClickListener

private const val DISABLED_ALPHA = 0.5f

/**
 * true shows the view, false removes it from the layout (GONE).
 */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * true hides the view but keeps its place in the layout (INVISIBLE), false shows it.
 */
fun View.hide(hide: Boolean) {
    visibility = if (hide) View.INVISIBLE else View.VISIBLE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Taps closer together than OnSingleClickListener's threshold run the action once.
 */
fun View.onClick(action: () -> Unit) = setOnClickListener(object : OnSingleClickListener() {
    override fun onSingleClick(v: View) = action()
})

/**
 * withAlpha also shows the view at full opacity again.
 */
fun View.enable(withAlpha: Boolean = false) {
    isEnabled = true
    if (withAlpha) alpha = 1f
}

/**
 * withAlpha also fades the view, so it looks disabled.
 */
fun View.disable(withAlpha: Boolean = false) {
    isEnabled = false
    if (withAlpha) alpha = DISABLED_ALPHA
}

fun View.setEnable(enabled: Boolean) {
    isEnabled = enabled
}

fun View.setEnableWithAlpha(enabled: Boolean) = if (enabled) enable(true) else disable(true)

fun View.setMarginEnd(marginEnd: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginEnd = marginEnd
        layoutParams = it
    }
}

fun View.startCustomAnimation(@AnimRes animation: Int) =
    startAnimation(AnimationUtils.loadAnimation(context, animation))

/**
 * Sets action as the click action of the child view with the given id.
 */
fun View.findViewWithClick(@IdRes id: Int, action: () -> Unit) =
    findViewById<View>(id).onClick(action)

fun getInflatedView(context: Context, @LayoutRes layout: Int, root: ViewGroup?): View =
    LayoutInflater.from(context).inflate(layout, root, root != null)

/**
 * Inflates the layout into this view group.
 */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = true): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/**
 * Runs action when the keyboard's Go key is pressed in this field.
 */
fun EditText.onKeyboardGoActionClicked(action: () -> Unit) =
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_GO) {
            action()
            true
        } else false
    }

/**
 * Keeps the text's links clickable but draws them without an underline.
 */
fun TextView.removeLinksUnderline() {
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : URLSpan(span.url) {
            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                paint.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
}
