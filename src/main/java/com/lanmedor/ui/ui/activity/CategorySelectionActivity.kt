/*
 * Shows categories of selectable topics, lets the user pick at least three, and posts the chosen
 * topic ids before leaving. onCreate reads launch extras into flags that choose one of three
 * layouts (customise, settings, onboarding), then either uses a category list passed in the intent
 * or fetches one. populateCategories seeds selectedTopics and initialTopics from each topic's
 * isSelected flag, and the adapter callback onTopicToggled keeps selectedTopics in step and
 * re-evaluates the buttons through updateContinueButton. saveTopics sends the selection; success
 * goes to goToNextScreen, which returns a result or opens community selection, and failure goes to
 * goToFeedScreen.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.Constants
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.CategoryModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.SubCategoryModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.adapter.CategoryAdapter
import com.lanmedor.ui.R
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.databinding.ActivityCategorySelectionBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CategorySelectionActivity() : AppCompatEmbedActivity(), View.OnClickListener {
    private lateinit var binding: ActivityCategorySelectionBinding
    /**
     * Either replaced by the intent's list or refilled in place from the response; the same list
     * object is handed to each CategoryAdapter, and on the settings path it is returned in the
     * result intent.
     */
    var categoryList: ArrayList<CategoryModel> = ArrayList()
    /**
     * Running selection in the order topics were picked; its size is checked against the minimum
     * of three everywhere a save can start.
     */
    private val selectedTopics = ArrayList<SubCategoryModel>()

    private var isFromFeed = false
    var isFromSettings = false
    private var isFromDeepLink = false
    private var deepLinkType: String = ""
    private var shouldSuggestInvitedCommunity = false
    private var invitedCommunity: CommunityModel? = null
    private var fromUsername = ""

    private var isFromCustomise: Boolean = false

    /**
     * Snapshot of the selection as first loaded, compared with selectedTopics to tell whether the
     * customise Save has anything new to send.
     */
    private val initialTopics: ArrayList<SubCategoryModel> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utility.changeWindowStatusBarColor(this, color.colorWhite)

        binding = ActivityCategorySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null && intent.extras != null) {
            isFromFeed = intent.extras?.getBoolean("isFromFeed", false)==true
            isFromDeepLink = intent.extras?.getBoolean("isFromDeepLink", false)==true
            deepLinkType = intent.extras?.getString("deepLinkType", "").toString()
            shouldSuggestInvitedCommunity = intent.extras?.getBoolean("shouldSuggestInvitedCommunity", false)==true

            fromUsername = intent.extras!!.getString("fromUsername","")

            // From API 33 the typed getSerializableExtra is used; older versions fall back to the
            // untyped form with a cast.
            if (Build.VERSION.SDK_INT >= 33) {
                invitedCommunity = intent.getSerializableExtra("invitedCommunity", CommunityModel::class.java)
            } else {
                invitedCommunity = intent.getSerializableExtra("invitedCommunity") as CommunityModel?
            }

            isFromCustomise = intent.extras!!.getBoolean("isFromCustomise", false)
            isFromSettings = intent.extras?.getBoolean("isFromSettings", false)==true
            // Without this extra categoryList stays empty, which sends control to the network
            // fetch below.
            if (intent.hasExtra("categoryList")) {
                categoryList = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("categoryList", ArrayList::class.java) as ArrayList<CategoryModel>
                } else {
                    intent.getSerializableExtra("categoryList") as ArrayList<CategoryModel>
                }
            }
        }

        Utility.setBrandLogo(this, binding.llToolbar.ivBrandLogo)

        // Customise takes precedence over settings, and onboarding is the fallback; only the
        // onboarding layout shows Surprise Me.
        if (isFromCustomise) {
            binding.llSaveCancel.visibility = View.VISIBLE
            binding.llToolbar.rlToolBar.visibility = View.GONE
            binding.tvHeader.text = LanguageManager.getStringFromKeyResourceId(resources, string.cus_exp)
            binding.tvDesc.text = LanguageManager.getStringFromKeyResourceId(resources, string.int_sel_st)
        } else if (isFromSettings) {
            binding.llToolbar.rlToolBar.visibility = View.GONE
            binding.llClose.visibility = View.VISIBLE
            binding.tvHeader.text = LanguageManager.getStringFromKeyResourceId(resources, string.inst_t1)
            binding.tvHeader.textAlignment = View.TEXT_ALIGNMENT_CENTER
            binding.tvDesc.text = LanguageManager.getStringFromKeyResourceId(resources, string.cus_pre)
            binding.tvDesc.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else {
            binding.llSaveCancel.visibility = View.GONE
            binding.llToolbar.rlToolBar.visibility = View.VISIBLE
            binding.btnSurpriseMe.visibility = View.VISIBLE
        }

        binding.btnContinue.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.llClose.setOnClickListener(this)
        binding.btnSurpriseMe.setOnClickListener(this)

        // The list is fetched unless this is a settings launch that already carries categories; a
        // settings launch with an empty list still fetches.
        if (isFromSettings && categoryList.isNotEmpty()) {
            populateCategories()
        } else {
            // UTM details from the latest stored source are added to the request only when a
            // database helper is available.
            var utmInfo: Map<String, Any> = HashMap()
            if (Utility.getDBHelper() != null) {
                val dbHelper = Utility.getDBHelper() as QueryDataHelper
                val utmSource = dbHelper.getLatestUTMSource()
                utmInfo = UIUtility.getUTMSourceMap(utmInfo, utmSource)
            }
            val apiURL="category/list"
            val baseAPIService = BaseAPIService(
                this,apiURL, true, utmInfo,
                object : ResponseListener {
                    override fun onSuccess(response: String) {
                        try {
                            val jsonObject = JSONObject(response)
                            val data = jsonObject.getJSONArray("data")
                            val gson = Gson()
                            val type = object : TypeToken<ArrayList<CategoryModel?>?>() {}.type
                            val list: List<CategoryModel>? = gson.fromJson(data.toString(), type)
                            // Cleared and refilled in place rather than reassigned, so the list
                            // object the adapter already holds stays the same one.
                            categoryList.clear()
                            categoryList.addAll(list!!)
                            populateCategories()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    // populateCategories is not reached on failure, so the shimmer placeholder is
                    // left running.
                    override fun onFailure(error: String) {}
                },
                "GET_DATA", false
            )
        }
        // Binds the list as it is now, possibly still empty; populateCategories binds a fresh
        // adapter once data arrives.
        setupRecyclerView()

        // System back behaves like the close button: the screen finishes with RESULT_CANCELED and
        // a slide-down animation.
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.llClose) {
            finish()
            setResult(RESULT_CANCELED)
            overridePendingTransition( anim.slide_in_down,anim.slide_out_down)
        } else if (id == R.id.btnContinue) {
            // With fewer than three topics the tap does nothing; otherwise the save request is
            // started before the event is logged.
            if (selectedTopics.size >= 3) {
                saveTopics()

                val ids = ArrayList<String>()
                for (i in selectedTopics.indices) {
                    ids.add(selectedTopics[i].topicId.toString())
                }
                val every = HashMap<String, Any>()

                // ArrayList.toString formats the ids, so ids 12 and 40 are sent as "[12, 40]".
                every["topic_ids"] = ids.toString()
                every["event_record_screen"] = "ob_personalisation_topic"
                every["event_target_screen"] = "ob_personalisation_rt"
                GenuInApplication.getInstance()?.sendEventLogs(this, "OB Topic Continue Clicked", every)
            }
        } else if (id == R.id.btnSurpriseMe) {
            // Marks every topic of every category as selected and saves at once, with no minimum
            // check and no event log.
            selectedTopics.clear()
            for (category in categoryList) {
                category.topics?.let {
                    for (subCategory in it) {
                        subCategory.isSelected = true
                        selectedTopics.add(subCategory)
                    }
                }
            }
            saveTopics()
        } else if (id == R.id.tvSave) {
            // Sizes are compared as well as sets because toSet drops repeats. If the selection is
            // unchanged nothing happens; a changed selection below three is also not saved.
            val oldVal = initialTopics.toSet()
            val newVal = selectedTopics.toSet()

            if (initialTopics.size == selectedTopics.size && oldVal == newVal) {
                // simply ignore
            } else {
                if (selectedTopics.size >= 3) {
                    saveTopics()
                }
            }
        } else if (id == R.id.tvCancel) {
            // Customise returns RESULT_CANCELED; a launch from the feed flags it to refresh;
            // otherwise the feed screen is opened.
            finish()
            if(isFromCustomise) {
                setResult(RESULT_CANCELED)
                overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
            }
            else if(this.isFromFeed){
                Constants.IS_FEED_REFRESH = true
                overridePendingTransition( anim.slide_in_down,anim.slide_out_down)
            }
            else
                Utility.goToFeedActivity(this)
        }
    }

    /**
     * Reads isSelected as already set by the adapter and adds or removes the topic to match,
     * logging the new state either way.
     */
    private fun onTopicToggled(topic: SubCategoryModel) {
        if (topic.isSelected) {
            selectedTopics.add(topic)

            val every = HashMap<String, Any>()
            every["topic_id"] = topic.topicId.toString()
            every["is_selected"] = true
            every["event_record_screen"] = "ob_personalisation_topic"
            every["event_target_screen"] = "none"
            GenuInApplication.getInstance()?.sendEventLogs(this, "OB Topic Clicked", every)
        } else {
            selectedTopics.remove(topic)

            val every = HashMap<String, Any>()
            every["topic_id"] = topic.topicId.toString()
            every["is_selected"] = false
            every["event_record_screen"] = "ob_personalisation_topic"
            every["event_target_screen"] = "none"
            GenuInApplication.getInstance()?.sendEventLogs(this, "OB Topic Clicked", every)
        }
        // For example, going from two to three selected topics enables Continue; dropping back to
        // two disables it.
        updateContinueButton(selectedTopics.size >= 3)
    }


    /**
     * Hides the loading shimmer, shows Continue outside customise mode, rebinds the adapter and
     * collects topics already marked selected.
     */
    fun populateCategories() {
        if(binding.shimmerCategory.isShimmerVisible) {
            binding.shimmerCategory.stopShimmer()
            binding.shimmerCategory.visibility = View.GONE
        }
        if(!isFromCustomise) {
            binding.btnContinue.visibility = View.VISIBLE
            binding.viewDivider.visibility = View.VISIBLE
        }
        setupRecyclerView()
        for (category in categoryList) {
            if (category.topics != null && category.topics?.isNotEmpty()!!) {
                category.topics?.let {
                    for (subCategory in it) {
                        if (subCategory.isSelected) {
                            // Appends without clearing, so selectedTopics holds only pre-selected
                            // topics when this runs before any toggle.
                            selectedTopics.add(subCategory)
                        }
                    }
                }
            }
        }
        // Baseline for the customise Save comparison, taken after pre-selected topics are
        // collected.
        initialTopics.addAll(selectedTopics)
        updateContinueButton(selectedTopics.size >= 3)
    }

    fun setupRecyclerView() {
        val adapter = CategoryAdapter(this, categoryList) { topic ->
            onTopicToggled(topic)
        }
        binding.rvCategories.layoutManager = LinearLayoutManager(this)
        binding.rvCategories.adapter = adapter
    }

    /**
     * In customise mode Save is enabled only for a changed selection of at least three: with an
     * initial four, the same four disable it, five enable it, and two disable it.
     */
    fun updateContinueButton(enabled: Boolean) {
        if(isFromCustomise) {
            val oldVal = initialTopics.toSet()
            val newVal = selectedTopics.toSet()
            if (initialTopics.size == selectedTopics.size && oldVal == newVal) {
                binding.tvSave.setEnableDisable(false)
            } else if (selectedTopics.size < 3) {
                binding.tvSave.setEnableDisable(false)
            } else
                binding.tvSave.setEnableDisable(true)
        }
        // Continue is enabled by the caller's flag, and its label switches between the save or
        // continue text and the prompt shown while fewer than three are chosen.
        binding.btnContinue.setEnableDisable(enabled)
        if (enabled) {
            if (isFromSettings) {
                binding.btnContinue.text = LanguageManager.getStringFromKeyResourceId(resources, string.cta_save)
            } else {
                binding.btnContinue.text = LanguageManager.getStringFromKeyResourceId(resources, string.cta_cntu)
            }
        } else {
            binding.btnContinue.text = LanguageManager.getStringFromKeyResourceId(resources, string.on_int_cta)
        }
    }

    /**
     * Posts a body such as {"topicIds":["12","40"]} to users/topics; success continues onward, and
     * failure leaves towards the feed without saving.
     */
    fun saveTopics() {
        val apiJson = JSONObject()

        val topicIdsArray = JSONArray()
        for (topic in selectedTopics) {
            topicIdsArray.put(topic.topicId.toString())
        }
        apiJson.put("topicIds", topicIdsArray)

        val baseAPIService = BaseAPIService(
            this,"users/topics",  apiJson.toString(),true,
            object : ResponseListener {
                override fun onSuccess(response: String) {
                    goToNextScreen()
                }

                override fun onFailure(error: String) {
                    goToFeedScreen()
                }
            },
            "POST", true
        )
    }

    /**
     * Shared cancel path for system back: finish with RESULT_CANCELED and slide down.
     */
    fun backManage() {
        finish()
        setResult(RESULT_CANCELED)
        overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
    }

    /**
     * Settings returns the category list with its updated selection flags, customise returns only
     * RESULT_OK, and onboarding forwards the deep-link and invite extras it received to community
     * selection.
     */
    private fun goToNextScreen() {
        if (isFromSettings) {
            val intent = Intent()
            intent.putExtra("categoryList", categoryList)
            setResult(RESULT_OK, intent)
        } else if(isFromCustomise) {
            setResult(RESULT_OK)
        }else {
            val intent = Intent(this, OnBoardingCommunitySelectionActivity::class.java)
            intent.putExtra("isFromFeed", this.isFromFeed)
            intent.putExtra("isFromDeepLink", this.isFromDeepLink)
            intent.putExtra("deepLinkType", deepLinkType)
            intent.putExtra("shouldSuggestInvitedCommunity", shouldSuggestInvitedCommunity)
            intent.putExtra("invitedCommunity", invitedCommunity)
            intent.putExtra("fromUsername", fromUsername)
            startActivity(intent)
        }
        finish()
        // Result-returning modes slide down to reveal the caller; onboarding slides sideways to
        // the next step.
        if (isFromSettings || isFromCustomise) {
            overridePendingTransition(anim.slide_in_down,anim.slide_out_down)
        } else {
            overridePendingTransition( anim.slide_in_right,anim.slide_out_left)
        }
    }

    /**
     * Mirrors the Cancel branch of onClick, so a failed save leaves the screen the same way a
     * cancel does.
     */
    private fun goToFeedScreen() {
        finish()
        if(isFromCustomise) {
            setResult(RESULT_CANCELED)
            overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
        }
        else if(this.isFromFeed){
            Constants.IS_FEED_REFRESH = true
            overridePendingTransition( anim.slide_in_down,anim.slide_out_down)
        }
        else
            Utility.goToFeedActivity(this)
    }
}
