/*
 * Shows the top tab of search results as a vertical list of explore sections and runs inline video
 * autoplay for its trending rows. The host passes sections to setAdapter, which either shows a
 * no-result message built from the parent SearchPagerFragment's query or builds a
 * SectionExploreAdapter whose callbacks open loop, community, feed or profile screens. About 200
 * ms later setupAutoPlay hands the tagged player views of each TRENDING_AROUND_YOU row to a
 * VideoAutoPlayManager. The fragment lifecycle then pauses and resumes that manager, and
 * onDestroyView releases it along with the binding.
 */
package com.lanmedor.ui.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.common.VideoAutoPlayManager
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.data.model.AutoplayConfig
import com.lanmedor.core.data.model.CommunityCategoryModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.core.enums.ExploreSectionType
import com.lanmedor.ui.core.interfaces.ExploreAdapterListener
import com.lanmedor.ui.data.model.ExploreSectionModel
import com.lanmedor.ui.databinding.FragmentSearchTopBinding
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import com.lanmedor.ui.ui.adapter.SectionExploreAdapter

class SearchTopFragment : Fragment() {

    /**
     * Last list given to setAdapter; setupAutoPlay reads it by position, pairing section index i
     * with the view tagged "rv_auto_play" plus i.
     */
    private var sections = ArrayList<ExploreSectionModel>()
    private var adapter: SectionExploreAdapter? = null
    private var binding: FragmentSearchTopBinding? = null
    /**
     * Created only in setupAutoPlay and only while null, so setupAutoPlay does nothing while a
     * manager exists; onDestroyView nulls it.
     */
    private var autoPlayManager: VideoAutoPlayManager? = null
    /**
     * Runs the delayed setup on the main thread; onDestroyView removes its callbacks so a queued
     * setup cannot reach the cleared binding.
     */
    private val autoPlayHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchTopBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Playback stops before the fragment finishes pausing.
     */
    override fun onPause() {
        pauseAutoplay()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumeAutoplay()
    }

    /**
     * With an active player the manager simply resumes it; without one it re-runs the nested-list
     * configuration to pick a player. Before setup or after onDestroyView the manager is null and
     * nothing happens.
     */
    fun resumeAutoplay() {
        autoPlayManager?.let {
            if (it.activePlayer != null) {
                autoPlayManager!!.resume(PlayBackSource.NONE)
            } else {
                autoPlayManager!!.configureAutoplayForNestedList()
            }
        }
    }

    fun pauseAutoplay() {
        autoPlayManager?.pause(PlayBackSource.NONE)
    }

    /**
     * The manager is reset here and the field is cleared, so a later setupAutoPlay on this
     * instance creates it again.
     */
    override fun onDestroyView() {
        // Cleared first, because a setup still queued would dereference the binding that is nulled
        // next.
        autoPlayHandler.removeCallbacksAndMessages(null)
        binding = null
        autoPlayManager?.reset()
        autoPlayManager = null
        super.onDestroyView()
    }

