package com.lanmedor.ui.ui.fragment

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.core.ui.customview.SparkView
import com.lanmedor.ui.ui.activity.TextViewFormatter
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import com.lanmedor.ui.ui.adapter.FeedLoopAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import java.util.LinkedHashMap
import org.json.JSONArray
import org.json.JSONObject

class FeedLoopFragment : Fragment(),
    DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, View.OnClickListener,
    LiquidRefreshLayout.LiquidPullCallback {

    var group: GroupModel? = null
    var positionToPlay = 0
    var fragmentActivity: FragmentActivity? = null
    var contentView: View? = null
    var textView: TextView? = null
    var customLinearLayout: CustomLinearLayout? = null
    var primaryCustomTextView: CustomTextView? = null
    var secondaryCustomTextView: CustomTextView? = null
    var bottomLayout: RelativeLayout? = null
    var altLayout: RelativeLayout? = null
    var rlUnseenPostsCount: View? = null
    var tvUnseenPostsCount: TextView? = null
    var scrollView: DiscreteScrollView? = null
    var rvPlaybackSpeed: LinearLayout? = null
    var adapter: FeedLoopAdapter? = null
    var loopsModel: LoopsModel? = LoopsModel()
    var messages = ArrayList<MessageModel>()
    var startTime = 0L
    var endTime = 0L
    var watchTime = 0L
    var isPaused = false
    var lastTouchY = 0f
    var isFragmentDetached = false
    var bottomSheetDialog: BottomSheetDialog? = null
    var lastClickTime = 0L
    var feedService: BaseAPIService? = null
    val messageCache = LinkedHashMap<String, Any>()
    var isDescExpanded = false
    var isShowingLinkOuts = false
    var isNewPostsMode = false
    var hasTopCross = false
    var downloadCount = 0
    var retryCount = 0
    var countDownTimer: CountDownTimer? = null
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    var selectedPosition = 0
    var isFirstLoad = false
    var identityModel: EPIdentityModel? = null

    fun updateUnwatchedPostsText() {
        if (isNewPostsMode) {
            // Counts above one use the plural string with the number filled in. Zero and one both
            // fall back to the singular text.
            if (downloadCount > 1) {
                tvUnseenPostsCount?.let {
                    TextViewFormatter.setFormattedText(
                        arrayOf<Any?>(downloadCount),
                        1,
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.num_n_psts),
                        "format(...)",
                        it
                    )
                }
            } else {
                tvUnseenPostsCount?.text =
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.one_n_pst)
            }
        } else if (isShowingLinkOuts) {
            if (retryCount > 1) {
                tvUnseenPostsCount?.let {
                    TextViewFormatter.setFormattedText(
                        arrayOf<Any?>(retryCount),
                        1,
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.num_uns_psts),
                        "format(...)",
                        it
                    )
                }
            } else {
                tvUnseenPostsCount?.text =
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.one_uns_pst)
            }
        }
    }

    fun showUnwatchedVideosCount() {
        // Starts the banner fully above its resting place, shifted up by its own height plus the
        // bottom layout's height, so the posted animation can slide it in. bottomLayout must be
        // non-null here.
        rlUnseenPostsCount?.apply { translationY = -(height + bottomLayout!!.height).toFloat() }
        rlUnseenPostsCount?.visibility = View.VISIBLE
        // Posted so the animation starts after the view has been made visible and laid out.
        rlUnseenPostsCount?.post { startUnwatchedVideosCountAnimation(this) }
    }

    fun dismissUnwatchedVideosCount() {
        // Does nothing unless one of the banner modes is active. That keeps the mode flags and the
        // loader state in step with the banner being shown.
        if (isNewPostsMode || isShowingLinkOuts) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            // Slides the banner back up by the same offset used when showing it. The flags are
            // only reset when the animation ends, so the banner stays counted as showing until
            // then.
            ViewCompat.animate(rlUnseenPostsCount!!)
                .translationY(-(rlUnseenPostsCount!!.height + bottomLayout!!.height).toFloat()).setDuration(500)
                .setInterpolator(FastOutSlowInInterpolator())
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {}
                    override fun onAnimationEnd(view: View) {
                        rlUnseenPostsCount?.visibility = View.GONE
                        // Only one mode is cleared per dismissal. New-posts mode wins if both are
                        // set, and in that case the try-again loader is hidden rather than shown.
                        if (isNewPostsMode) {
                            isNewPostsMode = false
                            scrollView?.let { adapter?.manageTryAgainLoader(it, false) }
                        } else {
                            scrollView?.let { adapter?.manageTryAgainLoader(it, true) }
                            isShowingLinkOuts = false
                        }
                    }

                    override fun onAnimationCancel(view: View) {}
                }).start()
        }
    }

    fun callGetMessageIds(params: Map<String, String>) {
        try {
            // The flag is set before the request, so it stays true even if the call fails.
            isDescExpanded = true
            // Any request still in flight is cancelled so an older response cannot add ids after
            // the cache has been cleared.
            if (feedService != null) feedService!!.cancelCall()
            messageCache.clear()
            feedService = BaseAPIService(fragmentActivity, "conversation/message_ids", true,
                params, object : APICallback {
                    override fun onSuccess(response: String) {
                        try {
                            val jsonObject = JSONObject(response)
                            val result = jsonObject["result"] as JSONArray?
                            if (result != null) {
                                if (result.length() > 0) {
                                    val idsList = ArrayList<String>()
                                    for (i in 0 until result.length()) {
                                        val messageId = result.getString(i)
                                        idsList.add(messageId)
                                    }
                                    if (idsList.size > 0) {
                                        // A request paged from a first message id resets the
                                        // messages and the back-button listeners. Any other
                                        // request replaces the model's id list and the total
                                        // count.
                                        if (params.containsKey("from_first_message_id")) {
                                            resetMessages()
                                            removeBackButtonListeners()
                                        } else {
                                            loopsModel!!.messages = idsList
                                            feedTotalMessagesCount = loopsModel!!.messages!!.size
                                        }
                                        // The play position shifts by the number of ids received,
                                        // so it keeps pointing at the same clip after the list
                                        // grows.
                                        positionToPlay += idsList.size
                                        messages.addAll(getLoops(idsList))
                                        adapter!!.notifyDataSetChanged()
                                        // A jump from the top to a specific message lands just
                                        // past the newly added ids. For example, with 5 ids
                                        // received it scrolls to position 5.
                                        if (params.containsKey("from_top_to_specific_message_id")) {
                                            scrollView!!.scrollToPosition(idsList.size)
                                        }
                                    }
                                }
                                // The feed URL is cleared whenever the response has a result
                                // array, even an empty one. A response with no result at all goes
                                // to removeBack instead.
                                loopsModel!!.feedUrl = null
                            } else {
                                removeBack(requireActivity())
                            }
                        } catch (e: Exception) {
                            Utility.showLogException(e)
                        }
                    }

                    // On failure the list is reset and the player released, so no stale clips stay
                    // on screen.
                    override fun onFailure(result: String?, isInternetError: Boolean) {
                        resetMessages()
                        clearExoPlayer()
                        adapter!!.notifyDataSetChanged()
                    }
                }, "GET_DATA", params.containsKey("from_top_to_specific_message_id"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addLoadingMessage() {
        // "-1001" marks the loading placeholder at the end of the latest messages
        if ((loopsModel?.latestMessages == null || loopsModel!!.latestMessages!!
                .filter { s -> s.messageId == "-1001" }.size <= 0)
        ) {
            // A leading "-102" entry means the list holds no real messages yet, so the whole list
            // is cleared and the adapter dropped.
            if (messages.size > 0 && messages[0]
                    .messageId.equals("-102", ignoreCase = true)
            ) {
                messages.removeAt(0)
                adapter = null
                messages.clear()
            }
            if (loopsModel?.latestMessages == null) {
                loopsModel?.latestMessages = java.util.ArrayList()
            }
            // Read the size before adding, so pos is the index the placeholder lands at. For
            // example, with 4 entries the placeholder goes to index 4 and onPageSelected is called
            // with 4.
            val pos = loopsModel?.latestMessages?.size ?: 0
            val loadingMessageModel = MessageModel()
            loadingMessageModel.messageId = "-1001"
            loopsModel?.latestMessages?.add(loadingMessageModel)
            // Posted so that page selection runs after the scroll view has processed the list
            // change.
            scrollView?.post { onPageSelected(this, pos) }
        } else {
            scrollView?.let { adapter?.manageTryAgainLoader(it, false) }
        }
    }

    fun scrollToLoadingMessage() {
        // Only the first placeholder is removed, and only if one exists.
        val loadingModel = messages.indexOfFirst { it.messageId == "-1001" }
        if (loadingModel != -1) {
            scrollView?.post {
                removeItemAt(
                    this,
                    loadingModel
                )
            }
        }
    }

    fun putVideoAttributes(analyticsData: HashMap<String, Any?>) {
        // This falls back to position 0 when the scroll view is absent, but video_position is
        // still logged as null in that case.
        val currentPos = scrollView?.currentItem ?: 0
        analyticsData["video_position"] = scrollView?.currentItem
        val attributesModel = messages[currentPos].attributes
        // The station id is the last dash-separated part of the slug. For example, the slug
        // "music-live-42" gives "42". A missing slug gives an empty string.
        val parentId = attributesModel?.slug?.split("-")
        analyticsData["parent_station_id"] = parentId?.last() ?: ""
        analyticsData["parent_station_name"] = attributesModel?.title
        analyticsData["clip_id"] = messages[currentPos].messageId
        analyticsData["clip_title"] = attributesModel?.description
    }

    val isFeedVisible: Boolean
        /**
         * this method will check two fragment instances one is feed fragment(that will always same) and other is currently visible fragment through back stack.
         *if two instances are same means currently feed fragment is visible to user else it is not visible
         * @return true if visible
         */
        get() {
            // The order of checks matters. A detached fragment is never visible, and the base feed
            // activity, or any host other than ViewProfileActivity, counts as visible without
            // looking at back stacks.
            if (isFragmentDetached) {
                return false
            }
            val fragment = try {
                if (fragmentActivity != null && Utility.isBaseFeedActivtyContext(requireActivity())) {
                    return true
                }
                if (fragmentActivity !is ViewProfileActivity) {
                    return true
                }
                val visitProfileActivity = fragmentActivity as ViewProfileActivity
                if (visitProfileActivity.isBrand) {
                    visitProfileActivity.brandFragment
                } else {
                    visitProfileActivity.profileFragment
                }
            } catch (e: Exception) {
                Utility.showLogException(e)
                return true
            }
            // With no profile or brand fragment to check, the feed is treated as visible.
            if (fragment == null) {
                return true
            }
            return try {
                val fragmentManager = fragment.childFragmentManager
                val fragments = fragmentManager.backStackEntryCount
                // Only the top back-stack entry counts. When that entry is a profile or brand
                // fragment, its own child back stack is checked one level deeper, and visibility
                // requires reference equality with this fragment.
                if (fragments > 0) {
                    val fragmentEntry = fragmentManager.getBackStackEntryAt(
                        fragments - 1
                    )
                    val visibleFragment = fragmentManager.findFragmentByTag(fragmentEntry.name)
                    if (visibleFragment is NewProfileFragment || visibleFragment is BrandProfileFragment) {
                        val fmChild = visibleFragment!!.childFragmentManager
                        val fragmentsChilds = fmChild.backStackEntryCount
                        if (fragmentsChilds > 0) {
                            val entryFragment = fmChild.getBackStackEntryAt(
                                fragmentsChilds - 1
                            )
                            val visibleFragmentChild = fmChild.findFragmentByTag(entryFragment.name)
                            visibleFragmentChild === this
                        } else {
                            false
                        }
                    } else {
                        visibleFragment === this
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                try {
                    Utility.showLogException(e)
                    false
                } catch (ex: Exception) {
                    Utility.showLogException(ex)
                    true
                }
            }
        }

    /**
     * method to reset playback speed as normal 1x
     */
    fun resetPlaybackSpeed() {
        // The speed reset applies only to the current item's player. The speed controls are hidden
        // even if no player is found.
        val texturePosition = scrollView?.currentItem ?: 0
        val holder = getTextureVideoView(texturePosition)
        holder?.player?.setPlaybackSpeed(1.0f)
        rvPlaybackSpeed?.visibility = View.GONE
    }

    fun hideOverlayControls() {
        val videoLayoutId = SDKSettings.getBrandConfigs()?.videoLayoutId
        // The IH layout hides its own bottom and options bars. Other layouts hide the inner, main
        // and alternate bottom bars. The mute icon is hidden in both cases.
        if (videoLayoutId != null && videoLayoutId == VideoLayoutType.IH.value) {
            getRtBottomLayout()?.visibility = View.GONE
            getRtOptionsLayout()?.visibility = View.GONE
        } else {
            getRtBottomInnerLayout()?.visibility = View.GONE
            bottomLayout?.visibility = View.GONE
            altLayout?.visibility = View.GONE
        }
        getMuteImageView()?.visibility = View.GONE
    }

    fun updateOverlayControls() {
        // Item controls are shown only when the current message has media and has not been
        // deleted. The outer bottom bar is shown in every case, picking the top-cross variant or
        // the default one.
        val currentModel = loopsModel?.latestMessages?.get(scrollView?.currentItem ?: 0)
        if (currentModel != null && !currentModel.isVideoDeleted && !TextUtils.isEmpty(currentModel.mediaUrl)
        ) {
            getRtBottomInnerLayout()?.visibility = View.VISIBLE
            getRtBottomLayout()?.visibility = View.VISIBLE
            if (SDKSettings.isEngagementToolsEnable(identityModel) || SDKSettings.getBrandConfigs()?.videoLayoutId == VideoLayoutType.IH.value
            ) {
                getRtOptionsLayout()?.visibility = View.VISIBLE
            }
            updateVolumeIcon()
        }
        if (hasTopCross) {
            altLayout?.visibility = View.VISIBLE
        } else {
            bottomLayout?.visibility = View.VISIBLE
        }
    }

    fun scrollToPosition(position: Int) {
        val currentItem = scrollView?.currentItem ?: 0
        // A current item of -1 means nothing is selected, so nothing is paused.
        if (currentItem == -1) {
            return
        }
        scrollView?.post { pauseVideoAt(this, position) }
    }

    fun setDescriptionExpanded(isExpanded: Boolean) {
        val tvDesc = getDescriptionTextView()
        val singleDescLayout: View? = getSingleDescLayout()
        val summaryLayout: View? = getCurrentOverlay()
        val curPos = scrollView?.currentItem ?: 0
        // Uses the message's own layout id, which can differ from the brand-wide setting checked
        // in hideOverlayControls.
        val videoLayoutType = messages[curPos].videoLayoutId
        val isIHFlow =
            videoLayoutType != null && videoLayoutType == VideoLayoutType.IH.value
        // Nothing changes unless all three views exist for the current page.
        if (tvDesc != null && singleDescLayout != null && summaryLayout != null) {
            if (isExpanded) {
                summaryLayout.visibility = View.VISIBLE
                tvDesc.visibility = View.VISIBLE
                singleDescLayout.visibility = View.GONE
                // The scroll reset is posted so it runs after the description has been laid out
                // visibly.
                tvDesc.post { resetScroll(tvDesc) }
                if (isIHFlow) {
                    // In the IH layout the bio shows three lines while expanded and two while
                    // collapsed.
                    getIhCustomBioView()?.maxLines = 3
                }
            } else {
                summaryLayout.visibility = View.GONE
                tvDesc.visibility = View.GONE
                singleDescLayout.visibility = View.VISIBLE
                if (isIHFlow) getIhCustomBioView()?.maxLines = 2
            }
        }
    }

    /**
     * Views are found by a tag made of a prefix plus the adapter position. For example, item 3's
     * spark view is tagged "ll_spark3". A result is only found if that page's view currently
     * exists.
     */
    fun getSparkView(): SparkView? {
        return scrollView?.let { it.findViewWithTag("ll_spark" + it.currentItem) }
    }

    fun getSparkTextView(): TextView? {
        return scrollView?.let { it.findViewWithTag("tv_spark" + it.currentItem) }
    }

    fun getMuteImageView(): ImageView? {
        return scrollView?.let { it.findViewWithTag("iv_mute" + it.currentItem) }
    }

    fun getMuteImageView(index: Int): ImageView? {
        return scrollView?.findViewWithTag("iv_mute$index")
    }

    fun getDescriptionTextView(): TextView? {
        return scrollView?.let { it.findViewWithTag("tv_desc" + it.currentItem) }
    }

    fun getDescriptionTextView(index: Int): TextView? {
        return scrollView?.findViewWithTag("tv_desc$index")
    }
}
