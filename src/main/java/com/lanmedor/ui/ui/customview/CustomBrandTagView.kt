/*
 * Compound LinearLayout that inflates a brand tag layout into itself and shows a brand's logo and
 * a shortened name. The constructors that take attributes run init, which adds the layout and
 * keeps its logo and name views; setBrand fills them.
 */
package com.lanmedor.ui.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.ui.R
import com.lanmedor.core.R as CoreR

class CustomBrandTagView : LinearLayout {

    private var logoView: ImageView? = null
    private var nameView: TextView? = null

    /**
     * This constructor skips init, so nothing is inflated and logoView and nameView stay null. In
     * that case setBrand leaves the name unset.
     */
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, CoreR.styleable.CustomBrandTagView)
        val view = inflate(context, R.layout.custom_brand_tag, null)
        logoView = view?.findViewById(R.id.ivBrandLogo)
        nameView = view?.findViewById(R.id.tvBrandName)
        attributes.recycle()
        addView(view)
    }

    fun setBrand(brand: BrandModel?){
        Utility.displayBrandImage(context, brand?.logo, logoView)
        var name = brand?.name
        // Names longer than 12 characters are cut to their first 12 characters plus "...". For
        // example, a 20-character name shows as 15 characters. A null brand or name gives null
        // text.
        if ((name?.length ?: 0) > 12) {
            name = name?.substring(0, 12) + "..."
        }
        nameView?.text = name
    }
}
