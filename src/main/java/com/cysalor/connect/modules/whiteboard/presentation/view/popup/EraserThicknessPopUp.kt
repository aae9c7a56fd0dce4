/*
 * Shows a drop-down popup of five eraser thickness cells and reports the chosen width, one of 3 to
 * 7, to a single listener. Construction inflates the layout, binds and paints the cells, and only
 * then wraps the view in a PopupWindow. Tapping a cell stores its width, repaints all cells so
 * only the chosen one uses the primary color, notifies the listener and dismisses the popup.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.popup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import com.cysalor.connect.R
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.findViewWithClick
import com.cysalor.connect.core.extension.getGradientDrawable
import com.cysalor.connect.core.extension.getInflatedView

class EraserThicknessPopUp(private val context: Context) {

    private var popupWindow: PopupWindow
    private var view: View

    /**
     * Changed only by openPopupWindow and closePopupWindow; a dismissal by any other path leaves
     * it unchanged.
     */
    var isOpen = false
        private set

    private var penStrokeClick: ((Int) -> Unit)? = null

    /**
     * Bound in onViewCreated; changeBgThickness reads all five, so calling it before that binding
     * makes the lateinit access throw.
     */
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
     * Starts at the middle width, 5, so the third cell is highlighted when the popup is first
     * built.
     */
    private var selectThicknessWidth = thicknessWidth3

    init {
        val popupWidth = context.resources.getDimension(R.dimen.stroke_eraser_pop_up_width)
        view = getContentView()
        onViewCreated(view)
        popupWindow = getPopup(view, popupWidth)
        view.findViewById<ImageButton>(R.id.blackStrokeImageIBtn)?.performClick()
    }

    private fun getContentView(): View {
        return getInflatedView(context, R.layout.popup_whiteboard_eraser_thickness, null)
    }

    private fun onViewCreated(view: View) {
        popupThicknessWidth1 = view.findViewById(R.id.popupThicknessWidth1)
        popupThicknessWidth2 = view.findViewById(R.id.popupThicknessWidth2)
        popupThicknessWidth3 = view.findViewById(R.id.popupThicknessWidth3)
        popupThicknessWidth4 = view.findViewById(R.id.popupThicknessWidth4)
        popupThicknessWidth5 = view.findViewById(R.id.popupThicknessWidth5)

        changeBgThickness()
        // Each container sets its fixed width and then runs the shared click path; the container
        // receives the tap, not the inner thickness view.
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
     * Repaints first so the cells match the new choice, then passes the stored width to the
     * listener, then dismisses and clears isOpen.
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
     * Highlight is picked by comparing values with the current selection, e.g. with
     * selectThicknessWidth 6 only thicknessWidth4 gets colorPrimary and the other four get
     * colorThicknessBg, all with the same corner radius.
     */
    private fun getThicknessBg(thicknessWidth: Int): GradientDrawable {
        return if (selectThicknessWidth == thicknessWidth) {
            context.getGradientDrawable(
                backgroundColor = thicknessColor,
                radi = R.dimen.padding_3_dp
            )
        } else {
            context.getGradientDrawable(
                backgroundColor = R.color.colorThicknessBg,
                radi = R.dimen.padding_3_dp
            )
        }
    }

    private fun getPopup(view: View, width: Float) = PopupWindow(
        view,
        width.toInt(),
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Acts as a toggle: a call while isOpen is true closes the popup instead of reopening it.
     */
    fun openPopupWindow(view: View) {
        if (isOpen.not()) {

            changeBgThickness()
            isOpen = true
            val marginTop =
                context.resources.getDimension(R.dimen.thickness_popup_marge_top).toInt()

            // Horizontal offset is mirrored for Arabic (right-to-left) layouts
            val margin: Int = if (LocaleRepository.currentLanguage == LocaleRepository.LanguageCode.ARABIC.code) {
                (context.resources.getDimension(R.dimen.stroke_eraser_pop_up_width) / 15).toInt()
            } else {
                (-(context.resources.getDimension(R.dimen.stroke_eraser_pop_up_width) / 15)).toInt()
            }

            // The x offset is a fifteenth of the popup width, e.g. 150 px gives +10 for Arabic and
            // -10 otherwise, applied from the anchor's start edge, with the y offset taken from
            // the marge-top dimension.
            popupWindow.showAsDropDown(view, margin, marginTop, Gravity.START)
        } else {
            closePopupWindow()
        }
    }

    fun closePopupWindow() {
        isOpen = false
        popupWindow.dismiss()
    }

    val eraserThickness get() = selectThicknessWidth

    /**
     * Calls the listener at once with the current width so the caller starts in sync; passing null
     * stops notifications without any call.
     */
    fun setPenStrokeListener(penClick: ((Int) -> Unit)?) {
        penStrokeClick = penClick
        penClick?.invoke(selectThicknessWidth)
    }
}
