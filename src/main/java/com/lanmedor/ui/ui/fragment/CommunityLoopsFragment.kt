/*
 * Shows one community's loops in a RecyclerView and keeps that list in step with the server, the
 * local database and upload events. callGetCommunityLoops fills the shared loops list from the
 * community/loops response. pendingLoopsOrMessageManagement and updateLoopsFromDb then merge in
 * locally pending loops and messages read through QueryDataHelper, and most changes end in
 * setAdapter, which pushes loops and templates into a single LoopsAdapter. EventBus handlers for
 * pin, delete, progress, compression and upload-complete events edit loops in place on the UI
 * thread. Role and community model are copied from the parent CommunityDetailsFragment, and rows
 * with chat ids "-102" and "-103" are added or removed at the top depending on role and templates.
 */
package com.lanmedor.ui.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.VideoConvType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.core.interfaces.LoopsAdapterListener
import com.lanmedor.ui.data.eventbus.CommunityStepCompletion
import com.lanmedor.ui.data.eventbus.CompressionUpdateEvent
import com.lanmedor.ui.data.eventbus.ConversationDeleteEvent
import com.lanmedor.ui.data.eventbus.ConversationUpdateEvent
import com.lanmedor.ui.data.eventbus.ConversationVideoProgressUpdateEvent
import com.lanmedor.ui.data.eventbus.LoopPinUnpinEvent
import com.lanmedor.ui.common.LoopVideoPinUnpinManager
import com.lanmedor.ui.core.interfaces.LoopLongPressRecyclerActionInterface
import com.lanmedor.ui.data.eventbus.LoopVideoAPICompleteEvent
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.model.CommunityTemplateModel
import com.lanmedor.ui.databinding.FragmentCommunityLoopsBinding
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import com.lanmedor.ui.ui.activity.VideoTourActivity
import com.lanmedor.ui.ui.adapter.CommunityTemplateListner
import com.lanmedor.ui.ui.adapter.LoopsAdapter
import com.lanmedor.ui.ui.adapter.RemoveTemplateView
import com.lanmedor.ui.ui.adapter.UploadVideosAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Acts as the adapter's template click and remove callbacks and as its long-press pin/share
 * handler, so LoopsAdapter calls back into this fragment for those actions.
 */
