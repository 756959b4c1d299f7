/*
 * Stand-in for com.hjq ShapeView's ShapeButton (not served here): a button; its shape comes from
 * the background that the layout gives it.
 */
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class ShapeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
