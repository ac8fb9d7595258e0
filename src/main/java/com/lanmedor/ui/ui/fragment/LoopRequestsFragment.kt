/*
 * Fetches the join requests of one loop page by page and sends each approve or reject back to the
 * server. The loop id comes from the arguments or from setChatId. callApiForRequests loads the
 * first page when the view is created and later pages from the scroll listener, appending into
 * requestList, which setAdapter then draws. The flags isLoading, isEndOfRequests and isDataLoaded
 * are shared by the scroll listener, the network callbacks and onViewCreated. They keep one
 * request in flight, stop paging at the last page and skip a reload when the view is rebuilt.
 */
package com.lanmedor.ui.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.remote.webservices.ServiceCallback
import com.lanmedor.ui.data.eventbus.LoopPeopleUpdateEvent
import com.lanmedor.ui.databinding.FragmentLoopRequestsBinding
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import com.lanmedor.ui.ui.adapter.LoopRequestsAdapter
import com.lanmedor.ui.ui.adapter.RequestClickInterface
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Requests tab of a loop (owner and collaborators): the people who asked to join the loop as
 * collaborators, in a paged list, each with approve and reject. An approved person is handed to
 * the collaborators tab through LoopPeopleUpdateEvent.
 */
class LoopRequestsFragment : Fragment() {
    /**
     * Null outside the view's lifetime; the network callbacks check it, so an answer that arrives
     * after onDestroyView touches no views.
     */
    private var binding: FragmentLoopRequestsBinding? = null
    /**
     * Kept across view rebuilds, so onViewCreated can show the rows again without a request when
     * isDataLoaded is set.
     */
    var requestList: ArrayList<MembersModel> = ArrayList()
    private var chatId: String = ""
    /**
     * True from sending a page request until its answer or failure; callApiForRequests and the
     * scroll listener both check it, so only one request runs at a time.
     */
    var isLoading = false
    /**
     * Set from each answer's end flag; once true, the scroll listener asks for no more pages until
     * setChatId resets it.
     */
    var isEndOfRequests = false
    var isDataLoaded = false

    companion object {
        /**
         * The id travels in the arguments, so onCreate reads it again after the fragment is
         * recreated; a null id becomes an empty chatId, for which callApiForRequests sends
         * nothing.
         */
        fun newInstance(chatId: String?): LoopRequestsFragment {
            return LoopRequestsFragment().apply {
                arguments = Bundle().apply { putString("chat_id", chatId) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatId = arguments?.getString("chat_id") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoopRequestsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rvRequests.layoutManager = LinearLayoutManager(context)
        binding!!.rvRequests.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: 10 rows on screen starting at position 20 of 34 gives 30 >= 29, so a
                // page is requested; dy > 0 limits this to downward scrolls.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The next page starts five rows before the end.
                if (dy > 0 && !isLoading && !isEndOfRequests &&
                    layoutManager.childCount + layoutManager.findFirstVisibleItemPosition() >= layoutManager.itemCount - 5
                ) {
                    callApiForRequests(true)
                }
            }
        })
        // A rebuilt view with loaded data reuses requestList; otherwise the first page is fetched
        // and replaces the list.
        if (isDataLoaded) setAdapter() else callApiForRequests(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A new loop id empties the tab; its requests load on the next call.
     */
    fun setChatId(chatId: String) {
        if (this.chatId != chatId) {
            this.chatId = chatId
            requestList.clear()
            binding?.rvRequests?.adapter?.notifyDataSetChanged()
            isDataLoaded = false
            isEndOfRequests = false
        }
    }

    fun callApiForRequests(isPagination: Boolean) {
        // With no loop id, or with a request already running, the call is dropped, not queued.
        if (chatId.isEmpty() || isLoading) return
        val params = HashMap<String, String>()
        params["chat_id"] = chatId
        // The server pages by the id of the last request held.
        if (isPagination && requestList.isNotEmpty()) params["last_member_id"] = requestList.last().userId ?: ""
        isLoading = true
        BaseAPIService(activity, "conversation/participation_requests", true, params, object : ResponseListener {
            override fun onSuccess(response: String) {
                isLoading = false
                // If the view is gone, the page is thrown away and isDataLoaded stays false, so
                // the next view fetches from the start.
                if (binding == null) return
                isDataLoaded = true
                val data = JSONObject(response).getJSONObject("data")
                // A missing end_of_result counts as the last page.
                isEndOfRequests = data.optBoolean("end_of_result", true)
                val listType = object : TypeToken<ArrayList<MembersModel>>() {}.type
                val page = Gson().fromJson<ArrayList<MembersModel>>(data.getJSONArray("requests").toString(), listType)
                // A first-page answer replaces the rows; a paging answer is appended after them.
                if (!isPagination) requestList.clear()
                requestList.addAll(page)
                setAdapter()
            }

            override fun onFailure(error: String) {
                // Only the shimmer is hidden; the list, the empty screen and isDataLoaded stay as
                // they were.
                isLoading = false
                binding?.shimmerLoopRequests?.visibility = View.GONE
            }
        }, "GET_DATA", false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAdapter() {
        // Without a view nothing is drawn; requestList still holds any change for the next view.
        val binding = binding ?: return
        binding.shimmerLoopRequests.visibility = View.GONE
        binding.llEmptyScreen.visibility = if (requestList.isEmpty()) View.VISIBLE else View.GONE
        binding.rvRequests.visibility = if (requestList.isEmpty()) View.GONE else View.VISIBLE
        // The adapter is built once per view, and later calls only notify it. The host activity
        // must be a LoopDetailsActivity, which opens profiles and supplies the contact map.
        if (binding.rvRequests.adapter == null) {
            val loopActivity = activity as LoopDetailsActivity
            binding.rvRequests.adapter = LoopRequestsAdapter(activity as Activity, requestList, object : RequestClickInterface {
                override fun onMemberClicked(model: MembersModel) {
                    loopActivity.openBottomSheetDialogForProfile(model, false)
                }

                override fun onApprove(model: MembersModel) {
                    answerRequest(model, true)
                }

                override fun onReject(model: MembersModel) {
                    answerRequest(model, false)
                }
            }, loopActivity.getContactListHashMap())
        } else {
            binding.rvRequests.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Approves or rejects one request. The row leaves the list once the server has accepted the
     * answer; an approved person joins the collaborators tab.
     */
    fun answerRequest(model: MembersModel, approve: Boolean) {
        val body = JSONObject()
        body.put("chat_id", chatId)
        body.put("user_id", model.userId)
        body.put("is_approved", approve)
        BaseAPIService(activity, "conversation/participation_request", Utility.getRequestBody(body.toString()), true, object : ServiceCallback {
            override fun onSuccess(response: JSONObject) {
                // Matching on userId removes every row with that id, not only the tapped one.
                requestList.removeAll { it.userId == model.userId }
                if (approve) {
                    val event = LoopPeopleUpdateEvent()
                    event.addedMemberList.add(model)
                    EventBus.getDefault().post(event)
                }
                setAdapter()
            }

            // On failure the row stays and the server's message is shown as a toast.
            override fun onFailure(error: String?) {
                Utility.showToast(activity, error)
            }
        }, "PATCH", true)
    }
}
