/*
 * Shows a popup where the user picks a whiteboard pen colour and one of five stroke widths, and
 * reports each choice to a caller's listener. The constructor inflates the layout, wires the
 * clicks, builds the PopupWindow and then clicks the black pen so that a colour starts out
 * selected. The chosen width, colour and drawable live in fields. Each setter listener is called
 * at once with the current values. Every pick repaints or reselects the buttons, notifies the
 * listener and closes the popup, and isOpen lets openPopupWindow act as a toggle.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.popup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageButton
import android.widget.PopupWindow
import com.cysalor.connect.R
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.findViewWithClick
import com.cysalor.connect.core.extension.getGradientDrawable
import com.cysalor.connect.core.extension.getInflatedView
import com.cysalor.connect.core.extension.getResColor

class PenAndThicknessPopUp(private val context: Context) {

    /**
     * Starts at thicknessWidth3 (5) until a thickness option is clicked.
     */
    val penThickness: Int
        get() = selectThicknessWidth
    /**
     * Set true only by openPopupWindow and false by closePopupWindow, which every pick also calls.
     */
    var isOpen: Boolean = false
        private set

    /**
     * Five distinct widths, 3 to 7. Because they differ, getThicknessBg matches exactly one of
     * them.
     */
    private val thicknessWidth1 = 3
    private val thicknessWidth2 = 4
    private val thicknessWidth3 = 5
    private val thicknessWidth4 = 6
    private val thicknessWidth5 = 7
    private val thicknessColor = R.color.colorPrimary

    /* Views */
    private val view: View = getContentView()
    /**
     * Assigned in init, after onViewCreated has wired the inflated view.
     */
    private val popupWindow: PopupWindow
    private lateinit var popupThicknessWidth1: View
    private lateinit var popupThicknessWidth2: View
    private lateinit var popupThicknessWidth3: View
    private lateinit var popupThicknessWidth4: View
    private lateinit var popupThicknessWidth5: View
    private var selectPenView: ImageButton? = null

    /* Click Listeners */
    private var penStrokeClick: ((Int) -> Unit)? = null
    private var penColorClick: ((selectedColor: Int, selectedDrawable: Int) -> Unit)? = null

    /* Variables */
    private var selectThicknessWidth = thicknessWidth3
    /**
     * Holds a resolved colour int, while selectedDrawable holds a resource id.
     */
    private var selectedColor: Int = context.getResColor(R.color.colorDrawBlack)
    private var selectedDrawable: Int = R.drawable.bg_strock_circular_black

    /**
     * popupWindow must be assigned before performClick, because clickPen calls closePopupWindow,
     * which dismisses popupWindow.
     */
    init {
        val popupWidth = context.resources.getDimension(R.dimen.stroke_pop_up_width_with_shadow)
        onViewCreated(view)
        popupWindow = getPopup(view, popupWidth)
        // Goes through clickPen to mark black as selected. No colour listener exists yet, so
        // nothing is notified until setPenColorListener hands over these values.
        view.findViewById<ImageButton>(R.id.blackStrokeImageIBtn)?.performClick()
    }

    private fun getContentView(): View {
        return getInflatedView(context, R.layout.popup_whiteboard_pens_and_thickness, null)
    }

    /**
     * Binds the five background views before changeBgThickness paints them. Each container click
     * stores its width and then runs thicknessClick.
     */
    private fun onViewCreated(view: View) {
        popupThicknessWidth1 = view.findViewById(R.id.popupThicknessWidth1)
        popupThicknessWidth2 = view.findViewById(R.id.popupThicknessWidth2)
        popupThicknessWidth3 = view.findViewById(R.id.popupThicknessWidth3)
        popupThicknessWidth4 = view.findViewById(R.id.popupThicknessWidth4)
        popupThicknessWidth5 = view.findViewById(R.id.popupThicknessWidth5)
        actions()
        changeBgThickness()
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
     * Repaints first so the highlight is correct the next time the popup opens, then notifies and
     * closes.
     */
    private fun thicknessClick() {
        changeBgThickness()
        penStrokeClick?.invoke(selectThicknessWidth)
        closePopupWindow()
    }

    /**
     * Repaints all five so only the selected one has the highlight. For example, with width 6
     * selected, popupThicknessWidth4 gets colorPrimary and the rest get colorThicknessBg.
     */
    private fun changeBgThickness() {
        popupThicknessWidth5.background = getThicknessBg(thicknessWidth5)
        popupThicknessWidth4.background = getThicknessBg(thicknessWidth4)
        popupThicknessWidth3.background = getThicknessBg(thicknessWidth3)
        popupThicknessWidth2.background = getThicknessBg(thicknessWidth2)
        popupThicknessWidth1.background = getThicknessBg(thicknessWidth1)
    }

    /**
     * Highlights the option whose width equals the current selection, and gives every other option
     * the neutral background.
     */
    private fun getThicknessBg(thicknessWidth: Int): GradientDrawable = when (selectThicknessWidth) {
        thicknessWidth -> context.getGradientDrawable(
            thicknessColor, R.dimen.padding_3_dp
        )
        else -> context.getGradientDrawable(
            R.color.colorThicknessBg, R.dimen.padding_3_dp
        )
    }

    /**
     * The dimension is truncated to whole pixels for the width, and the height wraps the content.
     */
    private fun getPopup(view: View, width: Float) = PopupWindow(view, width.toInt(), WRAP_CONTENT)

    /**
     * Calling this while open closes the popup instead, so one anchor button toggles it.
     */
    fun openPopupWindow(view: View) {
        if (!isOpen) {
            changeBgThickness()
            isOpen = true
            val marginTop = context.resources.getDimension(R.dimen.thickness_popup_marge_top).toInt()
            val popupWidth = context.resources.getDimension(R.dimen.stroke_pop_up_width_with_shadow)
            // Horizontal offset direction depends on the layout language
            val offX = if (LocaleRepository.currentLanguage == LocaleRepository.LanguageCode.ARABIC.code) popupWidth / 23 else -(popupWidth / 23)
            // Anchors below the given view, aligned to its start edge, and moved down by
            // marginTop.
            popupWindow.showAsDropDown(view, offX.toInt(), marginTop, Gravity.START)
        } else closePopupWindow()
    }

    fun closePopupWindow() {
        isOpen = false
        popupWindow.dismiss()
    }

    /**
     * Fires immediately with the current width so the caller starts in sync without waiting for a
     * click.
     */
    fun setPenStrokeListener(penClick: ((selectedStroke: Int) -> Unit)?) {
        penStrokeClick = penClick
        penClick?.invoke(selectThicknessWidth)
    }

    /**
     * Fires immediately with the current colour int and drawable id, which after init are the
     * black pen's.
     */
    fun setPenColorListener(penClick: ((selectedColor: Int, selectedDrawable: Int) -> Unit)?) {
        penColorClick = penClick
        penClick?.invoke(selectedColor, selectedDrawable)
    }

    /**
     * Each of the six buttons passes its own colour resource and drawable id to clickPen.
     */
    private fun actions() {
        view.apply {
            findViewById<ImageButton>(R.id.redStrokeImageIBtn).setOnClickListener { clickPen(it as ImageButton, R.color.colorDrawRed, R.drawable.bg_strock_circular_red) }
            findViewById<ImageButton>(R.id.yellowStrokeImageIBtn).setOnClickListener { clickPen(it as ImageButton, R.color.colorDrawOrange, R.drawable.bg_strock_circular_yellow) }
            findViewById<ImageButton>(R.id.blackStrokeImageIBtn).setOnClickListener { clickPen(it as ImageButton, R.color.colorDrawBlack, R.drawable.bg_strock_circular_black) }
            findViewById<ImageButton>(R.id.nileStrokeImageIBtn).setOnClickListener { clickPen(it as ImageButton, R.color.colorDrawCyan, R.drawable.bg_strock_circular_nile) }
            findViewById<ImageButton>(R.id.greenStrokeImageIBtn).setOnClickListener { clickPen(it as ImageButton, R.color.colorDrawGreen, R.drawable.bg_strock_circular_green) }
            findViewById<ImageButton>(R.id.pinkStrokeImageIBtn).setOnClickListener { clickPen(it as ImageButton, R.color.colorDrawPurple, R.drawable.bg_strock_circular_pinc) }
        }
    }

    /**
     * Closes the popup before notifying. The colour resource is resolved to an int here, so the
     * listener receives a colour rather than an id.
     */
    private fun clickPen(penView: ImageButton, color: Int, drawable: Int) {
        closePopupWindow()
        selectedColor = context.getResColor(color)
        selectedDrawable = drawable
        selectPenView = penView
        penColorClick?.invoke(selectedColor, selectedDrawable)
        unSelectColorIBtn(penView)
    }

    /**
     * Clears all six and then selects the clicked one, so at most one pen looks selected.
     */
    private fun unSelectColorIBtn(selectPenView: ImageButton) {
        view.findViewById<ImageButton>(R.id.nileStrokeImageIBtn).isSelected = false
        view.findViewById<ImageButton>(R.id.blackStrokeImageIBtn).isSelected = false
        view.findViewById<ImageButton>(R.id.yellowStrokeImageIBtn).isSelected = false
        view.findViewById<ImageButton>(R.id.greenStrokeImageIBtn).isSelected = false
        view.findViewById<ImageButton>(R.id.redStrokeImageIBtn).isSelected = false
        view.findViewById<ImageButton>(R.id.pinkStrokeImageIBtn).isSelected = false
        selectPenView.isSelected = true
    }

    /**
     * Only clears the visual selection. selectedColor and selectedDrawable keep their values, and
     * no listener is called.
     */
    fun unSelectColors() {
        view.findViewById<ImageButton>(R.id.nileStrokeImageIBtn).isSelected = false
        view.findViewById<ImageButton>(R.id.blackStrokeImageIBtn).isSelected = false
        view.findViewById<ImageButton>(R.id.yellowStrokeImageIBtn).isSelected = false
        view.findViewById<ImageButton>(R.id.greenStrokeImageIBtn).isSelected = false
        view.findViewById<ImageButton>(R.id.redStrokeImageIBtn).isSelected = false
        view.findViewById<ImageButton>(R.id.pinkStrokeImageIBtn).isSelected = false
    }

}
