/*
 * A ShapeableImageView with no added behaviour; its constructors pass straight to the superclass,
 * so shape attributes in XML work as they do for the base widget.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class CustomShapeableImageView : ShapeableImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
