/*
 * Runs a search screen that shows one RecyclerView in one of two modes: the user's recent
 * searches, loaded from "global_search/recent", or live suggestions from "search/suggestions" once
 * the field holds non-blank text. Typing, the clear icon and the back keys move the screen between
 * three states, tracked by isSearchActive, searchSubmitted and the fragment back stack: recent
 * list, suggestion list, and a SearchPagerFragment added on top for a submitted query. Each
 * submitted query or tapped item is sent to the server by postRecentSearch and moved to the top of
 * recentSearchList by addToRecentSearches. Both lists are shared between the network callbacks and
 * setAdapter, which binds a new SearchResultsAdapter over the chosen list each time.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomEditText
import com.lanmedor.ui.R
import com.lanmedor.ui.core.enums.SearchItemType
import com.lanmedor.ui.data.model.SearchResultModel
import com.lanmedor.ui.databinding.ActivitySearchNewBinding
import com.lanmedor.ui.ui.adapter.SearchItemClickListener
import com.lanmedor.ui.ui.adapter.SearchResultsAdapter
import com.lanmedor.ui.ui.fragment.SearchPagerFragment
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements SearchItemClickListener so the adapters can report item taps and clear taps back
 * here. Implements CustomEditText.KeyImeChange so a back key reported by the search field goes
 * through handleBack.
 */
