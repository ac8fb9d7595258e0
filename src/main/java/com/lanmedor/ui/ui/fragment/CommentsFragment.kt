package com.lanmedor.ui.ui.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lanmedor.core.R
import com.lanmedor.core.common.KSLoginFlow
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommentModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.ui.common.CommentsManager
import com.lanmedor.ui.core.enums.CommentFileType
import com.lanmedor.ui.custommodules.ankocommons.doAsync
import com.lanmedor.ui.databinding.FragmentCommentsBinding
import com.lanmedor.ui.ui.adapter.CarouselLoopVideosAdapter
import com.lanmedor.ui.ui.adapter.CommentsAdapter
import com.lanmedor.ui.ui.adapter.MentionSuggestionsAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File
import java.util.Timer

/**
 * The comments of a loop's video, hosted by CommentsNewActivity. Above: a carousel of the
 * loop's videos; the selected one's comments are listed below (text, audio, video), loaded page by
 * page from "comments" (conversation_id, first_comment_id / last_comment_id). At the bottom the
 * user writes a text comment with mentions or records a voice comment; spark, report, delete and
 * copy come from the rows (CommentsAdapterListenerImpl). Without a host app navigator, writing,
 * recording and sparking ask for login first (KSLoginFlow).
 */
class CommentsFragment : Fragment() {
    lateinit var context: FragmentActivity
    var binding: FragmentCommentsBinding? = null
    lateinit var layoutManager: LinearLayoutManager

    var chatId = ""
    var videoId = ""
    var messageId = ""
    var loopsModel: LoopsModel? = null
    var loopName = ""
    var isCreator = false
    private var chainedVideoPlay = false
    private var fromCommentId = ""
    private var videoThumbnail = ""

    /** The loop's videos in the carousel; [selectedPosition] is the one whose comments show. */
    var messages = ArrayList<MessageModel>()
    var selectedPosition = 0
    var carouselAdapter: CarouselLoopVideosAdapter? = null
    var sharedImageView: ImageView? = null

    var comments = ArrayList<CommentModel>()
    var commentsAdapter: CommentsAdapter? = null
    var commentCount = 0L
    /** Ids of the comments of this screen that are shown (CommentsFilterLambda). */
    var commentItems = ArrayList<String?>()
    /** Audio comments whose wave samples are still to be read (WaveSamplesLoader). */
    var audioUrls = ArrayList<CommentModel>()

    /** A comments page is being fetched. */
    var hasLoadedComments = false
    /** Set when the server says the last page of comments is shown, which stops paging down. */
    var editing = false
    val isEditing: Boolean
        get() = editing
    /** Set when a request for more of the loop's videos brought none. */
    var commentPosting = false
    val isCommentPosting: Boolean
        get() = commentPosting
    var isLoading = false
    var isLoadingEarlier = false

    /** The mentions request, the loop videos request and the earlier-videos request. */
    var apiService: BaseAPIService? = null
    var apiService2: BaseAPIService? = null
    var apiService3: BaseAPIService? = null

    var mentionSuggestions = ArrayList<Any>()
    var cachedMentions = ArrayList<Any>()
    private var mentionsAdapter: MentionSuggestionsAdapter? = null

    /** Voice comments: the recorder, its file, and the player of the recorded file. */
    val recordDuration = 60000L
    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    private var recordTimer: RecordTimerCounter? = null
    var player: ExoPlayer? = null
    private var playTimer: Timer? = null

