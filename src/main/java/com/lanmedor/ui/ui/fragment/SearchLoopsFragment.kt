/*
 * Shows loop search results in a list, or a no-result message built from the parent
 * SearchPagerFragment's query. A caller hands results to setAdapter, which either shows the
 * message or fills the RecyclerView with an ExploreLoopsAdapter. Tapping a loop opens
 * LoopDetailsActivity, and tapping its thumbnail stack opens FeedLoopActivity at the first latest
 * message. setAdapter and setNoResultVisible use binding with !!, so they must run only between
 * onCreateView and onDestroyView.
 */
package com.lanmedor.ui.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.core.interfaces.LoopsAdapterListener
import com.lanmedor.ui.databinding.FragmentSearchLoopsBinding
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import com.lanmedor.ui.ui.adapter.ExploreLoopsAdapter

class SearchLoopsFragment : Fragment() {
    var binding: FragmentSearchLoopsBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchLoopsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing binding lets the view tree go once the view is destroyed; any later call to
        // setAdapter would then throw.
        binding = null
        super.onDestroyView()
    }

    fun setAdapter(loopList: ArrayList<LoopsModel>) {
        // An empty list only shows the message and leaves any adapter set by an earlier call in
        // place.
        if (loopList.isEmpty()) {
            setNoResultVisible(true)
        } else {
            setNoResultVisible(false)
            binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding!!.recyclerView.adapter =
                ExploreLoopsAdapter(activity!!, loopList, true, object : LoopsAdapterListener {
                    override fun onLoopClicked(loop: LoopsModel) {
                        val intent = Intent(activity, LoopDetailsActivity::class.java)
                        intent.putExtra("chat_id", loop.chatId)
                        intent.putExtra("is_welcome_loop", loop.isWelcomeLoop)
                        // Both click paths start the activity through AppCompatEmbedActivity and
                        // then apply a slide-in-right, slide-out-left transition.
                        AppCompatEmbedActivity.startActivity(this@SearchLoopsFragment, intent, true)
                        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }

                    override fun onCreateLoopClicked() {

                    }

                    override fun onThumbnailStackClicked(loop: LoopsModel) {
                        // Only a loop with at least one latest message opens the feed; otherwise
                        // the tap does nothing.
                        if (loop.latestMessages != null && loop.latestMessages!!.size > 0) {
                            val intent = Intent(activity, FeedLoopActivity::class.java)
                            intent.putExtra("chatId", loop.chatId)
                            intent.putExtra("messageId", loop.latestMessages!![0].messageId)
                            intent.putExtra("isFromSearch", true)
                            AppCompatEmbedActivity.startActivity(this@SearchLoopsFragment, intent, true)
                            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        }
                    }

                    override fun onPeek() {

                    }

                    override fun onPop() {

                    }

                }, true)
        }
    }

    fun setNoResultVisible(isVisible: Boolean) {
        if (isVisible) {
            binding!!.llNoResult.visibility = View.VISIBLE
            // The text comes from a localized template filled with the parent's query; the cast
            // throws if this fragment is not hosted in a SearchPagerFragment.
            binding!!.tvNoResult.text = GenuinString.format(
                LanguageManager.getStringFromKeyResourceId(
                resources,
                R.string.sr_no_r_t1
            ), (parentFragment as SearchPagerFragment).query)
        } else {
            binding!!.llNoResult.visibility = View.GONE
        }
    }

}
