/*
 * Shows, extends, edits and saves the guidelines of one community. The shared guideLines list is
 * seeded from the "communityGuidelines" extra, and each sub-screen result (suggestions, bulk edit,
 * single edit) rewrites it and rebuilds the RecyclerView adapter over it. The Done button splits
 * the list into added (id 0) and updated (id > 0) entries, adds the collected deletedIds, and
 * sends them in one PATCH. On success it merges the server's added rows back in and returns the
 * list to the caller under "suggestionListKey". registerActivityLaunchers runs in onCreate before
 * any launch, and setupRecyclerView must run before any single-item edit result arrives.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.Constants
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.Data
import com.lanmedor.core.data.model.GuideLineModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.adapter.CommunityGuidelinesAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Swaps two layouts: createGuidLine when no guidelines are shown, and communityGuidLines holding
 * the list once any exist.
 */
class GuidelinesActivity : AppCompatEmbedActivity() {
    var communityName: String = ""
    var communityId: String = ""
    var handleName: String = ""
    lateinit var adapter: CommunityGuidelinesAdapter
    /**
     * Order and contents are what the Done button sends. The same instance goes to the adapter and
     * into every Data extra sent to sub-screens.
     */
    val guideLines = ArrayList<GuideLineModel>()
    lateinit var launcherEditResult: ActivityResultLauncher<Intent>
    lateinit var launcherRv: ActivityResultLauncher<Intent>
    lateinit var launcherAddGuideLines: ActivityResultLauncher<Intent>
    /**
     * Server ids removed in bulk-edit sessions. It only grows while the screen lives, and zeros
     * are dropped when the request is built.
     */
    private var deletedIds = ArrayList<Int>()
    private lateinit var binding: com.lanmedor.ui.databinding.ActivityGuidlinesBinding

    // --- Activity lifecycle ---
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = com.lanmedor.ui.databinding.ActivityGuidlinesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The Done button is enabled from the start, so an unchanged or empty list can still be
        // submitted.
        binding.btnDone.setEnableDisable(true)

        // registerForActivityResult must be called before the activity reaches STARTED, so
        // launchers are set up here, ahead of any click listener that uses them.
        registerActivityLaunchers()

        // Pre-populated guidelines (from intent)
        val data = intent.getSerializableExtra("communityGuidelines") as? Data
        // Only a non-empty list switches to the list layout and builds the adapter. Otherwise
        // createGuidLine stays as the layout defines it and the adapter stays uninitialised.
        if (data != null && data.guidelines != null && data.guidelines?.isNotEmpty() == true) {
            binding.createGuidLine.visibility = View.GONE
            binding.communityGuidLines.visibility = View.VISIBLE
            guideLines.clear()
            guideLines.addAll(data.guidelines!!)
            setupRecyclerView()
        }