    /** The loudness of the recording now, drawn by the record view. */
    val mediaType: Int
        get() = try { recorder?.maxAmplitude ?: 0 } catch (e: Exception) { 0 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        context = requireActivity()
        val fragmentBinding = FragmentCommentsBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        chatId = args.getString("chat_id", "")
        videoId = args.getString("video_id", "")
        chainedVideoPlay = args.getBoolean("chainedVideoPlay", false)
        isCreator = args.getBoolean("isOwner", false)
        loopName = args.getString("loop_name", "")
        fromCommentId = args.getString("fromCommentId", "")
        videoThumbnail = args.getString("video_thumbnail", "")
        @Suppress("DEPRECATION")
        loopsModel = args.getSerializable("loop_model") as LoopsModel?
        @Suppress("DEPRECATION")
        val messageModel = args.getSerializable("message_model") as MessageModel?
        messageId = messageModel?.messageId ?: videoId
        messages.add(messageModel ?: MessageModel().apply { setMessageId(videoId); setThumbnailUrl(videoThumbnail) })

        val binding = binding ?: return
        layoutManager = LinearLayoutManager(context)
        binding.rvComments.layoutManager = layoutManager
        binding.rvComments.setActivity(context)
        binding.rvComments.addOnScrollListener(CommentScrollListener(this))
        binding.rvVideoList.setItemSelectListener(CarouselItemSelectedListener(this))
        binding.rvMentionSuggestions.layoutManager = LinearLayoutManager(context)
        binding.etTextComment.setMentionsEditTextInterface(MentionsEditTextInterfaceImpl(this, binding))
        binding.llCommentBack.setOnClickListener { closeScreen() }
        binding.llCloseComment.setOnClickListener { closeScreen() }
        binding.cvAddTextComment.setOnClickListener {
            loginThen(TextComposerLoginResultListener(this), "COMMENT") { showTextComposer() }
        }
        binding.tvPostTextComment.setOnClickListener { postTextComment() }
        val recordListener = View.OnClickListener {
            loginThen(RecordLoginResultListener(this), "RECORD") { startRecording() }
        }
        binding.ivRecordAudio.setOnClickListener(recordListener)
        binding.ivTextBottomAudioComment.setOnClickListener(recordListener)
        // Video comments are recorded by the host's camera; without one the buttons stay hidden.
        val videoVisibility = if (NavigatorRegistry.cameraNavigator == null) View.GONE else View.VISIBLE
        binding.ivVideoComment.visibility = videoVisibility
        binding.ivTextBottomVideoComment.visibility = videoVisibility
        binding.ivAudioRecordDone.setOnClickListener { stopRecording() }
        binding.cardDeleteComment.setOnClickListener { discardRecording() }
        binding.ivAudioPlay.setOnClickListener { playPauseRecording() }
        binding.btnAudioPost.setOnClickListener { postAudioComment() }
        binding.tvLoopName.text = loopName
        showCommentBottom()
        // The feed player in comment mode hands back the video it ended on.
        parentFragmentManager.setFragmentResultListener("requestKey", viewLifecycleOwner) { _, result ->
            val position = result.getInt("position", selectedPosition)
            if (CommentsManager.messageList.isNotEmpty()) {
                messages.clear()
                messages.addAll(CommentsManager.messageList)
                carouselAdapter?.notifyDataSetChanged()
            }
            binding.rvVideoList.scrollToPosition(position)
        }

        selectDeselectForExpandMessage(true)
        setCarouselAdapter()
        setupRecyclerView()
        updateOwnerState()
        if (loopsModel == null && chatId.isNotEmpty()) {
            val fields = HashMap<String, Any>()
            fields["chat_id"] = chatId
            BaseAPIService(context, "conversation/details", true, fields, CallLoopDetailsListener(this), "GET_DATA", false)
        }
        if (messageModel == null || messageModel.mediaUrl.isNullOrEmpty()) loadMoreMessages()
        reloadCommentsForMessage()
    }

    override fun onPause() {
        super.onPause()
        binding?.rvComments?.stopVideos()
        pauseRecordingPlayback()
    }

    override fun onDestroyView() {
        apiService?.cancelCall()
        apiService2?.cancelCall()
        apiService3?.cancelCall()
        recordTimer?.cancel()
        releaseRecorder()
        playTimer?.cancel()
        player?.release()
        player = null
        binding = null
        super.onDestroyView()
    }

