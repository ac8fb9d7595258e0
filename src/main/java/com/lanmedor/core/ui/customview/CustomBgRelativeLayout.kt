/*
 * A RelativeLayout with no added behaviour; @JvmOverloads gives it the three constructors layout
 * inflation can call.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class CustomBgRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
