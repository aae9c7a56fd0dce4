/*
 * An image view that shows selection by its vertical position: it sits at the max y dimension when
 * selected and at the min one otherwise. The plain setSelected and the constructor move it
 * instantly. The three-argument overload can instead animate the move and report to a listener.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.pen

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.cysalor.connect.R

class PenView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attributeSet, defStyleAttr) {

    private val yMin = resources.getDimension(R.dimen.pen_whiteboard_y_min)
    private val yMax = resources.getDimension(R.dimen.pen_whiteboard_y_max)

    init {
        yWithoutAnimation()
    }

    private fun yWithoutAnimation() {
        y =
            if (isSelected) yMax
            else yMin
    }

    private fun yAnimation(animatorListener: Animator.AnimatorListener?) {
        // Animates the "y" property from its current value to the target. The listener, if given,
        // is attached only to this animator.
        val animator =
            if (isSelected) ObjectAnimator.ofFloat(this, "y", yMax)
            else ObjectAnimator.ofFloat(this, "y", yMin)

        animator.duration = 100
        animatorListener?.let { animator.addListener(animatorListener) }
        animator.start()
    }

    override fun setSelected(selected: Boolean) {
        setSelected(selected, false)
    }

    fun setSelected(selected: Boolean, animate: Boolean, animatorListener: Animator.AnimatorListener? = null) {
        // This is read before super changes the state. Setting the same selection again therefore
        // moves nothing, and the listener is never attached or called.
        val needToChange = isSelected != selected
        super.setSelected(selected)
        if (needToChange) {
            if (animate) yAnimation(animatorListener)
            else yWithoutAnimation()
        }
    }
}