    /** Runs [action] when signed in or in app mode; otherwise login first reports to [listener]. */
    private fun loginThen(listener: com.lanmedor.core.common.KSLoginResultInterface, action: String, then: () -> Unit) {
        if (NavigatorRegistry.appNavigator == null && !SDKSettings.isLoggedIn(context)) {
            KSLoginFlow(context, listener, "comment", action, messages.getOrNull(selectedPosition),
                AppCompatEmbedActivity.getEPIdentityModel(context), messageId)
        } else {
            then()
        }
    }

    fun closeScreen() {
        if (!isAdded) return
        Utility.hideKeyboard(context)
        context.finish()
    }

    // ---- the carousel of the loop's videos ----

    fun setCarouselAdapter() {
        val binding = binding ?: return
        carouselAdapter = CarouselLoopVideosAdapter(context, messages, LoopVideoClickHandler(this))
        binding.rvVideoList.adapter = carouselAdapter
        binding.rvVideoList.scrollToPosition(selectedPosition)
    }

    /** Marks the selected video of the carousel as shown (or not). */
    fun selectDeselectForExpandMessage(select: Boolean) {
        messages.getOrNull(selectedPosition)?.isSelected = select
    }

    /** The loop's videos after the last one in the carousel ("feed/loop"). */
    fun loadMoreMessages() {
        if (isLoading || chatId.isEmpty()) return
        isLoading = true
        val map = HashMap<String, Any>()
        map["loop_id"] = chatId
        messages.lastOrNull { !it.mediaUrl.isNullOrEmpty() }?.messageId?.let { map["last_message_id"] = it }
        val ids = if (messages.none { !it.mediaUrl.isNullOrEmpty() }) listOf(messageId) else null
        apiService2 = BaseAPIService(context, "feed/loop", true, map, ids, CallGetMessageDetailsListener(this), "GO_GET_DATA", false)
    }

    /** The loop's videos before the first one in the carousel. */
    fun callCommentsApi() {
        if (isLoadingEarlier || chatId.isEmpty()) return
        val first = messages.firstOrNull()?.messageId ?: return
        isLoadingEarlier = true
        val map = HashMap<String, Any>()
        map["loop_id"] = chatId
        map["first_message_id"] = first
        apiService3 = BaseAPIService(context, "feed/loop", true, map, LoadEarlierMessagesCallback(this), "GO_GET_DATA", false)
    }

    /** Opens the selected video full screen in the feed player (comment mode). */
    fun openFeedLoop() {
        CommentsManager.loopsModel = loopsModel
        CommentsManager.messageList.clear()
        CommentsManager.messageList.addAll(messages.filter { !it.mediaUrl.isNullOrEmpty() })
        CommentsManager.videoEntryPosition = CommentsManager.messageList.indexOf(messages[selectedPosition]).coerceAtLeast(0)
        binding?.rvComments?.stopVideos()
        val feedLoopFragment = FeedLoopFragment.newInstance(true, chainedVideoPlay)
        parentFragmentManager.beginTransaction()
            .add(com.lanmedor.ui.R.id.content, feedLoopFragment, "feedLoop")
            .addToBackStack("feedLoop")
            .commit()
    }

    // ---- the comments list ----

    fun setupRecyclerView() {
        val binding = binding ?: return
        commentsAdapter = CommentsAdapter(context, comments, CommentsAdapterListenerImpl(this), isCreator)
        binding.rvComments.adapter = commentsAdapter
    }

    /** Shows the owner's controls: the loop's name and whose video is selected. */
    fun updateOwnerState() {
        val binding = binding ?: return
        binding.tvLoopName.text = loopName
        val owner = messages.getOrNull(selectedPosition)?.owner
        binding.tvUsersPost.text = owner?.nickname?.let { "@$it" } ?: ""
        updateCommentHeader()
    }

