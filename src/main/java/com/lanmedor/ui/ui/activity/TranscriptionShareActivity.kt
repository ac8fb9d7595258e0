/*
 * Shows a media item's transcript as a list of lines, lets the user select a contiguous run of
 * lines within a character budget, and shares that run as a rendered snapshot. onCreate reads the
 * message and community from the intent and fetches the transcript. Each tap on a line goes
 * through manageSelection, updateSuggestions and the button and label updates. Sharing opens a
 * bottom sheet with three snapshot styles. The first share action renders the sheet to a PNG and
 * hands it off for upload. The share link is requested only when a TranscriptionUploadEvent
 * arrives, and it is kept in shareText so later actions reuse it until the style changes.
 */
package com.lanmedor.ui.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.core.app.ShareCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.TranscriptionUploadEvent
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.data.model.TranscriptionWordModel
import com.lanmedor.ui.data.viewmodel.ChangeDpManager
import com.lanmedor.ui.databinding.ActivityTranscriptionShareBinding
import com.lanmedor.ui.databinding.BottomSheetTranscriptionShareBinding
import com.lanmedor.ui.ui.adapter.TranscriptionAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * UI screen for transcription share
 */
class TranscriptionShareActivity : AppCompatEmbedActivity(), View.OnClickListener {
    lateinit var binding: ActivityTranscriptionShareBinding
    private var bottomSheetBinding: BottomSheetTranscriptionShareBinding? =  null
    private var adapter: TranscriptionAdapter? = null
    /**
     * Transcript lines with their selection and suggestion flags; null until the fetch succeeds,
     * and every reader treats null as an empty list.
     */
    var data: ArrayList<TranscriptionWordModel>? = null
    /**
     * Playback position the screen was opened at, compared against each line's start in
     * setInitialPositionBasedOnEntryTime; 0 when the extra is absent.
     */
    private var entryTime = 0
    private var initialPosition = 0
    var messageModel: MessageModel? = null
    private var communityModel: CommunityModel? = null
    private var fromRecordScreen = ""
    /**
     * Upper bound on the summed text length of selected lines; it drives both block extension in
     * manageSelection and suggestions in updateSuggestions.
     */
    private val maxCharCount = 150
    /**
     * Share link returned by the server with tracking params appended; empty means no snapshot has
     * been uploaded for the current style, so the next share action captures one first.
     */
    private var shareText = ""
    /**
     * Style currently rendered in the sheet; reset to TEXT each time the sheet opens and cycled by
     * the tap-for-more control.
     */
    private var snapshotType = SnapshotType.TEXT
    /**
     * Set by the share action the user picked before the upload starts, so that callApiForShareUrl
     * can finish that same action once the link arrives.
     */
    private var shareType = SnapshotShareType.COPY
    /**
     * Selected lines joined with single spaces, built when the sheet opens and reused by every
     * style and analytics event.
     */
    private var transcriptText = ""
    /**
     * Counts style changes in one sheet session; -1 marks that the hint has been hidden for good
     * until the sheet is reopened.
     */
    private var tapForMoreClicks = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTranscriptionShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Enables the share button only briefly: updateShareButtonState below disables it again
        // because no lines are loaded yet.
        binding.cvShare.setEnableDisable(true)

