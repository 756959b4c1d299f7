/*
 * Stand-in for com.hjq ShapeView's ShapeFrameLayout (not served here): a FrameLayout; its shape
 * comes from the background that the layout gives it.
 */
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
