/*
 * Stand-in for com.github.mmin18's RealtimeBlurView (not served on Maven Central): a plain view that
 * shows its background (the layout gives it a translucent colour) instead of blurring what lies behind.
 */
package com.github.mmin18.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RealtimeBlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
