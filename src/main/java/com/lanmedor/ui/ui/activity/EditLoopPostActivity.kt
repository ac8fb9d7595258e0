/*
 * Lets the user edit a loop message that is already posted: its caption with @-mentions, its first
 * link group and, unless the media is audio or text, its cover frame. The models arrive as intent
 * extras, and populateViews fills the screen from them. When data is missing, populateViews also
 * requests community details and link details, and private listener classes write those results
 * back into the activity's fields. Three values form the dirty state, isDescriptionChanged,
 * isLinkChanged and a non-null thumbnailBitmap, and together they decide both whether Save is
 * enabled and whether back asks before discarding. Saving with a new cover runs a chain: the frame
 * is pulled off the main thread, written as a PNG to the cache directory, an upload URL is
 * requested, the file is uploaded and only then is the PATCH edit request sent. A successful edit
 * updates the local database, posts an EditPostEvent and finishes with RESULT_OK.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.EditPostEvent
import com.lanmedor.core.data.model.ActionModel
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LinkOutModel
import com.lanmedor.core.data.model.LinkOutsDataModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.remote.webservices.ProgressInterceptor
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.databinding.ActivityEditLoopPostBinding
import com.lanmedor.ui.ui.adapter.MentionClickListener
import com.lanmedor.ui.ui.adapter.MentionSuggestionsAdapter
import com.lanmedor.ui.ui.customview.MentionsEditTextInterface
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Serves as the single click listener for Save, add link, cover card, back and the mention
 * suggestion container, all routed through onClick by view id.
 */
class EditLoopPostActivity : AppCompatEmbedActivity(), View.OnClickListener {
    private lateinit var binding: ActivityEditLoopPostBinding
    private var communityModel: CommunityModel? = null
    private var loopsModel: LoopsModel? = null
    private var messageModel: MessageModel? = null
    /**
     * Drives the privacy row in bindCommunityInfo; when it is empty on entry, populateViews asks
     * the server for loop actions and CommunityMiniObjectListener refills it in place.
     */
    private var actionList: ArrayList<ActionModel> = ArrayList()
    private var communityId: String? = null
    private var chatId: String? = null
    private var messageId: String? = null
    /**
     * Used only as event_record_screen in the opening analytics event.
     */
    private var recordScreen: String? = null
    /**
     * Caption as it was before editing; the trimmed text in the editor is compared against it to
     * set isDescriptionChanged.
     */
    private var descriptionText: String = ""
    private var descriptionData: String = ""
    /**
     * Holds the mention and word entries rebuilt from the stored description, which populateViews
     * uses to restore the styled caption.
     */
    private var descriptionDataList: ArrayList<Any> = ArrayList()
    /**
     * Only the element at index 0 is shown, edited or replaced; null means the post has no links.
     */
    private var linkOuts: ArrayList<LinkOutModel>? = null
    /**
     * Non-null only after the cover picker returns a bitmap, and that alone counts as an unsaved
     * change.
     */
    private var thumbnailBitmap: Bitmap? = null
    /**
     * Position returned by the cover picker; it is sent back when the picker is reopened and is
     * later used to pull the frame from the media.
     */
    private var seekProgress: Long = 0
    /**
     * Name of the PNG in cacheDir that holds the new cover; it is set just before the upload and
     * also sent as video_thumbnail.
     */
    private var coverFileName: String? = ""
    /**
     * Kept so that a pending mentions request can be cancelled when the editor asks for it; it is
     * null when no request is tracked.
     */
    private var mentionsApiService: BaseAPIService? = null
    /**
     * mentionSuggestions backs the visible list, while allMentionSuggestions caches the first
     * empty-query result so later empty queries reuse it without a request.
     */
    private val mentionSuggestions = ArrayList<Any>()
    private val allMentionSuggestions = ArrayList<Any>()
    private var isDescriptionChanged = false
    private var isLinkChanged = false
    /**
     * Both launchers are assigned in registerResultLaunchers from onCreate; they must exist before
     * any click can call launch on them.
     */
    private lateinit var linkActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var coverActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(
            this,
            R.color.colorWhite
        )
        binding = ActivityEditLoopPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // API 33 and later use the typed getSerializableExtra overload; older versions use the
        // untyped call and a nullable cast, so a missing extra yields null either way.
        if (Build.VERSION.SDK_INT >= 33) {
            communityModel = intent.getSerializableExtra(
                "community_model",
                CommunityModel::class.java
            )
            loopsModel = intent.getSerializableExtra("loop", LoopsModel::class.java)
            messageModel =
                intent.getSerializableExtra("message", MessageModel::class.java)
        } else {
            communityModel =
                intent.getSerializableExtra("community_model") as CommunityModel?
            loopsModel = intent.getSerializableExtra("loop") as LoopsModel?
            messageModel =
                intent.getSerializableExtra("message") as MessageModel?
        }
        // Defaults to an empty string when the extra is absent, and becomes null only if there are
        // no extras at all.
        recordScreen = intent.extras?.getString("record_screen", "")
        // Falls back to an empty list, which later makes populateViews request conversation
        // actions from the server.
        actionList = loopsModel?.actionList ?: ArrayList()
        communityId = communityModel?.communityId
        chatId = loopsModel?.chatId
        messageId = messageModel?.messageId
        linkOuts = messageModel?.linkOuts
        descriptionText = messageModel?.descriptionText ?: ""
        descriptionData = messageModel?.descriptionData ?: ""

