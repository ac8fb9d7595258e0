/*
 * Shows search results for one query as a five-page tab pager: a mixed "top" page followed by
 * videos, communities, loops and people pages. onCreate reads the query. onViewCreated builds the
 * tab titles, reuses or creates the five child fragments, wires the pager and tabs, and sends a
 * "search/top" request. SearchTopResponseListener writes the ranking and four result lists into
 * this fragment's public fields and then calls setAdapters. setAdapters builds ranked, size-capped
 * sections for the top page and hands the full lists to the other four pages; it dereferences the
 * child fragment fields, so onViewCreated must have run first.
 */
package com.lanmedor.ui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.ui.core.enums.ExploreSectionType
import com.lanmedor.ui.core.enums.SearchResultType
import com.lanmedor.ui.data.model.CommunitySectionModel
import com.lanmedor.ui.data.model.ExploreSectionModel
import com.lanmedor.ui.data.model.LoopVideosSectionModel
import com.lanmedor.ui.data.model.LoopsSectionModel
import com.lanmedor.ui.data.model.PeopleSectionModel
import com.lanmedor.ui.databinding.FragmentSearchPagerBinding
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener

class SearchPagerFragment : Fragment() {
    /**
     * Filled from the "query" argument in onCreate; onViewCreated dereferences it with !!, so the
     * fragment must be built through newInstance or otherwise given that argument.
     */
    var query: String? = null
    /**
     * Titles are read by tab position when the tabs are set up, so they must be added in the same
     * order as the adapter's pages.
     */
    private val tabTitles = ArrayList<String>()
    private var _binding: FragmentSearchPagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding get() = _binding!!
    /**
     * Internal so SetUpViewPagerTabListener can pause and resume autoplay on the top and videos
     * pages.
     */
    internal var searchTopFragment: SearchTopFragment? = null
    internal var searchVideosFragment: SearchVideosFragment? = null
    private var searchCommunitiesFragment: SearchCommunitiesFragment? = null
    private var searchLoopsFragment: SearchLoopsFragment? = null
    /**
     * Assigned in onViewCreated; the adapter and setAdapters read it directly, so neither may run
     * earlier.
     */
    lateinit var searchPeopleFragment: SearchPeopleFragment
    /**
     * The four result lists start empty, and SearchTopResponseListener replaces each one wholesale
     * only when its key is present in the response.
     */
    var videoList = ArrayList<MessageModel>()
    var communityList = ArrayList<CommunityModel>()
    var loopList = ArrayList<LoopsModel>()
    var userList = ArrayList<UserModel>()
    /**
     * Section keys in display order for the top page, compared against SearchResultType values in
     * setAdapters.
     */
    var ranking = ArrayList<String>()
    /**
     * Cleared and rebuilt from the ranking on each setAdapters call.
     */
    private val sortedSections = ArrayList<ExploreSectionModel>()

