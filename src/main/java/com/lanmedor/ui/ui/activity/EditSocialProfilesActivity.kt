/*
 * Lets the user edit five social profile links, taking either a bare username or a profile URL for
 * each network and reducing each to the id sent to the server. onCreate fills the fields from
 * intent extras and attaches the listeners. Typing and focus loss run the validate methods. Each
 * one decides validity and, as a side effect, writes the extracted value into linkedinId, instaId,
 * twitterId, tiktokId or youtubeId and shows the field's error. A save tap reruns all validators
 * so those ids match the current text, then sends them in a PATCH as a user object; onSuccess
 * copies the same ids into the cached user JSON and returns RESULT_OK. The validators share the
 * scratch fields url, slashIndex and queryIndex, which only mean something inside the validator
 * call that last wrote them.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityEditSocialProfilesBinding
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Screen for editing the user's social profile links (LinkedIn, Instagram, Twitter, TikTok, YouTube).
 *
 * Transitions:
 * - Back returns to caller with slide animation.
 */
class EditSocialProfilesActivity : AppCompatEmbedActivity(), View.OnClickListener, View.OnFocusChangeListener, ResponseListener {

    /**
     * Inflated at the start of onCreate; every listener and validator reaches the views through
     * it, so nothing may touch it before that point.
     */
    lateinit var binding: ActivityEditSocialProfilesBinding
    /**
     * Values written by the validate methods and read by the save tap and onSuccess; an empty
     * string means the network has no profile and is sent as JSON null. A field's id changes only
     * when its own validator runs, so it can lag behind the typed text until focus loss or save.
     */
    var linkedinId:String = "";
    var instaId:String = "";
    var twitterId:String = "";
    var tiktokId: String = ""
    var youtubeId: String = ""

    /**
     * The values the screen opened with, taken from intent extras and set to an empty string when
     * absent. isDataChanged compares the trimmed field text against them, so they decide whether
     * save can be enabled.
     */
    var currentLinkedinUsername: String? = null
    var currentInstagramUsername: String? = null
    var currentTwitterUsername: String? = null
    var currentTiktokUsername: String? = null
    var currentYoutubeUsername: String? = null
    /**
     * LinkedIn profile ids may use letters, digits, the À-ž range and '-'; unlike the Instagram
     * and Twitter patterns, '.' and '_' are rejected.
     */
    val linkedinRegex= "^[a-zA-Z0-9À-ž-]+$"

    // Allow only letters, numbers, '.', '_' and special Western European characters (À-ž)
    // Does NOT allow: space , / ? &
    val instagramRegex = "^[a-zA-Z0-9À-ž._]+$"

    // Only letters, numbers, '_' and special Western European characters (À-ž)
    // Does NOT allow: space , / ? &
    val twitterRegex = "^[a-zA-Z0-9À-ž_]+$"
    /**
     * Scratch state shared by all validators. Each validator writes slashIndex, queryIndex and url
     * before reading them in the same call. It reads queryIndex only under the same '?' check that
     * set it, so a stale value left by another field's validator is never used.
     */
    var slashIndex: Int = -1
    var queryIndex: Int = -1  // will hold position of "?" if present
    var url:String = ""

    /**
     * A stateless rule that validateTiktok applies both to bare usernames and to the part after
     * '@' in a profile URL.
     */
    companion object{
        fun isValidUsername(username: String): Boolean {
            val regex = Regex("^[a-zA-Z0-9_.]+$")      // allowed characters: a–z, A–Z, 0–9, underscore, dot

            val onlyNumbersRegex = Regex("^\\d+$")     // rejects pure numeric usernames like "123456"

            return username.length in 2..24                            // length rule: min 2, max 24
                    && username[username.length - 1].toString() != "."            // must NOT end with a dot
                    && regex.matches(username)                         // must match allowed character pattern
                    && !onlyNumbersRegex.matches(username)             // reject numeric-only usernames
        }
    }

