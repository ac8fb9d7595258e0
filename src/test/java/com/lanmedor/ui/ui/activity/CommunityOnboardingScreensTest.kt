/*
 * Robolectric screen tests for the onboarding flow. Each test starts an activity with ScreenTest's
 * launch, waits for its requests with awaitNetwork, and drives views by id. It then checks the
 * fake backend's seed JSON and the shadowed activity state. Both helpers read backend.seed
 * directly, so they see whatever the screen under test wrote into it.
 */
package com.lanmedor.ui.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.ui.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Pick interests, pick communities to join, communities of a category. */
class CommunityOnboardingScreensTest : ScreenTest() {

    /**
     * Looks up a community in the seed by community_id. If no entry matches, first throws
     * NoSuchElementException, so a missing community fails the test instead of yielding null.
     */
    private fun community(id: String): JSONObject {
        val all = backend.seed.getJSONArray("communities")
        return (0 until all.length()).map { all.getJSONObject(it) }.first { it.getString("community_id") == id }
    }

    /**
     * Collects the member ids of that community as strings, read fresh from the seed each call so
     * changes from the join request are visible.
     */
    private fun members(id: String) = community(id).getJSONArray("members").let { m -> (0 until m.length()).map { m.getString(it) } }

    @Test
    fun pickedInterestsAreSavedAndCommunitiesComeNext() {
        val activity = launch(CategorySelectionActivity::class.java).get()
        awaitNetwork()
        // The seed's category list marks topics 11, 21 and 22 as picked.
        activity.view<View>(R.id.btnContinue).performClick()
        awaitNetwork()

        val topics = backend.user().getJSONArray("topics")
        // Order matters: the saved topics must equal this exact list, not just contain the three
        // ids.
        assertEquals(listOf("11", "21", "22"), (0 until topics.length()).map { topics.getString(it) })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnBoardingCommunitySelectionActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun joinedCommunitiesAreAddedOnContinue() {
        val activity = launch(OnBoardingCommunitySelectionActivity::class.java).get()
        awaitNetwork()
        val list = activity.view<RecyclerView>(R.id.rvCommunities)
        // Only two rows are expected because the list leaves out communities u1 already belongs
        // to.
        assertEquals("the communities u1 is not in", 2, list.adapter!!.itemCount)
        val continueButton = activity.view<View>(R.id.btnContinue)

        // Giving the list a phone-sized 1080x1920 layout makes it create and bind its row views.
        // Without that, findViewHolderForAdapterPosition returns null and the next line throws.
        list.layout(0, 0, 1080, 1920)
        // Tapping the role area of the first row selects that community, and the following
        // assertion shows this is what enables Continue.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llRole).performClick()
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        awaitNetwork()

        // Membership is read from the seed, so this proves the join request for c1 reached the
        // backend.
        assertTrue(members("c1").contains("u1"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCategoryListsItsCommunities() {
        val activity = launch(CommunitiesByCategoryActivity::class.java) {
            putExtra("category_id", 1)
            putExtra("category_name", "Music")
        }.get()
        awaitNetwork()

        val adapter = activity.view<RecyclerView>(R.id.rvCommunities).adapter!!
        // The count includes one header row ahead of the two communities, so itemCount is 3 while
        // communityList holds 2.
        assertEquals("a header and c1, c3", 3, adapter.itemCount)
        assertEquals(listOf("c1", "c3"), activity.communityList.map { it.communityId })
    }
}
