/*
 * Shows explore or search results as a vertical list of titled sections, where each section's
 * single row holds a horizontal list or a video grid. The host reads the section count and headers
 * from this adapter; each item row gets a nested RecyclerView whose adapter, layout manager,
 * padding and shared view pool depend on the section's ExploreSectionType. Clicks from the nested
 * adapters and the header's See All button go to the one ExploreAdapterListener. The sections list
 * is held by reference, and the nested adapters are built on the first bind of a row and only
 * notified on later binds.
 */
package com.lanmedor.ui.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.CommunityAdapterListener
import com.lanmedor.core.data.model.CommunityCategoryModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.ui.customview.stickyheaders.SectioningAdapter
import com.lanmedor.ui.R
import com.lanmedor.ui.core.enums.ExploreSectionType
import com.lanmedor.ui.core.interfaces.ExploreAdapterListener
import com.lanmedor.ui.core.interfaces.LoopsAdapterListener
import com.lanmedor.ui.data.model.ExploreSectionModel
import kotlin.math.abs

/**
 * Builds on SectioningAdapter: header presence, item view type and the header and item bindings
 * all come from the ExploreSectionModel at the section index.
 */
class SectionExploreAdapter : SectioningAdapter {

    private val activity: Activity
    private val listener: ExploreAdapterListener
    /**
     * Shared with the caller rather than copied, so changes the caller makes to this list are seen
     * on the next count or bind.
     */
    private val sections: ArrayList<ExploreSectionModel>
    /**
     * These pools are shared by every row of this adapter, so nested lists of the same kind reuse
     * each other's child views instead of inflating new ones.
     */
    var viewPoolCategories: RecycledViewPool? = null
    var viewPoolLoopVideos: RecycledViewPool? = null
    var viewPoolCommunities: RecycledViewPool? = null
    var viewPoolLoops: RecycledViewPool? = null
    var viewPoolPeople: RecycledViewPool? = null
    /**
     * Pixel values converted from dp once here; toInt() later truncates, so at density 2.75, 10dp
     * becomes 27.5px and is applied as 27.
     */
    private val edgePadding: Float
    private val verticalPadding: Float
    private val itemSpacing: Float
    /**
     * Decides whether See All is shown on some headers and is passed, negated, to the communities
     * and loops adapters.
     */
    private val isFromSearch: Boolean

