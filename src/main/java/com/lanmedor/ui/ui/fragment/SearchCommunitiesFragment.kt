/*
 * Receives community results from its parent through setAdapter and shows them as a list, or shows
 * a no-result message built from the parent SearchPagerFragment's query. Tapping a row opens
 * CommunityDetailsActivity with the community id and a slide transition. Both setAdapter and
 * setNoResultVisible use binding!!, so they may only be called while the view exists.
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
import com.lanmedor.core.core.interfaces.CommunityAdapterListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.FragmentSearchCommunitiesBinding
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.adapter.ExploreCommunitiesAdapter

/**
 * Shows community search results; like the loops and people tabs, it expects to be hosted inside
 * a SearchPagerFragment.
 */
class SearchCommunitiesFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView before the superclass call.
     */
    var binding: FragmentSearchCommunitiesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchCommunitiesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * An empty list only shows the no-result message; a nonempty list replaces the adapter.
     */
    fun setAdapter(communityList: ArrayList<CommunityModel>) {
        if (communityList.isEmpty()) {
            setNoResultVisible(true)
        } else {
            setNoResultVisible(false)
            // The layout manager and adapter are both replaced on every nonempty result, so no
            // rows from an earlier search are kept.
            binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding!!.recyclerView.adapter = ExploreCommunitiesAdapter(requireActivity(), communityList, object : CommunityAdapterListener {
                override fun onCommunityClicked(communityModel: CommunityModel) {
                    val intent = Intent(activity, CommunityDetailsActivity::class.java)
                    intent.putExtra("community_id", communityModel.communityId)
                    // Started through AppCompatEmbedActivity.startActivity with this fragment as
                    // the caller; the slide animation is then applied on the host activity.
                    AppCompatEmbedActivity.startActivity(this@SearchCommunitiesFragment, intent, true)
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }

                // Search rows show no role chip and no create row.
                override fun onCreateCommunityClicked() {}

                override fun onRoleClicked(communityModel: CommunityModel) {}
            }, true, false)
        }
    }

    fun setNoResultVisible(isVisible: Boolean) {
        if (isVisible) {
            binding!!.llNoResult.visibility = View.VISIBLE
            // The localized template gets the query of the parent fragment, which must be a
            // SearchPagerFragment or the cast throws.
            binding!!.tvNoResult.text = GenuinString.format(
                LanguageManager.getStringFromKeyResourceId(resources, R.string.sr_no_r_t1),
                (parentFragment as SearchPagerFragment).query
            )
        } else {
            binding!!.llNoResult.visibility = View.GONE
        }
    }
}
