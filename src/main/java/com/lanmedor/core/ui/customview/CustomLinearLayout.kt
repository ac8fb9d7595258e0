/*
 * A plain LinearLayout; @JvmOverloads generates the one-, two- and three-argument constructors
 * that view inflation calls.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CustomLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
