/*
 * Shows a dropdown popup with five pen widths (3 to 7) and reports the chosen width to one
 * listener. The init block inflates the layout, binds the five indicator views and wires their
 * handlers before it creates the PopupWindow, so the lateinit views exist before changeBgThickness
 * first runs. Picking an entry stores the width, repaints the indicators, notifies the listener
 * and dismisses the popup. isOpen records whether this class last showed or closed the popup,
 * which lets openPopupWindow act as a toggle.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.popup

import android.app.ActionBar
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.findViewWithClick
import com.cysalor.connect.core.extension.getGradientDrawable
import com.cysalor.connect.core.extension.getInflatedView

class ThicknessPopUp(private val context: Context) {

    /**
     * Set to true only by openPopupWindow and back to false only by closePopupWindow.
     */
    var isOpen: Boolean = false
        private set
    private var penStrokeClick: ((Int) -> Unit)? = null
    private lateinit var popupThicknessWidth1: View
    private lateinit var popupThicknessWidth2: View
    private lateinit var popupThicknessWidth3: View
    private lateinit var popupThicknessWidth4: View
    private lateinit var popupThicknessWidth5: View
    private val thicknessWidth1 = 3
    private val thicknessWidth2 = 4
    private val thicknessWidth3 = 5
    private val thicknessWidth4 = 6
    private val thicknessWidth5 = 7

    private val thicknessColor = R.color.colorPrimary
    /**
     * Starts at 5, which equals thicknessWidth3, so the middle entry is highlighted until the user
     * picks another.
     */
    private var selectThicknessWidth = 5
    private var popupWindow: PopupWindow

    init {
        val width = context.resources.getDimension(R.dimen.pop_up_width_with_shadow)
        val contentView = getContentView()
        // Must run after inflation and before any repaint, since changeBgThickness reads all five
        // lateinit views.
        onViewCreated(contentView)
        popupWindow = getPopup(contentView, width)
    }

    private fun getContentView(): View {
        return getInflatedView(context, R.layout.popup_whiteboard_thickness, null)
    }

    private fun onViewCreated(view: View) {

        popupThicknessWidth1 = view.findViewById(R.id.popupThicknessWidth1)
        popupThicknessWidth2 = view.findViewById(R.id.popupThicknessWidth2)
        popupThicknessWidth3 = view.findViewById(R.id.popupThicknessWidth3)
        popupThicknessWidth4 = view.findViewById(R.id.popupThicknessWidth4)
        popupThicknessWidth5 = view.findViewById(R.id.popupThicknessWidth5)

        changeBgThickness()

        // Each of the five handlers stores its width and then runs the shared thicknessClick
        // sequence.
        view.findViewWithClick(R.id.popupThicknessWidthFL1) {
            selectThicknessWidth = thicknessWidth1
            thicknessClick()
        }

        view.findViewWithClick(R.id.popupThicknessWidthFL2) {
            selectThicknessWidth = thicknessWidth2
            thicknessClick()
        }

        view.findViewWithClick(R.id.popupThicknessWidthFL3) {
            selectThicknessWidth = thicknessWidth3
            thicknessClick()
        }
        view.findViewWithClick(R.id.popupThicknessWidthFL4) {
            selectThicknessWidth = thicknessWidth4
            thicknessClick()
        }
        view.findViewWithClick(R.id.popupThicknessWidthFL5) {
            selectThicknessWidth = thicknessWidth5
            thicknessClick()
        }
    }


    /**
     * Repaints first, so the highlight is already correct the next time the popup opens, then
     * notifies the listener, then closes and resets isOpen.
     */
    private fun thicknessClick() {
        changeBgThickness()
        penStrokeClick?.invoke(selectThicknessWidth)
        closePopupWindow()
    }

    private fun changeBgThickness() {
        popupThicknessWidth5.background = getThicknessBg(thicknessWidth5)
        popupThicknessWidth4.background = getThicknessBg(thicknessWidth4)
        popupThicknessWidth3.background = getThicknessBg(thicknessWidth3)
        popupThicknessWidth2.background = getThicknessBg(thicknessWidth2)
        popupThicknessWidth1.background = getThicknessBg(thicknessWidth1)


    }

    /**
     * With selectThicknessWidth 5, the call for width 5 gets the primary colour and the calls for
     * 3, 4, 6 and 7 get colorThicknessBg, so exactly one indicator stands out.
     */
    private fun getThicknessBg(width: Int): GradientDrawable {
        return if (selectThicknessWidth == width) {
            context.getGradientDrawable(thicknessColor, R.dimen.padding_3_dp)
        } else {
            context.getGradientDrawable(R.color.colorThicknessBg, R.dimen.padding_3_dp)
        }
    }

    private fun getPopup(view: View, width: Float): PopupWindow {


        return PopupWindow(
                view,
                width.toInt(),
                ActionBar.LayoutParams.WRAP_CONTENT)


    }

    /**
     * Calling this while isOpen is true closes the popup instead, so the same button both opens
     * and closes it.
     */
    fun openPopupWindow(view: View) {
        if (!isOpen) {
            changeBgThickness()
            isOpen = true
            val marginTop = -context.resources.getDimension(R.dimen.thickness_popup_marge_top).toInt()
            // Centres the popup under the anchor: a 200 px popup over an 80 px anchor gives -(100
            // - 40) = -60 px of horizontal offset.
            val marginPop = -((context.resources.getDimension(R.dimen.pop_up_width_with_shadow) / 2) - (view.width / 2)).toInt()
            popupWindow.showAsDropDown(view, marginPop, marginTop, Gravity.NO_GRAVITY)

        } else {
            closePopupWindow()
        }

    }

    fun closePopupWindow() {
        isOpen = false
        popupWindow.dismiss()
    }

    /**
     * Calls the new listener at once with the current width so the caller starts in sync; passing
     * null stops all later notifications.
     */
    fun setPenStrokeListener(penClick: ((Int) -> Unit)?) {
        penStrokeClick = penClick

        penClick?.invoke(selectThicknessWidth)
    }

}
