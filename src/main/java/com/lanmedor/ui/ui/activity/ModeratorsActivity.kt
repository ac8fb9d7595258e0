/*
 * Shows the moderators and the leader of a community, loaded from a "community/members" request,
 * with an add-moderator row on top, and hands the pruned list back to the caller when the screen
 * closes. The community comes in as a serialized extra. The response fills membersList, and
 * moderatorsList is filtered from it. Picking new moderators goes through AddModeratorsActivity
 * and a result launcher, and removals arrive as ModActionEvent over EventBus. Both edit the two
 * lists in place. The toolbar back, the system back and the user's own removal all prune the list
 * and finish with RESULT_OK, setting isLeaveAsModerator true only in the last case.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.core.R
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.data.eventbus.ModActionEvent
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.databinding.LayoutModeratorsBinding
import com.lanmedor.ui.ui.adapter.ModeratorsClickInterface
import com.lanmedor.ui.ui.adapter.ShowModeratorsAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

/**
 * Activity to manage moderators in the community
 */
class ModeratorsActivity : AppCompatEmbedActivity(), ModeratorsClickInterface {
    var community: CommunityModel? = null
    var adapter: ShowModeratorsAdapter? = null
    var apiService: BaseAPIService? = null
    /**
     * Holds every member from the last successful response and is replaced on success, then edited
     * in place by mod events and by the add-moderator result.
     */
    var membersList = ArrayList<MembersModel>()
    /**
     * Holds the rows given to the adapter: index 0 is the add row with userId "-1", followed by
     * moderators and the leader.
     */
    var moderatorsList = ArrayList<MembersModel>()
    lateinit var binding: LayoutModeratorsBinding
    /**
     * Set in onCreate before the activity starts, because registerForActivityResult must be called
     * by then.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        if (intent.hasExtra("community_model")) {
            // On API 33 and above the typed getSerializableExtra overload is used, and older
            // versions use the untyped one with a cast.
            community = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("community_model", CommunityModel::class.java)
            } else {
                intent.getSerializableExtra("community_model") as CommunityModel?
            }
        }
        binding = LayoutModeratorsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered here and unregistered in onDestroy, so onModAction runs only while this
        // activity is alive.
        EventBus.getDefault().register(this)
        registerActivityResultLauncher()
        bindBackButton()

        try {
            if (apiService != null) {
                apiService?.cancelCall()
            }
            val param = HashMap<String, String>()
            // If community is null, the Kotlin toString on the null id sends the text "null".
            param["community_id"] = (community?.communityId).toString()
            // Expects the members as an array under data.members and parses it with Gson into
            // MembersModel rows.
            apiService = BaseAPIService(this, "community/members", true, param, object : ResponseListener {
                override fun onSuccess(result: String) {
                    val mainObject = JSONObject(result)
                    val dataObject = mainObject.getJSONObject("data")
                    val membersArray = dataObject.getJSONArray("members")
                    val gson = Gson()
                    val listType = object : TypeToken<ArrayList<MembersModel?>?>() {}.type
                    membersList = gson.fromJson(membersArray.toString(), listType)
                    // Keeps only rows whose memberRole equals the string form of the MODERATOR or
                    // LEADER value.
                    moderatorsList = membersList.filter { it.memberRole == CommunityMemberRole.MODERATOR.value.toString() || it.memberRole == CommunityMemberRole.LEADER.value.toString() }
                        .toCollection(ArrayList())
                    val addNewModerator = MembersModel()
                    addNewModerator.userId = "-1"
                    // Inserts the placeholder unless index 0 already holds id "-1", so the add row
                    // appears once, at the top.
                    if (moderatorsList.isEmpty() || moderatorsList[0].userId != "-1") {
                        moderatorsList.add(0, addNewModerator)
                    }
                    if (binding.shimmerCommunityModerators.isShimmerVisible) {
                        binding.shimmerCommunityModerators.visibility = View.GONE
                    }
                    adapter = ShowModeratorsAdapter(this@ModeratorsActivity, this@ModeratorsActivity)
                    adapter!!.submitList(moderatorsList)
                    binding.rvMembers.setHasFixedSize(true)
                    val layoutManager = LinearLayoutManager(this@ModeratorsActivity)
                    binding.rvMembers.layoutManager = layoutManager
                    binding.rvMembers.adapter = adapter
                    // Clearing the reference marks the request as finished, so the cancel check
                    // above sees no call in flight.
                    apiService = null
                }

                override fun onFailure(result: String) {
                    apiService = null
                }
            }, "GET_DATA", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // System back returns the same result as the toolbar back in bindBackButton: the pruned
        // list with isLeaveAsModerator false.
        onBackPressedDispatcher.addCallback(this) {
            pruneModeratorList()
            val intent = Intent()
            intent.putExtra("moderators_list", moderatorsList)
            intent.putExtra("isLeaveAsModerator", false)
            setResult(RESULT_OK, intent)
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onModAction(modActionEvent: ModActionEvent) {
        // Hops to the main thread because EventBus's default mode delivers on the posting thread,
        // and this code touches the lists and the adapter.
        runOnUiThread {
            // Events with an empty moderatorRemovedId are ignored.
            if (!TextUtils.isEmpty(modActionEvent.moderatorRemovedId)) {
                // A match with the id stored under "genu_user" means the current user lost the
                // moderator role, so the screen closes at once.
                if (SharedPrefUtils.getStringPreference(this, "genu_user") == modActionEvent.moderatorRemovedId) {

                    // User left the community as a moderator
                    pruneModeratorList()
                    val intent = Intent()
                    intent.putExtra("moderators_list", moderatorsList)
                    intent.putExtra("isLeaveAsModerator", true)
                    setResult(RESULT_OK, intent)
                    finish()
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                } else {
                    // Remove a moderator from list
                    val removedModerator = moderatorsList.filter { it.userId == modActionEvent.moderatorRemovedId }.toMutableList<MembersModel>()
                    if (removedModerator.isNotEmpty()) {
                        moderatorsList.removeAll(removedModerator.toSet())
                    }

                    // Looks for the same user in membersList so the demoted user shows up again
                    // among the MEMBER candidates in onModeratorAdd.
                    val removedMember = membersList.filter { it.userId == modActionEvent.moderatorRemovedId }.toMutableList<MembersModel>()

                    // Update member list
                    if (removedMember.isNotEmpty()) {
                        // If the user is already in membersList, only the role is reset.
                        // Otherwise, for example for a moderator added in this session and so
                        // dropped from membersList, the moderator row itself is demoted and put
                        // first.
                        removedMember[0].memberRole = CommunityMemberRole.MEMBER.value.toString()
                    } else if (removedModerator.isNotEmpty()) {
                        removedModerator[0].memberRole = CommunityMemberRole.MEMBER.value.toString()
                        membersList.add(0, removedModerator[0])
                    }
                    // Redraws all rows after the in-place edits.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onMemberClicked(membersModel: MembersModel) {
        // Passes role 0 when the community or its loggedInUserRole is null.
        ModToolsPrivacyManager.openBottomSheetDialogForModAction(this, membersModel,
            community?.loggedInUserRole ?: 0, community, null)
    }

    override fun onModeratorAdd() {
        // Only plain members are offered, so moderators and the leader can't be picked again.
        val memberList = membersList.filter { it.memberRole == CommunityMemberRole.MEMBER.value.toString() }.toCollection(ArrayList())
        val intent = Intent(this, AddModeratorsActivity::class.java)
        community?.let {
            intent.putExtra("community_model", it)
        }
        intent.putExtra("memberList", memberList)
        // Does nothing if the launcher is null, though onCreate always sets it before any click
        // can happen.
        activityResultLauncher?.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun registerActivityResultLauncher() {
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                try {
                    // A null or mistyped result makes the cast fail, and the catch below logs it
                    // and ignores the result.
                    val selectedModerators = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.data?.getSerializableExtra("moderators_list", ArrayList::class.java)
                    } else {
                        result.data?.getSerializableExtra("moderators_list")
                    } as ArrayList<MembersModel>
                    // New moderators go at index 1, right after the add row. If the list is still
                    // empty because the request hasn't succeeded, they are not added.
                    if (moderatorsList.size >= 1) {
                        moderatorsList.addAll(1, selectedModerators)
                    }
                    adapter?.notifyDataSetChanged()
                    // Drops each chosen moderator from membersList by userId. The break right
                    // after remove stops the loop before the iterator can throw
                    // ConcurrentModificationException.
                    for (moderator in selectedModerators) {
                        for (member in membersList) {
                            if (moderator.userId == member.userId) {
                                membersList.remove(member)
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Makes the back button return the moderators list as the result.
     */
    private fun bindBackButton() {
        binding.ivBack.setOnClickListener {
            pruneModeratorList()
            val intent = Intent()
            intent.putExtra("moderators_list", moderatorsList)
            intent.putExtra("isLeaveAsModerator", false)
            setResult(RESULT_OK, intent)
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * Removes entries without a user id, the add-moderator row ("-1") and the leader from the
     * moderators list.
     */
    private fun pruneModeratorList() {
        // Example: [add row, leader L, moderator M] becomes [L, M] here and then [M] after the
        // next line.
        moderatorsList.removeIf { it.userId.isNullOrEmpty() || it.userId == "-1" }
        // The role is compared without regard to case.
        moderatorsList.removeIf { it.memberRole.equals(CommunityMemberRole.LEADER.value.toString(), ignoreCase = true) }
    }

}