class CommunityLoopsFragment : Fragment(), CommunityTemplateListner,
    RemoveTemplateView, LoopLongPressRecyclerActionInterface {

    /**
     * Host activity, cast in onCreate; handlers use it for runOnUiThread and skip their work while
     * it is null.
     */
    private var activity: CommunityDetailsActivity? = null
    /**
     * Set from the "community_id" argument; used for API calls, database queries, pin calls and
     * matching incoming loops to this community.
     */
    private var communityId: String = ""
    /**
     * Holds a CommunityMemberRole value; it decides which placeholder rows are added and which
     * empty-state text is shown.
     */
    private var role: Int = 0
    /**
     * Backing list handed to LoopsAdapter, so every in-place edit here is what the list shows
     * after the next setAdapter or notify call.
     */
    private val loops = ArrayList<LoopsModel>()
    /**
     * Created once by the first setAdapter call; later calls only push new data, and
     * removeTemplate needs it to exist.
     */
    lateinit var adapter: LoopsAdapter
    private var apiService: BaseAPIService? = null
    /**
     * Timestamp from SystemClock.elapsedRealtime of the last accepted create-loop tap, used for a
     * 500 ms debounce.
     */
    private var lastClickTime: Long = 0
    /**
     * Becomes true after the first successful loops response; onResume, updateListAfterDetailsLoad
     * and manageJoinedMemberUI only edit the list once it is set.
     */
    var isDataLoaded = false
    /**
     * Replaced wholesale by each response that carries "templates"; isLoopCreated on these entries
     * decides whether the template row ("-103") is shown.
     */
    private var templates = ArrayList<CommunityTemplateModel>()
    /**
     * Copied from the parent fragment, not read from arguments; stays null until
     * showCommunityLock, updateListAfterDetailsLoad or reconfigureLoopList runs.
     */
    private var communityModel: CommunityModel? = null
    private var userId = ""
    /**
     * Non-null only between onCreateView and onDestroyView; event handlers check it because they
     * stay registered for longer than the view exists.
     */
    private var binding : FragmentCommunityLoopsBinding? = null

    /**
     * Factory that puts the community id and role into the arguments, where onCreate reads them
     * back.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            communityId: String?,
            role: Int
        ): CommunityLoopsFragment {
            val fragment = CommunityLoopsFragment()
            val args = Bundle()
            args.putString("community_id", communityId)
            args.putInt("role", role)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Needs a CommunityDetailsActivity host, since the cast throws for any other activity, and
     * registers for events for the whole fragment lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity() as CommunityDetailsActivity
        // Current user id, used to keep only this user's not-yet-uploaded messages in
        // pendingUploadList.
        userId = SharedPrefUtils.getStringPreference(activity, "genu_user") ?: ""
        if (arguments != null) {
            // toString turns a missing id into the text "null" rather than an empty string.
            communityId = requireArguments().getString("community_id").toString()
            role = requireArguments().getInt("role")
            requireArguments().getString("community_handle")
        }
        // Paired with the unregister in onDestroy, so events can arrive while there is no view;
        // handlers guard on binding for that reason.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is kept so it can be cleared in onDestroyView and checked by later
        // callbacks.
        binding = FragmentCommunityLoopsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding here is what makes the binding null checks in event handlers skip
        // work after the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Shows the private-community lock overlay and refreshes role and model from the parent, which
     * must be a CommunityDetailsFragment.
     */
    fun showCommunityLock() {
        role = (parentFragment as CommunityDetailsFragment?)!!.role
        communityModel = (parentFragment as CommunityDetailsFragment?)!!.communityModel
        binding!!.rlPrivateCommunityLock.visibility = View.VISIBLE
    }

    /**
     * Hides the lock overlay; it touches no list data.
     */
    fun removeCommunityLock() {
        binding!!.rlPrivateCommunityLock.visibility = View.GONE
    }

    /**
     * Pins or unpins the loop currently held by the adapter's peek; does nothing when no loop is
     * peeked.
     */
    override fun onPin(isPin: Boolean) {
        val loop = adapter.peekedLoop ?: return
        // Passes the current number of pinned loops along with the chat id; the list itself
        // changes only when the matching LoopPinUnpinEvent comes back.
        LoopVideoPinUnpinManager.pinLoop(requireContext(), isPin, loops.count { it.pinPosition != null }, loop.chatId ?: "", communityId)
    }

    /**
     * Shares the peeked loop's link, tagged with "community_detail" as the source screen.
     */
    override fun onShare() {
        val loop = adapter.peekedLoop ?: return
        Utility.shareLoopLink(requireContext(), loop.shareUrl, loop.chatId, "community_detail")
    }

    /**
     * Renumbers pin positions locally, keeping position 1 as the newest pin, then re-sorts and
     * redraws.
     */
    @Subscribe
    fun onLoopPinUnpin(event: LoopPinUnpinEvent) {
        // EventBus delivers on the posting thread by default, so list and view changes are moved
        // to the UI thread.
        activity?.runOnUiThread {
            // Events for other communities are ignored; while communityModel is still null, any
            // event carrying a non-null community id is skipped.
            if (binding != null && event.communityId == communityModel?.communityId) {
                // Pinning shifts every pinned loop down one place and drops the pin from the one
                // at the limit. With a limit of 3 and pins at 1, 2 and 3, they become 2, 3 and
                // none, and the new loop gets 1.
                if (event.isPin) {
                    for (model in loops.filter { loop ->
                        loop.pinPosition != null
                    }) {
                        if (model.pinPosition != null && model.pinPosition == SDKSettings.getLoopPinCountLimit(requireContext())) {
                            model.pinPosition = null
                        } else {
                            model.pinPosition = (model.pinPosition ?: 0) + 1
                        }
                    }
                    loops.find { loop ->
                        event.chatId == loop.chatId
                    }?.apply {
                        pinPosition = 1
                    }
                } else {
                    // Unpinning clears the pin on the chosen loop and moves every pinned loop
                    // below it up by one.
                    val removedPosition = loops.find { loop -> loop.chatId == event.chatId }?.pinPosition ?: 0
                    for (model in loops.filter { loop ->
                        loop.pinPosition != null
                    }) {
                        if (model.chatId == event.chatId) {
                            model.pinPosition = null
                        } else if ((model.pinPosition ?: 0) > removedPosition) {
                            model.pinPosition = (model.pinPosition ?: 0) - 1
                        }
                    }
                }
                // sortLoops orders only by latestMessageAt, so pinPosition takes effect through
                // the adapter rather than through list order.
                sortLoops()
                setAdapter(false)
            }
        }
    }

    /**
     * Only real-time updates trigger a forced re-merge with pending database data; other updates
     * are ignored here.
     */
    @Subscribe
    fun onConversationUpdate(conversationUpdate: ConversationUpdateEvent?) {
        if (conversationUpdate != null && activity != null) {
            activity!!.runOnUiThread { if (binding != null && conversationUpdate.isRT) pendingLoopsOrMessageManagement(true) }
        }
    }

    /**
     * Removes the deleted conversation from the list and restores its template's placeholder if it
     * was created from a template.
     */
    @Subscribe
    fun onConversationDelete(conversationDeleteEvent: ConversationDeleteEvent?) {
        if (conversationDeleteEvent != null && activity != null) {
            activity!!.runOnUiThread {
                if (binding == null) return@runOnUiThread
                val chatId = conversationDeleteEvent.chatId
                val size = loops.size
                // Looks the loop up by index and stops at the first match, because the list is
                // modified inside the loop.
                for (a in 0 until size) {
                    val model = loops[a]
                    if (model.chatId == chatId) {
                        for (template in templates) {
                            // Clearing isLoopCreated before calling addTemplatePlaceholder lets
                            // the template row come back for that template.
                            if (template.id == model.templateId) {
                                template.isLoopCreated = false
                                addTemplatePlaceholder()
                                break
                            }
                        }
                        loops.remove(model)
                        // If only the create-loop row is left, the list is emptied so setAdapter
                        // shows the empty state instead of a lone "-102" row.
                        if (loops.size == 1 && loops[0].chatId == "-102") {
                            loops.clear()
                        }
                        // When exactly the template and create-loop rows remain, updateNoLoopsView
                        // re-applies placeholders or the empty-state text for the current role.
                        if (loops.size == 2 && loops[0].chatId == "-103" && loops[1].chatId == "-102") {
                            updateNoLoopsView()
                        }
                        setAdapter(false)
                        break
                    }
                }
            }
        }
    }

    /** Marks the uploaded message as complete, plays its animation if visible and refreshes the list. */
    fun applyVideoUploadComplete(event: LoopVideoAPICompleteEvent) {
        // Set only when a visible row played the completion animation; otherwise the list is
        // refreshed at once further down.
        var uiUpdated = false

        // Index a is also the adapter position used to find the on-screen row, so this relies on
        // loops matching the adapter's order.
        for (a in loops.indices) {
            val loop = loops[a]
            // Placeholder rows have no messages or templates of their own to update.
            if (loop.chatId == "-102" || loop.chatId == "-103") continue

            // Any loop whose templateId is null or non-zero marks its template as created; a null
            // id only matches a template whose id is also null.
            if (loop.templateId == null || loop.templateId != 0) {
                templates.firstOrNull { it.id == loop.templateId }?.isLoopCreated = true
            }

            val messages = loop.latestMessages
            if (messages.isNullOrEmpty()) continue

            // Message-level search: find the exact message that was uploaded
            for (b in messages.indices) {
                val message = messages[b]
                if (!message.localVideoPath.isNullOrEmpty() &&
                    message.localVideoPath.equals(event.localVideoPath, ignoreCase = true)
                ) {
                    // A new loop id from the server replaces the local chat id on both the loop
                    // and the message, so later database merges match by id.
                    if (!event.createdLoopId.isNullOrEmpty()) {
                        loop.chatId = event.createdLoopId
                        message.chatId = event.createdLoopId
                    }
                    // These are the same status values callGetCommunityLoops stamps on
                    // server-loaded messages, so this message is then treated as fully uploaded.
                    message.videoUploadStatus = 3
                    message.imageUploadStatus = 2
                    message.dpUploadStatus = 2
                    message.compressionStatus = 1

                    // Callers check binding before calling, so this non-null assertion holds when
                    // reached through onLoopVideoAPISuccess.
                    val binding = this.binding!!
                    val rvLoops = binding.rvCommunityLoops
                    // Only rows and message cells currently on screen have view holders;
                    // off-screen ones return null and get no animation.
                    when (val holder = rvLoops.findViewHolderForAdapterPosition(a)) {
                        is LoopsAdapter.LoopsViewHolder -> {
                            val h = holder as LoopsAdapter.LoopsViewHolder
                            when (val vh = h.rvUploadList
                                ?.findViewHolderForAdapterPosition(b)) {
                                is UploadVideosAdapter.VideosViewHolder -> {
                                    // After the animation plays, the database refresh is delayed
                                    // by 2500 ms so the animation is not cut short by a redraw.
                                    if (h.rvUploadList?.adapter != null) {
                                        uiUpdated = true
                                        (h.rvUploadList?.adapter as UploadVideosAdapter)
                                            .playUploadCompleteAnim(vh)
                                        // Refresh loops after the completion animation
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            // The delayed refresh calls updateLoopsFromDb with
                                            // null, so event.loopsModel is not appended on this
                                            // path.
                                            refreshLoopsIfAlive()
                                        }, 2500)
                                    }
                                }
                                null -> {}
                            }
                        }
                        null -> {}
                    }
                    // Stops after the first matching message in this loop; other loops are still
                    // scanned.
                    break
                }
            }
        }

        // With no animation shown, the list is rebuilt from the database right away, and the
        // event's loop is appended if it belongs here and is missing.
        if (!uiUpdated) updateLoopsFromDb(event.loopsModel)
        // The parent's post count is raised only for events with a local video path and only when
        // Utility.isMultipleTimeClicked returns false.
        if (!Utility.isMultipleTimeClicked() && !event.localVideoPath.isNullOrEmpty()) {
            (parentFragment as CommunityDetailsFragment).incrementPostCount()
        }
    }

    // Newest activity first; placeholders carry future timestamps so they stay on top
    private fun compareLoops(a: LoopsModel, b: LoopsModel): Int {
        // Sorts in descending order of parsed timestamps. For a=100 and b=200 it returns 1, so a
        // goes after b. A null or unparsable b gives 0 (equal), and an unparsable a counts as 0.
        return b.latestMessageAt?.toLongOrNull()
            ?.compareTo(a.latestMessageAt?.toLongOrNull() ?: 0L) ?: 0
    }

    /**
     * Used by the delayed refresh after the upload animation, since the view can be gone 2500 ms
     * later.
     */
    private fun refreshLoopsIfAlive() {
        // Skip the refresh when the host activity or the view is already gone.
        if (activity == null || activity!!.isDestroyed || binding == null) return
        updateLoopsFromDb(null)
    }

    /**
     * Re-reads the database without adding a passed-in loop.
     */
    private fun refreshLoopsFromDb() = updateLoopsFromDb(null)

    /**
     * Click handler for the empty-state "new loop" button; needs the parent's community model and
     * ignores taps within 500 ms of the last accepted one.
     */
    private fun onNewLoopClicked(v: View) {
        val communityModel = (parentFragment as CommunityDetailsFragment).communityModel
        if (communityModel != null) {
            // Example: taps at 1000 ms and 1300 ms elapsed time differ by 300, so the second is
            // dropped.
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) return
            lastClickTime = SystemClock.elapsedRealtime()
            communityModel.communityId = communityId
            Utility.goToCameraForCreateLoop(activity, communityModel, false, false)
        }
    }

    /**
     * Same camera launch and debounce as onNewLoopClicked, used by the adapter's create-loop row.
     */
    private fun goToCameraForCreateLoop() {
        val communityModel = (parentFragment as CommunityDetailsFragment).communityModel
        if (communityModel != null && SystemClock.elapsedRealtime() - lastClickTime >= 500) {
            lastClickTime = SystemClock.elapsedRealtime()
            communityModel.communityId = communityId
            Utility.goToCameraForCreateLoop(activity, communityModel, false, false)
        }
    }

    /**
     * Runs the upload-complete handling on the UI thread, and only while the view exists.
     */
    @Subscribe
    fun onLoopVideoAPISuccess(loopVideoAPICompleteEvent: LoopVideoAPICompleteEvent) {
        activity?.runOnUiThread {
            if (binding != null) applyVideoUploadComplete(loopVideoAPICompleteEvent)
        }
    }

    /**
     * Any compression update triggers a full database refresh; the event's contents are not read.
     */
    @Subscribe
    fun onCompressionUpdate(compressionUpdateEvent: CompressionUpdateEvent?) {
        // No binding check here; updateLoopsFromDb ends in setAdapter, which dereferences binding.
        activity?.runOnUiThread { refreshLoopsFromDb() }
    }

    /**
     * Updates the progress of the uploading message whose local path matches, both on the model
     * and on its visible cell if there is one.
     */
    @Subscribe
    fun onVideoUploadProgress(model: ConversationVideoProgressUpdateEvent) {
        activity?.runOnUiThread {
            if (binding == null) return@runOnUiThread
            for (a in loops.indices) {
                val loop = loops[a]
                // Placeholder rows carry no upload messages.
                if (loop.chatId != "-102" && loop.chatId != "-103") {
                    if (loop.latestMessages?.isNotEmpty() == true) {
                        for (b in loop.latestMessages!!.indices) {
                            val message = loop.latestMessages!![b]
                            // Paths are compared ignoring case, the same way
                            // applyVideoUploadComplete matches them.
                            if (message.localVideoPath?.isNotEmpty() == true && message.localVideoPath.equals(model.localVideoPath, ignoreCase = true)) {
                                // Storing progress on the model keeps it correct when the cell is
                                // rebound after scrolling.
                                message.uploadProgress = model.progress
                                val holder = binding!!.rvCommunityLoops.findViewHolderForAdapterPosition(a)
                                if (holder is LoopsAdapter.LoopsViewHolder) {
                                    val h = holder
                                    // The cast yields null when the cell at b is off screen, and
                                    // then only the model is updated.
                                    val videoItemHolder = h.rvUploadList?.findViewHolderForAdapterPosition(b) as UploadVideosAdapter.VideosViewHolder?
                                    if (videoItemHolder != null && h.rvUploadList?.adapter != null) {
                                        val videoAdapter = h.rvUploadList?.adapter as UploadVideosAdapter
                                        videoAdapter.updateVideoProgress(videoItemHolder, model.progress)
                                    }
                                }
                                // Stops at the first match in this loop; the scan continues with
                                // the remaining loops.
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: setupViews creates the adapter and shows the shimmer before the fetch, whose
     * response fills the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        callGetCommunityLoops()
    }

    /**
     * The first load is handled by the fetch, so the pending merge on resume runs only afterwards
     * and is not forced.
     */
    override fun onResume() {
        super.onResume()
        // Without forcing, the database is re-read only when pending loops or pending messages
        // exist.
        if (isDataLoaded) {
            pendingLoopsOrMessageManagement(false)
        }
    }

    /**
     * Merges locally pending messages and pending loops from the database into loops, then
     * rebuilds the list from the database when anything changed or isForceUpdate is true.
     */
    fun pendingLoopsOrMessageManagement(isForceUpdate: Boolean) {
        // The user id is read again here rather than taken from the field.
        val userId = SharedPrefUtils.getStringPreference(activity, "genu_user")
        // Both queries are cast to QueryDataHelper, so the database helper must be that type.
        val pendingCommunityLoops = (Utility.getDBHelper() as QueryDataHelper).getPendingCommunityLoops(communityId, userId)
        val pendingMessages = (Utility.getDBHelper() as QueryDataHelper).getPendingMessages(userId)

        // Update each loop with pending messages so tile badge (pendingUploadList) shows correct count.
        // Clear any stale pending messages so loops replaced by getCommunityLoops have fresh data.
        if (pendingMessages!!.isNotEmpty()) {
            // Only real loops are touched; the three placeholder chat ids are skipped.
            for (a in loops.indices) {
                val loopsModel = loops[a]
                if (loopsModel.chatId != "-102" && loopsModel.chatId != "-101" && loopsModel.chatId != "-103") {
                    // Non-uploaded messages are dropped first so messages already handled do not
                    // stay in the list and pending ones are not added twice.
                    loopsModel.latestMessages?.removeAll { it.videoUploadStatus != 3 }
                    // Each match goes to index 0, so pending messages end up in reverse order. For
                    // pending [m1, m2] the list starts m2, m1.
                    for (b in pendingMessages.indices) {
                        val messageModel = pendingMessages[b]
                        if (messageModel.chatId == loopsModel.chatId && loopsModel.latestMessages != null) {
                            // Loops whose latestMessages is null get no pending messages.
                            loopsModel.latestMessages!!.add(0, messageModel)
                        }
                    }
                    // pendingUploadList keeps only this user's messages not yet at upload status
                    // 3, the set used for the tile's pending count.
                    loopsModel.pendingUploadList = loopsModel.latestMessages
                        ?.filter { it.videoUploadStatus != 3 && it.owner?.userId == userId }
                        ?.toCollection(ArrayList())
                }
            }
        }

        // Pending loops and every "-101" row must each have at least one latest message, because
        // their first messages are compared by local path.
        if (pendingCommunityLoops!!.isNotEmpty()) {
            // On an empty list the placeholder rows are added first, so the index computed below
            // can land after a placeholder.
            if (loops.isEmpty()) {
                addCreateLoopPlaceholder()
                addTemplatePlaceholder()
            }
            // A pending loop that matches a "-101" row by first-message local path keeps that
            // row's expanded state and is allowed to be viewed and posted to.
            val tempLoops = ArrayList(loops.filter { loop -> loop.chatId == "-101" })
            if (tempLoops.isNotEmpty()) {
                for (a in tempLoops.indices) {
                    for (b in pendingCommunityLoops.indices) {
                        // The local path of the first message is the only key matched here; chat
                        // ids are not compared.
                        if (pendingCommunityLoops[b].latestMessages!![0].localVideoPath?.equals(tempLoops[a].latestMessages!![0].localVideoPath)!!) {
                            pendingCommunityLoops[b].apply {
                                isExpanded = tempLoops[a].isExpanded
                                isPostAllowed = true
                                isViewAllowed = true
                            }
                        }
                    }
                }
            }
            // The "-101" rows are replaced by the pending loops, which are inserted after the
            // first row, if there is one.
            loops.removeAll(loops.filter { loop -> loop.chatId == "-101" }.toSet())
            // Example: with rows [-102, A], pending loops P1 and P2 give [-102, P1, P2, A]; on an
            // empty list they are inserted at index 0.
            loops.addAll(minOf(1, loops.size), pendingCommunityLoops)
            // Leaders also post CommunityStepCompletion(3) whenever pending loops were merged.
            if (role == CommunityMemberRole.LEADER.value) {
                EventBus.getDefault().post(CommunityStepCompletion(3))
            }
        }
        // updateLoopsFromDb re-sorts and redraws, so this is where the merged list reaches the
        // screen.
        if (isForceUpdate || pendingCommunityLoops.isNotEmpty() || pendingMessages.isNotEmpty()) {
            updateLoopsFromDb(null)
        }
    }

    /**
     * Called once the parent has loaded community details; syncs role and model, then adds or
     * removes placeholder rows for that role.
     */
    fun updateListAfterDetailsLoad() {
        val fragment = parentFragment as CommunityDetailsFragment?
        role = fragment!!.role
        communityModel = fragment.communityModel
        // Before the first load, only the adapter's community model is refreshed, and only if the
        // adapter already exists.
        if (isDataLoaded) {
            if (loops.isNotEmpty()) {
                // Members of any role get both placeholders; the template one still needs leader
                // role and an uncreated template.
                if (role != CommunityMemberRole.NONE.value) {
                    addCreateLoopPlaceholder()
                    addTemplatePlaceholder()
                } else if (loops[0].chatId == "-102") {
                    loops.removeAt(0)
                }
            }
            setAdapter(false)
        } else if (::adapter.isInitialized) {
            adapter.setCommunityModel(communityModel)
        }
    }

    /**
     * Fetches templates and loops for the community, replacing the list and saving loops to the
     * database.
     */
    fun callGetCommunityLoops() {
        try {
            // Cancels any request still running so an older response cannot overwrite a newer one.
            if (apiService != null) {
                apiService!!.cancelCall()
            }
            val map = HashMap<String, Any>()
            map["community_id"] = communityId
            map["position"] = true
            // The listener is tied to this fragment; both callbacks reset apiService so the next
            // call starts fresh.
            apiService = BaseAPIService(activity, "community/loops", true, map, object : ResponseListener {
                override fun onSuccess(response: String) {
                    // Responses that arrive after the fragment is detached are dropped.
                    if (!isAdded) {
                        return
                    }
                    val jsonObj = JSONObject(response)
                    val jsonData = jsonObj.getJSONObject("data")
                    // Templates are replaced before loops are built, because the placeholder logic
                    // below reads isLoopCreated from them.
                    if (jsonData.has("templates")) {
                        val loopArray = jsonData.getJSONArray("templates")
                        val gson = Gson()
                        val type = object : TypeToken<ArrayList<CommunityTemplateModel?>?>() {}.type
                        templates = gson.fromJson(loopArray.toString(), type)
                    }
                    // A response without "conversations" leaves the current list untouched but
                    // still sets isDataLoaded.
                    if (jsonData.has("conversations")) {
                        val loopArray = jsonData.getJSONArray("conversations")
                        val gson = Gson()
                        val type = object : TypeToken<ArrayList<LoopsModel?>?>() {}.type
                        val gsonLoops: List<LoopsModel> = gson.fromJson(loopArray.toString(), type)
                        // The list is cleared before refilling, so local rows such as placeholders
                        // and "-101" rows are dropped and re-added below.
                        loops.clear()
                        val gsonLoopsForDb = ArrayList<LoopsModel>()
                        for (a in gsonLoops.indices) {
                            val model = gsonLoops[a]
                            // Every server message must have a non-null latestMessages list, which
                            // the non-null assertion requires.
                            if (model.latestMessages!!.isNotEmpty()) {
                                for (b in model.latestMessages!!.indices) {
                                    // Server messages count as fully uploaded and get their
                                    // parent's chat id, so the pending filters and path matching
                                    // treat them as done.
                                    model.latestMessages!![b].apply {
                                        chatId = model.chatId
                                        videoUploadStatus = 3
                                        imageUploadStatus = 2
                                        dpUploadStatus = 2
                                        compressionStatus = 1
                                        convType = VideoConvType.LOOP.value
                                    }
                                }
                            }
                            loops.add(model)
                            // Only loops with memberInfo are written to the database, tagged with
                            // this community id so getCommunityLoops can find them.
                            if (model.memberInfo != null) {
                                model.communityId = communityId
                                gsonLoopsForDb.add(model)
                            }
                        }
                        if (gsonLoopsForDb.isNotEmpty() && Utility.getDBHelper() != null) {
                            (Utility.getDBHelper() as QueryDataHelper).insertORUpdateLoops(gsonLoopsForDb)
                        }
                        // The forced merge re-reads the database and ends in setAdapter, so
                        // pending uploads show right after a fresh fetch.
                        pendingLoopsOrMessageManagement(true)
                        // Placeholders are added only when there is at least one loop; an empty
                        // result leaves the list empty.
                        if (loops.isNotEmpty()) {
                            addCreateLoopPlaceholder()
                            addTemplatePlaceholder()
                        }

                        // This final render waits for the parent's details to load; if they are
                        // not loaded yet, updateListAfterDetailsLoad renders later, once
                        // isDataLoaded is set.
                        if ((parentFragment as CommunityDetailsFragment).isDetailLoaded) {
                            setAdapter(false)
                        }
                    }
                    apiService = null
                    // Set last, so a callback that checks isDataLoaded while this response is
                    // being handled still sees the earlier value.
                    isDataLoaded = true
                }

                // Failure code "5230" makes the parent lock the community; other failures only
                // clear the request.
                override fun onFailure(msg: String) {
                    apiService = null
                    try {
                        // Errors from the parent cast or lockCommunity are caught and printed.
                        if (msg == "5230" && parentFragment != null) {
                            (parentFragment as CommunityDetailsFragment).lockCommunity()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, "GET_DATA", false)
        } catch (je: JSONException) {
            je.printStackTrace()
        }
    }

    /**
     * Updates role after a join or leave and adds or removes the create-loop row, or only shows or
     * hides its shimmer before the first load.
     */
    fun manageJoinedMemberUI(isJoin: Boolean) {
        // After loading, joining adds the create-loop row only to a non-empty list, and leaving
        // removes it only when it is the first row.
        if (isDataLoaded) {
            if (isJoin) {
                role = CommunityMemberRole.MEMBER.value
                if (loops.isNotEmpty()) {
                    addCreateLoopPlaceholder()
                }
            } else {
                role = CommunityMemberRole.NONE.value
                if (loops.isNotEmpty()) {
                    if (loops[0].chatId == "-102") loops.removeAt(0)
                }
            }
            setAdapter(false)
        } else {
            // Before loading there is no list to edit, so only the shimmer's create-loop row is
            // toggled.
            if (isJoin) {
                role = CommunityMemberRole.MEMBER.value
                (binding!!.layoutShimmerCreateLoop.shimmerLayoutCreateLoopMain).visibility = View.VISIBLE
            } else {
                role = CommunityMemberRole.NONE.value
                (binding!!.layoutShimmerCreateLoop.shimmerLayoutCreateLoopMain).visibility = View.GONE
            }
        }
    }

    /**
     * Resets to the loading state and refetches: clears the list, shows the shimmer, then calls
     * the API again.
     */
    fun reconfigureLoopList() {
        isDataLoaded = false
        val fragment = parentFragment as CommunityDetailsFragment?
        role = fragment!!.role
        communityModel = fragment.communityModel
        loops.clear()
        setAdapter(true)
        callGetCommunityLoops()
    }

    /**
     * Renders loops. newlyCreatedLoopId, when not empty, also expands that loop.
     */
    fun setAdapter(isShimmerNeeded: Boolean, newlyCreatedLoopId: String = "") {
        // Chat ids of loops already expanded, collected first so expansion survives when
        // pendingUploadList is rebuilt below.
        var chatIds = emptyList<String?>()
        if (loops.isNotEmpty()) {
            chatIds = loops.filter { loop -> loop.isExpanded }
                .map { loop -> loop.chatId }.toList()
        }
        if (loops.isNotEmpty()) {
            for (model in loops) {
                // Recomputed on every render from latestMessages, using the same filter as
                // pendingLoopsOrMessageManagement: this user's messages below upload status 3.
                model.pendingUploadList = model.latestMessages
                    ?.filter { it.videoUploadStatus != 3 && it.owner?.userId == userId }
                    ?.toCollection(ArrayList())
                // Example: with loop A expanded and newlyCreatedLoopId set to B, both A and B are
                // expanded after this pass.
                model.isExpanded = chatIds.contains(model.chatId)
                        || (newlyCreatedLoopId.isNotEmpty() && newlyCreatedLoopId == model.chatId)
            }
        }
        // The shimmer path is used for the first render and for reconfigureLoopList. It shows the
        // skeleton only while loops is empty, with its create-loop row shown for any role except
        // NONE.
        if (isShimmerNeeded) {
            binding!!.layoutNoLoops.visibility = View.GONE
            if (loops.isEmpty()) {
                binding!!.layoutShimmerCreateLoop.shimmerLayoutCreateLoopMain.setVisibility(
                    if (role != CommunityMemberRole.NONE.value) View.VISIBLE else View.GONE)

                (binding!!.shimmerScroll).visibility = View.VISIBLE
                binding!!.shimmerLoops.startShimmer()
            } else {
                if (binding!!.shimmerLoops.isShimmerVisible) {
                    binding!!.shimmerLoops.stopShimmer()
                    (binding!!.shimmerScroll).visibility = View.GONE
                } else (binding!!.shimmerScroll).visibility = View.GONE
            }
        } else {
            // On a normal render the shimmer is always stopped and hidden, and an empty list gets
            // the empty-state view.
            if (binding!!.shimmerLoops.isShimmerVisible) {
                binding!!.shimmerLoops.stopShimmer()
            }
            (binding!!.shimmerScroll).visibility = View.GONE
            // updateNoLoopsView may add placeholder rows to loops, and these are shown by the
            // adapter update below.
            if (loops.isEmpty()) {
                updateNoLoopsView()
            } else {
                binding!!.layoutNoLoops.visibility = View.GONE
            }
        }
        // The first call builds the adapter with the shared loops list and the current templates
        // list; later calls pass both again through updateData.
        if (!::adapter.isInitialized) {
            adapter = LoopsAdapter(
                activity!!,
                loops,
                false,
                this@CommunityLoopsFragment,
                object : LoopsAdapterListener {
                    // While a peek is open the parent's swipe-to-refresh is turned off, so the
                    // peek gesture is not taken over by a pull to refresh.
                    override fun onPeek() {
                        (parentFragment as CommunityDetailsFragment?)!!.setPeekViewOpen(true)
                        (parentFragment as CommunityDetailsFragment?)!!.binding.swipeRefreshLayout.isEnabled = false
                    }

                    // Refresh is turned back on only when the parent's verticalOffset is at least
                    // 0.
                    override fun onPop() {
                        (parentFragment as CommunityDetailsFragment?)!!.setPeekViewOpen(false)
                        (parentFragment as CommunityDetailsFragment?)!!.binding.swipeRefreshLayout.isEnabled = (parentFragment as CommunityDetailsFragment?)!!.verticalOffset >= 0
                    }

                    // Opens the loop's details screen; "-101" rows cannot be opened.
                    override fun onLoopClicked(loopsModel: LoopsModel) {
                        if (loopsModel.chatId != null && loopsModel.chatId == "-101") {
                            return
                        }
                        val intent = Intent(getActivity(), LoopDetailsActivity::class.java)
                        intent.putExtra("chat_id", loopsModel.chatId)
                        intent.putExtra("is_welcome_loop", loopsModel.isWelcomeLoop)
                        // Welcome loops also get the community model, which is not sent for other
                        // loops.
                        if (loopsModel.isWelcomeLoop) {
                            intent.putExtra("community_model", communityModel)
                        }
                        AppCompatEmbedActivity.startActivity(this@CommunityLoopsFragment, intent, true)
                        getActivity()?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }

                    // Blocked only when the model exists and disallows loop creation; a null model
                    // goes on to goToCameraForCreateLoop, which then does nothing.
                    override fun onCreateLoopClicked() {
                        if (communityModel != null && !communityModel!!.isLoopCreationAllowed) {
                            return
                        }
                        // The analytics event below is sent even when the debounce in
                        // goToCameraForCreateLoop drops the tap.
                        goToCameraForCreateLoop()

                        val map = HashMap<String, String>()
                        map["event_record_screen"] = "community_detail"
                        map["event_target_screen"] = "camera"
                        map["content_id"] = communityId
                        map["content_category"] = Utility.getContentType("community")
                        GenuInApplication.getInstance()?.sendEventLogs(activity, "Community Loop Creation Initiated", map)
                    }

                    // Opens FeedLoopFragment in the parent's child container, starting at the
                    // loop's first latest message.
                    override fun onThumbnailStackClicked(loopsModel: LoopsModel) {
                        if (loopsModel.chatId != null && loopsModel.chatId == "-101") return
                        // Needs at least one latest message for the starting message id, and a
                        // parent for the transaction.
                        if (!loopsModel.latestMessages.isNullOrEmpty() && parentFragment != null) {
                            val communityTitle = (parentFragment as CommunityDetailsFragment?)!!.communityModel
                                ?.name ?: ""
                            val transaction =
                                parentFragment?.childFragmentManager?.beginTransaction()
                            transaction?.setCustomAnimations(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left,
                                R.anim.slide_in_left,
                                R.anim.slide_out_right
                            )
                            // The community title comes from the parent's model and falls back to
                            // an empty string.
                            val feedLoopFragment = FeedLoopFragment.newInstance(
                                loopsModel.chatId,
                                loopsModel.latestMessages!![0].messageId,
                                0,
                                loopsModel.group,
                                loopsModel.settings,
                                loopsModel.shareUrl,
                                loopsModel.isSubscriber,
                                UIUtility.prepareMemberInfo(activity, loopsModel),
                                communityTitle,
                                false,
                                loopsModel.isWelcomeLoop,
                                false
                            )
                            // Added rather than replaced, and placed on the back stack as
                            // "feedloop", so pressing back returns to this list.
                            transaction?.add(
                                com.lanmedor.ui.R.id.community_loop_fragment_container,
                                feedLoopFragment,
                                "feedloop"
                            )
                            transaction?.addToBackStack("feedloop")
                            transaction?.commit()
                        }
                    }
                },
                templates
            )
            // The same three settings are applied on both branches, so role and permission changes
            // reach an adapter that already exists.
            adapter.setLoopCreationAllowed(communityModel?.isLoopCreationAllowed == true)
            adapter.setCommunityRole(role)
            adapter.setCommunityModel(communityModel)
            // Asks the parent not to intercept touches aimed at the list.
            binding!!.rvCommunityLoops.parent?.requestDisallowInterceptTouchEvent(true)
            binding!!.rvCommunityLoops.layoutManager = LinearLayoutManager(activity)
            binding!!.rvCommunityLoops.adapter = adapter
        } else {
            adapter.setLoopCreationAllowed(communityModel?.isLoopCreationAllowed == true)
            adapter.setCommunityRole(role)
            adapter.setCommunityModel(communityModel)
            // Passes the current list and templates objects, since templates may have been
            // replaced by a newer response.
            adapter.updateData(loops, templates)
        }
    }

    /**
     * Opens the video tour for a template with its ids, texts and the community id and handle;
     * does nothing without the parent's community model or a host activity.
     */
    override fun templateClick(model: CommunityTemplateModel) {
        val communityModel = (parentFragment as CommunityDetailsFragment).communityModel ?: return
        val hostActivity = getActivity()
        if (hostActivity != null) {
            val intent = Intent(getActivity(), VideoTourActivity::class.java)
            intent.putExtra(
                "tutorial_id",
                model.tutorialId
            )
            intent.putExtra("template_title", model.groupName)
            intent.putExtra("template_id", model.id)
            intent.putExtra(
                "template_description",
                model.groupDescription
            )
            intent.putExtra("template_flag", true)
            intent.putExtra("from", "loop")
            intent.putExtra("community_id", communityId)
            intent.putExtra(
                "community_handle",
                communityModel.handle
            )
            AppCompatEmbedActivity.startActivity(hostActivity, intent, true)
        }
    }

    /**
     * Removes the row at pos only if it is the template row ("-103"), but notifies the adapter in
     * any case when pos is in range.
     */
    override fun removeTemplate(pos: Int) {
        if (loops.size > pos) {
            val model = loops[pos]
            if (model.chatId == "-103") loops.remove(model)
            // A full data-set refresh; the adapter must already exist because it is lateinit.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds loops from the database for this community while keeping UI state, optionally
     * appends passedLoop, then adds the template row, sorts and redraws.
     */
    fun updateLoopsFromDb(passedLoop: LoopsModel?) {
        // Rows read from the database, matched to the in-memory list by chat id.
        val gsonLoops = (Utility.getDBHelper() as QueryDataHelper).getCommunityLoops(communityId)
        // Removals are collected and applied after the scan, so indices stay valid while the list
        // is walked.
        val loopsToRemove = ArrayList<LoopsModel>()
        // An exception stops the scan but is only logged; the append, removal, sort and render
        // below still run.
        try {
            for (loop in loops.indices) {
                var isLoopExistInDB = false
                val currentLoop = loops[loop]
                for (a in gsonLoops.indices) {
                    // Rows with no database match, such as the "-102" and "-103" rows unless the
                    // database holds those ids, stay as they are.
                    if (gsonLoops[a].chatId == currentLoop.chatId) {
                        isLoopExistInDB = true
                        // memberInfo is rebuilt for the database row before it may replace the
                        // list entry.
                        gsonLoops[a].memberInfo = UIUtility.prepareMemberInfo(activity, gsonLoops[a])
                        // Real loops take the database data but keep the list's expanded,
                        // post-allowed, view-allowed and pin state, which the database rows would
                        // otherwise reset.
                        if (currentLoop.chatId != "-101") {
                            val isLoopExpand = loops[loop].isExpanded
                            val isLoopPostAllowed = loops[loop].isPostAllowed
                            val isLoopViewAllowed = loops[loop].isViewAllowed
                            val pinPosition = loops[loop].pinPosition
                            loops[loop] = gsonLoops[a]
                            loops[loop].isExpanded = isLoopExpand
                            loops[loop].isViewAllowed = isLoopViewAllowed
                            loops[loop].isPostAllowed = isLoopPostAllowed
                            loops[loop].pinPosition = pinPosition
                        } else {
                            // A matched "-101" row marks its template as created, using the same
                            // null-or-non-zero rule as applyVideoUploadComplete.
                            if (currentLoop.templateId == null || currentLoop.templateId != 0) {
                                for (template in templates) {
                                    if (template.id == currentLoop.templateId) {
                                        template.isLoopCreated = true
                                        break
                                    }
                                }
                            }
                            // The "-101" row is replaced only when both first messages share a
                            // local path, and it then becomes viewable and postable.
                            if (currentLoop.latestMessages != null && gsonLoops[a].latestMessages != null) {
                                // Both message lists must be non-empty, since index 0 is read.
                                if (currentLoop.latestMessages!![0]
                                        .localVideoPath == gsonLoops[a].latestMessages!![0].localVideoPath
                                ) {
                                    val isLoopExpand = loops[loop].isExpanded
                                    loops[loop] = gsonLoops[a]
                                    loops[loop].isExpanded = isLoopExpand
                                    loops[loop].isViewAllowed = true
                                    loops[loop].isPostAllowed = true
                                    loops[loop].pendingUploadList = gsonLoops[a].latestMessages
                                        ?.filter { it.videoUploadStatus != 3 && it.owner?.userId == userId }
                                        ?.toCollection(ArrayList())
                                }
                            }
                        }
                    }
                }
                // A "-101" row the database no longer has is dropped, and its template is marked
                // not created so the template row can come back.
                if (currentLoop.chatId == "-101" && !isLoopExistInDB) {
                    for (template in templates) {
                        if (template.id == currentLoop.templateId) {
                            template.isLoopCreated = false
                            break
                        }
                    }
                    loopsToRemove.add(currentLoop)
                }
            }
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
        // passedLoop is appended only if it belongs to this community and its chat id is not in
        // the list yet; sorting then places it.
        if (passedLoop != null) {
            if (passedLoop.community != null && passedLoop.community!!.communityId == communityId) {
                if (loops.firstOrNull { it.chatId == passedLoop.chatId } == null) {
                    passedLoop.isPostAllowed = true
                    passedLoop.isViewAllowed = true
                    loops.add(passedLoop)
                }
            }
        }
        // Uses toSet, so every collected row is removed, including repeats.
        loops.removeAll(loopsToRemove.toSet())
        // Re-checks the template row after removals, since a template may have just been freed.
        addTemplatePlaceholder()
        sortLoops()
        setAdapter(false)
    }

    /**
     * Sorts in place by compareLoops; an exception from the comparator is printed and leaves the
     * list as it was at that point.
     */
    fun sortLoops() {
        try {
            // The sort is stable, so rows with equal or missing timestamps keep their current
            // order.
            loops.sortWith { aLoop, bLoop ->
                compareLoops(aLoop, bLoop) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run after the binding exists; the first setAdapter call shows the shimmer and creates
     * the adapter.
     */
    fun setupViews() {
        binding!!.llNewLoop.setOnClickListener(::onNewLoopClicked)
        setAdapter(true)
    }

    /**
     * Adds the create-loop row ("-102") at the top, dated one year ahead so compareLoops keeps it
     * above real loops.
     */
    fun addCreateLoopPlaceholder() {
        // No row is added when SDKSettings disallows locked actions.
        if(!SDKSettings.canPerformLockedAction(requireContext())) return
        if (role != CommunityMemberRole.NONE.value) {
            val model = LoopsModel()
            model.chatId = "-102"
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 1)
            model.latestMessageAt = calendar.timeInMillis.toString()
            // Avoids a second copy: the row counts as present at index 0 or 1.
            if ((loops.size > 0 && loops[0].chatId == "-102") || (loops.size > 1 && loops[1].chatId == "-102")) return
            // Behind a template row it goes to index 1, but only while the stored per-community
            // count is below 3. With a count of 3 it is not added there.
            if (loops.size > 0 && loops[0].chatId == "-103") {
                if (SharedPrefUtils.getCountFromSharedPreference(getActivity(), communityModel?.communityId) < 3) {
                    loops.add(1, model)
                }
            } else {
                loops.add(0, model)
            }
        }
    }

    /**
     * Adds the template row ("-103") at index 0, dated two years ahead so it sorts above the
     * create-loop row dated one year ahead.
     */
    fun addTemplatePlaceholder() {
        // Add the template placeholder only when the user is leader and some template has no loop created
        if(!SDKSettings.canPerformLockedAction(requireContext())) return
        // Only leaders with at least one template get this row.
        if (role == CommunityMemberRole.LEADER.value && templates.isNotEmpty()) {
            val mTemplatesList = templates.filter { template -> template.isLoopCreated == false }
            // When every template has a loop, removeTemplate(0) drops the row, but only if it is
            // at index 0.
            if (mTemplatesList.isNotEmpty()) {
                val model = LoopsModel()
                model.chatId = "-103"
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR, 2)
                model.latestMessageAt = calendar.timeInMillis.toString()
                // Returns if the template row is already first.
                if (loops.size > 0 && loops[0].chatId == "-103") return
                // May add the create-loop row first, so the template row then goes above it.
                if (loops.size > 1 && loops[1].chatId != "-102") {
                    addCreateLoopPlaceholder()
                }
                // Uses the same stored per-community count as addCreateLoopPlaceholder; at 3 or
                // more the template row is not added.
                if (SharedPrefUtils.getCountFromSharedPreference(getActivity(), communityModel?.communityId) < 3) {
                    loops.add(0, model)
                }
            } else removeTemplate(0)
        }
    }

    /**
     * Fills the empty list by role: leaders get placeholder rows, and other roles get empty-state
     * text.
     */
    fun updateNoLoopsView() {
        // Leaders see no empty-state text here, only the rows these two calls may add.
        if (role == CommunityMemberRole.LEADER.value) {
            addTemplatePlaceholder()
            addCreateLoopPlaceholder()
        } else if (role == CommunityMemberRole.MEMBER.value || role == CommunityMemberRole.MODERATOR.value) {
            // Members and moderators see the new-loop button only when the community allows loop
            // creation; otherwise they get the same text as non-members.
            if (communityModel != null && communityModel!!.isLoopCreationAllowed) {
                binding!!.layoutNoLoops.visibility = View.VISIBLE
                binding!!.tvNoLoopTitle.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.com_gp1_bn_t1) }
                binding!!.tvNoLoopDesc.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.com_det_emp_t1) }
                binding!!.llNewLoop.visibility = View.VISIBLE
            } else {
                binding!!.layoutNoLoops.visibility = View.VISIBLE
                binding!!.tvNoLoopTitle.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.no_grps) }
                binding!!.tvNoLoopDesc.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.grp_des_in_t2) }
                binding!!.llNewLoop.visibility = View.GONE
            }
        } else {
            // Any other role, including NONE, gets the text without the new-loop button.
            binding!!.layoutNoLoops.visibility = View.VISIBLE
            binding!!.tvNoLoopTitle.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.no_grps) }
            binding!!.tvNoLoopDesc.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.grp_des_in_t2) }
            binding!!.llNewLoop.visibility = View.GONE
        }
    }
}
