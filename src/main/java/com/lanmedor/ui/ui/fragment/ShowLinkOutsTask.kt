/*
 * When the delay ends, linkOutLayout is made visible if the fragment has one. The single tick at
 * the start stamps ctaShownAt and then has the fragment update the player data for the message's
 * localId.
 */
package com.lanmedor.ui.ui.fragment

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.MessageModel

/**
 * Countdown before the link-out layout of a post is shown. The interval equals the delay, so
 * onTick fires once at the start, where the time the call to action was shown is stamped once per
 * message.
 */
class ShowLinkOutsTask(
    private val fragment: FeedLoopFragment,
    private val messageModel: MessageModel,
    delayMillis: Long
) : CountDownTimer(delayMillis, delayMillis) {

    override fun onTick(millisUntilFinished: Long) {
        // TextUtils.isEmpty treats null and empty alike as not yet stamped, so updatePlayerData
        // runs only together with the first stamp.
        if (TextUtils.isEmpty(messageModel.ctaShownAt)) {
            messageModel.ctaShownAt = Utility.getCurrentTimeStamp().toString()
            fragment.updatePlayerData(messageModel.localId)
        }
    }

    override fun onFinish() {
        fragment.linkOutLayout?.visibility = View.VISIBLE
    }
}
