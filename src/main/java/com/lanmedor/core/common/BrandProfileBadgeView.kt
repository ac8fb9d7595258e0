package com.lanmedor.core.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.ui.customview.CircleImageView

/** The round logo of the brand a profile belongs to, shown beside the profile's name. */
class BrandProfileBadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivBadge = CircleImageView(context)

    init {
        addView(ivBadge, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the brand's logo; without a brand or logo the badge is blank. */
    fun setBrandBadge(brand: BrandModel?) {
        val glide = Glide.with(context.applicationContext)
        if (TextUtils.isEmpty(brand?.logo)) {
            glide.clear(ivBadge)
            ivBadge.setImageDrawable(null)
        } else {
            glide.load(brand?.logo).into(ivBadge)
        }
    }
}
