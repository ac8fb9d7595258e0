/*
 * On a successful delete, logs the click and broadcasts a CommunityDeleteEvent with the
 * community's id over EventBus. It then returns RESULT_OK with "is_delete" set to the caller and
 * closes the screen with a slide animation.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Intent
import com.lanmedor.core.R
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.CommunityDeleteEvent
import org.greenrobot.eventbus.EventBus

class DeleteCommunityResponseListener(private val activity: EditCommunityActivity) : ResponseListener {

    override fun onSuccess(response: String?) {
        try {
            activity.sendDeleteCommunityClickEvent()
            val event = CommunityDeleteEvent()
            // If the model or its id is null, the !! throws, the catch below prints the trace, and
            // the screen stays open.
            event.communityId = activity.communityModel?.communityId!!
            EventBus.getDefault().post(event)

            val intent = Intent()
            intent.putExtra("is_delete", true)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String?) {
    }
}