    constructor(
        context: Activity,
        sections: ArrayList<ExploreSectionModel>,
        exploreAdapterListener: ExploreAdapterListener,
        isFromSearch: Boolean
    ) {
        this.activity = context
        this.sections = sections
        this.listener = exploreAdapterListener
        this.isFromSearch = isFromSearch
        edgePadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16F, context.resources.displayMetrics
        )
        verticalPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8F, context.resources.displayMetrics
        )
        itemSpacing =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10F,
                context.resources.displayMetrics
            )

        viewPoolCategories = RecycledViewPool()
        // Lets the categories pool keep up to 100 recycled views of view type 1; the next three
        // pools do the same for view types 2, 3 and 4.
        viewPoolCategories?.setMaxRecycledViews(1, 100)

        viewPoolLoopVideos = RecycledViewPool()
        viewPoolLoopVideos?.setMaxRecycledViews(2, 100)

        viewPoolCommunities = RecycledViewPool()
        viewPoolCommunities?.setMaxRecycledViews(3, 100)

        viewPoolLoops = RecycledViewPool()
        viewPoolLoops?.setMaxRecycledViews(4, 100)

        // No size limit is set on this pool, unlike the four above.
        viewPoolPeople = RecycledViewPool()
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        // Each section is exactly one row, since that row's nested RecyclerView lists the
        // section's whole content.
        return 1
    }

    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        // A header is shown only when the sub-model matching the section type is present, so a
        // PEOPLE section with a null peopleSectionModel has no header; unknown or null types never
        // get one.
        when (sections[sectionIndex].type) {
            ExploreSectionType.PEOPLE -> {
                return (sections[sectionIndex].peopleSectionModel != null)
            }
            ExploreSectionType.TRENDING_CATEGORIES -> {
                return (sections[sectionIndex].categorySectionModel != null)
            }
            ExploreSectionType.TRENDING_AROUND_YOU -> {
                return (sections[sectionIndex].loopVideosSectionModel != null)
            }
            ExploreSectionType.COMMUNITIES -> {
                return (sections[sectionIndex].communitiesSectionModel != null)
            }
            ExploreSectionType.LOOPS -> {
                return (sections[sectionIndex].loopsSectionModel != null)
            }
            else -> {
                return false
            }
        }

    }

    override fun getItemViewUserType(adapterPosition: Int): Int {
        // Logs each position asked for, then leaves the type choice to the base class.
        Utility.showLog("Section", adapterPosition.toString())
        return super.getItemViewUserType(adapterPosition)
    }

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        // Every section type uses the same row layout; the differences are all set up in
        // onBindItemViewHolder.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.row_explore_new, parent, false)
        return ItemViewHolder(view)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): HeaderViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_explore_section, parent, false)
        return HeaderViewHolder(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindItemViewHolder(
        viewHolder: SectioningAdapter.ItemViewHolder,
        sectionIndex: Int,
        itemIndex: Int,
        itemType: Int
    ) {
        val model = sections[sectionIndex]
        // The cast holds because onCreateItemViewHolder always returns this inner ItemViewHolder.
        val vh = viewHolder as ItemViewHolder

        (vh.rvExploreNew.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
        Utility.showLog("SectionType", model.type?.name)
        // Keeps horizontal swipes inside the row; a mostly vertical drag is handed back to the parent
        val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
            var initialX = 0f
            var initialY = 0f
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Video grid sections skip this handling and return the default, so the parent
                // keeps its usual intercept behaviour there.
                if (model.type != ExploreSectionType.TRENDING_AROUND_YOU) {
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        // On touch down the parent is blocked from stealing the gesture and the
                        // start point is saved for the distance checks on later moves.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                        initialX = e.rawX
                        initialY = e.rawY
                    } else if (e.action == MotionEvent.ACTION_MOVE) {
                        val dx = abs(e.rawX - initialX)
                        val dy = abs(e.rawY - initialY)
                        // Example: down at (100, 200), move to (110, 240) gives dx 10 and dy 40,
                        // so the parent may take over the vertical scroll; a move to (160, 210)
                        // gives dx 60 and dy 10 and the row keeps the gesture.
                        if (dy > dx) {
                            rv.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                return super.onInterceptTouchEvent(rv, e)
            }
        }
        // The listener from an earlier bind of this holder is removed first, so a reused row never
        // stacks several listeners that each read an old section's type.
        vh.touchListener?.let { vh.rvExploreNew.removeOnItemTouchListener(it) }
        vh.touchListener = touchListener
        vh.rvExploreNew.addOnItemTouchListener(touchListener)

        when (model.type) {
            ExploreSectionType.PEOPLE -> {
                // The nested adapter is built only the first time this row view is bound; later
                // binds keep the adapter and the list it was created with and only send a change
                // notice.
                if (vh.rvExploreNew?.adapter == null) {
                    vh.rvExploreNew?.layoutManager =
                        LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                    vh.rvExploreNew?.setRecycledViewPool(viewPoolPeople)
                    vh.rvExploreNew?.setHasFixedSize(true)
                    val rvTopPeopleAdapter = SearchTopPeopleAdapter(
                        activity,
                        model.peopleSectionModel?.people ?: ArrayList(),
                        object : PersonClickListener {
                            override fun onPersonClicked(model: UserModel) {
                                listener.onPersonClicked(model)
                            }
                        })
                    vh.rvExploreNew?.adapter = rvTopPeopleAdapter
                } else {
                    // The range covers positions 0 to size minus 1 of the current list, e.g. 0 to
                    // 4 for five people; a null model or list gives a count of 0.
                    vh.rvExploreNew?.adapter?.notifyItemRangeChanged(0, model.peopleSectionModel?.people?.size ?: 0)
                }
                // Clearing the tag matters because this holder may earlier have shown a video
                // section that set an auto-play tag.
                vh.rvExploreNew.tag = ""
            }
            ExploreSectionType.TRENDING_CATEGORIES -> {
                if (vh.rvExploreNew?.adapter == null) {
                    vh.rvExploreNew?.layoutManager =
                        LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                    // Categories get 16dp on the left but only 8dp on the right, with no bottom
                    // padding, unlike the three types below.
                    vh.rvExploreNew?.setPadding(edgePadding.toInt(), 0, verticalPadding.toInt(), 0)
                    vh.rvExploreNew?.setRecycledViewPool(viewPoolCategories)
                    vh.rvExploreNew?.setHasFixedSize(true)
                    val rvExploreCategoryAdapter = ExploreCategoryAdapter(
                        activity,
                        model.categorySectionModel?.categoryList ?: ArrayList(),
                        object : ExploreCategoryClickInterface {
                            override fun onCategoryItemClick(model: CommunityCategoryModel) {
                                listener.onCategoryItemClick(model)
                            }
                        })
                    vh.rvExploreNew?.adapter = rvExploreCategoryAdapter
                } else {
                    vh.rvExploreNew?.adapter?.notifyItemRangeChanged(0, model.categorySectionModel?.categoryList?.size ?: 0)
                }
                vh.rvExploreNew.tag = ""
            }
            ExploreSectionType.TRENDING_AROUND_YOU -> {
                if (vh.rvExploreNew?.adapter == null) {
                    vh.rvExploreNew?.layoutManager =
                        GridLayoutManager(activity, Utility.getVideoGridSpanCount(activity))
                    vh.rvExploreNew?.setPadding(
                        itemSpacing.toInt(),
                        0,
                        itemSpacing.toInt(),
                        verticalPadding.toInt()
                    )
                    vh.rvExploreNew?.setRecycledViewPool(viewPoolLoopVideos)
                    vh.rvExploreNew?.setHasFixedSize(true)
                    val rvXlExplorerAdapter = ExploreLoopVideosAdapter(
                        activity,
                        model.loopVideosSectionModel?.loopVideos ?: ArrayList(),
                        object : ExploreLoopVideosInterface {
                            override fun onLoopVideoClicked(messageModel: MessageModel) {
                                listener.onLoopVideoClicked(messageModel)
                            }
                        })
                    vh.rvExploreNew?.adapter = rvXlExplorerAdapter
                    // The tag carries the section index, e.g. section 2 gives "rv_auto_play2"; it
                    // is set on both branches, so a reused row always gets the index of the
                    // section it now shows.
                    vh.rvExploreNew.tag = "rv_auto_play$sectionIndex"
                } else {
                    vh.rvExploreNew?.adapter?.notifyItemRangeChanged(0, model.loopVideosSectionModel?.loopVideos?.size ?: 0)
                    vh.rvExploreNew.tag = "rv_auto_play$sectionIndex"
                }
            }
            ExploreSectionType.COMMUNITIES -> {
                if (vh.rvExploreNew?.adapter == null) {
                    vh.rvExploreNew?.layoutManager =
                        LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                    vh.rvExploreNew?.setPadding(
                        itemSpacing.toInt(),
                        0,
                        itemSpacing.toInt(),
                        verticalPadding.toInt()
                    )
                    vh.rvExploreNew?.setRecycledViewPool(viewPoolCommunities)
                    vh.rvExploreNew?.setHasFixedSize(true)
                    val rvExploreCommunitiesAdapter = ExploreCommunitiesAdapter(
                        activity,
                        model.communitiesSectionModel?.communityList ?: ArrayList(),
                        object : CommunityAdapterListener {
                            override fun onCommunityClicked(communityModel: CommunityModel) {
                                listener.onCommunityClicked(communityModel)
                            }

                            override fun onRoleClicked(communityModel: CommunityModel) {
                                listener.onRoleClicked(communityModel)
                            }

                            override fun onCreateCommunityClicked() {
                            }
                        }, false, !isFromSearch)
                    vh.rvExploreNew?.adapter = rvExploreCommunitiesAdapter
                } else {
                    vh.rvExploreNew?.adapter?.notifyItemRangeChanged(0, model.communitiesSectionModel?.communityList?.size ?: 0)
                }
                vh.rvExploreNew.tag = ""
            }
            ExploreSectionType.LOOPS -> {
                if (vh.rvExploreNew?.adapter == null) {
                    vh.rvExploreNew?.layoutManager =
                        LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                    vh.rvExploreNew?.setPadding(
                        itemSpacing.toInt(),
                        0,
                        itemSpacing.toInt(),
                        verticalPadding.toInt()
                    )
                    vh.rvExploreNew?.setRecycledViewPool(viewPoolLoops)
                    vh.rvExploreNew?.setHasFixedSize(true)
                    val exploreLoopsAdapter = ExploreLoopsAdapter(
                        activity,
                        model.loopsSectionModel?.loops ?: ArrayList(),
                        !isFromSearch,
                        object : LoopsAdapterListener {
                            override fun onLoopClicked(loop: LoopsModel) {
                                listener.onLoopClicked(loop)
                            }

                            override fun onPop() {

                            }

                            override fun onPeek() {

                            }

                            override fun onThumbnailStackClicked(loop: LoopsModel) {
                                // The thumbnail stack click is forwarded under a different
                                // listener method name, onLoopThumbnailStackClicked.
                                listener.onLoopThumbnailStackClicked(loop)
                            }

                            override fun onCreateLoopClicked() {

                            }
                        }, false)
                    vh.rvExploreNew?.adapter = exploreLoopsAdapter
                } else {
                    vh.rvExploreNew?.adapter?.notifyItemRangeChanged(0, model.loopsSectionModel?.loops?.size ?: 0)
                }
                vh.rvExploreNew.tag = ""
            }
            else -> vh.rvExploreNew.tag = ""
        }
    }

    override fun getSectionItemUserType(sectionIndex: Int, itemIndex: Int): Int {
        // The enum's value is used as the item view type, with 1 when the section type is null.
        return sections[sectionIndex].type?.value ?: 1
    }

    override fun onBindHeaderViewHolder(
        viewHolder: SectioningAdapter.HeaderViewHolder,
        sectionIndex: Int,
        headerType: Int
    ) {
        // An empty list returns before indexing into it, which would otherwise throw.
        if (sections.size == 0) return
        val model = sections[sectionIndex]
        val vh = viewHolder as HeaderViewHolder
        // The See All click handler in HeaderViewHolder reads this tag back to report which
        // section was tapped, so it must be set on every bind, including the fallback branch.
        vh.tvSeeAll.tag = sections[sectionIndex].type

        when (sections[sectionIndex].type) {
            ExploreSectionType.PEOPLE -> {
                vh.tvSectionTitle.text = model.peopleSectionModel?.sectionTitle
                // See All is shown for people, communities and loops only when the adapter was
                // built for search; category and video headers always hide it.
                if (isFromSearch) {
                    vh.tvSeeAll.visibility = View.VISIBLE
                } else {
                    vh.tvSeeAll.visibility = View.GONE
                }
            }
            ExploreSectionType.TRENDING_CATEGORIES -> {
                vh.tvSectionTitle.text = model.categorySectionModel?.sectionTitle
                vh.tvSeeAll.visibility = View.GONE}

            ExploreSectionType.TRENDING_AROUND_YOU -> {
                vh.tvSectionTitle.text = model.loopVideosSectionModel?.sectionTitle
                vh.tvSeeAll.visibility = View.GONE
            }

            ExploreSectionType.COMMUNITIES -> {
                var emoji = ""
                if (!TextUtils.isEmpty(model.communitiesSectionModel?.countryCode)) {
                    // The country code is compared ignoring case, so "in" or "In" also match; any
                    // other non-empty code leaves emoji empty and the plain title is used.
                    if (model.communitiesSectionModel?.countryCode.equals("IN", ignoreCase = true)) {
                        emoji = "\uD83C\uDDEE\uD83C\uDDF3"
                    } else if (model.communitiesSectionModel?.countryCode.equals("US", ignoreCase = true)) {
                        emoji = "\uD83C\uDDFA\uD83C\uDDF8"
                    }
                }
                if (TextUtils.isEmpty(emoji)) {
                    vh.tvSectionTitle.text = model.communitiesSectionModel?.sectionTitle
                } else {
                    // With a suffix the title becomes the section title, a space, then the suffix
                    // string.
                    vh.tvSectionTitle.text = String.format(
                        "%s %s",
                        model.communitiesSectionModel?.sectionTitle,
                        emoji
                    )
                }
                if (isFromSearch) {
                    vh.tvSeeAll.visibility = View.VISIBLE
                } else {
                    vh.tvSeeAll.visibility = View.GONE
                }
            }

            ExploreSectionType.LOOPS -> {
                var emoji = ""
                // Same country-code suffix rule as the communities header, applied to the loops
                // sub-model.
                if (!TextUtils.isEmpty(model.loopsSectionModel?.countryCode)) {
                    if (model.loopsSectionModel?.countryCode.equals("IN", ignoreCase = true)) {
                        emoji = "\uD83C\uDDEE\uD83C\uDDF3"
                    } else if (model.loopsSectionModel?.countryCode.equals("US", ignoreCase = true)) {
                        emoji = "\uD83C\uDDFA\uD83C\uDDF8"
                    }
                }
                if (TextUtils.isEmpty(emoji)) {
                    vh.tvSectionTitle.text = model.loopsSectionModel?.sectionTitle
                } else {
                    vh.tvSectionTitle.text = String.format(
                        "%s %s",
                        model.loopsSectionModel?.sectionTitle,
                        emoji
                    )
                }
                if (isFromSearch) {
                    vh.tvSeeAll.visibility = View.VISIBLE
                } else {
                    vh.tvSeeAll.visibility = View.GONE
                }
            }

            else -> {
                // The title is cleared so a reused header holder does not keep text from another
                // section.
                vh.tvSectionTitle.text = ""
                vh.tvSeeAll.visibility = View.GONE
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : SectioningAdapter.ItemViewHolder(itemView) {
        val rvExploreNew: RecyclerView = itemView.findViewById(R.id.rvExploreNew)
        /**
         * Keeps the touch listener currently attached to rvExploreNew so the next bind can remove
         * it before adding its own.
         */
        var touchListener: RecyclerView.OnItemTouchListener? = null
    }

    inner class HeaderViewHolder(itemView: View) : SectioningAdapter.HeaderViewHolder(itemView) {
        var tvSectionTitle: TextView = itemView.findViewById(R.id.tvSectionTitle)
        var tvSeeAll: TextView = itemView.findViewById(R.id.tvSeeAll)

        init {
            // The tag is cast directly to ExploreSectionType, so it relies on
            // onBindHeaderViewHolder having set it before any click.
            tvSeeAll.setOnClickListener { view -> listener.onSeeAllClicked(view.tag as ExploreSectionType) }
        }
    }
}
