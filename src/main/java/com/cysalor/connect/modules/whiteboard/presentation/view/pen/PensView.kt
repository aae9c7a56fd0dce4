/*
 * Builds a whiteboard toolbar row of seven pen views (six colors plus an eraser pen) and two image
 * buttons, and turns taps into color, stroke-size and popup-open callbacks supplied by the host.
 * Three popups are created lazily on first use and all feed the same stroke callback. Tapping an
 * unselected pen selects it and reports its resolved color, while tapping the already selected pen
 * opens the thickness popup beside it. The stroke button opens a combined color and thickness
 * popup, and the erase button enters erase mode on its first tap and opens the eraser popup only
 * on later taps.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.pen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.getResColor
import com.cysalor.connect.core.extension.inflate
import com.cysalor.connect.core.extension.setEnableWithAlpha
import com.cysalor.connect.modules.whiteboard.presentation.view.popup.EraserThicknessPopUp
import com.cysalor.connect.modules.whiteboard.presentation.view.popup.PenAndThicknessPopUp
import com.cysalor.connect.modules.whiteboard.presentation.view.popup.ThicknessPopUp
import com.cysalor.connect.databinding.ViewPensToolWhiteboardBinding

/**
 * a custom view of white board pen color image button and pen stroke with/without its pop up
 */
