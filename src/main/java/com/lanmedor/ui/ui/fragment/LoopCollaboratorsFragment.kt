/*
 * Shows the collaborators of one loop in a paged RecyclerView and lets collaborators invite more
 * people. Pages come from the "conversation/members" service for the current chatId and are
 * appended to collaboratorList. EventBus updates add or remove rows once the first page has
 * loaded. An optional invite row (user id "-1") at the top opens either a private-community add
 * screen or a contact picker, and the picker's result is sent to
 * LoopDetailsActivity.callForEditGroup. The host must be a LoopDetailsActivity, and invite and
 * contact flows also need a LoopDetailsFragment parent that supplies loopModel.
 */
package com.lanmedor.ui.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.ui.common.ContactsIntentHolder
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.data.eventbus.LoopPeopleUpdateEvent
import com.lanmedor.ui.databinding.FragmentLoopCollaboratorsBinding
import com.lanmedor.ui.ui.activity.AddLoopCollaboratorsActivity
import com.lanmedor.ui.ui.activity.ContactsSyncActivity
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import com.lanmedor.ui.ui.adapter.LoopMembersAdapter
import com.lanmedor.ui.ui.adapter.MemberClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class LoopCollaboratorsFragment() : Fragment() {
    private var binding: FragmentLoopCollaboratorsBinding? = null
    /**
     * Rows shown by the adapter, in display order; when the invite row is present it sits at index
     * 0, and every change here is followed by a notify call or setAdapter.
     */
    var collaboratorList: ArrayList<MembersModel> = ArrayList()
    /**
     * True while a members request is in flight, so scrolling cannot start a second page request.
     */
    var isLoading = false
    /**
     * Copied from the response's end_of_result flag; once true, scrolling no longer requests
     * pages.
     */
    var isEndOfMembers = false
    /**
     * Set by the first successful response; before that, people-update events are ignored and the
     * shimmer stays visible.
     */
    var isDataLoaded = false
    /**
     * Set from outside; decides whether the invite shimmer and invite row are shown after a full
     * load.
     */
    var isCurrentUserCollaborator = false

    var chatId: String = ""
        private set

    private var contactPermissionLauncher: ActivityResultLauncher<String>? = null
    private var editGroupLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Time of the last accepted contact-picker tap, on the elapsedRealtime clock, used for the 500
     * ms tap guard.
     */
    private var lastClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument makes getString return null, and toString then turns it into the
            // text "null".
            chatId = it.getString("chat_id").toString()
        }
        // Registered for the whole fragment lifetime, not the view's, so events can arrive while
        // binding is null; the handler checks for that.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // The activity's contact map is re-read on every resume so rows pick up contacts synced
        // while the fragment was paused.
        if (binding!!.rvCollaborators.adapter != null) {
            (binding!!.rvCollaborators.adapter as LoopMembersAdapter).contactListHashMap = (activity as LoopDetailsActivity).contactListHashMap
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Network callbacks and event handlers check binding for null after this point.
        this.binding = null
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoopCollaboratorsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both launchers are registered before the fragment starts, as registerForActivityResult
        // requires.
        registerContactPermissionLauncher()
        registerEditGroupLauncher()
        // When the view is recreated after data already loaded, no fresh response will hide the
        // shimmer, so it is hidden here.
        if(isDataLoaded) {
            binding!!.shimmerLoopCollaborators.visibility = View.GONE
        }
        binding!!.rvCollaborators.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can reach the end of the list.
                if (dy > 0) {
                    val visibleItemCount = (binding!!.rvCollaborators.layoutManager as LinearLayoutManager?)!!.childCount
                    val totalItemCount = (binding!!.rvCollaborators.layoutManager as LinearLayoutManager?)!!.itemCount
                    val pastVisibleItems = (binding!!.rvCollaborators.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                    if (!isLoading && !isEndOfMembers) {
                        // Prefetch threshold: with 20 items, 8 visible and the first visible at
                        // position 7, 8 + 7 = 15 reaches 20 - 5, so the next page is requested.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount - 5) {
                            callApiForCollaborators(true)
                        }
                    }
                }
            }
        })
    }

    @Subscribe
    fun onLoopPeopleUpdate(loopPeopleUpdateEvent: LoopPeopleUpdateEvent) {
        // Events may be posted off the main thread; when the fragment is detached, activity is
        // null and the event is dropped.
        activity?.runOnUiThread { applyLoopPeopleUpdate(loopPeopleUpdateEvent) }
    }

    private fun applyLoopPeopleUpdate(loopPeopleUpdateEvent: LoopPeopleUpdateEvent) {
        // Before the first load, events are skipped because the full load will already include the
        // change.
        if (isDataLoaded) {
            if (!loopPeopleUpdateEvent.addedMemberList.isNullOrEmpty()) {
                for (memberModel in loopPeopleUpdateEvent.addedMemberList) {
                    // Counts existing rows with the same userId, so a member already in the list
                    // is not added twice.
                    var hasUser = 0
                    for (m in collaboratorList) {
                        if (m.userId == memberModel.userId) {
                            hasUser++
                        }
                    }
                    if (hasUser == 0) {
                        // Index 1 keeps the row at index 0, the invite row when present, at the
                        // top.
                        collaboratorList.add(1, memberModel)
                    }
                }
            }
            if (!loopPeopleUpdateEvent.removedMemberList.isNullOrEmpty()) {
                // removeAll matches rows with MembersModel equality, not by comparing userId.
                collaboratorList.removeAll(loopPeopleUpdateEvent.removedMemberList.toSet())
            }
            if (binding != null) setAdapter()
        }
    }

    /**
     * A new loop id (a welcome loop created on this screen) empties the tab; its members load on
     * the next call.
     */
    fun setChatId(chatId: String) {
        // Setting the same id again keeps the loaded list and paging state.
        if (this.chatId == chatId) return
        this.chatId = chatId
        collaboratorList.clear()
        // The adapter is told at once so it does not keep showing rows from the old loop.
        binding?.rvCollaborators?.adapter?.notifyDataSetChanged()
        isDataLoaded = false
        isEndOfMembers = false
    }

    fun addInviteMemberCell() {
        // The invite row is added only when SDKSettings.canPerformLockedAction allows it, and
        // never twice.
        if (SDKSettings.canPerformLockedAction(requireContext())) {
            // A member with user id "-1" is the invite cell shown at the top
            if (collaboratorList[0].userId == "-1") {
                return
            }
            val model = MembersModel()
            model.userId = "-1"
            collaboratorList.add(0, model)
        }
    }

    fun manageConversationLeave() {
        // Drops the logged-in user's own row, matched by user id, and redraws the list.
        collaboratorList.removeIf { incg -> incg.userId ==  selfUserId }
        setAdapter()
    }

    fun callApiForCollaborators(isPagination: Boolean) {
        try {
            // The invite shimmer placeholder is shown only to collaborators.
            if(isCurrentUserCollaborator) {
                binding!!.shimmerInvite.main.visibility = View.VISIBLE
            } else {
                binding!!.shimmerInvite.main.visibility = View.GONE
            }
            val params = HashMap<String, String>()
            params["chat_id"] = chatId
            // The paging cursor is the userId of the last row; a null id is sent as an empty
            // string.
            if (isPagination) params["last_member_id"] = collaboratorList[collaboratorList.size - 1].userId ?: ""
            // Cleared again in onSuccess and onFailure.
            isLoading = true
            BaseAPIService(activity, "conversation/members", true, params, object : ResponseListener {
                override fun onSuccess(response: String) {
                    // Responses that arrive after the fragment is detached are ignored.
                    if (!isAdded) return
                    isLoading = false
                    if (binding == null) return
                    isDataLoaded = true
                    binding!!.shimmerLoopCollaborators.visibility = View.GONE
                    val jsonObject = JSONObject(response).getJSONObject("data")
                    // A missing end_of_result counts as false, so scrolling keeps asking for
                    // pages.
                    isEndOfMembers = jsonObject.optBoolean("end_of_result", false)
                    val jsonArray = jsonObject.getJSONArray("members")
                    val gson = Gson()
                    val listType = object : TypeToken<ArrayList<MembersModel>>() {}.type
                    val paginatedList = gson.fromJson<ArrayList<MembersModel>>(jsonArray.toString(), listType)
                    // A full load replaces the list and then re-adds the invite row; a paged load
                    // only appends.
                    if (!isPagination) collaboratorList.clear()
                    // With 20 rows and a page of 10, rows 20 to 29 are reported as inserted.
                    val positionStart = collaboratorList.size
                    collaboratorList.addAll(paginatedList)
                    if (!isPagination) {
                        if (isCurrentUserCollaborator) {
                            addInviteMemberCell()
                        }
                        setAdapter()
                    } else binding!!.rvCollaborators.adapter?.notifyItemRangeInserted(positionStart, paginatedList.size)
                }

                override fun onFailure(error: String) {
                    isLoading = false
                }
            }, "GET_DATA", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setAdapter() {
        // The first call creates the layout manager and adapter; later calls only redraw every
        // row.
        if (binding!!.rvCollaborators.adapter == null) {
            binding!!.rvCollaborators.layoutManager = LinearLayoutManager(context)
            binding!!.rvCollaborators.adapter = LoopMembersAdapter(activity as Activity, collaboratorList, object : MemberClickListener {
                override fun onMemberClicked(model: MembersModel) {
                    model.let {
                        // The invite row goes to the private-community add screen, or to the
                        // contact picker if READ_CONTACTS is declared, or otherwise shows a
                        // coming-soon toast and logs an analytics event.
                        if(it.userId == "-1") {
                            val listingContainerFragment = parentFragment as LoopDetailsFragment?
                            val loop = listingContainerFragment!!.loopModel ?: return
                            if(loop.community?.type == CommunityType.PRIVATE_COMMUNITY.value) {
                                goToAddCollaboratorsForPrivateCommunity(loop)
                            } else if(Utility.checkPermissionDeclared(context, android.Manifest.permission.READ_CONTACTS)) {
                                openContactsForEditGroup()
                            } else {
                                Utility.showFeatureComingSoonToast(context)
                                sendNoAccessEvent("Contact Access Not Allowed")
                            }
                        } else {
                            // The user's own row and members whose memberRole is not "1" open the
                            // profile bottom sheet; other members with role "1" open the full
                            // profile.
                            if(!isNotSelf(it.userId!!) || (it.memberRole != "1")) {
                                (activity as LoopDetailsActivity).openBottomSheetDialogForProfile(it, false)
                            } else {
                                (activity as LoopDetailsActivity).goToProfileDetails(it)
                            }
                        }
                    }
                }
            }, (activity as LoopDetailsActivity).contactListHashMap)
        } else binding!!.rvCollaborators.adapter?.notifyDataSetChanged()
    }

    /**
     * Read from Utility on every access; nothing is cached.
     */
    val selfUserId: String
        get() = Utility.getLoggedInUserId(context)

    fun isNotSelf(userId: String) = selfUserId != userId

    fun registerContactPermissionLauncher() {
        contactPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onContactPermissionResult(isGranted)
        }
    }

    private fun onContactPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            openContactsForEditGroup()
        } else {
            // When the system will not show a rationale after a denial, for example after "don't
            // ask again", an app dialog is shown instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity as Activity, Manifest.permission.READ_CONTACTS)) {
                UIUtility.contactPermissionDialog(activity)
            }
        }
    }

    fun registerEditGroupLauncher() {
        editGroupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditGroupResult(result)
        }
    }

    /**
     * Asks for READ_CONTACTS if needed, turns the current rows into ContactsModel entries as the
     * preselected list, and opens the contact sync screen in edit mode.
     */
    fun openContactsForEditGroup() {
        val listingContainerFragment = parentFragment as LoopDetailsFragment?
        val loop = listingContainerFragment!!.loopModel ?: return
        // Ignore repeated taps within 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return
        }
        // The time is stored only for accepted taps, so ignored taps do not extend the 500 ms
        // window.
        lastClickTime = SystemClock.elapsedRealtime()
        val context: Context = context as Context
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED) {
            // When permission is granted, onContactPermissionResult calls this method again.
            contactPermissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
            return
        }
        val intent = Intent(activity, ContactsSyncActivity::class.java)
        intent.putExtra("isEditGroup", true)
        // Works on a snapshot so later changes to collaboratorList do not affect the list being
        // built.
        val tempList = ArrayList(collaboratorList)
        val list = ArrayList<ContactsModel>()
        for (item in tempList) {
            // The invite row is not a real member and is left out.
            if (!"-1".equals(item.userId, ignoreCase = true)) {
                val newItem = ContactsModel()

                // Only members with a nickname carry a Genuin profile; the others are passed as
                // plain name and phone contacts.
                if (!TextUtils.isEmpty(item.nickname)) {
                    val genuin = ContactsModel.Genuin()
                    genuin.name = item.name
                    genuin.isAvatar = item.isAvatar
                    genuin.profileImage = item.profileImage
                    genuin.userName = item.nickname
                    genuin.uuid = item.userId
                    genuin.bio = item.bio
                    newItem.genuin = genuin
                }

                newItem.firstName = item.name
                newItem.phoneNumber = item.phone
                list.add(newItem)
            }
        }
        // The preselected list is handed over through ContactsIntentHolder, not as an intent
        // extra.
        ContactsIntentHolder.storeData(list)
        intent.putExtra("group_name", loop.group?.name)
        intent.putExtra("isCreateRoundTable", false)
        intent.putExtra("isEditRoundTable", true)
        intent.putExtra("chatId", loop.chatId)
        // The private-community screen uses the same launcher, so results from both screens arrive
        // in onEditGroupResult.
        editGroupLauncher?.launch(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun onEditGroupResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            assert(result.data != null)
            val existingList: ArrayList<ContactsModel>
            // From API 33 the typed getSerializableExtra overload is used; older versions read the
            // extras bundle directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) existingList =
                result.data!!.getSerializableExtra("selected_contacts", ArrayList::class.java) as ArrayList<ContactsModel>
            else existingList = result.data!!.extras!!.getSerializable("selected_contacts") as ArrayList<ContactsModel>
            val removeMemberList: ArrayList<MembersModel> = ArrayList()
            val addMemberList: ArrayList<MembersModel> = ArrayList()
            val tempList = ArrayList<MembersModel>()
            // Each returned contact is matched to an existing row by phone number, ignoring case;
            // a match reuses that row, and a non-match builds a new member.
            for (user in existingList) {
                var position = -1
                if (!TextUtils.isEmpty(user.phoneNumber)) {
                    val phone = user.phoneNumber!!
                    position = -1
                    for (i in collaboratorList.indices) {
                        if (!TextUtils.isEmpty(collaboratorList[i].phone)) {
                            if (collaboratorList[i].phone.equals(phone, ignoreCase = true)) {
                                position = i
                                break
                            }
                        }
                    }
                }
                var model = MembersModel()
                if (position == -1) {
                    if (user.genuin != null) {
                        model.name = user.genuin!!.name
                        model.isAvatar = user.genuin!!.isAvatar!!
                        model.profileImage = user.genuin!!.profileImage
                        model.nickname = user.genuin!!.userName
                        model.userId = user.genuin!!.uuid
                        model.bio = user.genuin!!.bio
                    } else {
                        model.name = user.firstName
                        model.userId = user.phoneNumber
                    }
                    model.phone = user.phoneNumber
                } else model = collaboratorList[position]
                tempList.add(model)
            }
            // Every selected contact, existing or new, goes into the add list, and the remove list
            // stays empty.
            addMemberList.addAll(tempList)
            (activity as LoopDetailsActivity).callForEditGroup(addMemberList, removeMemberList, arrayListOf())
        }
    }

    private fun goToAddCollaboratorsForPrivateCommunity(loop: LoopsModel) {
        val intent = Intent(activity, AddLoopCollaboratorsActivity::class.java)
        // The add screen receives the community id, loop name and chat id to find and add members.
        intent.putExtra("communityId", loop.community?.communityId)
        intent.putExtra("loopName", loop.group?.name)
        intent.putExtra("chatId", loop.chatId)
        editGroupLauncher?.launch(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun sendNoAccessEvent(pageName: String) {
        val eventMap = HashMap<String, String>()
        // Logged with loop_detail as the source screen and no target screen.
        eventMap["event_record_screen"] = "loop_detail"
        eventMap["event_target_screen"] = "none"
        GenuInApplication.getInstance()?.sendEventLogs(requireContext(), pageName, eventMap)
    }

    companion object {
        @JvmStatic
        fun newInstance(chatId: String): LoopCollaboratorsFragment{
            val fragment = LoopCollaboratorsFragment()
            val args = Bundle()
            args.putString("chat_id", chatId)
            fragment.arguments = args
            return fragment
        }
    }

}
