/*
 * Shows a profile's communities as collapsible sticky-header sections of loops, each loop holding
 * a row of video messages, loaded page by page from the server. onViewCreated first renders a
 * placeholder skeleton, then loadCommunities fetches the first page; later pages are requested
 * from the scroll listener, using the last community's id as the cursor and the server-issued
 * pageSession as the token. When a community arrives with fewer loops than its noOfLoops,
 * placeholder loops fill the gap and callApiForLoops swaps them out in order; callApiForVideos
 * does the same for placeholder messages inside one loop. The communities list is the one data
 * source handed to ProfileContentAdapter, so each change to it is followed by a notify call,
 * through updateAdapter or on the adapter directly. EventBus events for joining or leaving,
 * message deletion and conversation deletion edit that list on the UI thread.
 */
package com.lanmedor.ui.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.CommunityMembershipManager
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.CommunityJoinUnJoinEvent
import com.lanmedor.core.data.eventbus.MessageUpdateEvent
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.stickyheaders.StickyHeaderLayoutManager
import com.lanmedor.ui.common.ProfileItemDecor
import com.lanmedor.ui.data.eventbus.ConversationDeleteEvent
import com.lanmedor.ui.databinding.FragmentProfileContentBinding
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.EditCommunityActivity
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import com.lanmedor.ui.ui.adapter.ProfileContentAdapter
import com.lanmedor.ui.ui.adapter.ProfileContentListener
import com.lanmedor.ui.ui.adapter.ProfileLoopVideosAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class ProfileContentFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the community page response handler
     * checks it for null before touching the view.
     */
    private var binding: FragmentProfileContentBinding? = null
    /**
     * Profile owner id read from arguments. It is sent as user_id on every non-brand request and
     * compared with the logged-in id to set isOwnProfile.
     */
    var userId: String = ""
    /**
     * Computed once in onCreate and passed to the adapter each time the adapter is built.
     */
    private var isOwnProfile: Boolean = false
    /**
     * Paging token copied from each community page response. The page request sends it only when
     * non-empty, while loop and video requests always send it; refresh clears it so loading starts
     * over.
     */
    var pageSession: String = ""
    /**
     * Set from end_of_communities in each page response; while true, neither scroll path asks for
     * more pages.
     */
    var isEndOfCommunities: Boolean = false
    /**
     * True from the moment a community page request is sent until its response is handled or it
     * fails; the scroll listener checks it so pages are not requested twice at once.
     */
    var isLoading: Boolean = false
    /**
     * Lets the success handler chain one extra page load after a response, and no more until
     * refresh resets it.
     */
    private var loadMoreRequested: Boolean = false
    /**
     * Ordered sections shown by the list. The same instance is given to the adapter, so index i
     * here is section i there and every mutation must be followed by a notify call.
     */
    val communities = ArrayList<CommunityModel>()
    /**
     * Built lazily by updateAdapter and set back to null by clearAdapter, which makes the next
     * update build a new adapter.
     */
    var contentAdapter: ProfileContentAdapter? = null
    /**
     * When true, every request goes to the brand endpoints and sends brandId instead of userId.
     */
    var isBrand: Boolean = false
    var brandId: Int = 0
    /**
     * Holds only the latest community page request so the next one can cancel it; loop and video
     * requests are never stored here.
     */
    private var apiService: BaseAPIService? = null

    companion object {
        @JvmStatic
        fun newInstance(userId: String?, isBrand: Boolean = false, brandId: Int = 0): ProfileContentFragment {
            val fragment = ProfileContentFragment()
            val args = Bundle().apply {
                putString("user_id", userId)
                putBoolean("is_brand", isBrand)
                putInt("brand_id", brandId)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Applies a join or leave made elsewhere to the matching community, if this profile shows
         * it. A join either marks a pending join request or sets the role to member, and only the
         * section header is redrawn. A leave resets the role to none; for a private community its
         * loops are also cleared, which changes the section's item count, so all sections are
         * redrawn instead of just the header. Events for communities not in the list change
         * nothing.
         */
        private fun handleCommunityJoinUnJoin(
            profileContentFragment: ProfileContentFragment,
            communityJoinUnJoinEvent: CommunityJoinUnJoinEvent
        ) {
            val communityModel = profileContentFragment.communities.firstOrNull { it.communityId == communityJoinUnJoinEvent.communityId }
            communityModel?.let {
                val position = profileContentFragment.communities.indexOf(it)
                when {
                    communityJoinUnJoinEvent.isJoin -> {
                        if (communityJoinUnJoinEvent.isRequest) {
                            it.setCommunityJoinRequested(true)
                        } else {
                            it.loggedInUserRole = CommunityMemberRole.MEMBER.value
                        }
                        profileContentFragment.contentAdapter?.notifySectionHeaderChanged(position)
                    }
                    else -> {
                        it.loggedInUserRole = CommunityMemberRole.NONE.value
                        if (it.type == CommunityType.PRIVATE_COMMUNITY.value) {
                            it.loops.clear()
                            profileContentFragment.contentAdapter?.notifyAllSectionsDataSetChanged()
                        } else {
                            profileContentFragment.contentAdapter?.notifySectionHeaderChanged(position)
                        }
                    }
                }
            }
        }

        /**
         * Finds the first loop, in any community, whose chatId matches the event, and removes the
         * deleted message from it. A loop left with no messages is removed, and a community left
         * with no loops is removed too, then the whole list is redrawn. It returns right after the
         * first match, so the index loop never continues over a list it has just shortened.
         */
        private fun removeDeletedMessage(profileContentFragment: ProfileContentFragment, event: MessageUpdateEvent) {
            for (i in 0 until profileContentFragment.communities.size) {
                profileContentFragment.communities[i].loops.firstOrNull { it?.chatId == event.chatId }?.let { loop ->
                    val index = profileContentFragment.communities[i].loops.indexOf(loop)
                    loop.messages?.removeIf { messageModel -> messageModel.messageId == event.messageId }
                    if (loop.messages?.isEmpty() == true) {
                        profileContentFragment.communities[i].loops.removeAt(index)
                    }
                    if (profileContentFragment.communities[i].loops.isEmpty()) {
                        profileContentFragment.communities.removeAt(i)
                    }
                    profileContentFragment.updateAdapter(null)
                    return
                }
            }
        }

        /**
         * Leaves (isConvLeave) are ignored here. Any other deletion removes the whole matching
         * loop, with the same pruning of emptied communities, full redraw and early return as
         * removeDeletedMessage.
         */
        private fun removeConversationLoop(conversationDeleteEvent: ConversationDeleteEvent, profileContentFragment: ProfileContentFragment) {
            if (!conversationDeleteEvent.isConvLeave) {
                for (i in 0 until profileContentFragment.communities.size) {
                    profileContentFragment.communities[i].loops.firstOrNull { it?.chatId == conversationDeleteEvent.chatId }?.let { loop ->
                        val index = profileContentFragment.communities[i].loops.indexOf(loop)
                        profileContentFragment.communities[i].loops.removeAt(index)
                        profileContentFragment.communities[i].loops.takeIf { it.isEmpty() }?.let {
                            profileContentFragment.communities.removeAt(i)
                        }
                        profileContentFragment.updateAdapter(null)
                        return
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString("user_id", "")
            isBrand = it.getBoolean("is_brand", false)
            brandId = it.getInt("brand_id", 0)
        }
        // Own profile only when a non-empty userId equals the logged-in user's id, so an empty id
        // is never taken as the viewer's own.
        isOwnProfile = !TextUtils.isEmpty(userId) && userId == Utility.getLoggedInUserId(context)
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // destroyed, for example while the fragment sits on the back stack.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileContentBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus delivers on the posting thread by default, so each handler hops to the UI thread
     * before editing the list and adapter, and drops the event when the fragment has no activity.
     */
    @Subscribe
    fun onCommunityJoinUnJoin(communityJoinUnJoinEvent: CommunityJoinUnJoinEvent) {
        activity?.runOnUiThread { handleCommunityJoinUnJoin(this, communityJoinUnJoinEvent) }
    }

    @Subscribe
    fun onMessageDelete(messageUpdateEvent: MessageUpdateEvent) {
        activity?.runOnUiThread { removeDeletedMessage(this, messageUpdateEvent) }
    }

    @Subscribe
    fun onConversationDelete(conversationDeleteEvent: ConversationDeleteEvent) {
        activity?.runOnUiThread { removeConversationLoop(conversationDeleteEvent, this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Placeholder community, shown until the first page arrives.
        val dummyCommunityModel = CommunityModel()
        dummyCommunityModel.communityId = "-1001"

        // Placeholder loop.
        val dummyLoopModel = LoopsModel()
        dummyLoopModel.chatId = "-1001"
        dummyLoopModel.messages = ArrayList()
        val dummyMessageModel = MessageModel()
        dummyMessageModel.messageId = "-1001"
        dummyLoopModel.messages?.add(dummyMessageModel)
        dummyLoopModel.messages?.add(dummyMessageModel)
        dummyLoopModel.messages?.add(dummyMessageModel)

        // Two entries of one community, each holding two entries of one loop with three messages,
        // give the adapter a fixed skeleton to draw until the first page replaces it through
        // clearAdapter.
        dummyCommunityModel.loops.add(dummyLoopModel)
        dummyCommunityModel.loops.add(dummyLoopModel)
        communities.add(dummyCommunityModel)
        communities.add(dummyCommunityModel)
        // Ids are assigned before the first adapter build so the skeleton items already carry
        // them.
        assignUniqueIds(communities)
        updateAdapter(null)

        // An empty cursor asks for the first page, whose success handler clears the placeholders.
        loadCommunities("")

        binding!!.rvCommunities.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling changes state and the list cannot move further down, the next
                // page is requested unless one is loading or the end was reached.
                if (!recyclerView.canScrollVertically(1) && !isLoading && !isEndOfCommunities) {
                    loadMoreCommunities()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // While scrolling down, the tag on the last visible header is read as its section
                // index; reaching the last section requests the next page before the bottom is
                // hit. For example, with 10 sections a header tagged 9 starts the load.
                if (dy > 0) {
                    val manager = recyclerView.layoutManager as StickyHeaderLayoutManager
                    val lastVisibleHeader =
                        manager.getLastVisibleHeaderViewHolder(false)
                    val sectionIndex =  lastVisibleHeader?.itemView?.tag as Int?
                    if (!isLoading && sectionIndex != null && !isEndOfCommunities  && sectionIndex >= (communities.size - 1)) {
                        loadMoreCommunities()
                    }
                }
            }
        })
    }

    /**
     * Resets the paging state and asks again for the first page; its response clears the current
     * list through clearAdapter before adding the new one.
     */
    fun refresh() {
        pageSession = ""
        isEndOfCommunities = false
        loadMoreRequested = false
        loadCommunities("")
    }

    fun scrollToTop() {
        binding!!.rvCommunities.smoothScrollToPosition(1)
    }

    /**
     * Gives every community, loop and message a numeric uniqueId. Before that, the loops of
     * private communities where the viewer's role is none are emptied, so those sections show a
     * header only. Any exception is printed and the ids assigned up to that point stay in place.
     */
    private fun assignUniqueIds(communityList: ArrayList<CommunityModel>) {
        try {

            // Hide the loops of private communities the logged-in user has not joined
            for (community in communityList) {
                if (community.type.equals(CommunityType.PRIVATE_COMMUNITY.value)
                    && community.loggedInUserRole.equals(
                        CommunityMemberRole.NONE.value)) {
                    community.loops.clear()
                }
            }

            // Community ids are plain indices, while loop and message ids join the decimal indices
            // of their parents as text. Example: community 2, loop 3, message 4 gives loop id 23
            // and message id 234.
            for (i in communityList.indices) {
                communityList[i].uniqueId = i
                if (communityList[i].loops.isNotEmpty()) {
                    for (j in communityList[i].loops.indices) {
                        communityList[i].loops[j]?.uniqueId = ("" + i + j).toLong()
                        if (communityList[i].loops[j]?.messages != null) {
                            for (k in communityList[i].loops[j]!!.messages!!.indices) {
                                communityList[i].loops[j]!!.messages!![k].uniqueId = ("" + i + j + k).toLong()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches one page of communities. An empty or null lastCommunityId means the first page,
     * which replaces the whole list; a non-empty one asks for the communities after that id and
     * appends them.
     */
    private fun loadCommunities(lastCommunityId: String?) {

        // The placeholder community id is never used for paging.
        if (TextUtils.equals(lastCommunityId, "-1001")) return

        // Only one page request is kept in flight; starting a new one cancels the previous one.
        apiService?.cancelCall()
        val params = HashMap<String, Any?>()

            val url: String?
            if (isBrand) {
                url = "profile/brand/communities"
                params["brand_id"] = brandId
            } else {
                url = "profile/communities"
                params["user_id"] = userId
            }
            if (!TextUtils.isEmpty(pageSession)) {
                params["page_session"] = pageSession
            }
            if (!TextUtils.isEmpty(lastCommunityId)) {
                params["last_community_id"] = lastCommunityId
            }

        // Set before the request is built so the scroll listener stops asking for pages until this
        // one settles.
        isLoading = true
        apiService = BaseAPIService(
            context, url, true, params,
            object : ResponseListener {
                override fun onSuccess(response: String) {
                    try {
                        // Responses arriving after the fragment is detached or its view is
                        // destroyed are dropped.
                        if (!isAdded) return
                        if (binding == null) return

                        isLoading = false

                        val strData = JSONObject(response).getJSONObject("data")
                        // Both values are overwritten from every page, so a response without them
                        // resets the token to empty and the end flag to false.
                        pageSession = strData.optString("page_session", "")
                        isEndOfCommunities = strData.optBoolean("end_of_communities", false)
                        if (strData.has("communities")) {
                            val jsonArray = strData.getJSONArray("communities")
                            if (jsonArray.length() > 0) {
                                val gson = Gson()
                                val listType = object : TypeToken<ArrayList<CommunityModel?>?>() {}.type
                                val newCommunities = gson.fromJson<ArrayList<CommunityModel>>(jsonArray.toString(), listType)

                                // Remove the community model which does not have the community id.
                                newCommunities.removeIf { obj: CommunityModel -> obj.communityId.isNullOrEmpty() }

                                // Each community whose response holds some but not all of its
                                // loops gets placeholder loops and a follow-up loop request;
                                // communities that arrive with no loops get neither.
                                for (communityModel in newCommunities) {

                                    // Placeholder loop for the loops that are not loaded yet.
                                    val dummyLoopModel = LoopsModel()
                                    dummyLoopModel.chatId = "-1001"
                                    dummyLoopModel.messages = ArrayList()
                                    val dummyMessageModel = MessageModel()
                                    dummyMessageModel.messageId = "-1001"
                                    dummyLoopModel.messages?.add(dummyMessageModel)
                                    dummyLoopModel.messages?.add(dummyMessageModel)
                                    dummyLoopModel.messages?.add(dummyMessageModel)
                                    // Example: noOfLoops 5 with 2 loops received appends 3
                                    // placeholders at positions 2 to 4, and callApiForLoops starts
                                    // after the chatId of the loop at position 1.
                                    if (communityModel.loops.isNotEmpty()
                                        && communityModel.noOfLoops > communityModel.loops.size
                                        && !TextUtils.isEmpty(communityModel.communityId)
                                    ) {

                                        // Fetch the remaining loops of this community.
                                        communityModel.loops[communityModel.loops.size - 1]?.chatId?.let {
                                            callApiForLoops(it, communityModel.communityId)
                                        }
                                        // One placeholder instance fills every missing slot;
                                        // callApiForLoops later replaces the slots one by one as
                                        // real loops arrive.
                                        for (index in communityModel.loops.size until communityModel.noOfLoops) {
                                            communityModel.loops.add(dummyLoopModel)
                                        }
                                    }
                                }
                                // Later page: ids are assigned on the new page by itself, then it
                                // is appended and only the sections from the old size onward are
                                // notified as inserted.
                                if (!TextUtils.isEmpty(lastCommunityId)) {
                                    val lastPosition = communities.size
                                    assignUniqueIds(newCommunities)
                                    communities.addAll(newCommunities)
                                    updateAdapter(lastPosition)
                                } else {
                                    // First page: the old list, placeholders included, is cleared
                                    // and the adapter dropped, so updateAdapter builds a new one;
                                    // an empty result shows the empty state instead.
                                    clearAdapter()
                                    if (newCommunities.isNotEmpty()) {
                                        communities.addAll(newCommunities)
                                        assignUniqueIds(communities)
                                        updateAdapter(null)
                                    } else {
                                        showEmptyState(true)
                                    }
                                }

                                // Request the next page only once until the next refresh.
                                if (!loadMoreRequested && !isEndOfCommunities) {
                                    // isLoading was reset above, so after a page this normally
                                    // calls loadMoreCommunities, which requests the following page
                                    // straight away; loadMoreRequested then blocks further
                                    // chaining until refresh.
                                    if (!isLoading) {
                                        loadMoreCommunities()
                                        loadMoreRequested = true
                                    }
                                }
                            } else if (TextUtils.isEmpty(lastCommunityId)) {
                                clearAdapter()
                                showEmptyState(true)
                            }
                        } else if (TextUtils.isEmpty(lastCommunityId)) {
                            clearAdapter()
                            showEmptyState(true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(error: String?) {
                    // Only the loading flag is reset; the list and paging token stay as they were,
                    // so the next scroll trigger asks for the same page again.
                    isLoading = false
                }
            }, "GO_GET_DATA", false)
    }

    /**
     * The empty-state text depends on whether this is a brand profile.
     */
    private fun showEmptyState(isShow: Boolean) {
        if (isShow) {
            if (isBrand) {
                binding!!.tvNoContent.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.emt_com_t1)
            } else {
                binding!!.tvNoContent.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.no_pst_pg)
            }
            binding!!.llEmptyScreen.visibility = View.VISIBLE
        } else {
            binding!!.llEmptyScreen.visibility = View.GONE
        }
    }

    /**
     * Builds the adapter on first use or after clearAdapter, installing the sticky header layout
     * manager, the item decoration and the listener that handles clicks. Once it exists, a
     * non-null lastPosition notifies each section from there to the end as inserted; for example,
     * 10 old and 5 new sections notify 10 through 14. A null lastPosition redraws everything and
     * shows the empty state when the list is empty.
     */
    private fun updateAdapter(lastPosition: Int?) {
        if (contentAdapter == null) {
            showEmptyState(false)
            binding!!.rvCommunities.layoutManager = StickyHeaderLayoutManager()
            // The decoration outlives clearAdapter, so it is added only when the list has none
            // yet.
            if (binding!!.rvCommunities.itemDecorationCount == 0) {
                binding!!.rvCommunities.addItemDecoration(ProfileItemDecor(requireActivity()))
            }
            (binding!!.rvCommunities.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            contentAdapter = ProfileContentAdapter(
                requireActivity(),
                communities,
                object : ProfileContentListener{
                    override fun onBrandClick(brandModel: BrandModel) {
                        Utility.sendBrandCapsuleClickLogs(requireContext(), "profile")
                        Utility.openProfile(requireActivity(), brandModel)
                    }

                    // Opens community details with a slide transition.
                    override fun onCommunityClick(communityId: String?) {
                            if (TextUtils.isEmpty(communityId)) return  // not open community details when it has no id
                            if (TextUtils.equals(communityId, "-1001")) return  // not open community details when it is a dummy community

                            val intent = Intent(activity, CommunityDetailsActivity::class.java)
                            intent.putExtra("community_id", communityId)
                            AppCompatEmbedActivity.startActivity(this@ProfileContentFragment, intent, true)
                            activity?.let {
                                it.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            }
                    }

                    override fun onLoopClick(chatId: String?, isWelcomeLoop: Boolean) {
                            if (TextUtils.isEmpty(chatId)) return
                            // These placeholder chat ids open nothing.
                            val dummyChatIds = arrayOf("-1001", "-1002")
                            if (listOf(*dummyChatIds).contains(chatId)) return  // not open loop details when it is a dummy loop

                            val intent = Intent(activity, LoopDetailsActivity::class.java)
                            intent.putExtra("chat_id", chatId)
                            intent.putExtra("is_welcome_loop", isWelcomeLoop)
                            AppCompatEmbedActivity.startActivity(this@ProfileContentFragment, intent, true)
                            activity?.let {
                                it.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            }
                    }

                    // Scrolls the outer list by the negative of the distance the adapter passes
                    // in.
                    override fun shouldScrollBy(scrollBy: Int) {
                        binding!!.rvCommunities.scrollBy(0, scrollBy * -1)
                    }

                    // Flips the section's collapsed state in the adapter and mirrors it in
                    // isExpandedOnProfile so the model keeps the current state.
                    override fun onCommunityExpandCollapse(pos: Int) {
                        val isExpanded = communities[pos].isExpandedOnProfile
                        if (isExpanded) {
                            (binding!!.rvCommunities.adapter as ProfileContentAdapter).setSectionIsCollapsed(pos, true)
                            communities[pos].isExpandedOnProfile = false
                        } else {
                            (binding!!.rvCommunities.adapter as ProfileContentAdapter).setSectionIsCollapsed(pos, false)
                            communities[pos].isExpandedOnProfile = true
                        }
                    }

                    // Requests the loop's next videos using its last message's id as the cursor;
                    // nothing is requested unless the loop has group info with a video count, a
                    // message list and a chat id.
                    override fun onLoadMoreVideos(loop: LoopsModel, communityId: String) {
                        try {
                            if (loop.group != null) {
                                val noOfVideos = loop.group?.noOfVideos
                                if (noOfVideos != null && loop.messages != null && loop.chatId != null) {
                                    callApiForVideos(
                                        loop.messages!![loop.messages!!.size - 1].messageId.toString(),
                                        loop.chatId!!, communityId, loop
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Opening the feed is delegated to the parent fragment: the user profile
                    // parent also gets pageSession, the brand parent only the message id, and any
                    // other parent does nothing.
                    override fun onMessageClick(messageId: String) {
                        when (this@ProfileContentFragment.parentFragment) {
                            is NewProfileFragment -> {
                                (this@ProfileContentFragment.parentFragment as NewProfileFragment).visitProfileFeed(
                                    pageSession,
                                    messageId
                                )
                            }
                            is BrandProfileFragment -> {
                                (this@ProfileContentFragment.parentFragment as BrandProfileFragment).visitProfileFeed(messageId)
                            }
                        }
                    }

                    // The viewer's role picks the action: leaders and moderators open the
                    // community editor and log an edit event, differing only in the recorded
                    // screen name, members leave, and non-members join. Other roles, and
                    // communities without an id, do nothing.
                    override fun onCommunityRoleClick(communityModel: CommunityModel) {
                        if (TextUtils.isEmpty(communityModel.communityId)) return
                        val role = communityModel.loggedInUserRole
                        if (role == CommunityMemberRole.LEADER.value) {
                            val intent = Intent(activity, EditCommunityActivity::class.java)
                            intent.putExtra("community_model", communityModel)
                            intent.putExtra("should_api_call", true)
                            AppCompatEmbedActivity.startActivity(this@ProfileContentFragment, intent, true)
                            activity?.let {
                                it.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            }
                            val hashMap = HashMap<String, String>()
                            hashMap["event_record_screen"] = "profile_communities"
                            hashMap["event_target_screen"] = "community_edit"
                            // The non-null assertion holds because an empty or null id returned at
                            // the top.
                            hashMap["content_id"] = communityModel.communityId!!
                            GenuInApplication.getInstance()?.sendEventLogs(requireContext(), "Community Edit Flow Initiated", hashMap)
                        } else if (role == CommunityMemberRole.MODERATOR.value) {
                            val intent = Intent(context, EditCommunityActivity::class.java)
                            intent.putExtra("community_model", communityModel)
                            intent.putExtra("should_api_call", true)
                            AppCompatEmbedActivity.startActivity(this@ProfileContentFragment, intent, true)
                            activity?.let {
                                it.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            }
                            val hashMap = java.util.HashMap<String, String>()
                            hashMap["event_record_screen"] = "profile"
                            hashMap["event_target_screen"] = "community_edit"
                            hashMap["content_id"] = communityModel.communityId!!
                            GenuInApplication.getInstance()?.sendEventLogs(requireContext(), "Community Edit Flow Initiated", hashMap)
                        } else if (role == CommunityMemberRole.MEMBER.value) {
                            CommunityMembershipManager.leaveCommunity(requireActivity(), communityModel, "profile", AppCompatEmbedActivity.getEPIdentityModel(requireActivity()))
                        } else if (role == CommunityMemberRole.NONE.value) {
                            CommunityMembershipManager.joinCommunity(requireActivity(), communityModel, "profile", AppCompatEmbedActivity.getEPIdentityModel(requireActivity()), false)
                        }
                    }
                },
                isOwnProfile,
                isBrand
            )
            binding!!.rvCommunities.adapter = contentAdapter

        } else {
            if (lastPosition != null) {
                for (i in lastPosition until communities.size) {
                    contentAdapter!!.notifySectionInserted(i)
                }
            } else {
                contentAdapter!!.notifyAllSectionsDataSetChanged()
                if (communities.isEmpty()) {
                    showEmptyState(true)
                }
            }
        }
    }

    /**
     * Empties the shared list and notifies the old adapter before dropping it, so it stops drawing
     * the removed sections; the next updateAdapter then builds a new adapter.
     */
    private fun clearAdapter() {
        communities.clear()
        contentAdapter?.notifyAllSectionsDataSetChanged()
        contentAdapter = null
    }

    /**
     * Uses the last community's id as the page cursor; nothing is requested when the list is empty
     * or ends with a placeholder or an id-less community.
     */
    private fun loadMoreCommunities() {
        if (communities.isNotEmpty()) {
            if (!TextUtils.isEmpty(communities[communities.size - 1].communityId)
                && !TextUtils.equals(communities[communities.size - 1].communityId, "-1001")) {
                loadCommunities(communities[communities.size - 1].communityId)
            }
        }
    }

    /**
     * Fetches the loops of one community that come after lastChatId and fills that community's
     * placeholder loops in list order, notifying each replaced item. While end_of_loops is false
     * it calls itself with the last received chatId, so one community may be filled over several
     * requests.
     */
    private fun callApiForLoops(lastChatId: String, communityId: String?) {
        val params = HashMap<String, Any?>()

        val url: String?
        if (isBrand) {
            url = "profile/brand/loops"
            params["brand_id"] = brandId
        } else {
            url = "profile/loops"
            params["user_id"] = userId
        }

        params["page_session"] = pageSession
        params["community_id"] = communityId
        params["last_chat_id"] = lastChatId
        BaseAPIService(
            context, url, true, params,
            object : ResponseListener {
                override fun onSuccess(response: String) {
                    try {
                        if (!isAdded) return
                        val strData = JSONObject(response).getJSONObject("data")
                        val isEndOfLoops = strData.optBoolean("end_of_loops", false)
                        if (strData.has("loops")) {
                            val jsonArray = strData.getJSONArray("loops")
                            if (jsonArray.length() > 0) {
                                val gson = Gson()
                                val listType = object : TypeToken<ArrayList<LoopsModel?>?>() {}.type
                                val newLoops = gson.fromJson<List<LoopsModel>>(jsonArray.toString(), listType)
                                communities.firstOrNull { it.communityId == communityId }?.let { communityModel ->
                                    val communityIndex = communities.indexOf(communityModel)
                                    // newLoopIndex walks the response while i walks the section,
                                    // and only placeholder slots take a new loop. Example: slots
                                    // [A, B, p, p, p] with 2 new loops fill positions 2 and 3 and
                                    // stop, leaving position 4 for the next request.
                                    var newLoopIndex = 0
                                    for (i in 0 until communityModel.loops.size) {
                                        communityModel.loops[i].let { dummyLoop ->
                                            if (dummyLoop?.chatId == "-1001") {
                                                if (newLoops[newLoopIndex].messages != null) {
                                                    // Ids follow the assignUniqueIds scheme with the
                                                    // section's current index and the slot position, so
                                                    // they line up with the loops already loaded; a loop
                                                    // without messages gets no id here.
                                                    newLoops[newLoopIndex].uniqueId =
                                                        ("" + communityIndex + i).toLong()
                                                    for (j in newLoops[newLoopIndex].messages!!.indices) {
                                                        newLoops[newLoopIndex].messages!![j].uniqueId =
                                                            ("" + communityIndex + i + j).toLong()
                                                    }
                                                }
                                                communityModel.loops[i] = newLoops[newLoopIndex]
                                                contentAdapter?.notifySectionItemChanged(
                                                    communityIndex,
                                                    i
                                                )
                                                newLoopIndex++
                                            }
                                        }
                                        // Stops once every received loop is placed, so newLoops is
                                        // never read past its end.
                                        if (newLoopIndex == newLoops.size) {
                                            break
                                        }
                                    }
                                }

                                // Let's load more loops of the community group if isEndOfLoops is false
                                if (!isEndOfLoops) {
                                    // The next request starts after the last loop in this
                                    // response, not after the last filled slot.
                                    val loopId = newLoops[newLoops.size - 1].chatId

                                    if (loopId != null) {
                                        callApiForLoops(loopId, communityId)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Failures are ignored; the placeholders stay in the list.
                override fun onFailure(error: String?) {

                }
            }, "GO_GET_DATA", false)
    }

    /**
     * Replaces a loop's placeholder messages with the next videos after lastMessageId, in order.
     * The model is always updated; the loop's nested list is updated item by item only when the
     * loop is expanded on the profile.
     */
    private fun callApiForVideos(
        lastMessageId: String,
        chatId: String,
        communityId: String?,
        loop: LoopsModel
    ) {
        val params = HashMap<String, Any?>()

        val url: String?
        if (isBrand) {
            url = "profile/brand/videos"
            params["brand_id"] = brandId
        } else {
            url = "profile/videos"
            params["user_id"] = userId
        }

        params["page_session"] = pageSession
        params["community_id"] = communityId
        params["chat_id"] = chatId
        params["last_message_id"] = lastMessageId
        BaseAPIService(context, url, true, params, object : ResponseListener {
            override fun onSuccess(response: String) {
                try {
                    if (!isAdded) return
                    val strData = JSONObject(response).getJSONObject("data")
                    if (strData.has("messages")) {
                        val jsonArray = strData.getJSONArray("messages")
                        if (jsonArray.length() > 0) {
                            val gson = Gson()
                            val listType = object : TypeToken<ArrayList<MessageModel?>?>() {}.type
                            val newMessages = gson.fromJson<ArrayList<MessageModel>>(jsonArray.toString(), listType)
                            val communityModel = communities.firstOrNull { it.communityId == communityId }
                            val communityIndex = if (communityModel != null) {
                                communities.indexOf(
                                    communityModel
                                )
                            } else {
                                -1
                            }
                            val loopIndex = communityModel?.loops?.indexOf(loop)
                            // The nested list is found by a view tag built from the community and
                            // loop indices, so it only exists while that row is laid out.
                            val recyclerView = binding!!.rvCommunities.findViewWithTag<RecyclerView>("rv_loop_videos $communityIndex $loopIndex")
                            val loopVideosAdapter = recyclerView!!.adapter as ProfileLoopVideosAdapter?
                            var newMessageIndex = 0
                            // Same in-order fill as for loops: each placeholder message takes the
                            // next received message, stopping once all received messages are
                            // placed.
                            for (i in 0 until loop.messages!!.size) {
                                if (loop.messages!![i].messageId == "-1001") {
                                    // Ids follow the same scheme; for example, community 1, loop
                                    // 0, slot 5 gives 105.
                                    newMessages[newMessageIndex].uniqueId = ("" + communityIndex + loopIndex + i).toLong()
                                    loop.messages!![i] = newMessages[newMessageIndex]
                                    if (loop.isExpandedOnProfile) {
                                        loopVideosAdapter?.messages?.set(i, newMessages[newMessageIndex])
                                        loopVideosAdapter?.notifyItemChanged(i)
                                    }
                                    newMessageIndex++
                                }
                                if (newMessageIndex == newMessages.size) {
                                    break
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(error: String?) {

            }
        }, "GO_GET_DATA", false)
    }
}
