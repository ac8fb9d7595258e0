/*
 * Drives the search screen. Typing fills the suggestion list, and the IME search action opens a
 * pager of result tabs. The query is then kept as a recent search on the backend and listed on the
 * next visit. texts flattens every TextView under a view into strings, and shown binds each
 * adapter position into a fresh view holder so rows can be read without laying out the list. The
 * no-match test checks every tab's empty-result message.
 */
package com.lanmedor.ui.ui.activity

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.stubs.backend.recentSearches
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.fragment.SearchCommunitiesFragment
import com.lanmedor.ui.ui.fragment.SearchLoopsFragment
import com.lanmedor.ui.ui.fragment.SearchPagerFragment
import com.lanmedor.ui.ui.fragment.SearchPeopleFragment
import com.lanmedor.ui.ui.fragment.SearchVideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Suggestions while typing, the result tabs, and the recent searches kept by the server. */
class SearchScreenTest : ScreenTest() {

    /**
     * Walks ViewGroup children depth-first, in child order. Views that are neither a TextView nor
     * a group yield nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * setText triggers the field's text handling, and awaitNetwork lets the suggestion request
     * finish before rows are read.
     */
    private fun SearchNewActivity.type(text: String) {
        view<EditText>(R.id.etSearch).setText(text)
        awaitNetwork()
    }

    /** The texts of the rows the list shows. */
    private fun SearchNewActivity.shown(): List<String> {
        val list = view<RecyclerView>(R.id.rvSearch)
        // Before an adapter is set there is nothing to read, so this returns an empty list.
        val adapter = list.adapter ?: return emptyList()
        return (0 until adapter.itemCount).flatMap { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.texts()
        }
    }

    @Test
    fun searchSuggestsAsYouTypeThenShowsTheResultsInTheirTabs() {
        val search = launch(SearchNewActivity::class.java).get()
        awaitNetwork()

        search.type("eng")
        val suggested = search.shown()
        // containsAll allows other suggestions as well. The list itself is the failure message, so
        // a failure shows what was suggested.
        assertTrue(suggested.toString(), suggested.containsAll(listOf("Engines", "Steam engines")))

        search.view<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        pause()
        awaitNetwork()
        // The pager is found by its container id, and its tabs live in the pager's child fragment
        // manager.
        val pager = search.supportFragmentManager.findFragmentById(R.id.pagerFragmentContainer) as SearchPagerFragment
        val tabs = pager.childFragmentManager.fragments
        // count takes the first tab of the given class. A tab without an adapter counts as 0.
        fun count(type: Class<*>) = tabs.first { type.isInstance(it) }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0
        assertEquals(1, count(SearchCommunitiesFragment::class.java))
        assertEquals(1, count(SearchLoopsFragment::class.java))
        assertEquals(1, count(SearchPeopleFragment::class.java))
        assertEquals(0, count(SearchVideosFragment::class.java))

        // The search was kept as a recent one; the next visit lists it
        assertEquals(listOf("eng"), backend.recentSearches(backend.sessionUserId).map { it.optString("text") })
        val again = launch(SearchNewActivity::class.java).get()
        awaitNetwork()
        // The second launch lists the recent search among its rows before anything is typed.
        assertTrue(again.shown().contains("eng"))
    }

    @Test
    fun aSearchThatMatchesNothingSaysSoInEveryTab() {
        val search = launch(SearchNewActivity::class.java).get()
        awaitNetwork()
        search.type("zzz")
        search.view<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        pause()
        awaitNetwork()
        val pager = search.supportFragmentManager.findFragmentById(R.id.pagerFragmentContainer) as SearchPagerFragment
        for (tab in pager.childFragmentManager.fragments) {
            val message = tab.requireView().findViewById<TextView>(R.id.tvNoResult)
            // The tab's class name is the assertion message, so a failure names the tab.
            assertEquals(tab.javaClass.simpleName, "No results for zzz", message.text.toString())
            assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.llNoResult).visibility)
        }
    }
}
