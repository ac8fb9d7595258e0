/*
 * Watches the code entry field. Any edit clears a shown invalid-code error and restores the normal
 * box background. Reaching six characters enables the verify button and submits the code at once.
 */
package com.lanmedor.ui.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.lanmedor.core.R.drawable

class OtpTextWatcher(private val activity: VerifyEmailPhoneActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if(activity.binding.txtInvalidOtpError.visibility == View.VISIBLE ){
            activity.binding.otpView.setItemBackground(
                ContextCompat.getDrawable(
                    activity,
                    drawable.tertiary100_4_tertiary200bg
                )
            )
            activity.binding.txtInvalidOtpError.visibility = View.INVISIBLE
        }
        // Verification is sent on every change that leaves exactly six characters, so deleting a
        // digit and retyping it submits the code again.
        if (charSequence.toString().length == 6) {
            activity.binding.btnVerify.setEnableDisable(true)
            activity.callAPIForOTPVerification()
        } else {
            activity.binding.btnVerify.setEnableDisable(false)
        }
    }

    override fun afterTextChanged(editable: Editable) {}
}
