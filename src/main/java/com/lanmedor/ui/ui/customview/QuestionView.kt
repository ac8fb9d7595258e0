package com.lanmedor.ui.ui.customview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.QuestionModel
import com.lanmedor.core.ui.customview.CustomEditText
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.ui.databinding.IncludeAddQuestionCustomViewBinding
import com.lanmedor.ui.databinding.IncludeDraggableQuestionViewBinding

/**
 * A question bubble with its owner. It shows the question read-only (with an edit button) after
 * updateTextViewAttrs, and as an editable field with a character count after
 * setCustomQuestionData.
 */
class QuestionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val questionBinding = IncludeDraggableQuestionViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val addQuestionBinding = IncludeAddQuestionCustomViewBinding.inflate(LayoutInflater.from(context), this, true)

    val ivEditQuestion: CustomImageView = questionBinding.ivEditQuestion
    val edtAddQuestion: CustomEditText = addQuestionBinding.edtAddQuestion

    /** Longest question the field takes. */
    val maxChar: Int = MAX_QUESTION_LENGTH

    private var maxWidth = 0
    private var maxHeight = 0

    init {
        addQuestionBinding.root.visibility = View.GONE
    }

    /** Shows the editable form filled with the question, its owner and a count of [length]. */
    fun setCustomQuestionData(question: QuestionModel, length: Int) {
        questionBinding.root.visibility = View.GONE
        addQuestionBinding.root.visibility = View.VISIBLE
        edtAddQuestion.setText(question.question ?: "")
        edtAddQuestion.setSelection(edtAddQuestion.text?.length ?: 0)
        showOwner(question.owner, addQuestionBinding.llOwnerDp, addQuestionBinding.llProfileBadge)
        addQuestionBinding.tvLoggedInUserName.text = ownerName(question.owner)
        setCharCount(length)
    }

    /** Shows "count/maxChar" under the field. */
    fun setCharCount(count: Int) {
        addQuestionBinding.tvCharCount.text = "$count/$maxChar"
    }

    fun setMaxWidth(width: Int) {
        maxWidth = width
    }

    fun setQuestionViewMaxHeight(height: Int) {
        maxHeight = height
    }

    /**
     * Shows the question read-only, its box limited to widthPercent of the max width and
     * heightPercent of the max height (a limit of 0 means none was set).
     */
    fun updateTextViewAttrs(question: QuestionModel, widthPercent: Float, heightPercent: Float) {
        addQuestionBinding.root.visibility = View.GONE
        questionBinding.root.visibility = View.VISIBLE
        questionBinding.tvQuestion.text = question.question ?: ""
        if (maxWidth > 0) questionBinding.tvQuestion.maxWidth = (maxWidth * widthPercent / 100f).toInt()
        if (maxHeight > 0) questionBinding.tvQuestion.maxHeight = (maxHeight * heightPercent / 100f).toInt()
        showOwner(question.owner, questionBinding.llOwnerDp, questionBinding.llProfileBadge)
        val name = ownerName(question.owner)
        questionBinding.tvQuestionAskedBy.text = name
        questionBinding.llQuestionOwner.visibility = if (TextUtils.isEmpty(name)) View.GONE else View.VISIBLE
    }

    private fun showOwner(
        owner: MembersModel?,
        dp: com.lanmedor.core.common.DisplayPictureView,
        badge: com.lanmedor.core.common.BrandProfileBadgeView
    ) {
        if (owner == null) {
            dp.setPlaceHolderContactDp()
            badge.visibility = View.GONE
            return
        }
        dp.setDpWithImage(context, owner.isAvatar, owner.profileImage ?: "", owner.profileImageS ?: "", false)
        if (owner.brand != null) {
            badge.visibility = View.VISIBLE
            badge.setBrandBadge(owner.brand)
        } else {
            badge.visibility = View.GONE
        }
    }

    private fun ownerName(owner: MembersModel?): String =
        owner?.nickname?.takeIf { it.isNotEmpty() }?.let { "@$it" } ?: owner?.name ?: ""

    private companion object {
        const val MAX_QUESTION_LENGTH = 150
    }
}
