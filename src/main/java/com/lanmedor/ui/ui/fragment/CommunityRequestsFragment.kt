/*
 * Loads a community's join requests and answers them one by one. Loading starts only when
 * callApiForRequests is called, because the fragment never calls it itself. Results go into
 * requestList, and isDataLoaded lets a view created after the response still show them. An approve
 * or reject is sent as a PATCH, and the row is removed only after the server succeeds. An approval
 * also asks the parent's members tab to reload.
 */
package com.lanmedor.ui.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.ui.databinding.FragmentCommunityRequestsBinding
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.adapter.LoopRequestsAdapter
import com.lanmedor.ui.ui.adapter.RequestClickInterface
import org.json.JSONObject

/**
 * Requests tab of a private community, for its leader and moderators: people asking to join, each
 * with approve and reject. The row leaves the list once the server accepts the answer.
 */
class CommunityRequestsFragment : Fragment() {
    private var binding: FragmentCommunityRequestsBinding? = null
    /**
     * The adapter holds this same list instance, so the list is only changed in place and then the
     * adapter is notified.
     */
    val requestList: ArrayList<MembersModel> = ArrayList()
    var communityId = ""
    /**
     * Becomes true after the first successful load and stays true. onViewCreated uses it to show
     * data that arrived while there was no view.
     */
    var isDataLoaded = false

    companion object {
        fun newInstance(communityId: String): CommunityRequestsFragment {
            return CommunityRequestsFragment().apply {
                arguments = Bundle().apply { putString("community_id", communityId) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communityId = arguments?.getString("community_id") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommunityRequestsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rvRequests.layoutManager = LinearLayoutManager(context)
        // A response may arrive before the view exists. setAdapter returns early in that case, so
        // the list is shown here instead.
        if (isDataLoaded) setAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun callApiForRequests() {
        val params = HashMap<String, String>()
        params["community_id"] = communityId
        // Sends community_id as a request parameter and expects the requests under data.requests.
        BaseAPIService(activity, "community/join_requests", true, params, object : ResponseListener {
            override fun onSuccess(response: String) {
                val data = JSONObject(response).getJSONObject("data")
                val listType = object : TypeToken<ArrayList<MembersModel>>() {}.type
                // Clearing and refilling keeps the list instance that the adapter already holds.
                requestList.clear()
                requestList.addAll(Gson().fromJson<ArrayList<MembersModel>>(data.getJSONArray("requests").toString(), listType))
                isDataLoaded = true
                setAdapter()
            }

            override fun onFailure(error: String) {
                // On failure only the loading placeholder is hidden. The list and the empty screen
                // are left as they were.
                binding?.shimmerRequests?.visibility = View.GONE
            }
        }, "GET_DATA", false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAdapter() {
        // Without a view nothing is drawn. The list is kept for onViewCreated.
        val binding = binding ?: return
        binding.shimmerRequests.visibility = View.GONE
        // The empty screen shows exactly when the list has no requests.
        binding.llEmptyScreen.visibility = if (requestList.isEmpty()) View.VISIBLE else View.GONE
        if (binding.rvRequests.adapter == null) {
            // Requires the host activity to be a CommunityDetailsActivity, otherwise the cast
            // throws.
            val detailsActivity = activity as CommunityDetailsActivity
            // The adapter is created once, on the first call with a view. Later calls only notify
            // it.
            binding.rvRequests.adapter = LoopRequestsAdapter(detailsActivity, requestList, object : RequestClickInterface {
                override fun onMemberClicked(model: MembersModel) {
                    detailsActivity.openBottomSheetDialogForProfile(model)
                }

                override fun onApprove(model: MembersModel) = answerRequest(model, true)

                override fun onReject(model: MembersModel) = answerRequest(model, false)
            }, detailsActivity.contactListHashMap)
        } else {
            binding.rvRequests.adapter?.notifyDataSetChanged()
        }
    }

    private fun answerRequest(model: MembersModel, approve: Boolean) {
        val body = JSONObject()
        body.put("community_id", communityId)
        body.put("user_id", model.userId)
        body.put("is_approved", approve)
        // The JSON body built above is sent as a PATCH.
        BaseAPIService(activity, "community/join_request", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                // Every entry with that user id is removed, and only after the server accepted the
                // answer.
                requestList.removeAll { it.userId == model.userId }
                setAdapter()
                // An approved person is now a member; the members tab reloads.
                if (approve) (parentFragment as CommunityDetailsFragment?)?.communityMembersFragment?.callApiForMembers()
            }

            override fun onFailure(error: String) {
                // On failure the error text is shown and the row stays, so the answer can be tried
                // again.
                Utility.showToast(activity, error)
            }
        }, "PATCH", true)
    }
}
