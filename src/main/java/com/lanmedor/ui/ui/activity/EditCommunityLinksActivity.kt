package com.lanmedor.ui.ui.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityEditCommunityLinksBinding
import org.json.JSONException
import org.json.JSONObject

/**
 * [EditCommunityLinksActivity] is responsible for editing community social links.
 * It handles validation for Reddit, Discord, LinkedIn, Instagram, Twitter, and custom URLs,
 * and updates the overall UI save state based on whether the inputs are valid and have changed.
 *
 **/
class EditCommunityLinksActivity : AppCompatEmbedActivity(), View.OnFocusChangeListener {
    /**
     * Assigned in onCreate before any listener is attached; the text watchers and response
     * listeners reach the views through this binding.
     */
    lateinit var binding: ActivityEditCommunityLinksBinding

    /**
     * Working values filled by the validators and onSaveClick; these, not the raw field text, are
     * what callApiToSaveLinks sends and SaveLinksResponseListener returns.
     */
    var redditUsername: String = ""
    var discordUsername: String = ""
    var linkedinUsername: String = ""
    var instagramUsername: String = ""
    var twitterUsername: String = ""
    var customUrl: String = ""

    /**
     * Values received through the intent, compared by hasChangedFromOriginal to decide whether
     * saving is worth enabling.
     */
    var initialRedditUsername: String = ""
    var initialDiscordUsername: String = ""
    var initialLinkedinUsername: String = ""
    var initialInstagramUsername: String = ""
    var initialTwitterUsername: String = ""
    var initialCustomUrl: String = ""

    // Regex patterns for validating different platform usernames/URLs
    val redditRegex = "^[a-zA-Z0-9][a-zA-Z0-9_]{2,20}$"
    /**
     * The ranges À-ž admit accented Latin letters; each of these three patterns needs at least one
     * character and has no upper length limit.
     */
    val linkedinRegex = "^[a-zA-Z0-9À-ž-]+$"
    val instagramRegex = "^[a-zA-Z0-9À-ž._]+$"
    val twitterRegex = "^[a-zA-Z0-9À-ž_]+$"

    /**
     * Shared scratch state written by several validators, so a value left by one validator can be
     * read by the next one that runs.
     */
    var lastSlashIndex = -1
    var queryIndex = -1
    var normalizedUrl = ""
    var communityId: String = ""