        // Opening event; a null messageId or recordScreen is logged as an empty string.
        val map = hashMapOf(
            "event_record_screen" to (recordScreen ?: ""),
            "event_target_screen" to "edit_post",
            "content_id" to (messageId ?: ""),
            "content_category" to "loop"
        )
        GenuInApplication.getInstance()?.sendEventLogs(this, "Edit Post Clicked", map)

        // populateViews runs first so the caption and the dirty flags are settled before listeners
        // can react to edits.
        populateViews()
        // Registering in onCreate meets the rule that activity result launchers are registered
        // before the activity is started.
        registerResultLaunchers()
        setListeners()
        // The editor reports query, text and keyboard changes through this interface, and the
        // activity answers with requests, list updates and Save state.
        binding.etVideoDescription.setMentionsEditTextInterface(object :
            MentionsEditTextInterface {
            override fun shouldCallApiForMentions() {
                val map = HashMap<String, Any>()
                // A non-empty @-query is sent as query_string; an empty query lists suggestions
                // for the community instead.
                if (binding.etVideoDescription.queryString.length > 0) {
                    map["query_string"] = binding.etVideoDescription.queryString
                } else {
                    // For an empty query, cached suggestions are shown straight away when they
                    // exist, and the method returns without a network call.
                    if (allMentionSuggestions.isNotEmpty()) {
                        mentionSuggestions.clear()
                        mentionSuggestions.addAll(allMentionSuggestions)
                        setMentionsAdapter()
                        // The list is only made visible if the editor has flagged an empty-query
                        // mention lookup, so a cached list is not popped up otherwise.
                        if (binding.etVideoDescription.isEmptyQueryMentionsCalled)
                            binding.rvMentionSuggestions.visibility = View.VISIBLE
                        return
                    }
                    map["community_id"] = communityId.toString()
                }
                // The result is delivered to MentionsResponseListener; the reference is kept so
                // that shouldCancelApiCallForMentions can cancel it.
                mentionsApiService = BaseAPIService(
                    this@EditLoopPostActivity,
                    "mentions",
                    true,
                    map,
                    MentionsResponseListener(this@EditLoopPostActivity),
                    "GET_DATA",
                    false
                )
            }

            // Clears the reference after cancelling so that a second cancel does nothing.
            override fun shouldCancelApiCallForMentions() {
                mentionsApiService?.cancelCall()
                mentionsApiService = null
            }

            override fun onNonEmptyText() {
                // Trimmed text is compared with the original caption, so "Hello  " against an
                // original "Hello" counts as unchanged and leaves Save disabled unless a link or
                // cover changed.
                val temp = binding.etVideoDescription.text?.trim()
                isDescriptionChanged =
                    (if (TextUtils.isEmpty(temp)) "" else temp.toString()) != descriptionText
                binding.tvSave.setEnableDisable(
                    isDescriptionChanged || isLinkChanged
                            || (thumbnailBitmap != null)
                )
            }

            // Runs the same check as onNonEmptyText; clearing an originally empty caption leaves
            // isDescriptionChanged false.
            override fun onEmptyText() {
                val temp = binding.etVideoDescription.text?.trim()
                isDescriptionChanged =
                    (if (TextUtils.isEmpty(temp)) "" else temp.toString()) != descriptionText
                binding.tvSave.setEnableDisable(
                    isDescriptionChanged || isLinkChanged
                            || (thumbnailBitmap != null)
                )
            }

            // Hides the list and empties it; the cached allMentionSuggestions is kept.
            override fun shouldClearMentionSuggestions() {
                binding.rvMentionSuggestions.visibility = View.GONE
                mentionSuggestions.clear()
            }

            // Dropping focus also triggers the focus listener, which brings back the privacy row
            // and hides the suggestion container.
            override fun onKeyboardClosed() {
                binding.etVideoDescription.clearFocus()
                Utility.showLog("tag", "keyboard closed")
            }

            override fun shouldUpdateCounterText(text: String) {
                binding.tvDescCounter.text = text
            }
        })
        // System back goes through backManage so that unsaved edits prompt the discard dialog.
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    private fun populateViews() {
        // A caption is restored only when both the plain text and its structured data are present;
        // otherwise the editor stays empty and the counter keeps its default.
        if (descriptionText.isNotEmpty() && descriptionData.isNotEmpty()) {
            descriptionDataList = messageModel?.prepareDescriptionDataListForEdit() ?: ArrayList()
            binding.etVideoDescription.setText(
                messageModel?.getDescriptionTextBuilder(descriptionDataList),
                TextView.BufferType.SPANNABLE
            )
            // Only the CommentWordModel entries are handed to the editor as its word list, so the
            // restored mentions keep their colouring and identity.
            binding.etVideoDescription.wordList = ArrayList(descriptionDataList.filterIsInstance<com.lanmedor.core.data.model.CommentWordModel>())
            binding.etVideoDescription.setTextColors()
            // Shown as length over limit, for example a 42-character caption with a limit of 150
            // reads "42/150".
            binding.tvDescCounter.text =
                descriptionText.length.toString() + "/" + binding.etVideoDescription.characterLimit
        }
        // Only the first link group is bound; bindLinks keeps linkOuts pointing at it.
        if (!linkOuts.isNullOrEmpty()) {
            bindLinks(linkOuts!![0])
        }
        // Audio and text posts have no frame to pick, so the edit cover label is hidden; onClick
        // also ignores the cover card for these types.
        if (messageModel?.getMetaData()?.getMediaType() == "audio" ||
            messageModel?.getMetaData()?.getMediaType() == "text"
        ) {
            binding.tvEditCover.visibility = View.GONE
        } else {
            binding.tvEditCover.visibility = View.VISIBLE
        }
        // The community header is bound straight away only when both the community and the loop
        // actions are already known.
        if (communityModel != null && actionList.isNotEmpty()) {
            bindCommunityInfo()
        } else {
            if (Utility.isNetworkAvailable(this)) {
                val map = HashMap<String, Any>()
                // With no actions known, the request asks for conversation actions by chat_id;
                // otherwise it looks up by community_id, falling back to chat_id when the id is
                // empty.
                if (actionList.isEmpty()) {
                    map["chat_id"] = chatId ?: ""
                    map["conversation_actions"] = "true"
                } else {
                    if (TextUtils.isEmpty(communityId)) {
                        map["chat_id"] = chatId ?: ""
                    } else {
                        map["community_id"] = communityId ?: ""
                    }
                }
                // mini_object is sent in every branch of this request.
                map["mini_object"] = "true"
                BaseAPIService(
                    this,
                    "community/details",
                    true,
                    map,
                    CommunityMiniObjectListener(this),
                    "GET_DATA",
                    false
                )
                // A shimmer placeholder stands in for the header until CommunityMiniObjectListener
                // calls bindCommunityInfo.
                binding.llPostTo.visibility = View.GONE
                binding.shimmerPostTo.visibility = View.VISIBLE
            } else {
                // Offline, both the header and its placeholder are hidden, and no retry is made
                // here.
                binding.llPostTo.visibility = View.GONE
                binding.shimmerPostTo.visibility = View.GONE
            }
        }
        // Shows the stored thumbnail, since thumbnailBitmap is still null at this point.
        loadThumbnail()
        // Link details are fetched only when the message names a non-zero link id but carries no
        // link data; the result goes to LinkOutDetailsResponseListener.
        if (messageModel?.linkOutsId != null && messageModel?.linkOutsId != 0 && messageModel?.linkOuts == null) {
            try {
                val body = HashMap<String, Any>()
                // The id is sent under an indexed array key, with a single entry at index 0.
                body["linkouts_ids[0]"] = messageModel?.linkOutsId ?: 0
                BaseAPIService(
                    this,
                    "linkouts",
                    true,
                    body,
                    LinkOutDetailsResponseListener(this),
                    "GET_DATA",
                    true
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Normally disabled here, because none of the three change conditions can be true yet.
        binding.tvSave.setEnableDisable(
            isDescriptionChanged || isLinkChanged
                    || (thumbnailBitmap != null)
        )
    }

    private fun loadThumbnail() {
        // A picked cover bitmap takes precedence over the stored thumbnail URL; with neither, the
        // image view is left as it is.
        if (thumbnailBitmap != null) {
            binding.ivThumbnail.setImageBitmap(thumbnailBitmap)
        } else {
            val url = messageModel?.thumbnailUrl
            if (url != null) {
                Glide.with(this)
                    .asDrawable()
                    .load(url)
                    .into(binding.ivThumbnail)
            }
        }
    }

    private fun registerResultLaunchers() {
        // Handles the link screen's result; a cancelled screen or one with no data leaves the
        // links untouched.
        linkActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    // A missing "link" extra becomes an empty LinkOutModel, which bindLinks treats
                    // as zero links and uses to clear linkOuts.
                    val model = if (Build.VERSION.SDK_INT >= 33) {
                        (result.data?.getSerializableExtra(
                            "link",
                            LinkOutModel::class.java
                        )
                            ?: LinkOutModel()) as LinkOutModel
                    } else {
                        (result.data?.getSerializableExtra("link") ?: LinkOutModel()) as LinkOutModel
                    }
                    // Any OK result marks the links as changed, even if the same links came back,
                    // so Save becomes enabled.
                    isLinkChanged = true
                    binding.tvSave.setEnableDisable(
                        isDescriptionChanged || isLinkChanged
                                || (thumbnailBitmap != null)
                    )
                    bindLinks(model)
                }
            }
        // Handles the cover picker's result; any OK result overwrites seekProgress and
        // thumbnailBitmap, and either one may end up as a default or null.
        coverActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val bundle = result.data?.extras
                    // Missing extras give a position of 0.
                    seekProgress = (bundle?.getLong("seekProgress", 0) ?: 0)
                    thumbnailBitmap = if (Build.VERSION.SDK_INT >= 33) {
                        result.data?.extras?.getParcelable("bitmap", Bitmap::class.java)
                    } else {
                        result.data?.extras?.getParcelable<Bitmap>("bitmap")
                    }
                    loadThumbnail()
                    binding.tvSave.setEnableDisable(
                        isDescriptionChanged || isLinkChanged
                                || (thumbnailBitmap != null)
                    )

                    // Cover Edited is logged on every OK result, including one where the bitmap
                    // came back null.
                    val map = hashMapOf(
                        "event_record_screen" to "edit_post",
                        "event_target_screen" to "none",
                        "content_id" to (messageId ?: ""),
                        "content_category" to "loop"
                    )
                    GenuInApplication.getInstance()
                        ?.sendEventLogs(this, "Cover Edited", map)
                }
            }
    }

    private fun setListeners() {
        binding.tvSave.setOnClickListener(this)
        binding.llAddLink.setOnClickListener(this)
        binding.cardCoverPhoto.setOnClickListener(this)
        binding.llBack.setOnClickListener(this)
        binding.llMentionSuggestions.setOnClickListener(this)

        // While the editor has focus, the parent is told not to intercept touches so that a long
        // caption scrolls inside the field instead of moving the page.
        binding.etVideoDescription.setOnTouchListener { v: View, event: MotionEvent ->
            if (binding.etVideoDescription.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        // A scroll action hands interception back to the parent and consumes the
                        // event.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
            }
            // Returning false lets the EditText keep its normal touch handling, such as cursor
            // placement and selection.
            false
        }
        // The privacy row and the mention suggestion container swap visibility with focus, so only
        // one of them shows at a time.
        binding.etVideoDescription.setOnFocusChangeListener { _, hasFocus ->
            Utility.showLog("tag", "$hasFocus Changed")
            if (hasFocus) {
                binding.llPrivacy.visibility = View.GONE
                binding.llMentionSuggestions.visibility = View.VISIBLE
            } else {
                binding.llPrivacy.visibility = View.VISIBLE
                binding.llMentionSuggestions.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        // Returns early when Utility.isMultipleTimeClicked reports true, so rapid repeated taps do
        // nothing.
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        when (v.id) {
            com.lanmedor.ui.R.id.tvSave -> {
                saveEdits()
            }

            com.lanmedor.ui.R.id.llBack -> {
                // Uses the same three change conditions as backManage to decide between the
                // discard prompt and leaving at once.
                if (isDescriptionChanged || isLinkChanged || (thumbnailBitmap != null)) {
                    showDiscardDialog()
                } else {
                    finish()
                    overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_right
                    )
                }
            }

            com.lanmedor.ui.R.id.llAddLink -> { // launch add link screen
                val map = hashMapOf(
                    "event_record_screen" to "edit_post",
                    "event_target_screen" to "add_link"
                )
                GenuInApplication.getInstance()?.sendEventLogs(this, "Add Link Button Click", map)
                val intent = Intent(this, MultipleLinkOutsActivity::class.java)
                // The current first link group is passed so that the link screen opens with it
                // pre-filled.
                if (!linkOuts.isNullOrEmpty()) {
                    intent.putExtra("link", linkOuts!![0])
                }
                // check community is brand community or not
                val brandId: Int = communityModel?.brand?.brandId ?: 0
                // Sent as 0 when the community has no brand.
                intent.putExtra("brand_id", brandId)
                linkActivityResultLauncher.launch(intent)
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }

            com.lanmedor.ui.R.id.cardCoverPhoto -> {
                // Audio and text posts return before any logging or navigation.
                if (messageModel?.getMetaData()?.getMediaType() == "audio" ||
                    messageModel?.getMetaData()?.getMediaType() == "text"
                ) {
                    return
                }
                binding.etVideoDescription.clearFocus()
                Utility.hideKeyboard(this, binding.etVideoDescription)

                val map = hashMapOf(
                    "event_record_screen" to "edit_post",
                    "event_target_screen" to "edit_cover",
                    "content_id" to (messageId ?: ""),
                    "content_category" to "loop"
                )
                GenuInApplication.getInstance()?.sendEventLogs(this, "Edit Cover Clicked", map)

                val intent = Intent(this, ChangeCoverImageActivity::class.java)
                // The picker gets the media URL and the last chosen position, so it can reopen at
                // the frame the user picked before.
                intent.putExtra("mediaPath", messageModel?.getMediaUrl())
                intent.putExtra("seekProgress", seekProgress)
                coverActivityResultLauncher.launch(intent)
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }

            // Tapping the suggestion container drops focus and hides the keyboard, which in turn
            // hides the container through the focus listener.
            com.lanmedor.ui.R.id.llMentionSuggestions -> {
                binding.etVideoDescription.clearFocus()
                Utility.hideKeyboard(this, binding.etVideoDescription)
            }
        }
    }

    private fun setMentionsAdapter() {
        val adapter: MentionSuggestionsAdapter
        // An empty list hides the view, but an adapter that already exists is still notified
        // below.
        if (mentionSuggestions.isEmpty()) {
            binding.rvMentionSuggestions.visibility = View.GONE
        }
        // The adapter is created once with mentionSuggestions; later calls only notify it and
        // scroll back to the top.
        if (binding.rvMentionSuggestions.adapter == null) {
            binding.rvMentionSuggestions.layoutManager = LinearLayoutManager(this)
            adapter = MentionSuggestionsAdapter(
                this,
                mentionSuggestions,
                object : MentionClickListener {
                    override fun onMentionClick(coll: Any) {
                        // A tapped suggestion, either a MembersModel or a CommunityModel, is
                        // inserted into the caption by the editor.
                        binding.etVideoDescription.addMention(coll)
                    }
                })
            binding.rvMentionSuggestions.adapter = adapter
        } else {
            binding.rvMentionSuggestions.adapter?.notifyDataSetChanged()
            if (mentionSuggestions.isNotEmpty()) {
                binding.rvMentionSuggestions.scrollToPosition(0)
            }
        }
    }

    /**
     * Public so that CommunityMiniObjectListener can call it after replacing communityModel; any
     * exception while binding is printed and the rest of the binding is skipped.
     */
    fun bindCommunityInfo() {
        try {
            if (communityModel != null) {
                binding.llPostTo.visibility = View.VISIBLE
                binding.shimmerPostTo.visibility = View.GONE
                binding.tvCommunityHandle.text = communityModel!!.handle
                // With no picture, initials are drawn only when the community has a name;
                // otherwise the avatar is left untouched.
                if (TextUtils.isEmpty(communityModel!!.dp)) {
                    if (!TextUtils.isEmpty(communityModel!!.name)) binding.llCommunityDp.setDpWithInitials(
                        this,
                        communityModel!!.name,
                        communityModel!!.colorCode,
                        communityModel!!.textColorCode
                    )
                } else {
                    binding.llCommunityDp.setDpWithImage(
                        this,
                        false,
                        communityModel!!.dp,
                        communityModel!!.dpS,
                        false
                    )
                }
                // The loop name comes from loopsModel, not from the community response.
                binding.tvLoopName.text = loopsModel?.group?.getName()
                // The privacy row is shown only when loop actions are known, and
                // ModToolsPrivacyManager sets its icon and text from them.
                if (actionList.isNotEmpty()) {
                    binding.llPrivacy.visibility = View.VISIBLE
                    ModToolsPrivacyManager.setUIForWhoCanSeeLoopProfile(
                        this,
                        actionList,
                        binding.ivPrivacy,
                        binding.tvPrivacy,
                        true
                    )
                } else {
                    binding.llPrivacy.visibility = View.GONE
                }
                if (communityModel?.brand != null) {
                    binding.brandLayout.visibility = View.VISIBLE
                    bindBrand(communityModel!!.brand)
                } else {
                    binding.brandLayout.visibility = View.GONE
                }
                // The privacy info badge and its click handler are attached only for private
                // communities.
                if (communityModel != null && communityModel!!.type == CommunityType.PRIVATE_COMMUNITY.value) {
                    binding.cvCommunityPrivacy.visibility = View.VISIBLE
                    binding.cvCommunityPrivacy.setOnClickListener {
                        ModToolsPrivacyManager.openBottomSheetForPrivateCommunityInfo(
                            this
                        )
                        val map = hashMapOf(
                            "event_record_screen" to "edit_post",
                            "event_target_screen" to "none"
                        )
                        GenuInApplication.getInstance()
                            ?.sendEventLogs(this, "Community Privacy Info Clicked", map)
                    }
                } else {
                    binding.cvCommunityPrivacy.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindBrand(brandModel: BrandModel?) {
        com.lanmedor.core.common.Utility.displayBrandImage(
            this,
            brandModel?.logo,
            binding.ivBrandLogo
        )
        var brandName: String? = brandModel?.name
        // Names longer than 12 characters are cut: a 15-character name keeps its first 12
        // characters and gains "...", while a 12-character name is shown unchanged.
        if ((brandName?.length ?: 0) > 12) {
            brandName = brandName?.substring(0, 12) + "..."
        }
        binding.tvBrandName.text = brandName
    }

    private fun bindLinks(model: LinkOutModel) {
        // Updates linkOuts and the label together: with links, it replaces index 0 or creates a
        // one-element list; with none, linkOuts becomes null.
        val count = model.links?.size ?: 0
        if (count != 0 && !linkOuts.isNullOrEmpty()) {
            linkOuts!![0] = model
        } else if (count != 0) {
            linkOuts = arrayListOf(model)
        } else {
            linkOuts = null
        }
        // 0 links shows empty text, 1 shows the single-link string, and for example 3 formats
        // num_lnks with 3.
        binding.tvAddPostLink.text = if (count == 0) "" else if (count == 1) LanguageManager.getStringFromKeyResourceId(
            resources,
            R.string.n_lnk
        ) else GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, R.string.num_lnks), count)
    }

    /**
     * Called from the back callback; with no changes it finishes with the slide-back animation.
     */
    fun backManage() {
        if (isDescriptionChanged || isLinkChanged
            || (thumbnailBitmap != null)
        ) {
            showDiscardDialog()
        } else {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * The message views are looked up after show(); if the layout lacks one of them, the safe
     * calls simply skip it.
     */
    private fun showDiscardDialog() {
        val simpleDialog = Dialog(this)
        simpleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        simpleDialog.setContentView(R.layout.common_simple_dialog_new)
        simpleDialog.window?.let {
            WindowBackground.setWindowBackgroundColor(0, it)
        }
        simpleDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        simpleDialog.show()
        val tvTitle = simpleDialog.findViewById<TextView>(R.id.dialog_title)
        val tvMessage = simpleDialog.findViewById<TextView>(R.id.dialog_message)
        val btnCancel = simpleDialog.findViewById<View>(R.id.dialog_btn_cancel)
        val btnYes = simpleDialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)

        btnYes?.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_discard)
        tvTitle?.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.dis_ed_pp_t1)
        tvMessage?.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.dis_ed_pp_st)

        btnCancel?.setOnClickListener { simpleDialog.dismiss() }
        // Discard only dismisses and finishes; no request is sent and no result is set.
        btnYes?.setOnClickListener {
            simpleDialog.dismiss()
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * Requests a place to upload the cover PNG; the response goes to UploadCoverResponseListener,
     * which performs the actual upload.
     */
    private fun uploadCover() {
        try {
            val body = JSONObject()
            body.put("contentType", "image/png")
            // The upload path is built from coverFileName, so extractThumbnail must set that name
            // before this runs.
            body.put("path", "uploads/thumbnails/" + coverFileName)
            BaseAPIService(
                this,
                "users/video/upload/create_upload_url",
                com.lanmedor.core.common.Utility.getRequestBody(body.toString()),
                true,
                UploadCoverResponseListener(this),
                "POST",
                false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the PATCH body with cv_id plus only the parts that changed, so unchanged caption or
     * links are left out of the body.
     */
    private fun callApiToEditPostDetails() {
        try {
            val body = JSONObject()
            body.put("cv_id", messageId)
            // A caption trimmed to nothing sends JSON null for both text and data; otherwise the
            // editor prepares both from its text and mentions.
            if (isDescriptionChanged) {
                if (!TextUtils.isEmpty(binding.etVideoDescription.text?.trim())) {
                    body.put("description_text", binding.etVideoDescription.prepareText())
                    body.put("description_data", binding.etVideoDescription.prepareData())
                } else {
                    body.put("description_text", JSONObject.NULL)
                    body.put("description_data", JSONObject.NULL)
                }
            }
            if (isLinkChanged) {
                // Links are serialised through a temporary MessageModel; null linkOuts sends JSON
                // null for linkouts.
                if (linkOuts != null) {
                    val model = MessageModel()
                    model.linkOuts = linkOuts
                    body.put("linkouts", JSONArray(model.prepareLinkOutData()))
                } else {
                    body.put("linkouts", JSONObject.NULL)
                }
            }
            // The cover name is sent only when a cover was picked, and by then the upload chain
            // has already completed.
            if (thumbnailBitmap != null) {
                body.put("video_thumbnail", coverFileName)
            }
            // The response goes to EditPostResponseListener; any exception while building the body
            // is logged and no request is sent.
            BaseAPIService(
                this,
                "edit_post",
                com.lanmedor.core.common.Utility.getRequestBody(body.toString()),
                true,
                EditPostResponseListener(this),
                "PATCH",
                false
            )
        } catch (e: Exception) {
            com.lanmedor.core.common.Utility.showLogException(e)
        }
    }

    /**
     * Entry point for Save; the progress dialog shown here is dismissed by the edit success
     * handler or by one of the failure handlers.
     */
    private fun saveEdits() {
        binding.etVideoDescription.clearFocus()
        Utility.hideKeyboard(this, binding.etVideoDescription)
        BaseAPIService.showProgressDialog(this)
        // A new cover needs frame extraction first, so the work moves to a fresh single-thread
        // executor, and the rest of the chain continues on the main thread through the handler.
        if ((thumbnailBitmap != null)) {
            val executor: Executor = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            executor.execute {
                extractThumbnail(handler)
            }
        } else {
            callApiToEditPostDetails()
        }
    }

    private fun extractThumbnail(
        handler: Handler
    ) {
        // Runs on the executor thread; the retriever is released later on the main thread, after
        // the frame has been read.
        val extractor = MediaMetadataRetriever()
        val path = messageModel?.getMediaUrl()
        try {
            extractor.setDataSource(path)
            // getFrameAtTime takes microseconds, so a seekProgress of 2500 asks for the sync frame
            // closest to 2,500,000 microseconds.
            thumbnailBitmap =
                extractor.getFrameAtTime(seekProgress * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            // The picker's bitmap is kept and uploaded instead.
            e.printStackTrace()
        }
        // After 100 ms the file writing and the upload request run on the main thread.
        handler.postDelayed({
            runOnUiThread {
                extractor.release()
                // The file name is the current time in milliseconds followed by .png, stored in
                // coverFileName for uploadCover and the edit body.
                coverFileName = System.currentTimeMillis().toString() + ".png"

                val file = File(cacheDir, coverFileName!!)
                // An existing file with the same name is removed first, so the PNG is written
                // fresh.
                if (file.exists()) {
                    file.delete()
                }
                try {
                    thumbnailBitmap?.let {
                        val out = FileOutputStream(file)
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        it.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                        out.close()
                    }
                    // The upload request is made even when thumbnailBitmap is null and no file was
                    // written.
                    uploadCover()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Only an exception on this path dismisses the dialog here; otherwise the
                    // upload listeners take over.
                    BaseAPIService.dismissProgressDialog()
                }
            }
        }, 100)
    }

    // Splits a URL into its scheme and host part and the remaining path
    private fun getBaseURLAndPath(url: String): Array<String> {
        return try {
            val parsedUrl = URL(url)
            val baseUrl = parsedUrl.protocol + "://" + parsedUrl.host
            arrayOf(baseUrl, url.substring(baseUrl.length))
        } catch (e: Exception) {
            e.printStackTrace()
            arrayOf("", "")
        }
    }

    /**
     * Result of the community/details request sent by populateViews; a missing data object leaves
     * the header in its shimmer state.
     */
    private class CommunityMiniObjectListener(private val activity: EditLoopPostActivity) :
        ResponseListener {

        override fun onSuccess(response: String) {
            try {
                val responseJSONObject = JSONObject(response)
                val dataJSONObject = responseJSONObject.optJSONObject("data")
                if (dataJSONObject != null) {
                    val gson = Gson()
                    // Replaces the whole communityModel and updates communityId, so later mention
                    // lookups use the returned community.
                    activity.communityModel =
                        gson.fromJson(dataJSONObject.toString(), CommunityModel::class.java)
                    activity.communityId = activity.communityModel?.communityId
                    // loop_actions is optional; when present, actionList is refilled in place
                    // rather than reassigned.
                    if (dataJSONObject.has("loop_actions")) {
                        val actionJsonOArray = dataJSONObject.getJSONArray("loop_actions")
                        val type = object : TypeToken<ArrayList<ActionModel?>?>() {}.type
                        val actionList =
                            gson.fromJson<java.util.ArrayList<ActionModel>>(
                                actionJsonOArray.toString(),
                                type
                            )
                        activity.actionList.clear()
                        activity.actionList.addAll(actionList)
                    }
                    // Binding runs only after the model and actions are both updated, so the
                    // privacy row reflects the new actions.
                    activity.bindCommunityInfo()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onFailure(error: String) {}
    }

    /**
     * Result of a mentions request; each entry becomes a MembersModel when it has "user" or a
     * CommunityModel when it has "community", and other entries are skipped.
     */
    private class MentionsResponseListener(private val activity: EditLoopPostActivity) :
        ResponseListener {

        override fun onSuccess(response: String) {
            try {
                // The visible list is cleared before parsing, so a parse error leaves it empty or
                // partly filled.
                activity.mentionSuggestions.clear()
                val response = JSONObject(response)
                val dataArray = response.getJSONArray("data")
                for (i in 0 until dataArray.length()) {
                    val obj = dataArray.getJSONObject(i)
                    var coll: Any? = null
                    if (obj.has("user")) {
                        val userObj = obj.getJSONObject("user")
                        coll = Gson().fromJson(userObj.toString(), MembersModel::class.java)
                    } else if (obj.has("community")) {
                        val commObj = obj.getJSONObject("community")
                        coll = Gson().fromJson(commObj.toString(), CommunityModel::class.java)
                    }
                    if (coll != null) {
                        activity.mentionSuggestions.add(coll)
                    }
                }
                // Only the first result for an empty query is cached, and only while the cache is
                // empty.
                if (activity.binding.etVideoDescription.queryString.isEmpty() &&
                    activity.allMentionSuggestions.isEmpty()
                ) {
                    activity.allMentionSuggestions.addAll(
                        activity.mentionSuggestions
                    )
                }
                // The list is shown only if the editor still has an active query or an empty-query
                // lookup; setMentionsAdapter then hides it again if no suggestions came back.
                if (activity.binding.etVideoDescription.isQueryStringActive ||
                    activity.binding.etVideoDescription.isEmptyQueryMentionsCalled
                ) {
                    activity.binding.rvMentionSuggestions.visibility =
                        View.VISIBLE
                }
                activity.setMentionsAdapter()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFailure(error: String) {}
    }

    /**
     * Final step of a save: updates local storage and informs other screens, logs the events, then
     * closes with RESULT_OK.
     */
    private class EditPostResponseListener(private val activity: EditLoopPostActivity) :
        ResponseListener {

        override fun onSuccess(response: String?) {
            try {
                // The database update and the EditPostEvent happen only when a DB helper exists; a
                // parse error skips both but still lets the screen close.
                if (Utility.getDBHelper() != null) {
                    val dataObj =
                        response?.let { JSONObject(it) }?.getJSONObject("data")
                    val msgObj = dataObj?.getJSONObject("message")
                    (Utility.getDBHelper() as QueryDataHelper).updateLoopMessageFromEditPost(
                        msgObj
                    )
                    val eventBus = EditPostEvent()
                    eventBus.setMessageJsonObj(msgObj)
                    EventBus.getDefault().post(eventBus)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Closing continues after any parse error: the dialog is dismissed and the result is
            // set in every success case.
            BaseAPIService.dismissProgressDialog()
            // Caption Edited is logged only when the caption changed, while Post Edited below is
            // logged on every successful edit.
            if (activity.isDescriptionChanged) { // separate event for caption edit will be fired.
                val map = hashMapOf(
                    "event_record_screen" to "edit_post",
                    "event_target_screen" to "none",
                    "content_id" to (activity.messageId ?: ""),
                    "content_category" to "loop"
                )
                GenuInApplication.getInstance()?.sendEventLogs(activity, "Caption Edited", map)
            }
            val map = hashMapOf(
                "event_record_screen" to "edit_post",
                "event_target_screen" to "none",
                "content_id" to (activity.messageId ?: ""),
                "content_category" to "loop"
            )
            GenuInApplication.getInstance()?.sendEventLogs(activity, "Post Edited", map) // separate event for post edit will be fired if any edit is done (caption link or cover)

            // The result intent carries no extras, so callers learn only that the edit succeeded.
            val intent = Intent()
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            activity.overridePendingTransition(
                R.anim.slide_in_left, R.anim.slide_out_right
            )
        }

        /**
         * Online, a "404" error shows the group-unavailable message and closes the screen; any
         * other or empty error shows the not-saved message and stays open; offline shows the
         * no-network message.
         */
        override fun onFailure(error: String?) {
            BaseAPIService.dismissProgressDialog()
            val resources = activity.resources
            if (Utility.isNetworkAvailable(activity)) {
                if (!TextUtils.isEmpty(error)) {
                    if (error.equals("404", ignoreCase = true)) {
                        Utility.showToast(
                            activity,
                            LanguageManager.getStringFromKeyResourceId(resources, R.string.grp_una)
                        )
                        activity.finish()
                        activity.overridePendingTransition(
                            R.anim.slide_in_left, R.anim.slide_out_right
                        )
                    } else {
                        Utility.showToast(
                            activity,
                            LanguageManager.getStringFromKeyResourceId(resources, R.string.ch_n_sa)
                        )
                    }
                } else {
                    Utility.showToast(
                        activity, LanguageManager.getStringFromKeyResourceId(resources, R.string.ch_n_sa)
                    )
                }
            } else {
                Utility.showToast(
                    activity, LanguageManager.getStringFromKeyResourceId(resources, R.string.n_net_st)
                )
            }
        }
    }

    /**
     * Receives the upload URL from create_upload_url and uploads the cached PNG to it; an empty
     * URL or a missing file name makes no further call.
     */
    private class UploadCoverResponseListener(private val activity: EditLoopPostActivity) :
        ResponseListener {

        override fun onSuccess(response: String) {
            try {
                val jsonObject = JSONObject(response)
                val dataObject = jsonObject.getJSONObject("data")
                val uploadURL = dataObject.optString("uploadURL", "")
                if (!TextUtils.isEmpty(uploadURL)) {
                    // The URL is split into base and path because this BaseAPIService constructor
                    // takes them separately.
                    val split = activity.getBaseURLAndPath(uploadURL)
                    val file =
                        activity.coverFileName?.let { File(activity.cacheDir, it) }
                    if (file != null) {
                        val dpBody =
                            com.lanmedor.core.common.Utility.getDPRequestBody(file)
                        // Success is reported to CoverUploadResponseListener, which then sends the
                        // edit request.
                        BaseAPIService(
                            activity,
                            split[0],
                            split[1],
                            dpBody,
                            CoverUploadResponseListener(
                                activity
                            ),
                            CoverUploadProgressListener()
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The dialog is always dismissed, but a toast appears only when the device is offline.
         */
        override fun onFailure(error: String) {
            BaseAPIService.dismissProgressDialog()
            if (!Utility.isNetworkAvailable(activity)) {
                val resources = activity.resources
                Utility.showToast(
                    activity, LanguageManager.getStringFromKeyResourceId(resources, R.string.n_net_st)
                )
            }
        }
    }

    private class CoverUploadProgressListener : ProgressInterceptor.ProgressListener {

        override fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
        }
    }

    /**
     * Reached only after the cover file has been uploaded; it sends the edit request, so the cover
     * name in the body refers to an uploaded file.
     */
    private class CoverUploadResponseListener(private val activity: EditLoopPostActivity) :
        ResponseListener {

        override fun onSuccess(response: String) {
            activity.callApiToEditPostDetails()
        }

        override fun onFailure(error: String) {
            BaseAPIService.dismissProgressDialog()
            if (!Utility.isNetworkAvailable(activity)) {
                val resources = activity.resources
                Utility.showToast(
                    activity, LanguageManager.getStringFromKeyResourceId(resources, R.string.n_net_st)
                )
            }
        }
    }

    /**
     * Result of the linkouts request from populateViews; it takes the link groups of the first
     * returned entry.
     */
    private class LinkOutDetailsResponseListener(private val activity: EditLoopPostActivity) :
        ResponseListener {

        override fun onSuccess(response: String) {
            try {
                val `object` = JSONObject(response)
                val jsonArray = `object`.getJSONArray("data")
                val linkOutsType = object : TypeToken<ArrayList<LinkOutsDataModel?>?>() {}.type
                val list =
                    Gson().fromJson<java.util.ArrayList<LinkOutsDataModel>>(
                        jsonArray.toString(),
                        linkOutsType
                    )
                if (!list.isNullOrEmpty()) {
                    if (list.size > 0) {
                        // Copies the links back into messageModel as well, so later reads of the
                        // model see them.
                        activity.linkOuts = list[0].linkOuts
                        activity.messageModel?.linkOuts = activity.linkOuts
                    }
                    // The links are bound without setting isLinkChanged, so loading them leaves
                    // Save disabled.
                    if (!activity.linkOuts.isNullOrEmpty()) {
                        activity.bindLinks(activity.linkOuts!![0])
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onFailure(error: String) {
        }
    }
}
