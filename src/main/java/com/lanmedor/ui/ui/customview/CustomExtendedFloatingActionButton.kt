package com.lanmedor.ui.ui.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * The extended floating action button of the loop screen (the post button).
 */
class CustomExtendedFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ExtendedFloatingActionButton(context, attrs)
