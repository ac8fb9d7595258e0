/*
 * Shows a list of guidelines and lets the user add custom ones, returning the custom ones to the
 * caller. The list comes from a response cached in Constants.GUIDELINE_RESPONSE, or else from a
 * GET to community/guidelines. handleApiResponse parses the data.guidelines array with Gson, binds
 * it to a RecyclerView and then attaches the click handlers. The launcher registered in onCreate
 * receives each guideline made in NewGuidelineActivity and appends a copy to two parallel lists.
 * Done returns customSuggestions wrapped in Data with RESULT_OK.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.core.R
import com.lanmedor.core.common.Constants
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.Data
import com.lanmedor.core.data.model.GuideLineModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityAddGuidLinesBinding
import com.lanmedor.ui.ui.adapter.SuggestionAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONObject

class AddGuidLinesActivity : AppCompatEmbedActivity() {

    private lateinit var binding: ActivityAddGuidLinesBinding

    lateinit var adapter: SuggestionAdapter
    private lateinit var customAdapter: SuggestionAdapter
    /**
     * Replaced, not appended to, on each handleApiResponse call, so it holds only the latest
     * parsed response.
     */
    var suggestionList = mutableListOf<GuideLineModel>()

    /**
     * Backs the custom RecyclerView and grows by one for each guideline returned through the
     * launcher.
     */
    val addedCustomSuggestionList = ArrayList<GuideLineModel>()
    /**
     * Gets the same entries as addedCustomSuggestionList, but this is the list packed into the
     * result by onDoneClick.
     */
    val customSuggestions = ArrayList<GuideLineModel>()//final list 
    /**
     * Read only when Custom is tapped; by then registerLauncher has run, even on the cached path
     * where the click handlers are attached before it.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityAddGuidLinesBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val communityGuidLines = intent.getStringExtra("communityGuidLines")
        if (intent.getSerializableExtra("suggestionListKey") is Data) {
        }
        // Done stays disabled until the first custom guideline arrives in the launcher callback.
        binding.doneGuidLines.setEnableDisable(false)

        // With a cached response, no request is made and the list is shown at once.
        if(!TextUtils.isEmpty(Constants.GUIDELINE_RESPONSE)){
            binding.shimmerGuidLines.stopShimmer()
            binding.rvAddedSuggestion.visibility = View.VISIBLE
            binding.shimmerGuidLines.visibility = View.GONE
            handleApiResponse(Constants.GUIDELINE_RESPONSE)
        }else{
            try {
                binding.shimmerGuidLines.startShimmer()

                // Both callbacks end the shimmer; only success fills the list.
                BaseAPIService(
                    this,
                    "community/guidelines",
                    null,
                    true,
                    object : ResponseListener {
                        override fun onSuccess(response: String) {
                            try {
                                binding.rvAddedSuggestion.visibility = View.VISIBLE
                                binding.shimmerGuidLines.stopShimmer()
                                binding.shimmerGuidLines.visibility = View.GONE

                                handleApiResponse(response)

                                // The response is cached only after parsing succeeds, so later
                                // opens reuse only a response that parses.
                                Constants.GUIDELINE_RESPONSE = response
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }                        }

                        override fun onFailure(error: String) {
                            binding.shimmerGuidLines.stopShimmer()
                            binding.shimmerGuidLines.visibility = View.GONE
                            // The handlers are attached on failure too, so Cancel and Custom still
                            // work with an empty list.
                            setClickListeners()
                        }
                    },
                    "GET",
                    false
                )
            } catch (e: Exception) {
                Utility.showLogException(e)
            }
        }

        registerLauncher()
        // Registered with enabled set to false, so the default back handling applies until the
        // callback is enabled.
        onBackPressedDispatcher.addCallback(this, false, GuideLinesBackCallback(this))
    }

    fun registerLauncher() {
        // registerForActivityResult is called from onCreate, before the activity is started, as
        // the Activity Result API requires.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {

                    //Custom Created Guideline
                    val model =
                        intent.getSerializableExtra("passGuideLineObject") as? GuideLineModel

                    // topicId is computed before either add, so both copies share it. For example,
                    // with two customs already added, both new entries get topicId 3. If the extra
                    // is missing, guideLineId is 0 and title and description become the text
                    // "null".
                    addedCustomSuggestionList.add(
                        GuideLineModel(
                            model?.guideLineId ?: 0,
                            model?.title.toString(),
                            description = model?.description.toString(),
                            topicId = customSuggestions.size + 1,
                            icon = R.drawable.ic_tick
                        )
                    )

                    customSuggestions.add(
                        GuideLineModel(
                            model?.guideLineId ?: 0,
                            model?.title.toString(),
                            description = model?.description.toString(),
                            topicId = customSuggestions.size + 1,
                            icon = R.drawable.ic_tick
                        )
                    )

                    // A new adapter is built over the whole list on each result, so the view shows
                    // every custom guideline added so far.
                    binding.rvCustomSuggestion.setLayoutManager(LinearLayoutManager(this));
                    customAdapter =
                        SuggestionAdapter(addedCustomSuggestionList, GuideLineToggleAction(this))
                    binding.rvCustomSuggestion.setAdapter(customAdapter);
                    binding.doneGuidLines.setEnableDisable(true)
                }
            }
        }
    }

    fun onDoneClick(view: View) {
        // Nothing is returned until at least one custom guideline exists. Entries from
        // suggestionList are never put in the result.
        if (customSuggestions.isNullOrEmpty()) return

        val returnIntent = Intent(this, GuidelinesActivity::class.java)
        returnIntent.putExtra("suggestionListKey", Data(customSuggestions))
        setResult(RESULT_OK, returnIntent)
        finish()
        // The transition is set after finish so that it applies to this activity's exit.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    fun setClickListeners() {
        binding.doneGuidLines.setOnClickListener { view ->
            onDoneClick(view)
        }

        binding.llCustom.setOnClickListener{view ->

            val intent = Intent(this, NewGuidelineActivity::class.java)
            launcher.launch(intent)

            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)

        }

        binding.cancelGuidLines.setOnClickListener { view ->
            onCancelClick(view)
        }

    }

    fun onCancelClick(view: View) {
        finish()
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    /**
     * Ends the activity the same way as Cancel.
     */
    fun backManage() {
        finish()
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    /**
     * Lets other classes change the Done button's state.
     */
    fun setButtonEnableDisable(isEnabled: Boolean) {
        binding.doneGuidLines.setEnableDisable(isEnabled)
    }


    fun handleApiResponse(response: String){
        // A response without a data object holding a guidelines array throws JSONException here,
        // before anything is bound.
        val jsonData = JSONObject(response)
            .getJSONObject("data")
            .getJSONArray("guidelines")

        // The TypeToken keeps the element type, which Gson needs to build GuideLineModel objects
        // rather than generic maps.
        val listType: Type = object : TypeToken<ArrayList<GuideLineModel>>() {}.type
        val list: List<GuideLineModel> = Gson().fromJson(jsonData.toString(), listType)
        suggestionList = list.toMutableList()

        // On the cached path this runs inside onCreate; on the network path it runs from the
        // success callback.
        binding.rvAddedSuggestion.setLayoutManager(LinearLayoutManager(this));
        adapter = SuggestionAdapter(suggestionList, AddGuideLineItemClickListener(this))
        binding.rvAddedSuggestion.setAdapter(adapter);

        // Click handlers are attached here, or when the request fails, so Done, Custom and Cancel
        // respond once loading has ended.
        setClickListeners()
    }



}