        // Receive intent extras
        val bundle = intent.extras
        // Each key is read only if present, so a missing extra keeps the field's default.
        if (bundle != null) {
            if (bundle.containsKey("communityName")) {
                communityName = bundle.getString("communityName") ?: ""
            }
            if (bundle.containsKey("communityId")) {
                communityId = bundle.getString("communityId") ?: ""
            }
            if (bundle.containsKey("communityHandle")) {
                // The handle goes into a throwaway CommunityModel so the localised "cr_gl_com"
                // string can fill its placeholder from the model's name.
                handleName = bundle.getString("communityHandle") ?: ""
                val communityModel = CommunityModel()
                communityModel.name = handleName
                binding.tvCreateCommunity.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.cr_gl_com, communityModel)
            }
        }

        setClickListeners()

        // Back finishes without calling setResult, so the caller gets RESULT_CANCELED and the
        // server is not contacted.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })
    }

    /**
     * Registers four result handlers. Three are kept in fields; the one after
     * launcherAddGuideLines is registered but never stored.
     */
    fun registerActivityLaunchers() {
        // Edit guideline returns updated guideline
        launcherEditResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                val editedGuideline = data.getSerializableExtra("passGuideLineObject") as? GuideLineModel
                // Find the guideline by position
                val index = guideLines.indexOfFirst { guideline ->
                    editedGuideline != null && guideline.position == editedGuideline.position
                }
                if (index != -1) {
                    guideLines[index].title = editedGuideline?.title.toString()
                    guideLines[index].description = editedGuideline?.description.toString()
                    guideLines[index].id = editedGuideline?.id ?: 0
                    guideLines[index].guideLineId = editedGuideline?.guideLineId ?: 0
                    // Only the changed row is redrawn, since the adapter holds the same list
                    // object that was edited in place.
                    adapter.notifyItemChanged(index)
                }
                binding.createGuidLine.visibility = View.GONE
                binding.communityGuidLines.visibility = View.VISIBLE
            }
        }

        // Add guidelines (suggestions) flow
        launcherAddGuideLines = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                val selected = data.getSerializableExtra("suggestionListKey") as? Data
                // Extract the 'guidelines' list and initialize new list for adapter
                val guidelines = selected?.guidelines ?: emptyList()
                val guideLinesListForAdapter = ArrayList<GuideLineModel>()
                // Returned suggestions are appended after the existing guidelines, not swapped in.
                // For example, 2 existing plus 3 returned gives 5 entries.
                guideLines.addAll(guidelines)
                // Update positions
                for (i in guideLines.indices) {
                    val position = i + 1
                    val title = guideLines[i].title
                    val description = guideLines[i].description
                    val id = guideLines[i].id
                    val guideLine = guideLines[i].guideLineId
                    guideLinesListForAdapter.add(GuideLineModel(id, title, description, position, guideLine))
                }

                // Set adapted list in 'guidelines', rebuild adapter and update visibility
                guideLines.clear()
                guideLines.addAll(guideLinesListForAdapter)
                // A fresh adapter is built, because this path may be the first to show a list and
                // the lateinit adapter may not exist yet.
                setupRecyclerView()
                binding.btnDone.setEnableDisable(true)
                // display guidelines area if list not empty
                if (guideLines.isNotEmpty()) {
                    binding.createGuidLine.visibility = View.GONE
                    binding.communityGuidLines.visibility = View.VISIBLE
                } else {
                    binding.createGuidLine.visibility = View.VISIBLE
                    binding.communityGuidLines.visibility = View.GONE
                }
            }
        }

        // Registered without keeping the launcher; replaces the list with the returned guidelines
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // Same handling as the launcherRv edit branch below, without the "finishActivity"
            // shortcut or deleted ids.
            if (result.resultCode == RESULT_OK && data != null) {
                val selected = data.getSerializableExtra("suggestionListKey") as? Data
                if (selected != null) {
                    if (selected.guidelines?.isNotEmpty() == true) {
                        binding.createGuidLine.visibility = View.GONE
                        binding.communityGuidLines.visibility = View.VISIBLE
                    } else {
                        binding.createGuidLine.visibility = View.VISIBLE
                        binding.communityGuidLines.visibility = View.GONE
                    }
                    if (selected.guidelines?.isNotEmpty() == true) {
                        guideLines.clear()
                        for (i in selected.guidelines?.indices!!) {
                            val position = i + 1
                            val title = selected.guidelines?.get(i)?.title
                            val description = selected.guidelines?.get(i)?.description
                            val id = selected.guidelines?.get(i)?.id
                            val guideLine = selected.guidelines?.get(i)?.guideLineId
                            guideLines.add(GuideLineModel(id!!, title!!, description!!, position, guideLine!!))
                        }
                        setupRecyclerView()
                    }
                }
            }
        }

        // Edit flow (bulk edit guidelines)
        launcherRv = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                // Passes RESULT_OK with an empty intent straight to this screen's caller and skips
                // the PATCH that the Done button would send.
                if (data.getStringExtra("finishActivity") == "done") {
                    setResult(RESULT_OK, Intent())
                    finish()
                } else {
                    val selected = data.getSerializableExtra("suggestionListKey") as? Data
                    if (selected != null) {
                        if (selected.guidelines?.isNotEmpty() == true) {
                            binding.createGuidLine.visibility = View.GONE
                            binding.communityGuidLines.visibility = View.VISIBLE
                        } else {
                            binding.createGuidLine.visibility = View.VISIBLE
                            binding.communityGuidLines.visibility = View.GONE
                        }
                        if (selected.guidelines?.isNotEmpty() == true) {
                            // The returned list fully replaces the local one and is renumbered
                            // 1..n. Three returned items get positions 1, 2 and 3 whatever the
                            // edit screen stored.
                            guideLines.clear()
                            run {
                                var i = 0
                                val r = selected.guidelines?.size!!
                                while (i < r) {
                                    val position = i + 1
                                    val title = selected.guidelines?.get(i)?.title
                                    val description = selected.guidelines?.get(i)?.description
                                    val id = selected.guidelines?.get(i)?.id
                                    val guideLine = selected.guidelines?.get(i)?.guideLineId
                                    guideLines.add(GuideLineModel(id!!, title!!, description!!, position, guideLine!!))
                                    i++
                                }
                            }
                            // deletedIds is extended by the ids the edit screen reports, so
                            // deletions from earlier sessions are kept.
                            val deletedIdsList = data.getIntegerArrayListExtra("deletedList") ?: emptyList()
                            deletedIds.addAll(deletedIdsList)
                            setupRecyclerView()
                        } else {
                            binding.btnDone.setEnableDisable(true)
                            deletedIds.addAll(data.getIntegerArrayListExtra("deletedList") ?: emptyList())
                            guideLines.clear()
                            setupRecyclerView()
                        }
                    }
                }
            }
        }
    }

    fun setClickListeners() {
        binding.btnCreateGuideline.setOnClickListener { openAddGuidelines() }
        // Builds {"community_id", "guidelines": {"added": [...], "updated": [...], "deleted":
        // [...]}} from the current list and deletedIds.
        binding.btnDone.setOnClickListener {

                val jsonObjectMain = JSONObject()
                jsonObjectMain.put("community_id", communityId)
                val addJsonArray = JSONArray()
                val updateJsonArray = JSONArray()
                for (guideLineModel in guideLines) {
                    Utility.showLog("GETTINGMES", guideLines.toString())
                    // An id of 0 marks a guideline the server has not stored yet. It is sent
                    // without "id" so the server can create it.
                    if (guideLineModel.id == 0) {
                        val jsonObjectAdd = JSONObject()
                        jsonObjectAdd.put("position", guideLineModel.position)
                        // guideline_id is sent only when positive, so custom guidelines with 0
                        // omit the key.
                        if (guideLineModel.guideLineId>0) {
                            jsonObjectAdd.put("guideline_id", guideLineModel.guideLineId)
                        }
                        jsonObjectAdd.put("title", guideLineModel.title)
                        jsonObjectAdd.put("description", guideLineModel.description)
                        addJsonArray.put(jsonObjectAdd)
                    }
                    // Rows with a server id are sent as updates with their current position, so
                    // reordering or renumbering is saved too. A negative id would go into neither
                    // array.
                    if (guideLineModel.id>0) {
                        val jsonObjectUpdate = JSONObject()
                        jsonObjectUpdate.put("position", guideLineModel.position)
                        if (guideLineModel.guideLineId>0) {
                            jsonObjectUpdate.put("guideline_id", guideLineModel.guideLineId)
                        }
                        jsonObjectUpdate.put("title", guideLineModel.title)
                        jsonObjectUpdate.put("description", guideLineModel.description)
                        jsonObjectUpdate.put("id", guideLineModel.id)
                        updateJsonArray.put(jsonObjectUpdate)
                    }
                }
                val deletedArray = JSONArray()
                // Zero entries are skipped, as an id of 0 never refers to a stored row.
                for (deletedId in deletedIds) {
                    if (deletedId!=0) {
                        deletedArray.put(deletedId)
                    }
                }
                val guidelinesJSON = JSONObject()
                guidelinesJSON.put("added", addJsonArray)
                guidelinesJSON.put("updated", updateJsonArray)
                guidelinesJSON.put("deleted", deletedArray)
                jsonObjectMain.put("guidelines", guidelinesJSON)

                // Sends the payload as a PATCH to the "community" endpoint. Success leads to a
                // result for the caller; onFailure leaves the screen open.
                val baseAPIService = BaseAPIService(this, "community", jsonObjectMain.toString(), true, object : ResponseListener {
                    override fun onSuccess(response: String) {
                        val map = HashMap<String, String?>()
                        map["event_record_screen"] = "community_guidelines"
                        map["event_target_screen"] = "none"
                        map["content_id"] = communityId
                        map["content_category"] = Utility.getContentType("community")
                        GenuInApplication.getInstance()?.sendEventLogs(this@GuidelinesActivity, "Community Guidelines Updated", map)
                        // getJSONObject throws JSONException if "data" is missing. A missing
                        // "guidelines" object just skips the merge.
                        val jsonObject = JSONObject(response)
                        val dataObject: JSONObject = jsonObject.getJSONObject("data")
                        val guidelinesObject = dataObject.optJSONObject("guidelines")
                        if (guidelinesObject != null) {
                            if (guidelinesObject.has("added")) {
                                val addedArray: JSONArray = guidelinesObject.getJSONArray("added")
                                // eliminate guidelines added before API response, to prevent duplicates
                                guideLines.removeAll { it.id == 0 }

                                val listType = object : TypeToken<ArrayList<GuideLineModel>>() {
                                }.getType()

                                // Gson turns the "added" array into models through the TypeToken,
                                // because a plain class literal cannot carry the generic ArrayList
                                // element type.
                                val newList: List<GuideLineModel> = Gson().fromJson(addedArray.toString(), listType)
                                val distinctList = newList.toMutableList()
                                if (distinctList.isNotEmpty()) {
                                    guideLines.addAll(distinctList)
                                    if (guideLines.size > 1) {
                                        // Server rows were appended at the end, so sorting by
                                        // position puts them back in their intended order.
                                        guideLines.sortBy { it.position }
                                    }
                                }
                            }
                        }
                        val resultIntent = Intent()
                        // The caller receives the merged list under the same key that sub-screens
                        // use.
                        val selected = Data(guidelines = guideLines)
                        resultIntent.putExtra("suggestionListKey", selected)
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }

                    override fun onFailure(error: String?) {
                    }
                }, "PATCH", true)


        }
        binding.watchTutorial.setOnClickListener {
            // The tutorial screen is started with a fixed tutorial_id and no result is expected.
            val i = Intent(this, VideoTourActivity::class.java)
            i.putExtra("tutorial_id", 5)
            startActivity(i)
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
            val map = HashMap<String?, String?>()
            map["event_record_screen"] = "community_guidelines"
            map["event_target_screen"] = "community_guidelines_tutorial"
            map["content_id"] = communityId
            map["content_category"] = Utility.getContentType("community")
            GenuInApplication.getInstance()?.sendEventLogs(this, "Community Guideline Tutorial Clicked", map)
        }
        // Edit (bulk edit) button
        binding.guidelinesEdit.setOnClickListener {
            // The current list goes out under "suggestionListKey" along with the community id. The
            // answer comes back through launcherRv.
            val intent = Intent(this, EditGuidelinesActivity::class.java)
            val data = Data(guidelines = guideLines)
            intent.putExtra("suggestionListKey", data)
            intent.putExtra("communityId", communityId)
            Utility.showLog("suggestionlistkey", guideLines.size.toString() + "")
            launcherRv.launch(intent)
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }

        // + button navigates to suggestion page
        binding.guidelinesPlus.setOnClickListener { openAddGuidelines() }

        // header back buttons
        binding.ivBackCommunityGuideline.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
        binding.ivBack.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }

        binding.guidelineCreate.setOnClickListener { openAddGuidelines() }
    }

    /**
     * Sends the current list so the suggestions screen knows what is already chosen. The result is
     * appended through launcherAddGuideLines.
     */
    fun openAddGuidelines() {
        val i = Intent(this, AddGuidLinesActivity::class.java)
        val data = Data(guidelines = guideLines)
        i.putExtra("suggestionListKey", data)
        launcherAddGuideLines.launch(i)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)

        // The analytics event is logged after the launch and the transition call, with the
        // community id as content_id.
        val map = HashMap<String?, String?>()
        map["event_record_screen"] = "community_guidelines"
        map["event_target_screen"] = "community_guidelines_suggestions"
        map["content_id"] = communityId
        map["content_category"] = Utility.getContentType("community")
        GenuInApplication.getInstance()?.sendEventLogs(this, "Community Create Guidelines Clicked", map)
    }

    /**
     * Setup the RecyclerView used to show guidelines (and pass adapter).
     */
    fun setupRecyclerView() {
        // Every call makes a new adapter over the shared list. Its callback passes edit intents
        // built by the adapter to launcherEditResult, which is what ties single-row edits back to
        // this screen.
        adapter = CommunityGuidelinesAdapter(guideLines) { intent: Intent ->
            launcherEditResult.launch(intent)
        }
        binding.rvAddedSuggestion.layoutManager = LinearLayoutManager(this)
        binding.rvAddedSuggestion.setAdapter(adapter)
    }

    override fun onDestroy() {
        // Resets the process-wide GUIDELINE_RESPONSE holder when this screen is destroyed, before
        // the superclass teardown runs.
        Constants.GUIDELINE_RESPONSE = ""
        super.onDestroy()
    }
}
