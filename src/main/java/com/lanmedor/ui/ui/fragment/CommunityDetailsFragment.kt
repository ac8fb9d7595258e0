/*
 * Shows one community's page: it loads the community's details over the API, fills the header from
 * the returned model, and drives a tabbed pager of child fragments that also read this fragment's
 * state. The role and community id come from the arguments. The role is then replaced by the
 * model's role once the details arrive, which can unlock the tabs. EventBus join or leave events,
 * pull to refresh and new-intent refreshes all go back through callApiForBasicDetails. The
 * header's buttons lead to editing, membership changes, sharing, guidelines, invites and the setup
 * drawer.
 */
package com.lanmedor.ui.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.lanmedor.core.R
import com.lanmedor.core.common.CommunityMembershipManager
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.data.eventbus.CommunityJoinUnJoinEvent
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.Data
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.FragmentCommunityDetailsBinding
import com.lanmedor.ui.databinding.LayoutInviteCommunityDialogBinding
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.EditCommunityActivity
import com.lanmedor.ui.ui.activity.GuidelinesActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * One community: header (banner, picture, name, handle, description, counts, role chip, share),
 * the setup progress for its leader, and the tabs loops / members / about. Hosted by
 * CommunityDetailsActivity; the tabs reach it as their parent fragment.
 */
class CommunityDetailsFragment : Fragment() {
    /**
     * Inflated in onCreateView, so it must not be touched before the view exists.
     */
    lateinit var binding: FragmentCommunityDetailsBinding
    /**
     * Assigned only in openDrawerBottomSheet; showLoopsTab dismisses it and is reached only
     * through the drawer's own onCreateLoop callback, so it is set by then.
     */
    lateinit var communityDrawerBottomSheetFragment: CommunityDrawerBottomSheetFragment
    /**
     * Filled in onCreate with a nullable cast. It is null before attach, and the cast throws if
     * the host is some other activity type.
     */
    var communityDetailsActivity: CommunityDetailsActivity? = null

    /**
     * Both start from the arguments in onCreate; bindCommunityData later overwrites role with the
     * model's loggedInUserRole.
     */
    var communityId = ""
    var role = CommunityMemberRole.NONE.value

    // Kotlin callers read the property, and some callers call getCommunityModel(), so the
    // property's own accessors get other JVM names.
    @get:JvmName("communityModelValue")
    @set:JvmName("communityModelValue")
    var communityModel: CommunityModel? = null

    /**
     * Kept so that a new details request can cancel the one still in flight.
     */
    var basicDetailsService: BaseAPIService? = null
    /**
     * Read by the child lifecycle callback to decide whether a newly created loops view should
     * load at once.
     */
    var detailLoaded = false
    val isDetailLoaded: Boolean get() = detailLoaded
    var isDataPending = false
    var hasPendingNavigation = false
    var isInviteDialogShown = false
    /**
     * Inviter's picture and avatar flag, passed to the user picture in showJoinDialog.
     */
    var userProfileImage = ""
    var userIsAvatar = false
    /**
     * Last AppBarLayout offset: 0 when the header is fully expanded, negative as it collapses.
     */
    var verticalOffset = 0
    /**
     * Read only inside the offset listener, so a change takes effect at the next offset event.
     */
    private var isPeekViewOpen = false

    /**
     * Replaced in instantiateItem by the instances the pager really shows, so calls reach the live
     * tabs.
     */
    var communityLoopsFragment: CommunityLoopsFragment? = null
    var communityMembersFragment: CommunityMembersFragment? = null
    var communityAboutFragment: CommunityAboutFragment? = null

    /** Fourth tab, only for the leader and moderators. */
    var communityRequestsFragment: CommunityRequestsFragment? = null

    /**
     * Parallel lists: the title at index i labels the fragment at index i.
     */
    private val tabFragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()

