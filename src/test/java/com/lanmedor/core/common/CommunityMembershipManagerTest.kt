/*
 * Calls CommunityMembershipManager and KSLoginFlow directly, with an EditBioActivity as the host
 * context. It then checks the member lists in the backend's seed data, the
 * CommunityJoinUnJoinEvent posts caught by Events, and the toast. Events is registered on the
 * default EventBus before each test and unregistered after, so every test sees only its own posts.
 */
package com.lanmedor.core.common

import com.lanmedor.ScreenTest
import com.lanmedor.core.data.eventbus.CommunityJoinUnJoinEvent
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.ui.ui.activity.EditBioActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Join or leave a community (role chip in the community lists), and sign-in on demand. */
class CommunityMembershipManagerTest : ScreenTest() {

    class Events {
        val posted = mutableListOf<CommunityJoinUnJoinEvent>()

        @Subscribe
        fun on(event: CommunityJoinUnJoinEvent) {
            posted.add(event)
        }
    }

    private val events = Events()

    @Before
    fun listen() = EventBus.getDefault().register(events)

    @After
    fun stopListening() = EventBus.getDefault().unregister(events)

    private fun community(id: String) = CommunityModel().apply { communityId = id }

    /**
     * Community c2 is checked through its join_requests and every other id through members; the
     * JSON is read after each call to see what the backend changed. Throws if no community has the
     * id.
     */
    private fun members(id: String): JSONArray {
        val all = backend.seed.getJSONArray("communities")
        return (0 until all.length()).map { all.getJSONObject(it) }.first { it.getString("community_id") == id }
            .getJSONArray(if (id == "c2") "join_requests" else "members")
    }

    private fun JSONArray.ids() = (0 until length()).map { getString(it) }

    @Test
    fun joiningAndLeavingAPublicCommunityChangesTheMembersAndTellsTheLists() {
        val activity = launch(EditBioActivity::class.java).get()

        CommunityMembershipManager.joinCommunity(activity, community("c1"), "profile", null, false)
        awaitNetwork()
        assertTrue(members("c1").ids().contains("u1"))
        // single() also proves that exactly one event was posted for the join.
        val joined = events.posted.single()
        assertEquals("c1", joined.communityId)
        assertTrue(joined.isJoin)
        assertFalse(joined.isRequest)

        CommunityMembershipManager.leaveCommunity(activity, community("c1"), "profile", null)
        awaitNetwork()
        assertFalse(members("c1").ids().contains("u1"))
        assertFalse(events.posted.last().isJoin)
    }

    @Test
    fun joiningAPrivateCommunityOnlyAsksToJoin() {
        val activity = launch(EditBioActivity::class.java).get()

        CommunityMembershipManager.joinCommunity(activity, community("c2"), "profile", null, false)
        awaitNetwork()

        // The request leaves u1 as the only entry.
        assertEquals(listOf("u1"), members("c2").ids())
        assertTrue(events.posted.single().isRequest)
    }

    @Test
    fun aRefusedLeaveShowsTheServersMessageAndTellsNoList() {
        val activity = launch(EditBioActivity::class.java).get()

        // Each test starts from the seed, in which u1 is not a member of c1, so the server refuses
        // this leave.
        CommunityMembershipManager.leaveCommunity(activity, community("c1"), "profile", null)
        awaitNetwork()

        assertEquals("Not a member of this community", ShadowToast.getTextOfLatestToast())
        assertTrue(events.posted.isEmpty())
    }

    @Test
    fun signInOnDemandGoesOnOnlyWithASession() {
        val results = mutableListOf<String>()
        val listener = object : KSLoginResultInterface {
            override fun onComplete() { results.add("complete") }
            override fun onCancel() { results.add("cancel") }
        }
        // With the seeded session the flow completes; after genu_user is cleared, the same call
        // cancels. Both answers arrive before the assertion with no looper idling.
        KSLoginFlow(app, listener, "loop_detail", "SUBSCRIBE", null, null)
        SharedPrefUtils.setStringPreference(app, "genu_user", null)
        KSLoginFlow(app, listener, "loop_detail", "SUBSCRIBE", null, null)
        assertEquals(listOf("complete", "cancel"), results)
    }
}
