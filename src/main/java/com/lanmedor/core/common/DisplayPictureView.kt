package com.lanmedor.core.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.lanmedor.core.R
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.data.model.LottieAnimModel
import com.lanmedor.core.ui.customview.CircleImageView

/**
 * A round display picture: a loaded image, an avatar animation on its colour, or up to two
 * initials on a coloured circle. With a border, a primary-coloured ring is drawn around it.
 */
class DisplayPictureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val ivProfile: CircleImageView = CircleImageView(context)
    private val tvInitials = TextView(context)
    private val animationView = LottieAnimationView(context)
    private var showBorder = false
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        color = BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
    }

    private val dpColors = intArrayOf(
        R.color.color_dp_1, R.color.color_dp_2, R.color.color_dp_3, R.color.color_dp_4,
        R.color.color_dp_5, R.color.color_dp_6, R.color.color_dp_7, R.color.color_dp_8,
        R.color.color_dp_9, R.color.color_dp_10, R.color.color_dp_11
    )

    init {
        addView(ivProfile, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        animationView.visibility = GONE
        addView(animationView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        tvInitials.gravity = Gravity.CENTER
        tvInitials.maxLines = 1
        tvInitials.typeface = Typeface.DEFAULT_BOLD
        tvInitials.visibility = GONE
        addView(tvInitials, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        tvInitials.setTextSize(TypedValue.COMPLEX_UNIT_PX, minOf(w, h) * 0.38f)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (showBorder) {
            val radius = (minOf(width, height) - borderPaint.strokeWidth) / 2f
            canvas.drawCircle(width / 2f, height / 2f, radius, borderPaint)
        }
    }

    /** Stops any image load or animation and hides the initials, leaving a blank picture. */
    private fun reset(border: Boolean) {
        Glide.with(context.applicationContext).clear(ivProfile)
        animationView.cancelAnimation()
        animationView.visibility = GONE
        tvInitials.visibility = GONE
        showBorder = border
        invalidate()
    }

    /**
     * Shows the picture of a user or community. An avatar ([isAvatar]) names an animation in the raw
     * resources, shown on its own colour; otherwise [image] is loaded (a URL or a file path), with
     * [imageSmall] as its quick preview. Without either, the contact placeholder shows.
     */
    fun setDpWithImage(context: Context?, isAvatar: Boolean, image: String?, imageSmall: String?, showBorder: Boolean) {
        reset(showBorder)
        val ctx = context ?: getContext()
        if (isAvatar) {
            val resId = if (TextUtils.isEmpty(image)) 0 else ctx.resources.getIdentifier(image, "raw", ctx.packageName)
            val colorRes = LottieAnimModel.getMapData()[resId]
            if (resId != 0 && colorRes != null) {
                ivProfile.setImageDrawable(ColorDrawable(ctx.resources.getColor(colorRes, null)))
                animationView.visibility = VISIBLE
                animationView.setAnimation(resId)
                animationView.playAnimation()
            } else {
                ivProfile.setImageResource(R.drawable.placeholder_contact)
            }
            return
        }
        if (TextUtils.isEmpty(image) && TextUtils.isEmpty(imageSmall)) {
            ivProfile.setImageResource(R.drawable.placeholder_contact)
            return
        }
        val glide = Glide.with(ctx.applicationContext)
        var request = glide.load(if (TextUtils.isEmpty(image)) imageSmall else image)
            .placeholder(R.drawable.placeholder_contact)
            .error(R.drawable.placeholder_contact)
        if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(imageSmall) && image != imageSmall) {
            request = request.thumbnail(glide.load(imageSmall))
        }
        request.into(ivProfile)
    }

    /** The picture of a loop's owner: as [setDpWithImage], with the border ring. */
    fun setDpForOwner(context: Context?, isAvatar: Boolean, image: String?) {
        setDpWithImage(context, isAvatar, image, image, true)
    }

    /**
     * Shows up to two initials of [name] (the first letters of its first two words). [bgColor] and
     * [textColor] are hex colours; an empty or unreadable background takes a palette colour chosen
     * by the name, an empty or unreadable text colour gives white.
     */
    fun setDpWithInitials(context: Context?, name: String?, bgColor: String?, textColor: String?) {
        val ctx = context ?: getContext()
        val fallback = ctx.resources.getColor(dpColors[Math.floorMod((name ?: "").hashCode(), dpColors.size)], null)
        showInitials(initialsOf(name), parseColor(bgColor, fallback), parseColor(textColor, Color.WHITE))
    }

    /** The grey contact placeholder, for people who are not users. */
    fun setPlaceHolderContactDp() {
        reset(false)
        ivProfile.setImageResource(R.drawable.placeholder_contact)
    }

    /** An empty grey circle, before a picture is chosen. */
    fun setEmptyDp() {
        reset(false)
        ivProfile.setImageDrawable(ColorDrawable(BEColorType.parsedColor(BEColorType.TERTIARY_200.value)))
    }

    /** The app's own mark, for notices from the app: its name's initial on the primary colour. */
    fun setGenuinLogo() {
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        showInitials(initialsOf(appName).take(1), BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value), Color.WHITE)
    }

    /** The mark of AI-made content: "AI" on the dark colour. */
    fun setAILogo() {
        showInitials("AI", BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.value), Color.WHITE)
    }

    private fun showInitials(initials: String, background: Int, textColor: Int) {
        reset(false)
        ivProfile.setImageDrawable(ColorDrawable(background))
        tvInitials.setTextColor(textColor)
        tvInitials.text = initials
        tvInitials.visibility = VISIBLE
    }

    private fun parseColor(hex: String?, fallback: Int): Int {
        if (TextUtils.isEmpty(hex)) return fallback
        return try {
            Color.parseColor(hex)
        } catch (e: IllegalArgumentException) {
            fallback
        }
    }

    /** The first character (a whole code point, so emoji stay whole) of each of the first two words, upper-cased. */
    private fun initialsOf(name: String?): String {
        val words = (name ?: "").trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return words.take(2).joinToString("") { word ->
            String(Character.toChars(word.codePointAt(0))).uppercase()
        }
    }
}
