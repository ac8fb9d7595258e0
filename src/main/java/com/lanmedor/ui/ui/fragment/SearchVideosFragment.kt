/*
 * Shows a list of video messages as a grid whose recycler view autoplays clips, or a no-result
 * message when the list is empty. The host calls setAdapter with results once the view exists.
 * Binding is null before onCreateView and after onDestroyView, so a call in either window throws.
 * onResume and onPause switch the paused flag and playback together, and onDestroyView releases
 * the player before dropping the binding. Tapping a tile opens a loop feed screen for that
 * message.
 */
package com.lanmedor.ui.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.data.model.AutoplayConfig
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.FragmentSearchVideosBinding
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.adapter.ExploreLoopVideosAdapter
import com.lanmedor.ui.ui.adapter.ExploreLoopVideosInterface

class SearchVideosFragment : Fragment() {
    /**
     * Holds the view binding only while the view exists; every member dereferences it with !!.
     */
    var binding: FragmentSearchVideosBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchVideosBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Pauses before calling super, so playback stops while the fragment is still resumed.
     */
    override fun onPause() {
        pauseAutoplay()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumeAutoplay()
    }

    fun resumeAutoplay() {
        binding!!.recyclerView.setAutoplayPaused(false)
        binding!!.recyclerView.resumeAutoplay(PlayBackSource.NONE)
    }

    fun pauseAutoplay() {
        binding!!.recyclerView.setAutoplayPaused(true)
        binding!!.recyclerView.pauseAutoplay(PlayBackSource.NONE)
    }

    /**
     * Releases autoplay before clearing binding, because after that the recycler view can no
     * longer be reached.
     */
    override fun onDestroyView() {
        binding!!.recyclerView.releaseAutoplay()
        binding = null
        super.onDestroyView()
    }

    /**
     * Each non-empty call rebuilds the layout manager, adapter and autoplay from scratch. An empty
     * list leaves the recycler view as it was and only shows the no-result panel.
     */
    fun setAdapter(videoList: ArrayList<MessageModel>) {
        if (videoList.isNotEmpty()) {
            setNoResultVisible(false)

            // The column count comes from Utility and is based on the activity.
            val manager = GridLayoutManager(context, Utility.getVideoGridSpanCount(activity))
            binding!!.recyclerView.setLayoutManager(manager)
            binding!!.recyclerView.setHasFixedSize(true)
            binding!!.recyclerView.setAdapter(
                ExploreLoopVideosAdapter(
                    activity!!,
                    videoList,
                    object : ExploreLoopVideosInterface {
                        override fun onLoopVideoClicked(messageModel: MessageModel) {
                            val intent =
                                Intent(activity, FeedLoopActivity::class.java)
                            // chatId and messageId identify the tapped message, and isFromSearch
                            // marks that the launch came from search.
                            intent.putExtra("chatId", messageModel.chatId)
                            intent.putExtra("messageId", messageModel.messageId)
                            intent.putExtra("isFromSearch", true)
                            AppCompatEmbedActivity.startActivity(this@SearchVideosFragment, intent, true)
                            activity?.overridePendingTransition(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                        }
                    })
                )
            // The identity model is looked up twice, once for the aspect-crop setting and once for
            // autoplay. Both lookups give null when the fragment is detached, but requireActivity
            // then throws.
            binding!!.recyclerView.initAutoplay(
                SDKSettings.isVideoAspectCrop(this.activity?.let { AppCompatEmbedActivity.getEPIdentityModel(it) }),
                videoList,
                AutoplayConfig.genuinAppConfig(),
                this.activity?.let { AppCompatEmbedActivity.getEPIdentityModel(it) },
                requireActivity()
            )
        } else {
            setNoResultVisible(true)
        }
    }

    fun setNoResultVisible(isVisible: Boolean) {
        if (isVisible) {
            binding!!.llNoResult.setVisibility(View.VISIBLE)
            // The cast throws unless the parent fragment is a SearchPagerFragment, whose query
            // fills the message text.
            binding!!.tvNoResult.text = GenuinString.format(
                LanguageManager.getStringFromKeyResourceId(resources, R.string.sr_no_r_t1),
                (parentFragment as SearchPagerFragment).query
            )
        } else {
            binding!!.llNoResult.setVisibility(View.GONE)
        }
    }
}
