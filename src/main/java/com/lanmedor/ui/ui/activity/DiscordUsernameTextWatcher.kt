package com.lanmedor.ui.ui.activity

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.ui.databinding.ActivityEditCommunityLinksBinding

/**
 * [DiscordUsernameTextWatcher] is responsible for observing changes to the Discord username EditText.
 *
 * It updates the visibility of the clear button, resets error styling, and triggers
 * a re-evaluation of the overall changed state and other social link validations
 * within the [EditCommunityLinksActivity] to enable or disable the save button.
 *
 **/
class DiscordUsernameTextWatcher(private val binding: ActivityEditCommunityLinksBinding, private val activity: EditCommunityLinksActivity) :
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
        if (! TextFieldEmptyCheck.isTextEqual(binding.etDiscordUsername, "")) {
            // Clear icon visibility follows emptiness on every keystroke.
            binding.ivClearDiscord.visibility = View.VISIBLE
        } else {
            binding.ivClearDiscord.visibility = View.GONE
        }
        // Reset the stroke color of the EditText container to tertiary_200.
        binding.llDiscordUsername.setStrokeColor(ColorStateList.valueOf(
            BEColorType.parsedColor(
                BEColorType
                    .TERTIARY_200.value
            )
        ))
        // Hide any previously shown error message for Discord.
        binding.tvDiscordError.visibility = View.GONE
    }

    /**
     * Called after the text has been changed.
     * This is where we evaluate if the form has changed and if all fields are valid
     * to enable or disable the save button.
     */
    override fun afterTextChanged(s: Editable?) {
        // Discord's own validator is left out, so a malformed Discord value does not block save
        // while it is being typed; the others refresh their error UI and stored values, in
        // short-circuit order.
        activity.setSaveEnabled(
            activity.hasChangedFromOriginal() &&
                activity.validateCustomUrl() &&
                activity.validateTwitter() &&
                activity.validateInstagram() &&
                activity.validateReddit() &&
                activity.validateLinkedin()
        )
    }

}
