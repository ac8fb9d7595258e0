/*
 * Counts down the wait before a new code may be requested. It ticks once per second and shows the
 * remaining time as zero-padded minutes and seconds. When it finishes, it hides the timer and
 * shows the resend prompt.
 */
package com.lanmedor.ui.ui.activity

import android.os.CountDownTimer
import android.view.View
import com.lanmedor.core.R.string
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.core.enums.BEColorType

class OtpCountDownTimer(millisInFuture: Long, private val activity: VerifyEmailPhoneActivity) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {

        // Adding one rounds the display up: 61500 ms gives 62 seconds, which shows as 01:02.
        val tmpFinishedSeconds = ((millisUntilFinished / 1000).toInt() + 1)
        val seconds = tmpFinishedSeconds % 60
        val minutes = (tmpFinishedSeconds - seconds) / 60
        var secondsStr = seconds.toString()
        var minutesStr = minutes.toString()
        if (seconds < 10) {
            secondsStr = "0$secondsStr"
        }
        // Minutes are padded only up to two digits, so 100 minutes or more print in full.
        if (minutes < 10) {
            minutesStr = "0$minutesStr"
        }

        activity.binding.tvOTPTimer.setText(
            GenuinString.formatSpannableBuilder(
                activity,
                LanguageManager.getStringFromKeyResourceId(activity.resources, string.lns_code_txt),
                null,
                BEColorType.SECONDARY_MAIN,
                false,
                arrayOf<Any?>("$minutesStr:$secondsStr")
            )
        )
    }

    override fun onFinish() {
        activity.binding.tvOTPTimer.visibility = View.GONE
        activity.binding.txtDidntConnect.visibility = View.VISIBLE
    }
}