    fun updateCommentHeader() {
        val binding = binding ?: return
        binding.tvCommentHeader.text = if (commentCount == 1L) {
            LanguageManager.getStringFromKeyResourceId(resources, R.string.num_cmt)
        } else {
            String.format(LanguageManager.getStringFromKeyResourceId(resources, R.string.num_cmts), commentCount.toString())
        }
    }

    /** Drops the shown comments and loads the first page of the selected video's comments. */
    fun reloadCommentsForMessage() {
        binding?.rvComments?.stopVideos()
        comments.clear()
        commentItems.clear()
        audioUrls.clear()
        commentCount = messages.getOrNull(selectedPosition)?.noOfComments?.toLongOrNull() ?: 0
        editing = false
        commentsAdapter?.notifyDataSetChanged()
        updateCommentHeader()
        binding?.scrollShimmerComments?.visibility = View.VISIBLE
        val params = HashMap<String, String>()
        params["conversation_id"] = messageId
        if (fromCommentId.isNotEmpty()) {
            params["from_comment_id"] = fromCommentId
            fromCommentId = ""
        }
        hasLoadedComments = true
        fetchComments(params)
    }

    fun fetchComments(params: HashMap<String, String>) {
        BaseAPIService(context, "comments", true, params, CallGetCommentsListener(this, params), "GET_DATA", false)
    }

    /** The comments of this video that were being posted when the screen last closed. */
    fun loadPendingComments() {
        val filter = CommentsFilterLambda(this)
        val pending = CommentsManager.commentsList.filter { it.isPendingUpload && !filter(it) }
        pending.forEach { commentItems.add(it.commentId) }
        comments.addAll(pending)
    }

    fun notifyCommentsInserted(previousSize: Int) {
        comments.forEach { if (!commentItems.contains(it.commentId)) commentItems.add(it.commentId) }
        commentsAdapter?.notifyItemRangeInserted(previousSize, comments.size - previousSize)
    }

    fun scrollToComment(commentId: String) {
        val position = comments.indexOfFirst { it.commentId == commentId }
        if (position >= 0) binding?.rvComments?.scrollToPosition(position)
    }

    /** Reads the wave samples of the queued audio comments, one after another. */
    fun loadCommentsAsync() {
        doAsync(task = WaveSamplesLoader(this))
    }

    fun removeComment(comment: CommentModel, isPending: Boolean) {
        val position = comments.indexOf(comment)
        if (position < 0) return
        comments.removeAt(position)
        commentItems.remove(comment.commentId)
        commentsAdapter?.notifyItemRemoved(position)
        if (!isPending && commentCount > 0) commentCount--
        messages.getOrNull(selectedPosition)?.noOfComments = commentCount.toString()
        updateCommentHeader()
        showEmptyState()
    }

    private fun showEmptyState() {
        val binding = binding ?: return
        binding.llNoComments.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
        binding.rvComments.visibility = if (comments.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Stops playing media before the user's tap takes effect. */
    fun pauseThingsAfterUserInteraction() {
        Utility.hideKeyboard(context)
        pauseRecordingPlayback()
    }

    /** Collapses an expanded media comment: its row animates closed, or only its flags reset. */
    fun collapseItemIfExpanded(comment: CommentModel) {
        if (!comment.isExpanded) return
        val position = comments.indexOf(comment)
        val holder = if (position >= 0) binding?.rvComments?.findViewHolderForAdapterPosition(position) else null
        comment.isMediaPlay = false
        when (holder) {
            is CommentsAdapter.VideosViewHolder -> commentsAdapter?.showAnimationForVideo(holder, comment)
            is CommentsAdapter.AudiosViewHolder -> {
                comment.isExpanded = false
                holder.shouldPlay = false
                holder.pauseVideo()
                holder.paused = true
            }
            else -> {
                comment.isExpanded = false
                if (position >= 0) commentsAdapter?.notifyItemChanged(position)
            }
        }
    }

    // ---- spark, report, delete, copy, mentions' targets ----

    fun manageSparkUnSpark(comment: CommentModel) {
        val spark = !comment.isSparked
        comment.isSparked = spark
        comment.noOfSparks = (comment.noOfSparks + if (spark) 1 else -1).coerceAtLeast(0)
        val position = comments.indexOf(comment)
        if (position >= 0) commentsAdapter?.notifyItemChanged(position)
        val body = JSONObject().put("comment_id", comment.commentId).put("spark", spark)
        BaseAPIService(context, "comments/spark", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String?) {}
            override fun onFailure(error: String?) {}
        }, "POST", false)
        sendAnalyticsEvent(if (spark) "Comment Sparked" else "Comment Unsparked", comment.commentId ?: "", "")
    }

