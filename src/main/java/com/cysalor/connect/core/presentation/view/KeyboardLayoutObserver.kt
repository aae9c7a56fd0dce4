package com.cysalor.connect.core.presentation.view

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells an activity when the soft keyboard opens or closes, from how much of its window the
 * keyboard covers.
 */
class KeyboardLayoutObserver {

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * onChange gets whether the keyboard is open, its height and the height left visible, in px,
     * each time one of them changes. Replaces any observer added before.
     */
    fun addKeyboardObserver(
        activity: Activity,
        onChange: (isOpen: Boolean, keyboardHeight: Int, visibleHeight: Int) -> Unit
    ) {
        removeKeyboardObserver(activity)
        val rootView = rootViewOf(activity)
        var lastKeyboardHeight = -1
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleFrame = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleFrame)
            val keyboardHeight = (rootView.rootView.height - visibleFrame.bottom).coerceAtLeast(0)
            if (keyboardHeight != lastKeyboardHeight) {
                lastKeyboardHeight = keyboardHeight
                // Less than a seventh of the screen is a navigation bar, not a keyboard.
                val isOpen = keyboardHeight > rootView.rootView.height / 7
                onChange(isOpen, keyboardHeight, visibleFrame.height())
            }
        }
        layoutListener = listener
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun removeKeyboardObserver(activity: Activity) {
        layoutListener?.let { rootViewOf(activity).viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
    }

    private fun rootViewOf(activity: Activity): View = activity.findViewById(android.R.id.content)
}
