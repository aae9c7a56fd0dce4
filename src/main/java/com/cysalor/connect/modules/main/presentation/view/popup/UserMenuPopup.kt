/*
 * Shows a fixed-width drop-down popup with sign-out and language entries below an anchor view,
 * along with the user's email and current language. The constructor inflates the layout once,
 * wires the two entries, and wraps the layout in a PopupWindow. openPopupWindow then toggles that
 * window, and isOpen records whether this class last showed or dismissed it. Each entry runs its
 * callback and then closes the popup.
 */
package com.cysalor.connect.modules.main.presentation.view.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.getInflatedView
import com.cysalor.connect.core.extension.onClick

class UserMenuPopup(
    private val context: Context,
    private val onSignout: () -> Unit,
    private val onLanguage : () -> Unit
){

    private val rootView: View
    private var popupWindow: PopupWindow

    /**
     * Setting email writes straight into the inflated layout, so the text is already in place the
     * next time the popup opens.
     */
    var email: String ? = null
    set(value) {
        rootView.findViewById<TextView>(R.id.txtEmail).text = value
        field = value
    }

    var language: String ? = null
        set(value) {
            rootView.findViewById<TextView>(R.id.txtLanguage).text = value
            field = value
        }

    /**
     * rootView must be assigned before onViewCreated and getPopup run, because both read it; the
     * Float pixel width is truncated to Int in getPopup.
     */
    init {
        val width = context.resources.getDimension(R.dimen.pop_up_width_with_shadow)
        rootView = getContentView()
        onViewCreated()
        this.popupWindow = getPopup(width)
    }

    var isOpen: Boolean = false

    private fun getContentView(): View = getInflatedView(context, R.layout.popup_signout, null)

    private fun onViewCreated() {
        rootView.findViewById<View>(R.id.containerSignout).onClick {
            onSignout()
            closePopupWindow()
        }


        rootView.findViewById<View>(R.id.containerLanguage).onClick {
            onLanguage()
            closePopupWindow()
        }

    }

    /**
     * Acts as a toggle: a call while isOpen is true dismisses the popup instead of showing it
     * again. The default y offset is 0 for Arabic and the bg_popup_marge_top dimension otherwise.
     */
    fun openPopupWindow(
        view: View,
        popUpY: Int = if (LocaleRepository.currentLanguage == LocaleRepository.LanguageCode.ARABIC.code) {
            0
        } else {
            context.resources.getDimension(R.dimen.bg_popup_marge_top).toInt()
        }
    ) {
        if (!isOpen) {
            isOpen = true
            popupWindow.showAsDropDown(view, 0, popUpY)
        } else {
            closePopupWindow()
        }
    }

    fun closePopupWindow() {
        isOpen = false
        this.popupWindow.dismiss()
    }

    private fun getPopup(width: Float) =
        PopupWindow(rootView, width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}