        if (intent != null && intent.extras != null) {
            entryTime = intent.getIntExtra("entryTime", 0)
            // Defaults to "feed" when the caller did not say which screen opened this one; only
            // used for the opening analytics event.
            fromRecordScreen =
                intent.getStringExtra("fromRecordScreen") ?: "feed"
            // API 33 added the typed getSerializableExtra overload; older versions need the
            // untyped call and a cast, which yields null when the extra is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                messageModel =
                    intent.getSerializableExtra("messageModel", MessageModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                messageModel =
                    intent.getSerializableExtra("messageModel") as MessageModel?
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                communityModel =
                    intent.getSerializableExtra(
                        "communityModel",
                        CommunityModel::class.java
                    )
            } else {
                @Suppress("DEPRECATION")
                communityModel =
                    intent.getSerializableExtra("communityModel") as CommunityModel?
            }
        }
        // Sent before any data loads, so the event carries only the origin screen and the video id
        // added by trackEvent.
        trackEvent("Transcript Section Opened", HashMap())
        binding.cvShare.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        // Vertical gradient through three primary theme shades, top to bottom, used as the screen
        // background.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                BEColorType.parsedColor(BEColorType.PRIMARY_300.value),
                BEColorType.parsedColor(BEColorType.PRIMARY_400.value),
                BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
            )
        )
        binding.llBg.background = gradientDrawable
        // With data still null both calls see zero selected lines: the button is disabled and the
        // label shows the formatted count for 0.
        updateShareButtonState()
        updateLinesCountText()
        fetchTranscriptionData()
        // Registered so onTranscriptionUpload receives upload results; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this)
        // Routes system back through the same finish and slide-down animation as the back icon.
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    /**
     * Unregisters from the event bus.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Listener method for normal button click events.
     *
     * @param v the button view that was clicked
     */
    override fun onClick(v: View?) {
        if (v == binding.cvShare) {
            showShareDialog()
        } else if (v == binding.ivBack) {
            finish()
            // Slide-down exit animation, the same as in backManage.
            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
        }
    }

    fun backManage() {
        finish()
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    private fun fetchTranscriptionData() {
        val postParams = HashMap<String, Any>()
        // The message id is sent as the media id; a missing message sends an empty string.
        postParams["media_uuid"] = messageModel?.messageId ?: ""
        BaseAPIService(
            this,
            "ds/ds-backend/api/v2/transcript/contextual-transcript", true, postParams, object : ResponseListener {
                override fun onSuccess(response: String) {
                    try {
                        val responseObject = JSONObject(response)
                        // A missing "data" key or malformed JSON throws here and is only printed,
                        // which leaves data null and no adapter attached.
                        val dataArray = responseObject.getJSONArray("data")
                        val listType = object : TypeToken<ArrayList<TranscriptionWordModel>>() {}.type
                        data = Gson().fromJson<ArrayList<TranscriptionWordModel>>(
                            dataArray.toString(),
                            listType
                        )
                        // The starting line must be known before the adapter is built, because the
                        // adapter receives it and the list scrolls to it.
                        setInitialPositionBasedOnEntryTime()
                        setAdapter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failed fetch shows a generic error toast and closes the screen, since there is
                // nothing to select.
                override fun onFailure(error: String) {
                    Utility.showToast(
                        this@TranscriptionShareActivity,
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.sm_wr)
                    )
                    backManage()
                }
            }, "GET_DATA", true
        )
    }

    /**
     * Finds the last line whose start time is not after the entry time.
     */
    private fun setInitialPositionBasedOnEntryTime() {
        // Scans from the last line backwards so the first hit is the latest line already started.
        // Example: starts 0, 4000, 9000 with entryTime 5000 skip 9000 and stop at index 1. If
        // every start is after entryTime, the position stays 0.
        for (i in (data?.size ?: 0) - 1 downTo 0) {
            // A line without a start counts as 0, so it always matches.
            val start = data?.get(i)?.start ?: 0
            if (entryTime >= start) {
                initialPosition = i
                break
            }
        }
    }

    private fun setAdapter() {
        binding.rvTranscriptions.layoutManager = LinearLayoutManager(this)
        // The tap callback updates selection flags first, then recomputes the button and the label
        // from the updated flags and suggestions.
        adapter =
            TranscriptionAdapter(
                this, data, initialPosition
            ) { position ->
                manageSelection(position)
                updateShareButtonState()
                updateLinesCountText()
            }
        val rvTranscriptions = binding.rvTranscriptions
        rvTranscriptions.adapter = adapter
        // Scroll to initial position
        rvTranscriptions.scrollToPosition(initialPosition)
    }

    /**
     * Toggles the selection of a line so that the selected lines stay one contiguous block.
     *
     * A line next to the block extends it (clearing the block first if the character limit
     * would be exceeded), a line at either end of the block is deselected, and any other
     * line starts a new selection.
     */
    fun manageSelection(position: Int) {
        try {
            // Together with the next line this bounds the current block; both are -1 when nothing
            // is selected or data is null.
            val firstSelectedIndex = data?.indexOfFirst { it.isSelected } ?: -1
            val lastSelectedIndex = data?.indexOfLast { it.isSelected } ?: -1
            if (firstSelectedIndex != -1 && lastSelectedIndex != -1) {
                if (firstSelectedIndex - position == 1 || position - lastSelectedIndex == 1) {
                    if (data?.get(position)?.isSelected == true) {
                        data?.get(position)?.isSelected = false
                    } else {
                        val selectedCharCount = getSelectedCharCount()
                        val lineLength = data?.get(position)?.text?.length ?: 0
                        if (selectedCharCount + lineLength > maxCharCount) {
                            // Clearing rather than refusing keeps the tap meaningful: the tapped
                            // line always ends up selected, even past the budget.
                            data?.forEach { word ->
                                word.isSelected = false
                            }
                        }
                        data?.get(position)?.isSelected = true
                    }
                } else if (position == firstSelectedIndex || position == lastSelectedIndex) {
                    data?.get(position)?.isSelected = false
                } else {
                    data?.forEach { word ->
                        word.isSelected = false
                    }
                    data?.get(position)?.isSelected = true
                }
            } else {
                // First selection: the tapped line is selected without a length check, so a single
                // line longer than maxCharCount can still be chosen.
                data?.get(position)?.isSelected = true
            }
            // Suggestions depend on the new block and budget, so they must be recomputed before
            // the list redraws.
            updateSuggestions()
            // A full refresh, because clearing the block or moving suggestions can change flags on
            // many rows at once.
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            // Errors such as an out-of-range position are only printed, leaving the flags as they
            // were at the failure.
            e.printStackTrace()
        }
    }

    fun updateShareButtonState() {
        // Sharing needs at least one selected line; a null list counts as none.
        binding.cvShare.setEnableDisable((data?.count { it.isSelected } ?: 0) > 0)
    }

    /**
     * Shows how many lines are selected, or the maximum-lines notice when lines are
     * selected and no further line can be suggested.
     */
    fun updateLinesCountText() {
        val count = data?.count { it.isSelected } ?: 0
        val suggestedCount = data?.count { it.isSuggested } ?: 0
        // Lines are selected but neither neighbour fits the budget, so the maximum notice wins
        // over the plain count. This depends on updateSuggestions having run after the latest
        // selection change.
        if (count > 0 && suggestedCount == 0) {
            binding.tvLinesCount.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.mx_ln_slcd)
        } else if (count == 1) {
            binding.tvLinesCount.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.ln_slcd)
        } else {
            val stringFromKeyResourceId =
                LanguageManager.getStringFromKeyResourceId(
                    resources,
                    R.string.cc_pp_st
                )
            // Reached for zero or two or more selected lines, with the count filled into the
            // localized template.
            binding.tvLinesCount.text = GenuinString.format(stringFromKeyResourceId, count)
        }

    }

    /**
     * Updates suggestion highlighting for transcription text.
     *
     * Logic:
     * The line before the first selected line and the line after the last selected line
     * are suggested while the selected character count plus their length stays within
     * maxCharCount.
     */
    fun updateSuggestions() {
        try {
            // All flags are cleared first so that suggestions from an earlier block never survive
            // a change.
            data?.forEach { word ->
                word.isSuggested = false
            }
            // Indices of selected lines in order; their first and last entries are the block ends,
            // because manageSelection keeps the block contiguous.
            val selectedIndices = data?.indices?.filter { data?.get(it)?.isSelected ?: false }
            var startIndex = selectedIndices?.firstOrNull() ?: -1
            var endIndex = selectedIndices?.lastOrNull() ?: -1
            // With nothing selected no line is suggested, which also lets updateLinesCountText
            // fall back to the count text.
            if (startIndex == -1 || endIndex == -1) {
                return
            }
            // Suggest previous line if possible and total length <= maxCharCount
            if (startIndex > 0 && startIndex < (data?.size ?: 0)) {
                val prevCharIndex = startIndex - 1
                // The selected total excludes the spaces added when the lines are joined. Example:
                // 120 selected characters plus a 25-character previous line is 145, which is
                // within 150, so that line is suggested.
                val totalLength = getWordLength(prevCharIndex) + getSelectedCharCount()
                if (totalLength <= maxCharCount) {
                    data?.get(prevCharIndex)?.isSuggested = true
                }
            }

            // Suggest next line if possible and total length <= maxCharCount
            if (endIndex + 1 < (data?.size ?: 0)) {
                val nextCharIndex = endIndex + 1
                val totalLength = getWordLength(nextCharIndex) + getSelectedCharCount()
                if (totalLength <= maxCharCount) {
                    data?.get(nextCharIndex)?.isSuggested = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Retrieves the character length of a line at a specific index.
     * @param index Line index
     */
    private fun getWordLength(index: Int): Int {
        // An out-of-range index or a null list yields 0 instead of an exception.
        return try {
            data?.get(index)?.text?.length ?: 0
        } catch (e: Exception) {
            0
        }
    }

    private fun getSelectedCharCount(): Int {
        // Sum of the text lengths of selected lines only; the joining spaces are not counted.
        return data?.filter { it.isSelected }?.sumOf { it.text.length } ?: 0
    }

    private fun showShareDialog() {
        val bottomSheetDialog   = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        // Opens fully expanded and skips the collapsed state, so dismissing goes straight from
        // expanded to hidden.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true
        // Height cap of 95 percent of the value at index 1 of Utility.getScreenWidthHeight; for
        // example 2000 gives 1900.
        val maxSheetHeight = (Utility.getScreenWidthHeight(this)[1] * 95) / 100
        bottomSheetBinding =
            BottomSheetTranscriptionShareBinding.inflate(
                layoutInflater
            )
        // The card style's thumbnail starts loading at once on the IO dispatcher, so it is ready
        // if the user cycles to that style.
        bottomSheetBinding?.includeTypeCard?.let {
            val thumbnailBitmap = Ref.ObjectRef<Bitmap?>()
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {
                    Utility.loadThumbnailCoroutine(
                        this@TranscriptionShareActivity,
                        messageModel,
                        thumbnailBitmap, it.ivThumbnail
                    )
                }
            }
        }


        // Each opening starts a new session: no cached link, a fresh transcript and the hint
        // counter back to 0.
        shareText = ""
        transcriptText = ""
        tapForMoreClicks = 0
        // Selected lines are joined in list order with one space between them, giving the text
        // shown in every style and sent with every share event.
        data?.indices?.forEach { i ->
            if (data?.get(i)?.isSelected == true) {
                transcriptText = if (TextUtils.isEmpty(transcriptText)) {
                    data?.get(i)?.text ?: ""
                } else {
                    transcriptText + " " + data?.get(i)?.text
                }
            }
        }
        val postParams = HashMap<String, Any?>()
        postParams["transcript"] = transcriptText
        trackEvent("Transcript Share Clicked", postParams)
        snapshotType = SnapshotType.TEXT
        // Fills the freshly inflated sheet with the TEXT style before it is shown.
        bindShareTypeLayout()
        bottomSheetBinding?.llShareTo?.setOnClickListener { v: View ->
            onShareToClicked(this, v)
        }
        bottomSheetBinding?.llCopyLink?.setOnClickListener { v: View ->
            onCopyClicked(this, v)
        }
        bottomSheetBinding?.llMessage?.setOnClickListener { v: View ->
            onMessageClicked(this, v)
        }
        bottomSheetBinding?.rlTapForMore?.setOnClickListener { v: View ->
            onTapForMoreClicked(this, v)
        }
        bottomSheetBinding?.root?.let { bottomSheetDialog.setContentView(it) }
        // Runs after the first layout pass, when the sheet's measured height is known, and clamps
        // it to the cap computed above.
        bottomSheetBinding?.root?.let { v -> v.post { if (v.height > maxSheetHeight) v.layoutParams = v.layoutParams.apply { height = maxSheetHeight } } }
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.show()
    }

    private fun captureScreenshot() {
        // Hidden so the hint does not appear in the captured image; it is shown again at the end
        // unless the hint was retired.
        bottomSheetBinding?.tvTapForMore?.visibility = View.GONE
        // Renders the snapshot area of the sheet to a bitmap; if none is produced no file is
        // written and no upload or progress dialog starts.
        val bitmap = Utility.loadReactionBitmap(bottomSheetBinding?.llScreenShotView)
        if (bitmap != null) {
            val imageFile = createImageFile()
            val fileOutputStream = FileOutputStream(imageFile)
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            // The bitmap is no longer needed once its pixels are in the file.
            bitmap.recycle()
            // Hands the file path to the upload; the share link is requested only later, when
            // onTranscriptionUpload receives a result.
            ChangeDpManager.instance.updateTranscriptionPreviewImage(
                this,
                imageFile.absolutePath
            )
            // The progress dialog stays up until onUploadEventResult or callApiForShareUrl
            // dismisses it.
            BaseAPIService.showProgressDialog(this)
        }
        if (tapForMoreClicks != -1) {
            bottomSheetBinding?.tvTapForMore?.visibility = View.VISIBLE
        }
    }

    private fun copyToClipboard() {
        val clipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("label", shareText)
        clipboardManager.setPrimaryClip(clipData)
        // Only up to API 32; newer Android versions show their own confirmation when the clipboard
        // changes.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Utility.showToast(this, LanguageManager.getStringFromKeyResourceId(resources,R.string.lnk_cop))
        }
        val postParams = HashMap<String, Any?>()
        postParams["style"] = snapshotType.value
        postParams["mode"] = shareType.value
        postParams["transcript"] = transcriptText
        trackEvent("Transcript Shared", postParams)
    }

    private fun appendUtmParams() {
        // Adds the source param with '?' for a link without a query and '&' otherwise, so the
        // result stays a valid query string.
        if (shareText.contains("?")) {
            shareText += "&utm_source=app_android"
        } else {
            shareText += "?utm_source=app_android"
        }
        val userName = Utility.getCurrentUserNickName(this)
        // The sender's nickname is appended only when one is available.
        if (!TextUtils.isEmpty(userName)) {
            shareText += "&from_username=$userName"
        }
    }

    private fun createImageFile(): File {
        // The name is the stored user value plus a yyyyMMdd_HHmmss timestamp in US locale, so the
        // digits stay ASCII under any device locale.
        val imageFileName = SharedPrefUtils.getStringPreference(
            this,
            "genu_user"
        ) + "_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.US
        )
            .format(
                Date()
            ) + ".png"
        // App-specific external directory; the file itself is not created here, only the folder
        // when missing.
        val storageDir = getExternalFilesDir("posts_images")
        val imageFile = File(storageDir?.path + File.separator + imageFileName)
        if (!storageDir!!.exists()) {
            storageDir.mkdirs()
        }
        return File(imageFile.path)
    }

    private fun bindShareTypeLayout() {
        // Does nothing before the sheet has been inflated.
        val sheetBinding = bottomSheetBinding ?: return


        // Exactly one of the three layouts is visible; each one is filled from the same owner,
        // community and transcript data.
        when (snapshotType) {
            SnapshotType.CARD -> {
                sheetBinding.includeTypeText.root.visibility = View.GONE
                sheetBinding.includeTypeThumbnail.root.visibility = View.GONE
                sheetBinding.includeTypeCard.root.visibility = View.VISIBLE
                val typeCard = sheetBinding.includeTypeCard
                // Rounds two corners of the side background by 16dp; the other two stay square.
                typeCard.cvSideBg.setCustomCornerRadius(
                    0f,
                    Utility.dpToPx(16f, this),
                    0f,
                    Utility.dpToPx(16f, this)
                )
                val ownerModel = messageModel?.owner
                // The avatar flag is passed only when an owner exists, so a missing owner is drawn
                // as a plain image with an empty URL.
                typeCard.llUserDp.setDpWithImage(
                    this,
                    ownerModel != null && ownerModel.isAvatar,
                    ownerModel?.profileImage ?: "",
                    "",
                    false
                )
                if (TextUtils.isEmpty(ownerModel?.name)) {
                    typeCard.tvName.visibility = View.GONE
                } else {
                    typeCard.tvName.visibility = View.VISIBLE
                    typeCard.tvName.text = ownerModel?.name
                }
                typeCard.tvNickname.text =
                    "@" + (ownerModel?.userName ?: "")
                // A community picture is used when present; otherwise initials are drawn from the
                // name and colour codes, each defaulting to empty.
                if (!TextUtils.isEmpty(communityModel?.dp)) {
                    typeCard.llCommunityDp.setDpWithImage(
                        this,
                        false,
                        communityModel?.dp
                            ?: "",
                        "",
                        false
                    )
                } else {
                    typeCard.llCommunityDp.setDpWithInitials(
                        this, communityModel?.name
                            ?: "",
                        communityModel?.colorCode
                            ?: "",
                        communityModel?.textColorCode
                            ?: ""
                    )
                }
                typeCard.tvTranscribedText.text = transcriptText
            }

            SnapshotType.THUMBNAIL -> {
                sheetBinding.includeTypeText.root.visibility = View.GONE
                sheetBinding.includeTypeThumbnail.root.visibility = View.VISIBLE
                sheetBinding.includeTypeCard.root.visibility = View.GONE
                val typeThumbnail = sheetBinding.includeTypeThumbnail
                val ownerModel = messageModel?.owner
                typeThumbnail.llUserDp.setDpWithImage(
                    this,
                    ownerModel != null && ownerModel.isAvatar,
                    ownerModel?.profileImage ?: "",
                    "",
                    false
                )
                if (TextUtils.isEmpty(ownerModel?.name)) {
                    typeThumbnail.tvName.visibility = View.GONE
                } else {
                    typeThumbnail.tvName.visibility = View.VISIBLE
                    typeThumbnail.tvName.text = ownerModel?.name
                }
                typeThumbnail.tvNickname.text = "@" + (ownerModel?.userName ?: "")
                // Unlike the card style, the thumbnail and text styles also show the community's
                // name and handle.
                typeThumbnail.tvCommunityName.text = communityModel?.name ?: ""
                typeThumbnail.tvCommunityHandle.text = communityModel?.handle
                if (!TextUtils.isEmpty(communityModel?.dp)) {
                    typeThumbnail.llCommunityDp.setDpWithImage(
                        this,
                        false,
                        communityModel?.dp
                            ?: "",
                        "",
                        false
                    )
                } else {
                    typeThumbnail.llCommunityDp.setDpWithInitials(
                        this,
                        communityModel?.name
                            ?: "",
                        communityModel?.colorCode
                            ?: "",
                        communityModel?.textColorCode
                            ?: ""
                    )
                }
                // The video thumbnail comes from the message's URL, which is empty when there is
                // no message.
                UIUtility.displayVideoThumb(this, messageModel?.thumbnailUrl ?: "", typeThumbnail.ivThumbnail)
                typeThumbnail.tvTranscribedText.text = transcriptText
            }

            SnapshotType.TEXT -> {
                sheetBinding.includeTypeText.root.visibility = View.VISIBLE
                sheetBinding.includeTypeThumbnail.root.visibility = View.GONE
                sheetBinding.includeTypeCard.root.visibility = View.GONE
                val typeText = sheetBinding.includeTypeText
                val ownerModel = messageModel?.owner
                typeText.llUserDp.setDpWithImage(
                    this,
                    ownerModel != null && ownerModel.isAvatar,
                    ownerModel?.profileImage ?: "",
                    "",
                    false
                )
                if (TextUtils.isEmpty(ownerModel?.name)) {
                    typeText.tvName.visibility = View.GONE
                } else {
                    typeText.tvName.visibility = View.VISIBLE
                    typeText.tvName.text = ownerModel?.name
                }
                typeText.tvNickname.text = "@" + (ownerModel?.userName ?: "")
                typeText.tvCommunityName.text = communityModel?.name ?: ""
                typeText.tvCommunityHandle.text = communityModel?.handle
                if (!TextUtils.isEmpty(communityModel?.dp)) {
                    typeText.llCommunityDp.setDpWithImage(
                        this,
                        false,
                        communityModel?.dp ?: "",
                        "",
                        false
                    )
                } else {
                    typeText.llCommunityDp.setDpWithInitials(
                        this,
                        communityModel?.name ?: "",
                        communityModel?.colorCode ?: "",
                        communityModel?.textColorCode ?: ""
                    )
                }
                typeText.tvTranscribedText.text = transcriptText
            }
        }
    }

    private fun onShareToClicked(activity: TranscriptionShareActivity, v: View) {
        activity.shareType = SnapshotShareType.SHARE_TO
        // With no link cached yet the action is deferred: a snapshot is captured and uploaded, and
        // callApiForShareUrl resumes it using shareType.
        if (TextUtils.isEmpty(shareText)) {
            activity.captureScreenshot()
        } else {
            // A link is already cached for this style, so the chooser opens directly with no new
            // upload.
            ShareCompat.IntentBuilder(activity)
                .setType("text/plain")
                .setText(shareText)
                .setChooserTitle("Share...")
                .startChooser()

            val postParams = HashMap<String, Any?>()
            postParams["style"] = activity.snapshotType.value
            postParams["mode"] = activity.shareType.value
            postParams["transcript"] = activity.transcriptText
            activity.trackEvent("Transcript Shared", postParams)
        }
    }

    private fun onCopyClicked(activity: TranscriptionShareActivity, v: View) {
        activity.shareType = SnapshotShareType.COPY
        // Same deferral as share: copying waits for the uploaded snapshot's link when none is
        // cached.
        if (TextUtils.isEmpty(shareText)) {
            activity.captureScreenshot()
        } else {
            activity.copyToClipboard()
        }
    }

    private fun onMessageClicked(activity: TranscriptionShareActivity, v: View) {
        activity.shareType = SnapshotShareType.MESSAGE
        // Same deferral for messaging; with a cached link the text is handed to Utility.sendSMS at
        // once.
        if (TextUtils.isEmpty(shareText)) {
            activity.captureScreenshot()
        } else {
            Utility.sendSMS(activity, shareText)

            val postParams = HashMap<String, Any?>()
            postParams["style"] = activity.snapshotType.value
            postParams["mode"] = activity.shareType.value
            postParams["transcript"] = activity.transcriptText
            activity.trackEvent("Transcript Shared", postParams)
        }
    }

    private fun onTapForMoreClicked(activity: TranscriptionShareActivity, v: View) {
        // A new style means a new picture, so the cached link is dropped and the next share action
        // uploads again.
        shareText = ""
        // Cycles TEXT to THUMBNAIL to CARD and back to TEXT.
        activity.snapshotType = when (activity.snapshotType) {
            SnapshotType.CARD -> SnapshotType.TEXT
            SnapshotType.THUMBNAIL -> SnapshotType.CARD
            SnapshotType.TEXT -> SnapshotType.THUMBNAIL
        }
        activity.bindShareTypeLayout()
        // After six style changes the hint is hidden and the counter is set to -1, which also
        // stops captureScreenshot from showing it again in this session.
        if (tapForMoreClicks != -1) {
            tapForMoreClicks++
            if (tapForMoreClicks == 6) {
                bottomSheetBinding?.tvTapForMore?.visibility = View.GONE
                tapForMoreClicks = -1
            }
        }
    }

    private fun onUploadEventResult(eventData: TranscriptionUploadEvent, activity: TranscriptionShareActivity) {
        // An empty or missing file name means the upload produced nothing to share, so the
        // progress dialog is closed and an error is shown.
        if (TextUtils.isEmpty(eventData.fileName)) {
            BaseAPIService.dismissProgressDialog()
            Utility.showToast(activity,LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.sm_wr))
        } else {
            val fileName = eventData.fileName
            activity.callApiForShareUrl(fileName)
        }
    }

    private fun callApiForShareUrl(fileName: String?) {
        val shareObject = JSONObject()
        // org.json drops a key whose value is null, so a missing message omits these fields
        // instead of sending null.
        shareObject.put("conversation_id", messageModel?.messageId)
        shareObject.put("share_url", messageModel?.shareURL)
        shareObject.put("file_name", fileName)
        BaseAPIService(
            this,
            "conversation/video/save_share_image", shareObject.toString(), true, object : ResponseListener {
                override fun onSuccess(response: String) {
                    try {
                        BaseAPIService.dismissProgressDialog()
                        val shareDataObject = JSONObject(response).getJSONObject("data")
                        // Becomes empty when the key is absent; the tracking params are then
                        // appended to an empty string.
                        shareText = shareDataObject.optString("share_url")
                        appendUtmParams()
                        // Finishes whichever action started the upload, as recorded in shareType.
                        when (shareType) {
                            SnapshotShareType.SHARE_TO -> shareLink()
                            SnapshotShareType.COPY -> copyToClipboard()
                            SnapshotShareType.MESSAGE -> messageLink()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(error: String) {
                    // The progress dialog from captureScreenshot is closed here too, so a failed
                    // request does not leave it open.
                    BaseAPIService.dismissProgressDialog()
                    Utility.showToast(
                        this@TranscriptionShareActivity,
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.sm_wr)
                    )
                }
            }, "POST", false
        )
    }

    private fun shareLink() {
        // Plain-text chooser with the finished link, followed by the same analytics event that the
        // direct share path sends.
        ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setText(shareText)
            .setChooserTitle("Share...")
            .startChooser()

        val postParams = HashMap<String, Any?>()
        postParams["style"] = snapshotType.value
        postParams["mode"] = shareType.value
        postParams["transcript"] = transcriptText
        trackEvent("Transcript Shared", postParams)
    }

    private fun messageLink() {
        Utility.sendSMS(this, shareText)
        val postParams = HashMap<String, Any?>()
        postParams["style"] = snapshotType.value
        postParams["mode"] = shareType.value
        postParams["transcript"] = transcriptText
        trackEvent("Transcript Shared", postParams)
    }

    /**
     * Event listener triggered when the snapshot image has been uploaded.
     * Requests a share link for the uploaded file, or shows an error when no file name came back.
     *
     * @param eventData The upload result containing the uploaded file name.
     */
    @Subscribe
    fun onTranscriptionUpload(eventData: TranscriptionUploadEvent) {
        // EventBus's default mode delivers on the posting thread, so the handling is moved to the
        // main thread before touching views or dialogs.
        runOnUiThread {
            onUploadEventResult(eventData, this)
        }
    }

    private fun trackEvent(eventName: String, postParams: HashMap<String, Any?>) {
        // Only the opening event records where the user came from; every other event treats this
        // screen as the origin and names no target.
        if (eventName == "Transcript Section Opened") {
            postParams["event_record_screen"] = fromRecordScreen
            postParams["event_target_screen"] = "share_transcript"
        } else {
            postParams["event_record_screen"] = "share_transcript"
            postParams["event_target_screen"] = "none"
        }
        // The passed map is filled in place, so callers' maps carry these keys after the call.
        postParams["video_id"] = messageModel?.messageId
        GenuInApplication.instance?.sendEventLogs(this, eventName, postParams)
    }
}
