/*
 * Inflates the report layout into a bottom sheet and enables Continue once a reason is checked. On
 * Continue it closes the sheet and posts the reason through BaseAPIService. The checked
 * RadioButton supplies both the reason code, from its tag, and the reason text. Success shows a
 * dialog with texts from LanguageManager; failure shows a toast with the error body.
 */
package com.lanmedor.core.common

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmedor.core.R
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.customview.CustomMaterialButton
import org.json.JSONObject

/** The report reasons for a video outside the player; Continue sends the chosen one, as the player does ("report", type 2). */
object VideoReportSheet {
    fun show(activity: Activity, messageId: String?) {
        val view = activity.layoutInflater.inflate(R.layout.bottom_sheet_report_video, null)
        val reasons = view.findViewById<RadioGroup>(R.id.radioGroup)
        val button = view.findViewById<CustomMaterialButton>(R.id.btnContinue)
        val sheet = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme)
        // Continue stays disabled until a reason is chosen.
        button.setEnableDisable(false)
        // The listener only ever enables the button, so it stays enabled after the first choice.
        reasons.setOnCheckedChangeListener { _, _ -> button.setEnableDisable(true) }
        button.setOnClickListener {
            sheet.dismiss()
            val reason = view.findViewById<RadioButton>(reasons.checkedRadioButtonId)
            // Each reason RadioButton in the layout needs a tag holding a whole number; any other
            // tag makes toInt throw.
            val feedback = JSONObject().put("type", reason.tag.toString().toInt()).put("text", reason.text.toString())
            val body = JSONObject().put("content_id", messageId).put("type", 2).put("feedback", feedback)
            BaseAPIService(activity, "report", body.toString(), true, object : ResponseListener {
                override fun onSuccess(response: String) = Utility.showDialog(activity, string(activity, R.string.rep_suc_pp_t1),
                    string(activity, R.string.rep_suc_pp_st), string(activity, R.string.cta_ok))
                override fun onFailure(error: String) = Utility.showToast(activity, error)
            }, "POST", true)
        }
        sheet.setContentView(view)
        sheet.show()
    }

    private fun string(activity: Activity, id: Int) = LanguageManager.getStringFromKeyResourceId(activity.resources, id)
}