    /**
     * Fills the fields with the usernames passed in the intent and wires the listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before setOnClickListeners and the
        // setText calls below, all of which dereference it.
        binding = ActivityEditSocialProfilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utility.changeWindowStatusBarColor(this@EditSocialProfilesActivity, R.color.colorWhite)

        // The button listeners are registered first; the clear icons stay hidden until the
        // visibility checks further down.
        setOnClickListeners()

        // A missing extra leaves the current value null. The block below turns null into an empty
        // string, because null would never equal a field's text and would make every state count
        // as changed in isDataChanged.
        if (intent != null) {
            currentLinkedinUsername = intent.getStringExtra("currentLinkedinUsername")
            currentInstagramUsername = intent.getStringExtra("currentInstagramUsername")
            currentTwitterUsername = intent.getStringExtra("currentTwitterUsername")
            currentTiktokUsername = intent.getStringExtra("currentTiktokUsername")
            currentYoutubeUsername = intent.getStringExtra("currentYoutubeUsername")
        }

        if (currentLinkedinUsername == null) {
            currentLinkedinUsername = ""
        }
        if (currentInstagramUsername == null) {
            currentInstagramUsername = ""
        }
        if (currentTwitterUsername == null) {
            currentTwitterUsername = ""
        }
        if (currentTiktokUsername == null) {
            currentTiktokUsername = ""
        }
        if (currentYoutubeUsername == null) {
            currentYoutubeUsername = ""
        }

        // The fields are filled before the TextWatchers are attached, so prefilling triggers
        // neither validation nor the save-button update.
        binding.etLinkedinUsername.setText(currentLinkedinUsername)
        binding.etInstagramUsername.setText(currentInstagramUsername)
        binding.etTwitterUsername.setText(currentTwitterUsername)
        binding.etTiktokUsername.setText(currentTiktokUsername)
        binding.etYoutubeUsername.setText(currentYoutubeUsername)

        // Save starts disabled. A watcher or focus change enables it later, once isDataChanged is
        // true and the validators it calls pass.
        setSaveButtonEnabled(false)
        // The clear icons for prefilled fields are shown here because the watchers that normally
        // toggle them are not attached yet.
        if ((binding.etLinkedinUsername.text?.length ?: 0) > 0) {
            binding.ivClearLinkedin.visibility = View.VISIBLE
        }
        if ((binding.etInstagramUsername.text?.length ?: 0) > 0) {
            binding.ivClearInstagram.visibility = View.VISIBLE
        }
        if ((binding.etTwitterUsername.text?.length ?: 0) > 0) {
            binding.ivClearTwitter.visibility = View.VISIBLE
        }
        if ((binding.etTiktokUsername.text?.length ?: 0) > 0) {
            binding.ivClearTiktok.visibility = View.VISIBLE
        }
        if ((binding.etYoutubeUsername.text?.length ?: 0) > 0) {
            binding.ivClearYoutube.visibility = View.VISIBLE
        }
        // All five watchers follow one pattern: onTextChanged resets the field's error display,
        // and afterTextChanged recomputes whether save is allowed.
        binding.etLinkedinUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Any edit shows or hides the clear icon depending on whether the field is empty. It
            // also restores the neutral TERTIARY_200 stroke and hides the error, undoing what a
            // failed validator set, because the new text has not been checked yet.
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (binding.etLinkedinUsername.text.toString() != "") {
                    binding.ivClearLinkedin.visibility = View.VISIBLE
                } else {
                    binding.ivClearLinkedin.visibility = View.GONE
                }
                binding.llLinkedinUsername.setStrokeColor(ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.TERTIARY_200.value)))
                binding.tvLinkedinError.visibility = View.GONE
            }

            override fun afterTextChanged(editable: Editable?) {
                // The LinkedIn field being edited is not validated while typing; it is checked on
                // focus loss or save. The other four are validated only when isDataChanged is
                // true, since && short-circuits, and those calls can redraw errors on the other
                // fields and refresh their ids.
                val isValid = isDataChanged() && validateTwitter() && validateInstagram() && validateTiktok() && validateYoutube()
                setSaveButtonEnabled(isValid)
            }
        })


        binding.etInstagramUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (binding.etInstagramUsername.text.toString() != "") {
                    binding.ivClearInstagram.visibility = View.VISIBLE
                } else {
                    binding.ivClearInstagram.visibility = View.GONE
                }
                binding.llInstagramUsername.setStrokeColor(ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.TERTIARY_200.value)))
                binding.tvInstagramError.visibility = View.GONE
            }

            override fun afterTextChanged(editable: Editable?) {
                // As in the LinkedIn watcher, only the other four fields are validated here; the
                // Instagram text waits for focus loss or save.
                val isValid = isDataChanged() && validateLinkedin() && validateTwitter() && validateTiktok() && validateYoutube()
                setSaveButtonEnabled(isValid)
            }
        })


        binding.etTwitterUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (binding.etTwitterUsername.text.toString() != "") {
                    binding.ivClearTwitter.visibility = View.VISIBLE
                } else {
                    binding.ivClearTwitter.visibility = View.GONE
                }
                binding.llTwitterUsername.setStrokeColor(ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.TERTIARY_200.value)))
                binding.tvTwitterError.visibility = View.GONE
            }

            override fun afterTextChanged(editable: Editable?) {
                // The Twitter text itself waits for focus loss or save; the other four validators
                // may refresh their ids and errors here.
                val isValid = isDataChanged() && validateInstagram() && validateLinkedin() && validateTiktok() && validateYoutube()
                setSaveButtonEnabled(isValid)
            }
        })


        binding.etTiktokUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (binding.etTiktokUsername.text.toString() != "") {
                    binding.ivClearTiktok.visibility = View.VISIBLE
                } else {
                    binding.ivClearTiktok.visibility = View.GONE
                }
                binding.llTiktokUsername.setStrokeColor(ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.TERTIARY_200.value)))
                binding.tvTiktokError.visibility = View.GONE
            }

            override fun afterTextChanged(editable: Editable?) {
                // The TikTok text itself waits for focus loss or save; the other four validators
                // may refresh their ids and errors here.
                val isValid = isDataChanged() && validateInstagram() && validateLinkedin() && validateTwitter() && validateYoutube()
                setSaveButtonEnabled(isValid)
            }
        })


        binding.etYoutubeUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (binding.etYoutubeUsername.text.toString() != "") {
                    binding.ivClearYoutube.visibility = View.VISIBLE
                } else {
                    binding.ivClearYoutube.visibility = View.GONE
                }
                binding.llYoutubeUsername.setStrokeColor(ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.TERTIARY_200.value)))
                binding.tvYoutubeError.visibility = View.GONE
            }

            override fun afterTextChanged(editable: Editable?) {
                // The YouTube text itself waits for focus loss or save; the other four validators
                // may refresh their ids and errors here.
                val isValid = isDataChanged() && validateInstagram() && validateLinkedin() && validateTwitter() && validateTiktok()
                setSaveButtonEnabled(isValid)
            }
        })

        // One handler serves all five fields and tells them apart by view identity.
        binding.etLinkedinUsername.onFocusChangeListener = this
        binding.etInstagramUsername.onFocusChangeListener = this
        binding.etTwitterUsername.onFocusChangeListener = this
        binding.etTiktokUsername.onFocusChangeListener = this
        binding.etYoutubeUsername.onFocusChangeListener = this
        // System back behaves like the back icon. It finishes without calling setResult, so the
        // caller gets Activity.RESULT_CANCELED, and it plays the same slide-out animation.
        onBackPressedDispatcher.addCallback(this) {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * Registers this screen as click listener for the save, back and clear buttons.
     */
    fun setOnClickListeners() {
        // This activity is the single click handler; onClick dispatches by comparing identity with
        // the bound views.
        binding.tvSave.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.ivClearLinkedin.setOnClickListener(this)
        binding.ivClearInstagram.setOnClickListener(this)
        binding.ivClearTwitter.setOnClickListener(this)
        binding.ivClearTiktok.setOnClickListener(this)
        binding.ivClearYoutube.setOnClickListener(this)

    }