    /**
     * Initializes the activity, retrieves initial usernames and community ID from the intent.
     * Sets up input field listeners and binds visual elements based on current data.
     * @param savedInstanceState: Saved instance state from a previous session.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Save starts disabled and is enabled only after a later edit or focus change finds the
        // form both valid and changed.
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityEditCommunityLinksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSaveEnabled(false)

        // Each extra falls back to "" when it is absent or empty, so the initial values are never
        // null.
        if (intent.extras != null) {
            // Extract community ID
            communityId = if (TextUtils.isEmpty(intent.getStringExtra("community_id"))) "" else intent.getStringExtra("community_id").toString()

            // Extract initial usernames and URLs
            initialRedditUsername = if (TextUtils.isEmpty(intent.getStringExtra("reddit_username"))) "" else intent.getStringExtra("reddit_username").toString()
            initialDiscordUsername = if (TextUtils.isEmpty(intent.getStringExtra("discord_username"))) "" else intent.getStringExtra("discord_username").toString()
            initialLinkedinUsername = if (TextUtils.isEmpty(intent.getStringExtra("linkedin_username"))) "" else intent.getStringExtra("linkedin_username").toString()
            initialInstagramUsername = if (TextUtils.isEmpty(intent.getStringExtra("instagram_username"))) "" else intent.getStringExtra("instagram_username").toString()
            initialTwitterUsername = if (TextUtils.isEmpty(intent.getStringExtra("twitter_username"))) "" else intent.getStringExtra("twitter_username").toString()
            initialCustomUrl = if (TextUtils.isEmpty(intent.getStringExtra("custom_url"))) "" else intent.getStringExtra("custom_url").toString()
        }

        // Populate views with initial usernames/URLs
        binding.etRedditUsername.setText(initialRedditUsername)
        binding.etDiscordUsername.setText(initialDiscordUsername)
        binding.etLinkedinUsername.setText(initialLinkedinUsername)
        binding.etTwitterUsername.setText(initialTwitterUsername)
        binding.etInstagramUsername.setText(initialInstagramUsername)
        binding.etCustom.setText(initialCustomUrl)

        // Focus goes to the Reddit field with the cursor at the end of its text; a failure here is
        // only logged.
        try {
            binding.etRedditUsername.requestFocus()
            binding.etRedditUsername.setSelection(initialRedditUsername.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set focus change listeners for all input fields
        binding.etRedditUsername.onFocusChangeListener = this
        binding.etDiscordUsername.onFocusChangeListener = this
        binding.etLinkedinUsername.onFocusChangeListener = this
        binding.etInstagramUsername.onFocusChangeListener = this
        binding.etTwitterUsername.onFocusChangeListener = this
        binding.etCustom.onFocusChangeListener = this

        // Show/hide clear buttons based on initial text
        if(binding.etRedditUsername.text != null && binding.etRedditUsername.text!!.isNotEmpty()) {
            binding.ivClearReddit.visibility = View.VISIBLE
        }

        if(binding.etDiscordUsername.text != null && binding.etDiscordUsername.text!!.isNotEmpty()) {
            binding.ivClearDiscord.visibility = View.VISIBLE
        }

        if(binding.etLinkedinUsername.text != null && binding.etLinkedinUsername.text!!.isNotEmpty()) {
            binding.ivClearLinkedin.visibility = View.VISIBLE
        }

        if(binding.etInstagramUsername.text != null && binding.etInstagramUsername.text!!.isNotEmpty()) {
            binding.ivClearInstagram.visibility = View.VISIBLE
        }

        if(binding.etTwitterUsername.text != null && binding.etTwitterUsername.text!!.isNotEmpty()) {
            binding.ivClearTwitter.visibility = View.VISIBLE
        }

        if(binding.etCustom.text != null && binding.etCustom.text!!.isNotEmpty()) {
            binding.ivClearCustomUrl.visibility = View.VISIBLE
        }

        // The watchers are attached after the prefill, so the setText calls above do not trigger
        // validation or clear the save state.
        bindClickListeners()

        // Add text watchers for real-time validation and UI updates
        binding.etDiscordUsername.addTextChangedListener(DiscordUsernameTextWatcher(binding, this))
        binding.etRedditUsername.addTextChangedListener(RedditUsernameTextWatcher(binding, this))
        binding.etLinkedinUsername.addTextChangedListener(LinkedinUsernameTextWatcher(binding, this))
        binding.etInstagramUsername.addTextChangedListener(InstagramUsernameTextWatcher(binding, this))
        binding.etTwitterUsername.addTextChangedListener(TwitterUsernameTextWatcher(binding, this))
        binding.etCustom.addTextChangedListener(CustomUrlTextWatcher(binding, this))

        // Handles device back press by closing the activity.
        onBackPressedDispatcher.addCallback(this) { manageBackPress() }
    }

    /**
     * Binds click listeners to various UI elements.
     */
    fun bindClickListeners() {
        // Clearing sets the text to "", which runs the field's watcher and updates the clear icon
        // and the save state.
        binding.ivClearReddit.setOnClickListener { clearRedditText(binding, it) }
        binding.ivClearDiscord.setOnClickListener { clearDiscordText(binding, it) }
        binding.ivClearLinkedin.setOnClickListener { clearLinkedinText(binding, it) }
        binding.ivClearInstagram.setOnClickListener { clearInstagramText(binding, it) }
        binding.ivClearTwitter.setOnClickListener { clearTwitterText(binding, it) }
        binding.ivClearCustomUrl.setOnClickListener { clearCustomUrlText(binding, it) }
        binding.tvSave.setOnClickListener { onSaveClick(this@EditCommunityLinksActivity, binding, it) }
        binding.ivBack.setOnClickListener { onBackClick(this@EditCommunityLinksActivity, it) }
    }

