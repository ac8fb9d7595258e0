/*
 * Lets the user pick up to five community categories, moving them between an available list and a
 * selected list, and returns or saves that choice. The available categories come from a JSON
 * string cached in shared preferences, or, when that cache is empty, from the
 * "community_categories" endpoint, which then fills the cache. The order is onCreate (load), then
 * setData (read extras, sort, strip already-selected items), then prepareViews (adapters,
 * listeners). Taps go through onCategoryItemClick, typing through filterCategories, and Done
 * either hands the selection back as a result or PATCHes "community" first.
 */
package com.lanmedor.ui.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityCategoryModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityAddEditCommunityCategoriesBinding
import com.lanmedor.ui.ui.adapter.CategoryClickInterface
import com.lanmedor.ui.ui.adapter.CommunityCategoryAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Also acts as the adapters' click callback, so both lists report taps back into
 * onCategoryItemClick.
 */
class AddEditCommunityCategoriesActivity : AppCompatEmbedActivity(), CategoryClickInterface {
    private lateinit var binding: ActivityAddEditCommunityCategoriesBinding

    /**
     * Newest first, shown in the horizontal top list; replaced in setData by the intent extra and
     * capped at five by the click handler.
     */
    var selectedCategories: ArrayList<CommunityCategoryModel> = ArrayList()
    /**
     * Available categories, kept sorted by lowercase name with every selected item removed, so no
     * category shows in both lists.
     */
    var categories: ArrayList<CommunityCategoryModel> = ArrayList()
    //get filtered categories based on search query
    var filteredCategories: ArrayList<CommunityCategoryModel> = ArrayList()
    /**
     * Chooses which list a tapped position in the available list indexes into; set only by
     * filterCategories, true while the search text is non-empty.
     */
    var isSearching: Boolean = false

