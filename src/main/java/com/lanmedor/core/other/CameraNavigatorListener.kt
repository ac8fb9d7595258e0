package com.lanmedor.core.other

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel

/** What the UI module asks of the host's camera module, which is absent in SDK mode. */
interface CameraNavigatorListener {
    /** Shows the camera in [containerId] of [activity]. */
    fun openCameraFragment(activity: Activity, containerId: Int)

    /** Uploads a new loop's first video again. */
    fun uploadLoop(activity: Activity, loopsModel: LoopsModel)

    /** Uploads a loop video again. */
    fun uploadLoopVideo(activity: Activity, messageModel: MessageModel)

    /** Reports a loop whose upload failed, to be retried or dropped. */
    fun failedSingleLoopUpload(activity: Activity, loopsModel: LoopsModel)

    /** Reports a video whose upload failed, to be retried or dropped. */
    fun failedSingleMessageUpload(activity: Activity, messageModel: MessageModel)

    /** [viewHolder] is a row of the camera's video trimmer, which can be dragged sideways. */
    fun checkIsVideoTrimViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean
}
