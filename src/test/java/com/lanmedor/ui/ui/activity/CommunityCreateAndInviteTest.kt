package com.lanmedor.ui.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanmedor.ScreenTest
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.adapter.LoopsAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J30 and J32 as Loop Lab's leader (seed u1, community c3) meets them from the community's screen. */
class CommunityCreateAndInviteTest : ScreenTest() {

    private fun open(id: String): CommunityDetailsActivity {
        NavigatorRegistry.uiNavigator!!.openCommunityDetailsActivity(app, id, null)
        val screen = launch(CommunityDetailsActivity::class.java) { putExtras(shadowOf(app).nextStartedActivity) }.get()
        awaitNetwork()
        awaitNetwork()
        return screen
    }

    private fun RecyclerView.laidOut() = apply { measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100_000, MeasureSpec.AT_MOST)) }

    @Test
    fun `J30 the leader's create-loop row opens the create form`() {
        val screen = open("c3")
        val loops = screen.view<RecyclerView>(R.id.rvCommunityLoops).laidOut()
        val row = (0 until loops.adapter!!.itemCount).map { loops.findViewHolderForAdapterPosition(it) }
            .filterIsInstance<LoopsAdapter.CreateLoopViewHolder>().single()
        pause()
        row.cardMain.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CreateGroupActivity::class.java.name, opened.component?.className)
        assertEquals("c3", opened.getStringExtra("community_id"))
    }

    @Test
    fun `J32 a contact with only a phone number gets the invite by SMS`() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = open("c3")
        screen.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        awaitNetwork()
        screen.view<RecyclerView>(R.id.rvMembers).laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult

        val picked = ContactsModel().apply { firstName = "Grace"; phoneNumber = "15550100777" }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selected_contacts", arrayListOf(picked)))
        awaitNetwork()
        val sms = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:15550100777", sms.dataString)
    }
}
