package com.lanmedor.ui.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomDescriptionTextView
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.adapter.LoopVideoDescRecyclerAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {

    var group: GroupModel? = null
    var currentPosition: Int = -1
    var pendingPosition: Int = 0

    var hostActivity: FragmentActivity? = null
    var rootView: View? = null
    var titleView: TextView? = null
    var bottomLayout: CustomLinearLayout? = null
    var bottomLayout2: LinearLayout? = null
    var linkOutView: RelativeLayout? = null
    var commentHeaderLayout: LinearLayout? = null
    var bottomContainer: LinearLayout? = null
    var collapseCard: CustomCardView? = null
    var adContainerView: RelativeLayout? = null
    var altLayout: RelativeLayout? = null
    var walletCard: CustomCardView? = null
    var bioText: CustomTextView? = null
    var scrollView: DiscreteScrollView? = null

    var loopsModel: LoopsModel? = LoopsModel()

    var commentCountView: TextView? = null
    var linkOutTextView: TextView? = null
    var loopDescView: TextView? = null
    var noOfPostsView: TextView? = null
    var postsLabelView: TextView? = null
    var likeCountText: TextView? = null
    var collaboratorsLabelView: TextView? = null

    var drawerRecycler: RecyclerView? = null
    var descAdapter: LoopVideoDescRecyclerAdapter? = null
    var isDrawerOpen = false
    var activityLauncher: ActivityResultLauncher<Intent>? = null
    var identityModel: EPIdentityModel? = null

    /**
     * Each page of the feed tags its views with a name followed by the page position, so lookups
     * by tag find the view of one page. All of these return null when scrollView is null or no
     * view carries that tag.
     */
    fun getIhPlayImageView(position: Int): ImageView? {
        return scrollView?.findViewWithTag("iv_ih_play$position")
    }

    fun getDescSingleTextView(position: Int): TextView? {
        return scrollView?.findViewWithTag("tv_desc_single$position")
    }

    fun getCurrentOverlay(): RelativeLayout? {
        // Uses the page the scroll view is currently on; if scrollView is null the tag ends in
        // "null" and the lookup returns nothing.
        return scrollView?.findViewWithTag("overlay${scrollView?.currentItem}")
    }

    fun getOverlay(position: Int): RelativeLayout? {
        return scrollView?.findViewWithTag("overlay$position")
    }

    fun getIhPlayLayout(position: Int): LinearLayout? {
        return scrollView?.findViewWithTag("ll_ih_play$position")
    }

    fun getWhoCanSeeLayout(): LinearLayout? {
        return scrollView?.findViewWithTag("who_can_see_ll${scrollView?.currentItem}")
    }

    fun getRepostImageView(): ImageView? {
        return scrollView?.findViewWithTag("ll_repost${scrollView?.currentItem}")
    }

    fun getShimmerFiller(): ShimmerFrameLayout? {
        return scrollView?.findViewWithTag("shimmer_filler${scrollView?.currentItem}")
    }

    fun getVideoUnavailableLayout(): LinearLayout? {
        return scrollView?.findViewWithTag("ll_video_unavailable${scrollView?.currentItem}")
    }

    fun getLinkOutPreviewCard(): CardView? {
        return scrollView?.findViewWithTag("card_link_out_preview${scrollView?.currentItem}")
    }

    fun getLinkOutPreviewRecycler(): RecyclerView? {
        return scrollView?.findViewWithTag("rv_link_out_preview${scrollView?.currentItem}")
    }

    fun getCtaCard(): CardView? {
        return scrollView?.findViewWithTag("card_cta${scrollView?.currentItem}")
    }

    fun getCtaTextView(): TextView? {
        return scrollView?.findViewWithTag("tv_cta_text${scrollView?.currentItem}")
    }

    fun getAdContainer(): RelativeLayout? {
        return scrollView?.findViewWithTag("rl_ad_container${scrollView?.currentItem}")
    }

    fun getPreviewImageView(): ImageView? {
        return scrollView?.findViewWithTag("iv_preview_image${scrollView?.currentItem}")
    }

    fun getPreviewDurationView(): TextView? {
        return scrollView?.findViewWithTag("tv_preview_duration${scrollView?.currentItem}")
    }

    fun getRtBottomLayout(): RelativeLayout? {
        return scrollView?.findViewWithTag("ll_rt_bottom${scrollView?.currentItem}")
    }

    fun getLinkOutLayout(): RelativeLayout? {
        return scrollView?.findViewWithTag("rl_link_out${scrollView?.currentItem}")
    }

    fun getIhCtaCard(): CardView? {
        return scrollView?.findViewWithTag("card_ih_cta${scrollView?.currentItem}")
    }

    fun getRtOptionsLayout(): LinearLayout? {
        return scrollView?.findViewWithTag("ll_rt_options${scrollView?.currentItem}")
    }

    fun getRtBottomInnerLayout(): LinearLayout? {
        return scrollView?.findViewWithTag("ll_rt_bottom_inner${scrollView?.currentItem}")
    }

    fun getDescSingleView(): CustomDescriptionTextView? {
        return scrollView?.findViewWithTag("tv_desc_single${scrollView?.currentItem}")
    }

    fun getIhCustomBioView(): CustomTextView? {
        return scrollView?.findViewWithTag("tv_ih_custom_bio${scrollView?.currentItem}")
    }

    fun getRtBottomLayout(position: Int): RelativeLayout? {
        return scrollView?.findViewWithTag("ll_rt_bottom$position")
    }

    fun getLinkOutLayout(position: Int): RelativeLayout? {
        return scrollView?.findViewWithTag("rl_link_out$position")
    }

    fun getAdContainer(position: Int): RelativeLayout? {
        return scrollView?.findViewWithTag("rl_ad_container$position")
    }

    fun getIhCustomBioView(position: Int): CustomDescriptionTextView? {
        return scrollView?.findViewWithTag("tv_ih_custom_bio$position")
    }

    fun getTypeCustomProfileLayout(position: Int): LinearLayout? {
        return scrollView?.findViewWithTag("ll_type_custom_profile_info$position")
    }

    fun bindGroupInfo() {
        // Does nothing without a group or without the drawer's title view, so calling it before
        // the drawer has been inflated is harmless.
        val group = group ?: return
        val title = linkOutTextView ?: return
        title.text = group.name

        if (!TextUtils.isEmpty(group.description)) {
            loopDescView?.visibility = View.VISIBLE
            loopDescView?.text = group.description
        } else {
            loopDescView?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(group.noOfVideos)) {
            noOfPostsView?.text = group.noOfVideos
            // The singular label is chosen only for the exact text "1"; any other non-empty count,
            // including "0", gets the plural label.
            if(group.noOfVideos.equals("1", ignoreCase = true)){
                postsLabelView?.text = hostActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, CoreR.string.en_pst) }
            }else{
                postsLabelView?.text = hostActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, CoreR.string.en_psts) }
            }
        }

        if (!TextUtils.isEmpty(group.noOfMembers)) {
            likeCountText?.text = group.noOfMembers
            // Same singular rule as the post count: only the text "1" picks the singular member
            // label.
            if(group.noOfMembers.equals("1", ignoreCase = true)){
                collaboratorsLabelView?.text = hostActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, CoreR.string.en_mem_s) }
            }else{
                collaboratorsLabelView?.text = hostActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, CoreR.string.en_mem) }
            }
        }

        if (!TextUtils.isEmpty(group.noOfSubscribers)) {
            // The subscriber count is compared but not shown in the drawer.
            group.noOfSubscribers.equals("1", ignoreCase = true)
        }
    }

    fun openLoopDrawer(startPosition: Int) {
        // The flag stops a second drawer from opening while one is showing; it is set before any
        // view work, so a re-entrant call during setup also returns early. Both redirection
        // settings must allow it.
        if (isDrawerOpen || !SDKSettings.isRedirectionEnable(identityModel) || !SDKSettings.isGroupRedirectionEnable(identityModel)) {
            return
        }
        isDrawerOpen = true

        val drawerDialog = BottomSheetDialog(requireContext(), CoreR.style.AppBottomSheetDialogTheme)
        // The sheet can grow to at most 70% of the screen height: a 2000 px tall screen caps it at
        // 1400 px.
        drawerDialog.behavior.maxHeight = (Utility.getScreenWidthHeight(hostActivity)[1] * 7) / 10
        val view: View = layoutInflater.inflate(R.layout.bottom_sheet_loop_drawer, null)
        val shareLayout: CustomLinearLayout = view.findViewById(R.id.llShare)
        val crossLayout: CustomLinearLayout = view.findViewById(R.id.llClose)
        val loopInfoLayout: CustomLinearLayout = view.findViewById(R.id.llLoopInfo)
        // These fields are re-pointed at the views of the newly inflated sheet on every open, so
        // bindGroupInfo must run after this block and writes only into the current drawer.
        linkOutTextView = view.findViewById<TextView>(R.id.tvLoopName)
        drawerRecycler = view.findViewById(R.id.rvLoopDrawer)
        loopDescView = view.findViewById(R.id.tvLoopDesc)
        noOfPostsView = view.findViewById(R.id.tvNoOfPosts)
        postsLabelView = view.findViewById(R.id.tvPosts)
        likeCountText = view.findViewById(R.id.tvNoOfCollaborators)
        collaboratorsLabelView = view.findViewById(R.id.tvCollaborators)

        val layoutManager = LinearLayoutManager(hostActivity)
        drawerRecycler?.layoutManager = layoutManager
        // Forces loopsModel to be non-null; it starts as an empty LoopsModel, so this throws only
        // if something later sets it to null.
        descAdapter = LoopVideoDescRecyclerAdapter(requireContext(), loopsModel!!, startPosition, LoopDrawerItemClickListener(drawerDialog))
        drawerRecycler?.adapter = descAdapter

        // The list opens already positioned at the item the feed is showing, rather than at the
        // top.
        drawerRecycler?.scrollToPosition(startPosition)

        bindGroupInfo()

        crossLayout.setOnClickListener(View.OnClickListener { view1: View -> dismissBottomSheet(drawerDialog, view1) })
        shareLayout.setOnClickListener(View.OnClickListener { view1: View -> shareLoop(drawerDialog, this, view1) })
        loopInfoLayout.setOnClickListener(View.OnClickListener { view1: View -> dismissAndHandleAction(drawerDialog, this, view1) })
        linkOutTextView?.setOnClickListener(View.OnClickListener { view1: View ->
            dismissAndHandleOtherAction(drawerDialog, this, view1) })

        drawerRecycler?.setOnTouchListener(View.OnTouchListener { v: View, event: MotionEvent ->
            onTouchDisallowIntercept(
                v,
                event
            )
        })

        // Show must come last: the content view, dismiss listener and scroll listener are all in
        // place before the sheet is visible.
        drawerDialog.setContentView(view)
        drawerDialog.setCancelable(true)
        // The dismiss handler is passed the fragment so the open state can be reset when the sheet
        // closes by any route.
        drawerDialog.setOnDismissListener({ dialog: DialogInterface ->
            clearDialogShowing(
                this,
                dialog
            )
        })

        val scrollListener = LoopDrawerScrollListener(drawerDialog, layoutManager, this)

        drawerRecycler?.addOnScrollListener(scrollListener)

        drawerDialog.show()
    }

    inner class LoopDrawerItemClickListener(private val drawerDialog: BottomSheetDialog) : LoopVideoDescRecyclerAdapter.OnItemClickListener {

        /**
         * Tapping a drawer row scrolls the feed to that position; the dialog is kept open here.
         */
        override fun onItemClick(position: Int) {
            scrollView?.smoothScrollToPosition(position)
        }
    }

    inner class LoopDrawerScrollListener internal constructor(private val drawerDialog: BottomSheetDialog,
        private val layoutManager: LinearLayoutManager?, private val fragment: FeedLoopFragment) : RecyclerView.OnScrollListener() {

        /**
         * Acting only when scrolling settles to idle gives one feed scroll per drawer gesture
         * rather than one per frame.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The layout manager passed in from openLoopDrawer is the drawer's own, so the
                // non-null assertion holds for listeners created there.
                val firstVisible = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                val centerItemPos: Int

                // Returning when either end has no completely visible item leaves the feed where
                // it is, so a drawer whose rows are all partly cut off never drives a scroll.
                if (((firstVisible == RecyclerView.NO_POSITION) || (lastVisible == RecyclerView.NO_POSITION))) {
                    return
                }
                // When both ends are completely visible, a span of two or more re-centres on the
                // item just after the first (first 4, last 7 gives 5); a span of one or zero uses
                // the first item. The feed is then scrolled to match the drawer.
                if (((lastVisible - firstVisible) >= 2)) {
                    centerItemPos = firstVisible + 1
                } else if (((lastVisible - firstVisible) == 1)) {
                    centerItemPos = firstVisible
                } else {
                    centerItemPos = firstVisible
                }

                scrollView?.smoothScrollToPosition(centerItemPos)
            }
        }
    }
}
