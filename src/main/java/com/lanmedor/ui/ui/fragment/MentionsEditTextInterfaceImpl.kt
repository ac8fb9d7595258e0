/*
 * Keeps the comment composer in step with the mention-aware text field: it starts or cancels the
 * fragment's mention lookup and switches the bottom bar between the post button with the avatar,
 * shown while there is text, and the audio and video buttons, shown when the field is empty.
 */
package com.lanmedor.ui.ui.fragment

import android.view.View
import com.lanmedor.ui.databinding.FragmentCommentsBinding
import com.lanmedor.ui.ui.customview.MentionsEditTextInterface

class MentionsEditTextInterfaceImpl(
    private val fragment: CommentsFragment,
    private val binding: FragmentCommentsBinding
) : MentionsEditTextInterface {

    override fun shouldCallApiForMentions() {
        fragment.callApiForMentions()
    }

    override fun onKeyboardClosed() {
    }

    override fun shouldCancelApiCallForMentions() {
        // Cancels the pending request and drops the reference, so a second cancel does nothing.
        fragment.apiService?.let {
            it.cancelCall()
            fragment.apiService = null
        }
    }

    override fun onNonEmptyText() {
        binding.tvPostTextComment.visibility = View.VISIBLE
        binding.ivTextBottomAudioComment.visibility = View.GONE
        binding.ivTextBottomVideoComment.visibility = View.GONE
        binding.llUserDp.visibility = View.VISIBLE
        fragment.setUserDpIfNotSet()
    }

    override fun shouldUpdateCounterText(text: String) {
    }

    /**
     * Also hides and clears mention suggestions, since an empty field has no mention in progress.
     */
    override fun onEmptyText() {
        binding.tvPostTextComment.visibility = View.GONE
        binding.ivTextBottomAudioComment.visibility = View.VISIBLE
        binding.ivTextBottomVideoComment.visibility = View.VISIBLE
        binding.llUserDp.visibility = View.GONE
        binding.llMentionSuggestions.visibility = View.GONE
        fragment.mentionSuggestions.clear()
    }

    override fun shouldClearMentionSuggestions() {
        binding.llMentionSuggestions.visibility = View.GONE
        fragment.mentionSuggestions.clear()
    }
}
