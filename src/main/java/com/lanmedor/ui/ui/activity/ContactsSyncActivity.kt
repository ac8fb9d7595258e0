/*
 * Opens a ContactsSyncFragment configured by the launching intent and hands every back press to
 * it. onCreate reads six boolean flags and five strings from the intent, then copies them under
 * the same keys into the arguments of a newly created fragment. A fragment restored after
 * recreation is reused as-is, without new arguments.
 */
package com.lanmedor.ui.ui.activity

import android.os.Bundle
import androidx.activity.addCallback
import com.lanmedor.core.R.color
import com.lanmedor.core.common.Utility
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.fragment.ContactsSyncFragment

class ContactsSyncActivity : AppCompatEmbedActivity() {
    /**
     * Null until onCreate runs; backManage uses a safe call, so a back press before then does
     * nothing.
     */
    private var contactsSyncFragment: ContactsSyncFragment? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        setContentView(R.layout.activity_contacts_sync)
        // getBooleanExtra returns false when there are no extras, so these reads need no guard.
        val isAutoCreateLoop =
            intent.getBooleanExtra("isAutoCreateLoop", false)
        val isAutoCreateCommunity =
            intent.getBooleanExtra("isAutoCreateCommunity", false)
        val isEditGroup =
            intent.getBooleanExtra("isEditGroup", false)
        val isCreateRoundTable =
            intent.getBooleanExtra("isCreateRoundTable", false)
        val isEditRoundTable =
            intent.getBooleanExtra("isEditRoundTable", false)
        val isCommunity =
            intent.getBooleanExtra("isCommunity", false)
        var groupName = ""
        var communityShareURL = ""
        var communityHandle = ""
        var chatId = ""
        var communityId = ""
        // When the intent has no extras, bundle!! throws and the catch resets all five strings to
        // "".
        try {
            val bundle = intent.extras
            groupName = bundle!!.getString("group_name", "")
            communityShareURL = bundle.getString("communityShareURL", "")
            communityHandle = bundle.getString("communityHandle", "")
            chatId = bundle.getString("chatId", "")
            communityId = bundle.getString("communityId", "")
        } catch (e: Exception) {
            groupName = ""
            communityHandle = ""
            communityShareURL = ""
            chatId = ""
            communityId = ""
        }
        // A fragment restored into R.id.content keeps its saved arguments, so the extras read
        // above are applied only to a new fragment.
        contactsSyncFragment =
            supportFragmentManager.findFragmentById(R.id.content) as? ContactsSyncFragment
        if (contactsSyncFragment == null) {
            contactsSyncFragment = ContactsSyncFragment()
            val bundle1 = Bundle()
            bundle1.putBoolean("isAutoCreateLoop", isAutoCreateLoop)
            bundle1.putBoolean("isAutoCreateCommunity", isAutoCreateCommunity)
            bundle1.putBoolean("isEditGroup", isEditGroup)
            bundle1.putBoolean("isCreateRoundTable", isCreateRoundTable)
            bundle1.putString("group_name", groupName)
            bundle1.putBoolean("isEditRoundTable", isEditRoundTable)
            bundle1.putBoolean("isCommunity", isCommunity)
            bundle1.putString("communityShareURL", communityShareURL)
            bundle1.putString("communityHandle", communityHandle)
            bundle1.putString("chatId", chatId)
            bundle1.putString("communityId", communityId)
            contactsSyncFragment!!.setArguments(bundle1)
            supportFragmentManager.beginTransaction().add(
                R.id.content,
                contactsSyncFragment!!
            ).addToBackStack("Contacts").commit()
        }

        onBackPressedDispatcher.addCallback(this) { backManage() }
    }

    fun backManage() {
        contactsSyncFragment?.backManage()
    }
}