    companion object {
        /**
         * Instantiates a new Search pager fragment.
         *
         * @param queryString the query string
         * @return the search pager fragment
         */
        @JvmStatic
        fun newInstance(queryString: String): SearchPagerFragment {
            val fragment = SearchPagerFragment()
            val bundle = Bundle()
            // Stored under "query", the key onCreate reads back.
            bundle.putString("query", queryString)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, query stays null and onViewCreated then fails at query!!.
        arguments?.let {
            query = it.getString("query")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentSearchPagerBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tab texts
        context?.resources?.let { resources ->
            LanguageManager.getStringFromKeyResourceId(
                resources, R.string.sr_t
            )?.let { tabTitles.add(it) }
        }
        context?.resources?.let { resources ->
            LanguageManager.getStringFromKeyResourceId(
                resources, R.string.en_psts
            )?.let { tabTitles.add(it) }
        }
        context?.resources?.let { resources ->
            LanguageManager.getStringFromKeyResourceId(
                resources, R.string.en_coms
            )?.let { tabTitles.add(it) }
        }
        context?.resources?.let { resources ->
            LanguageManager.getStringFromKeyResourceId(
                resources, R.string.en_grps
            )?.let { tabTitles.add(it) }
        }
        context?.resources?.let { resources ->
            LanguageManager.getStringFromKeyResourceId(
                resources, R.string.en_prs
            )?.let { tabTitles.add(it) }
        }
        // After a configuration change or restore, the child fragment manager already holds the
        // page fragments it recreated, and FragmentPagerAdapter reuses those by tag instead of
        // calling getItem. Picking them up here keeps the fields pointing at the instances
        // actually on screen, so setAdapters and the autoplay calls reach them. A new instance is
        // created only for a type that is not found.
        val restored = childFragmentManager.fragments
        searchTopFragment = restored.filterIsInstance<SearchTopFragment>().firstOrNull() ?: SearchTopFragment()
        searchVideosFragment = restored.filterIsInstance<SearchVideosFragment>().firstOrNull() ?: SearchVideosFragment()
        searchCommunitiesFragment = restored.filterIsInstance<SearchCommunitiesFragment>().firstOrNull() ?: SearchCommunitiesFragment()
        searchLoopsFragment = restored.filterIsInstance<SearchLoopsFragment>().firstOrNull() ?: SearchLoopsFragment()
        searchPeopleFragment = restored.filterIsInstance<SearchPeopleFragment>().firstOrNull() ?: SearchPeopleFragment()
        if (binding.searchTabPager.adapter == null) {
            // With five pages, a limit of 4 keeps every page alive once it is created, so
            // switching tabs never destroys a page and its loaded results.
            binding.searchTabPager.offscreenPageLimit = 4
            binding.searchTabPager.adapter = SearchPagerAdapter(childFragmentManager)
            binding.searchTabPager.addOnPageChangeListener(TabLayoutOnPageChangeListener(binding.tabLayout))
            // setupWithViewPager creates one tab per adapter page, five here, and the loop then
            // titles them by index from tabTitles.
            binding.tabLayout.setupWithViewPager(binding.searchTabPager)
            for (i in 0 until binding.tabLayout.tabCount) {
                binding.tabLayout.setTab(i, tabTitles[i])
            }
            // Pauses and resumes autoplay on the top and videos pages as tabs change.
            binding.tabLayout.addOnTabSelectedListener(
                SetUpViewPagerTabListener(this, binding)
            )
        }
        val params = HashMap<String, String?>()
        // The search text is sent under the "query_string" key.
        params.put("query_string",
            query!!
        )
        // SearchTopResponseListener receives the reply. On success it fills this fragment's lists
        // and ranking and calls setAdapters; on failure it calls setAdapters with the lists as
        // they already are.
        BaseAPIService(
            activity, "search/top",
            true,
            params,
            SearchTopResponseListener(this),
            "GET_DATA", true
        )
    }

    override fun onDestroyView() {
        // Releases the view hierarchy; binding must not be read after this.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Redirect to see all section page from search tab
     * @param type type of section
     */
    fun seeAll(type: ExploreSectionType) {
        // Tab indexes follow the adapter order: 2 communities, 3 loops, 4 people. Selecting a tab
        // also moves the pager because setupWithViewPager links them. Any other type, including
        // the TRENDING_AROUND_YOU type given to the video section, does nothing.
        when (type) {
            ExploreSectionType.COMMUNITIES -> binding.tabLayout.selectTab(
                binding.tabLayout.getTabAt(
                    2
                )
            )

            ExploreSectionType.LOOPS -> binding.tabLayout.selectTab(
                binding.tabLayout.getTabAt(
                    3
                )
            )

            ExploreSectionType.PEOPLE -> binding.tabLayout.selectTab(
                binding.tabLayout.getTabAt(
                    4
                )
            )

            else -> {}
        }
    }

    // MARK: - adapters
    inner class SearchPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Must match the getItem branches, the five tab titles and the indexes used in seeAll.
         */
        override fun getCount(): Int {
            return 5
        }

        /**
         * Called only when the fragment manager has no fragment for a position yet. It returns the
         * instances set in onViewCreated, and any position from 4 up yields the people page.
         */
        override fun getItem(i: Int): Fragment {
            return when (i) {
                0 -> {
                    searchTopFragment!!
                }

                1 -> {
                    searchVideosFragment!!
                }

                2 -> {
                    searchCommunitiesFragment!!
                }

                3 -> {
                    searchLoopsFragment!!
                }

                else -> {
                    searchPeopleFragment
                }
            }
        }
    }

    /**
     * Inflating data to the tab fragments
     */
    internal fun setAdapters() {
        // Keyed by SearchResultType value so the ranking strings can pick sections out; a category
        // with no results gets no entry and therefore never appears on the top page.
        val sectionModelMap =
            HashMap<String, ExploreSectionModel>()
        // inflate communities section
        if (communityList.isNotEmpty()) {
            val communitySectionModel = ExploreSectionModel()
            communitySectionModel.type = ExploreSectionType.COMMUNITIES
            val communitySectionModel1 = CommunitySectionModel()
            communitySectionModel1.sectionTitle =
                LanguageManager.getStringFromKeyResourceId(this.resources, R.string.en_coms)
            // The top page shows at most five communities: with 8, slice(0..4) copies elements 0
            // to 4 into a new list, while with 5 or fewer the original list itself is shared.
            if (communityList.size > 5) {
                communitySectionModel1.communityList = ArrayList(communityList.slice(0..4))
            } else {
                communitySectionModel1.communityList = communityList
            }
            communitySectionModel.communitiesSectionModel = communitySectionModel1
            sectionModelMap[SearchResultType.COMMUNITIES.value] = communitySectionModel
        }
        // inflate loops section
        if (loopList.isNotEmpty()) {
            val loopSectionModel = ExploreSectionModel()
            loopSectionModel.type = ExploreSectionType.LOOPS
            val loopSectionModel1 = LoopsSectionModel()
            loopSectionModel1.sectionTitle =
                LanguageManager.getStringFromKeyResourceId(this.resources, R.string.en_grps)
            // Loops use the same five-item cap as communities.
            if (loopList.size > 5) {
                loopSectionModel1.loops = ArrayList(loopList.slice(0..4))
            } else {
                loopSectionModel1.loops = loopList
            }
            loopSectionModel.loopsSectionModel = loopSectionModel1
            sectionModelMap[SearchResultType.LOOPS.value] = loopSectionModel
        }
        // inflate people section
        if (userList.isNotEmpty()) {
            val peopleSectionModel = ExploreSectionModel()
            peopleSectionModel.type = ExploreSectionType.PEOPLE
            val peopleSectionModel1 = PeopleSectionModel()
            peopleSectionModel1.sectionTitle =
                LanguageManager.getStringFromKeyResourceId(this.resources, R.string.en_prs)
            // People are capped at ten: with 14 users, slice(0..9) keeps indexes 0 through 9.
            if (userList.size > 10) {
                peopleSectionModel1.people = ArrayList(userList.slice(0..9))
            } else {
                peopleSectionModel1.people = userList
            }
            peopleSectionModel.peopleSectionModel = peopleSectionModel1
            sectionModelMap[SearchResultType.PEOPLE.value] = peopleSectionModel
        }
        // inflate videos section
        if (videoList.isNotEmpty()) {
            val videoSectionModel = ExploreSectionModel()
            videoSectionModel.type = ExploreSectionType.TRENDING_AROUND_YOU
            val videoSectionModel1 = LoopVideosSectionModel()
            videoSectionModel1.sectionTitle =
                LanguageManager.getStringFromKeyResourceId(this.resources, R.string.en_psts)
            // Videos are passed in full, with no cap.
            videoSectionModel1.loopVideos = videoList
            videoSectionModel.loopVideosSectionModel = videoSectionModel1
            sectionModelMap[SearchResultType.VIDEOS.value] = videoSectionModel
        }

        // set sorted sections based on ranking
        sortedSections.clear()
        // Ranking order decides section order. If ranking holds the PEOPLE value then the
        // COMMUNITIES value and there are no communities, sortedSections holds just the people
        // section. Unknown strings are skipped, and a repeated string adds the same section again.
        for (rankingString in ranking) {
            if (sectionModelMap[rankingString] != null) {
                sortedSections.add(sectionModelMap[rankingString]!!)
            }
        }

        // The top page gets the ranked sections; the other pages get the full, uncapped lists.
        searchTopFragment!!.setAdapter(sortedSections)
        searchLoopsFragment!!.setAdapter(loopList)
        searchVideosFragment!!.setAdapter(videoList)
        searchCommunitiesFragment!!.setAdapter(communityList)
        searchPeopleFragment.setAdapter(userList)
    }
}