    fun showReportSheet(comment: CommentModel) {
        AlertDialog.Builder(context)
            .setTitle(LanguageManager.getStringFromKeyResourceId(resources, com.lanmedor.ui.R.string.rep_cmt_pp_t1))
            .setPositiveButton(LanguageManager.getStringFromKeyResourceId(resources, R.string.en_rep)) { _, _ ->
                val body = JSONObject().put("content_id", comment.commentId).put("type", 3)
                    .put("feedback", JSONObject().put("type", 0).put("text", ""))
                BaseAPIService(context, "report", body.toString(), true, CallSendReportListener(this, comment), "POST", false)
            }
            .setNegativeButton(LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_cancel), null)
            .show()
    }

    fun showReportSuccessDialog(comment: CommentModel) {
        AlertDialog.Builder(context)
            .setTitle(LanguageManager.getStringFromKeyResourceId(resources, R.string.rep_suc_pp_t1))
            .setMessage(LanguageManager.getStringFromKeyResourceId(resources, com.lanmedor.ui.R.string.rep_cmt_pp_st))
            .setPositiveButton(LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_ok), null)
            .show()
        sendAnalyticsEvent("Comment Reported", comment.commentId ?: "", "")
    }

    fun showDeleteDialog(comment: CommentModel) {
        AlertDialog.Builder(context)
            .setTitle(LanguageManager.getStringFromKeyResourceId(resources, com.lanmedor.ui.R.string.del_cmt_pp_t1))
            .setMessage(LanguageManager.getStringFromKeyResourceId(resources, com.lanmedor.ui.R.string.del_cmt_pp_st))
            .setPositiveButton(LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_del)) { _, _ ->
                if (comment.isPendingUpload) {
                    removeComment(comment, true)
                } else {
                    val params = HashMap<String, Any>()
                    params["comment_id"] = comment.commentId ?: ""
                    BaseAPIService(context, "comments", true, params, DeleteCommentListener(this, comment), "DELETE_WITH_QUERY", false)
                }
            }
            .setNegativeButton(LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_cancel), null)
            .show()
    }

    fun copyCommentToClipboard(comment: CommentModel) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("comment", comment.commentText ?: ""))
        Utility.showToast(context, LanguageManager.getStringFromKeyResourceId(resources, com.lanmedor.ui.R.string.cmt_cop))
    }

    fun openProfileWithCheck(member: MembersModel?, commentId: String) {
        if (member == null || Utility.isMultipleTimeClicked()) return
        sendAnalyticsEvent("Comment Profile Clicked", commentId, member.userId ?: "")
        NavigatorRegistry.uiNavigator?.openViewProfileActivity(context, member, AppCompatEmbedActivity.getEPIdentityModel(context))
    }

    fun openCommunity(communityId: String) {
        if (communityId.isEmpty() || Utility.isMultipleTimeClicked()) return
        NavigatorRegistry.uiNavigator?.openCommunityDetailsActivity(context, communityId, AppCompatEmbedActivity.getEPIdentityModel(context))
    }

    fun openLink(url: String) {
        if (url.isEmpty() || Utility.isMultipleTimeClicked()) return
        val link = if (url.startsWith("http")) url else "https://$url"
        NavigatorRegistry.uiNavigator?.openWebActivity(context, link, "", AppCompatEmbedActivity.getEPIdentityModel(context))
    }

    fun sendAnalyticsEvent(eventName: String, commentId: String, targetId: String) {
        val properties = HashMap<String, Any?>()
        AppCompatEmbedActivity.getEPIdentityModel(context)?.addGenericParamsForEvent(properties)
        properties["video_id"] = messageId
        properties["comment_id"] = commentId
        if (targetId.isNotEmpty()) properties["target_id"] = targetId
        properties["event_record_screen"] = "comment"
        GenuInApplication.getInstance()?.sendEventLogs(context, eventName, properties)
    }

    // ---- writing a text comment, with mentions ----

    fun showTextComposer() {
        val binding = binding ?: return
        binding.llCommentBottom.visibility = View.GONE
        binding.llAudioBottom.visibility = View.GONE
        binding.llTextBottom.visibility = View.VISIBLE
        binding.etTextComment.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.etTextComment, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun showCommentBottom() {
        val binding = binding ?: return
        binding.llTextBottom.visibility = View.GONE
        binding.llAudioBottom.visibility = View.GONE
        binding.llMentionSuggestions.visibility = View.GONE
        binding.llCommentBottom.visibility = View.VISIBLE
    }

    fun setUserDpIfNotSet() {
        val user = currentUser() ?: return
        binding?.llUserDp?.setDpWithImage(context, user.isAvatar, user.profileImage, user.profileImageS, false)
    }

    private fun currentUser(): MembersModel? {
        val json = SharedPrefUtils.getStringPreference(context, "user_object") ?: return null
        return try {
            val user = Gson().fromJson(json, MembersModel::class.java)
            if (user.userId.isNullOrEmpty()) user.userId = Utility.getLoggedInUserId(context)
            user
        } catch (e: Exception) {
            null
        }
    }

    /** Posts the typed comment: it shows at once as posting, and as posted when the server has it. */
    private fun postTextComment() {
        val binding = binding ?: return
        val text = binding.etTextComment.prepareText()
        if (text.isEmpty() || Utility.isMultipleTimeClicked()) return
        val local = CommentModel().apply {
            commentId = "local-" + System.currentTimeMillis()
            commentText = text
            commentData = binding.etTextComment.prepareData()
            fileType = CommentFileType.TEXT.value
            owner = currentUser()
            prepareCommentDataList()
        }
        val body = JSONObject()
            .put("conversation_id", messageId)
            .put("chat_id", chatId)
            .put("file_type", CommentFileType.TEXT.value)
            .put("comment_text", text)
            .put("comment_data", local.commentData)
        binding.etTextComment.setText("")
        Utility.hideKeyboard(context)
        showCommentBottom()
        addPostedComment(local)
        BaseAPIService(context, "comments", body.toString(), true, PostCommentListener(local), "POST", false)
    }

    private fun addPostedComment(local: CommentModel) {
        comments.add(local)
        commentItems.add(local.commentId)
        commentsAdapter?.notifyItemInserted(comments.size - 1)
        showEmptyState()
        binding?.rvComments?.scrollToPosition(comments.size - 1)
    }

    /** Replaces the posting comment by the server's, or drops it when the post fails. */
    private inner class PostCommentListener(private val local: CommentModel) : ResponseListener {
        override fun onSuccess(response: String?) {
            val position = comments.indexOf(local)
            if (binding == null || position < 0) return
            val posted = try {
                Gson().fromJson(JSONObject(response ?: "").getJSONObject("data").toString(), CommentModel::class.java)
            } catch (e: Exception) {
                null
            } ?: return
            posted.compressionStatus = 1
            posted.fileUploadStatus = 2
            posted.imageUploadStatus = 2
            posted.apiStatus = 2
            if (posted.fileType == CommentFileType.TEXT.value) posted.prepareCommentDataList()
            comments[position] = posted
            commentItems.remove(local.commentId)
            commentItems.add(posted.commentId)
            commentsAdapter?.notifyItemChanged(position)
            commentCount++
            messages.getOrNull(selectedPosition)?.noOfComments = commentCount.toString()
            updateCommentHeader()
            sendAnalyticsEvent("Comment Posted", posted.commentId ?: "", "")
        }

        override fun onFailure(error: String?) {
            if (binding == null) return
            removeComment(local, true)
            Utility.showToast(context, LanguageManager.getStringFromKeyResourceId(resources, R.string.sm_wr))
        }
    }

    /** Mentions for the typed "@" query ("mentions"); an empty query reuses the first list. */
    fun callApiForMentions() {
        val binding = binding ?: return
        val query = binding.etTextComment.queryString
        if (query.isEmpty() && cachedMentions.isNotEmpty()) {
            mentionSuggestions.clear()
            mentionSuggestions.addAll(cachedMentions)
            if (binding.etTextComment.isEmptyQueryMentionsCalled) binding.llMentionSuggestions.visibility = View.VISIBLE
            updateMentionSuggestions()
            return
        }
        val map = HashMap<String, Any>()
        if (query.isNotEmpty()) map["query_string"] = query else map["chat_id"] = chatId
        apiService?.cancelCall()
        apiService = BaseAPIService(context, "mentions", true, map, CallApiForMentionsListener(this), "GET_DATA", false)
    }

    fun updateMentionSuggestions() {
        val binding = binding ?: return
        if (mentionsAdapter == null) {
            mentionsAdapter = MentionSuggestionsAdapter(context, mentionSuggestions, MentionClickListenerImpl(this))
            binding.rvMentionSuggestions.adapter = mentionsAdapter
        } else {
            mentionsAdapter?.notifyDataSetChanged()
        }
        if (mentionSuggestions.isEmpty()) binding.llMentionSuggestions.visibility = View.GONE
    }

    // ---- recording a voice comment ----

    fun isRequiredPermissionsGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    fun requestMediaPermissions() {
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_MEDIA_PERMISSIONS)
    }

    /** Video comments come from the host's camera, which SDK mode does not have. */
    fun openCamera() {
        if (NavigatorRegistry.cameraNavigator == null) return
    }

    fun startRecording() {
        val binding = binding ?: return
        if (!isRequiredPermissionsGranted()) {
            requestMediaPermissions()
            return
        }
        pauseThingsAfterUserInteraction()
        discardRecordingFile()
        val file = File(context.cacheDir, "comment_" + System.currentTimeMillis() + ".m4a")
        try {
            @Suppress("DEPRECATION")
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            Utility.showLogException(e)
            releaseRecorder()
            return
        }
        recordFile = file
        binding.llCommentBottom.visibility = View.GONE
        binding.llTextBottom.visibility = View.GONE
        binding.llAudioBottom.visibility = View.VISIBLE
        binding.cardAudioRecord.visibility = View.VISIBLE
        binding.cardAudioPlay.visibility = View.GONE
        setRecordText(0f)
        recordTimer = RecordTimerCounter(this, recordDuration).also { it.start() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_MEDIA_PERMISSIONS && isRequiredPermissionsGranted()) startRecording()
    }

    /** Shows [seconds] on the recording and on the playback of the recording. */
    fun setRecordText(seconds: Float) {
        val text = Utility.formatSeconds(seconds.toInt())
        binding?.tvAudioRecordText?.text = text
        binding?.tvAudioPlayerTimerText?.text = text
    }

    private fun stopRecording() {
        recordTimer?.cancel()
        recordTimer = null
        try {
            recorder?.stop()
        } catch (e: Exception) {
            Utility.showLogException(e)
            recordFile = null
        }
        releaseRecorder()
        val binding = binding ?: return
        val file = recordFile ?: return discardRecording()
        binding.cardAudioRecord.visibility = View.GONE
        binding.cardAudioPlay.visibility = View.VISIBLE
        player?.release()
        player = ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
            prepare()
        }
    }

    private fun playPauseRecording() {
        val audioPlayer = player ?: return
        if (audioPlayer.isPlaying) {
            pauseRecordingPlayback()
        } else {
            binding?.waveSeekBar?.setMaxProgress(audioPlayer.duration.coerceAtLeast(0))
            audioPlayer.play()
            playTimer?.cancel()
            playTimer = Timer().also { it.schedule(PlayVideoTimerTask(this), 0, 100) }
        }
    }

    private fun pauseRecordingPlayback() {
        playTimer?.cancel()
        playTimer = null
        player?.pause()
    }

    private fun discardRecording() {
        recordTimer?.cancel()
        recordTimer = null
        releaseRecorder()
        pauseRecordingPlayback()
        player?.release()
        player = null
        discardRecordingFile()
        showCommentBottom()
    }

    private fun discardRecordingFile() {
        recordFile?.delete()
        recordFile = null
    }

    private fun releaseRecorder() {
        recorder?.release()
        recorder = null
    }

    /**
     * Uploads the recording (an upload URL from "users/video/upload/create_upload_url", then a PUT),
     * then posts it as an audio comment.
     */
    private fun postAudioComment() {
        val file = recordFile ?: return
        if (Utility.isMultipleTimeClicked()) return
        val serverPath = "uploads/comments/" + (Utility.getLoggedInUserId(context) ?: "") + "/" + file.name
        val local = CommentModel().apply {
            commentId = "local-" + System.currentTimeMillis()
            fileType = CommentFileType.AUDIO.value
            owner = currentUser()
            setFileLocalVideoPath(file.absolutePath)
        }
        pauseRecordingPlayback()
        player?.release()
        player = null
        recordFile = null
        showCommentBottom()
        addPostedComment(local)
        val body = JSONObject().put("path", serverPath)
        BaseAPIService(context, "users/video/upload/create_upload_url", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String?) {
                val uploadUrl = try {
                    JSONObject(response ?: "").getJSONObject("data").getString("uploadURL")
                } catch (e: Exception) {
                    null
                }
                if (uploadUrl == null) return onFailure("")
                val requestBody = file.asRequestBody("audio/mp4".toMediaType())
                BaseAPIService(context, uploadUrl, "", requestBody, object : ResponseListener {
                    override fun onSuccess(response: String?) {
                        val commentBody = JSONObject()
                            .put("conversation_id", messageId)
                            .put("chat_id", chatId)
                            .put("file_type", CommentFileType.AUDIO.value)
                            .put("file_path", serverPath)
                        BaseAPIService(context, "comments", commentBody.toString(), true, PostCommentListener(local), "POST", false)
                    }

                    override fun onFailure(error: String?) {
                        PostCommentListener(local).onFailure(error)
                    }
                }, null)
            }

            override fun onFailure(error: String?) {
                PostCommentListener(local).onFailure(error)
            }
        }, "POST", false)
    }

    companion object {
        private const val REQUEST_MEDIA_PERMISSIONS = 301

        fun newInstance(
            chatId: String, videoId: String, loopsModel: LoopsModel?, messageModel: MessageModel?,
            chainedVideoPlay: Boolean, isOwner: Boolean, loopName: String, fromCommentId: String, videoThumbnail: String
        ): CommentsFragment {
            val args = Bundle()
            args.putString("chat_id", chatId)
            args.putString("video_id", videoId)
            args.putSerializable("loop_model", loopsModel)
            args.putSerializable("message_model", messageModel)
            args.putBoolean("chainedVideoPlay", chainedVideoPlay)
            args.putBoolean("isOwner", isOwner)
            args.putString("loop_name", loopName)
            args.putString("fromCommentId", fromCommentId)
            args.putString("video_thumbnail", videoThumbnail)
            val fragment = CommentsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
