/*
 * Shows a loop's posts in a three-column grid that is filled page by page from
 * conversation/videos. The posts list is shared with the grid adapter and changed only in place.
 * The last post's id serves as the cursor for the next page. isLoading stops overlapping requests,
 * isEndOfPosts stops paging, and isLocked blocks all loading until removeLoopLock runs. Long
 * presses are matched to posts through the row view's tag and open a peek. The peek's option
 * callbacks then act on peekedPost or on a position in posts. Pin changes arrive over EventBus,
 * which is registered from onCreate to onDestroy.
 */
package com.lanmedor.ui.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.common.LoopVideoPinUnpinManager
import com.lanmedor.ui.core.interfaces.LongPressRecyclerActionInterface
import com.lanmedor.ui.data.eventbus.LoopVideoPinUnpinEvent
import com.lanmedor.ui.databinding.FragmentLoopPostsBinding
import com.lanmedor.ui.peekandpop.PeekAndPop
import com.lanmedor.ui.ui.adapter.LoopPostsShimmerAdapter
import com.lanmedor.ui.ui.adapter.PeekViewAdapter
import com.lanmedor.ui.ui.adapter.ProfileLoopVideosAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Posts tab of a loop: the loop's videos in a paged grid, newest first. A tap opens the loop feed
 * at that post inside the parent LoopDetailsFragment. A loop the user may not see shows a lock
 * instead of the grid. A long press peeks at a post, with its options (LongPressRecyclerActionInterface).
 */