class PensView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives a resolved color int, or null when erasing is chosen by the eraser pen or the erase
     * button.
     */
    private var penColorClick: ((Int?) -> Unit)? = null
    private var penStrokeClick: ((Int) -> Unit)? = null
    private var openPopupClick: ((isOpen: Boolean) -> Unit)? = null
    /**
     * Remembers the current pen so that a second tap on it opens the thickness popup instead of
     * selecting it again.
     */
    private var selectPenView: PenView? = null

    private val thicknessPopUp: ThicknessPopUp by lazy {
        ThicknessPopUp(context)
    }
    private val penAndThicknessPopUp: PenAndThicknessPopUp by lazy {
        PenAndThicknessPopUp(context)
    }
    private val eraserThicknessPopUp: EraserThicknessPopUp by lazy {
        EraserThicknessPopUp(context)
    }
    /**
     * Holds the last color chosen in the combined pen and thickness popup.
     */
    private var selectedColor = 0

    // The layout holds all nine views, so each is read through its binding field as present.
    private val binding: ViewPensToolWhiteboardBinding
    private val dashboardEraserPV get() = binding.dashboardEraserPV!!
    private val dashboardRedPV get() = binding.dashboardRedPV!!
    private val dashboardOrangePV get() = binding.dashboardOrangePV!!
    private val dashboardBlackPV get() = binding.dashboardBlackPV!!
    private val dashboardCyanPV get() = binding.dashboardCyanPV!!
    private val dashboardGreenPV get() = binding.dashboardGreenPV!!
    private val dashboardPurplePV get() = binding.dashboardPurplePV!!
    private val whiteboardEraseImageIBtn get() = binding.whiteboardEraseImageIBtn!!
    private val whiteboardStrokeImageIBtn get() = binding.whiteboardStrokeImageIBtn!!

    init {
        // The binding must be assigned before actions() runs, because every view getter reads it.
        binding = ViewPensToolWhiteboardBinding.bind(inflate(R.layout.view_pens_tool_whiteboard))
        actions()
        // No listeners exist yet, so this click only marks black as selected and fires no color
        // callback.
        dashboardBlackPV?.performClick()
        // The stroke button starts with the black ring to match the preselected black pen.
        whiteboardStrokeImageIBtn?.background =
            ContextCompat.getDrawable(context, R.drawable.bg_strock_circular_black)
    }

    /**
     * Also connects the combined popup's color picks, so popup colors reach the host only after
     * this is called.
     */
    fun setPenColorListener(penClick: ((color: Int?) -> Unit)?) {
        penColorClick = penClick
        penAndThicknessPopUp.setPenColorListener { color, drawable ->
            onNewColorFromPenThicknessView(color, drawable)
        }

    }

    /**
     * Expects a non-null color, since a null throws here. Reports the color, then that popup's
     * current thickness, shows the chosen drawable on the stroke button and leaves erase mode.
     */
    private fun onNewColorFromPenThicknessView(color: Int?, drawable: Int) {
        selectedColor = color!!
        penColorClick?.invoke(color)
        penStrokeClick?.invoke(penAndThicknessPopUp.penThickness)
        whiteboardStrokeImageIBtn?.background = ContextCompat.getDrawable(context, drawable)
        whiteboardEraseImageIBtn?.isSelected = false
    }


    /**
     * Each lambda reads penStrokeClick when it fires, so a listener set later replaces it for all
     * three popups.
     */
    fun setPenStrokeListener(penClick: ((strokeSize: Int) -> Unit)?) {
        penStrokeClick = penClick
        thicknessPopUp.setPenStrokeListener { stroke ->
            penStrokeClick?.invoke(stroke)
        }
        penAndThicknessPopUp.setPenStrokeListener { stroke ->
            penStrokeClick?.invoke(stroke)
        }
        eraserThicknessPopUp.setPenStrokeListener { stroke ->
            penStrokeClick?.invoke(stroke)
        }
    }

    fun setOpenPopupListener(openPopup: ((isOpen: Boolean) -> Unit)?) {
        openPopupClick = openPopup
    }


    private fun actions() {
        whiteboardStrokeImageIBtn?.setOnClickListener {
            // Other popups are closed only when this one is not already open, and the open state
            // is reported after the call.
            if (!penAndThicknessPopUp.isOpen) closePopup()
            penAndThicknessPopUp.openPopupWindow(it)
            openPopupClick?.invoke(penAndThicknessPopUp.isOpen)
        }

        whiteboardEraseImageIBtn?.setOnClickListener {
            // The first tap switches to erasing without a popup, and later taps while selected
            // open the eraser thickness popup.
            if (whiteboardEraseImageIBtn.isSelected) {
                if (!eraserThicknessPopUp.isOpen) closePopup()  // close the other popups if they are open
                eraserThicknessPopUp.openPopupWindow(it)
                openPopupClick?.invoke(eraserThicknessPopUp.isOpen)
            } else {
                whiteboardEraseImageIBtn.isSelected = true
                penColorClick?.invoke(null) //erase color
                penStrokeClick?.invoke(eraserThicknessPopUp.eraserThickness) //erase stroke
                // Clears the combined popup's color choice so no color shows as active while
                // erasing.
                penAndThicknessPopUp.unSelectColors()
            }
        }
        dashboardEraserPV?.setOnClickListener {
            clickPen(dashboardEraserPV, null)
        }

        dashboardRedPV?.setOnClickListener {
            clickPen(dashboardRedPV, R.color.colorDrawRed)
        }

        dashboardOrangePV?.setOnClickListener {
            clickPen(dashboardOrangePV, R.color.colorDrawOrange)
        }

        dashboardBlackPV?.setOnClickListener {
            clickPen(dashboardBlackPV, R.color.colorDrawBlack)
        }

        dashboardCyanPV?.setOnClickListener {
            clickPen(dashboardCyanPV, R.color.colorDrawCyan)
        }

        dashboardGreenPV?.setOnClickListener {
            clickPen(dashboardGreenPV, R.color.colorDrawGreen)
        }

        dashboardPurplePV?.setOnClickListener {
            clickPen(dashboardPurplePV, R.color.colorDrawPurple)
        }
    }


    /**
     * For example, tapping red while black is selected closes the thickness popup, stores red,
     * reports getResColor(R.color.colorDrawRed) and highlights only red. Tapping red again opens
     * the thickness popup anchored to red and reports whether it is open. The eraser pen passes
     * null, so no color lookup happens.
     */
    private fun clickPen(penView: PenView, @ColorRes color: Int?) {
        if (selectPenView != penView) {
            thicknessPopUp.closePopupWindow()
            selectPenView = penView
            penColorClick?.invoke(color?.let { context.getResColor(it) })
            unSelectColorIBtn(penView)
        } else {
            thicknessPopUp.openPopupWindow(penView)
            openPopupClick?.invoke(thicknessPopUp.isOpen)
        }
    }


    /**
     * Reading each lazy property creates any popup that has not been built yet.
     */
    fun closePopup() {
        eraserThicknessPopUp.closePopupWindow()
        thicknessPopUp.closePopupWindow()
        penAndThicknessPopUp.closePopupWindow()
    }
    val isOpen get() = thicknessPopUp.isOpen || penAndThicknessPopUp.isOpen || eraserThicknessPopUp.isOpen

    private fun unSelectColorIBtn(selectPenView: PenView) {
        // Every pen is cleared before the chosen one is selected, so exactly one pen stays
        // highlighted.
        dashboardEraserPV?.setSelected(false, true)
        dashboardPurplePV.setSelected(false, true)
        dashboardBlackPV.setSelected(false, true)
        dashboardRedPV.setSelected(false, true)
        dashboardGreenPV.setSelected(false, true)
        dashboardCyanPV.setSelected(false, true)
        dashboardOrangePV.setSelected(false, true)
        selectPenView.setSelected(true, true)
    }

    /**
     * Only the seven pen views get enabled state and alpha here, and the erase and stroke buttons
     * are left unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        dashboardEraserPV.setEnableWithAlpha(enabled)
        dashboardPurplePV.setEnableWithAlpha(enabled)
        dashboardBlackPV.setEnableWithAlpha(enabled)
        dashboardRedPV.setEnableWithAlpha(enabled)
        dashboardGreenPV.setEnableWithAlpha(enabled)
        dashboardCyanPV.setEnableWithAlpha(enabled)
        dashboardOrangePV.setEnableWithAlpha(enabled)
    }
}
