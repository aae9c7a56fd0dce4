/*
 * Wraps FragmentManager transactions so each helper builds, configures and commits in one call,
 * and adds helpers that consume the back key and clear the back stack.
 */
package com.cysalor.connect.core.extension

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Commits only after func has set up the transaction.
 */
fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        func()
    }.commit()
}

fun FragmentManager.add(
    fragment: Fragment,
    frameId: Int? = null,
    addToBackStack: Boolean = false,
    tag: String = ""
){
    beginTransaction().apply {
        // With a container id the fragment is shown in that view; without one it is added with no
        // view and can only be found by tag.
        frameId?.let { add(frameId, fragment) } ?: add(fragment, tag)
        // The tag also names the back stack entry.
        if (addToBackStack) addToBackStack(tag)
    }.commit()
}

fun FragmentManager.replaceFragment(
    fragment: Fragment,
    frameId: Int,
    addToBackStack: Boolean = false,
    tag: String = ""
){
    beginTransaction().apply {
        replace(frameId, fragment, tag)
        if (addToBackStack) addToBackStack(tag)
    }.commit()
}


fun Fragment.disableBack(){
    // The view needs focus to receive key events.
    view?.isFocusableInTouchMode = true
    view?.requestFocus()
    // Returning true for the back key consumes it, so back presses never reach the default
    // handling while this view has focus.
    view?.setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
        keyCode == KeyEvent.KEYCODE_BACK
    })
}

fun FragmentManager.removeAllFragments(){
    // Each immediate pop lowers backStackEntryCount, so the loop ends once the stack is empty.
    while (backStackEntryCount > 0) {
        popBackStackImmediate()
    }
}
