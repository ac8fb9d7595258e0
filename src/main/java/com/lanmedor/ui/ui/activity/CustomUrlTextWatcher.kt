package com.lanmedor.ui.ui.activity

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.ui.databinding.ActivityEditCommunityLinksBinding

/**
 * [CustomUrlTextWatcher] is responsible for observing changes to the custom URL EditText.
 *
 * It updates the visibility of the clear button, resets error styling, and triggers
 * a re-evaluation of the overall changed state and other social link validations
 * within the [EditCommunityLinksActivity] to enable or disable the save button.
 *
 **/
class CustomUrlTextWatcher(private val binding: ActivityEditCommunityLinksBinding, private val activity: EditCommunityLinksActivity) :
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
        if (! TextFieldEmptyCheck.isTextEqual(binding.etCustom, "")) {
            // Clear icon visibility follows emptiness on every keystroke.
            binding.ivClearCustomUrl.visibility = View.VISIBLE
        } else {
            binding.ivClearCustomUrl.visibility = View.GONE
        }
        // Reset the stroke color of the EditText container to tertiary_200.
        binding.llCustomUrl.setStrokeColor(ColorStateList.valueOf(
            BEColorType.parsedColor(
                BEColorType
                    .TERTIARY_200.value
            )
        ))
        // Hide any previously shown error message for the custom URL.
        binding.tvCustomUrlError.visibility = View.GONE
    }

    /**
     * Called after the text has been changed.
     * This is where we evaluate if the form has changed and if all fields are valid
     * to enable or disable the save button.
     */
    override fun afterTextChanged(s: Editable?) {
        // validateCustomUrl is left out, so customUrl is not refreshed here; onSaveClick reads it
        // from the field again.
        activity.setSaveEnabled(
            activity.hasChangedFromOriginal() &&
                activity.validateTwitter() &&
                activity.validateInstagram() &&
                activity.validateLinkedin() &&
                activity.validateReddit() &&
                activity.validateDiscord()
        )
    }

}
