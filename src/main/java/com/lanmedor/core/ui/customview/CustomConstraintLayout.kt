/*
 * A ConstraintLayout with no added behaviour; @JvmOverloads supplies the constructors inflation
 * uses.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class CustomConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
