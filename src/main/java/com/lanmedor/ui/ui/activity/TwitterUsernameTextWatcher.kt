package com.lanmedor.ui.ui.activity

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.ui.databinding.ActivityEditCommunityLinksBinding

/**
 * [TwitterUsernameTextWatcher] is responsible for observing changes to the Twitter username EditText.
 *
 * It updates the visibility of the clear button, resets error styling, and triggers
 * a re-evaluation of the overall changed state and other social link validations
 * within the [EditCommunityLinksActivity] to enable or disable the save button.
 *
 **/
class TwitterUsernameTextWatcher(private val binding: ActivityEditCommunityLinksBinding, private val activity: EditCommunityLinksActivity) :
    TextWatcher {
    /**
     * Called before the text is changed. No implementation needed for this specific watcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not needed for this implementation
    }

    /**
     * Called when the text is changed.
     * Updates the clear button visibility and hides the error state.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Show the clear button if the EditText is not empty, hide it otherwise.
        if (! TextFieldEmptyCheck.isTextEqual(binding.etTwitterUsername, "")) {
            // Clear icon visibility follows emptiness on every keystroke.
            binding.ivClearTwitter.visibility = View.VISIBLE
        } else {
            binding.ivClearTwitter.visibility = View.GONE
        }
        // Reset the stroke color of the EditText container to tertiary_200.
        binding.llTwitterUsername.setStrokeColor(ColorStateList.valueOf(
            BEColorType.parsedColor(
                BEColorType
                    .TERTIARY_200.value
            )
        ))
        // Hide any previously shown error message for Twitter.
        binding.tvTwitterError.visibility = View.GONE
    }

    /**
     * Called after the text has been changed.
     * This is where we evaluate if the form has changed and if all fields are valid
     * to enable or disable the save button.
     */
    override fun afterTextChanged(s: Editable?) {
        // validateTwitter is left out, so the Twitter field is checked only on focus loss, on
        // save, or from other fields' watchers.
        activity.setSaveEnabled(
            activity.hasChangedFromOriginal() &&
                activity.validateCustomUrl() &&
                activity.validateInstagram() &&
                activity.validateLinkedin() &&
                activity.validateReddit() &&
                activity.validateDiscord()
        )
    }

}