    var isEditMode: Boolean = false
    /**
     * Only filled in edit mode, from the "community_id" extra, and sent in the PATCH body.
     */
    var communityId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityAddEditCommunityCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.extras != null) {
            isEditMode = intent.getBooleanExtra("is_edit_mode", false) as Boolean
            if(isEditMode) {
                // The header text depends on edit mode; with no extras, the layout's own header
                // text stays.
                binding.tvCategoryHeader.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.en_cat)
            } else {
                binding.tvCategoryHeader.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.ad_cats)
            }

        }
        // An empty cached string triggers a network load with the shimmer shown; otherwise the
        // cached array is parsed directly and no request is made.
        if(TextUtils.isEmpty(SharedPrefUtils.getStringPreference(this, "community_categories"))) {
            binding.shimmerCommunityCategories.visibility = View.VISIBLE
            val bodyParam: HashMap<String, String> = HashMap()

            BaseAPIService(
                this,
                "community_categories",
                true,
                bodyParam,
                object : ResponseListener {
                    override fun onSuccess(response: String?) {
                        try {
                            // Any parse error, including a null response, is caught here, so
                            // setData is not run and the shimmer stays visible.
                            val dataUpdatedArrObject = JSONObject(response).getJSONArray("data")
                            parseCategoryJsonData(dataUpdatedArrObject.toString())
                            // The raw "data" array is cached only after it parsed, so later
                            // launches take the cached branch.
                            SharedPrefUtils.setStringPreference(
                                this@AddEditCommunityCategoriesActivity, "community_categories", dataUpdatedArrObject.toString())
                            binding.shimmerCommunityCategories.visibility = View.GONE
                            setData()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(error: String?) {

                    }
                },
                "GET_DATA",
                false
            )
        } else {
            val communityCategories = SharedPrefUtils.getStringPreference(this, "community_categories")
            val listType = object : TypeToken<ArrayList<CommunityCategoryModel>?>() {}.type
            categories = Gson().fromJson(communityCategories, listType)
            setData()
        }
        // Back presses go through cancel so they finish with the same slide animation as the
        // Cancel button.
        onBackPressedDispatcher.addCallback(this) {
            cancel()
        }
    }

    private fun parseCategoryJsonData(jsonArray: String) {
        val listType = object : TypeToken<ArrayList<CommunityCategoryModel>?>() {}.type
        categories = Gson().fromJson(jsonArray, listType)
    }

    /**
     * Reads the extras here rather than in onCreate, so on the network path they are applied after
     * the categories arrive.
     */
    fun setData(){
        if (intent.extras != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                // API 33 and up use the typed getter; both branches cast the extra to a category
                // list and fail if "selected_categories" is missing or of another type.
                selectedCategories = intent.getSerializableExtra(
                    "selected_categories",
                    ArrayList::class.java
                ) as ArrayList<CommunityCategoryModel>
            }
            else {
                selectedCategories = intent.getSerializableExtra("selected_categories") as ArrayList<CommunityCategoryModel>
            }
            if(isEditMode) {
                // The !! means edit mode requires a "community_id" extra.
                communityId = intent.getStringExtra("community_id")!!
            }
        }

        if(categories.size > 1) {
            // The sort is case-insensitive; compareBy puts categories with a null name first.
            categories.sortWith(compareBy { it.name?.lowercase() })
        }

        if(selectedCategories.isNotEmpty()) {
            // Removal relies on the model's equality: a selected item is dropped from categories
            // only when an equal element is found there.
            for (catgory in selectedCategories) {
                if (categories.contains(catgory)) {
                    categories.remove(catgory)
                }
            }
        }
        prepareViews()
    }



    fun cancel() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    fun prepareViews() {
        // The selected list scrolls horizontally, while the available list is a flexbox that lays
        // chips out in rows starting from the left.
        var addedCategoriesLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START

        if (selectedCategories.isEmpty()) {
            binding.rvAddedCategories.visibility = View.GONE
        } else {
            binding.rvAddedCategories.visibility = View.VISIBLE
        }
        binding.rvAddedCategories.layoutManager = addedCategoriesLayoutManager
        binding.rvAddCategories.layoutManager = layoutManager
        // With no item animators, the notifyItemInserted and notifyItemRemoved calls in the click
        // handler apply without animation.
        binding.rvAddCategories.itemAnimator = null
        binding.rvAddedCategories.itemAnimator = null
        // Done starts disabled and is enabled by the first add or remove tap.
        binding.tvDone.setEnableDisable(false)
        // The adapters receive the same list objects the click handler mutates, which is why that
        // handler only needs notify calls afterwards.
        binding.rvAddedCategories.adapter =
            CommunityCategoryAdapter(
                this,
                selectedCategories,
                true,
                this@AddEditCommunityCategoriesActivity
            )
        if(isSearching) {
            binding.rvAddCategories.adapter =
                CommunityCategoryAdapter(
                    this,
                    filteredCategories,
                    false,
                    this@AddEditCommunityCategoriesActivity
                )
        } else {
            binding.rvAddCategories.adapter =
                CommunityCategoryAdapter(
                    this,
                    categories,
                    false,
                    this@AddEditCommunityCategoriesActivity
                )
        }
        setClickListeners()
        //Added input change listener to edittext for searching
        binding.etSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val value = editable?.toString()?.trim()
                if(editable != null && editable.length > 0) {
                    binding.ivClearSearchText.visibility = View.VISIBLE
                } else {
                    binding.ivClearSearchText.visibility = View.INVISIBLE
                }
                filterCategories()
            }
        })
    }

    /**
     * When isSelected is false, position indexes the current available list (filtered or full);
     * when true, it indexes selectedCategories.
     */
    override fun onCategoryItemClick(context: Context, position: Int, isSelected: Boolean) {
        val dataSource = if(isSearching) filteredCategories else categories
        if (!isSelected) {
            //user can select only 5 categories
            if (selectedCategories.size == 5) {
                // At five selected items an add tap is ignored silently, and Done is not enabled
                // by it.
                return
            }
            if (!binding.tvDone.isEnabled) {
                binding.tvDone.setEnableDisable(true)
            }

            val category = dataSource[position]
            //add category at the beginning of array and remove it from dataSource
            selectedCategories.add(0, category)
            dataSource.remove(category)

            if (binding.rvAddedCategories.visibility != View.VISIBLE) {
                binding.rvAddedCategories.visibility = View.VISIBLE
            }
            if(isSearching) {
                // While searching, dataSource is the filtered copy, so the item is also taken out
                // of categories; otherwise it would reappear when the search is cleared. A
                // user-created entry is not in categories, so this removes nothing.
                categories.remove(category)
            }

            //notify new inserted add to recycelr view at position 0 and scroll to that position
            binding.rvAddedCategories.adapter?.notifyItemInserted(0)
            binding.rvAddedCategories.scrollToPosition(0)

            //notify item removed from category recycler view
            binding.rvAddCategories.adapter?.notifyItemRemoved(position)

            //track state add/select category
            val eventProperties: HashMap<String, String> = HashMap()
            // name!! requires every tapped category to have a name.
            eventProperties["category"] = category.name!!
            // A null id marks the entry that filterCategories created from the search text, so it
            // is logged as a user-created category.
            val sEvent: String = if (category.id != null) {
                eventProperties["event_record_screen"] = "community_categories"
                eventProperties["event_target_screen"] = "none"
                "Community Select Category"
            } else {
                eventProperties["event_record_screen"] = "community_categories"
                eventProperties["event_target_screen"] = "none"
                "Community User Creates Category"
            }
            GenuInApplication.instance?.sendEventLogs(context, sEvent, eventProperties)
        } else {
            if (!binding.tvDone.isEnabled) {
                binding.tvDone.setEnableDisable(true)
            }

            //add category back to categories if it is not created by user, i.e. it is the existing category
            val category = selectedCategories[position]
            // Only server categories with an id go back into the available list; a user-created
            // one is dropped, though filterCategories offers it again if the search text still
            // matches.
            if (category.id != null) {
                categories.add(category)
                if(categories.size > 1) {
                    // Re-sorting puts the returned category back in its alphabetical place.
                    categories.sortWith(compareBy { it.name?.lowercase() })
                }
            }
            //remove category from selected categories and notify item removed
            selectedCategories.remove(category)
            binding.rvAddedCategories.adapter?.notifyItemRemoved(position)

            //user can add same category again if removed from added list
            filterCategories()

            //hide added categories recycler view if list is empty after removing categories
            if (selectedCategories.isEmpty()) {
                binding.rvAddedCategories.visibility = View.GONE
            }

            //track state remove category
            val eventProperties: HashMap<String, String> = HashMap()
            eventProperties["category"] = category.name!!
            eventProperties["event_record_screen"] = "community_categories"
            eventProperties["event_target_screen"] = "none"

            GenuInApplication.instance?.sendEventLogs(context, "Community Remove Category", eventProperties)
        }
    }

    fun setClickListeners() {
        binding.ivClearSearchText.setOnClickListener {
            binding.etSearchText.setText("")
        }
        binding.tvCancel.setOnClickListener {
            cancel()
        }

        binding.tvDone.setOnClickListener {
            // Add mode returns the selection directly; edit mode saves it to the server first.
            if(!isEditMode) {
                val intent = Intent()
                intent.putExtra("selected_categories", selectedCategories)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            } else {
                Utility.hideKeyboard(this@AddEditCommunityCategoriesActivity)
                val bodyparam = JSONObject()
                bodyparam.put("community_id", communityId)
                // For example, selecting Music (with an id) and a new "Hiking" gives
                // {"community_id": ..., "categories": {"existing": [Music's id], "new":
                // ["Hiking"]}}.
                if(selectedCategories.isNotEmpty()) {
                    val categories = JSONObject()
                    val existing = JSONArray()
                    val new = JSONArray()

                    for(category in selectedCategories) {
                        if(category.id == null) {
                            new.put(category.name)
                        } else {
                            existing.put(category.id)
                        }
                    }
                    // A key is left out when its array is empty; an empty selection sends
                    // categories as JSON null instead.
                    if(existing.length() != 0) categories.put("existing", existing)
                    if(new.length() != 0) categories.put("new", new)
                    bodyparam.put("categories", categories)
                } else {
                    bodyparam.put("categories", JSONObject.NULL)
                }

                BaseAPIService(
                    this, "community",
                    bodyparam.toString(),
                    true,
                    object : ResponseListener {
                        override fun onSuccess(response: String?) {
                            // The result is set only after the PATCH succeeds and uses the same
                            // extra key as add mode, so the caller reads both the same way.
                            val intent = Intent()
                            intent.putExtra("selected_categories", selectedCategories)
                            setResult(RESULT_OK, intent)
                            finish()
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                        }

                        override fun onFailure(error: String?) {
                        }

                    },
                    "PATCH",
                    true
                )
            }
        }
    }


    /**
     * Matches by case-insensitive substring, then offers the query itself as a new category unless
     * some available or selected name equals it, ignoring case. For example, query "hik" with
     * "Hiking" available gives [Hiking, hik]; query "hiking" gives only [Hiking].
     */
    fun filterCategories() {
        val queryString = EditTextUtils.getTrimmedText(binding.etSearchText)
        if (!TextUtils.isEmpty(queryString)) {
            isSearching = true
            filteredCategories = ArrayList<CommunityCategoryModel>()
            for (model in categories) {
                model.name?.let {
                    // The !! relies on the non-empty check above.
                    if(it.contains(queryString!!, true)) {
                        filteredCategories.add(model)
                    }
                }
            }
            var categoryExists = false
            for (existingModel in categories) {
                if (existingModel.name?.equals(queryString, ignoreCase = true) == true)
                    categoryExists = true
            }
            var containedInSelectedCategories = false
            for (selectedModel in selectedCategories) {
                if (selectedModel.name?.equals(queryString, ignoreCase = true) == true)
                    containedInSelectedCategories = true
            }
            if(!categoryExists && !containedInSelectedCategories) {
                // Built with a null first argument and the query, and added last; the click
                // handler and the PATCH body treat a null id as a user-created category.
                val newCategory = CommunityCategoryModel(null, queryString)
                filteredCategories.add(newCategory)
            }
            (binding.rvAddCategories.adapter as CommunityCategoryAdapter).filter(filteredCategories)
        } else {
            // Resetting the flag makes later taps index categories again.
            isSearching = false
            (binding.rvAddCategories.adapter as CommunityCategoryAdapter).removeFilter(categories)
        }
    }
}
