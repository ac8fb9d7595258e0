/*
 * Shows a community's about page: a moderator list, social link cards and sorted guidelines, all
 * filled from the community model owned by the parent CommunityDetailsFragment. setAboutScreenData
 * must run after onCreateView has set the binding. It copies the parent's model reference, swaps
 * the shimmer placeholder for the content, and hands moderator rendering to
 * updateModeratorsSection. Moderator add and remove events from the default EventBus change that
 * same model's moderator list on the UI thread and redraw the section. Click listeners set in
 * onViewCreated read the model only when a card is tapped.
 */
package com.lanmedor.ui.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.ui.data.eventbus.ModActionEvent
import com.lanmedor.ui.databinding.FragmentCommunityAboutBinding
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.adapter.AboutCommunityGuidelineAdapter
import com.lanmedor.ui.ui.adapter.CommunityMemberClickInterface
import com.lanmedor.ui.ui.adapter.CommunityMembersAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CommunityAboutFragment : Fragment() {
    /**
     * Host activity, used to post event handling to the UI thread and to open the profile bottom
     * sheet for a tapped moderator.
     */
    private var activity: CommunityDetailsActivity? = null
    /**
     * Null until setAboutScreenData copies the parent's reference. Because it is the same object,
     * moderator edits made in onModAction also change the parent's model.
     */
    private var communityModel: CommunityModel? = null
    /**
     * Built once, on the first updateModeratorsSection call that finds moderators or a leader.
     * Later calls reuse it and pass new data through updateData.
     */
    private var moderatorsAdapter: CommunityMembersAdapter? = null
    /**
     * Assigned only when the guideline list is non-empty, so reading it before that throws.
     */
    private lateinit var guidelineAdapter: AboutCommunityGuidelineAdapter

    /**
     * Set in onCreateView. Every later use dereferences it with !!, so view work must wait until
     * onCreateView has run.
     */
    private var binding: FragmentCommunityAboutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity type.
        activity = getActivity() as CommunityDetailsActivity

        // Register EventBus to receive mod action events
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregister EventBus
        EventBus.getDefault().unregister(this)
        // Unregistering here pairs with registering in onCreate, so the subscription spans the
        // whole fragment lifetime, which is longer than the view's.
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SharedPrefUtils.getStringPreference(activity, "genu_user")
        binding = FragmentCommunityAboutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    /**
     * Handle mod action events
     */
    @Subscribe
    fun onModAction(modActionEvent: ModActionEvent) {
        // Update on main thread
        activity?.runOnUiThread {
            // Events that arrive before setAboutScreenData has supplied a model are dropped,
            // because nothing here stores them for later.
            communityModel?.let { model ->
                // Handle moderator add
                if (modActionEvent.moderatorsAdded.isNotEmpty()) {
                    if (model.moderatorList == null) {
                        model.moderatorList = ArrayList()
                    }
                    // New moderators go to the front. toSet removes repeats within the event while
                    // keeping their order, but not repeats of entries already in the list: [A,B]
                    // plus an event with [C,C] gives [C,A,B].
                    model.moderatorList?.addAll(0, modActionEvent.moderatorsAdded.toSet())
                }

                // Handle moderator remove
                if (!TextUtils.isEmpty(modActionEvent.moderatorRemovedId)) {
                    // Collects every entry with the removed id, so all duplicates of that
                    // moderator are removed together.
                    val moderatorToRemove = model.moderatorList?.filter {
                        it.userId == modActionEvent.moderatorRemovedId
                    }
                    if (!moderatorToRemove.isNullOrEmpty()) {
                        model.moderatorList?.removeAll(moderatorToRemove.toSet())
                    }
                }

                // Update UI
                updateModeratorsSection()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setAboutScreenData() {
        try {
            val binding = binding
            // If there is no parent, or it is not a CommunityDetailsFragment, this throws and the
            // catch below only logs it.
            communityModel = (parentFragment as CommunityDetailsFragment?)!!.communityModel
            if (communityModel != null) {
                // Content replaces the shimmer only once a model exists. The else branch keeps the
                // shimmer showing until one arrives.
                binding!!.llAboutMain.visibility = View.VISIBLE
                binding.shimmerAboutDetails.visibility = View.GONE

                // Setup dynamic moderators section
                updateModeratorsSection()
                // The category section is hidden whatever the model holds.
                binding.llCategorySection.visibility = View.GONE
                // Setup links section
                if (TextUtils.isEmpty(communityModel!!.redditId)
                    && TextUtils.isEmpty(communityModel!!.discordId)
                    && TextUtils.isEmpty(communityModel!!.instaId)
                    && TextUtils.isEmpty(communityModel!!.twitterId)
                    && TextUtils.isEmpty(communityModel!!.linkedinId)
                    && TextUtils.isEmpty(communityModel!!.socialWebURL)
                ) {
                    // TextUtils.isEmpty treats null and "" alike, so the whole links block hides
                    // only when all six fields are null or blank.
                    binding.llLinksSection.visibility = View.GONE
                } else {
                    binding.llLinksSection.visibility = View.VISIBLE
                    // Show/hide Reddit link
                    if (!TextUtils.isEmpty(communityModel!!.redditId)) {
                        binding.cardReddit.visibility = View.VISIBLE
                    } else {
                        binding.cardReddit.visibility = View.GONE
                    }

                    // Show/hide Discord link
                    if (!TextUtils.isEmpty(communityModel!!.discordId)) {
                        binding.cardDiscord.visibility = View.VISIBLE
                    } else {
                        binding.cardDiscord.visibility = View.GONE
                    }

                    // Show/hide Instagram link
                    if (!TextUtils.isEmpty(communityModel!!.instaId)) {
                        binding.cardInstagram.visibility = View.VISIBLE
                    } else {
                        binding.cardInstagram.visibility = View.GONE
                    }

                    // Show/hide LinkedIn link
                    if (!TextUtils.isEmpty(communityModel!!.linkedinId)) {
                        binding.cardLinkedIn.visibility = View.VISIBLE
                    } else {
                        binding.cardLinkedIn.visibility = View.GONE
                    }

                    // Show/hide Twitter link
                    if (!TextUtils.isEmpty(communityModel!!.twitterId)) {
                        binding.cardTwitter.visibility = View.VISIBLE
                    } else {
                        binding.cardTwitter.visibility = View.GONE
                    }

                    // Show/hide any custom social link
                    if (!TextUtils.isEmpty(communityModel!!.socialWebURL)) {
                        binding.cardSocialLink.visibility = View.VISIBLE
                        // Only the custom link shows its text. The other cards are icons whose
                        // targets are built at click time.
                        binding.tvSocialLink.text = communityModel!!.socialWebURL
                    } else {
                        binding.cardSocialLink.visibility = View.GONE
                    }
                }

                // Setup guidelines section
                if (!communityModel?.guideLines!!.isEmpty()) {
                    // The !! on guideLines above throws for a null list. That exception lands in
                    // the catch and leaves the guideline section as it was.
                    binding.llGuidelineDetails.visibility = View.VISIBLE
                    if (communityModel!!.guideLines != null && communityModel!!.guideLines.size > 1) {
                        // Sorts the model's own list in place, ascending by position, so positions
                        // [3,1,2] become [1,2,3] for this screen and the parent alike.
                        communityModel!!.guideLines.sortBy { it.position  }
                    }
                    // A new adapter is made on every call, so repeated calls rebind the guideline
                    // list from scratch.
                    guidelineAdapter = AboutCommunityGuidelineAdapter(communityModel!!.guideLines)
                    binding.rvGuideline.layoutManager = LinearLayoutManager(getActivity())
                    binding.rvGuideline.adapter = guidelineAdapter
                } else {
                    binding.llGuidelineDetails.visibility = View.GONE
                }
            } else {
                binding!!.llAboutMain.visibility = View.GONE
                binding!!.shimmerAboutDetails.visibility = View.VISIBLE
            }
        } catch (exception: Exception) {
            // Any failure is only logged. Views changed before the throw stay changed.
            Utility.showLogException(exception)
        }
    }

    /**
     * The handlers read communityModel only when tapped, so they are safe to attach before
     * setAboutScreenData has run.
     */
    private fun setupClickListeners() {
        // Add click listeners for social links using ViewBinding
        binding!!.cardReddit.setOnClickListener { v: View -> openRedditLink(v) }
        binding!!.cardDiscord.setOnClickListener { v: View -> openDiscordLink(v) }
        binding!!.cardInstagram.setOnClickListener { v: View -> openInstagramLink(v) }
        binding!!.cardLinkedIn.setOnClickListener { v: View -> openLinkedInLink(v) }
        binding!!.cardTwitter.setOnClickListener { v: View -> openTwitterLink(v) }
        binding!!.cardSocialLink.setOnClickListener { openSocialWebLink(it) }
    }

    private fun openRedditLink(view: View) {
        // The link is the model's stored base URL followed by the community's Reddit id. The
        // Instagram, LinkedIn and Twitter handlers build theirs the same way.
        val redditURl = communityModel?.redditUrl + communityModel?.redditId
        Utility.openExternalLink(
            requireActivity(), redditURl
        )
    }

    private fun openDiscordLink(view: View) {
        // The Discord value is opened as stored, with no base URL prepended.
        val discordId: String? = communityModel?.discordId
        Utility.openExternalLink(requireActivity(), discordId)
    }

    private fun openInstagramLink(view: View) {
        val instaURL = communityModel?.instaURL + communityModel?.instaId
        Utility.openExternalLink(requireActivity(), instaURL)
    }

    private fun openLinkedInLink(view: View) {
        val linkedinURL = communityModel?.linkedinURL + communityModel?.linkedinId
        Utility.openExternalLink(requireActivity(), linkedinURL)
    }

    private fun openTwitterLink(view: View) {
        val twitterURL = communityModel?.twitterURL + communityModel?.twitterId
        Utility.openExternalLink(requireActivity(), twitterURL)
    }

    private fun openSocialWebLink(view: View?) {
        // The custom link is opened as stored, which is also the text shown in tvSocialLink.
        val socialWebURL = communityModel?.socialWebURL
        Utility.openExternalLink(requireActivity(), socialWebURL)
    }


    /**
     * Function to set up RecyclerView for moderators section
     */
    fun updateModeratorsSection() {
        // The section shows if there is a non-empty moderator list or a leader, so a leader alone
        // still shows it. The leader is passed only when the adapter is created. Later calls send
        // just a copied moderator list through updateData.
        if (communityModel != null && (
                (communityModel?.moderatorList != null && communityModel!!.moderatorList?.isNotEmpty() == true) ||
                        communityModel?.leader != null)
        ) {

            // Make moderators section visible
            binding!!.llModerators.visibility = View.VISIBLE

            // Create or update adapter
            if (moderatorsAdapter == null) {
                // Create adapter
                moderatorsAdapter = CommunityMembersAdapter(
                    getActivity() as Activity,
                    communityModel?.moderatorList ?: ArrayList(),
                    object : CommunityMemberClickInterface {
                        override fun onMemberClicked(membersModel: MembersModel) {
                            // Members without a nickname do not open a profile sheet.
                            if (TextUtils.isEmpty(membersModel.nickname))
                                return

                            activity?.openBottomSheetDialogForProfile(membersModel)
                        }

                        override fun onInviteClicked() {
                            // No invite action for moderators
                        }
                    },
                    null,
                    communityModel?.leader
                )

                // Set up RecyclerView
                val layoutManager = LinearLayoutManager(getActivity())
                // A vertical LinearLayoutManager is set just once, together with the adapter,
                // because later updates only swap the data.
                binding!!.rvModerators.layoutManager = layoutManager
                binding!!.rvModerators.adapter = moderatorsAdapter
            } else {
                // Update existing adapter data
                moderatorsAdapter!!.updateData(communityModel!!.moderatorList?.let { ArrayList(it) })
            }
        } else {
            // Hide moderators section if no moderators exist
            binding!!.llModerators.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): CommunityAboutFragment {
            // Takes no arguments. All data comes later from the parent through setAboutScreenData.
            return CommunityAboutFragment()
        }
    }
}