    companion object {
        // The keys "community_id" and "role" must match the ones read back in onCreate.
        fun newInstance(communityId: String, role: Int): CommunityDetailsFragment {
            return CommunityDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("community_id", communityId)
                    putInt("role", role)
                }
            }
        }
    }

    /**
     * Explicit getter for callers using getCommunityModel(); it works only because the property's
     * JVM accessors were renamed above.
     */
    fun getCommunityModel(): CommunityModel? = communityModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communityId = arguments?.getString("community_id") ?: ""
        // A missing bundle or key falls back to NONE, which hides the requests tab and shows the
        // join chip.
        role = arguments?.getInt("role", CommunityMemberRole.NONE.value) ?: CommunityMemberRole.NONE.value
        communityDetailsActivity = activity as CommunityDetailsActivity?
        EventBus.getDefault().register(this)
        // A loops tab that the pager creates after the details loaded gets the community too.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered non-recursively (false), so only direct children of childFragmentManager
            // are seen. The identity check skips other tabs.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f === communityLoopsFragment && detailLoaded) communityLoopsFragment?.updateListAfterDetailsLoad()
            }
        }, false)
    }

    override fun onDestroy() {
        // Pairs with the register in onCreate, so events stop when the fragment is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A join or leave of this community (from the chip or elsewhere): the details are read again. */
    @Subscribe
    fun onCommunityJoinUnJoin(event: CommunityJoinUnJoinEvent) {
        // Hopped to the UI thread because the subscriber is not tied to one. Events for other
        // communities, or arriving after detach, are ignored.
        activity?.runOnUiThread { if (isAdded && event.communityId == communityId) callApiForBasicDetails() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommunityDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen starts in its loading state: shimmer shown, real header hidden.
        binding.shimmerBasicDetails.visibility = View.VISIBLE
        binding.communityBasicDetails.communityBasicDetailsMain.visibility = View.GONE
        // For example, an offset of -40 (partly collapsed) disables refresh, and returning to 0
        // enables it again unless a peek view is open.
        binding.appBarLayout.addOnOffsetChangedListener { _, offset ->
            verticalOffset = offset
            // Pull to refresh only works with the header fully open and no peek view showing.
            binding.swipeRefreshLayout.isEnabled = offset >= 0 && !isPeekViewOpen
        }
        binding.swipeRefreshLayout.setOnRefreshListener { refreshData() }
        binding.ivBack.setOnClickListener { communityDetailsActivity?.backManage() }
        binding.ivCloseCommunity.setOnClickListener { communityDetailsActivity?.backManage() }
        binding.communityBasicDetails.llShareCommunity.setOnClickListener { shareCommunity() }
        binding.communityBasicDetails.llRole.setOnClickListener { onRoleClicked() }
        binding.communityBasicDetails.layoutCommunitySetupProgress.root.setOnClickListener { openDrawerBottomSheet() }
        // Tabs are built before the details request, so bindCommunityData finds the tab references
        // when the response arrives.
        setUpTabs()
        callApiForBasicDetails()
        // It only fetches anything when the screen was opened from an invite deep link.
        callApiForInviteMetaData()
    }

    private fun setUpTabs() {
        val loops = CommunityLoopsFragment.newInstance(communityId, role)
        val members = CommunityMembersFragment.newInstance(communityId, role)
        val about = CommunityAboutFragment.newInstance()
        communityLoopsFragment = loops
        communityMembersFragment = members
        communityAboutFragment = about
        tabFragments.clear()
        tabFragments.addAll(listOf(loops, members, about))
        tabTitles.clear()
        tabTitles.add(LanguageManager.getStringFromKeyResourceId(resources, R.string.en_grps))
        tabTitles.add(LanguageManager.getStringFromKeyResourceId(resources, R.string.en_mem))
        tabTitles.add(LanguageManager.getStringFromKeyResourceId(resources, R.string.com_abt))
        // Decided once, from the role in the arguments. A role that changes later through the
        // details does not add or remove this tab.
        if (role == CommunityMemberRole.LEADER.value || role == CommunityMemberRole.MODERATOR.value) {
            val requests = CommunityRequestsFragment.newInstance(communityId)
            communityRequestsFragment = requests
            tabFragments.add(requests)
            tabTitles.add(LanguageManager.getStringFromKeyResourceId(resources, R.string.com_req_t1))
        }

        // Keeps every tab (3 or 4) alive off screen. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        // only the visible one is resumed.
        binding.communityTabPager.offscreenPageLimit = tabFragments.size
        binding.communityTabPager.adapter = CommunityPagerAdapter(childFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.communityTabPager)
        for (i in tabTitles.indices) binding.tabLayout.setTab(i, tabTitles[i])
        binding.tabLayout.addOnTabSelectedListener(CommunityTabSelectedListener(this))
        // The selection listener fires only on changes, so the first tab is colored as selected by
        // hand.
        binding.tabLayout.getTabAt(0)?.let { binding.tabLayout.updateTabColor(it, true) }
    }

    /**
     * getItem is used only when no fragment exists for the position; otherwise the pager reuses
     * the one it already has.
     */
    inner class CommunityPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = tabFragments.size
        override fun getItem(position: Int): Fragment = tabFragments[position]

        // After a configuration change the pager hands back the restored tab, not the new one.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // After recreation, super returns the restored fragment rather than getItem's new one.
            // The fields and list are re-pointed so later calls reach what is on screen.
            val fragment = super.instantiateItem(container, position) as Fragment
            when (fragment) {
                is CommunityLoopsFragment -> communityLoopsFragment = fragment
                is CommunityMembersFragment -> communityMembersFragment = fragment
                is CommunityAboutFragment -> communityAboutFragment = fragment
                is CommunityRequestsFragment -> communityRequestsFragment = fragment
            }
            tabFragments[position] = fragment
            return fragment
        }
    }

    fun callApiForBasicDetails() {
        // Any earlier request still tracked is cancelled before a new one is built with only
        // community_id.
        basicDetailsService?.cancelCall()
        val params = HashMap<String, String>()
        params["community_id"] = communityId
        basicDetailsService = BaseAPIService(activity, "community/details", true, params, CommunityBasicDetailsCallback(this), "GET_DATA", false)
    }

    /**
     * For an invite deep link the inviter's picture is fetched for the join dialog.
     */
    private fun callApiForInviteMetaData() {
        // Returns when the host has no inviter username or the screen was not opened from a deep
        // link.
        val username = communityDetailsActivity?.inviteFromUsername ?: return
        if (communityDetailsActivity?.isFromDeepLink != true || TextUtils.isEmpty(username)) return
        val params = HashMap<String, String>()
        params["username"] = username
        // This service is not stored, so unlike the details request it cannot be cancelled.
        BaseAPIService(activity, "users/mini_profile", true, params, CommunityInviteMetaDataCallback(this), "GET_DATA", false)
    }

    private fun refreshData() {
        callApiForBasicDetails()
        // The tab index picks what to reload besides the header; on index 3, the requests tab,
        // only the header reloads.
        when (binding.communityTabPager.currentItem) {
            0 -> communityLoopsFragment?.callGetCommunityLoops()
            1 -> communityMembersFragment?.callApiForMembers()
            2 -> communityAboutFragment?.setAboutScreenData()
        }
    }

    /**
     * A notification for this same community arrived: reload the screen.
     */
    fun refreshDataFromNewIntent() {
        // Skips calls that arrive while the fragment is detached, since refreshData touches
        // binding and tabs.
        if (!isAdded) return
        refreshData()
    }

    fun bindCommunityData() {
        val model = communityModel ?: return
        val header = binding.communityBasicDetails
        // From here on the server's role wins over the role passed in the arguments.
        role = model.loggedInUserRole
        binding.tvCommunityName.text = model.name
        // A null handle still shows a bare "@".
        header.tvCommunityHandle.text = String.format("@%s", model.handle ?: "")
        setDescription(model.description ?: "")
        header.tvNoOfCommunityMembers.text = Utility.formatNumber(model.noOfMembers.toLong())
        header.tvNoOfLoops.text = Utility.formatNumber(model.noOfLoops.toLong())
        header.tvNoOfVideos.text = Utility.formatNumber(model.noOfVideos.toLong())
        // An empty picture URL falls back to initials drawn in the model's colors.
        if (TextUtils.isEmpty(model.dp)) {
            header.llCommunityDp.setDpWithInitials(context, model.name, model.colorCode, model.textColorCode)
        } else {
            header.llCommunityDp.setDpWithImage(context, false, model.dp, model.dpS, false)
        }
        if (!TextUtils.isEmpty(model.banner)) {
            Glide.with(this).load(model.banner).into(header.ivBanner)
        }
        updateRoleChip()
        // A tab that the pager has not created yet reads the role from its arguments.
        for (tab in listOf(communityLoopsFragment, communityMembersFragment)) tab?.arguments?.putInt("role", role)
        // Only added tabs refresh now; a loops tab created later is reached through the lifecycle
        // callback in onCreate.
        communityLoopsFragment?.takeIf { it.isAdded }?.updateListAfterDetailsLoad()
        communityMembersFragment?.takeIf { it.isAdded }?.updateListAfterDetailsLoad()
        // A locked community opens once the user is a member: the tabs come back and load.
        if (role != CommunityMemberRole.NONE.value && binding.tabLayout.visibility == View.GONE) {
            binding.tabLayout.visibility = View.VISIBLE
            communityLoopsFragment?.removeCommunityLock()
            communityLoopsFragment?.reconfigureLoopList()
            communityMembersFragment?.callApiForMembers()
        }
    }

    private fun updateRoleChip() {
        val model = communityModel ?: return
        // For example, a non-member with a pending request sees the "requested" key, and without
        // one the "join" key.
        val key = when (model.loggedInUserRole) {
            CommunityMemberRole.LEADER.value, CommunityMemberRole.MODERATOR.value -> R.string.en_ed
            CommunityMemberRole.MEMBER.value -> R.string.jnd_cta
            else -> if (model.isCommunityJoinRequested) R.string.reqd_cta else R.string.jn_cta
        }
        binding.communityBasicDetails.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(resources, key)
    }

    /**
     * Leaders and moderators edit the community, members leave it, others join it.
     */
    private fun onRoleClicked() {
        // Does nothing until the details have loaded or while detached, because every branch needs
        // the model or the activity.
        val model = communityModel ?: return
        val hostActivity = activity ?: return
        when (model.loggedInUserRole) {
            CommunityMemberRole.LEADER.value, CommunityMemberRole.MODERATOR.value -> {
                val intent = Intent(hostActivity, EditCommunityActivity::class.java)
                intent.putExtra("community_model", model)
                intent.putExtra("should_api_call", true)
                AppCompatEmbedActivity.startActivity(this, intent, true)
                hostActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            CommunityMemberRole.MEMBER.value ->
                CommunityMembershipManager.leaveCommunity(hostActivity, model, "community_detail", AppCompatEmbedActivity.getEPIdentityModel(hostActivity))
            else ->
                CommunityMembershipManager.joinCommunity(hostActivity, model, "community_detail", AppCompatEmbedActivity.getEPIdentityModel(hostActivity), false)
        }
    }

    private fun shareCommunity() {
        val model = communityModel ?: return
        // Sharing needs both a handle and a share URL; without either the tap does nothing.
        if (!TextUtils.isEmpty(model.handle) && !TextUtils.isEmpty(model.shareUrl)) {
            Utility.shareInviteLink(activity, model.shareUrl, model.handle, "community", model.communityId)
        }
    }

    /**
     * A description longer than three lines' worth (150 characters) is cut with a "view more"
     * link that expands it in place.
     */
    private fun setDescription(description: String) {
        val header = binding.communityBasicDetails
        header.tvCommunityDesc.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        // For example, a 200-character text keeps its first 150 characters and drops trailing
        // spaces. Then "... " plus the localized view-more label is appended as the only clickable
        // part.
        if (description.length <= 150) {
            header.tvCommunityDesc.text = description
            return
        }
        val builder = SpannableStringBuilder(description.substring(0, 150).trimEnd())
        val viewMore = "... " + LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_v_m)
        // The copy passed to the span is built before spansAppend runs, so it holds only the cut
        // text without the view-more suffix.
        spansAppend(builder, viewMore, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, ViewMoreClickableSpan(description, this, header, SpannableStringBuilder(builder)))
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        header.tvCommunityDesc.movementMethod = LinkMovementMethod.getInstance()
        header.tvCommunityDesc.text = builder
    }

    /**
     * Appends text carrying the given spans.
     */
    fun spansAppend(builder: SpannableStringBuilder, text: CharSequence, flags: Int, vararg spans: Any) {
        // Every span covers exactly the appended range. For example, a 148-character builder plus
        // a 13-character text gives spans over 148 to 161.
        val start = builder.length
        builder.append(text)
        for (span in spans) builder.setSpan(span, start, builder.length, flags)
    }

    /**
     * Setup progress of the leader's community: the next open step of five, or the done banner
     * once all are complete ([currentStep] 0). Members see neither.
     */
    fun showSetupStep(currentStep: Int, completedSteps: Int, isFromApi: Boolean, delayMillis: Int) {
        // For example, a leader at step 3 with 2 steps done sees the progress card with "2/5" and
        // step 3's title. Non-leaders see neither card.
        val header = binding.communityBasicDetails
        val isLeader = communityModel?.loggedInUserRole == CommunityMemberRole.LEADER.value
        header.layoutCommunitySetupProgress.root.visibility = if (isLeader && currentStep != 0) View.VISIBLE else View.GONE
        // The done banner appears only when step 0 comes from a local update, not when it is
        // loaded from the API.
        header.layoutCommunitySetupDone.root.visibility = if (isLeader && currentStep == 0 && !isFromApi) View.VISIBLE else View.GONE
        if (!isLeader || currentStep == 0) return
        header.layoutCommunitySetupProgress.title.text =
            String.format("%s %d/5", LanguageManager.getStringFromKeyResourceId(resources, R.string.com_stp_prg), completedSteps)
        header.layoutCommunitySetupProgress.nextStepTitle.text = CommunityDrawerBottomSheetFragment.stepTitle(resources, currentStep)
    }

    fun openDrawerBottomSheet() {
        // Returns before the details load, so the drawer is always built from a loaded model.
        if (!isAdded || communityModel == null) return
        communityDrawerBottomSheetFragment = CommunityDrawerBottomSheetFragment.newInstance(communityModel!!)
        communityDrawerBottomSheetFragment.onGuidelines = DrawerGuidelinesAction(this)
        communityDrawerBottomSheetFragment.onInvite = DrawerInviteAction(this)
        // Creating a loop dismisses the drawer and switches to the loops tab at index 0.
        communityDrawerBottomSheetFragment.onCreateLoop = { showLoopsTab() }
        communityDrawerBottomSheetFragment.show(childFragmentManager, "community_drawer")
    }

    private fun showLoopsTab() {
        communityDrawerBottomSheetFragment.dismiss()
        binding.communityTabPager.currentItem = 0
    }

    fun openGuidelines() {
        val model = communityModel ?: return
        val intent = Intent(activity, GuidelinesActivity::class.java)
        // Null guidelines give Data a null list rather than an empty one.
        intent.putExtra("communityGuidelines", Data(model.guideLines?.toMutableList()))
        intent.putExtra("communityName", model.name)
        intent.putExtra("communityId", model.communityId)
        intent.putExtra("communityHandle", model.handle)
        AppCompatEmbedActivity.startActivity(this, intent, true)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Invites go through the members tab, which holds the contact picker.
     */
    fun openInviteMembers() {
        // Index 1 is the members tab, which is always present because the tab order is fixed in
        // setUpTabs.
        binding.communityTabPager.currentItem = 1
        communityMembersFragment?.checkContactsPermission()
    }

    /**
     * Join dialog for an invite link: the inviter's and the community's pictures, Join or Not now.
     */
    fun showJoinDialog() {
        val model = communityModel ?: return
        val hostActivity = activity ?: return
        val dialog = Dialog(hostActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding = LayoutInviteCommunityDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // Uses the inviter's picture from the metadata request. Before that answers, it still
        // holds its initial empty string and false.
        dialogBinding.llUserDp.setDpWithImage(hostActivity, userIsAvatar, userProfileImage, userProfileImage, false)
        if (TextUtils.isEmpty(model.dp)) {
            dialogBinding.llCommunityDp.setDpWithInitials(hostActivity, model.name, model.colorCode, model.textColorCode)
        } else {
            dialogBinding.llCommunityDp.setDpWithImage(hostActivity, false, model.dp, model.dpS, false)
        }
        dialogBinding.tvInviteText.text = String.format(
            "@%s %s %s", communityDetailsActivity?.inviteFromUsername ?: "",
            LanguageManager.getStringFromKeyResourceId(resources, R.string.invited_comm1), model.name
        )
        dialogBinding.btnJoin.setOnClickListener {
            dialog.dismiss()
            // Dismisses first, then joins through the same path as the role chip's join branch.
            CommunityMembershipManager.joinCommunity(hostActivity, model, "community_detail", AppCompatEmbedActivity.getEPIdentityModel(hostActivity), false)
        }
        dialogBinding.tvNotNow.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The community is private and the user not a member: the tabs give way to the loops tab's lock.
     */
    fun lockCommunity() {
        if (!isAdded) return
        // The tab bar is hidden and the pager is forced to loops. bindCommunityData later uses the
        // hidden tab bar to detect the lock.
        binding.tabLayout.visibility = View.GONE
        binding.communityTabPager.currentItem = 0
        // A loops tab that is not added yet is skipped here.
        communityLoopsFragment?.takeIf { it.isAdded }?.showCommunityLock()
    }

    fun incrementPostCount() {
        val header = binding.communityBasicDetails
        // Adds one to the number currently shown. Text that is not a plain integer counts as 0, so
        // it becomes 1.
        val count = header.tvNoOfVideos.text.toString().toIntOrNull() ?: 0
        header.tvNoOfVideos.text = (count + 1).toString()
    }

    fun setPeekViewOpen(isOpen: Boolean) {
        isPeekViewOpen = isOpen
    }

    /**
     * Back closes the topmost screen stacked inside the community (a loop feed) first.
     */
    fun manageBackPress() {
        // With nothing stacked this does nothing, and the host has to handle back itself.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        }
    }
}
