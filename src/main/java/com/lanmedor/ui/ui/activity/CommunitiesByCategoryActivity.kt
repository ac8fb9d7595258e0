package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.CommunityMembershipManager
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.interfaces.CommunityAdapterListener
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.CommunityJoinUnJoinEvent
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.data.model.CommunitySectionModel
import com.lanmedor.ui.databinding.ActivityCommunitiesByCategoryBinding
import com.lanmedor.ui.ui.adapter.SectionCommunityAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class CommunitiesByCategoryActivity : AppCompatEmbedActivity(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityCommunitiesByCategoryBinding
    var sectionAdapter: SectionCommunityAdapter? = null
    private val sectionList: ArrayList<CommunitySectionModel> = ArrayList()
    var communityList: ArrayList<CommunityModel> = ArrayList<CommunityModel>()
    private var apiService: BaseAPIService? = null
    private var categoryId: Int? = 0
    private var categoryName:String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityCommunitiesByCategoryBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        categoryId = intent.extras?.getInt("category_id", 0)
        categoryName = intent.extras?.getString("category_name","")
        binding.tvCategoryName.text = categoryName
        binding.swipeRefreshLayoutCommunities.setColorSchemeResources(R.color.primaryMain, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark)
        binding.swipeRefreshLayoutCommunities.setOnRefreshListener(this)
        binding.ivBack.setOnClickListener {
            onBackClicked(this)
        }
        // Four placeholder entries with id "-102" are shown until the first response arrives
        val communityModel = CommunityModel()
        // The same instance is added four times, so setting a field on one placeholder changes all
        // four.
        communityModel.setCommunityId("-102")
        communityList.add(communityModel)
        communityList.add(communityModel)
        communityList.add(communityModel)
        communityList.add(communityModel)
        setAdapter()
        fetchCommunities()
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    private fun onBackClicked(activity: CommunitiesByCategoryActivity){
        activity.backManage()
    }

    @Subscribe
    fun onCommunityJoinUnJoin(communityJoinUnJoinEvent: CommunityJoinUnJoinEvent) {
        // EventBus's default thread mode delivers on the poster's thread, so list and adapter
        // changes are moved to the main thread.
        runOnUiThread {
            applyCommunityJoinUpdate(communityJoinUnJoinEvent, this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribing only between onStart and onStop means join changes posted while the screen
        // is stopped are not received here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun backManage(){
        finish()
        // The reverse slide matches the forward transition used when this screen was opened.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    fun setAdapter(){
        // A section is added only when there are entries. An empty response leaves sectionList
        // empty, and the new adapter shows no sections.
        if (communityList.isNotEmpty()) {
            val section = CommunitySectionModel()
            section.sectionTitle = LanguageManager.getStringFromKeyResourceId(resources, R.string.tr_com)
            section.communityList = communityList
            sectionList.add(section)
        }
        // Each call builds a new adapter over sectionList. Callers must clear sectionList first,
        // or the previous section is listed twice.
        sectionAdapter = SectionCommunityAdapter(this, sectionList, object : CommunityAdapterListener {
            override fun onCommunityClicked( communityModel: CommunityModel) {
                val intent = Intent(this@CommunitiesByCategoryActivity, CommunityDetailsActivity::class.java)
                intent.putExtra("community_id", communityModel.communityId)
                intent.putExtra("role", communityModel.role)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            override fun onCreateCommunityClicked() {
                val intent = Intent(this@CommunitiesByCategoryActivity, CreateCommunityActivity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
            }

            override fun onRoleClicked(communityModel: CommunityModel) {
                // Roles other than leader, member and none do nothing.
                when (communityModel.role) {
                    CommunityMemberRole.LEADER.value -> {
                        val intent = Intent(this@CommunitiesByCategoryActivity, EditCommunityActivity::class.java)
                        intent.putExtra("community_model", communityModel)
                        intent.putExtra("should_api_call", true)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

                        val eventPropertiesMap = HashMap<String, String?>()
                        eventPropertiesMap["event_record_screen"] = "explore_category_communities"
                        eventPropertiesMap["event_target_screen"] = "community_edit"
                        eventPropertiesMap["content_id"] = communityModel.communityId
                        GenuInApplication.instance?.sendEventLogs(this@CommunitiesByCategoryActivity, "Community Edit Flow Initiated", eventPropertiesMap)
                    }
                    CommunityMemberRole.MEMBER.value -> {
                        CommunityMembershipManager.leaveCommunity(this@CommunitiesByCategoryActivity, communityModel, "explore_category_communities", getEPIdentityModel())
                    }
                    CommunityMemberRole.NONE.value -> {
                        CommunityMembershipManager.joinCommunity(this@CommunitiesByCategoryActivity, communityModel, "explore_category_communities", getEPIdentityModel(), false)
                    }
                }
            }
        })
        val mLayoutManager = LinearLayoutManager(this)
        binding.rvCommunities.layoutManager = mLayoutManager
        // This throws if the RecyclerView has no item animator. Turning off change animations
        // stops in-place updates, such as role changes, from cross-fading.
        val animator1 = binding.rvCommunities.itemAnimator!!
        if (animator1 is SimpleItemAnimator) {
            animator1.supportsChangeAnimations = false
        }
        binding.rvCommunities.adapter = sectionAdapter
    }

    override fun onRefresh() {
        fetchCommunities()
    }

    fun fetchCommunities(){
        try {
            // Any request still running is cancelled, so an earlier response cannot overwrite a
            // newer one after a quick repeat refresh. apiService is reset to null once a response
            // or failure arrives.
            if(apiService != null){
                apiService?.cancelCall()
            }
            val params: MutableMap<String, Any?> = HashMap()
            // If the intent had no extras, categoryId is null and this throws. The catch below
            // absorbs it, so no request is sent and the placeholders stay on screen.
            params["category_id"] = categoryId!!
            apiService = BaseAPIService(this, "communities_by_category", true,  params, object :
                ResponseListener {
                override fun onSuccess(response: String) {
                    binding.swipeRefreshLayoutCommunities.isRefreshing = false
                    // communityList is the same object held by the current section, so clearing it
                    // also empties what the existing adapter shows.
                    communityList.clear()
                    sectionList.clear()
                    val dataObject = JSONObject(response)
                    val data = dataObject.getJSONObject("data")
                    if (data.has("communities")) {
                        val communitiesArray = data.getJSONArray("communities")
                        if (communitiesArray.length() > 0) {
                            val gson = Gson()
                            val type = object : TypeToken<ArrayList<CommunityModel>>() {}.type
                            // This replaces communityList with a new list. If the array is empty,
                            // the list just cleared stays empty.
                            communityList = gson.fromJson(communitiesArray.toString(), type)
                        }
                        // When "communities" is missing, no new adapter is set. The old one keeps
                        // its now-empty section and is not notified.
                        setAdapter()
                    }
                    apiService = null
                }

                override fun onFailure(error: String) {
                    binding.swipeRefreshLayoutCommunities.isRefreshing = false
                    apiService = null
                }
            }, "GET_DATA", false)

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun applyCommunityJoinUpdate(communityJoinUnJoinEvent: CommunityJoinUnJoinEvent, activity: CommunitiesByCategoryActivity) {
        val communityId = communityJoinUnJoinEvent.communityId
        // Only the first entry with a matching id is updated. The pass repeats once per list
        // entry, but each pass sets the same values, so the result does not change.
        for (i in 0 until activity.communityList.size) {
            val listRoles = ArrayList<CommunityModel>()
            for (communityMemberRoleId in activity.communityList) {
                if (communityMemberRoleId.communityId == communityId) {
                    listRoles.add(communityMemberRoleId)
                }
            }
            if (listRoles.isNotEmpty()) {
                val communityMemberRoleId = listRoles[0]
                if (communityJoinUnJoinEvent.isJoin()) {
                    // A join that needs approval only marks the request; the role stays as it was
                    // until membership is granted.
                    if (!communityJoinUnJoinEvent.isRequest()) {
                        communityMemberRoleId.role =
                            CommunityMemberRole.MEMBER.value
                    } else {
                        communityMemberRoleId.communityJoinRequested = true
                    }
                } else {
                    communityMemberRoleId.role =
                        CommunityMemberRole.NONE.value
                }
            }
        }
        // All sections are refreshed because the updated entry's position is not tracked.
        activity.sectionAdapter?.notifyAllSectionsDataSetChanged()
    }

}
