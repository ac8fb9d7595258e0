/*
 * Lets the user create or edit a guideline with a title and a description, and returns it to the
 * caller as an activity result. onCreate reads an optional GuideLineModel extra under
 * "passGuideLineObject". If that extra has a non-empty title, the fields are prefilled and the
 * heading changes. Text listeners keep the counters, the 50 and 160 character caps and the save
 * button's state in step with typing. Save builds a fresh model under the same key with RESULT_OK.
 * Cancel and back only finish with the slide-down transition.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.GuideLineModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomEditTextWithError
import com.lanmedor.core.ui.customview.CustomEditTextWithError.CustomEditTextWithErrorListeners
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import java.util.Locale

class NewGuidelineActivity : AppCompatEmbedActivity() {

    private lateinit var saveTV: CustomTextView
    lateinit var editTitleTv: CustomEditTextWithError
    lateinit var editDescTv: CustomEditTextWithError
    private lateinit var tvNewGuideline: TextView
    private lateinit var cancelTV: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        setContentView(R.layout.activity_new_guideline)

        // `as?` turns a missing extra, or one of another type, into null, which leads to the
        // new-guideline branch below.
        val guideLineObject: GuideLineModel? = intent.getSerializableExtra("passGuideLineObject") as? GuideLineModel
        saveTV = findViewById(R.id.saveTV)

        editTitleTv = findViewById(R.id.etNewGuideTitle)
        editTitleTv.setEdtIsFocused(true)
        // On API levels below 26 the title only gets setEdtIsFocused, with no directional focus
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editTitleTv.setEdRequestFocus(View.FOCUS_DOWN)
        }
        editDescTv = findViewById(R.id.etNewGuidelineDsc)

        tvNewGuideline = findViewById(R.id.tvNewGuidline)
        cancelTV = findViewById(R.id.cancelTv)


        // An incoming object with an empty title is treated like a new guideline, so save starts
        // disabled.
        if (guideLineObject != null && !guideLineObject.title.isNullOrEmpty()) {

            saveTV.setEnableDisable(true)

            editTitleTv.setText(guideLineObject.title)
            editDescTv.setText(guideLineObject.description)
            tvNewGuideline.setText(LanguageManager.getStringFromKeyResourceId(resources, string.com_ed_gl))
            editTitleTv.setTextSelection(guideLineObject.title.length)
            // Locale.ENGLISH keeps the digits ASCII; for example, the title "Be kind" gives
            // "7/50".
            editTitleTv.setTextCounter(String.format(Locale.ENGLISH, "%d/50", guideLineObject.title.length))
            editDescTv.setTextCounter(String.format(Locale.ENGLISH, "%d/160", guideLineObject.description.length))

        } else {
            saveTV.setEnableDisable(false)
        }

        editTitleTv.setTextRequired(true)
        editTitleTv.setOnTextChangeListener(object : CustomEditTextWithErrorListeners {
            override fun beforeTextChange(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChange(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChange(s: Editable?) {
                s?.let {
                    if (!TextUtils.isEmpty(it) && it.isNotEmpty()){
                        // The counter below is written before the trim, so pasting 55 characters
                        // formats "55/50" in this call.
                        saveTV.setEnableDisable(s.toString().trim().isNotEmpty())
                        editTitleTv.setTextCounter(String.format(Locale.ENGLISH, "%d/50", s.length))
                        // Typing past 50 characters trims the title back to 50.
                        if (s.length > 50) s.delete(50, s.length)
                    }
                    else {
                        // Empty text disables save and shows the zero_50 resource text instead of
                        // a formatted counter.
                        saveTV.setEnableDisable(false)
                        editTitleTv.setTextCounter(LanguageManager.getStringFromKeyResourceId(resources, string.zero_50))
                    }

                    // Skip control and space characters at both ends; save stays enabled only if something remains
                    val charSequence = editTitleTv.getText()
                    var start = 0
                    var startFound = false
                    var end = charSequence.length - 1
                    // For "  ab ", start moves to 2 and end drops from 4 to 3, so the slice is
                    // "ab". For "   ", start reaches 3 and passes end 2, so the slice is empty.
                    while (start <= end) {
                        val index = if (startFound) end else start
                        val match = charSequence[index].code <= 32
                        if (!startFound) {
                            if (!match) {
                                startFound = true
                            } else {
                                start++
                            }
                        } else {
                            if (!match) {
                                break
                            }
                            end--
                        }
                    }
                    val isEmpty = TextUtils.isEmpty(charSequence.subSequence(start, end + 1).toString())
                    // This overrides the state set above in the same call, so this code-point
                    // check decides the final state rather than trim(). A title made only of
                    // non-breaking spaces ends up enabled.
                    saveTV.setEnableDisable(!isEmpty)
                }
            }

            override fun setOnFocusChangeListener(v: View, hasFocus: Boolean) {

            }
        })

        editDescTv.setOnTextChangeListener(object : CustomEditTextWithErrorListeners {
            override fun beforeTextChange(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChange(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChange(s: Editable?) {
                s?.let {
                    if (!TextUtils.isEmpty(it) && it.isNotEmpty()){
                        // For example, 30 description characters give "30/160".
                        editDescTv.setTextCounter(String.format(Locale.ENGLISH, "%d/160", s.length))
                    }
                    else {
                        editDescTv.setTextCounter(LanguageManager.getStringFromKeyResourceId(resources, string.zero_160))
                    }
                    // Going past 160 characters of description trims the description back to
                    // 160.
                    if (s.length > 160) s.delete(160, s.length)
                }
            }

            override fun setOnFocusChangeListener(v: View, hasFocus: Boolean) {

            }
        })

        // Cancel finishes without calling setResult, so the caller gets RESULT_CANCELED.
        cancelTV.setOnClickListener {
            finish()
            overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
        }


        saveTV.setOnClickListener {
            run {
                // Only a non-empty title is required here; title and description are passed on
                // untrimmed.
                if (editTitleTv.text.toString().isNotEmpty()) {
                    val intent = Intent()
                    // id, position and guideLineId are carried over from the incoming object when
                    // there is one, and are 0 for a new guideline.
                    val data2 = GuideLineModel(guideLineObject?.id ?: 0, editTitleTv.text.toString(), editDescTv.getText().toString(), guideLineObject?.position ?: 0, guideLineObject?.guideLineId ?: 0)
                    // The result uses the same key as the incoming extra, so the caller reads it
                    // back the way it sent it.
                    intent.putExtra("passGuideLineObject", data2)
                    setResult(RESULT_OK, intent)
                    finish()
                    overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
                }
            }
        }

        // Back goes through backManage, so it behaves like cancel: it finishes with no result set.
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    /**
     * Finishes and plays the slide-down transition without setting a result, matching the cancel
     * button.
     */
    fun backManage() {
        finish()
        overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
    }
}
