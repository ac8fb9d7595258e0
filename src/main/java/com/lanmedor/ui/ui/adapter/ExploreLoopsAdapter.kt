/*
 * A RecyclerView adapter that turns a list of LoopsModel items into cards, using one of two row
 * layouts. Each bind makes three passes over a holder. The first fills the thumbnail area with a
 * single image, a stack of up to three, a no-post card or a lock card. The second fills either an
 * activity summary or a "posted by" line with a time. The third fills the group's name,
 * description, post and view counts and member avatars. Clicks reach LoopsAdapterListener through
 * the model stored in view tags during binding. currentUserId is read once and compared with owner
 * and member ids to pick the "you" wording.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.color
import com.lanmedor.core.R.drawable
import com.lanmedor.core.R.string
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.ui.R
import com.lanmedor.ui.core.interfaces.LoopsAdapterListener
import com.lanmedor.ui.ui.activity.StringFormatter
import com.lanmedor.ui.ui.activity.TextViewFormatter
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import java.util.Locale

/**
 * The list is kept as passed rather than copied, so caller edits appear on the next bind.
 * isFromSearch picks the row layout. isFromExplore decides whether an activity summary may replace
 * the posted line.
 */
class ExploreLoopsAdapter (
    val context: Activity,
    private val loopsList: ArrayList<LoopsModel>,
    private val isFromExplore: Boolean,
    val loopsAdapterListener: LoopsAdapterListener,
    private val isFromSearch: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once when the adapter is built, so a later change to the stored preference does not
     * reach rows this adapter binds. Every "you" string below depends on this value equalling a
     * member's or message owner's userId.
     */
    private val currentUserId = SharedPrefUtils.getStringPreference(context, "genu_user")
    /**
     * One holder type serves both row layouts. Each view is found by id and held in a nullable
     * field, and every later use goes through ?. calls. A view id absent from the inflated layout
     * is therefore just skipped during binding.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvLoopName: TextView? = null
        var ivMember1: DisplayPictureView? = null
        var ivMember2: DisplayPictureView? = null
        var ivMember3: DisplayPictureView? = null
        var tvOwner: TextView? = null
        var tvOtherCoHosts: TextView? = null
        var llOwnerCoHostDetails: LinearLayout? = null
        var tvLoopDesc: TextView? = null
        var ivLatestThumbnail: ShapeableImageView? = null
        var rlUnReadContainer: RelativeLayout? = null
        var ivUnRead1: ShapeableImageView? = null
        var ivUnRead2: ShapeableImageView? = null
        var ivUnRead3: ShapeableImageView? = null
        var tvNewVideos: TextView? = null
        var tvPosted: TextView? = null
        var tvConvTime: TextView? = null
        var cardMain: MaterialCardView? = null
        var tvNoOfPosts: TextView? = null
        var tvPosts: TextView? = null
        var tvNoOfViews: TextView? = null
        var tvViews: TextView? = null
        var tvLatestActivities: TextView? = null
        var tbLoopUpdates: TableLayout? = null
        var rlImagesContainer: RelativeLayout? = null
        var cardLock: MaterialCardView? = null
        var tvVisibleToCollaboratorsOnly: TextView? = null
        var cardNoPost: MaterialCardView? = null
        init {
            tvLoopName = itemView.findViewById(R.id.tvLoopName)
            ivMember1 = itemView.findViewById(R.id.ivMember1)
            ivMember2 = itemView.findViewById(R.id.ivMember2)
            ivMember3 = itemView.findViewById(R.id.ivMember3)
            tvOwner = itemView.findViewById(R.id.tvOwner)
            tvOtherCoHosts = itemView.findViewById(R.id.tvOtherCoHosts)
            llOwnerCoHostDetails = itemView.findViewById(R.id.llOwnerCoHostDetails)
            tvLoopDesc = itemView.findViewById(R.id.tvLoopDesc)
            ivLatestThumbnail = itemView.findViewById(R.id.ivLatestThumbnail)
            rlUnReadContainer = itemView.findViewById(R.id.rlUnReadContainer)
            ivUnRead1 = itemView.findViewById(R.id.ivUnRead1)
            ivUnRead2 = itemView.findViewById(R.id.ivUnRead2)
            ivUnRead3 = itemView.findViewById(R.id.ivUnRead3)
            tvNewVideos = itemView.findViewById(R.id.tvNewVideos)
            tvPosted = itemView.findViewById(R.id.tvPosted)
            tvConvTime = itemView.findViewById(R.id.tvConvTime)
            cardMain = itemView.findViewById(R.id.cardMain)
            val llPostsViews = itemView.findViewById<LinearLayout>(R.id.llPostsViews)
            tvNoOfPosts = itemView.findViewById(R.id.tvNoOfPosts)
            tvPosts = itemView.findViewById(R.id.tvPosts)
            tvNoOfViews = itemView.findViewById(R.id.tvNoOfViews)
            tvViews = itemView.findViewById(R.id.tvViews)
            tvLatestActivities = itemView.findViewById(R.id.tvLatestActivities)
            tbLoopUpdates = itemView.findViewById(R.id.tbLoopUpdates)
            rlImagesContainer = itemView.findViewById(R.id.rlImagesContainer)
            cardLock = itemView.findViewById(R.id.cardLock)
            tvVisibleToCollaboratorsOnly = itemView.findViewById(R.id.tvVisibleToCollaboratorsOnly)
            cardNoPost = itemView.findViewById(R.id.cardNoPost)

            // Listeners are attached once per holder, but the model is read from the view tag at
            // click time. onBindViewHolder rewrites that tag on every bind, so a recycled holder
            // reports the item it currently shows.
            cardMain?.setOnClickListener { v: View ->
                val loopsModel = v.tag as LoopsModel
                loopsAdapterListener.onLoopClicked(loopsModel)
            }
            rlImagesContainer?.setOnClickListener { v: View ->
                val loopsModel = v.tag as LoopsModel
                loopsAdapterListener.onThumbnailStackClicked(loopsModel)
            }
        }
    }

    /**
     * viewType is ignored because the adapter has a single item type; only isFromSearch changes
     * which XML is inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: ViewHolder
        if (isFromSearch) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_search_loop_list, parent, false)
            viewHolder = ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_explore_loop_list, parent, false)
            viewHolder = ViewHolder(view)
        }
        return viewHolder
    }

    /**
     * Holders are recycled, so every branch below sets the visibility of every view it controls.
     * Otherwise state left over from a previously bound item would show through.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val loopsModel = loopsList[position]
            // Tags must be set here for the click listeners from the holder's init to cast them
            // back to LoopsModel.
            holder.cardMain?.tag = loopsModel
            holder.rlImagesContainer?.tag = loopsModel

            // The thumbnail area depends on the number of latest messages. Exactly one message
            // shows the single large thumbnail. Two or more show the stacked images. Null or empty
            // shows either the no-post card or the lock card.
            if (loopsModel.latestMessages != null && loopsModel.latestMessages!!.size == 1) {
                holder.rlUnReadContainer?.visibility = View.GONE
                holder.ivLatestThumbnail?.visibility = View.VISIBLE
                holder.cardLock?.visibility = View.GONE
                holder.cardNoPost?.visibility = View.GONE
                // Glide shows the placeholder colour while the image loads and the ic_no_preivew
                // drawable if loading fails.
                holder.ivLatestThumbnail?.let {
                    Glide.with(context)
                        .asDrawable()
                        .load(loopsModel.latestMessages!![0].thumbnailUrl)
                        .placeholder(color.tertiary200)
                        .error(drawable.ic_no_preivew)
                        .into(it)
                }
            } else if ((loopsModel.latestMessages?.size ?: 0) > 1) {
                holder.ivLatestThumbnail?.visibility = View.GONE
                holder.rlUnReadContainer?.visibility = View.VISIBLE
                holder.cardLock?.visibility = View.GONE
                holder.cardNoPost?.visibility = View.GONE
                holder.ivUnRead1?.let {
                    Glide.with(context)
                        .asDrawable()
                        .load(loopsModel.latestMessages!![0].thumbnailUrl)
                        .placeholder(color.tertiary200)
                        .error(drawable.ic_no_preivew)
                        .into(it)
                }
                holder.ivUnRead2?.let {
                    Glide.with(context)
                        .asDrawable()
                        .load(loopsModel.latestMessages!![1].thumbnailUrl)
                        .placeholder(color.tertiary200)
                        .error(drawable.ic_no_preivew)
                        .into(it)
                }
                // With exactly two messages the third slot is hidden. Any larger count loads index
                // 2, so the third slot must be made visible again in case a recycled holder had
                // hidden it.
                if (loopsModel.latestMessages!!.size == 2) {
                    holder.ivUnRead3?.visibility = View.GONE
                } else {
                    holder.ivUnRead3?.visibility = View.VISIBLE
                    holder.ivUnRead3?.let {
                        Glide.with(context)
                            .asDrawable()
                            .load(loopsModel.latestMessages!![2].thumbnailUrl)
                            .placeholder(color.tertiary200)
                            .error(drawable.ic_no_preivew)
                            .into(it)
                    }
                }
            } else {
                // With no messages, isViewAllowed separates an empty loop the user may see
                // (no-post card) from one the user may not see (lock card).
                holder.ivLatestThumbnail?.visibility = View.GONE
                holder.rlUnReadContainer?.visibility = View.GONE
                if (loopsModel.isViewAllowed) {
                    holder.cardNoPost?.visibility = View.VISIBLE
                    holder.cardLock?.visibility = View.GONE
                } else {
                    holder.cardLock?.visibility = View.VISIBLE
                    holder.cardNoPost?.visibility = View.GONE
                }
            }

            // Second pass: whether the user may view the loop decides which of the summary line,
            // the updates table and the collaborators-only label shows.
            if (loopsModel.isViewAllowed) {
                holder.tvVisibleToCollaboratorsOnly?.visibility = View.GONE
                if (isFromExplore) {
                    val activities = loopsModel.latestActivities
                    // A summary is only built when at least one video or comment exists.
                    // appendActivitySummary relies on this, because it dereferences
                    // latestActivities without a null check.
                    if (activities == null ||
                        (activities.noOfVideos == 0 && activities.noOfComments == 0)
                    ) {
                        holder.tvLatestActivities?.visibility = View.GONE
                        holder.tbLoopUpdates?.visibility = View.VISIBLE
                        bindPostedInfo(loopsModel, holder)
                    } else {
                        holder.tvLatestActivities?.visibility = View.VISIBLE
                        holder.tbLoopUpdates?.visibility = View.GONE

                        // The builder receives the bold summary first, then a plain space and
                        // duration. The bold span is limited to the summary, so the duration keeps
                        // the normal style.
                        val builder = SpannableStringBuilder()
                        // Append latest activity summary
                        appendActivitySummary(loopsModel, builder)

                        // Append a space between summary and duration
                        builder.append(" ")

                        // Append duration
                        if (!TextUtils.isEmpty(activities.duration)) {
                            builder.append(activities.duration)
                        }

                        // Set the combined text to the holder
                        holder.tvLatestActivities?.setText(builder, TextView.BufferType.SPANNABLE)
                    }
                } else {
                    // Outside Explore the posted line always shows, even when activity counts
                    // exist.
                    holder.tvLatestActivities?.visibility = View.GONE
                    holder.tbLoopUpdates?.visibility = View.VISIBLE
                    bindPostedInfo(loopsModel, holder)
                }
            } else {
                // When viewing is not allowed, both the summary and the updates table are hidden,
                // so no post times or authors leak into the card.
                holder.tvVisibleToCollaboratorsOnly?.visibility = View.VISIBLE
                holder.tvLatestActivities?.visibility = View.GONE
                holder.tbLoopUpdates?.visibility = View.GONE
            }
            // Third pass: group details. Counts arrive as strings and are formatted with
            // Utility.formatNumber before display.
            if (loopsModel.group != null) {
                val group = loopsModel.group
                holder.tvLoopDesc?.visibility = View.VISIBLE
                holder.tvLoopName?.text = group?.name
                holder.tvLoopDesc?.text = group?.description
                if (!TextUtils.isEmpty(group?.noOfVideos)) {
                    val count = Utility.formatNumber(group?.noOfVideos!!.toLong())
                    holder.tvNoOfPosts?.text = count
                    // The singular label is chosen by comparing the formatted text, not the
                    // number. A count of 1 gives "1" and s_pst, a count of 12 gives s_psts. An
                    // empty or null count shows "0" with the plural label.
                    if (count == "1") {
                        holder.tvPosts?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.s_pst)
                    } else {
                        holder.tvPosts?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.s_psts)
                    }
                } else {
                    holder.tvNoOfPosts?.text = "0"
                    holder.tvPosts?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.s_psts)
                }

                if (!TextUtils.isEmpty(group?.noOfViews)) {
                    val count = Utility.formatNumber(group?.noOfViews!!.toLong())
                    holder.tvNoOfViews?.text = count
                    // Same rule as for posts: only a formatted "1" gets the singular views label
                    // en_s_v. Everything else, including the empty case that shows "0", uses
                    // en_vs.
                    if (count == "1") {
                        holder.tvViews?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.en_s_v)
                    } else {
                        holder.tvViews?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.en_vs)
                    }
                } else {
                    holder.tvNoOfViews?.text = "0"
                    holder.tvViews?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.en_vs)
                }

                val memberList = group?.members
                // The first three members map to the three avatar slots. The first member is
                // treated as the owner, shown as the "you" string or "@name".
                if (memberList != null && memberList.isNotEmpty()) {
                    holder.llOwnerCoHostDetails?.visibility = View.VISIBLE
                    if (memberList.size >= 1) {
                        val model1: MembersModel = memberList[0]
                        if (currentUserId == (model1.userId ?: "")) {
                            holder.tvOwner?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.en_y)
                        } else {
                            holder.tvOwner?.let {
                                TextViewFormatter.setFormattedText(
                                    arrayOf<Any?>(
                                        model1.userName
                                    ), 1, "@%s", it
                                )
                            }
                        }
                        holder.ivMember1?.visibility = View.VISIBLE
                        holder.ivMember1?.setDpWithImage(context, model1.isAvatar, model1.profileImage, model1.profileImageS, false)
                    } else {
                        holder.ivMember1?.visibility = View.GONE
                        holder.tvOwner?.text = ""
                    }
                    // The co-host text is written here only when there are exactly two members.
                    // With three or more, the block for the third member overwrites tvOtherCoHosts
                    // with a count instead.
                    if (memberList.size >= 2) {
                        val model2: MembersModel = memberList[1]
                        if (memberList.size == 2) {
                            // A missing userId is compared as an empty string, so it only yields
                            // "you" if currentUserId matches that value.
                            if (currentUserId == (model2.userId ?: "")) {
                                val y = LanguageManager.getStringFromKeyResourceId(context.resources, string.en_y)
                                holder.tvOtherCoHosts?.let {
                                    TextViewFormatter.setFormattedText(
                                        arrayOf<Any?>(
                                            y
                                        ), 1, " + %s", it
                                    )
                                }
                            } else {
                                holder.tvOtherCoHosts?.let {
                                    TextViewFormatter.setFormattedText(
                                        arrayOf<Any?>(
                                            model2.userName
                                        ), 1, " + @%s", it
                                    )
                                }
                            }
                        }
                        holder.ivMember2?.visibility = View.VISIBLE
                        holder.ivMember2?.setDpWithImage(context, model2.isAvatar, model2.profileImage, model2.profileImageS, false)
                    } else {
                        holder.ivMember2?.visibility = View.GONE
                        // With a single member, the co-host text is cleared so a recycled holder
                        // does not keep a previous item's co-host.
                        holder.tvOtherCoHosts?.text = ""
                    }
                    if (memberList.size >= 3) {
                        val model3: MembersModel = memberList[2]
                        // The shown number excludes the owner. noOfMembers "5" yields " + 4 "
                        // followed by the en_ots string. Locale.ENGLISH keeps the %d digits in
                        // ASCII whatever the device locale is.
                        if (!TextUtils.isEmpty(group?.noOfMembers)) {
                            val others = LanguageManager.getStringFromKeyResourceId(context.resources, string.en_ots)
                            val count = group?.noOfMembers!!
                            holder.tvOtherCoHosts?.text = StringFormatter.formatString(
                                arrayOf<Any>(count.toLong() - 1, others),
                                2,
                                Locale.ENGLISH,
                                " + %d %s"
                            )
                        } else {
                            // Without a member total there is no count to show, so the co-host
                            // text is cleared rather than left from an earlier bind.
                            holder.tvOtherCoHosts?.text = ""
                        }
                        holder.ivMember3?.visibility = View.VISIBLE
                        holder.ivMember3?.setDpWithImage(context, model3.isAvatar, model3.profileImage, model3.profileImageS, false)
                    } else {
                        holder.ivMember3?.visibility = View.GONE
                    }
                } else {
                    // A group with no members hides the whole owner and co-host row.
                    holder.llOwnerCoHostDetails?.visibility = View.GONE
                }
            } else {
                // With no group, the name is blanked and the description and member row are
                // hidden. Views this branch does not touch keep whatever an earlier bind set.
                holder.llOwnerCoHostDetails?.visibility = View.GONE
                holder.tvLoopDesc?.visibility = View.GONE
                holder.tvLoopName?.text = ""
            }
        }
    }

    /**
     * Reads the shared list's current size on each call, so callers must notify the adapter after
     * changing loopsList.
     */
    override fun getItemCount(): Int {
        return loopsList.size
    }

    /**
     * Builds the bold part of the Explore summary and appends it to the caller's builder. Videos
     * come first: "1" uses the singular label, "0" is omitted, and any other count uses the plural
     * label. Example: 2 videos and 1 comment gives "2 <plural posts>, <singular comment>"; 0
     * videos and 3 comments gives only the num_cmts string formatted with "3".
     */
    private fun appendActivitySummary(loopsModel: LoopsModel, builder: SpannableStringBuilder) {
        val activities = loopsModel.latestActivities
        var summary = ""

        // Append video count
        val videoCount = Utility.formatNumber(activities?.noOfVideos!!)
        if (videoCount == "1") {
            summary += String.format("%s %s",videoCount, context.resources?.let { LanguageManager.getStringFromKeyResourceId(it, string.s_pst) })
        } else if (videoCount != "0"){
            summary += String.format("%s %s",videoCount, context.resources?.let { LanguageManager.getStringFromKeyResourceId(it, string.s_psts) });
        }

        // Append comment count
        val commentCount = Utility.formatNumber(activities.noOfComments!!)
        // The comma is added only when a video part already exists and a comment part will follow,
        // so neither a leading nor a trailing separator appears.
        if (!TextUtils.isEmpty(summary) && commentCount != "0") {
            summary += ", "
        }
        // The singular comment string takes no count. The plural one receives the formatted count
        // as a format argument.
        if (commentCount == "1") {
            summary += context.resources?.let { LanguageManager.getStringFromKeyResourceId(it, string.num_cmt) }
        } else if (commentCount != "0"){
            summary += context.resources?.let { LanguageManager.getStringFromKeyResourceId(it, string.num_cmts, commentCount) }
        }

        // Bold the summary (video count, comment count)
        val boldSpan = BEFontType.BOLD.getStyledSpan()
        // The span starts at the builder's length before appending and ends after the summary.
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text the caller appends later, such as the space and
        // duration, from becoming bold.
        val start = builder.length
        builder.append(summary)
        builder.setSpan(boldSpan, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Fills the posted or created line and the time text for the updates table. Any exception is
     * caught and logged through Utility.showLogException. Views not yet set in that bind keep
     * their previous content.
     */
    private fun bindPostedInfo(loopsModel: LoopsModel, holder: ViewHolder) {
        try {
            holder.tvNewVideos?.visibility = View.GONE
            holder.tvPosted?.visibility = View.VISIBLE
            // Author priority: the first latest message's owner; otherwise the group member whose
            // memberRole is "1"; otherwise the y_crtd text as a fallback.
            if (loopsModel.latestMessages != null && loopsModel.latestMessages!!.isNotEmpty()) {
                val userId = loopsModel.latestMessages!![0].owner?.userId ?: ""
                if (currentUserId == userId) {
                    holder.tvPosted?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.y_pstd)
                } else {
                    // The owner model itself, not a name string, is passed as the format argument
                    // to the u_pstd resource.
                    holder.tvPosted?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.u_pstd, loopsModel.latestMessages!![0].owner)
                }
            } else if (loopsModel.group != null && loopsModel.group!!.members != null && loopsModel.group!!.members!!.isNotEmpty()) {
                val loopOwnerMember = loopsModel.group!!.members!!.find { members -> members.memberRole == "1" }
                if (loopOwnerMember != null) {
                    if (currentUserId == (loopOwnerMember.userId ?: "")) {
                        holder.tvPosted?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.y_crtd)
                    } else {
                        // As with messages, the member model is passed as the argument, and
                        // LanguageManager turns it into text.
                        holder.tvPosted?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.u_crtd, loopOwnerMember)
                    }
                } else {
                    // No member with memberRole "1" falls back to the same text used for the
                    // current user's own loops.
                    holder.tvPosted?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.y_crtd)
                }
            } else {
                holder.tvPosted?.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.y_crtd)
            }

            // The time source follows the same priority as the author line. It is the first
            // message's messageAt, then latestMessageAt, then the current time. Each value is
            // divided by 1000 before Utility.timeFormat, so values are treated as milliseconds.
            // For example, 90000 becomes 90.
            val formateDate: String
            if (loopsModel.latestMessages != null && loopsModel.latestMessages!!.isNotEmpty()) {
                val value = loopsModel.latestMessages!![0].messageAt!!
                formateDate = Utility.timeFormat(value.toLong() / 1000)
            } else if (!TextUtils.isEmpty(loopsModel.latestMessageAt)) {
                val parseLong = if(loopsModel.latestMessageAt != null) loopsModel.latestMessageAt!!.toLong() else System.currentTimeMillis()
                formateDate = Utility.timeFormat(parseLong / 1000)
            } else {
                // With no message time of any kind, the current time is formatted, so the field is
                // never left blank.
                formateDate = Utility.timeFormat(System.currentTimeMillis() / 1000)
            }
            holder.tvConvTime?.text = formateDate
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }
}
