/*
 * All the work happens in the constructor: init reads the stored session and calls the result
 * listener before the constructor returns. The two secondary constructors wrap the single-method
 * callbacks into a KSLoginResultInterface whose onCancel does nothing. Their callers therefore
 * hear only about success.
 */
package com.lanmedor.core.common

import android.content.Context
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings

/**
 * Sign-in on demand, before an action that needs a signed-in user ([action] such as "SPARK" or
 * "SUBSCRIBE", asked from [source]). With a session the action goes on at once (onComplete).
 * Signing in itself is the host's service, which is not part of the module: without a session
 * the request is logged and the action is cancelled (onCancel).
 */
class KSLoginFlow(
    context: Context?,
    private val resultListener: KSLoginResultInterface?,
    source: String,
    action: String,
    contentModel: Any?,
    identityModel: EPIdentityModel?,
    contentId: String = ""
) {
    /** Called only when the user is signed in. */
    interface Callback {
        fun onSuccess()
    }

    /** Called only when the user is signed in. */
    interface KSLoginFlowCallback {
        fun callbackFunction()
    }

    constructor(
        context: Context?, callback: Callback, source: String, action: String, contentModel: Any?,
        identityModel: EPIdentityModel?, contentId: String = ""
    ) : this(context, object : KSLoginResultInterface {
        override fun onComplete() = callback.onSuccess()
        override fun onCancel() {}
    }, source, action, contentModel, identityModel, contentId)

    constructor(
        context: Context?, callback: KSLoginFlowCallback, source: String, action: String, contentModel: Any?,
        identityModel: EPIdentityModel?, contentId: String = ""
    ) : this(context, object : KSLoginResultInterface {
        override fun onComplete() = callback.callbackFunction()
        override fun onCancel() {}
    }, source, action, contentModel, identityModel, contentId)

    /**
     * Runs synchronously on the calling thread, so the listener can act before the caller holds a
     * reference to this object.
     */
    init {
        if (SDKSettings.isLoggedIn(context)) {
            resultListener?.onComplete()
        } else {
            val properties = HashMap<String, Any?>()
            identityModel?.addGenericParamsForEvent(properties)
            // The event records the screen the request came from and the action that needed a
            // signed-in user.
            properties["event_record_screen"] = source
            properties["action"] = action
            // An empty contentId, which is the default, leaves content_id out of the event.
            if (contentId.isNotEmpty()) properties["content_id"] = contentId
            GenuInApplication.getInstance()?.sendEventLogs(context, "KS Login Required", properties)
            resultListener?.onCancel()
        }
    }
}
