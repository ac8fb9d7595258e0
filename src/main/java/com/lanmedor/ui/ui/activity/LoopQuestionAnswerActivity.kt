/*
 * Lets the user type a question for a chat, submits it, and hands the question the server returns
 * to a recording screen. onCreate reads the chat id, wires the clicks and calls prepareViews.
 * prepareViews resets the question model, sizes the preview, shows the keyboard and adds a watcher
 * that keeps the Done button and the character count in step with the input. Done sends the
 * trimmed text as a POST, or as a PUT with the question id when editMode is true. Both API
 * callbacks then open the camera module's RecordLoopActivity and finish this screen. Back
 * handling, the discard dialog and resetToQuestionView share question, originalQuestion and
 * editMode to decide whether to leave, ask for confirmation or slide back to the preview.
 */
package com.lanmedor.ui.ui.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.activity.addCallback
import com.lanmedor.lanmedor.GenuinClassResolver
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.data.model.QuestionModel
import com.lanmedor.core.data.remote.webservices.APIServiceCallback
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.databinding.ActivityLoopQuestionAnswerBinding
import org.json.JSONObject

/**
 * Implements View.OnClickListener so that a single onClick serves the four views registered in
 * setClickListeners, telling them apart by comparing the clicked view.
 */
class LoopQuestionAnswerActivity : AppCompatEmbedActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any other method runs; every other method reads views through
     * it, so none of them may run earlier.
     */
    lateinit var binding: ActivityLoopQuestionAnswerBinding
    /**
     * Null until prepareViews creates it; the later code dereferences it with !!, so prepareViews
     * must have run first.
     */
    var question = null as QuestionModel?
    var originalQuestion = ""
    /**
     * Read from the "chatId" intent extra and sent as chat_id with every request; calling toString
     * on a missing extra yields the text "null".
     */
    var chatId = ""
    /**
     * When true, Done sends a PUT instead of a POST, afterTextChanged applies the stricter rule
     * for enabling Done, and back or discard slides back to the preview instead of finishing.
     */
    var editMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(
            this@LoopQuestionAnswerActivity,
            R.color.colorBlack
        )

        binding = ActivityLoopQuestionAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The chat id must be set before prepareViews, because the Done requests read it.
        chatId = intent.getStringExtra("chatId").toString()

        setClickListeners()
        prepareViews()

        // Routes the system back gesture through manageBackPress, so it follows the same rules as
        // tapping ivBackNew.
        onBackPressedDispatcher.addCallback(this@LoopQuestionAnswerActivity) {
            manageBackPress()
        }
    }

    fun setClickListeners() {
        binding.tvDone.setOnClickListener(this)
        binding.ivBackNew.setOnClickListener(this)
        binding.questionView.ivEditQuestion.setOnClickListener(this)
        binding.ivCloseQuestion.setOnClickListener(this)
    }

    fun prepareViews() {
        binding.llShareQuestion.visibility = View.GONE
        binding.questionView.ivEditQuestion.visibility = View.VISIBLE
        // question starts null, so this creates it; the fields below are overwritten either way,
        // which leaves a blank draft with questionId "-101" owned by the current user.
        if (question == null) {
            question = QuestionModel()
        }
        question!!.questionId = "-101"
        question!!.owner = Utility.getCurrentUserObject(this@LoopQuestionAnswerActivity, "")
        question!!.question = ""
        // originalQuestion becomes "" here, so hasTextChanged counts any non-blank input as a
        // change.
        originalQuestion = question!!.question ?: ""
        binding.customAddQuestionView.setCustomQuestionData(
            question!!,
            question!!.question?.length ?: 0
        )
        // Done stays disabled until the watcher sees non-blank text.
        setDoneEnabled(false)
        binding.rlAddCustomQuestion.visibility = View.VISIBLE
        binding.rlQuestion.visibility = View.GONE

        // Index 0 is used as the width and index 1 as the height.
        val screenParams = Utility.getScreenWidthHeight(this@LoopQuestionAnswerActivity)
        // The preview is capped at a third of the screen height, for example 660 px on a 2000 px
        // screen; at density 3 the width cap is 1080 − 156 = 924 px.
        val maxHeight = (0.33f * screenParams[1]).toInt()
        val maxWidth =
            (screenParams[0] - Utility.dpToPx(52f, this@LoopQuestionAnswerActivity)).toInt()
        binding.questionView.setMaxWidth(maxWidth)
        binding.questionView.setQuestionViewMaxHeight(maxHeight)
        // The bottom margin is half of the height left after the preview and 30dp, which centres
        // the block: (2000 − 660 − 90) / 2 = 625 px.
        val params = binding.llQuestionLayout.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(
            0,
            0,
            0,
            ((screenParams[1] - maxHeight - Utility.dpToPx(
                30f,
                this@LoopQuestionAnswerActivity
            )) / 2).toInt()
        )
        Utility.showKeyboard(this@LoopQuestionAnswerActivity, binding.customAddQuestionView.edtAddQuestion)

        binding.customAddQuestionView.edtAddQuestion.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Utility.printErrorLog("Question: ~~~~ beforeTextChanged: ")
            }

            // Only a one-character insertion that is '\n' gets removed, so pressing Enter adds
            // nothing, while a paste (count > 1) keeps any line breaks it carries.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Utility.printErrorLog("Question: ~~~~ onTextChanged: ")
                // Drop a single typed line break
                if (before == 0 && count == 1 && s[start] == '\n') {
                    binding.customAddQuestionView.edtAddQuestion.text
                        ?.replace(start, start + 1, "")
                }
            }

            override fun afterTextChanged(s: Editable) {
                Utility.printErrorLog("Question: ~~~~ afterTextChanged")
                // In add mode any non-blank text enables Done. In edit mode the trimmed text must
                // also differ from originalQuestion, so typing back the old wording disables Done
                // again.
                if (!editMode) {
                    if (TextUtils.isEmpty(binding.customAddQuestionView.edtAddQuestion.text.toString().trim { it <= ' ' })) {
                        setDoneEnabled(false)
                    } else {
                        setDoneEnabled(true)
                    }
                } else {
                    if (hasTextChanged() && !TextUtils.isEmpty(binding.customAddQuestionView.edtAddQuestion.text.toString().trim { it <= ' ' })) {
                        setDoneEnabled(true)
                    } else {
                        setDoneEnabled(false)
                    }
                }
                // Text past maxChar is cut off: with maxChar 200, pasting up to 205 characters
                // deletes indices 200 to 205. The Done state above is decided before this cut.
                if (s.length >= binding.customAddQuestionView.maxChar) {
                    s.delete(
                        binding.customAddQuestionView.maxChar,
                        s.length
                    )
                }
                // The counter is updated after the cut, so it never shows more than maxChar.
                binding.customAddQuestionView.setCharCount(s.length)
            }
        })
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden first, so it does not cover the loader or the next screen.
        if (v == binding.tvDone) {
            Utility.hideKeyboard(
                this@LoopQuestionAnswerActivity,
                binding.customAddQuestionView.edtAddQuestion
            )
            if (!editMode) {
                try {
                    // The body is {question, chat_id}, with the text trimmed of leading and
                    // trailing characters up to the space character. Any exception while building
                    // it is only printed, and no request is sent.
                    val jsonObject = JSONObject()
                    jsonObject.put(
                        "question",
                        binding.customAddQuestionView.edtAddQuestion.text.toString().trim { it <= ' ' })
                    jsonObject.put("chat_id", chatId)
                    // Posts to the "question" endpoint, and the add callback handles the reply.
                    BaseAPIService(
                        this@LoopQuestionAnswerActivity, "question",
                        Utility.getRequestBody(jsonObject.toString()),
                        true, callApiAddQuestionCallback(),
                        "POST", true
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put(
                        "question",
                        binding.customAddQuestionView.edtAddQuestion.text.toString().trim { it <= ' ' })
                    // Edit mode adds the existing question_id and sends a PUT to the same
                    // endpoint, handled by the edit callback.
                    jsonObject.put("question_id", question!!.questionId)
                    jsonObject.put("chat_id", chatId)
                    BaseAPIService(
                        this@LoopQuestionAnswerActivity, "question",
                        Utility.getRequestBody(jsonObject.toString()),
                        true, callApiEditQuestionCallback(),
                        "PUT", true
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else if (v == binding.ivBackNew) {
            manageBackPress()
        } else if (v == binding.questionView.ivEditQuestion) {
            // Moves the cursor to the start and refills the field from question before the edit
            // panel becomes visible.
            binding.customAddQuestionView.edtAddQuestion.setSelection(0)
            binding.customAddQuestionView.edtAddQuestion.clearComposingText()
            binding.customAddQuestionView.setCustomQuestionData(
                question!!,
                question?.question?.length ?: 0
            )
            binding.rlAddCustomQuestion.visibility = View.VISIBLE
            // The preview's current y sets how far the two panels travel, so the edit panel starts
            // exactly where the preview sits.
            val fromY = binding.questionView.y
            val animatorSet = AnimatorSet()
            // In 300 ms linear steps, the preview rises by fromY while fading from 0.5 to 0.
            val animator1 = ObjectAnimator.ofFloat(
                binding.rlQuestion,
                "translationY",
                0f,
                -fromY / 4,
                -fromY / 2,
                -fromY * 3 / 4,
                -fromY
            )
            animator1.duration = 300

            animator1.interpolator = LinearInterpolator()

            val animator2 = ObjectAnimator.ofFloat(
                binding.rlQuestion,
                "alpha",
                0.5f,
                0.25f,
                0.0f,
                0.0f
            )
            animator2.duration = 300

            animator2.interpolator = LinearInterpolator()

            // At the same time the edit panel slides from fromY to 0 and fades in from 0 to 1.
            val animator4 = ObjectAnimator.ofFloat(
                binding.rlAddCustomQuestion,
                "translationY",
                fromY,
                fromY * 3 / 4,
                fromY / 2,
                fromY / 4,
                0.0f
            )
            animator4.duration = 300

            animator4.interpolator = LinearInterpolator()

            val animator3 = ObjectAnimator.ofFloat(
                binding.rlAddCustomQuestion,
                "alpha",
                0.0f,
                0.5f,
                0.75f,
                1.0f
            )
            animator3.duration = 300

            animator3.interpolator = LinearInterpolator()

            animatorSet.playTogether(animator1, animator2, animator4, animator3)
            animatorSet.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    // The keyboard is opened only after the panel has reached its final position.
                    override fun onAnimationEnd(animation: Animator) {
                        Utility.showKeyboard(
                            this@LoopQuestionAnswerActivity,
                            binding.customAddQuestionView.edtAddQuestion
                        )
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            animatorSet.start()
            // Switches the header to the edit title and swaps the close icon for back and Done;
            // Done stays disabled until the text differs from originalQuestion.
            binding.tvCustomQuestionHeader.text =
                LanguageManager.getStringFromKeyResourceId(this@LoopQuestionAnswerActivity.resources, R.string.ed_qu)
            binding.ivBackNew.visibility = View.VISIBLE
            binding.tvDone.visibility = View.VISIBLE
            setDoneEnabled(false)
            binding.ivCloseQuestion.visibility = View.GONE
        } else if (v == binding.ivCloseQuestion) {
            // Closes with no transition animation, unlike the back path, which slides out.
            finish()
            overridePendingTransition(0, 0)
        }
    }

    /**
     * If the edit panel is gone, back closes the screen. If the text has changed, the discard
     * dialog asks first. Otherwise edit mode returns to the preview and add mode closes the
     * screen.
     */
    fun manageBackPress() {
        if (binding.rlAddCustomQuestion.visibility == View.GONE) {
            finish()
            overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
        } else {
            if (hasTextChanged()) {
                Utility.hideKeyboard(
                    this@LoopQuestionAnswerActivity,
                    binding.customAddQuestionView.edtAddQuestion
                )
                showDiscardDialog()
            } else {
                if (editMode) {
                    resetToQuestionView()
                } else {
                    finish()
                    overridePendingTransition(
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                }
            }
        }
    }

    /**
     * Enabled Done shows white text; disabled Done uses the SECONDARY_300 colour.
     */
    fun setDoneEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvDone.isEnabled = true
            binding.tvDone.setTextColor(resources.getColor(R.color.colorWhite, null))
        } else {
            binding.tvDone.isEnabled = false
            binding.tvDone.setTextColor(BEColorType.parsedColor(BEColorType.SECONDARY_300.value))
        }
    }

    /**
     * Restores the preview header and buttons, hides the keyboard and redraws the preview from
     * question.
     */
    fun resetToQuestionView() {
        binding.tvCustomQuestionHeader.text =
            LanguageManager.getStringFromKeyResourceId(this@LoopQuestionAnswerActivity.resources, R.string.as_q)
        Utility.hideKeyboard(
            this@LoopQuestionAnswerActivity,
            binding.customAddQuestionView.edtAddQuestion
        )
        binding.ivBackNew.visibility = View.GONE
        binding.tvDone.visibility = View.GONE
        binding.ivCloseQuestion.visibility = View.VISIBLE
        binding.questionView.updateTextViewAttrs(question!!, 100f, 100f)
        binding.rlQuestion.visibility = View.VISIBLE
        // The edit panel is hidden before the animation starts, and the end listener sets it gone
        // again.
        binding.rlAddCustomQuestion.visibility = View.GONE
        // The edit panel's y is the distance the preview travels downward while fading in from 0
        // to 1.
        val toY = binding.customAddQuestionView.y
        val animatorSet = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(
            binding.rlAddCustomQuestion,
            "translationY",
            -toY,
            -toY * 3 / 4,
            -toY / 2,
            -toY / 4,
            0.0f
        )
        animator1.duration = 300

        animator1.interpolator = LinearInterpolator()

        val animator2 = ObjectAnimator.ofFloat(
            binding.rlAddCustomQuestion,
            "alpha",
            0.5f,
            0.25f,
            0.0f,
            0.0f
        )
        animator2.duration = 300

        animator2.interpolator = LinearInterpolator()

        val animator4 = ObjectAnimator.ofFloat(
            binding.rlQuestion,
            "translationY",
            0f,
            toY / 4,
            toY / 2,
            toY * 3 / 4,
            toY
        )
        animator4.duration = 300

        animator4.interpolator = LinearInterpolator()

        val animator3 = ObjectAnimator.ofFloat(
            binding.rlQuestion,
            "alpha",
            0.0f,
            0.5f,
            0.75f,
            1.0f
        )
        animator3.duration = 300

        animator3.interpolator = LinearInterpolator()

        animatorSet.playTogether(animator1, animator2, animator4, animator3)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.rlAddCustomQuestion.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * The dialog is built on each call; it uses a transparent window background and full width so
     * the layout's own shape shows.
     */
    fun showDiscardDialog() {
        val dialog = Dialog(this@LoopQuestionAnswerActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.common_simple_dialog_new)
        dialog.window?.let { WindowBackground.setWindowBackgroundColor(Color.TRANSPARENT, it) }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()

        val tvDialogTitle = dialog.findViewById<CustomTextView>(R.id.dialog_title)
        val tvDialogMessage = dialog.findViewById<CustomTextView>(R.id.dialog_message)
        val tvBtnNo = dialog.findViewById<CustomTextView>(R.id.dialog_btn_cancel)
        val tvBtnYes = dialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)

        tvBtnYes.text = LanguageManager.getStringFromKeyResourceId(this@LoopQuestionAnswerActivity.resources, R.string.cta_discard)

        tvDialogTitle.text = LanguageManager.getStringFromKeyResourceId(this@LoopQuestionAnswerActivity.resources, R.string.dis_ch_pp_t1)
        tvDialogMessage.text = LanguageManager.getStringFromKeyResourceId(this@LoopQuestionAnswerActivity.resources, R.string.dis_ch_pp_st)

        tvDialogTitle.visibility = View.VISIBLE

        // Cancel keeps the draft and reopens the keyboard, which manageBackPress hid before
        // showing the dialog.
        tvBtnNo.setOnClickListener {
            dialog.dismiss()
            Utility.showKeyboard(this@LoopQuestionAnswerActivity, binding.customAddQuestionView.edtAddQuestion)
        }

        // Confirm discards the draft the same way manageBackPress does when nothing changed.
        tvBtnYes.setOnClickListener {
            dialog.dismiss()
            if (editMode) {
                resetToQuestionView()
            } else {
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        }
    }

    /**
     * Compares the trimmed input with originalQuestion, so "  hi " against "hi" counts as
     * unchanged.
     */
    fun hasTextChanged(): Boolean {
        return originalQuestion != binding.customAddQuestionView.edtAddQuestion.text.toString()
            .trim { it <= ' ' }
    }

    /**
     * The answer is recorded in the camera module's RecordLoopActivity; without that module (SDK
     * mode) the question stays asked and the screen closes.
     */
    private fun finishWithoutRecording() {
        Utility.hideLoader(this)
        Utility.showFeatureUnavailableToast(this)
        finish()
    }

    /**
     * Used for the POST. On success it opens the recording screen with the returned question.
     */
    private fun callApiAddQuestionCallback(): APIServiceCallback {
        return object : APIServiceCallback {
            override fun onSuccess(response: JSONObject) {
                try {
                    // A null class from the resolver ends onSuccess through
                    // finishWithoutRecording, so no Intent is built.
                    val recordLoop = GenuinClassResolver.getCameraActivityClass("RecordLoopActivity")
                        ?: return finishWithoutRecording()
                    val intent = Intent(this@LoopQuestionAnswerActivity, recordLoop)
                    // Indexing a JSONObject throws JSONException when "question" is absent; the
                    // catch below then shows the error_internet message.
                    intent.putExtra("questionModelJson", response["question"].toString())
                    intent.putExtra("fromId", 100)
                    startActivity(intent)
                    overridePendingTransition(
                        R.anim.slide_in_bottom,
                        R.anim.no_motion
                    )
                    Utility.hideLoader(this@LoopQuestionAnswerActivity)
                    // This screen finishes after starting the recorder, so it does not remain on
                    // the back stack.
                    this@LoopQuestionAnswerActivity.finish()
                } catch (e: Exception) {
                    Utility.showBottomErrorMessage(
                        this@LoopQuestionAnswerActivity,
                        LanguageManager.getStringFromKeyResourceId(this@LoopQuestionAnswerActivity.resources, R.string.error_internet)
                    )
                    e.printStackTrace()
                }
            }

            /**
             * On failure only the loader is hidden; the screen and the typed text stay, so Done
             * can be pressed again.
             */
            override fun onFailure(error: String?) {
                Utility.hideLoader(this@LoopQuestionAnswerActivity)
            }
        }
    }

    /**
     * Used for the PUT. Its handling matches the add callback, so a change to one usually belongs
     * in both.
     */
    private fun callApiEditQuestionCallback(): APIServiceCallback {
        return object : APIServiceCallback {
            override fun onSuccess(response: JSONObject) {
                try {
                    val recordLoop = GenuinClassResolver.getCameraActivityClass("RecordLoopActivity")
                        ?: return finishWithoutRecording()
                    val intent = Intent(this@LoopQuestionAnswerActivity, recordLoop)
                    intent.putExtra("questionModelJson", response["question"].toString())
                    intent.putExtra("fromId", 100)
                    startActivity(intent)
                    overridePendingTransition(
                        R.anim.slide_in_bottom,
                        R.anim.no_motion
                    )
                    Utility.hideLoader(this@LoopQuestionAnswerActivity)
                    this@LoopQuestionAnswerActivity.finish()
                } catch (e: java.lang.Exception) {
                    Utility.showBottomErrorMessage(
                        this@LoopQuestionAnswerActivity,
                        LanguageManager.getStringFromKeyResourceId(this@LoopQuestionAnswerActivity.resources, R.string.error_internet)
                    )
                    e.printStackTrace()
                }
            }

            override fun onFailure(error: String?) {
                Utility.hideLoader(this@LoopQuestionAnswerActivity)
            }
        }
    }
}
