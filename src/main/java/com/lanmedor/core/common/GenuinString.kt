package com.lanmedor.core.common

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.UserModel

/**
 * Fills the positional placeholders (%1$s, %2$s ...) of a string with arguments. An argument may be
 * a model, shown by its name; an array of arguments counts as the arguments themselves.
 */
object GenuinString {
    private val PLACEHOLDER = Regex("%(\\d+)\\$[sd]")

    @JvmStatic
    fun format(pattern: String, vararg args: Any?): String =
        PLACEHOLDER.replace(pattern) { match -> displayText(flatten(args).getOrNull(match.groupValues[1].toInt() - 1)) }

    /**
     * Like [format], and each filled-in value is styled with the font and colour given. With
     * [isClickable], a function among the arguments is the tap action of the value before it.
     */
    @JvmStatic
    fun formatSpannableBuilder(
        context: Context,
        pattern: String,
        fontType: BEFontType?,
        colorType: BEColorType?,
        isClickable: Boolean,
        args: Any? = null,
        underline: Boolean = false,
    ): SpannableStringBuilder {
        val all = flatten(arrayOf(args))
        val values = ArrayList<Any?>()
        val actions = HashMap<Int, () -> Unit>()
        for (arg in all) {
            @Suppress("UNCHECKED_CAST")
            if (arg is Function0<*>) actions[values.size - 1] = arg as () -> Unit else values.add(arg)
        }
        val builder = SpannableStringBuilder()
        var last = 0
        for (match in PLACEHOLDER.findAll(pattern)) {
            builder.append(pattern, last, match.range.first)
            val index = match.groupValues[1].toInt() - 1
            val start = builder.length
            builder.append(displayText(values.getOrNull(index)))
            val end = builder.length
            fontType?.let { builder.setSpan(it.styledSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            colorType?.let {
                builder.setSpan(ForegroundColorSpan(BEColorType.parsedColor(it.value)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val action = actions[index]
            if (isClickable && action != null) {
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = action()
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = underline
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            last = match.range.last + 1
        }
        builder.append(pattern, last, pattern.length)
        if (fontType != null && PLACEHOLDER.find(pattern) == null) {
            builder.setSpan(fontType.styledSpan, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    internal fun flatten(args: Array<out Any?>): List<Any?> =
        args.flatMap { if (it is Array<*>) it.asList() else listOf(it) }

    /** How an argument reads in a text: a model by its name, anything else as itself. */
    internal fun displayText(arg: Any?): String = when (arg) {
        null -> ""
        is MembersModel -> arg.nickname ?: arg.userName ?: arg.name ?: ""
        is UserModel -> arg.nickname ?: arg.name ?: ""
        is BrandModel -> arg.name ?: ""
        is CommunityModel -> arg.name ?: ""
        is LoopsModel -> arg.group?.name ?: ""
        else -> arg.toString()
    }
}
