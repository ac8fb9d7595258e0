/*
 * Handles a message-details response for one of two owners, a CommentsFragment or a
 * FeedLoopFragment, and each override passes the call on to the matching private handler. For
 * comments, parsed feed messages replace one placeholder entry and the carousel and list are
 * rebuilt. For the loop feed, messages are stored in the database, merged into messageCache,
 * written back into loopsModel.latestMessages and shown. While loadedIds still holds ids, the
 * fragment requests the next batch. Each handler clears its owner's service field, apiService2 or
 * messageDetailsService, when it finishes.
 */
package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.viewmodel.FeedViewModel
import com.lanmedor.ui.data.local.db.QueryDataHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * The private constructor is reachable only through the two secondary constructors, so exactly one
 * of fragment and feedLoopFragment is non-null.
 */
class CallGetMessageDetailsListener private constructor(
    private val fragment: CommentsFragment?,
    val feedLoopFragment: FeedLoopFragment?
) : ResponseListener {

    constructor(fragment: CommentsFragment) : this(fragment, null)

    constructor(feedLoopFragment: FeedLoopFragment) : this(null, feedLoopFragment)

    override fun onSuccess(response: String) {
        // The non-null assertion relies on the constructor rule above: when fragment is null,
        // feedLoopFragment was given.
        if (fragment != null) onSuccess(fragment, response) else onSuccess(feedLoopFragment!!, response)
    }

    override fun onFailure(error: String) {
        if (fragment != null) onFailure(fragment, error) else onFailure(feedLoopFragment!!, error)
    }

    private fun onSuccess(fragment: CommentsFragment, response: String) {
        try {
            // isLoading is cleared before the binding check so it resets even for a detached view.
            // Returning early below also skips clearing apiService2 at the end.
            fragment.isLoading = false
            if (fragment.binding == null) return
            val feedsArray = JSONObject(response).getJSONObject("data")
            var mediaMessages: List<MessageModel> = mutableListOf()
            if (feedsArray.has("feeds")) {
                val mediaArray = feedsArray.getJSONArray("feeds")
                mediaMessages = FeedViewModel.parseFeedMessageData(mediaArray)
            }
            // At most one placeholder, an entry with an empty mediaUrl, is removed per response:
            // from the front if the first entry is one, otherwise from the end. For example,
            // [placeholder, A] plus [B] gives [A, B], with the adapter told that item 0 was
            // removed.
            if (mediaMessages.isNotEmpty()) {
                if (fragment.messages.isNotEmpty()) {
                    if (TextUtils.isEmpty(fragment.messages[0].mediaUrl)) {
                        fragment.messages.removeAt(0)
                        fragment.carouselAdapter?.notifyItemRemoved(0)
                    } else if (TextUtils.isEmpty(fragment.messages[fragment.messages.size - 1].mediaUrl)) {
                        val lastIndex = fragment.messages.size - 1
                        fragment.messages.removeAt(lastIndex)
                        fragment.carouselAdapter?.notifyItemRemoved(lastIndex)
                    }
                }
                fragment.messages.addAll(mediaMessages)
            }else{
                // An empty "feeds" result sets commentPosting instead of changing messages.
                fragment.commentPosting = true
            }
            Utility.showLog("ROBIN","Before adapter")
            // The carousel and list are rebuilt whether or not any media arrived.
            fragment.selectDeselectForExpandMessage(true)
            fragment.setCarouselAdapter()
            fragment.setupRecyclerView()
            Utility.showLog("ROBIN","After adapter")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        fragment.apiService2 = null
    }

    private fun onFailure(fragment: CommentsFragment, error: String) {
        fragment.apiService2 = null
        fragment.isLoading = false
        if (Utility.isNetworkAvailable(fragment.requireActivity())) {
            if (!TextUtils.isEmpty(error)) {
                if (!"412".equals(error, ignoreCase = true)) {
                    Utility.showToast(
                        fragment.requireActivity(), LanguageManager.getStringFromKeyResourceId(
                            fragment.requireContext().resources, R.string.grp_una
                        )
                    )
                    fragment.closeScreen()
                }
            }
        }
    }

    private fun onSuccess(feedLoopFragment: FeedLoopFragment, response: String) {
        try {
            val data = JSONObject(response).getJSONObject("data")
            var latestMessages: ArrayList<MessageModel> = ArrayList()
            if(data.has("feeds")) {
                val feedsJsonArray = data.getJSONArray("feeds")
                latestMessages = FeedViewModel.parseFeedMessageData(feedsJsonArray)
                // Deep-link sync runs only for the IH video layout, when no exploreViewModel
                // exists and at least one message was parsed, using the first one.
                val brandConfig = SDKSettings.getBrandConfigs()

                if(brandConfig != null
                    && brandConfig.videoLayoutId != null
                    && brandConfig.videoLayoutId == VideoLayoutType.IH.value
                    && feedLoopFragment.exploreViewModel == null
                    && !latestMessages.isEmpty()) {
                    feedLoopFragment.extractModelForDeepLinkSync(feedsJsonArray, latestMessages[0])
                }
            }

            if (!latestMessages.isEmpty()) {
                // Without a DB helper, neither the database nor messageCache is updated, but the
                // existing cache is still applied below.
                if(Utility.getDBHelper() != null) {
                    (Utility.getDBHelper() as QueryDataHelper).insertORUpdateLoopVideoListWithTransaction(latestMessages, feedLoopFragment.chatId)

                    for (i in latestMessages.indices) {
                        val newLoopMsg = latestMessages.get(i)

                        // A cached copy passes on its linkOuts when the new message has none, and
                        // always its spriteImagePath, even a null one. The new message then
                        // replaces it in the cache.
                        if (feedLoopFragment.messageCache.containsKey(newLoopMsg.messageId)) {
                            val oldLoopMsg = feedLoopFragment.messageCache.get(newLoopMsg.messageId)

                            if(newLoopMsg.linkOuts == null && oldLoopMsg?.linkOuts != null) {
                                newLoopMsg.linkOuts = oldLoopMsg?.linkOuts
                            }
                            newLoopMsg.spriteImagePath = oldLoopMsg?.spriteImagePath
                        }
                        feedLoopFragment.messageCache.put(newLoopMsg.messageId, newLoopMsg)
                    }
                }

                if (!feedLoopFragment.messageCache.isEmpty()) {
                    if (feedLoopFragment.loopsModel?.latestMessages == null) {
                        feedLoopFragment.loopsModel?.latestMessages = ArrayList()
                    }

                    // Entries whose id is in the cache are swapped for the cached message. An id
                    // that is prepared but missing from the cache is kept and marked deleted.
                    val latestMessagesRange = feedLoopFragment.loopsModel?.latestMessages?.indices!!
                    for (index in latestMessagesRange.last downTo latestMessagesRange.first) {
                        val loopMsg: MessageModel = feedLoopFragment.loopsModel?.latestMessages!![index]
                        val loopMsgId = loopMsg.messageId

                        if (feedLoopFragment.messageCache.containsKey(loopMsgId)) {
                            feedLoopFragment.loopsModel?.latestMessages!![index] = feedLoopFragment.messageCache[loopMsgId]!!
                        }
                        if (feedLoopFragment.preparedIds.contains(loopMsgId) && !feedLoopFragment.messageCache.containsKey(loopMsgId)) {
                            loopMsg.deleted = true
                            feedLoopFragment.loopsModel?.latestMessages!![index] = loopMsg
                        }
                    }
                    // Computed before messageList is replaced, this is the old size minus the
                    // cache size: 12 old items and 10 cached gives 2, which setAdapter and
                    // descAdapter receive.
                    val oldSize = feedLoopFragment.messageList.size - feedLoopFragment.messageCache.size
                    feedLoopFragment.messageList = feedLoopFragment.loopsModel?.latestMessages!!
                    // Resetting currentPosition to -1 means no item counts as current once the
                    // list is swapped.
                    feedLoopFragment.currentPosition = -1

                    if(feedLoopFragment.ihrEventHandler == null) {
                        // initial message load success, can init and log page view
                        feedLoopFragment.assignIhrEventHandler();

                        feedLoopFragment.logPageView()
                    }
                    feedLoopFragment.setAdapter(oldSize, true, 0)

                    // auto open drawer if loop id is prepared
                    if(feedLoopFragment.preparedIds.contains(feedLoopFragment.messageId) && feedLoopFragment.isFromOtherThanInbox &&
                        !feedLoopFragment.isReporting && !feedLoopFragment.isDrawerOpen) {
                        feedLoopFragment.openLoopDrawer(0)
                        // Setting isReporting stops later batches from opening the drawer again.
                        feedLoopFragment.isReporting  =true
                    }

                    if(feedLoopFragment.isDrawerOpen) {
                        // An open drawer gets the same list, oldSize and loadedIds so it stays in
                        // step with the main adapter.
                        feedLoopFragment.descAdapter?.updateData(feedLoopFragment.messageList, oldSize, true, feedLoopFragment.loadedIds, 0)
                    }
                }

                // The ids of this page are loaded; the rest wait for the next request.
                feedLoopFragment.loadedIds.removeAll(feedLoopFragment.preparedIds.toSet())

                // Each response removes preparedIds from loadedIds and requests again while ids
                // remain; only the last batch collapses the description and runs
                // autoActionManagement. An empty parsed list skips this block, so the chain stops
                // there.
                if (!feedLoopFragment.loadedIds.isEmpty()) {
                    feedLoopFragment.callGetMessageDetails(feedLoopFragment.prepareMapForMessageDetails())
                } else {
                    feedLoopFragment.isDescExpanded = false
                    feedLoopFragment.autoActionManagement()
                }

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Also reached after a JSON error, because the catch does not return.
        feedLoopFragment.messageDetailsService = null
    }

    private fun onFailure(feedLoopFragment: FeedLoopFragment, error: String) {

        // The field is cleared and the description collapsed for every error. Only a "404" while
        // the network is available shows a message and leaves the screen.
        feedLoopFragment.messageDetailsService = null
        feedLoopFragment.isDescExpanded = false
        if(Utility.isNetworkAvailable(feedLoopFragment.context) && !TextUtils.isEmpty(error)) {
            if (error.equals("404", ignoreCase = true)) {
                // message not found
                Utility.showToast(feedLoopFragment.context,
                    feedLoopFragment.context?.resources?.let { LanguageManager.getStringFromKeyResourceId(it,R.string.grp_una) })
                feedLoopFragment.backManage()
            }
        }
    }
}
