/*
 * Lays out a profile as a sectioned list with sticky headers: each community in communities is a
 * section with a header, and each of its loops is an item row holding a three-column grid of
 * videos. Binding writes section and item indices into view tags, and click handlers read them
 * back to find the model and pass events to ProfileContentListener. Expansion state lives on the
 * models (isExpandedOnProfile on communities and loops, isVisibleOnProfileScreen on messages).
 * Handlers and onBind change that state in place, and rows are redrawn through
 * notifySectionItemChanged. Ids "-1001" are drawn as shimmers and chatId "-1002" as a no-access
 * panel, and every nested grid shares one recycled view pool.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.core.ui.customview.stickyheaders.SectioningAdapter
import com.lanmedor.ui.R
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.ui.customview.CustomBrandTagView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The adapter reads communities directly and changes its models in place, through expansion flags
 * and appended placeholder messages. isMyProfile chooses between the role button and the privacy
 * label in headers, and isBrandProfile is only passed on to the empty-loop UI.
 */
class ProfileContentAdapter(val context: Activity, val communities:ArrayList<CommunityModel>, val listener:ProfileContentListener,
                                val isMyProfile:Boolean, val isBrandProfile : Boolean): SectioningAdapter() {

    /**
     * A single pool is shared by every nested video grid, so grid cells freed by one row can be
     * reused by another row. It keeps up to 100 recycled views for view type 101, while other view
     * types use RecyclerView's default cap.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(101, 100)
    }

    /**
     * Header for one community section. Its itemView and ivExpandCollapse both carry the section
     * index as tags, written in onBindHeaderViewHolder, and the click handlers read these to find
     * the community.
     */
    inner class HeaderViewHolder (itemView: View): SectioningAdapter.HeaderViewHolder(itemView) {
        val llCommunityDp : DisplayPictureView = itemView.findViewById<DisplayPictureView>(R.id.llCommunityDp)
        val tvCommunityHandle : TextView = itemView.findViewById<TextView>(R.id.tvCommunityHandle)
        val ivExpandCollapse : ImageView = itemView.findViewById<ImageView>(R.id.ivExpandCollapse)
        val llHeader : LinearLayout = itemView.findViewById<LinearLayout>(R.id.llHeader)
        val shimmerCommunity : ShimmerFrameLayout = itemView.findViewById<ShimmerFrameLayout>(R.id.shimmerCommunity)

        val llPrivacy : LinearLayout = itemView.findViewById<LinearLayout>(R.id.llPrivacy)
        val ivPrivacy : ImageView = itemView.findViewById<ImageView>(R.id.ivPrivacy)
        val tvPrivacy : TextView = itemView.findViewById<TextView>(R.id.tvPrivacy)

        val llRole : LinearLayout = itemView.findViewById<LinearLayout>(R.id.llRole)
        val tvRoleAction :TextView = itemView.findViewById<TextView>(R.id.tvRoleAction)

        val brandLayout : CustomBrandTagView= itemView.findViewById(R.id.brandLayout)

        init {
            val llCommunityDetail : LinearLayout = itemView.findViewById<LinearLayout>(R.id.llCommunityDetail)
            // Same listener for the community detail row and the community picture
            val communityClickListener = View.OnClickListener {
                handleCommunityClick(itemView,this@ProfileContentAdapter,it)
            }
            llCommunityDetail.setOnClickListener(communityClickListener)

            llCommunityDp.setOnClickListener(communityClickListener)
            brandLayout.setOnClickListener(View.OnClickListener {
                handleBrandClick(this@ProfileContentAdapter,it)
            })

            ivExpandCollapse.setOnClickListener {
                handleExpandCollapse(this@HeaderViewHolder,this@ProfileContentAdapter,it)
            }
        }

        private fun handleCommunityClick(
            itemView: View,
            owner: ProfileContentAdapter,
            it: View?
        ) {
            // Looks the community up by the section index stored in itemView.tag during
            // onBindHeaderViewHolder, then passes its communityId to the listener.
            owner.listener.onCommunityClick(owner.communities[(itemView.tag as Int)].communityId)
        }

        private fun handleBrandClick(owner: ProfileContentAdapter,it:View){
            // The type check skips the callback when the section has no brand, because
            // onBindHeaderViewHolder clears brandLayout's tag to null in that case.
            if (it.tag is BrandModel) owner.listener.onBrandClick(it.tag as BrandModel)
        }

        private fun handleExpandCollapse(
            holder: HeaderViewHolder,
            owner: ProfileContentAdapter,
            it: View
        ) {
            val section = holder.ivExpandCollapse.tag as Int
            owner.listener.onCommunityExpandCollapse(section)
            // The flag is read after the listener returns, so the arrow shows the community's
            // isExpandedOnProfile value as it stands once the listener has handled the tap: 180
            // degrees when expanded, 0 when collapsed.
            if (owner.communities[section].isExpandedOnProfile) {
                holder.ivExpandCollapse.rotation = 180F
            } else {
                holder.ivExpandCollapse.rotation = 0F
            }
        }

        private fun handleRoleClick(owner: ProfileContentAdapter, it: View) {
            // llRole's tag is the whole CommunityModel, which onBindHeaderViewHolder sets only
            // when the profile is not the user's own.
            val clickedCommunityModel = it.tag as CommunityModel
            owner.listener.onCommunityRoleClick(clickedCommunityModel)
        }

        /**
         * onBindHeaderViewHolder calls this for every role state except a pending join request.
         * Holders are reused, so the listener is set again on each bind rather than once in init.
         */
        fun setRoleClickListener() {
            llRole.setOnClickListener {
                handleRoleClick(this@ProfileContentAdapter, it)
            }
        }

        /**
         * Replaces any earlier listener with a no-op, so a reused header that earlier showed an
         * actionable role does not forward taps while a join request is pending.
         */
        fun removeRoleClickListener() {
            llRole.setOnClickListener {
                // Do nothing
            }
        }
    }

    /**
     * Row for one loop. The bound section index is kept in llContainer.tag and the item index in
     * tvLoopName.tag, and every click handler reads these two tags to find the LoopsModel in
     * communities.
     */
    inner class ItemViewHolder(itemView: View): SectioningAdapter.ItemViewHolder(itemView) {
        val tvLoopName: TextView = itemView.findViewById<TextView>(R.id.tvLoopName)
        val llContainer: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llContainer)
        val rvProfileLoopVideos: RecyclerView =
            itemView.findViewById<RecyclerView>(R.id.rvProfileLoopVideos)
        private val tvSeeMore: TextView = itemView.findViewById<TextView>(R.id.tvSeeMore)
        private val spacer: View = itemView.findViewById<View>(R.id.view8dp)
        val shimmerLoop: ShimmerFrameLayout =
            itemView.findViewById<ShimmerFrameLayout>(R.id.shimmerLoop)
        private val llLoopDetail: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llLoopDetail)

        val llPrivacy: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llPrivacy)
        private val ivPrivacy: ImageView = itemView.findViewById<ImageView>(R.id.ivPrivacy)
        private val tvPrivacy: TextView = itemView.findViewById<TextView>(R.id.tvPrivacy)

        val ivNoAccess: ImageView = itemView.findViewById<ImageView>(R.id.ivNoAccess)
        val llNoAccess: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llNoAccess)

        val tvNoAccessHeader: TextView = itemView.findViewById<TextView>(R.id.tvNoAccessHeader)
        val tvNoAccessMessage: TextView = itemView.findViewById<TextView>(R.id.tvNoAccessMessage)

        var llNoPosts: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llNoPosts)
        var tvNoPostLoopName: CustomTextView = itemView.findViewById<CustomTextView>(R.id.tvNoPostLoopName)
        var ivNoPosts: CustomImageView = itemView.findViewById<CustomImageView>(R.id.ivNoPosts)
        var tvNoPosts: CustomTextView = itemView.findViewById<CustomTextView>(R.id.tvNoPosts)

        init {
            llLoopDetail.setOnClickListener {
                handleLoopClick(this@ItemViewHolder,this@ProfileContentAdapter,it)
            }

            llNoPosts.setOnClickListener {
                handleNoPostsClick(this@ItemViewHolder,this@ProfileContentAdapter,it)
            }

            tvNoAccessHeader.setOnClickListener {
                handleNoAccessClick(this@ItemViewHolder,this@ProfileContentAdapter,it)
            }

            tvSeeMore.setOnClickListener {
                handleSeeMoreClick(this@ItemViewHolder, this@ProfileContentAdapter,it)
            }
        }

        private fun handleLoopClick(viewHolder: ItemViewHolder, owner: ProfileContentAdapter, it: View) {

            // Both tags are written on every bind that shows loop detail, so these casts give the
            // position of the loop currently bound. isWelcomeLoop falls back to false when the
            // loop is null.
            val section = viewHolder.llContainer.tag as Int
            val itemPos = viewHolder.tvLoopName.tag as Int
            val loopsModel = owner.communities[section].loops[itemPos]
            owner.listener.onLoopClick(loopsModel?.chatId, loopsModel?.isWelcomeLoop ?: false)
        }

        private fun handleMessageClick(owner: ProfileContentAdapter,it:View){
            // Given to the nested grid's adapter as its click listener. The clicked cell's tag is
            // cast to String and passed on unchanged.
            owner.listener.onMessageClick(it.tag as String)
        }

        private fun handleNoPostsClick(viewHolder: ItemViewHolder, owner: ProfileContentAdapter,it:View){
            // The no-posts panel behaves like a loop tap. onBindItemViewHolder sets both tags in
            // its empty-messages branch, so this lookup finds the loop.
            val section = viewHolder.llContainer.tag as Int
            val itemPos = viewHolder.tvLoopName.tag as Int
            val loopsModel = owner.communities[section].loops[itemPos]
            owner.listener.onLoopClick(loopsModel?.chatId, loopsModel?.isWelcomeLoop ?: false)
        }

        private fun handleNoAccessClick(viewHolder: ItemViewHolder, owner: ProfileContentAdapter,it:View){
            // These are nullable casts because the no-access branch of onBindItemViewHolder clears
            // both tags to null, so a tap on the header text in that state does nothing.
            val section = viewHolder.llContainer.tag as Int?
            val itemPos = viewHolder.tvLoopName.tag as Int?
            if(section != null && itemPos != null) {
                val loopsModel = owner.communities[section].loops[itemPos]
                owner.listener.onLoopClick(loopsModel?.chatId, loopsModel?.isWelcomeLoop ?: false)
            }
        }

        /**
         * Handles three cases. A tap on a collapsed loop expands it and, if not every video is
         * held yet, requests more and appends placeholders. A tap on an expanded loop that still
         * lacks videos requests the next batch. Once every video is held, a tap collapses the
         * loop.
         */
        private fun handleSeeMoreClick(viewHolder: ItemViewHolder, owner: ProfileContentAdapter, it:View){
            try {
                val section = viewHolder.llContainer.tag as Int
                val itemPos = viewHolder.tvLoopName.tag as Int
                val clickedCommunityModel = owner.communities[section]
                val loopsModel = clickedCommunityModel.loops[itemPos]
                if(loopsModel != null && !loopsModel.isExpandedOnProfile) { // Expand view : Show all videos
                    loopsModel.isExpandedOnProfile = true
                    // The count is compared as text, so messages.size is turned into a String and
                    // matched against noOfVideos. For example, "3" against "30" counts as not
                    // fully loaded.
                    if(loopsModel.messages?.size.toString() != loopsModel.group?.noOfVideos) {
                        // Request more videos and add placeholders (at most 24) while they load
                        owner.listener.onLoadMoreVideos(loopsModel,clickedCommunityModel.communityId)
                        // The number of placeholders is the number of missing videos, capped at
                        // 24. For example, 30 videos with 3 held gives min(27, 24) = 24, leaving
                        // 27 messages, while 10 with 3 held gives 7. The !! unwraps and toInt
                        // throw if noOfVideos is missing or not numeric, and the catch below
                        // absorbs that.
                        val countMessage = if ((loopsModel.group!!.noOfVideos!!.toInt() - loopsModel.messages!!.size) > 24) 24 else loopsModel.group!!.noOfVideos!!.toInt() - loopsModel.messages!!.size
                        // One MessageModel with messageId "-1001" is added countMessage times, so
                        // every placeholder slot is the same instance.
                        val dummyMessage = MessageModel()
                        dummyMessage.messageId = "-1001"
                        for (i in 0 until countMessage) {
                            loopsModel.messages?.add(dummyMessage)
                        }
                    }

                } else if(loopsModel?.messages?.size.toString() != loopsModel?.group?.noOfVideos) { // Fetch the next videos
                    // The last message shows whether a batch is still pending. If it is a "-1001"
                    // placeholder, the method returns before requesting again or notifying the
                    // row. Continuing the example above, 27 messages ending in placeholders means
                    // a second tap is ignored.
                    val lastMessageBeforeShimmer = loopsModel?.messages?.lastOrNull()
                    if (lastMessageBeforeShimmer != null) {
                        if(lastMessageBeforeShimmer.messageId == "-1001") return
                        owner.listener.onLoadMoreVideos(loopsModel!!,clickedCommunityModel.communityId)
                        // Uses the same cap as the expand case: with 30 videos and 27 real
                        // messages, 3 placeholders are added.
                        val countMessage = if ((loopsModel.group!!.noOfVideos!!.toInt() - loopsModel.messages!!.size) > 24) 24 else loopsModel.group!!.noOfVideos!!.toInt()-loopsModel.messages!!.size
                        val dummyMessage = MessageModel()
                        dummyMessage.messageId = "-1001"
                        for (i in 0 until countMessage) {
                            loopsModel.messages?.add(dummyMessage)
                        }
                    }
                } else {
                    // Collapsing only clears the flag here. The notify below triggers onBind,
                    // which hides videos from the fourth onward.
                    loopsModel!!.isExpandedOnProfile = false

                    val view : View? = viewHolder.rvProfileLoopVideos.children.firstOrNull()

                    // With more than 9 laid-out cells, the listener is asked to scroll by the grid
                    // height minus the first cell's height, for example 1200 - 400 = 800 pixels.
                    // With 9 or fewer cells, no scroll is requested.
                    if(view != null && viewHolder.rvProfileLoopVideos.childCount > 9) {
                        val diff = viewHolder.rvProfileLoopVideos.height - view.height

                        owner.listener.shouldScrollBy(diff)
                    }
                }
                // Rebinds this row so that onBind redraws the grid and the See more text from the
                // updated flags and messages. The call is skipped by the early return for a
                // pending batch and by any exception.
                owner.notifySectionItemChanged(section,itemPos)

            } catch (e: Exception) {
                // Any cast, index or number-parsing failure above is printed and swallowed.
                // Changes made to the models before the failure are kept.
                e.printStackTrace()
            }

        }

        /**
         * Only called for loops whose messages are non-empty, as onBindItemViewHolder ensures. The
         * grid setup at the end relies on this through loop?.messages!!.
         */
        fun onBind(loop : LoopsModel?) {
            // On a holder's first bind the grid has no adapter yet, so the list updates below are
            // skipped through ?. and the adapter created at the end is built from the same
            // filtered messages instead.
            val profileLoopVideosAdapter: ProfileLoopVideosAdapter? = if (rvProfileLoopVideos.adapter != null) {
                rvProfileLoopVideos.adapter as ProfileLoopVideosAdapter
            } else {
                null
            }

            // A loop whose chatId is "-1001" is drawn as a shimmer with the See more link hidden.
            if (loop?.chatId == "-1001") {
                llLoopDetail.visibility = View.INVISIBLE

                shimmerLoop.visibility = View.VISIBLE
                llPrivacy.visibility = View.INVISIBLE

                // Hide see more
                tvSeeMore.visibility = View.GONE
                spacer.visibility = View.VISIBLE
            } else {
                llLoopDetail.visibility = View.VISIBLE
                shimmerLoop.visibility = View.GONE

                // The privacy row appears only when the loop has actions, and
                // ModToolsPrivacyManager fills its icon and text from actionList.
                if(loop != null && !loop.actionList.isNullOrEmpty()) {
                    llPrivacy.visibility = View.VISIBLE
                    ModToolsPrivacyManager.setUIForWhoCanSeeLoopProfile(context, loop.actionList, ivPrivacy, tvPrivacy)
                } else {
                    llPrivacy.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(loop?.group?.name)) {
                    tvLoopName.setText(loop?.group?.name)
                } else {
                    tvLoopName.text = ""
                }

                if (loop?.messages!=null && (loop.messages?.size ?: 0) > 0) {

                    if (!loop.isExpandedOnProfile) { // Not expanded : Show only three videos

                        // Collapsed with more than three videos: messages from index 3 onward are
                        // marked hidden, so the grid shows at most the first three whose flag is
                        // still set. noOfVideos must be present and numeric here, because it is
                        // unwrapped and parsed with no catch.
                        if (loop.group?.noOfVideos!!.toInt() > 3) {

                            // Set "isVisibleOnProfileScreen" as false for begenuins 4 and onwards
                            for(i in 0 until loop.messages!!.size) {

                                if (i > 2) {
                                    loop.messages!![i].isVisibleOnProfileScreen = false
                                }
                            }

                            profileLoopVideosAdapter?.messages?.clear()

                            // The adapter's list is cleared and refilled in place rather than
                            // replaced, so the grid keeps its adapter and shared pool.
                            val newList = loop.messages!!.filter { it.isVisibleOnProfileScreen }
                            profileLoopVideosAdapter?.messages?.addAll(newList)

                            // The See more count is every video beyond the first three, for
                            // example noOfVideos "10" gives 7.
                            val seeMoreCount = loop.group?.noOfVideos!!.toInt() - 3

                            val strSeeMore: String? =
                                LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.s_n_m, seeMoreCount)
                            tvSeeMore.text = strSeeMore
                            tvSeeMore.visibility = View.VISIBLE
                            spacer.visibility = View.GONE

                            profileLoopVideosAdapter?.notifyDataSetChanged()

                        }else {
                            // With three or fewer videos, every message still flagged visible is
                            // shown, and See more gives way to the spacer.
                            profileLoopVideosAdapter?.messages?.clear()
                            val newList = loop.messages!!.filter { it.isVisibleOnProfileScreen }
                            profileLoopVideosAdapter?.messages?.addAll(newList)
                            profileLoopVideosAdapter?.notifyDataSetChanged()
                            tvSeeMore.visibility = View.GONE
                            spacer.visibility = View.VISIBLE
                        }
                    }else { // Expanded : Show all videos
                        // previousSize is counted before every flag is set to true, so it equals
                        // the number of videos the grid showed before this bind, and
                        // remainingCount below uses it.
                        val previousSize = loop.messages!!.count { it.isVisibleOnProfileScreen }
                        // Set "isVisibleOnProfileScreen" as true for all begenuins
                        for(i in 0 until loop.messages!!.size) {
                            loop.messages!![i].isVisibleOnProfileScreen = true
                        }
                        // Updating received data
                        profileLoopVideosAdapter?.messages?.clear()
                        profileLoopVideosAdapter?.messages?.addAll(loop.messages!!.filter { it.isVisibleOnProfileScreen })

                        // This is again a text comparison. Once messages.size matches noOfVideos
                        // the link reads See less, and the next tap collapses the loop.
                        if (loop.messages?.size.toString() == loop.group?.noOfVideos) {

                            tvSeeMore.visibility = View.VISIBLE
                            spacer.visibility = View.GONE
                            tvSeeMore.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.cta_see_less)
                        }else {
                            // remainingCount is noOfVideos minus what was visible before this
                            // bind, for example 30 videos with 3 shown earlier gives 27. Unlike
                            // the collapsed branch, the string is fetched without an argument and
                            // then formatted with GenuinString.format.
                            val remainingCount = loop.group?.noOfVideos!!.toInt() - previousSize
                            val strSeeMore = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.s_n_m)
                            val strSeeMore1: String = GenuinString.format(strSeeMore, remainingCount)
                            tvSeeMore.text = strSeeMore1
                            tvSeeMore.visibility = View.VISIBLE
                            spacer.visibility = View.GONE
                        }
                        profileLoopVideosAdapter?.notifyDataSetChanged()
                    }
                }
            }

            // The grid is set up once per holder. Later binds reuse it and only refresh its list
            // above.
            if (rvProfileLoopVideos.adapter == null) {
                // Setting recycler view
                rvProfileLoopVideos.setHasFixedSize(true)
                rvProfileLoopVideos.setRecycledViewPool(recycledViewPool)

                // Three columns, matching the three videos shown while collapsed.
                val layoutManager = GridLayoutManager(context,3)
                rvProfileLoopVideos.layoutManager = layoutManager

                // Only the messages visible on the profile screen
                rvProfileLoopVideos.adapter = ProfileLoopVideosAdapter(context, ArrayList( loop?.messages!!.filter { it.isVisibleOnProfileScreen }), View.OnClickListener {
                    handleMessageClick(this@ProfileContentAdapter,it)
                })
            }
        }

    }

    override fun onCreateHeaderViewHolder(
        parent: ViewGroup?,
        headerUserType: Int
    ): SectioningAdapter.HeaderViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val view: View = inflater.inflate(R.layout.row_header_profile_community, null)
        return HeaderViewHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, itemUserType: Int): SectioningAdapter.ItemViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val view: View = inflater.inflate(R.layout.row_profile_content, null)
        return ItemViewHolder(view)
    }

    /**
     * There is one section per community and one item per loop. Every section has a header and
     * none has a footer.
     */
    override fun getNumberOfSections(): Int {
        return communities.size
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return communities[sectionIndex].loops.size
    }

    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return true
    }

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    override fun onBindHeaderViewHolder(
        viewHolder: SectioningAdapter.HeaderViewHolder?,
        sectionIndex: Int,
        headerUserType: Int
    ) {
        super.onBindHeaderViewHolder(viewHolder, sectionIndex, headerUserType)
        val holder = viewHolder as HeaderViewHolder
        // Both tags receive the section index: handleCommunityClick reads itemView.tag and
        // handleExpandCollapse reads the arrow's tag.
        holder.itemView.tag = sectionIndex
        holder.ivExpandCollapse.tag = sectionIndex
        val data = communities[sectionIndex]
        // A community whose communityId is "-1001" shows only the shimmer, and the rest of the
        // header keeps what the previous bind set, hidden under llHeader.
        if (data.communityId == "-1001") {
            holder.shimmerCommunity.visibility = View.VISIBLE
            holder.llHeader.visibility = View.GONE

        } else {
            holder.shimmerCommunity.visibility = View.GONE
            holder.llHeader.visibility = View.VISIBLE

            if (data.isExpandedOnProfile) {
                holder.ivExpandCollapse.rotation = 180F
            } else {
                holder.ivExpandCollapse.rotation = 0F
            }

            // The tag is cleared when there is no brand, so a reused header cannot report a
            // previous section's brand.
            if (data.brand != null) {
                holder.brandLayout.visibility = View.VISIBLE
                holder.brandLayout.setBrand(data.brand)
                holder.brandLayout.tag = data.brand
            }else{
                holder.brandLayout.visibility = View.GONE
                holder.brandLayout.tag = null
            }

            // With no picture URL, the picture falls back to initials built from the name and the
            // two color codes.
            if (TextUtils.isEmpty(data.dp)) {
                holder.llCommunityDp.setDpWithInitials(context, data.name, data.colorCode, data.textColorCode)
            } else {
                holder.llCommunityDp.setDpWithImage(context, false, data.dp, data.dpS, false)
            }

            if (!TextUtils.isEmpty(data.name)) holder.tvCommunityHandle.text = data.name
            else holder.tvCommunityHandle.text = ""


            // On someone else's profile the role button is always shown. A private community also
            // shows the privacy label and hides the expand arrow.
            if (!isMyProfile) {
                holder.llRole.visibility = View.VISIBLE
                holder.llRole.tag = data
                holder.llRole.backgroundTintList = ColorStateList.valueOf(
                    BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                if (data.type == CommunityType.PRIVATE_COMMUNITY.value) {
                    holder.llPrivacy.visibility = View.VISIBLE
                    holder.ivPrivacy.setImageResource(CoreR.drawable.ic_private_community)
                    holder.tvPrivacy.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.en_pvt)
                    holder.ivExpandCollapse.visibility = View.GONE
                } else {
                    holder.llPrivacy.visibility = View.GONE
                    holder.ivExpandCollapse.visibility = View.VISIBLE
                }

                // A pending join request with role NONE gives a bordered button with the reqd_cta
                // text, and taps are disabled.
                if (data.isCommunityJoinRequested && data.loggedInUserRole == CommunityMemberRole.NONE.value) {
                    holder.removeRoleClickListener()
                    holder.llRole.background = AppCompatResources.getDrawable(context,CoreR.drawable.edit_option_border_bg)
                    holder.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                    holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.reqd_cta)

                } else {
                    holder.setRoleClickListener()
                    // Role values 1 and 3 get cta_md_tls, 2 gets jnd_cta, and any other value gets
                    // the filled join_option_bg style with white jn_cta text. All of these keep
                    // the role click listener.
                    when (data.loggedInUserRole) {
                        1, 3 -> {
                            holder.llRole.background = AppCompatResources.getDrawable(context,CoreR.drawable.edit_option_border_bg)
                            holder.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                            holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.cta_md_tls)
                        }
                        2 -> {
                            holder.llRole.background = AppCompatResources.getDrawable(context,CoreR.drawable.edit_option_border_bg)
                            holder.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                            holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.jnd_cta)
                        }
                        else -> {
                            holder.llRole.background = AppCompatResources.getDrawable(context,CoreR.drawable.join_option_bg)
                            holder.tvRoleAction.setTextColor(context.resources.getColor(CoreR.color.colorWhite,
                                null))
                            holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.jn_cta)
                        }
                    }
                }

            } else {
                // On the user's own profile there is no role button, and the privacy label is
                // always shown whether the community is public or private. A private community
                // hides the arrow only when the role is NONE.
                holder.llRole.visibility = View.GONE
                holder.llPrivacy.visibility = View.VISIBLE
                if (data.type == CommunityType.PRIVATE_COMMUNITY.value) {
                    holder.ivPrivacy.setImageResource(CoreR.drawable.ic_private_community)
                    holder.tvPrivacy.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.en_pvt)
                    if (data.loggedInUserRole == CommunityMemberRole.NONE.value) {
                        holder.ivExpandCollapse.visibility = View.GONE
                    } else {
                        holder.ivExpandCollapse.visibility = View.VISIBLE
                    }
                } else {
                    holder.ivPrivacy.setImageResource(R.drawable.ic_everyone)
                    holder.tvPrivacy.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.en_pub)
                    holder.ivExpandCollapse.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onBindItemViewHolder(
        viewHolder: SectioningAdapter.ItemViewHolder?,
        sectionIndex: Int,
        itemIndex: Int,
        itemUserType: Int
    ) {
        super.onBindItemViewHolder(viewHolder, sectionIndex, itemIndex, itemUserType)
        val holder = viewHolder as ItemViewHolder
        // Items are found by position in the same communities list the headers use.
        val communityModel = communities[sectionIndex] // Fetching loop by indexes
        val loop: LoopsModel? = communityModel.loops[itemIndex]
        // A chatId of "-1002" shows the no-access panel with the lock icon and join message. Both
        // tags are cleared, so handleNoAccessClick does nothing.
        if (loop?.chatId == "-1002") {
            holder.llContainer.visibility = View.GONE
            holder.llNoAccess.visibility = View.VISIBLE
            holder.shimmerLoop.visibility = View.GONE
            holder.llNoPosts.visibility = View.GONE
            holder.ivNoAccess.setImageResource(R.drawable.lock_icon)
            holder.tvNoAccessHeader.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.com_pvt_t1)
            holder.tvNoAccessMessage.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.jn_com_pst)
            holder.tvLoopName.tag = null
            holder.llContainer.tag = null

        } else {
            // With null or empty messages the no-posts panel is shown. Its tags are set so a tap
            // opens the loop through handleNoPostsClick. onBind is not called, so the hidden grid
            // keeps whatever it last showed.
            if (loop?.messages.isNullOrEmpty()) {
                holder.llContainer.visibility = View.GONE
                holder.shimmerLoop.visibility = View.GONE
                holder.tvLoopName.tag = itemIndex
                holder.llContainer.tag = sectionIndex
                holder.llNoAccess.visibility = View.GONE
                holder.llNoPosts.visibility = View.VISIBLE

                ModToolsPrivacyManager.setUIForEmptyProfileLoop(context, loop?.actionList, holder.ivNoPosts, holder.tvNoPosts, isBrandProfile)
                holder.tvNoPostLoopName.text = loop?.group?.name // No post loop header name

            } else {
                holder.llContainer.visibility = View.VISIBLE
                holder.llNoAccess.visibility = View.GONE
                holder.llNoPosts.visibility = View.GONE

                holder.tvLoopName.tag = itemIndex
                holder.llContainer.tag = sectionIndex
                // The grid is also tagged with a string of its position, for example
                // "rv_loop_videos 2 0" for section 2, item 0.
                holder.rvProfileLoopVideos.tag = "rv_loop_videos $sectionIndex $itemIndex"
                // onBind runs after the tags are written, so taps handled from this row read the
                // new position.
                holder.onBind(loop)
            }
        }
    }
}