class LoopPostsFragment : Fragment(), LongPressRecyclerActionInterface {
    private var binding: FragmentLoopPostsBinding? = null
    private var chatId: String = ""
    val posts: ArrayList<MessageModel> = ArrayList()
    /**
     * Set once posts have been filled. A later view reuses them instead of loading again.
     */
    private var dataLoaded = false
    /**
     * Set before each request and cleared in both callbacks. While it is true, callApiForPosts
     * returns at once.
     */
    var isLoading = false
    var isEndOfPosts = false
    var isCurrentUserLoopOwner = false
    /**
     * Can be set before the view exists, so onViewCreated stops early and no posts load.
     */
    private var isLocked = false
    /**
     * The post last opened in the peek. onLoopVideoPin acts on it.
     */
    private var peekedPost: MessageModel? = null
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. A successful edit reloads the first page.
     */
    private val editPostLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == android.app.Activity.RESULT_OK) callApiForPosts(false)
    }

    companion object {
        fun newInstance(chatId: String?): LoopPostsFragment {
            return LoopPostsFragment().apply {
                arguments = Bundle().apply { putString("chat_id", chatId) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatId = arguments?.getString("chat_id") ?: ""
        // Registration lasts until onDestroy, so pin events are received even while the view is
        // destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoopPostsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.rvShimmer.layoutManager = GridLayoutManager(context, 3)
        binding.rvShimmer.adapter = LoopPostsShimmerAdapter()
        binding.rvPosts.layoutManager = GridLayoutManager(context, 3)
        binding.rvPosts.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Set again on every attach so that recycled rows get it too. The press is
                // consumed only when a post's messageId equals the row's tag.
                view.setOnLongClickListener { v -> posts.firstOrNull { it.messageId == v.tag }?.let { peek(it) } != null }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        binding.rvPosts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                // The next page starts six posts (two rows) before the end.
                if (dy > 0 && !isLoading && !isEndOfPosts &&
                    layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 6
                ) {
                    callApiForPosts(true)
                }
            }
        })
        // A locked tab neither loads nor hides the shimmer here. showLoopLock and removeLoopLock
        // handle that state.
        if (isLocked) return
        if (dataLoaded) {
            removePostsShimmer()
            setAdapter()
        } else {
            callApiForPosts(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun isDataLoaded(): Boolean = dataLoaded

    /**
     * Switches the tab to another loop (a welcome loop gets its id late); its posts load on the
     * next call.
     */
    fun setChatId(chatId: String) {
        // Setting the same id does nothing, so loaded posts are not thrown away.
        if (this.chatId == chatId) return
        this.chatId = chatId
        posts.clear()
        // Notifies at once so the grid does not draw the cleared posts.
        binding?.rvPosts?.adapter?.notifyDataSetChanged()
        dataLoaded = false
        isEndOfPosts = false
        // Without a view no request is sent here. onViewCreated loads later because dataLoaded is
        // now false.
        if (chatId.isNotEmpty() && binding != null) callApiForPosts(false)
    }

    fun setIsCurrentUserLoopOwner(isOwner: Boolean) {
        isCurrentUserLoopOwner = isOwner
    }

    fun callApiForPosts(isPagination: Boolean) {
        // There is no request without a chat id, while one is in flight, or while the tab is
        // locked.
        if (chatId.isEmpty() || isLoading || isLocked) return
        val params = HashMap<String, String>()
        params["chat_id"] = chatId
        // The last post's id is the cursor, and a null id is sent as an empty string. A paging
        // call with no posts asks for the first page.
        if (isPagination && posts.isNotEmpty()) params["last_message_id"] = posts.last().messageId ?: ""
        isLoading = true
        BaseAPIService(activity, "conversation/videos", true, params, object : ResponseListener {
            override fun onSuccess(response: String) {
                isLoading = false
                // A page that arrives after the view is gone is dropped, and dataLoaded is left
                // unchanged.
                if (binding == null) return
                try {
                    val data = JSONObject(response).getJSONObject("data")
                    // If the flag is missing it counts as true, so no further pages are asked for.
                    isEndOfPosts = data.optBoolean("end_of_result", true)
                    val listType = object : TypeToken<ArrayList<MessageModel>>() {}.type
                    val page = Gson().fromJson<ArrayList<MessageModel>>(data.getJSONArray("messages").toString(), listType)
                    // Posts still uploading from this device stay on top after a reload.
                    if (!isPagination) posts.removeAll { it.localVideoPath.isNullOrEmpty() || it.videoUploadStatus == 3 }
                    // On a first-page load, only posts with a local video path and an upload
                    // status other than 3 survive, and the page follows them. For example, 1
                    // uploading post plus 20 old posts, reloaded with 20 new ones, gives 21.
                    posts.addAll(page)
                    dataLoaded = true
                    removePostsShimmer()
                    setAdapter()
                } catch (e: Exception) {
                    Utility.showLogException(e)
                }
            }

            override fun onFailure(error: String) {
                isLoading = false
                // A failure hides the shimmer but does not call setAdapter, so the empty view is
                // not shown.
                removePostsShimmer()
            }
        }, "GET_DATA", false)
    }

    fun removePostsShimmer() {
        binding?.rvShimmer?.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAdapter() {
        val binding = binding ?: return
        // The grid and the no-posts view swap visibility on every call.
        binding.rlNoPosts.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
        binding.rvPosts.visibility = if (posts.isEmpty()) View.GONE else View.VISIBLE
        if (binding.rvPosts.adapter == null) {
            // The adapter is built once and holds posts by reference. A tap looks up the post
            // whose messageId equals the tapped view's tag.
            binding.rvPosts.adapter = ProfileLoopVideosAdapter(requireActivity(), posts) { view ->
                val messageId = view.tag as String?
                posts.firstOrNull { it.messageId == messageId }?.let { openPost(it) }
            }
        } else {
            binding.rvPosts.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Opens the loop feed at the tapped post, stacked in the parent's container so Back returns
     * here.
     */
    private fun openPost(message: MessageModel) {
        // The parent must be a LoopDetailsFragment or absent. With no parent or no loop model the
        // tap does nothing.
        val parent = parentFragment as LoopDetailsFragment? ?: return
        val loop = parent.loopModel ?: return
        val feedLoopFragment = FeedLoopFragment.newInstance(
            chatId, message.messageId, 0, loop.group, loop.settings, loop.shareUrl, loop.isSubscriber,
            loop.memberInfo, loop.community?.name, true, loop.isWelcomeLoop, false
        )
        // The feed is added on top rather than replacing this fragment. Popping the "feedloop"
        // entry brings this grid back with the reverse slide.
        parent.childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            .add(com.lanmedor.ui.R.id.loop_fragment_container, feedLoopFragment, "feedloop")
            .addToBackStack("feedloop")
            .commit()
    }

    /**
     * The welcome loop is still being created on this device: its first post, known by its local
     * video path, is shown at the top of the grid until the server has it.
     */
    fun pendingWelcomeMessagesManagement(localVideoPath: String) {
        // A post already shown for this local path is not added twice.
        if (posts.any { it.localVideoPath == localVideoPath }) return
        val loop = (parentFragment as LoopDetailsFragment?)?.loopModel ?: return
        // Copies matching posts from the parent loop's latestMessages. A missing parent, loop or
        // list adds nothing.
        val pending = loop.latestMessages?.filter { it.localVideoPath == localVideoPath } ?: return
        // Inserted at index 0 so the pending post is shown first.
        posts.addAll(0, pending)
        // Marks the data as loaded so a new view shows these posts rather than a shimmer.
        dataLoaded = true
        removePostsShimmer()
        setAdapter()
    }

    private fun peek(post: MessageModel) {
        val activity = activity ?: return
        val peekAndPop = PeekAndPop(activity, com.lanmedor.ui.R.layout.peek_view)
        val peekViewAdapter = PeekViewAdapter(peekAndPop, activity)
        peekViewAdapter.setMessageModel(post)
        // The peek's options depend on whether the user owns the loop, whether the user wrote the
        // post and whether the post is pinned.
        peekViewAdapter.setRecyclerOptionsDataForLoopPosts(isCurrentUserLoopOwner, post.owner?.userId == Utility.getLoggedInUserId(activity), post.isPinned)
        // The position passed back to onComment and onEditPost is the post's index in posts.
        peekViewAdapter.videoPosition = posts.indexOf(post)
        peekViewAdapter.replyCommentInterface = this
        peekViewAdapter.initViews()
        peekViewAdapter.playVideo()
        peekedPost = post
        // Closing the peek releases its video player.
        peekAndPop.show { peekViewAdapter.player?.release() }
    }

    override fun onReply(videoPosition: Int) {
        val loop = (parentFragment as LoopDetailsFragment?)?.loopModel ?: return
        // Replies go to this loop's chat, whatever position was peeked.
        Utility.goToCameraForReply(activity, chatId, loop.community?.communityId, loop.group, loop.actionList, loop.settings, loop.community, "loop_detail")
    }

    override fun onComment(videoPosition: Int) {
        val loop = (parentFragment as LoopDetailsFragment?)?.loopModel
        // A position outside posts passes a null post.
        NavigatorRegistry.uiNavigator?.openCommentsNewActivity(requireActivity(), loop, posts.getOrNull(videoPosition), false, null)
    }

    override fun onLoopVideoPin(isPin: Boolean) {
        val post = peekedPost ?: return
        // The current number of pinned posts is passed along with the post.
        LoopVideoPinUnpinManager.pinVideo(requireContext(), isPin, post, chatId, posts.count { it.isPinned }, true)
    }

    override fun onEditPost(videoPosition: Int) {
        val loop = (parentFragment as LoopDetailsFragment?)?.loopModel
        NavigatorRegistry.uiNavigator?.openEditPostActivityWithLauncher(requireActivity(), loop, posts.getOrNull(videoPosition), "loop_detail", editPostLauncher, null)
    }

    @Subscribe
    fun onVideoPinUnpin(event: LoopVideoPinUnpinEvent) {
        // Clears the flag on the post whose id matches the unpinned id. The pinned flag is set on
        // the event's own message object.
        posts.forEach { if (it.messageId == event.unpinnedMessageId) it.isPinned = false }
        event.pinnedMessage?.isPinned = true
    }

    /**
     * Locks the tab for a loop the user may not see; [canAccess] tells whether asking to join is
     * possible.
     */
    fun showLoopLock(canAccess: Boolean) {
        // Set before the view check so that a view created later stays locked too.
        isLocked = true
        val binding = binding ?: return
        removePostsShimmer()
        binding.rvPosts.visibility = View.GONE
        binding.rlNoPosts.visibility = View.GONE
        binding.rlPrivateLoopLock.visibility = View.VISIBLE
        binding.tvPvtLoopDesc.text = LanguageManager.getStringFromKeyResourceId(
            resources, if (canAccess) R.string.vis_pst_grp_mem else R.string.vis_pst_com_mem
        )
    }

    fun removeLoopLock() {
        // Loads only when the tab was locked and nothing has loaded yet, so unlocking twice sends
        // no second request.
        val wasLocked = isLocked
        isLocked = false
        binding?.rlPrivateLoopLock?.visibility = View.GONE
        if (wasLocked && !dataLoaded) callApiForPosts(false)
    }

    /**
     * Scheduling AI posts needs the AI module, which is absent in SDK mode.
     */
    fun scheduleClickManage() {
        // Only shows a coming-soon toast.
        Utility.showFeatureComingSoonToast(context)
    }
}
