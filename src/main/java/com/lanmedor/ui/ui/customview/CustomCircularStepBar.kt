package com.lanmedor.ui.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Place of the circular step progress in the community setup layouts. Nothing in this module sets
 * its steps, so it adds no drawing of its own.
 */
class CustomCircularStepBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