    /**
     * Save tap sends the social ids to the server, back tap returns to the previous screen,
     * clear taps empty the matching field.
     */
    override fun onClick(v: View?) {
        // Save runs all five validators first because they are what write linkedinId, instaId and
        // the other ids from the current text. && stops at the first invalid field, which has
        // already shown its error, and in that case no request is sent.
        if (v === binding.tvSave) {
            if (validateLinkedin() && validateInstagram() && validateTwitter() && validateTiktok() && validateYoutube()) {
                // Each network maps to its *_id key. An empty id becomes JSONObject.NULL, so a
                // cleared field is sent as an explicit null rather than an empty string or a
                // missing key. Example with only TikTok filled:
                // {"user":{"linkedin_id":null,"insta_id":null,"twitter_id":null,"tiktok_id":"john.doe","youtube_id":null}}.
                val user = JSONObject()
                if (linkedinId.equals("")) {
                    user.put("linkedin_id", JSONObject.NULL)
                } else {
                    user.put("linkedin_id", linkedinId)
                }
                if (instaId.equals("")) {
                    user.put("insta_id", JSONObject.NULL)
                } else {
                    user.put("insta_id", instaId)
                }
                if (twitterId.equals("")) {
                    user.put("twitter_id", JSONObject.NULL)
                } else {
                    user.put("twitter_id", twitterId)
                }
                if (tiktokId.equals("")) {
                    user.put("tiktok_id", JSONObject.NULL)
                } else {
                    user.put("tiktok_id", tiktokId)
                }
                if (youtubeId.equals("")) {
                    user.put("youtube_id", JSONObject.NULL)
                } else {
                    user.put("youtube_id", youtubeId)
                }
                val params = JSONObject()
                params.put("user", user)
                // The server's answer comes back through this activity's ResponseListener methods,
                // onSuccess or onFailure.
                BaseAPIService(this,"users/update_user_profile", params.toString(), true,this,"PATCH", true )
            } else {
                // The failing validator has already shown its message. Disabling save keeps it off
                // until an edit or focus change turns it back on.
                setSaveButtonEnabled(false)
            }
        }else if (v === binding.ivBack) {
            // Same exit as system back: no result is set and the slide animation plays.
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } else if (v === binding.ivClearLinkedin) {
            // Setting empty text fires that field's TextWatcher, which hides the clear icon,
            // resets the error styling and recomputes the save state.
            binding.etLinkedinUsername.setText("")
        } else if (v === binding.ivClearInstagram) {
            binding.etInstagramUsername.setText("")
        } else if (v === binding.ivClearTwitter) {
            binding.etTwitterUsername.setText("")
        } else if (v === binding.ivClearTiktok) {
            binding.etTiktokUsername.setText("")
        } else if (v === binding.ivClearYoutube) {
            binding.etYoutubeUsername.setText("")
        }
    }

