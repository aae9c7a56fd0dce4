/*
 * A card container that the user can move by dragging a toolbar handle and resize in height by
 * dragging a bottom button, with a close icon that hides it. The constructor reads icons,
 * visibilities and paddings from XML attributes, then wires the touch listeners, which forces the
 * lazily built toolbar, icons and scale button into existence using those values. A delayed call
 * later rewraps the single hosted child into a vertical column of toolbar, child and scale button.
 * Dragging and resizing change only this card's own position and layout height, clamped against
 * its parent's size. The addView overrides accept only views tagged with the AcceptView marker, or
 * any view while the card is empty.
 */
package com.cysalor.connect.core.presentation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.cysalor.connect.R
import com.cysalor.connect.core.extension.dp
import com.cysalor.connect.core.extension.px

import kotlin.math.abs

class DragAndScaleView : CardView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defStyleAttr = 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        elevation = 4f
        radius = 16f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
        //initializing attrs
        val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DragAndScaleView,
                0, 0)
        // Attribute values must be read before setListeners below, because each lazy child view
        // copies icon ids, paddings and visibilities once, when it is first created.
        try {
            iconDragResId = typedArray.getResourceId(R.styleable.DragAndScaleView_dragIcon, R.drawable.ic_drag)
            iconScaleResId = typedArray.getResourceId(R.styleable.DragAndScaleView_scaleIcon, R.drawable.ic_scale)
            iconCloseResId = typedArray.getResourceId(R.styleable.DragAndScaleView_closeIcon, R.drawable.ic_close)

            // Visibility attributes are passed straight to View.setVisibility, so their values
            // must match View.VISIBLE, INVISIBLE or GONE; the default 0 is VISIBLE.
            toolBarVisibility = typedArray.getInt(R.styleable.DragAndScaleView_toolBarVisibility, 0)
            dragIconVisibility = typedArray.getInt(R.styleable.DragAndScaleView_dragIconVisibility, 0)
            closeIconVisibility = typedArray.getInt(R.styleable.DragAndScaleView_closeIconVisibility, 0)
            scaleIconVisibility = typedArray.getInt(R.styleable.DragAndScaleView_scaleIconVisibility, 0)

            // Only the drag icon gets a nonzero default padding; the close and scale icons default
            // to none.
            dragIconPaddingBottom = typedArray.getDimension(R.styleable.DragAndScaleView_dragIconPaddingBottom, 12.px.toFloat())
            dragIconPaddingStart = typedArray.getDimension(R.styleable.DragAndScaleView_dragIconPaddingStart, 12.px.toFloat())
            dragIconPaddingEnd = typedArray.getDimension(R.styleable.DragAndScaleView_dragIconPaddingEnd, 12.px.toFloat())
            dragIconPaddingTop = typedArray.getDimension(R.styleable.DragAndScaleView_dragIconPaddingTop, 12.px.toFloat())

            closeIconPaddingBottom = typedArray.getDimension(R.styleable.DragAndScaleView_closeIconPaddingBottom, 0f)
            closeIconPaddingStart = typedArray.getDimension(R.styleable.DragAndScaleView_closeIconPaddingStart, 0f)
            closeIconPaddingEnd = typedArray.getDimension(R.styleable.DragAndScaleView_closeIconPaddingEnd, 0f)
            closeIconPaddingTop = typedArray.getDimension(R.styleable.DragAndScaleView_closeIconPaddingTop, 0f)

            scaleIconPaddingBottom = typedArray.getDimension(R.styleable.DragAndScaleView_scaleIconPaddingBottom, 0f)
            scaleIconPaddingStart = typedArray.getDimension(R.styleable.DragAndScaleView_scaleIconPaddingStart, 0f)
            scaleIconPaddingEnd = typedArray.getDimension(R.styleable.DragAndScaleView_scaleIconPaddingEnd, 0f)
            scaleIconPaddingTop = typedArray.getDimension(R.styleable.DragAndScaleView_scaleIconPaddingTop, 0f)
        } finally {
            typedArray.recycle()
        }
        // Touching dragIV, scaleIB and toolBar here creates them, and creating toolBar in turn
        // creates and adds closeIV and dragIV.
        setListeners()
        // Deferred so that a child declared in XML, which the inflater adds after this constructor
        // returns, is present when drawChildren wraps it.
        postDelayed({
            drawChildren()
        }, 100)
    }

    private fun setListeners() {
        dragIV.setOnTouchListener(dragOnTouchListener)
        scaleIB.setOnTouchListener(scaleOnTouchListener)
        toolBar.setOnTouchListener(dragOnTouchListener)
        closeIV.setOnClickListener { visibility = View.GONE }
    }

    var toolBarVisibility: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var iconDragResId: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var iconScaleResId: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var iconCloseResId: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var dragIconVisibility: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var closeIconVisibility: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var scaleIconVisibility: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var dragIconPaddingBottom: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var dragIconPaddingEnd: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var dragIconPaddingTop: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var dragIconPaddingStart: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var closeIconPaddingBottom: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var closeIconPaddingEnd: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var closeIconPaddingTop: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var closeIconPaddingStart: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var scaleIconPaddingBottom: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var scaleIconPaddingEnd: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var scaleIconPaddingTop: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var scaleIconPaddingStart: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Vertical column that fills the card and stacks the toolbar, the hosted child and the scale
     * button in that order.
     */
    private val linearLayoutChild: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Full-width button pinned to the bottom; its touch listener resizes the card.
     */
    private val scaleIB: ImageButton by lazy {
        ImageButton(context).apply {
            setImageResource(iconScaleResId)
            setBackgroundColor(Color.parseColor("#f8f8f8"))
            setPaddingRelative(scaleIconPaddingStart.toInt(), scaleIconPaddingTop.toInt(),
                    scaleIconPaddingEnd.toInt(), scaleIconPaddingBottom.toInt())
            visibility = scaleIconVisibility
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.BOTTOM }
            // Carries the AcceptView marker that the addView overrides below check.
            tag = AcceptView()
        }
    }

    /**
     * Anchored top-end inside the toolbar; a click hides the whole card.
     */
    private val closeIV: ImageView by lazy {
        ImageView(context).apply {
            setImageResource(iconCloseResId)
            setPaddingRelative(closeIconPaddingStart.toInt(), closeIconPaddingTop.toInt(),
                    closeIconPaddingEnd.toInt(), closeIconPaddingBottom.toInt())
            visibility = closeIconVisibility
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.TOP or Gravity.END }
        }
    }

    /**
     * Anchored top-start inside the toolbar; the relative padding from attributes replaces the
     * fixed padding set just before it.
     */
    private val dragIV: ImageView by lazy {
        ImageView(context).apply {
            setImageResource(iconDragResId)
            setPadding(12.px, 12.px, 12.px, 12.px)
            setPaddingRelative(dragIconPaddingStart.toInt(), dragIconPaddingTop.toInt(),
                    dragIconPaddingEnd.toInt(), dragIconPaddingBottom.toInt())
            visibility = dragIconVisibility
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.TOP or Gravity.START }
        }
    }

    /**
     * Shared by dragIV and toolBar, so a drag on either one moves the whole card. On down it
     * stores the offset from the finger to the card's x and y in raw screen coordinates; each move
     * then places the card at finger plus offset, keeping the grab point under the finger. For
     * example, card x 100 and rawX 350 give dX -250, so a move to rawX 400 puts x at 150.
     * Returning true consumes the gesture so move events keep arriving.
     */
    val dragOnTouchListener = OnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dX = x - event.rawX
                dY = y - event.rawY
                lastAction = MotionEvent.ACTION_DOWN
            }

            MotionEvent.ACTION_MOVE -> {
                // When disabled, moves are ignored, but the offset from the last down stays
                // recorded.
                if (isEnabled) {
                    startMoving(event, this@DragAndScaleView)
                }
                lastAction = MotionEvent.ACTION_MOVE
            }
        }
        true
    }

    /**
     * event.y is relative to the scale button's top, so dragging above the button gives a negative
     * value that shrinks the card, and dragging below it grows the card by the same number of
     * pixels.
     */
    val scaleOnTouchListener = OnTouchListener { v, event ->
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            if (isEnabled) {
                // Falls back to the card itself when it is its own root, in which case absLY is
                // its own height.
                val parentView = parentOrRoot
                val absLY = parentView.height
                val layoutP = layoutParams
                // Shrinking is applied only while the new height stays above minimumHeight.
                // For example, 400 with event.y=-20 gives 380.
                if (event.y < 0 && (layoutParams.height + event.y.toInt()) > minimumHeight) {
                    layoutP.height += event.y.toInt()
                    layoutParams = layoutP
                } else if (event.y >= 0 && (event.y.toInt() + layoutP.height + y) < absLY) {
                    layoutP.height += event.y.toInt()
                    layoutParams = layoutP
                }
            }
        }
        return@OnTouchListener true
    }

    /**
     * The offsets are set on ACTION_DOWN and read by startMoving; lastAction records the latest
     * handled action.
     */
    private var lastAction: Int = 0
    private var dX = 0f
    private var dY = 0f

    /**
     * Header row holding the close and drag icons; it is itself a drag handle through
     * dragOnTouchListener.
     */
    private val toolBar: FrameLayout by lazy {
        FrameLayout(context).apply {
            visibility = toolBarVisibility
            addView(closeIV)
            addView(dragIV)
            tag = AcceptView()
        }
    }

    /**
     * Fails when more than one child was added, since only one child can be wrapped.
     */
    private fun drawChildren() {
        val countChildren = childCount
        if (countChildren > 1) {
            throw IllegalStateException("DragAndScaleView can host only one direct child")
        }
        // Forces creation of the column even when there is no child, so an empty card still gets
        // it, but without toolbar or scale button.
        linearLayoutChild
        if (countChildren == 1) {
            val child = getChildAt(0)
            // Zero height with weight 1 makes the child take all the height left between the
            // toolbar and the scale button.
            child.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).apply {
                gravity = Gravity.TOP
                weight = 1f
            }
            // Tagged so the child passes the addView filter if it is later added to this card
            // again.
            child.tag = AcceptView()
            // Detaches the child from the card before it goes into the column, since a view can
            // have only one parent.
            removeAllViews()
            child.also {
                linearLayoutChild.addView(toolBar)
                linearLayoutChild.addView(it)
                linearLayoutChild.addView(scaleIB)
            }
        }
        // Accepted because the card is empty at this point, not because of a marker tag.
        addView(linearLayoutChild)
    }

    /**
     * Computes the new x and y from the stored offsets and clamps them so the card stays inside
     * its parent. xLoc and yLoc appear on both sides of each comparison, so the checks reduce to X
     * within 0 to parent width minus card width and Y within 0 to parent height minus card height.
     * For example, parent width 800, card width 300 and X 600 clamp to 500.
     */
    private fun startMoving(event: MotionEvent, view: View) {
        val xLoc = this.getRelativeLeft(this).toFloat()
        val yLoc = this.getRelativeTop(this).toFloat()
        var Y = event.rawY + dY
        var X = event.rawX + dX
        if (X + xLoc < xLoc) {
            X = 0f
        }
        if (X + xLoc + this@DragAndScaleView.width > (parent as View).width + xLoc) {
            X = ((parent as View).width - this@DragAndScaleView.width).toFloat()
        }
        if (Y + yLoc < yLoc) {
            Y = 0f
        }
        if (Y + yLoc + this@DragAndScaleView.height > yLoc + (parent as View).height) {
            Y = ((parent as View).height - this@DragAndScaleView.height).toFloat()
        }
        if (X + xLoc < xLoc
                && X + xLoc + this@DragAndScaleView.width > xLoc + (parent as View).width
                && Y + yLoc < yLoc
                && Y + yLoc + this@DragAndScaleView.height > yLoc + (parent as View).height) {
            return
        }
        // view is this card; setting x and y changes its translation, not its layout position.
        view.x = X
        view.y = Y
    }

    private val parentOrRoot: View get() = if (this == rootView) this else parent as View

    /**
     * Sums left offsets up the parent chain, stopping at the view whose parent is the root view,
     * which gives a position relative to the root's content. Each parent on the way is cast to
     * View.
     */
    private fun getRelativeLeft(myView: View): Int {
        return if (myView.parent == myView.rootView)
            myView.left else myView.left + getRelativeLeft(myView.parent as View)
    }

    /**
     * Same walk as getRelativeLeft, using top offsets instead.
     */
    private fun getRelativeTop(myView: View): Int {
        return if (myView.parent == myView.rootView)
            myView.top else myView.top + getRelativeTop(myView.parent as View)
    }

    /**
     * Empty marker type placed in a view's tag to let that view past the addView overrides.
     */
    internal class AcceptView

    /**
     * A view is added only when it is tagged with AcceptView or when the card has no children yet;
     * otherwise it is not added. Each of the four overloads keeps the same rule.
     */
    override fun addView(child: View?) {
        if (child?.tag is AcceptView || childCount == 0) {
            super.addView(child)
        } else if (childCount == 0) {
            throw IllegalStateException("DragAndScaleView can host only one direct child")
        }
    }

    override fun addView(child: View?, index: Int) {
        if (child?.tag is AcceptView || childCount == 0) {
            super.addView(child, index)
        } else if (childCount == 0) {
            throw IllegalStateException("DragAndScaleView can host only one direct child")
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child?.tag is AcceptView || childCount == 0) {
            super.addView(child, params)
        } else if (childCount == 0) {
            throw IllegalStateException("DragAndScaleView can host only one direct child")
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child?.tag is AcceptView || childCount == 0) {
            super.addView(child, index, params)
        } else if (childCount == 0) {
            throw IllegalStateException("DragAndScaleView can host only one direct child")
        }
    }

}
