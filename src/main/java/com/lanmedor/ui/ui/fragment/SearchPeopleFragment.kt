/*
 * Shows people search results in a list, or a no-result message built from the parent
 * SearchPagerFragment's query. setAdapter picks between the two, and tapping a person opens their
 * profile through Utility.openProfile. Both methods reach the views through binding, which exists
 * only from onCreateView until onDestroyView clears it.
 */
package com.lanmedor.ui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.ui.databinding.FragmentSearchPeopleBinding
import com.lanmedor.ui.ui.adapter.PersonClickListener
import com.lanmedor.ui.ui.adapter.SearchPeopleAdapter

class SearchPeopleFragment : Fragment() {

    var binding: FragmentSearchPeopleBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchPeopleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun setAdapter(userList: ArrayList<UserModel>) {
        // An empty list leaves any earlier adapter in place and only shows the message.
        if (userList.isEmpty()) {
            setNoResultVisible(true)
        } else {
            setNoResultVisible(false)
            // Each non-empty call builds a new layout manager and adapter over the given list.
            binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding!!.recyclerView.adapter = SearchPeopleAdapter(activity!!, userList, object : PersonClickListener {
                override fun onPersonClicked(model: UserModel) {
                    Utility.openProfile(requireActivity(), model)
                }

            })
        }
    }

    fun setNoResultVisible(isVisible: Boolean) {
        if (isVisible) {
            binding!!.llNoResult.visibility = View.VISIBLE
            // The cast throws unless the parent fragment is a SearchPagerFragment.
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