    /**
     * Validates a non-empty field when it loses focus and updates the save button.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Validation runs only when a non-empty field loses focus. Each validator accepts blank
        // text anyway, so an empty field needs no message.
        if (v === binding.etLinkedinUsername) {
            if (binding.etLinkedinUsername.text.toString() != "" && !hasFocus) {
                // This call shows the field's own error, if any. isAllValid below repeats it
                // together with the other four, so the button reflects every field and not just
                // this one.
                validateLinkedin()

                val isValid = isAllValid() && isDataChanged()
                setSaveButtonEnabled(isValid)
            }
        } else if (v === binding.etInstagramUsername) {
            if (binding.etInstagramUsername.text.toString() != "" && !hasFocus) {
                validateInstagram()
                // Same pattern as LinkedIn: show this field's error first, then let isAllValid and
                // isDataChanged decide the button.
                val isValid = isAllValid() && isDataChanged()
                setSaveButtonEnabled(isValid)
            }
        } else if (v === binding.etTwitterUsername) {
            if (binding.etTwitterUsername.text.toString() != "" && !hasFocus) {
                validateTwitter()
                val isValid = isAllValid() && isDataChanged()
                setSaveButtonEnabled(isValid)
            }
        } else if (v === binding.etTiktokUsername) {
            if (binding.etTiktokUsername.text.toString() != "" && !hasFocus) {
                validateTiktok()
                val isValid = isAllValid() && isDataChanged()
                setSaveButtonEnabled(isValid)
            }
        } else if (v === binding.etYoutubeUsername) {
            if (binding.etYoutubeUsername.text.toString() != "" && !hasFocus) {
                validateYoutube()
                val isValid = isAllValid() && isDataChanged()
                setSaveButtonEnabled(isValid)
            }
        }
    }

    /**
     * Stores the saved ids in the cached user and closes the screen.
     */
    override fun onSuccess(response: String?) {
        // The cached user is read from the "user_object" preference, updated with the ids just
        // sent and written back, so later reads of that preference return the new profiles.
        val json = SharedPrefUtils.getStringPreference(this@EditSocialProfilesActivity,"user_object")
        val gson = Gson()
        val user = gson.fromJson(json, UserModel::class.java)
        // These are the ids from the last validator run, for example the rebuilt LinkedIn URL, not
        // the raw field text.
        user.linkedinId = linkedinId
        user.instaId = instaId
        user.twitterId = twitterId
        user.tiktokId = tiktokId
        user.youtubeId = youtubeId
        SharedPrefUtils.setStringPreference(this@EditSocialProfilesActivity,"user_object",gson.toJson(user, UserModel::class.java))

        // An empty result Intent with RESULT_OK tells the caller that the save went through.
        val returnIntent = Intent()
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onFailure(failureReponse: String?) {
        // When the network is available, a failed request disables save until a later edit or
        // focus change enables it again; with no network, the button state is left as it was.
        if (Utility.isNetworkAvailable(this)) {
            setSaveButtonEnabled(false)
        }
    }

    /**
     * Whether any field differs from the usernames the screen was opened with.
     */
    fun isDataChanged(): Boolean {
        // Each field is trimmed of leading and trailing characters up to ' ' (spaces and control
        // characters) before it is compared with the opening value, which is not trimmed. Example:
        // opened with "john", the text "john  " trims to "john" and counts as unchanged. Any
        // single differing field makes the result true.
        return (currentLinkedinUsername != binding.etLinkedinUsername.text.toString().trim { it <= ' ' }
                || currentTwitterUsername != binding.etTwitterUsername.text.toString().trim { it <= ' ' }
                || currentInstagramUsername != binding.etInstagramUsername.text.toString().trim { it <= ' ' }
                || currentTiktokUsername != binding.etTiktokUsername.text.toString().trim { it <= ' ' }
                || currentYoutubeUsername != binding.etYoutubeUsername.text.toString().trim { it <= ' ' })
    }

    /**
     * Enables or disables the save button.
     */
    fun setSaveButtonEnabled(isEnable: Boolean) {
        // Delegates to the save view's setEnableDisable; every enable or disable decision on this
        // screen goes through here.
        binding.tvSave.setEnableDisable(isEnable)
    }
    /**
    * Validates all fields
        */
    fun isAllValid(): Boolean{
        // Order matters for the side effects: Instagram is validated first and the chain stops at
        // the first failure, so fields after a failing one neither show errors nor refresh their
        // ids.
        return validateInstagram() && validateLinkedin() && validateTwitter() && validateTiktok() && validateYoutube() ;
    }

    /**
     * Validates tiktok data.
     */
    fun validateTiktok() : Boolean{
        // Blank input is accepted and clears tiktokId, so save sends null for TikTok.
        if (binding.etTiktokUsername.text.toString().trim() == "") {
            tiktokId = ""
            return true
        } else {
            // Text containing '/' is treated as a profile URL; anything else is a bare username
            // checked by isValidUsername.
            if (binding.etTiktokUsername.text.toString().trim().contains("/", true)) {

                val completeURL =
                    binding.etTiktokUsername.text.toString().trim()

                // A TikTok profile URL must contain '@'. indexOfAt is moved one past the last '@'
                // so that it marks where the username begins.
                if (completeURL.contains("@", true)) { // checking if @username is given with the url

                    var indexOfAt = completeURL.lastIndexOf("@")
                    indexOfAt += 1

                    url =
                        completeURL.substring(0, indexOfAt) // url part up to and including the last '@'


                    var username: String
                    val regex = "^(https?:\\/\\/)?(www\\.)?tiktok\\.com\\/@$"

                    // Create a regular expression pattern object
                    val pattern = regex.toRegex()
                    // Use the regular expression to match against the URL
                    if (!pattern.matches(url)) {
                        // not a TikTok profile URL
                        binding.tvTiktokError.text =
                            LanguageManager.getStringFromKeyResourceId(
                                resources,
                                R.string.url_err
                            )
                        // An error is shown in three steps: message text, red stroke, visible
                        // error view. The field's TextWatcher undoes all three on the next edit.
                        binding.llTiktokUsername.setStrokeColor(
                            ResourcesCompat.getColor(resources, R.color.errorMain, null)
                        )
                        binding.tvTiktokError.visibility = View.VISIBLE
                        return false
                    }
                    // Because the matched prefix contains no '?', any '?' lies after indexOfAt and
                    // the substring range is in order. In the example, username becomes
                    // "john.doe"; without a query it runs to the end of the text.
                    if (completeURL.contains("?", true)) {
                        queryIndex = completeURL.lastIndexOf("?")
                        // username ends before the query
                        username = completeURL.substring(indexOfAt, queryIndex)
                    } else {
                        username = completeURL.substring(indexOfAt, completeURL.length)
                    }


                    tiktokId =
                        username

                    // A URL ending in "/@", or "/@" followed by a query, leaves an empty username
                    // and is rejected rather than stored as an empty id.
                    if (tiktokId == "") {
                        binding.tvTiktokError.text =
                            LanguageManager.getStringFromKeyResourceId(
                                resources,
                                R.string.url_err
                            )
                        binding.llTiktokUsername.setStrokeColor(
                            ResourcesCompat.getColor(resources, R.color.errorMain, null)
                        )
                        binding.tvTiktokError.visibility = View.VISIBLE
                        return false
                    }

                    // The extracted name must pass the same rule as a bare username; on failure
                    // tiktokId is cleared back to empty.
                    if (!isValidUsername(tiktokId)) {

                        binding.tvTiktokError.text =
                            LanguageManager.getStringFromKeyResourceId(
                                resources,
                                R.string.url_err
                            )
                        binding.llTiktokUsername.setStrokeColor(
                            ResourcesCompat.getColor(resources, R.color.errorMain, null)
                        )
                        binding.tvTiktokError.visibility = View.VISIBLE
                        tiktokId = ""
                        return false
                    }
                    return true
                } else { //Url is given without the @ username

                    // A URL with '/' but no '@', such as "tiktok.com/john", is rejected with the
                    // URL error.
                    binding.tvTiktokError.text =
                        LanguageManager.getStringFromKeyResourceId(
                            resources,
                            R.string.url_err
                        )
                    binding.llTiktokUsername.setStrokeColor(
                        ResourcesCompat.getColor(resources, R.color.errorMain, null)
                    )
                    binding.tvTiktokError.visibility = View.VISIBLE
                    return false
                }
            } else {
                // Bare input such as "john_doe" passes, while "@john" fails because '@' is outside
                // isValidUsername's character set. The message here is the invalid-username text,
                // not the URL error.
                var username = binding.etTiktokUsername.text.toString().trim()
                if(!isValidUsername(username)){
                    binding.tvTiktokError.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.inv_un)
                    binding.llTiktokUsername.setStrokeColor(ResourcesCompat.getColor(resources, R.color.errorMain, null))
                    binding.tvTiktokError.visibility = View.VISIBLE
                    return false
                }
                tiktokId = binding.etTiktokUsername.text.toString().trim()
                return true
            }
        }
    }