class SearchNewActivity : AppCompatEmbedActivity(), SearchItemClickListener,
    CustomEditText.KeyImeChange {
    /**
     * Assigned in onCreate before setupViews runs, so every listener set up there can safely reach
     * the views.
     */
    internal lateinit var binding: ActivitySearchNewBinding
    /**
     * Passed by reference to the recent adapter, so later in-place changes show up after
     * notifyDataSetChanged. addToRecentSearches always inserts at index 0, which keeps the newest
     * entries first.
     */
    var recentSearchList: ArrayList<SearchResultModel> = ArrayList()
    /**
     * Cleared and refilled on each successful suggestions response.
     */
    var suggestionList: ArrayList<SearchResultModel> = ArrayList()
    /**
     * Holds only the latest suggestions request, so onTextChanged can cancel it before a newer
     * keystroke starts another.
     */
    var searchSuggestionService: BaseAPIService? = null
    private var searchPagerFragment: SearchPagerFragment? = null
    /**
     * Trimmed text captured in beforeTextChanged. When it is empty, the current edit is the first
     * non-blank text after a blank field.
     */
    var previousSearchText = ""
    /**
     * True from performSearch until handleBack pops the back stack. While it is true,
     * toggleSuggestionVisibility never shows the empty-recent text.
     */
    private var searchSubmitted = false
    /**
     * True while the field holds non-blank text. It stops a late recent-search response from
     * replacing the suggestion list.
     */
    private var isSearchActive = false


    /**
     * Initialize Activity with data
     * Inflate the view and call method {link #setupViews} method
     *
     * @param savedInstanceState object which give information about the activity last state
     */

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, CoreR.color.colorWhite)
        // The binding must exist before setupViews, which reads binding views straight away.
        binding = ActivitySearchNewBinding.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)

        // Called before the recent request starts, so the empty-recent state shows until data
        // arrives.
        setupViews()
        // Recent searches are fetched only when SDKSettings.canPerformLockedAction allows it.
        // Otherwise recentSearchList stays empty and the empty-recent state remains.
        if (SDKSettings.canPerformLockedAction(this)) {
            val paramMap = HashMap<String, String>()
            // GET with no parameters. The method string and flags are passed through to
            // BaseAPIService as given.
            BaseAPIService(
                this, "global_search/recent", true,
                paramMap, object : ResponseListener {
                    override fun onSuccess(response: String) {
                        try {
                            val jsonBody = JSONObject(response)
                            val jsonData = jsonBody.getJSONObject("data")
                            // Expects the shape {"data":{"recent_searches":[...]}}. A missing key
                            // throws into the catch, and any items already added before the throw
                            // stay in the list.
                            val searchArray = jsonData.getJSONArray("recent_searches")
                            for (i in 0 until searchArray.length()) {
                                val searchJSONObject = searchArray.getJSONObject(i)
                                val searchResultModel = SearchResultModel()
                                searchResultModel.id = searchJSONObject.getString("id")
                                searchResultModel.type = searchJSONObject.getInt("type")
                                // The numeric type picks which nested object is parsed. A type
                                // matching no branch keeps the model's defaults but is still
                                // added.
                                when (searchResultModel.type) {
                                    SearchItemType.TEXT.value -> {
                                        searchResultModel.content =
                                            searchJSONObject.getString("text")
                                        // For text items the text itself is the contentId, so two
                                        // searches for the same words count as the same entry in
                                        // addToRecentSearches.
                                        searchResultModel.contentId =
                                            searchResultModel.content as String
                                    }

                                    SearchItemType.USER.value -> {
                                        val userJSONObject = searchJSONObject.getJSONObject("user")
                                        searchResultModel.content = Gson().fromJson(
                                            userJSONObject.toString(),
                                            UserModel::class.java
                                        )
                                        searchResultModel.contentId =
                                            (searchResultModel.content as UserModel).userId ?: ""
                                    }

                                    SearchItemType.COMMUNITY.value -> {
                                        val communityJSONObject =
                                            searchJSONObject.getJSONObject("community")
                                        searchResultModel.content = Gson().fromJson(
                                            communityJSONObject.toString(),
                                            CommunityModel::class.java
                                        )
                                        searchResultModel.contentId =
                                            (searchResultModel.content as CommunityModel).communityId
                                    }

                                    SearchItemType.LOOP.value -> {
                                        val loopJSONObject = searchJSONObject.getJSONObject("loop")
                                        searchResultModel.content = Gson().fromJson(
                                            loopJSONObject.toString(),
                                            LoopsModel::class.java
                                        )
                                        searchResultModel.contentId =
                                            (searchResultModel.content as LoopsModel).chatId!!
                                    }
                                }
                                // Items are appended in the order the server sends them.
                                recentSearchList.add(searchResultModel)
                            }
                            // If the user began typing before this response arrived, the
                            // suggestions stay visible. The loaded list is still kept for when the
                            // field goes blank again.
                            if (!isSearchActive) {
                                setAdapter(true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A failed load is ignored and the list stays empty.
                    override fun onFailure(error: String) {
                    }
                }, "GET_DATA", false
            )
        }
        // Handle back button
        onBackPressedDispatcher.addCallback(this) {
            // Back presses and gestures go through handleBack, so an open result pager closes
            // before the activity finishes.
            handleBack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are restored only when no result pager is on top.
        if(supportFragmentManager.backStackEntryCount == 0) {
            try {
                // onResume runs on the main thread, so this posts to the main looper. The focus
                // and keyboard request then run 100 ms after onResume returns.
                Handler(Looper.myLooper()!!).postDelayed({
                    binding.etSearch.requestFocus()
                    Utility.showKeyboard(this, binding.etSearch)
                }, 100)
            }catch (Ex: Exception){
                Ex.printStackTrace()
            }
        }
    }

    /**
     * Back keys seen by the search field, for example while the keyboard is open, get the same
     * handling as the back button.
     */
    override fun onKeyIme(keyCode: Int, event: KeyEvent?) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
        }
    }

    // region ===== Setup & Helpers =====

    /**
     * Set up initial UI state and listeners.
     */
    private fun setupViews() {
        // Starts in the empty-recent state until setAdapter has data.
        toggleSuggestionVisibility(true)

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Saves the trimmed text from before the edit, for the first-character check in
                // onTextChanged.
                previousSearchText = s!!.toString().trim()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit cancels the pending suggestions request, so a response for older text
                // cannot overwrite newer results.
                searchSuggestionService?.cancelCall()
                // The clear icon follows the raw text, while the mode switch below uses trimmed
                // text. For example, "  " shows the clear icon but keeps the recent list.
                if (binding.etSearch.text.toString().isEmpty()){
                    binding.ivClearSearchText.visibility = View.GONE
                } else{
                    binding.ivClearSearchText.visibility = View.VISIBLE
                }

                // Blank text returns to the recent list and hides the "see results" row.
                if (binding.etSearch.text.toString().trim().isEmpty()) {
                    binding.rlRecentSearchTab.visibility = View.VISIBLE
                    binding.llSeeResults.visibility = View.GONE
                    isSearchActive = false
                    setAdapter(true)
                } else {
                    isSearchActive = true
                    // Update suggestions visibility based on search state
                    toggleSuggestionVisibility(false)
                    // Example: typing "a" into a blank field leaves previousSearchText as "", so
                    // the list is reset to an empty suggestions adapter and "see results" appears.
                    // Typing "b" next gives previousSearchText "a", so the old suggestions stay
                    // until the new response arrives.
                    if(TextUtils.isEmpty(previousSearchText)){
                        binding.rlRecentSearchTab.visibility = View.GONE
                        binding.llSeeResults.visibility = View.VISIBLE
                        val searchArray = java.util.ArrayList<SearchResultModel>()
                        binding.rvSearch.layoutManager = LinearLayoutManager(this@SearchNewActivity)
                        binding.rvSearch.adapter = SearchResultsAdapter(
                            this@SearchNewActivity,
                            searchArray,
                            false, this@SearchNewActivity)
                    }
                    // Each non-blank edit sends a new request, and its handle replaces
                    // searchSuggestionService.
                    callApiForSearchSuggestions()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        setupClickListeners()
        val searchEditText = binding.etSearch
        // The hint text comes from LanguageManager rather than straight from the resource.
        searchEditText.hint =
            LanguageManager.getStringFromKeyResourceId(
                resources,
                CoreR.string.en_sr
            )
        searchEditText.requestFocus()
        searchEditText.setKeyImeChangeListener(this@SearchNewActivity)
        // Tapping the field while a result pager is shown pops the pager so the user can edit the
        // query. Focus is requested again after the pop.
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if(supportFragmentManager.backStackEntryCount > 0){
                    handleBack()
                    binding.etSearch.requestFocus()
                }
                Utility.showKeyboard(this, binding.etSearch)
            }
        }

        // Only the IME search action with non-blank text submits a query. Returning true consumes
        // every editor action, not only search.
        searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.etSearch.text.toString().trim().isNotEmpty()) {
                    performSearch(binding.etSearch.text.toString().trim())
                }
            }
            true
        }
    }

    /**
     * Bind click listeners to various views.
     */
    private fun setupClickListeners() {
        // popBackStack is asynchronous, so the count read right after handleBack is still the
        // value from before the pop. When a pager was open, this branch refocuses the field with
        // the cursor at the end of the text.
        binding.ivBack.setOnClickListener {
            handleBack()
            if(supportFragmentManager.backStackEntryCount > 0){
                binding.etSearch.requestFocus()
                binding.etSearch.setSelection(binding.etSearch.text.toString().length)
                Utility.showKeyboard(this, binding.etSearch)
            }
        }
        // Closes an open pager first, then empties the field. The TextWatcher reacts to the empty
        // text and switches back to the recent list.
        binding.ivClearSearchText.setOnClickListener {
            if(supportFragmentManager.backStackEntryCount > 0){
                handleBack()
                binding.etSearch.requestFocus()
                Utility.showKeyboard(this, binding.etSearch)
            }
            binding.etSearch.setText("")
        }

        // Submits the trimmed field text. This row is only made visible while the text is
        // non-blank.
        binding.llSeeResults.setOnClickListener {
            performSearch(binding.etSearch.text.toString().trim())
        }

        // Asks the server to delete all recent searches without waiting for a reply. The local
        // list is cleared at once, whatever the server answers.
        binding.tvClearRecentSearch.setOnClickListener {
            val paramMap = HashMap<String, String>()
            paramMap["delete_all"] = "true"
            BaseAPIService(
                this, "global_search/recent", true,
                paramMap, object : ResponseListener {
                    override fun onSuccess(response: String?) {
                        //Not required
                    }

                    override fun onFailure(error: String?) {
                    }
                }, "DELETE_WITH_QUERY", false
            )
            recentSearchList.clear()
            setAdapter(true)
        }
    }


    /**
     * Marks the search as submitted, opens a results pager for the query, and records the query as
     * a recent text search.
     */
    private fun performSearch (query: String){
        searchSubmitted = true
        // After 300 ms the field is set to the query. This fires the TextWatcher, which cancels
        // and re-requests suggestions for the query underneath the pager.
        Handler(Looper.myLooper()!!).postDelayed({
            binding.etSearch.setText(query)
        }, 300)
        // Focus is removed and the keyboard hidden so the pager opens without the keyboard
        // covering it.
        binding.etSearch.clearFocus()
        Utility.hideKeyboard(this@SearchNewActivity, binding.etSearch)
        //SearchPagerFragment
        searchPagerFragment = SearchPagerFragment.newInstance(query)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                CoreR.anim.slide_in_right,
                CoreR.anim.slide_out_left,
                CoreR.anim.slide_in_left,
                CoreR.anim.slide_out_right
            )
            .add(R.id.pagerFragmentContainer, searchPagerFragment!!)
            .addToBackStack("searchPager")
            .commit()
        // Every submitted query is recorded as a TEXT item, with the query as both its content and
        // contentId.
        val searchResultModel = SearchResultModel()
        searchResultModel.type = SearchItemType.TEXT.value
        searchResultModel.contentId = query
        searchResultModel.content = query
        postRecentSearch(searchResultModel)
    }

    /**
     * With a pager open, pops one entry and clears searchSubmitted. Otherwise it finishes the
     * activity with the reverse slide animation.
     */
    fun handleBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            searchSubmitted = false
        } else {
            finish()
            overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
        }
    }

    private fun postRecentSearch(rsModel: SearchResultModel) {
        // When the locked action is not allowed, nothing is posted. A query submitted through
        // performSearch is then not added to the local list either.
        if(!SDKSettings.canPerformLockedAction(this)){
            return
        }
        val json = JSONObject()
        // The body holds the type, plus "text" for TEXT items or "search_content_id" for all other
        // types.
        json.put("type", rsModel.type)
        if (rsModel.type == SearchItemType.TEXT.value) {
            json.put("text", rsModel.contentId)
        } else {
            json.put("search_content_id", rsModel.contentId)
        }

        BaseAPIService(
            this, "global_search/recent", json.toString(),
            true, object : ResponseListener {
                override fun onSuccess(response: String) {
                    // Only models with no id yet, such as a new query or a tapped suggestion, take
                    // the server's id and are inserted. Items that already have an id rely on the
                    // direct addToRecentSearches call in onSearchItemClick.
                    if (TextUtils.isEmpty(rsModel.id)) {
                        val rootObject = JSONObject(response)
                        val data = rootObject.getJSONObject("data")
                        rsModel.id = data.getString("id")
                        addToRecentSearches(rsModel, false)
                    }
                }

                override fun onFailure(error: String) {
                }
            }, "POST", false
        )
    }


    /**
     * Toggle visibility of suggestion layout based on search state.
     *
     * @param isNewScreen true if the screen is fresh (recent search)
     */
    private fun toggleSuggestionVisibility(isNewScreen: Boolean) {
        // The empty-recent text shows only on a fresh recent screen with no submitted search. Any
        // other case shows the suggestion container.
        if (isNewScreen && !searchSubmitted) {
            binding.llSearchSuggestionContainer.visibility = View.GONE
            binding.tvEmptyRecent.visibility = View.VISIBLE
        } else {
            binding.llSearchSuggestionContainer.visibility = View.VISIBLE
            binding.tvEmptyRecent.visibility = View.GONE
        }
    }

    /**
     * Add or move item in recent search list and update UI.
     *
     * @param rsModel           the search result model
     * @param isFromRecentTab   true if item comes from recent tab
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addToRecentSearches(rsModel: SearchResultModel, isFromRecentTab: Boolean) {
        // Items with no server id are never listed. A tapped suggestion appears only once
        // postRecentSearch's response supplies its id.
        if (TextUtils.isEmpty(rsModel.id)) return
        // Items from the recent tab are removed by list equality. Other items are matched by
        // contentId, and only the first match is removed.
        if (isFromRecentTab) {
            recentSearchList.remove(rsModel)
        } else {
            //Already exist then delete that record display move to top
            val filteredList = recentSearchList.filter { it.contentId == rsModel.contentId }
            if (filteredList.isNotEmpty()) {
                recentSearchList.remove(filteredList[0])
            }
        }
        // Example: with the list [A, B, C], tapping C on the recent tab gives [C, A, B].
        recentSearchList.add(0, rsModel)
        // After 600 ms, notifyDataSetChanged runs on whichever adapter is then bound. The new
        // order is visible only if the recent adapter is bound.
        Handler(Looper.myLooper()!!).postDelayed({
            binding.rvSearch.adapter?.notifyDataSetChanged()
        }, 600)
    }

    /**
     * Call API to fetch search suggestions and set them to RecyclerView.
     */
    fun callApiForSearchSuggestions() {
        val paramMap = HashMap<String, String>()
        // The query is read from the field at call time, trimmed.
        paramMap["query_string"] = binding.etSearch.text.toString().trim()
        searchSuggestionService = BaseAPIService(
            this, "search/suggestions", true,
            paramMap, object : ResponseListener {
                override fun onSuccess(response: String) {
                    try {
                        // The list is cleared only on success, so a failed or cancelled request
                        // leaves the previous suggestions in place.
                        suggestionList.clear()
                        val jsonBody = JSONObject(response)
                        // Here "data" is the array itself, unlike the recent endpoint where the
                        // array sits inside "data".
                        val searchArray = jsonBody.getJSONArray("data")
                        for (i in 0 until searchArray.length()) {
                            val searchJSONObject = searchArray.getJSONObject(i)
                            val searchResultModel = SearchResultModel()
                            searchResultModel.type = searchJSONObject.getInt("type")
                            when (searchResultModel.type) {
                                SearchItemType.TEXT.value -> {
                                    searchResultModel.content = searchJSONObject.getString("text")
                                    searchResultModel.contentId =
                                        searchJSONObject.getString("text")
                                }

                                SearchItemType.USER.value -> {
                                    val userJSONObject = searchJSONObject.getJSONObject("user")
                                    searchResultModel.content = Gson().fromJson(
                                        userJSONObject.toString(),
                                        UserModel::class.java
                                    )
                                    searchResultModel.contentId =
                                        (searchResultModel.content as UserModel).userId ?: ""
                                }

                                SearchItemType.COMMUNITY.value -> {
                                    val communityJSONObject =
                                        searchJSONObject.getJSONObject("community")
                                    searchResultModel.content = Gson().fromJson(
                                        communityJSONObject.toString(),
                                        CommunityModel::class.java
                                    )
                                    searchResultModel.contentId =
                                        (searchResultModel.content as CommunityModel).communityId
                                }

                                SearchItemType.LOOP.value -> {
                                    val loopJSONObject = searchJSONObject.getJSONObject("loop")
                                    searchResultModel.content = Gson().fromJson(
                                        loopJSONObject.toString(),
                                        LoopsModel::class.java
                                    )
                                    searchResultModel.contentId =
                                        (searchResultModel.content as LoopsModel).chatId!!
                                }
                            }
                            suggestionList.add(searchResultModel)
                        }
                        // Binds the refilled suggestions and hides the recent tab, even if
                        // isSearchActive has since become false.
                        setAdapter(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(error: String) {
                }
            }, "GET_DATA", false
        )
    }


    /**
     * Bind adapter to RecyclerView with recent or suggestion list.
     *
     * @param isRecentScreen true to display recent list
     */
    fun setAdapter(isRecentScreen: Boolean) {
        // Recent mode always shows the tab. With an empty list the current adapter stays bound,
        // but the container is hidden and the empty-recent text is shown, unless a search was
        // submitted.
        if (isRecentScreen) {
            binding.rlRecentSearchTab.visibility = View.VISIBLE
            if (!recentSearchList.isEmpty()) {
                toggleSuggestionVisibility(false)
                binding.rvSearch.layoutManager = LinearLayoutManager(this@SearchNewActivity)
                binding.rvSearch.adapter = SearchResultsAdapter(
                    this@SearchNewActivity,
                    recentSearchList,
                    true, this)
            }else {
                toggleSuggestionVisibility(true)
            }
        } else {
            // Suggestion mode shows the container even when suggestionList is empty.
            binding.rlRecentSearchTab.visibility = View.GONE
            toggleSuggestionVisibility(false)
            binding.rvSearch.layoutManager = LinearLayoutManager(this@SearchNewActivity)
            binding.rvSearch.adapter =
                SearchResultsAdapter(
                    this@SearchNewActivity,
                    suggestionList,
                    false, this)
        }
    }

    /**
     * Delete a single recent search item on the server and remove it from the list.
     *
     * @param model the recent search item to remove
     */
    override fun onClearItemClick(model: SearchResultModel) {
        val paramMap = HashMap<String, String>()
        // The item's server id is the only delete parameter.
        paramMap["id"] = model.id
        BaseAPIService(
            this, "global_search/recent", true,
            paramMap, object : ResponseListener {
                override fun onSuccess(response: String?) {
                    //Not required
                }

                override fun onFailure(error: String?) {
                }
            }, "DELETE_WITH_QUERY", false
        )
        // The item is removed locally by id right away, without waiting for the server.
        val filteredList = recentSearchList.filter { it.id == model.id }
        if (filteredList.isNotEmpty()) {
            recentSearchList.remove(filteredList[0])
        }
        setAdapter(true)
    }

    /**
     * Handle user click on a search suggestion/recent item.
     *
     * @param model           selected item's model
     * @param isRecentScreen  true if clicked from recent tab
     */
    override fun onSearchItemClick(model: SearchResultModel, isRecentScreen: Boolean) {
        // The keyboard is hidden before navigating or opening the pager.
        binding.etSearch.clearFocus()
        Utility.hideKeyboard(this@SearchNewActivity, binding.etSearch)
        // TEXT items start a search in place. USER opens the profile, and COMMUNITY and LOOP start
        // their detail activities with the ids as extras.
        if (model.type == SearchItemType.TEXT.value) {
            val query = model.content as String
            performSearch(query)
        } else if (model.type == SearchItemType.USER.value) {
            val user = model.content as UserModel
            Utility.openProfile(this, user)
        } else if (model.type == SearchItemType.COMMUNITY.value) {
            val communityDetailIntent = Intent(this, CommunityDetailsActivity::class.java)
            communityDetailIntent.putExtra(
                "community_id",
                (model.content as CommunityModel).communityId
            )
            startActivity(communityDetailIntent)
            overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
        } else if (model.type == SearchItemType.LOOP.value) {
            val intent = Intent(this, LoopDetailsActivity::class.java)
            intent.putExtra("chat_id", (model.content as LoopsModel).chatId)
            intent.putExtra("is_welcome_loop", (model.content as LoopsModel).isWelcomeLoop)
            startActivity(intent)
            overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
        }
        // Every tapped item is posted to the server after the navigation starts, whatever its
        // type.
        postRecentSearch(model)
        // For an item with no id this returns at once, and the item is inserted later by
        // postRecentSearch's success handler.
        addToRecentSearches(model, isRecentScreen)
    }
}
