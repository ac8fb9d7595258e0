package com.lanmedor.core.other

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanmedor.core.data.model.BrandModel

/** What the UI module asks of the host's AI module, which is absent in SDK mode. */
interface AiNavigatorListener {
    /** Loads the user's avatars; [onDone] runs when the answer is in. */
    fun callApiForAvatarList(activity: Activity, isRefresh: Boolean, onDone: () -> Unit)

    /** The avatar list is loaded. */
    fun isAvatarResponseReady(): Boolean

    /** Opens avatar creation; the result comes back through [launcher]. */
    fun openCreateAvatarActivity(activity: Activity, isFromEditProfile: Boolean, launcher: ActivityResultLauncher<Intent>?)

    /** Shows the fragment that creates a community from a prompt in [containerId]. */
    fun openAutoCreateCommunityFragment(activity: AppCompatActivity, containerId: Int)

    /** Shows the fragment that retries community generation with a new prompt in [containerId]. */
    fun openRetryWithPromptFragment(activity: AppCompatActivity, containerId: Int)

    /** The brand chosen in the auto-create [fragment]. */
    fun prevSelectedBrand(fragment: Fragment): BrandModel?

    /** Gives [view] the AI screens' background. */
    fun setAIBackground(view: View)

    /** Forgets the AI data of the previous user. */
    fun clearAllData()
}
