/*
 * Shows a drop-down popup with one insert-image action that, when tapped, calls the optional
 * listener and then dismisses itself. The view is inflated and wired before the PopupWindow is
 * built, and openPopupWindow and closePopupWindow toggle the isOpen flag.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.findViewWithClick
import com.cysalor.connect.core.extension.getInflatedView

class MaterialsPopUp(private val context: Context) {

    private var popupWindow: PopupWindow

    var isOpen = false
        private set
    private var selectImageListener: (() -> Unit)? = null

    init {
        val popupWidth = context.resources.getDimension(R.dimen.pop_up_width_with_shadow)
        val view = getContentView()
        onViewCreated(view)
        popupWindow = getPopup(view, popupWidth)
    }

    private fun getContentView(): View {
        return getInflatedView(context, R.layout.popup_whiteboard_materials, null)
    }

    private fun onViewCreated(view: View) {
        // The listener runs before dismissal; with no listener set, the tap only closes the popup.
        view.findViewWithClick(R.id.materialsInsertImageTv) {
            selectImageListener?.invoke()
            closePopupWindow()
        }
    }

    private fun getPopup(view: View, width: Float) = PopupWindow(
        view,
        width.toInt(),
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    fun openPopupWindow(view: View) {
        if (isOpen.not()) {
            isOpen = true
            val marginTop =
                -(context.resources.getDimension(R.dimen.materials_popup_marge_top).toInt())
            // Centers the popup horizontally over the anchor view
            val margin = (-(context.resources.getDimension(R.dimen.pop_up_width_with_shadow) / 2 - view.width / 2)).toInt()

            // With a popup 200 px wide and a 40 px anchor, x = -(100 - 20) = -80, which puts the
            // popup's middle over the anchor's middle; the negative y offset lifts it by the
            // marge-top dimension.
            popupWindow.showAsDropDown(view, margin, marginTop, 0)
        } else {
            closePopupWindow()
        }
    }

    fun closePopupWindow() {
        isOpen = false
        popupWindow.dismiss()
    }

    fun setSelectImageListener(selectImage: (() -> Unit)?) {
        this.selectImageListener = selectImage
    }
}
