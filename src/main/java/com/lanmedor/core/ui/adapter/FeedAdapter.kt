/*
 * Maps each feed entry's type to one of three page kinds and binds it. A video page's control
 * listeners are set once, when the holder is made, and report the page's position at tap time, so
 * binding only fills content. A full bind resets the page to its thumbnail with no player; a bind
 * with a payload refreshes only counts and texts through bindInfo. The feed list is read live, so
 * the caller changes it first and then calls the notify helpers.
 */
package com.lanmedor.core.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanmedor.core.R
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.ExploreVideoType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.ui.customview.SparkView
import com.lanmedor.core.databinding.DiscoverVideoItemBinding
import com.lanmedor.core.databinding.LayoutNoInternetScreenBinding

/**
 * The pages of a video feed: a video page per feed item (thumbnail until its player is attached,
 * spark and comment counts, description, owner and loop name; its controls go to [onControl] with
 * the control's id and the page's position), a no-connection page with a try-again button, and a
 * loading page while more items load.
 */
class FeedAdapter(
    private val context: Context,
    private val feeds: List<ExploreViewModel<*>>,
    private val onTryAgain: () -> Unit,
    private val onControl: (id: Int, position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class VideoHolder(val binding: DiscoverVideoItemBinding) : RecyclerView.ViewHolder(binding.root)
    class NoInternetHolder(val binding: LayoutNoInternetScreenBinding) : RecyclerView.ViewHolder(binding.root)
    class LoadingHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = feeds.size

    /**
     * Any type other than no-connection and lazy-loading is shown as a video page.
     */
    override fun getItemViewType(position: Int) = when (feeds[position].type) {
        ExploreVideoType.NO_INTERNET -> NO_INTERNET
        ExploreVideoType.LAZY_LOADING -> LOADING
        else -> VIDEO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            NO_INTERNET -> NoInternetHolder(LayoutNoInternetScreenBinding.inflate(inflater, parent, false))
            // The loading page is just a spinner filling the page, made in code.
            LOADING -> LoadingHolder(ProgressBar(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            })
            else -> VideoHolder(DiscoverVideoItemBinding.inflate(inflater, parent, false)).also { holder ->
                for (id in CONTROLS) holder.binding.root.findViewById<View>(id).setOnClickListener {
                    // Read at tap time, so the position follows inserts made after binding, such
                    // as by notifyItemsInsertedOnTop.
                    onControl(id, holder.absoluteAdapterPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A payload asks only for the page's counts, not a new thumbnail and player.
        if (payloads.isNotEmpty() && holder is VideoHolder) bindInfo(holder, position) else onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoHolder -> with(holder.binding) {
                // A recycled page may still hold the player of another item, so it is detached and
                // the thumbnail shown until a player is attached again.
                videoView.player = null
                videoView.useController = false
                ivThumbnail.visibility = View.VISIBLE
                adCardView.visibility = View.GONE
                rlAdContainer.visibility = View.GONE
                cvFollowCTA.visibility = View.GONE
                val thumbnail = feeds[position].feedThumbnail
                if (!thumbnail.isNullOrEmpty()) Glide.with(context).load(thumbnail).into(ivThumbnail)
                bindInfo(holder, position)
            }
            is NoInternetHolder -> {
                // Re-enabled here because manageTryAgainLoader disables it while a retry runs.
                holder.binding.btntryAgain.isEnabled = true
                holder.binding.btntryAgain.setOnClickListener { onTryAgain() }
            }
        }
    }

    private fun bindInfo(holder: VideoHolder, position: Int) {
        val message = feeds[position].messageModel
        val root = holder.binding.root
        root.findViewById<SparkView>(R.id.sparkView).run { if (message?.isSparked == true) setSpark(false) else setUnSpark(false) }
        // Counts come as strings; a null or non-numeric value shows as zero, while "1500" is
        // passed on as 1500.
        root.findViewById<TextView>(R.id.tvSpark).text = Utility.formatNumber(message?.sparkCount?.toLongOrNull() ?: 0L)
        root.findViewById<TextView>(R.id.tvCommentCount).text = Utility.formatNumber(message?.noOfComments?.toLongOrNull() ?: 0L)
        root.findViewById<TextView>(R.id.tvDescSingle).text = message?.descriptionText
        // A user name is shown with an at sign, so "jane" becomes "@jane"; with no owner the text
        // is cleared.
        root.findViewById<TextView>(R.id.tvOwnerName).text = message?.owner?.userName?.let { "@$it" }
        root.findViewById<TextView>(R.id.tvPageLoopName).text = feeds[position].loopsModel?.group?.name
    }

    /** Shows (or ends) a retry in progress on the no-connection page, if it is on screen. */
    fun manageTryAgainLoader(scrollView: DiscreteScrollView?, show: Boolean) {
        val position = feeds.indexOfFirst { it.type == ExploreVideoType.NO_INTERNET }
        if (position == -1) return
        // When that page is not laid out in the scroll view there is no holder and nothing
        // changes.
        val holder = scrollView?.findViewHolderForAdapterPosition(position) as? NoInternetHolder ?: return
        // A disabled button keeps further taps from starting another retry while one is running.
        holder.binding.btntryAgain.isEnabled = !show
    }

    /** [count] items were added at the start of the list. */
    fun notifyItemsInsertedOnTop(count: Int) {
        // The items must already be at the front of the feeds list: with count 5, positions 0 to 4
        // are new and the old first item moves to 5.
        notifyItemRangeInserted(0, count)
    }

    private companion object {
        const val VIDEO = 0
        const val NO_INTERNET = 1
        const val LOADING = 2
        val CONTROLS = intArrayOf(R.id.llSparkOption, R.id.llCommentOption, R.id.tvShare, R.id.llRepostOption, R.id.tvMoreOptions)
    }
}