    /**
    * Validate youtube data
    */
    fun validateYoutube() : Boolean {
        // Blank input is accepted and clears youtubeId.
        if (binding.etYoutubeUsername.text.toString().trim() == "") {
            youtubeId = ""
            return true
        } else {
            if (binding.etYoutubeUsername.text.toString().trim().contains("/", true)) {
                val completeURL =
                    binding.etYoutubeUsername.text.toString().trim()

                // YouTube URLs are accepted only in the @handle form; the index after the last '@'
                // marks where the handle starts.
                if (completeURL.contains("@", true)) { // checking if @username is given with the url
                    var indexOfAt = completeURL.lastIndexOf("@")
                    indexOfAt += 1

                    url = completeURL.substring(
                        0,
                        indexOfAt
                    ) // url part up to and including the last '@'

                    var username: String

                    val regex =
                        "^(https?:\\/\\/)?(www\\.)?youtube\\.com(\\/(channel|user))?\\/@$"
                    val pattern = regex.toRegex() // Create a regular expression pattern object
                    if (!pattern.matches(url)) { // Use the regular expression to match against the URL
                        // not a YouTube profile URL
                        binding.tvYoutubeError.text =
                            LanguageManager.getStringFromKeyResourceId(
                                resources,
                                R.string.url_err
                            )
                        binding.llYoutubeUsername.setStrokeColor(
                            ResourcesCompat.getColor(resources, R.color.errorMain, null)
                        )
                        binding.tvYoutubeError.visibility = View.VISIBLE
                        return false
                    }
                    if (completeURL.contains("?", true)) {// checking if url contains query params
                        queryIndex = completeURL.lastIndexOf("?")
                        // extract username
                        username = completeURL.substring(indexOfAt, queryIndex)
                    } else {
                        // extract username
                        username = completeURL.substring(indexOfAt, completeURL.length)
                    }

                    // Because the prefix check rejects any '?' before the '@', the query cut above
                    // always lands after the handle start.
                    youtubeId = username

                    if (youtubeId == "") {
                        binding.tvYoutubeError.text =
                            LanguageManager.getStringFromKeyResourceId(
                                resources,
                                R.string.url_err
                            )
                        binding.llYoutubeUsername.setStrokeColor(
                            ResourcesCompat.getColor(resources, R.color.errorMain, null)
                        )
                        binding.tvYoutubeError.visibility = View.VISIBLE
                        return false
                    }
                    //checking for special character
                    val usernameRegex = "^[0-9a-zA-Z_.-]+$"
                    // The handle may use letters, digits, '_', '.' and '-', with no length or
                    // numeric-only rule, unlike TikTok. Example: "my channel" fails on the space
                    // and youtubeId is cleared.
                    val usernamePattern = usernameRegex.toRegex() // Create a regular expression pattern object
                    if (!usernamePattern.matches(youtubeId)) {
                        youtubeId = ""
                        binding.tvYoutubeError.text =
                            LanguageManager.getStringFromKeyResourceId(
                                resources,
                                R.string.url_err
                            )
                        binding.llYoutubeUsername.setStrokeColor(
                            ResourcesCompat.getColor(resources, R.color.errorMain, null)
                        )
                        binding.tvYoutubeError.visibility = View.VISIBLE
                        return false
                    }
                    return true
                } else { // url is given without @username

                    // A URL without '@', such as a /channel/ID link, is rejected with the URL
                    // error.
                    binding.tvYoutubeError.text =
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.url_err)
                    binding.llYoutubeUsername.setStrokeColor(
                        ResourcesCompat.getColor(resources, R.color.errorMain, null)
                    )
                    binding.tvYoutubeError.visibility = View.VISIBLE
                    return false
                }
            } else {
                // A bare handle is checked against the same character set as the URL branch and
                // stored trimmed.
                val regex = "^[0-9a-zA-Z_.-]+$"
                val pattern =
                    regex.toRegex() // Create a regular expression pattern object
                if (!pattern.matches(binding.etYoutubeUsername.text.toString()
                        .trim())
                ) {

                    binding.tvYoutubeError.text =
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.inv_un)
                    binding.llYoutubeUsername.setStrokeColor(
                        ResourcesCompat.getColor(resources, R.color.errorMain, null)
                    )
                    binding.tvYoutubeError.visibility = View.VISIBLE
                    return false
                }
                youtubeId = binding.etYoutubeUsername.text.toString().trim()
                return true
            }
        }
    }

    /**
    * Validate linkedin data
    */
    fun validateLinkedin(): Boolean{
        // Blank input is accepted and clears linkedinId.
        if (binding.etLinkedinUsername.text.toString().trim() == "") {
            linkedinId = ""
            return true
        } else {

            // Matches the profile base url, e.g. https://linkedin.com/in/ with an optional subdomain such as www.
            val regex = "^http(s)?:\\/\\/([\\w]+\\.)?linkedin\\.com\\/(pub|in|profile|company)\\/"


            // LinkedIn accepts only URLs, so text without '/' goes straight to the URL error. Any
            // query is cut off at the last '?' before matching.
            if(binding.etLinkedinUsername.text.toString().trim().contains("/", true)) {
                url = binding.etLinkedinUsername.text.toString().trim()
                //if url contains query parameters
                if (url.contains("?", true)) {
                    queryIndex = url.lastIndexOf("?")
                    url = url.substring(0, queryIndex)
                }
            }else{
                binding.tvLinkedinError.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.url_err)
                binding.llLinkedinUsername.setStrokeColor(ResourcesCompat.getColor(resources, R.color.errorMain, null))
                binding.tvLinkedinError.visibility = View.VISIBLE
                return false
            }

            // find with the ^ anchor takes the base from the start of url. The scheme is required,
            // so "linkedin.com/in/jane" finds nothing and ends in the error at the bottom.
            val linkedinBaseMatch = regex.toRegex().find(url)
            val baseUrl =  linkedinBaseMatch?.value ?: ""// e.g. http://linkedin.com/in/

            if (!TextUtils.isEmpty(baseUrl)) { //if url contains /after linkedin.com/in

                // everything after the base url
                val username = url.substring(startIndex = baseUrl.length)

                val profileId = username.split("/")[0]// the part before the first "/"

                // A bare base such as ".../in/" yields an empty profile id and is rejected.
                if (profileId == "") { //if username is absent
                    binding.tvLinkedinError.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.url_err)
                    binding.llLinkedinUsername.setStrokeColor(ResourcesCompat.getColor(resources, R.color.errorMain, null))
                    binding.tvLinkedinError.visibility = View.VISIBLE
                    return false
                }
                //check for special character
                val patternMatcher = linkedinRegex.toRegex()
                if (!patternMatcher.matches(profileId)) { //checking linkedin special characters
                    binding.tvLinkedinError.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.url_err)
                    binding.llLinkedinUsername.setStrokeColor(ResourcesCompat.getColor(resources, R.color.errorMain, null))
                    binding.tvLinkedinError.visibility = View.VISIBLE
                    // The id is cleared so a profile id with rejected characters is not kept from
                    // an earlier run.
                    linkedinId = ""
                    return false
                }
                //username is correct
                linkedinId = baseUrl+profileId
                return true
            }

            // Reached when url has a '/' but does not start with a recognised LinkedIn base, for
            // example another host or a path other than pub, in, profile or company.
            binding.tvLinkedinError.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.url_err)
            binding.llLinkedinUsername.setStrokeColor(ResourcesCompat.getColor(resources, R.color.errorMain, null))
            binding.tvLinkedinError.visibility = View.VISIBLE
            return false
        }
    }

    /**
    * Validate instagram data
    */
    fun validateInstagram():Boolean{
        // Blank input is accepted and clears instaId.
        if (binding.etInstagramUsername.text.toString().trim() == "") {
            instaId = ""
            return true
        } else {
            // In the URL branch, the username is the last path segment before any query, and
            // everything before that segment must be an Instagram host.
            if (binding.etInstagramUsername.text.toString().trim().contains("/", true)) {
                val completeURL = binding.etInstagramUsername.text.toString().trim()
                // Overwritten below, once the query has been removed; only the recomputed value is
                // used.
                slashIndex = completeURL.lastIndexOf("/")

                if (completeURL.contains("?", true)) {
                    queryIndex = completeURL.lastIndexOf("?")
                    url = completeURL.substring(0, queryIndex)
                } else {
                    url = completeURL
                }
                // slashIndex is recomputed on the query-free url, and since url is a prefix of
                // completeURL, the same index is valid in completeURL below. maxOf keeps the end
                // at 0 when the only '/' sat inside the query: "john?x=/" gives an empty url,
                // which fails the host check.
                slashIndex = url.lastIndexOf("/")
                url = url.substring(0, maxOf(slashIndex, 0))
                val regex = "(?:(?:http|https):\\/\\/)?(?:www.)?(?:instagram.com|instagr.am|instagr.com)"
                val pattern =
                    regex.toRegex() // Create a regular expression pattern object
                if (!pattern.matches(url)) { // Use the regular expression to match against the URL
                    binding.tvInstagramError.text =
                        LanguageManager.getStringFromKeyResourceId(
                            resources,
                            R.string.url_err
                        )
                    binding.llInstagramUsername.setStrokeColor(
                        ResourcesCompat.getColor(resources, R.color.errorMain, null)
                    )
                    binding.tvInstagramError.visibility = View.VISIBLE

                    return false
                }
                // queryIndex was set above under this same '?' check on completeURL, so it belongs
                // to this call.
                var username: String
                if (completeURL.contains("?", true)) {
                    // username ends before the query
                    username =
                        completeURL.substring(slashIndex + 1, queryIndex)
                } else {
                    // username runs to the end of the url
                    username =
                        completeURL.substring(slashIndex + 1, completeURL.length)
                }
                instaId =username
                // A URL whose last '/' is at the end, such as "instagram.com/", passes the host
                // check but leaves an empty username.
                if (instaId == "") {
                    binding.tvInstagramError.text =
                        LanguageManager.getStringFromKeyResourceId(
                            resources,
                            R.string.url_err
                        )
                    binding.llInstagramUsername.setStrokeColor(
                        ResourcesCompat.getColor(resources, R.color.errorMain, null)
                    )
                    binding.tvInstagramError.visibility = View.VISIBLE
                    return false
                }
                // The extracted name must match instagramRegex; on failure instaId is cleared.
                val patternMatcher = instagramRegex.toRegex()
                if (!patternMatcher.matches(instaId)) { //checking instagram special characters
                    binding.tvInstagramError.text =
                        LanguageManager.getStringFromKeyResourceId(
                            resources,
                            R.string.url_err
                        )
                    binding.llInstagramUsername.setStrokeColor(
                        ResourcesCompat.getColor(resources, R.color.errorMain, null)
                    )
                    binding.tvInstagramError.visibility = View.VISIBLE
                    instaId = ""
                    return false
                }
                return true
            } else {
                // A bare username is checked against instagramRegex with no length limit and
                // stored trimmed.
                val pattern =
                    instagramRegex.toRegex() // Create a regular expression pattern object
                if (!pattern.matches(binding.etInstagramUsername.text.toString()
                        .trim())
                ) {
                    binding.tvInstagramError.text =
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.inv_un)
                    binding.llInstagramUsername.setStrokeColor(
                        ResourcesCompat.getColor(resources, R.color.errorMain, null)
                    )
                    binding.tvInstagramError.visibility = View.VISIBLE
                    return false
                }
                instaId = binding.etInstagramUsername.text.toString().trim()
                return true
            }
        }
    }

    /**
    * Validate twitter username
    */
    fun  validateTwitter():Boolean{
        // Blank input is accepted and clears twitterId.
        if (binding.etTwitterUsername.text.toString().trim() == "") {
            twitterId = ""
            return true
        } else {
            // URL handling mirrors validateInstagram: strip the query at the last '?', cut at the
            // last '/', check the host, then take the segment after that slash.
            if (binding.etTwitterUsername.text.toString().trim().contains("/", true)) {
                val completeURL = binding.etTwitterUsername.text.toString().trim()
                slashIndex = completeURL.lastIndexOf("/")

                if (completeURL.contains("?", true)) {
                    queryIndex = completeURL.lastIndexOf("?")
                    url = completeURL.substring(0, queryIndex)
                } else {
                    url = completeURL
                }
                // Recomputed on the query-free prefix so it indexes completeURL correctly; maxOf
                // turns a missing slash into an empty host that fails the check below.
                slashIndex = url.lastIndexOf("/")
                url = url.substring(0, maxOf(slashIndex, 0))
                val regex = "(?:https?:\\/\\/)?(?:www\\.|m\\.)?twitter\\.com\\)?$"
                val pattern =
                    regex.toRegex() // Create a regular expression pattern object
                if (!pattern.matches(url)) { // Use the regular expression to match against the URL
                    binding.tvTwitterError.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.url_err)
                    binding.llTwitterUsername.setStrokeColor(ResourcesCompat.getColor(resources, R.color.errorMain, null))
                    binding.tvTwitterError.visibility = View.VISIBLE
                    return false
                }
                var username: String
                if (completeURL.contains("?", true)) {
                    // username ends before the query
                    username = completeURL.substring(slashIndex + 1, queryIndex)
                } else {
                    // username runs to the end of the url
                    username = completeURL.substring(slashIndex + 1, completeURL.length)
                }

                twitterId = username
                // A URL such as "twitter.com/" leaves an empty username and is rejected.
                if (twitterId == "") {
                    binding.tvTwitterError.text =
                        LanguageManager.getStringFromKeyResourceId(
                            resources,
                            R.string.url_err
                        )
                    binding.llTwitterUsername.setStrokeColor(
                        ResourcesCompat.getColor(resources, R.color.errorMain, null)
                    )
                    binding.tvTwitterError.visibility = View.VISIBLE
                    return false
                }
                // The extracted name must match twitterRegex, which, unlike the Instagram pattern,
                // rejects '.'; on failure twitterId is cleared.
                val patternMatcher = twitterRegex.toRegex()
                if (!patternMatcher.matches(twitterId)) { //checking twitter special characters
                    binding.tvTwitterError.text =
                        LanguageManager.getStringFromKeyResourceId(
                            resources,
                            R.string.url_err
                        )
                    binding.llTwitterUsername.setStrokeColor(
                        ResourcesCompat.getColor(resources, R.color.errorMain, null)
                    )
                    binding.tvTwitterError.visibility = View.VISIBLE
                    twitterId = ""
                    return false
                }
                return true
            } else {
                // Create a pattern
                val pattern =
                    twitterRegex.toRegex() // Create a regular expression pattern object
                // A bare username such as "jack_01" is accepted after trimming, while "jack.01"
                // fails on the '.'.
                if (!pattern.matches(binding.etTwitterUsername.text.toString()
                        .trim())
                ) {
                    binding.tvTwitterError.text =
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.inv_un)
                    binding.llTwitterUsername.setStrokeColor(
                        ResourcesCompat.getColor(resources, R.color.errorMain, null)
                    )
                    binding.tvTwitterError.visibility = View.VISIBLE
                    return false
                }
                // Stored trimmed, so save and onSuccess use the same value that isDataChanged
                // compares.
                twitterId = binding.etTwitterUsername.text.toString().trim()
                return true
            }
        }
    }
}
