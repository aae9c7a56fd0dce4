/*
 * Builds app-styled dialogs as extensions on Context and AlertDialog.Builder. The two Context
 * builders apply the primaryDialogs style and make the dialog non-cancelable, wire button taps to
 * optional receiver lambdas, and return the dialog without showing it. The Builder extension
 * instead reports taps through View.OnClickListener, shows the dialog itself and then lets the
 * title and message wrap. Callers of the Context builders must call show() on the result.
 */
package com.cysalor.connect.core.extension

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cysalor.connect.R

/**
 * Has a single button, and the dialog cannot be cancelled, so that button is the usual way out;
 * the listener runs with the DialogInterface as receiver.
 */
fun Context.createAlertWithPositiveButton(
    title: String? = null, message: String? = null,
    positiveText: String,
    positiveButtonListener: (DialogInterface.() -> Unit)? = null
): AlertDialog {
    val builder = AlertDialog.Builder(this, R.style.primaryDialogs)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setCancelable(false)
    builder.setPositiveButton(positiveText) { di, _ ->
        positiveButtonListener?.invoke(di)
    }
    return builder.create()

}

fun Context.createAlertWithTwoButtons(
    title: String? = null, message: String? = null,
    positiveText: String, negativeText: String? = null,
    positiveButtonListener: (DialogInterface.() -> Unit)? = null,
    negativeButtonListener: (DialogInterface.() -> Unit)? = null
): AlertDialog {
    val builder = AlertDialog.Builder(this, R.style.primaryDialogs)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setCancelable(false)
    // Marks that a button closed the dialog, so the dismiss listener below does not run the
    // negative listener a second time.
    var buttonClicked = false
    builder.setPositiveButton(positiveText) { di, _ ->
        buttonClicked = true
        positiveButtonListener?.invoke(di)
    }
    // Without a negative label, no negative button or dismiss handler is attached, so
    // negativeButtonListener is never called.
    if (negativeText != null) {
        builder.setNegativeButton(negativeText) { di, _ ->
            buttonClicked = true
            negativeButtonListener?.invoke(di)
        }

        // The negative listener also runs when the dialog is dismissed without a button click.
        builder.setOnDismissListener {
            if (!buttonClicked) negativeButtonListener?.invoke(it)
        }
    }

    return builder.create()
}


fun AlertDialog.Builder.createCustomAlert(
    icon: Int? = null,
    title: String = "",
    message: String? = null,
    buttonText: String,
    negativeText: String? = null,
    onPositiveButtonClick: View.OnClickListener? = null,
    negativeListener: View.OnClickListener? = null,
    cancelable: Boolean = true
): Dialog {
    // A placeholder that the button closures capture by reference; once it is reassigned to
    // create() below, dismiss() acts on the dialog that is actually shown.
    var dialog = Dialog(context)
    icon?.let { setIcon(it) }
    setTitle(title)
    message?.let { setMessage(it) }
    setPositiveButton(buttonText) { _, _ ->
        dialog.dismiss()
        // The listener gets a new, detached View built from the builder's context, not the clicked
        // button.
        onPositiveButtonClick?.onClick(View(context))
    }
    negativeText?.let {
        setNegativeButton(it) { _, _ ->
            dialog.dismiss()
            negativeListener?.onClick(View(context))
        }
    }
    setCancelable(cancelable)

    dialog = create()
    dialog.show()
    // Runs after show(), so these lookups run once the dialog's views exist; the safe call skips
    // either view if it is not found.
    dialog.findViewById<TextView>(android.R.id.message)?.isSingleLine = false
    dialog.findViewById<TextView>(android.R.id.title)?.isSingleLine = false

    return dialog
}

fun AlertDialog.changeNegativeButtonColor() = apply {
}