    /**
     * Finishes the activity and applies the slide-out animation.
     */
    fun manageBackPress() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * These helpers receive the activity and binding as parameters, so they read no instance state
     * of their own.
     */
    companion object {
        /**
         * Companion object function called by OnClickListener for the share links all elements clearRedditText.
         * Sets the text of the Reddit username EditText to blank, clearing its content.
         * @param binding The activity's view binding for easy access to UI components.
         * @param view The clicked view (the clear Reddit icon).
         */
        @JvmStatic
        fun clearRedditText(binding: ActivityEditCommunityLinksBinding, view: View) {
            binding.etRedditUsername.setText("")
        }

        /**
         * Companion object function called by OnClickListener for the share links discord elements clearDiscordText.
         * Sets the text of the Discord username EditText to blank, clearing its content.
         * @param binding binding: The activity's view binding for easy access to UI components.
         * @param view The clicked view (the clear Discord icon).
         */
        @JvmStatic
        fun clearDiscordText(binding: ActivityEditCommunityLinksBinding, view: View) {
            binding.etDiscordUsername.setText("")
        }

        /**
         * Companion object function called by OnClickListener for the share links linkedin elements clearLinkedinText.
         * Sets the text of the LinkedIn username EditText to blank, clearing its content.
         * @param binding The activity's view binding for easy access to UI components.
         * @param view The clicked view (the clear LinkedIn icon).
         */
        @JvmStatic
        fun clearLinkedinText(binding: ActivityEditCommunityLinksBinding, view: View) {
            binding.etLinkedinUsername.setText("")
        }

        /**
         * Companion object function called by OnClickListener for the share links instagram elements clearInstagramText.
         * Sets the text of the Instagram username EditText to blank, clearing its content.
         * @param binding The activity's view binding for easy access to UI components.
         * @param view The clicked view (the clear Instagram icon).
         */
        @JvmStatic
        fun clearInstagramText(binding: ActivityEditCommunityLinksBinding, view: View) {
            binding.etInstagramUsername.setText("")
        }

        /**
         * Companion object function called by OnClickListener for the share links twitter elements clearTwitterText.
         * Sets the text of the Twitter username EditText to blank, clearing its content.
         * @param binding The activity's view binding for easy access to UI components.
         * @param view The clicked view (the clear Twitter icon).
         */
        @JvmStatic
        fun clearTwitterText(binding: ActivityEditCommunityLinksBinding, view: View) {
            binding.etTwitterUsername.setText("")
        }

        /**
         * Companion object function called by OnClickListener for the share links custom url elements clearCustomUrlText.
         * Sets the text of the Custom URL EditText to blank, clearing its content.
         * @param binding The activity's view binding for easy access to UI components.
         * @param view The clicked view (the clear Custom URL icon).
         */
        @JvmStatic
        fun clearCustomUrlText(binding: ActivityEditCommunityLinksBinding, view: View) {
            binding.etCustom.setText("")
        }

        /**
         * Companion object function called by OnClickListener for the share links elements onSaveClick.
         * Handles the save button click event. It gathers usernames and URLs from input fields, validates them,
         * and then either initiates a URL validation API call (if a custom URL exists) or calls `callApiToSaveLinks()`
         * to save all social media links. Shows a progress dialog during API calls.
         * @param activity The instance of EditCommunityLinksActivity.
         * @param binding The activity's view binding for easy access to UI components.
         * @param view The clicked view (the save button).
         */
        @JvmStatic
        fun onSaveClick(activity: EditCommunityLinksActivity, binding: ActivityEditCommunityLinksBinding, view: View) {
            // Get trimmed usernames/URLs from input fields
            activity.redditUsername = EditTextUtils.getTrimmedText(binding.etRedditUsername)
            // Trimmed copies go into the activity fields, and each validator may overwrite its own
            // copy with an extracted username or with "".
            activity.discordUsername = EditTextUtils.getTrimmedText(binding.etDiscordUsername)
            activity.linkedinUsername = EditTextUtils.getTrimmedText(binding.etLinkedinUsername)
            activity.twitterUsername = EditTextUtils.getTrimmedText(binding.etTwitterUsername)
            activity.instagramUsername = EditTextUtils.getTrimmedText(binding.etInstagramUsername)
            activity.customUrl = EditTextUtils.getTrimmedText(binding.etCustom)

            // validateAll stops at the first failure, so only fields up to and including the
            // failing one get their error UI refreshed.
            if (activity.validateAll()) { // If all URLs are valid
                BaseAPIService.showProgressDialog(activity)

                // When a custom URL is present, the community save waits for the server to confirm
                // the URL through ValidateUrlResponseListener.
                if (! TextUtils.isEmpty(activity.customUrl)) {
                    // If custom URL is present, initiate validation API call
                    try {
                        if (activity.customUrl != "") {
                            try {
                                val sendData= JSONObject()
                                sendData.put("url", activity.customUrl)
                                // This is the same pattern as validateCustomUrl, checked again
                                // before the network call; on a mismatch the dialog is dismissed
                                // and the error shown.
                                val isValidUrl = Regex("^(https?://)?(www\\.)?([-a-z0-9]{1,63}\\.)*?[a-z0-9]{0,61}[a-z0-9]\\.[a-z]{2,6}(/[-\\w@\\+\\.~#\\?&/=%]*)?$").matches(activity.customUrl)
                                if (isValidUrl) {
                                    // API call to validate the custom URL
                                    BaseAPIService(activity, "users/video/validate_url", Utility.getRequestBody(sendData.toString()), true, ValidateUrlResponseListener(activity), "POST", false)
                                } else {
                                    // Custom URL is invalid format
                                    BaseAPIService.dismissProgressDialog()
                                    binding.llCustomUrl.setStrokeColor(ColorStateList.valueOf(activity.resources.getColor(R.color.errorMain, null)))
                                    binding.tvCustomUrlError.visibility = View.VISIBLE
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else {
                            return
                        }
                    } catch (ne: Exception) {
                        Utility.showLogException(ne)
                    }
                } else { // If no custom URL, just save all other links
                    activity.callApiToSaveLinks()
                }
            } else {
                // A failed validation leaves the progress dialog unopened and disables save until
                // a later edit passes.
                activity.setSaveEnabled(false) // disable save button if validations failures
            }
        }

        /**
         * Called by OnClickListener for the share links elements onBackClick.
         * Handles the back button click event, finishing the current activity
         * and applying a custom slide animation for a smooth exit.
         */
        @JvmStatic
        fun onBackClick(activity: EditCommunityLinksActivity,view: View){
            activity.finish()
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * Initiates an API call to save all the community's social media links.
     * Constructs a JSON object with the community ID and all social links, then sends it to the backend.
     * Dismisses progress dialog if community ID is empty.
     */
    fun callApiToSaveLinks() {
        // Without a community id nothing is sent and the dialog is dismissed, so the caller does
        // not hang.
        if (! TextUtils.isEmpty(communityId)) {
            val sendData= JSONObject()
            sendData.put("community_id", communityId) // community id
            val socialLinks= JSONObject()
            // Add links, using JSONObject.NULL for empty strings
            if (linkedinUsername == "") {
                socialLinks.put("linkedin_id", JSONObject.NULL)
            } else {
                socialLinks.put("linkedin_id", linkedinUsername)
            }
            if (instagramUsername == "") {
                socialLinks.put("insta_id", JSONObject.NULL)
            } else {
                socialLinks.put("insta_id", instagramUsername)
            }
            if (twitterUsername == "") {
                socialLinks.put("twitter_id", JSONObject.NULL)
            } else {
                socialLinks.put("twitter_id", twitterUsername)
            }
            if (customUrl == "") {
                socialLinks.put("social_web_url", JSONObject.NULL)
            } else {
                socialLinks.put("social_web_url", customUrl)
            }
            if (redditUsername == "") {
                socialLinks.put("reddit_id", JSONObject.NULL)
            } else {
                socialLinks.put("reddit_id", redditUsername)
            }
            if (discordUsername == "") {
                socialLinks.put("discord_id", JSONObject.NULL)
            } else {
                socialLinks.put("discord_id", discordUsername)
            }
            sendData.put("social_links", socialLinks)

            // API call to save all social links
            BaseAPIService(this@EditCommunityLinksActivity, "community", Utility.getRequestBody(sendData.toString()), true, SaveLinksResponseListener(this@EditCommunityLinksActivity), "PATCH", false)
        } else {
            BaseAPIService.dismissProgressDialog()
        }
    }


    /**
     * Validates all social media username/URL fields.
     * @return `true` if all fields are valid, `false` otherwise.
     */
    fun validateAll(): Boolean {
        // Order matters: the && chain short-circuits, so later validators do not run, and their
        // stored values stay as they were, once an earlier one fails.
        return validateCustomUrl() && validateInstagram() && validateLinkedin() && validateTwitter() && validateReddit() && validateDiscord()
    }

    /**
     * Checks if any of the social link fields have changed from their original values.
     * @return `true` if any field has changed, `false` otherwise.
     */
    fun hasChangedFromOriginal(): Boolean {
        // Trimming with it <= ' ' strips ASCII control characters as well as spaces; any field
        // differing from its initial value counts as a change.
        return  ! (initialRedditUsername == binding.etRedditUsername.text.toString().trim { it <= ' ' }
                && initialDiscordUsername == binding.etDiscordUsername.text.toString().trim { it <= ' ' }
                && initialLinkedinUsername == binding.etLinkedinUsername.text.toString().trim { it <= ' ' }
                && initialTwitterUsername == binding.etTwitterUsername.text.toString().trim { it <= ' ' }
                && initialInstagramUsername == binding.etInstagramUsername.text.toString().trim { it <= ' ' }
                && initialCustomUrl == binding.etCustom.text.toString().trim { it <= ' ' })
    }

    /**
     * Enables or disables the save button.
     * @param hasChanges `true` to enable the save button, `false` to disable it.
     */
    fun setSaveEnabled(hasChanges: Boolean) {
        binding.tvSave.setEnableDisable(hasChanges)
    }


    /**
     * Validates the Discord username/URL.
     * If not empty, it checks if it matches a Discord URL pattern and updates error UI.
     * @return `true` if valid, `false` otherwise.
     */
    fun validateDiscord(): Boolean {
        // An empty field is valid and stores "", which is then sent as null.
        if (binding.etDiscordUsername.text.toString().trim() == "") {
            discordUsername = "" // Clear stored username
            return true // Empty is valid
        }
        var validate = false
        val enteredDiscordUsername= EditTextUtils.getTrimmedText(binding.etDiscordUsername)
        normalizedUrl = enteredDiscordUsername
        // Only full http(s) links on discord or discordapp domains with a .gg, .com, .me, .io or
        // .li host and a 3 to 50 character path pass; a bare username fails.
        val isValidUrl = Regex("^https?:\\/\\/(?:www\\.)?((?:discord|discordapp)\\.(?:gg|com|me|io|li)\\/.{3,50})$").matches(normalizedUrl)
        if (isValidUrl) {
            discordUsername = enteredDiscordUsername
            validate = true
        } else {
            discordUsername = ""
            binding.tvDiscordError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
            CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llDiscordUsername)
            binding.tvDiscordError.visibility = View.VISIBLE
            validate = false
        }
        return validate
    }

    /**
     * Validates the Reddit username/URL.
     * Handles full URLs by stripping query parameters and trailing slashes,
     * then validates the extracted username against the Reddit regex.
     * If not empty and doesn't match the regex or extracted username is empty, it updates error UI.
     * @return `true` if valid, `false` otherwise.
     */
    fun validateReddit(): Boolean {
        // An empty field is valid and stores "".
        if (binding.etRedditUsername.text.toString().trim() == "") {
            redditUsername = "" // Clear stored username
            return true // Empty is valid
        }
        var validate = false
        // Input containing a slash is treated as a URL, and input without one as a plain username.
        if (binding.etRedditUsername.text.toString().trim().contains("/", true)) {
            var enteredRedditUsername= EditTextUtils.getTrimmedText(binding.etRedditUsername)
            lastSlashIndex = enteredRedditUsername.lastIndexOf("/")
            if (lastSlashIndex == enteredRedditUsername.length - 1) {
                enteredRedditUsername = enteredRedditUsername.substring(0, lastSlashIndex)
                lastSlashIndex = enteredRedditUsername.lastIndexOf("/")
            }
            // Regex to extract Reddit URL prefix
            val pattern = "^https?:\\/\\/(?:www\\.)?reddit\\.com\\/r\\/[a-zA-Z0-9][a-zA-Z0-9_]{2,20}"
            val regex = Regex(pattern)
            val matchResult = regex.find(enteredRedditUsername)
            var completeRedditUrl = matchResult?.value ?: ""
            lastSlashIndex = completeRedditUrl.lastIndexOf("/")
            if (! TextUtils.isEmpty(completeRedditUrl)) {
                // Extract username after the last slash, before any query parameters
                if (completeRedditUrl.contains("?", true)) {
                    // queryIndex is not set in this method, so it holds whatever another validator
                    // left there, or -1.
                    redditUsername = completeRedditUrl.substring(lastSlashIndex + 1, queryIndex)
                } else {
                    // The text after the last slash is the subreddit name, for example "kotlin".
                    redditUsername = completeRedditUrl.substring(lastSlashIndex + 1, completeRedditUrl.length)
                }
                if (redditUsername == "") {
                    validate = false
                    binding.tvRedditError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                    CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llRedditUsername)
                    binding.tvRedditError.visibility = View.VISIBLE
                } else  if (!redditUsername.matches(redditRegex.toRegex())) {
                    validate = false
                    binding.tvRedditError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                    CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llRedditUsername)
                    binding.tvRedditError.visibility = View.VISIBLE
                    redditUsername = ""
                }
                else {
                    validate = true
                }
            } else {
                binding.tvRedditError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llRedditUsername)
                binding.tvRedditError.visibility = View.VISIBLE
                validate = false
            }
        } else {
            // A plain name must start with a letter or digit and be 3 to 21 characters long in
            // total.
            if (! binding.etRedditUsername.text.toString().trim().matches(redditRegex.toRegex())) {
                validate = false
                binding.tvRedditError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.inv_un)
                CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llRedditUsername)
                binding.tvRedditError.visibility = View.VISIBLE
            } else {
                    redditUsername = EditTextUtils.getTrimmedText(binding.etRedditUsername)
                    validate = true

            }
        }
        return validate
    }

    /**
     * Validates the LinkedIn username/URL.
     * Expects a specific LinkedIn URL pattern.
     * If not empty and doesn't match, or if the extracted username is empty, it updates error UI.
     * @return `true` if valid, `false` otherwise.
     */
    fun validateLinkedin(): Boolean {
        // An empty field is valid and stores "".
        if (binding.etLinkedinUsername.text.toString().trim() == "") {
            linkedinUsername = "" // Clear stored username
            return true // Empty is valid
        }

        var validate = false
        // LinkedIn accepts only URLs; input without a slash fails with the url_err message.
        if (binding.etLinkedinUsername.text.toString().trim().contains("/", true)) {
            var enteredLinkedinUsername= EditTextUtils.getTrimmedText(binding.etLinkedinUsername)
            if (enteredLinkedinUsername.contains("?",true)) {
                // Remove query parameters for cleaner parsing
                queryIndex = enteredLinkedinUsername.lastIndexOf("?")
                normalizedUrl = enteredLinkedinUsername.substring(0, queryIndex)
            } else {
                normalizedUrl = enteredLinkedinUsername
            }
            // Regex to extract LinkedIn profile base URL
            val pattern = "^http(s)?:\\/\\/([\\w]+\\.)?linkedin\\.com\\/(pub|in|profile|company)\\/"
            val regex = Regex(pattern)
            val matchResult = regex.find(normalizedUrl)
            var linkedinBaseUrl = matchResult?.value ?: ""
            if (! TextUtils.isEmpty(linkedinBaseUrl)) {
                // Extract the actual username part
                val extractedName = normalizedUrl.substring(linkedinBaseUrl.length)
                val validNamePart = extractedName.split("/")[0]
                if (validNamePart == "") {
                    validate = false
                    binding.tvLinkedinError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                    CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llLinkedinUsername)
                    binding.tvLinkedinError.visibility = View.VISIBLE
                }
                 else if (!validNamePart.matches(linkedinRegex.toRegex())) {
                    // Validate the extracted username against the regex
                    validate = false
                    binding.tvLinkedinError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)

                    CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llLinkedinUsername)
                    binding.tvLinkedinError.visibility = View.VISIBLE
                    linkedinUsername = ""
                }
                else {
                    validate = true
                    linkedinUsername = linkedinBaseUrl + validNamePart // Store full URL
                }
            } else {
                validate = false
                binding.tvLinkedinError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llLinkedinUsername)
                binding.tvLinkedinError.visibility = View.VISIBLE
            }
        } else {
            validate = false
            binding.tvLinkedinError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
            CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llLinkedinUsername)
            binding.tvLinkedinError.visibility = View.VISIBLE
        }
        return validate
    }

    /**
     * Validates the custom URL.
     * If not empty, it checks if it matches a general URL pattern and updates error UI.
     * @return `true` if valid, `false` otherwise.
     */
    fun validateCustomUrl(): Boolean {
        var validate = false
        // Updates customUrl on every call, including the calls made from text watchers.
        customUrl = EditTextUtils.getTrimmedText(binding.etCustom)

        if (TextUtils.isEmpty(customUrl)) { // Custom URL is optional
            validate = true
        } else {
            // The pattern has no uppercase ranges and Regex is case-sensitive, so uppercase
            // letters in the host fail it.
            val isValidUrl = Regex("^(https?://)?(www\\.)?([-a-z0-9]{1,63}\\.)*?[a-z0-9]{0,61}[a-z0-9]\\.[a-z]{2,6}(/[-\\w@\\+\\.~#\\?&/=%]*)?$").matches(customUrl)
            if (isValidUrl) {
                validate = true
            } else {
                CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llCustomUrl)
                binding.tvCustomUrlError.visibility = View.VISIBLE
                validate = false
            }
        }
        return validate
    }

    /**
     * Validates the Instagram username/URL.
     * Handles full URLs by stripping query parameters,
     * then validates the extracted username against the Instagram regex.
     * If not empty, it checks if it matches an Instagram URL pattern and updates error UI.
     * @return `true` if valid, `false` otherwise.
     */
    fun validateInstagram(): Boolean {
        // An empty field is valid and stores "".
        if (binding.etInstagramUsername.text.toString().trim() == "") {
            instagramUsername = "" // Clear stored username
            return true // Empty is valid
        }

        var validate = false
        if (binding.etInstagramUsername.text.toString().trim().contains("/", true)) {
            val trimmedText = EditTextUtils.getTrimmedText(binding.etInstagramUsername)
            var enteredInstagramUsername = trimmedText
            // lastSlashIndex is taken again once the query is cut, so a slash inside the query is
            // ignored.
            lastSlashIndex = enteredInstagramUsername.lastIndexOf("/")
            if (enteredInstagramUsername.contains("?",true)) {
                queryIndex = enteredInstagramUsername.lastIndexOf("?")
                normalizedUrl = enteredInstagramUsername.substring(0, queryIndex)
            } else {
                normalizedUrl = enteredInstagramUsername
            }
            lastSlashIndex = normalizedUrl.lastIndexOf("/")
            normalizedUrl = normalizedUrl.substring(0, maxOf(lastSlashIndex, 0))

            val pattern = "(?:(?:http|https):\\/\\/)?(?:www.)?(?:instagram.com|instagr.am|instagr.com)"
            if (normalizedUrl.matches(pattern.toRegex())) {
                if (enteredInstagramUsername.contains("?",true)) {
                    // The name lies between the last slash and the "?", e.g. "jane" from
                    // ".../jane?igsh=1".
                    instagramUsername = enteredInstagramUsername.substring(lastSlashIndex + 1, queryIndex)
                } else {
                    instagramUsername = enteredInstagramUsername.substring(lastSlashIndex + 1, enteredInstagramUsername.length)
                }
                if (instagramUsername == "") {
                    validate = false
                    binding.tvInstagramError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                    CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llInstagramUsername)
                    binding.tvInstagramError.visibility = View.VISIBLE
                } else if (!instagramUsername.matches(instagramRegex.toRegex())) {
                    validate = false
                    binding.tvInstagramError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                    CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llInstagramUsername)
                    binding.tvInstagramError.visibility = View.VISIBLE
                    instagramUsername = ""
                }
                else {
                    validate = true
                }
            } else {
                validate = false
                binding.tvInstagramError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llInstagramUsername)
                binding.tvInstagramError.visibility = View.VISIBLE
            }
        } else {
            // A plain username allows letters, digits, accented letters, dots and underscores.
            if (! binding.etInstagramUsername.text.toString().trim().matches(instagramRegex.toRegex())) {
                validate = false
                binding.tvInstagramError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.inv_un)
                CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llInstagramUsername)
                binding.tvInstagramError.visibility = View.VISIBLE
            } else {
                instagramUsername = EditTextUtils.getTrimmedText(binding.etInstagramUsername)
                validate = true
            }
        }
        return validate
    }

    /**
     * Validates the Twitter username/URL.
     * Handles full URLs by stripping query parameters,
     * then validates the extracted username against the Twitter regex.
     * If not empty, it checks if it matches a Twitter URL pattern and updates error UI.
     * @return `true` if valid, `false` otherwise.
     */
    fun validateTwitter(): Boolean {
        // An empty field is valid and stores "".
        if (binding.etTwitterUsername.text.toString().trim() == "") {
            twitterUsername = "" // Clear stored username
            return true // Empty is valid
        }
        var validate = false
        if (binding.etTwitterUsername.text.toString().trim().contains("/", true)) {
            val trimmedText = EditTextUtils.getTrimmedText(binding.etTwitterUsername)
            var enteredTwitterUsername = trimmedText
            lastSlashIndex = enteredTwitterUsername.lastIndexOf("/")
            if (enteredTwitterUsername.contains("?",true)) {
                queryIndex = enteredTwitterUsername.lastIndexOf("?")
                normalizedUrl = enteredTwitterUsername.substring(0, queryIndex)
            } else {
                normalizedUrl = enteredTwitterUsername
            }
            lastSlashIndex = normalizedUrl.lastIndexOf("/")
            normalizedUrl = normalizedUrl.substring(0, maxOf(lastSlashIndex, 0))

            val pattern = "(?:https?:\\/\\/)?(?:www\\.|m\\.)?twitter\\.com\\)?$"
            if (normalizedUrl.matches(pattern.toRegex())) {
                if (enteredTwitterUsername.contains("?",true)) {
                    // The handle is the text between the last slash and the "?".
                    twitterUsername = enteredTwitterUsername.substring(lastSlashIndex + 1, queryIndex)
                } else {
                    twitterUsername = enteredTwitterUsername.substring(lastSlashIndex + 1, enteredTwitterUsername.length)
                }
                if (twitterUsername == "") {
                    validate = false
                    binding.tvTwitterError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                    CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llTwitterUsername)
                    binding.tvTwitterError.visibility = View.VISIBLE
                }
                else if (!twitterUsername.matches(twitterRegex.toRegex())) {
                    validate = false
                    binding.tvTwitterError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                    CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llTwitterUsername)
                    binding.tvTwitterError.visibility = View.VISIBLE
                    twitterUsername = ""
                } else {
                    validate = true
                }
            } else {
                validate = false
                binding.tvTwitterError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.url_err)
                CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llTwitterUsername)
                binding.tvTwitterError.visibility = View.VISIBLE
            }
        } else {
            // A plain handle allows letters, digits, accented letters and underscores.
            if (! binding.etTwitterUsername.text.toString().trim().matches(twitterRegex.toRegex())) {
                validate = false
                binding.tvTwitterError.text = LanguageManager.getStringFromKeyResourceId(this.resources, R.string.inv_un)
                CardStrokeUtils.setCardStrokeColor(this.resources, R.color.errorMain, null, binding.llTwitterUsername)
                binding.tvTwitterError.visibility = View.VISIBLE
            } else {
                    twitterUsername = EditTextUtils.getTrimmedText(binding.etTwitterUsername)
                    validate = true
            }
        }
        return validate
    }

    /**
     * Implements OnFocusChangeListener interface. This method is called whenever the focus state of any
     * registered EditText field in this Activity changes. It specifically triggers
     * re-evaluation of the corresponding EditText content and updates the overall
     * "all validated" and "save button" states when an EditText loses focus.
     * @param v The view whose focus state has changed.
     * @param hasFocus true if the view has gained focus, false if it has lost focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Validation runs only on focus loss for a non-empty field; clearing a field relies on its
        // text watcher instead.
        if (v == binding.etRedditUsername) {
            if (! TextFieldEmptyCheck.isTextEqual(binding.etRedditUsername, "") && ! hasFocus) {
                // Reddit EditText is not empty AND has just lost focus
                validateReddit()
                // Call the central method to evaluate and update the save button
                val isAllValidated = validateAll() && hasChangedFromOriginal()
                setSaveEnabled(isAllValidated)
            }
        } else if (v == binding.etDiscordUsername) {
            if (! TextFieldEmptyCheck.isTextEqual(binding.etDiscordUsername, "") && ! hasFocus) {
                // Discord EditText is not empty AND has just lost focus
                validateDiscord()
                // Call the central method to evaluate and update the save button
                val isAllValidated = validateAll() && hasChangedFromOriginal()
                setSaveEnabled(isAllValidated)
            }
        } else if (v == binding.etCustom) {
            if (! TextFieldEmptyCheck.isTextEqual(binding.etCustom, "") && ! hasFocus) {
                // Custom URL EditText is not empty AND has just lost focus
                validateCustomUrl()
                // Call the central method to evaluate and update the save button
                val isAllValidated = validateAll() && hasChangedFromOriginal()
                setSaveEnabled(isAllValidated)
            }
        } else if (v == binding.etLinkedinUsername) {
            if (! TextFieldEmptyCheck.isTextEqual(binding.etLinkedinUsername, "") && ! hasFocus) {
                // LinkedIn EditText is not empty AND has just lost focus
                validateLinkedin()
                // Call the central method to evaluate and update the save button
                val isAllValidated = validateAll() && hasChangedFromOriginal()
                setSaveEnabled(isAllValidated)
            }
        } else if (v == binding.etInstagramUsername) {
            if (! TextFieldEmptyCheck.isTextEqual(binding.etInstagramUsername, "") && ! hasFocus) {
                // Instagram EditText is not empty AND has just lost focus
                validateInstagram()
                // Call the central method to evaluate and update the save button
                val isAllValidated = validateAll() && hasChangedFromOriginal()
                setSaveEnabled(isAllValidated)
            }
        } else if (v == binding.etTwitterUsername) {
            if (! TextFieldEmptyCheck.isTextEqual(binding.etTwitterUsername, "") && ! hasFocus) {
                // Twitter/X EditText is not empty AND has just lost focus
                validateTwitter()
                // Call the central method to evaluate and update the save button
                val isAllValidated = validateAll() && hasChangedFromOriginal()
                setSaveEnabled(isAllValidated)
            }
        }
    }

}
