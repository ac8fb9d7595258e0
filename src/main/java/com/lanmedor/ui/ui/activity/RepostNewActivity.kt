/*
 * Shows the communities and chats a video can be reposted to, and lets the user repost it to each
 * one. onCreate reads the source video id and content type from the intent, seeds the list and
 * requests the destinations, whose response replaces allCommunities. Every change of data or
 * search text goes through filterCommunities. It rebuilds filteredCommunities and each community's
 * filteredLoops in place, and the section adapter shares that same list, so the list must be
 * mutated, never reassigned. Reposting a row calls the chat's repostRT and, once it succeeds, logs
 * an event and reports a wallet event.
 */
package com.lanmedor.ui.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.RepostState
import com.lanmedor.core.core.enums.WalletEventType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.RepostDestinationsModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.viewmodel.WalletManager
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.stickyheaders.StickyHeaderLayoutManager
import com.lanmedor.ui.common.ProfileItemDecor
import com.lanmedor.ui.databinding.ActivityRepostNewBinding
import com.lanmedor.ui.ui.adapter.RepostSectionAdapter.RepostListener
import com.lanmedor.ui.ui.adapter.RepostSectionAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

class RepostNewActivity : AppCompatEmbedActivity(), View.OnClickListener {
    lateinit var binding: ActivityRepostNewBinding
    /**
     * Sent as source_video_id in the destinations request and passed to every repostRT call; it
     * stays empty when the intent has no such extra.
     */
    private var sourceVideoId = ""
    private var sourceContentType = 0
    /**
     * Held so that a new request can cancel the previous one; it is cleared when a request fails.
     */
    var destinationsApiService: BaseAPIService? = null

