/*
 * An AppCompatImageView that adds no behaviour beyond its own type.
 */
package com.lanmedor.core.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The still image (thumbnail) shown over a video's texture until the video draws. */
class TextureImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    /**
     * Layout inflation uses this two-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