    /**
     * Needs a live view, since binding is dereferenced with !!. An empty list only shows the
     * no-result message. A later non-empty call builds a new adapter and posts setup again, but
     * setupAutoPlay skips work while the earlier manager exists.
     */
    fun setAdapter(sections: ArrayList<ExploreSectionModel>) {
        this.sections = sections
        if (sections.isEmpty()) {
            showNoResult(true)
        } else {
            showNoResult(false)
            binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
            // Turning off change animations makes updated items rebind in place instead of
            // cross-fading between two view holders.
            val itemAnimator = binding!!.recyclerView.itemAnimator!!
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
            adapter = SectionExploreAdapter(activity as Activity, sections, object : ExploreAdapterListener {

                // Role and category clicks are ignored in this list.
                override fun onRoleClicked(model: CommunityModel) {

                }

                override fun onCategoryItemClick(model: CommunityCategoryModel) {

                }

                // Opens the loop feed at the clicked message, flagged as coming from search, with
                // a slide-in transition.
                override fun onLoopVideoClicked(model: MessageModel) {
                    val intent = Intent(activity, FeedLoopActivity::class.java)
                    intent.putExtra("chatId", model.chatId)
                    intent.putExtra("messageId", model.messageId)
                    intent.putExtra("isFromSearch", true)
                    AppCompatEmbedActivity.startActivity(this@SearchTopFragment, intent, true)
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }

                override fun onCommunityClicked(model: CommunityModel) {
                    val intent = Intent(activity, CommunityDetailsActivity::class.java)
                    intent.putExtra("community_id", model.communityId)
                    AppCompatEmbedActivity.startActivity(this@SearchTopFragment, intent, true)
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }

                // Passes the loop's chat id and welcome flag to the loop details screen.
                override fun onLoopClicked(model: LoopsModel) {
                    val intent = Intent(activity, LoopDetailsActivity::class.java)
                    intent.putExtra("chat_id", model.chatId)
                    intent.putExtra("is_welcome_loop", model.isWelcomeLoop)
                    AppCompatEmbedActivity.startActivity(this@SearchTopFragment, intent, true)
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }

                // Opens the user's profile with the hosting activity; requireActivity throws if
                // the fragment is detached.
                override fun onPersonClicked(model: UserModel) {
                    model.let { Utility.openProfile(requireActivity(), it) }
                }

                // Casts the parent, so this fragment must be hosted by a SearchPagerFragment or
                // the cast throws.
                override fun onSeeAllClicked(type: ExploreSectionType) {
                    (parentFragment as SearchPagerFragment).seeAll(type)
                }

                // Opens the feed at the first of the loop's latest messages; a null or empty list
                // makes the click do nothing.
                override fun onLoopThumbnailStackClicked(model: LoopsModel) {
                    val latestMessages = model.latestMessages
                    if (latestMessages != null && latestMessages.isNotEmpty()) {
                        val intent = Intent(activity, FeedLoopActivity::class.java)
                        intent.putExtra("chatId", model.chatId)
                        intent.putExtra("messageId", latestMessages[0].messageId)
                        intent.putExtra("isFromSearch", true)
                        AppCompatEmbedActivity.startActivity(this@SearchTopFragment, intent, true)
                        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }
            }, true)
            binding!!.recyclerView.adapter = adapter
            // Give the list time to lay out before looking up the autoplay views
            autoPlayHandler.postDelayed({ setupAutoPlay() }, 200)
        }
    }

    /**
     * The shown text fills the localized template with the parent's current query, so this also
     * depends on a SearchPagerFragment parent.
     */
    fun showNoResult(isShow: Boolean) {
        binding!!.let {
            if (isShow) {
                it.llNoResult.visibility = View.VISIBLE
                it.tvNoResult.text = GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, R.string.sr_no_r_t1), (parentFragment as SearchPagerFragment).query)
            } else {
                it.llNoResult.visibility = View.GONE
            }
        }
    }

    fun setupAutoPlay() {
        if (autoPlayManager == null) {
            autoPlayManager = VideoAutoPlayManager(
                context as Context,
                SDKSettings.isVideoAspectCrop(activity?.let { AppCompatEmbedActivity.getEPIdentityModel(it) }),
                AutoplayConfig.genuinAppConfig(),
                requireActivity(),
                epIdentityModel = activity?.let { AppCompatEmbedActivity.getEPIdentityModel(it) }
            )
            val videoList = ArrayList<MessageModel>()
            val videoAutoPlayViews = ArrayList<View?>()
            for (i in sections.indices) {
                if (sections[i].type == ExploreSectionType.TRENDING_AROUND_YOU) {
                    // For a trending section at index 2 this looks for "rv_auto_play2". A null
                    // result, such as a row not yet laid out, skips that section.
                    val rvAutoPlay = binding!!.recyclerView.findViewWithTag<RecyclerView>("rv_auto_play$i")
                    if (rvAutoPlay != null) {
                        // A missing video list counts as zero videos.
                        for (j in 0 until (sections[i].loopVideosSectionModel?.loopVideos?.size ?: 0)) {
                            try {
                                // A null view is still added so views and videos stay
                                // index-aligned.
                                val view = rvAutoPlay.findViewWithTag<View?>("player_view_auto_play$j")
                                videoAutoPlayViews.add(view)
                                // An empty MessageModel fills in for a missing entry, keeping both
                                // lists the same length.
                                videoList.add(sections[i].loopVideosSectionModel?.loopVideos?.get(j) ?: MessageModel())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            // The lists are parallel: the video at position k plays in the view at position k.
            autoPlayManager?.insertPlaylistAndViews(videoList, videoAutoPlayViews)
            binding!!.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Autoplay is re-targeted only once scrolling stops, not on every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        autoPlayManager?.configureAutoplayForNestedList()
                    }
                }
            })
            // Configures once right away so a visible video can start without waiting for a
            // scroll.
            autoPlayManager?.configureAutoplayForNestedList()
        }
    }
}