    private val allCommunities = ArrayList<CommunityModel>()
    private var sectionAdapter: RepostSectionAdapter? = null
    /**
     * This same instance is given to the adapter, so clearing and refilling it here is what
     * changes the rows on screen.
     */
    private val filteredCommunities = ArrayList<CommunityModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityRepostNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.extras != null) {
            sourceVideoId = intent.extras?.getString("sourceVideoId", "")?:""
            intent.extras?.getString("sourceParentId", "")
            intent.extras?.getString("sourceThumbnail", "")
            sourceContentType = intent.extras?.getInt("sourceContentType", 0)?:0
        }

        val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dropping focus at the start of a drag hides the keyboard, so it does not cover
                // rows the user is scrolling to.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (binding.searchView.hasFocus()) {
                        binding.searchView.clearFocus()
                        Utility.hideKeyboard(this@RepostNewActivity, binding.searchView)
                    }
                }
            }
        }
        binding.rvCommunities.addOnScrollListener(scrollListener)

        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // The cancel button shows only while the query has characters other than spaces or
                // control characters.
                if (TextUtils.isEmpty(editable.toString().trim { it <= ' ' })) binding.llCancel.visibility = View.GONE else binding.llCancel.visibility = View.VISIBLE
                // The no-result banner is hidden first; filterCommunities shows it again only when
                // a non-empty query matches nothing.
                updateNoSearchResult(false, "")
                filterCommunities(editable.toString().trim { it <= ' ' })
            }
        })
        binding.llCancel.setOnClickListener(this)
        binding.llRepostClose.setOnClickListener(this)

        // Puts three entries into the list before the request returns. All three are the same
        // community object, with id -1001, and it holds the same chat object three times.
        val community = CommunityModel()
        community.communityId = "-1001"

        val model = RepostDestinationsModel()
        model.chatId = "-1001"

        community.chats.add(model)
        community.chats.add(model)
        community.chats.add(model)

        allCommunities.add(community)
        allCommunities.add(community)
        allCommunities.add(community)

        // Builds the adapter on this first call, so later calls only have to notify it.
        filterCommunities("")


        try {
            // Cancels any request still running before a new one is started.
            destinationsApiService?.cancelCall()

            val reqParam = HashMap<String, Any>()
            reqParam["source_video_id"] = sourceVideoId
            reqParam["content_type"] = sourceContentType
            // Sends source_video_id and content_type and expects JSON with data.communities as an
            // array of community objects.
            destinationsApiService = BaseAPIService(this, "repost_destinations", true, reqParam, object : ResponseListener {
                override fun onSuccess(response: String) {
                    try {
                        val actualResponse = JSONObject(response)
                        val jsonData = actualResponse.getJSONObject("data")
                        if (jsonData.has("communities")) {
                            val communities = jsonData.getJSONArray("communities")
                            // An empty array is handled like a missing key: the list is emptied
                            // and the no-data view is shown.
                            if (communities.length() > 0) {
                                binding.llRepostMain.visibility = View.VISIBLE

                                val gson = Gson()
                                val listType = object : TypeToken<ArrayList<CommunityModel?>?>() {}.type
                                val group_res: ArrayList<CommunityModel> = gson.fromJson(communities.toString(), listType)

                                allCommunities.clear()
                                allCommunities.addAll(group_res)
                                // Filters again with the current search text, so a query typed
                                // while the request was loading still applies to the new data.
                                filterCommunities(binding.searchView.text.toString().trim())
                            } else {
                                allCommunities.clear()
                                filterCommunities("")
                                binding.llNoData.visibility = View.VISIBLE
                            }
                        } else {
                            allCommunities.clear()
                            filterCommunities("")
                            binding.llNoData.visibility = View.VISIBLE
                        }
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    }
                }

                override fun onFailure(error: String) {
                    // On failure the seeded entries stay on screen.
                    destinationsApiService = null
                }
            }, "GET_DATA", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A system back press closes the screen the same way as the close button, with a
        // slide-down animation.
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    fun backManage() {
        finish()
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    override fun onClick(v: View?) {
        if (v == binding.llCancel) {
            // Clearing the text fires afterTextChanged, which hides this button and shows every
            // community again.
            binding.searchView.setText("")
        } else if (v == binding.llRepostClose) {
            finish()
            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
        }
    }

    /**
     * Chat names are matched first and community names second. For the query "art", a community
     * "Sports" with chats "Art Club" and "Chess" shows only "Art Club". A community "Art Lovers"
     * whose only chat is "Chess" shows that chat, because the community name matched. A community
     * where neither matches is left out.
     */
    private fun filterCommunities(searchText: String) {
        filteredCommunities.clear()
        // An empty query restores every community with all its chats and does not touch the
        // no-result banner.
        if (TextUtils.isEmpty(searchText)) {
            filteredCommunities.addAll(allCommunities)
            filteredCommunities.forEach {
                it.filteredLoops.clear()
                it.filteredLoops.addAll(it.chats)
            }
        } else {
            for (community in allCommunities) {
                community.filteredLoops.clear()
                // Comparison uses lowercase with Locale.ROOT, so case is ignored. A chat with no
                // group or no group name never matches.
                community.filteredLoops.addAll(community.chats.filter {
                    it?.group?.name?.lowercase(Locale.ROOT)?.contains(searchText.lowercase(Locale.ROOT)) == true
                })
                if (community.filteredLoops.isNotEmpty()) {
                    filteredCommunities.add(community)
                } else {
                    if (community.name.lowercase(Locale.ROOT)
                            .contains(searchText.lowercase(Locale.ROOT))) {
                        community.filteredLoops.clear()
                        community.filteredLoops.addAll(community.chats)
                        filteredCommunities.add(community)
                    }
                }
            }
            // The banner names the query when no community survives the filter.
            if (filteredCommunities.isEmpty()) {
                updateNoSearchResult(true, searchText)
            } else {
                updateNoSearchResult(false, "")
            }
        }
        // The layout manager and item decoration are set only here, so repeated filtering does not
        // stack extra decorations.
        if (sectionAdapter == null) {
            binding.rvCommunities.layoutManager = StickyHeaderLayoutManager()
            binding.rvCommunities.addItemDecoration(ProfileItemDecor(this))
            sectionAdapter = RepostSectionAdapter(this, filteredCommunities, object : RepostListener {
                override fun onRepostClick(sectionIndex: Int, itemIndex: Int) {
                    // sectionIndex and itemIndex point into the filtered lists as they are at the
                    // moment of the click.
                    filteredCommunities[sectionIndex].filteredLoops[itemIndex]?.let { item ->
                        if (item.repostState == RepostState.DEFAULT) {
                            // Only a chat in the DEFAULT state starts a repost, so taps on a row
                            // in any other state do nothing.
                            item.repostRT(this@RepostNewActivity, sourceVideoId, sourceContentType) { _ ->
                                if (item.repostState == RepostState.REPOSTED) {
                                    try {
                                        val properties = Properties()
                                        getEPIdentityModel()?.addGenericParamsForEvent(properties)
                                        properties["video_length"] = item.totalDuration
                                        properties["content_id"] = sourceVideoId
                                        // A content type of 1 maps to one category string; every
                                        // other value is reported as "loop".
                                        properties["content_category"] = if (sourceContentType == 1) "genuin_video" else "loop"
                                        properties["event_record_screen"] = "repost"
                                        properties["event_target_screen"] = "none"
                                        GenuInApplication.instance?.sendEventLogs(this@RepostNewActivity, "Repost Success", properties)

                                        WalletManager.callAPIForWalletEvent(this@RepostNewActivity, sourceVideoId, WalletEventType.REPOST)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // The row is redrawn whatever the outcome, so it shows the chat's
                                // new repostState.
                                notifyRepostState(sectionIndex, itemIndex)
                            }
                        }
                    }
                }

                override fun onLoopSelectUnSelectClick(sectionIndex: Int, itemIndex: Int, isSelected: Boolean) {}
            })
            binding.rvCommunities.adapter = sectionAdapter
        } else {
            sectionAdapter?.notifyAllSectionsDataSetChanged()
        }
    }

    /**
     * Redraws a single row in a section instead of the whole list.
     */
    fun notifyRepostState(sectionIndex: Int, itemIndex: Int) {
        sectionAdapter?.notifySectionItemChanged(sectionIndex, itemIndex)
    }

    /**
     * When show is true, the localized template is formatted with the query and the banner is
     * displayed.
     */
    fun updateNoSearchResult(show: Boolean, searchText: String) {
        if (show) {
            var text = LanguageManager.getStringFromKeyResourceId(resources, R.string.sr_no_r_t1)
            text = GenuinString.format(text, searchText)
            binding.tvNoResult.text = text
            binding.llNoSearch.visibility = View.VISIBLE
        } else {
            binding.llNoSearch.visibility = View.GONE
        }
    }

    companion object {
        var pendingSearchCount = 0
    }
}
