/*
 * Builds a dialog with no title whose background, size, gravity, cancelability and window
 * animation come from subclass hooks. DialogFragment calls onCreateDialog, which assembles the
 * window through initDialog. Once the view exists, onViewCreated sets a MATCH_PARENT layout if the
 * requested size equals the display size.
 */
package com.cysalor.connect.base.presentation.view

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment

/**
 * Base dialog fragment with hooks to control dialog appearance
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Gravity defaults to bottom. The dialog is not cancelable unless a subclass overrides
     * isFragmentCancelable, and no window animation is set while getTransitionsAnimation returns
     * null.
     */
    protected open fun getDialogGravity(): Int = Gravity.BOTTOM
    protected abstract fun getDialogBackground(): Drawable
    protected abstract fun getDialogWidth(): Int
    protected abstract fun getDialogHeight(): Int
    protected open fun isFragmentCancelable(): Boolean = false
    protected open fun getTransitionsAnimation(): Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return initDialog()
    }

    private fun initDialog(): Dialog {
        val layout = RelativeLayout(requireActivity())
        isCancelable = isFragmentCancelable()
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(requireActivity())

        // The no-title feature must be requested before setContentView, otherwise Android rejects
        // it; the empty full-size RelativeLayout is the only content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(getDialogBackground())
        dialog.window!!.setLayout(getDialogWidth(), getDialogHeight())
        dialog.window!!.setGravity(getDialogGravity())
        val anim = getTransitionsAnimation()
        if (anim != null) {
            dialog.window!!.attributes.windowAnimations = anim
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFullScreen()) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Compares the requested pixel sizes with the display, e.g. 1080 by 2340 on a 1080 by 2340
     * screen; hooks that return MATCH_PARENT (-1) never match.
     */
    private fun isFullScreen(): Boolean =
        getDialogHeight() == resources.displayMetrics.heightPixels
                && getDialogWidth() == resources.displayMetrics.widthPixels

}
