/*
 * Binds a list of NotificationModel items to recycled notification rows in a RecyclerView,
 * building each row's sentence and choosing its pictures by notificationType. onBindViewHolder
 * first has setNotificationText assemble the text from string resources, bold clickable name spans
 * and a trailing timestamp. It then runs three when blocks in turn: the left avatar (one picture,
 * a moderator pair or a fixed logo), the right-hand thumbnail or square community picture with its
 * retry icon, and finally the share or retry row. Every tap, on a row view wired in the holder's
 * init or on a span inside the text, becomes a call on the single NotificationAdapterListener
 * passed to setInterfaceListener; until that is set, taps do nothing. The adapter only reads the
 * notifications list, by position, and never modifies it.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomMaterialCardView
import com.lanmedor.ui.R
import com.lanmedor.ui.common.SquareDisplayPictureView
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.core.enums.NotificationType
import com.lanmedor.ui.core.interfaces.NotificationAdapterListener
import com.lanmedor.ui.data.model.NotificationModel
import com.lanmedor.ui.ui.activity.LayoutInflaterProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * The Activity is used for string resources, image loading and the logged-in user lookups. The
 * list is read by position in onBindViewHolder, getItemCount and every click handler, so any
 * change to it must be followed by the matching RecyclerView notify call. Otherwise a position can
 * point past the end or at a different item.
 */
class NotificationsAdapter(private val context: Activity, private val notifications: MutableList<NotificationModel>) : RecyclerView.Adapter<NotificationsAdapter.NotificationsViewHolder>() {

    /**
     * Stays null until setInterfaceListener is called. Every click path, including the clickable
     * spans in the text, checks for null first, so taps made before then are dropped silently
     * rather than failing.
     */
    private var listener: NotificationAdapterListener? = null
    private val loggedInUserName: String = Utility.getLoggedInUserName(context)
    /**
     * Also read once at construction. In the two comment-mention types it is compared with the
     * video owner's userId to choose between the "your post" wording and a link to the owner.
     */
    private val loggedInUserId: String = Utility.getLoggedInUserId(context)

    /**
     * Looks up every child view once per holder, not on every bind. All the fields are nullable
     * and every use goes through ?., so if a view id is missing from the layout, the code that
     * touches it is simply skipped.
     */
    inner class NotificationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llMainNotification: CustomCardView? = null
        var tvNotificationText: TextView? = null
        var llSquareDp: SquareDisplayPictureView? = null
        var ivNotiContent: AppCompatImageView? = null
        var llNotiShare: CustomMaterialCardView? = null
        var llRetry: LinearLayout? = null
        var ivRetry: ImageView? = null
        var llUserDp: DisplayPictureView? = null
        var rlMultipleDp: RelativeLayout? = null
        var llMultiUser1: DisplayPictureView? = null
        var llMultiUser2: DisplayPictureView? = null

        init {
            llMainNotification = itemView.findViewById(R.id.llMainNotification)
            tvNotificationText = itemView.findViewById(R.id.tvNotificationText)
            llSquareDp = itemView.findViewById(R.id.llSquareDp)
            ivNotiContent = itemView.findViewById(R.id.ivNotiContent)
            llNotiShare = itemView.findViewById(R.id.llNotiShare)
            llRetry = itemView.findViewById(R.id.llRetry)
            ivRetry = itemView.findViewById(R.id.ivRetry)
            llUserDp = itemView.findViewById(R.id.llUserDp)
            rlMultipleDp = itemView.findViewById(R.id.rlMultipleDp)
            llMultiUser1 = itemView.findViewById(R.id.llMultiUser1)
            llMultiUser2 = itemView.findViewById(R.id.llMultiUser2)
            // Listeners are attached once per holder but read the model at tap time through
            // absoluteAdapterPosition. Because of that, a recycled holder reports the item it
            // currently shows, not the one it was created for.
            llUserDp?.setOnClickListener{
                // NO_POSITION comes back while the item is being removed or the layout is pending.
                // Indexing the list with it would throw, so the tap is ignored.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val model: NotificationModel = notifications[absoluteAdapterPosition]
                // These three types draw a fixed logo in llUserDp instead of a person's picture,
                // so tapping it is not reported as a circle-picture click. Every other type,
                // including the moderator-joined single picture, goes to onCircleDpClick with the
                // whole notification.
                if(!listOf(NotificationType.RT_PREVIEW_AVAILABLE, NotificationType.COMMUNITY_DELETED, NotificationType.LOCAL_POST_FAIL).contains(model.notificationType)) {
                    if (listener != null) {
                        listener?.onCircleDpClick(model)
                    }
                }
            }
            // llMultiUser1 is bound to moderatorsList[0] in onBindViewHolder, so a tap reports
            // that same member. A null or empty list makes the tap do nothing.
            llMultiUser1?.setOnClickListener{
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val model: NotificationModel = notifications[absoluteAdapterPosition]
                if(model.moderatorsList != null && model.moderatorsList!!.isNotEmpty()) {
                    if (listener != null) {
                        listener?.onMemberClick(model.moderatorsList!![0])
                    }
                }
            }
            llMultiUser2?.setOnClickListener{
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val model: NotificationModel = notifications[absoluteAdapterPosition]
                // The size > 1 check keeps index 1 from being read when only one moderator is
                // present. In that case onBindViewHolder hides the pair layout anyway.
                if(model.moderatorsList != null && model.moderatorsList!!.isNotEmpty() && model.moderatorsList!!.size > 1) {
                    if (listener != null) {
                        listener?.onMemberClick(model.moderatorsList!![1])
                    }
                }
            }
            // The square picture is only made visible for the community-related types in the
            // second when of onBindViewHolder. The tap passes the whole notification, not just its
            // community.
            llSquareDp?.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (listener != null) {
                    listener?.onCommunityClick(notifications[absoluteAdapterPosition])
                }
            }
            // The text view and the card both report onNotificationClick with the position and the
            // model. Taps that land on a link span inside the text are handled by the span through
            // LinkMovementMethod.
            tvNotificationText?.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (listener != null) {
                    listener?.onNotificationClick(absoluteAdapterPosition, notifications[absoluteAdapterPosition])
                }
            }
            llMainNotification?.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (listener != null) {
                    listener?.onNotificationClick(absoluteAdapterPosition, notifications[absoluteAdapterPosition])
                }
            }
            // The share row is made visible only for RT_PREVIEW_AVAILABLE in the last when of
            // onBindViewHolder, so this listener only fires for that type.
            llNotiShare?.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (listener != null) {
                    listener?.onShareClick(notifications[absoluteAdapterPosition])
                }
            }
            // The retry row is shown only for LOCAL_POST_FAIL, which makes that the only type that
            // reaches onRetryClick from here.
            llRetry?.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (listener != null) {
                    listener?.onRetryClick(notifications[absoluteAdapterPosition])
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Click handlers and spans read the field when tapped, not when
     * bound, so setting it after rows are already on screen still takes effect.
     */
    fun setInterfaceListener(notificationAdapterListener: NotificationAdapterListener) {
        listener = notificationAdapterListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // so the layout params from the item XML are kept.
        val view: View = LayoutInflaterProvider.layoutInflaterFrom(parent).inflate(R.layout.item_notifications, parent, false)
        return NotificationsViewHolder(view)
    }

    /**
     * Holders are recycled, so every branch below must set the visibility, and where relevant the
     * image and colour filter, of each view it owns. Without that, a row would keep what the
     * previous item left behind.
     */
    override fun onBindViewHolder(holder: NotificationsViewHolder, position: Int) {
        val model: NotificationModel = notifications[position]
        // The text does not depend on the image branches below, so it is built first and
        // independently of them.
        holder.tvNotificationText?.let { setNotificationText(model, it) }
        // Left avatar. Each branch sets both llUserDp and rlMultipleDp visibility so only one of
        // the single picture and the moderator pair is ever shown.
        when (model.notificationType) {
            // These types carry no sender picture, so the fixed logo is drawn. The llUserDp click
            // listener also excludes them, which keeps a tap on the logo from opening a profile.
            NotificationType.RT_PREVIEW_AVAILABLE,
            NotificationType.LOCAL_POST_FAIL -> {
                holder.llUserDp?.visibility = View.VISIBLE
                holder.rlMultipleDp?.visibility = View.GONE
                holder.llUserDp?.setGenuinLogo()
            }
            NotificationType.COMMUNITY_DELETED -> {
                holder.llUserDp?.visibility = View.VISIBLE
                holder.rlMultipleDp?.visibility = View.GONE
                holder.llUserDp?.setGenuinLogo()
            }
            NotificationType.NEW_COMMUNITY_MODERATOR_JOINED -> {
                // Picks the layout by moderator count: exactly one shows the single picture, two
                // or more show the pair, and a null or empty list falls back to the logo. For
                // example, five moderators draw only the first two pictures.
                if(model.moderatorsList != null && model.moderatorsList!!.isNotEmpty()) {
                    if(model.moderatorsList != null && model.moderatorsList!!.size == 1) {
                        holder.llUserDp?.visibility = View.VISIBLE
                        holder.rlMultipleDp?.visibility = View.GONE
                        // A failure while loading the picture is only logged. The view then keeps
                        // whatever image it already had.
                        try {
                            val moderator: MembersModel = model.moderatorsList!![0]
                            holder.llUserDp?.setDpWithImage(context, moderator.isAvatar, moderator.profileImage, moderator.profileImageS, false)
                        } catch (e: Exception) {
                            Utility.showLogException(e)
                        }
                    } else {
                        holder.llUserDp?.visibility = View.GONE
                        holder.rlMultipleDp?.visibility = View.VISIBLE
                        // Only indexes 0 and 1 are drawn here. This matches the two pair click
                        // listeners, which report moderatorsList[0] and moderatorsList[1].
                        try {
                            val moderator1: MembersModel = model.moderatorsList!![0]
                            holder.llMultiUser1?.setDpWithImage(context, moderator1.isAvatar, moderator1.profileImage, moderator1.profileImageS, false)
                            val moderator2:MembersModel = model.moderatorsList!![1]
                            holder.llMultiUser2?.setDpWithImage(context, moderator2.isAvatar, moderator2.profileImage, moderator2.profileImageS, false)
                        } catch (e: Exception) {
                            Utility.showLogException(e)
                        }
                    }
                } else {
                    holder.llUserDp?.visibility = View.VISIBLE
                    holder.rlMultipleDp?.visibility = View.GONE
                    holder.llUserDp?.setGenuinLogo()
                }
            }
            // Shows the community picture. When dp is empty, initials are drawn from the name and
            // the two colour codes instead. With no community at all, the logo is used.
            NotificationType.COMMUNITY_BECAME_PUBLIC,
            NotificationType.COMMUNITY_BECAME_PRIVATE,
            NotificationType.COMMUNITY_JOIN_REQUEST_APPROVED -> {
                holder.llUserDp?.visibility = View.VISIBLE
                holder.rlMultipleDp?.visibility = View.GONE
                if (model.community != null) {
                    val community: CommunityModel? = model.community
                    if (TextUtils.isEmpty(community?.dp)) {
                        holder.llUserDp?.setDpWithInitials(context, community?.name, community?.colorCode, community?.textColorCode)
                    } else {
                        holder.llUserDp?.setDpWithImage(context, false, community?.dp, community?.dpS, false)
                    }
                } else {
                    holder.llUserDp?.setGenuinLogo()
                }
            }
            // Every AI type, whether it succeeded or failed, draws the same AI logo in the single
            // picture slot.
            NotificationType.AI_LOOP_GENERATED,
            NotificationType.AI_LOOP_VIDEO_GENERATED,
            NotificationType.AI_LOOP_GENERATION_FAILED,
            NotificationType.AI_LOOP_VIDEO_GENERATION_FAILED,
            NotificationType.AI_LOOP_GENERATION_WITH_PROMPT_FAILED,
            NotificationType.AI_LOOP_VIDEO_GENERATION_WITH_PROMPT_FAILED,
            NotificationType.AI_AVATAR_VOICE_GENERATED -> {
                holder.llUserDp?.visibility = View.VISIBLE
                holder.rlMultipleDp?.visibility = View.GONE
                holder.llUserDp?.setAILogo()
            }
            // The brand logo is loaded straight into llUserDp's inner ivProfile, and only when a
            // brand is present.
            NotificationType.BCC_TO_CB_ADDED -> {
                holder.llUserDp?.visibility = View.VISIBLE
                holder.rlMultipleDp?.visibility = View.GONE
                if (model.brand != null) {
                    val brandModel = model.brand
                    Utility.displayBrandImage(context, brandModel?.logo, holder.llUserDp?.ivProfile)
                }
            }
            else -> {
                // Default path for every other type: the sender's own picture. If isAvatar is
                // null, the !! throws, and the catch replaces the picture with the fallback logo
                // and logs the exception.
                holder.llUserDp?.visibility = View.VISIBLE
                holder.rlMultipleDp?.visibility = View.GONE
                if (model.user != null) {
                    try {
                        val user: UserModel = model.user!!
                        holder.llUserDp?.setDpWithImage(context, user.isAvatar!!, user.profileImage, user.profileImageS, false)
                    } catch (e: Exception) {
                        holder.llUserDp?.setGenuinLogo()
                        Utility.showLogException(e)
                    }
                } else {
                    holder.llUserDp?.setGenuinLogo()
                }
            }
        }
        // Right-hand side. Every branch sets llSquareDp, ivNotiContent and ivRetry visibility, so
        // a recycled row never shows a stale thumbnail or retry icon.
        when (model.notificationType) {
            // These types show nothing on the right, and GONE gives their space back to the text.
            NotificationType.INVITE_RT,
            NotificationType.REMOVE_RT,
            NotificationType.NEW_RT_QUESTION,
            NotificationType.RT_PARTICIPATION_REQUEST,
            NotificationType.COMMUNITY_JOIN_REQUEST_APPROVED,
            NotificationType.COMMUNITY_DELETED,
            NotificationType.COMMUNITY_BECAME_PUBLIC,
            NotificationType.COMMUNITY_BECAME_PRIVATE,
            NotificationType.RT_PREVIEW_AVAILABLE -> {
                holder.llSquareDp?.visibility = View.GONE
                holder.ivNotiContent?.visibility = View.GONE
                holder.ivRetry?.visibility = View.GONE
            }
            // INVISIBLE rather than GONE keeps the thumbnail's layout space reserved even though
            // nothing is drawn there.
            NotificationType.DELETE_RT,
            NotificationType.LEAVE_RT,
            NotificationType.DELETE_VIDEO_RT -> {
                holder.ivNotiContent?.visibility = View.INVISIBLE
                holder.llSquareDp?.visibility = View.GONE
                holder.ivRetry?.visibility = View.GONE
            }
            NotificationType.DELETE_VIDEO_RT_BY_OWNER -> {
                holder.ivNotiContent?.visibility = View.INVISIBLE
                holder.llSquareDp?.visibility = View.GONE
                holder.ivRetry?.visibility = View.GONE
            }
            // The failed AI types keep the thumbnail space empty but show the retry icon. Their
            // llRetry row is still hidden by the last when block, because only LOCAL_POST_FAIL
            // shows it.
            NotificationType.AI_LOOP_GENERATION_FAILED,
            NotificationType.AI_LOOP_VIDEO_GENERATION_FAILED,
            NotificationType.AI_LOOP_GENERATION_WITH_PROMPT_FAILED,
            NotificationType.AI_LOOP_VIDEO_GENERATION_WITH_PROMPT_FAILED -> {
                holder.ivNotiContent?.visibility = View.INVISIBLE
                holder.llSquareDp?.visibility = View.GONE
                holder.ivRetry?.visibility = View.VISIBLE
            }
            // Community types show the square community picture in place of a thumbnail. That
            // picture is what the llSquareDp click listener reports to onCommunityClick.
            NotificationType.COMMUNITY_JOIN_REQUEST,
            NotificationType.COMMUNITY_MEMBER_INVITED,
            NotificationType.COMMUNITY_MODERATOR_INVITED,
            NotificationType.NEW_COMMUNITY_MODERATOR_JOINED,
            NotificationType.COMMUNITY_MODERATOR_REMOVED -> {
                holder.llSquareDp?.visibility = View.VISIBLE
                holder.ivNotiContent?.visibility = View.GONE
                holder.ivRetry?.visibility = View.GONE
                // The whole branch is skipped if the layout has no square view. A missing
                // community draws the error image, an empty dp draws initials, and otherwise the
                // dp image is loaded.
                if (holder.llSquareDp != null) {
                    if (model.community != null) {
                        val community: CommunityModel? = model.community
                        if (!TextUtils.isEmpty(community?.dp)) {
                            holder.llSquareDp?.setDpWithImage(context, false, community?.dp)
                        } else {
                            holder.llSquareDp?.setDpWithInitials(community?.name, community?.colorCode, community?.textColorCode)
                        }
                    } else {
                        holder.llSquareDp?.setErrorImage()
                    }
                }
            }
            else -> {
                // Reached by LOCAL_POST_FAIL and by every type not listed above. A thumbnail is
                // shown only when the notification carries a conversationVideo; otherwise the
                // right side is collapsed.
                holder.llSquareDp?.visibility = View.GONE
                if (model.conversationVideo != null) {
                    holder.ivNotiContent?.visibility = View.VISIBLE
                    if (holder.ivNotiContent != null) {
                        // A failed local post has no server thumbnail yet, so its image is read
                        // from localImagePath on the device.
                        if (model.notificationType == NotificationType.LOCAL_POST_FAIL) {
                            if (model.conversationVideo != null && !TextUtils.isEmpty(model.conversationVideo?.localImagePath)) {
                                // A saturation of 0 turns the loaded image grey, which marks the
                                // post as not uploaded.
                                val matrix = ColorMatrix()
                                matrix.setSaturation(0f); // Remove color
                                holder.ivNotiContent?.colorFilter = ColorMatrixColorFilter(matrix)
                                // Glide shows the tertiary200 colour while loading and the error
                                // drawable if the file cannot be decoded.
                                val requestBuilder: RequestBuilder<Drawable?> = Glide.with(context!!).asDrawable()
                                requestBuilder.load(model.conversationVideo?.localImagePath)
                                    .placeholder(color.tertiary200)
                                    .error(R.drawable.ic_error_27)
                                    .into(holder.ivNotiContent!!)
                            } else {
                                // The colour filter is cleared here and in the server-thumbnail
                                // paths below. A recycled view could otherwise carry the grey
                                // filter over from an earlier LOCAL_POST_FAIL row.
                                holder.ivNotiContent?.colorFilter = null
                                holder.ivNotiContent?.setImageResource(R.drawable.ic_error_27)
                            }
                        } else {
                            // Prefers videoThumbnailSmall, then thumbnailUrl, and falls back to
                            // the error drawable when both are empty.
                            if (model.conversationVideo != null && !TextUtils.isEmpty(model.conversationVideo?.videoThumbnailSmall)) {
                                UIUtility.displayVideoThumb(context, model.conversationVideo?.videoThumbnailSmall, holder.ivNotiContent!!)
                                holder.ivNotiContent?.colorFilter = null
                            } else if (model.conversationVideo != null && !TextUtils.isEmpty(model.conversationVideo?.thumbnailUrl)) {
                                UIUtility.displayVideoThumb(context, model.conversationVideo?.thumbnailUrl, holder.ivNotiContent!!)
                                holder.ivNotiContent?.colorFilter = null
                            } else {
                                holder.ivNotiContent?.colorFilter = null
                                holder.ivNotiContent?.setImageResource(R.drawable.ic_error_27)
                            }
                        }
                    }
                    // Within this branch the retry icon appears only over a failed local post. The
                    // AI failure types set it in their own branch above.
                    if (model.notificationType == NotificationType.LOCAL_POST_FAIL) {
                        holder.ivRetry?.visibility = View.VISIBLE
                    } else {
                        holder.ivRetry?.visibility = View.GONE
                    }
                } else {
                    // Without a video, both the thumbnail and the retry icon are collapsed, so the
                    // text takes the full width.
                    holder.ivNotiContent?.visibility = View.GONE
                    holder.ivRetry?.visibility = View.GONE
                }
            }
        }
        // The background colour is applied through post, so it runs later from the card's message
        // queue. The runnable captures this bind's model and holder.
        holder.llMainNotification?.post { setCardReadState(model, holder) }
        // Bottom actions. The share row is shown only for RT_PREVIEW_AVAILABLE and the retry row
        // only for LOCAL_POST_FAIL. Every other type hides both.
        when (model.notificationType) {
            NotificationType.RT_PREVIEW_AVAILABLE -> {
                holder.llNotiShare?.visibility = View.VISIBLE
                holder.llRetry?.visibility = View.GONE
            }
            NotificationType.LOCAL_POST_FAIL ->{
                holder.llNotiShare?.visibility = View.GONE
                holder.llRetry?.visibility = View.VISIBLE
            }
            else -> {
                holder.llNotiShare?.visibility = View.GONE
                holder.llRetry?.visibility = View.GONE
            }
        }
    }

    /**
     * The count is read live from the shared list on every call, so it always matches what the
     * click handlers index into.
     */
    override fun getItemCount(): Int {
        return notifications.size
    }

    /**
     * Builds the whole sentence for one notification into a single SpannableStringBuilder. Names
     * of users, groups, communities and members go in as bold clickable spans through the append
     * helpers below. Plain parts come from string resources, mostly through LanguageManager. When
     * a referenced object is missing, its helper appends nothing, so the sentence just skips that
     * word.
     */
    private fun setNotificationText(model: NotificationModel, view: TextView) {
        val spannableStringBuilder = SpannableStringBuilder()
        val res = context.resources
        // The fallback text for unknown types is shown without a timestamp
        var showTimestamp = true
        when(model.notificationType) {

            // Starts with text rather than a user link, because this notification has no sender.
            NotificationType.RT_PREVIEW_AVAILABLE -> {
                SpannableBuilderUtils.appendStringResource(res, string.rt_preview1, spannableStringBuilder, " ")
                appendGroupLink(model, spannableStringBuilder)
                SpannableBuilderUtils.appendStringResource(res, string.dot, spannableStringBuilder, " ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.rt_preview2))
            }

            NotificationType.LOCAL_POST_FAIL -> {
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.local_post_fail1))
            }

            // These two join types read their fragments with res.getString, while most other
            // branches go through LanguageManager.getStringFromKeyResourceId.
            NotificationType.RT_MEMBER_JOINED -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(res.getString(string.rt_join_1))
                spannableStringBuilder.append(" ")
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(res.getString(string.rt_join_2))
                spannableStringBuilder.append(" ")
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(res.getString(string.rt_join_3))
            }
            NotificationType.COMMUNITY_MEMBER_JOINED -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(res.getString(string.comm_join_1))
                spannableStringBuilder.append(" ")
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(res.getString(string.comm_join_2))
            }
            NotificationType.REPLY_RT -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.reply_rt1, spannableStringBuilder, " ")
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.reply_rt2))
            }
            NotificationType.DELETE_VIDEO_RT_BY_OWNER -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.delete_post_rt_owner1, spannableStringBuilder, " ")
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }
            NotificationType.DELETE_VIDEO_RT -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.delete_post_rt1, spannableStringBuilder, " ")
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            // The group name is appended as plain text, not through appendGroupLink, so it is not
            // clickable here. GroupNameClickableSpan also ignores taps for DELETE_RT models.
            NotificationType.DELETE_RT -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.delete_rt1))
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(model.conversation?.group?.name ?: "")
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.delete_rt2, spannableStringBuilder, " ")
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            NotificationType.LEAVE_RT -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.leave_rt, spannableStringBuilder, " ")
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            NotificationType.INVITE_RT -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.invite_rt1, spannableStringBuilder, " ")
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.txt_in, spannableStringBuilder, " ")
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.invite_rt2))
            }

            NotificationType.REMOVE_RT -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.remove_rt1, spannableStringBuilder, " ")
                appendGroupLink(model, spannableStringBuilder)
                SpannableBuilderUtils.appendStringResource(res, string.dot, spannableStringBuilder, " ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.remove_rt2))
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            NotificationType.NEW_RT_QUESTION -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.rt_question1, spannableStringBuilder, " ")
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.rt_question2))
            }

            NotificationType.RT_PARTICIPATION_REQUEST -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.rt_participation_req1, spannableStringBuilder, " ")
                appendGroupLink(model, spannableStringBuilder)
                SpannableBuilderUtils.appendStringResource(res, string.dot, spannableStringBuilder, " " )
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.rt_participation_req2))
            }

            // Ends with the signed-in user's own name taken from loggedInUserName, not from any
            // field of the notification.
            NotificationType.COMMUNITY_JOIN_REQUEST_APPROVED -> {
                SpannableBuilderUtils.appendStringResource(res, string.join_req_approved1, spannableStringBuilder, " ")
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.join_req_approved2, spannableStringBuilder, " " )
                spannableStringBuilder.append("@$loggedInUserName")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.exclamation_mark))
            }

            // The leading label is bold but not clickable; only the community name that follows is
            // a link.
            NotificationType.COMMUNITY_BECAME_PRIVATE -> {
                var community: String = LanguageManager.getStringFromKeyResourceId(res, string.private_public1)
                appendWithSpans(spannableStringBuilder, community, BEFontType.BOLD.getStyledSpan())
                spannableStringBuilder.append(" ")
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.private_public2, spannableStringBuilder, " ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.private_comm))
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            NotificationType.COMMUNITY_BECAME_PUBLIC -> {
                val community: String = LanguageManager.getStringFromKeyResourceId(res, string.private_public1)
                appendWithSpans(spannableStringBuilder, community, BEFontType.BOLD.getStyledSpan())
                spannableStringBuilder.append(" ")
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.private_public2, spannableStringBuilder, " ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.public_comm))
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            // The name of the deleted community is appended as plain text, so it has no link.
            NotificationType.COMMUNITY_DELETED -> {
                var community: String = LanguageManager.getStringFromKeyResourceId(res, string.comm_del1)
                appendWithSpans(spannableStringBuilder, community, BEFontType.BOLD.getStyledSpan())
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(model.community?.name ?: "")
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.comm_del2))
            }

            NotificationType.COMMUNITY_JOIN_REQUEST -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.req_to_join1, spannableStringBuilder, " ")
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            NotificationType.COMMUNITY_MEMBER_INVITED -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.invited_comm1, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            NotificationType.COMMUNITY_MODERATOR_INVITED -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.invited_mod1, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                SpannableBuilderUtils.appendStringResource(res, string.dot, spannableStringBuilder, " " )
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.invited_mod2))
            }

            // If the list is null or empty, nothing at all is appended, and the row shows only the
            // timestamp.
            NotificationType.NEW_COMMUNITY_MODERATOR_JOINED -> {
                if(model.moderatorsList != null && model.moderatorsList!!.isNotEmpty()) {
                    val listSize: Int = model.moderatorsList!!.size
                    if(listSize == 1) { //single Moderator joined

                        appendModeratorLink(model, spannableStringBuilder, 0)
                        spannableStringBuilder.append(" ")
                        SpannableBuilderUtils.appendStringResource(res, string.single_mod_join1, spannableStringBuilder, " " )
                        appendCommunityLink(model, spannableStringBuilder)
                        spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))

                    } else if(listSize == 2) { //two Moderators joined

                        appendModeratorLink(model, spannableStringBuilder, 0)
                        spannableStringBuilder.append(" ")
                        SpannableBuilderUtils.appendStringResource(res, string.double_mod_join1, spannableStringBuilder, " " )
                        appendModeratorLink(model, spannableStringBuilder, 1)
                        spannableStringBuilder.append(" ")
                        SpannableBuilderUtils.appendStringResource(res, string.double_mod_join2, spannableStringBuilder, " " )
                        appendCommunityLink(model, spannableStringBuilder)
                        spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))

                    } else { //more than two moderators joined

                        // Used for three or more moderators: the first two are named as links and
                        // the rest are given as a count.
                        appendModeratorLink(model, spannableStringBuilder, 0)
                        SpannableBuilderUtils.appendStringResource(res, string.multi_mod_join1, spannableStringBuilder, " " )
                        appendModeratorLink(model, spannableStringBuilder, 1)
                        spannableStringBuilder.append(" ")
                        // The count passed into the format string is the list size minus the two
                        // names already shown. For example, five moderators give "3".
                        val text2 = String.format(LanguageManager.getStringFromKeyResourceId(res, string.multi_mod_join2),
                            ((model.moderatorsList?.size ?: 0) - 2).toString()
                        )
                        spannableStringBuilder.append(text2)
                        spannableStringBuilder.append(" ")
                        appendCommunityLink(model, spannableStringBuilder)
                        spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
                    }
                }
            }

            NotificationType.COMMUNITY_MODERATOR_REMOVED -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.removed_mod1, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                SpannableBuilderUtils.appendStringResource(res, string.dot, spannableStringBuilder, " " )
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.removed_mod2))
            }

            // For the plain generation types the group name is plain text. Only the VIDEO variant
            // makes it a clickable group link.
            NotificationType.AI_LOOP_GENERATION_FAILED,
            NotificationType.AI_LOOP_VIDEO_GENERATION_FAILED -> {
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.ai_failed_loop_generated1))
                spannableStringBuilder.append(" ")
                if(model.notificationType === NotificationType.AI_LOOP_GENERATION_FAILED) {
                    appendConversationGroupName(model, spannableStringBuilder)
                } else {
                    appendGroupLink(model, spannableStringBuilder)
                }
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.ai_failed_loop_generated2, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.ai_failed_loop_generated3))
            }

            NotificationType.AI_LOOP_GENERATION_WITH_PROMPT_FAILED,
            NotificationType.AI_LOOP_VIDEO_GENERATION_WITH_PROMPT_FAILED -> {
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.ai_failed_loop_generated1))
                spannableStringBuilder.append(" ")
                if(model.notificationType === NotificationType.AI_LOOP_GENERATION_WITH_PROMPT_FAILED) {
                    appendConversationGroupName(model, spannableStringBuilder)
                } else {
                    appendGroupLink(model, spannableStringBuilder)
                }
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.ai_failed_loop_generated2, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.ai_failed_loop_prompt_generated3))
            }

            // The brand name is bold but not clickable, and it is empty when brand is null.
            NotificationType.BCC_TO_CB_ADDED -> {
                val brandName = if(model.brand != null) model.brand?.name ?: "" else ""
                appendWithSpans(spannableStringBuilder, brandName, BEFontType.BOLD.getStyledSpan())
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.bcc_cb_add_1))
            }
            NotificationType.AI_AVATAR_VOICE_GENERATED -> {
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.avatar_voice_created_notif1))
            }

            NotificationType.AI_LOOP_GENERATED,
            NotificationType.AI_LOOP_VIDEO_GENERATED -> {
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.ai_loop_generated1))
                spannableStringBuilder.append(" ")
                if(model.notificationType === NotificationType.AI_LOOP_GENERATED) {
                    appendConversationGroupName(model, spannableStringBuilder)
                } else {
                    appendGroupLink(model, spannableStringBuilder)
                }
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.ai_loop_generated2, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.ai_loop_generated3))
            }

            NotificationType.GROUP_PINNED_COMMUNITY_ADMIN -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.pinned_the_group1, spannableStringBuilder, " " )
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.pinned_the_group2, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.pinned_the_group3))
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            NotificationType.GROUP_PINNED_GROUP_OWNER -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.pinned_your_group1, spannableStringBuilder, " " )
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.pinned_your_group2, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.pinned_your_group3))
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            NotificationType.GROUP_UNPINNED_COMMUNITY_ADMIN -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.unpinned_the_group1, spannableStringBuilder, " " )
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.unpinned_the_group2, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.unpinned_the_group3))
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            NotificationType.GROUP_UNPINNED_GROUP_OWNER -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.unpinned_your_group1, spannableStringBuilder, " " )
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.unpinned_your_group2, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.unpinned_your_group3))
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }

            // Both RT comment types end with either a colon and a quoted preview of the comment
            // text, or with a dot when the comment is missing or its text is empty.
            NotificationType.RT_COMMENT -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.rt_comment, spannableStringBuilder, " " )
                appendGroupLink(model, spannableStringBuilder)
                if(model.comment != null && !TextUtils.isEmpty(model.comment?.commentText)) {
                    SpannableBuilderUtils.appendStringResource(res, string.colon, spannableStringBuilder, " " )
                    appendCommentPreview(model, spannableStringBuilder)
                } else {
                    spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
                }
            }

            NotificationType.RT_COMMENT_TO_OTHER_USERS -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.rt_comment_participant1, spannableStringBuilder, " " )
                appendGroupLink(model, spannableStringBuilder)
                if(model.comment != null && !TextUtils.isEmpty(model.comment?.commentText)) {
                    SpannableBuilderUtils.appendStringResource(res, string.colon, spannableStringBuilder, " " )
                    appendCommentPreview(model, spannableStringBuilder)
                } else {
                    spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
                }
            }

            NotificationType.REPOSTED_PV_TO_RT -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.repost_pv_rt1, spannableStringBuilder, " " )
                appendGroupLink(model, spannableStringBuilder)
                SpannableBuilderUtils.appendStringResource(res, string.dot, spannableStringBuilder, " " )
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.repost_pv_rt2))
            }

            NotificationType.REPOSTED_RT_TO_RT -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.repost_rt1, spannableStringBuilder, " " )
                appendRepostedGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.repost_rt2, spannableStringBuilder, " " )
                appendGroupLink(model, spannableStringBuilder)
                SpannableBuilderUtils.appendStringResource(res, string.dot, spannableStringBuilder, " " )
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.repost_rt3))
            }

            NotificationType.COMMENT_WITH_USER_MENTIONED -> {
                appendCommentOwnerLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.comment_user1, spannableStringBuilder, " " )
                // If the signed-in user owns the commented video, the text reads as the user's own
                // post. Otherwise the owner's name is inserted as a member link.
                if(loggedInUserId == model.conversationVideo?.owner?.userId) {
                    SpannableBuilderUtils.appendStringResource(res, string.your, spannableStringBuilder, " " )
                    spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.post_small_p))
                    if(model.comment != null && !TextUtils.isEmpty(model.comment?.commentText)) {
                        SpannableBuilderUtils.appendStringResource(res, string.colon, spannableStringBuilder, " " )
                        appendCommentPreview(model, spannableStringBuilder)
                    } else {
                        spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
                    }
                } else {
                    appendOwnerLink(model, spannableStringBuilder)
                    spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.comment_user2))
                    if(model.comment != null && !TextUtils.isEmpty(model.comment?.commentText)) {
                        SpannableBuilderUtils.appendStringResource(res, string.colon, spannableStringBuilder, " " )
                        appendCommentPreview(model, spannableStringBuilder)
                    } else {
                        spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
                    }
                }
            }
            NotificationType.COMMENT_WITH_COMMUNITY_MENTIONED -> {
                appendCommentOwnerLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.comment_comm1, spannableStringBuilder, " " )
                appendCommunityLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                SpannableBuilderUtils.appendStringResource(res, string.comment_comm2, spannableStringBuilder, " " )
                if(loggedInUserId == model.conversationVideo?.owner?.userId) {
                    SpannableBuilderUtils.appendStringResource(res, string.your, spannableStringBuilder, " " )
                    spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.post_small_p))
                    if(model.comment != null && !TextUtils.isEmpty(model.comment?.commentText)) {
                        SpannableBuilderUtils.appendStringResource(res, string.colon, spannableStringBuilder, " " )
                        appendCommentPreview(model, spannableStringBuilder)
                    } else {
                        spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
                    }
                } else {
                    appendOwnerLink(model, spannableStringBuilder)
                    spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.comment_user2))
                    if(model.comment != null && !TextUtils.isEmpty(model.comment?.commentText)) {
                        SpannableBuilderUtils.appendStringResource(res, string.colon, spannableStringBuilder, " " )
                        appendCommentPreview(model, spannableStringBuilder)
                    } else {
                        spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
                    }
                }
            }

            // The verb comes from getReactionPhrase and is substituted into the resource's format
            // string. The same phrase is used for COMMENT_SPARKED.
            NotificationType.POST_SPARKED -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                val text = String.format(LanguageManager.getStringFromKeyResourceId(res, string.post_spark1), getReactionPhrase())
                spannableStringBuilder.append(text)
                spannableStringBuilder.append(" ")
                appendGroupLink(model, spannableStringBuilder)
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
            }
            NotificationType.COMMENT_SPARKED -> {
                appendUserLink(model, spannableStringBuilder)
                spannableStringBuilder.append(" ")
                val text = String.format(LanguageManager.getStringFromKeyResourceId(res, string.comment_spark1), getReactionPhrase())
                spannableStringBuilder.append(text)
                spannableStringBuilder.append(" ")
                appendGroupLink(model, spannableStringBuilder)
                if(model.comment != null && !TextUtils.isEmpty(model.comment?.commentText)) {
                    SpannableBuilderUtils.appendStringResource(res, string.colon, spannableStringBuilder, " " )
                    appendCommentPreview(model, spannableStringBuilder)
                } else {
                    spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.dot))
                }
            }

            else -> {
                spannableStringBuilder.append(LanguageManager.getStringFromKeyResourceId(res, string.update_app_noti))
                showTimestamp = false
            }
        }
        // The timestamp is appended last, after the sentence and its ending punctuation.
        if (showTimestamp) {
            appendTimestamp(model, spannableStringBuilder)
        }
        // SPANNABLE keeps the spans attached so that ClickableSpan and ForegroundColorSpan still
        // apply after the text is set.
        view.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        view.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight avoids the coloured box that would otherwise flash behind a link
        // while it is pressed.
        view.highlightColor = Color.TRANSPARENT
        view.isClickable = true
    }

    /**
     * Appends "@" plus the sender's nickname as bold text whose tap calls onUserClick with the
     * whole notification. Appends nothing when there is no user.
     */
    private fun appendUserLink(model: NotificationModel, builder: SpannableStringBuilder) {
        if(model.user != null) {
            val user: UserModel = model.user!!
            appendWithSpans(
                builder, "@" + user.nickname, BEFontType.BOLD.getStyledSpan(), UserNameClickableSpan(context, model)
            )
        }
    }

    /**
     * The index bound check means a request for index 1 with a one-element list appends nothing.
     * The span reports the chosen MembersModel to onMemberClick.
     */
    private fun appendModeratorLink(model: NotificationModel, builder: SpannableStringBuilder, index: Int) {
        if(model.moderatorsList != null && model.moderatorsList!!.isNotEmpty() && model.moderatorsList!!.size > index) {
            val moderator: MembersModel = model.moderatorsList!![index]
            appendWithSpans(
                builder, "@" + moderator.nickname, BEFontType.BOLD.getStyledSpan(), MemberNameClickableSpan(context, moderator)
            )
        }
    }

    /**
     * Uses the video owner's userName, not a nickname. Appends nothing when there is no
     * conversationVideo or no owner on it.
     */
    private fun appendOwnerLink(model: NotificationModel, builder: SpannableStringBuilder){
        if(model.conversationVideo != null && model.conversationVideo?.owner != null) {
            val videoOwner = model.conversationVideo?.owner
            appendWithSpans(builder, "@" + videoOwner?.userName, BEFontType.BOLD.getStyledSpan(), MemberNameClickableSpan(context, videoOwner!!))
        }
    }

    /**
     * Unlike the other helpers, this one checks only that comment is non-null before reading its
     * owner.
     */
    private fun appendCommentOwnerLink(model: NotificationModel, builder: SpannableStringBuilder){
        if(model.comment != null) {
            val commentOwner = model.comment?.owner
            appendWithSpans(builder, "@" + commentOwner?.nickname, BEFontType.BOLD.getStyledSpan(), MemberNameClickableSpan(context, commentOwner!!))
        }
    }

    /**
     * The group link reports the whole notification to onGroupClick. When conversation, its group
     * or the group name is null, nothing is appended.
     */
    private fun appendGroupLink(model: NotificationModel, builder: SpannableStringBuilder) {
        val groupName = model.conversation?.group?.name
        if(groupName != null){
            appendWithSpans(builder, groupName, BEFontType.BOLD.getStyledSpan(), GroupNameClickableSpan(context, model))
        }
    }

    /**
     * Community links report the whole notification to onCommunityClick. This is the same call the
     * square community picture makes.
     */
    private fun appendCommunityLink(model: NotificationModel, builder: SpannableStringBuilder) {
        val communityName = model.community?.name
        if(communityName != null) {
            appendWithSpans(builder, communityName, BEFontType.BOLD.getStyledSpan(), CommunityNameClickableSpan(context, model))
        }
    }

    /**
     * With brand settings present, the phrase is the past tense of reactions.title followed by a
     * space and reactions.suffix. For example, if getPastTense returns "P" and the suffix is "S",
     * the result is "P S"; if both are empty, it is a single space. Without brand settings, the
     * reacted_to resource is used.
     */
    private fun getReactionPhrase(): String {
        if (SDKSettings.brandConfigs != null) {
            val title:String = SDKSettings.brandConfigs?.reactions?.title ?: ""
            val pastTennse:String = Utility.getPastTense(title)
            val suffix:String = SDKSettings.brandConfigs?.reactions?.suffix ?: ""
            return "$pastTennse $suffix"
        } else {
            return LanguageManager.getStringFromKeyResourceId(context.resources, string.reacted_to)
        }
    }
    /**
     * Names the source group of a repost from repostedConversation. Its tap goes to
     * onSourceRTClick, not onGroupClick.
     */
    private fun appendRepostedGroupLink(model: NotificationModel, builder: SpannableStringBuilder) {
        val groupName = model.repostedConversation?.group?.name
        if(groupName != null) {
            appendWithSpans(builder, groupName, BEFontType.BOLD.getStyledSpan(), SourceRTNameClickableSpan(context, model))
        }
    }

    /**
     * Plain, unclickable group name, used by the non-video AI types.
     */
    private fun appendConversationGroupName(model: NotificationModel, builder: SpannableStringBuilder) {
        val groupName = model.conversation?.group?.name
        if(groupName != null){
            builder.append(groupName)
        }
    }

    /**
     * Quotes the comment on one line. Each run of CR and LF characters becomes a single space, so
     * "a\r\n\nb" becomes "a b".
     */
    private fun appendCommentPreview(model: NotificationModel, builder: SpannableStringBuilder) {
        if(model.comment != null) {
            val commentText:String = model.comment?.commentText ?: ""
            val text = commentText.replace(Regex("[\\r\\n]+"), " ")
            builder.append("\"")
            // Text longer than 50 characters is cut to its first 50 and followed by "...". For
            // example, a 60-character comment shows 50 characters plus the dots, and exactly 50 is
            // shown whole.
            val limit = 50
            if (text.length <= limit) builder.append(text)
            else {
                builder.append(text.substring(0, limit))
                builder.append("...")
            }
            builder.append("\"")
        }
    }

    /**
     * createdAt is divided by 1000 before Utility.timeFormat sees it. For example, 1,700,000 is
     * passed as 1,700. The result is coloured with TERTIARY_MAIN but is not clickable.
     */
    private fun appendTimestamp(model: NotificationModel, builder: SpannableStringBuilder) {
        builder.append(" ")
        val text = Utility.timeFormat(model.createdAt / 1000)
        appendWithSpans(builder, text, ForegroundColorSpan(BEColorType.parsedColor(BEColorType.TERTIARY_MAIN.value)))
    }

    /**
     * Unread rows get the PRIMARY_100 card background and read rows the BACKGROUND colour. Both
     * cases are set, so a recycled card never keeps the previous row's colour.
     */
    private fun setCardReadState(model: NotificationModel, holder: NotificationsViewHolder) {
        if (!model.isRead) {
            holder.llMainNotification?.setCardBackgroundColor(BEColorType.parsedColor(BEColorType.PRIMARY_100.value))
        } else {
            holder.llMainNotification?.setCardBackgroundColor(BEColorType.parsedColor(BEColorType.BACKGROUND.value))
        }
    }

    /**
     * Inner class so that it reads the adapter's current listener at tap time. The context
     * parameter is stored but not used by the shown methods.
     */
    inner class UserNameClickableSpan(val context:Activity, private val model: NotificationModel) : ClickableSpan() {
        override fun onClick(textView: View) {
            if(listener != null){
                listener?.onUserClick(model)
            }
        }

        /**
         * Replaces the default link style. super is not called, so links get the SECONDARY_MAIN
         * colour with no underline. Every span class below draws the same way.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.value)
            textPaint.isUnderlineText = false
        }
    }

    /**
     * Used for the conversation's group name. A tap reports the whole notification to
     * onGroupClick.
     */
    inner class GroupNameClickableSpan(val context:Activity, private val model:NotificationModel) : ClickableSpan() {
        override fun onClick(textView: View) {
            // Taps are ignored for DELETE_RT models.
            if(model.notificationType != NotificationType.DELETE_RT) {
                if(listener != null){
                    listener?.onGroupClick(model)
                }
            }
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.value)
            textPaint.isUnderlineText = false
        }
    }

    /**
     * Attached only to the reposted conversation's group name in REPOSTED_RT_TO_RT.
     */
    inner class SourceRTNameClickableSpan(val context: Activity, private val model:NotificationModel) : ClickableSpan() {
        override fun onClick(textView: View) {
            if(listener != null){
                listener?.onSourceRTClick(model)
            }
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.value)
            textPaint.isUnderlineText = false
        }
    }

    /**
     * Reports the whole notification, not the CommunityModel, so the listener receives the same
     * object the square picture tap sends.
     */
    inner class CommunityNameClickableSpan(val context:Activity, private val model:NotificationModel) : ClickableSpan() {
        override fun onClick(textView: View) {
            if(listener != null){
                listener?.onCommunityClick(model)
            }
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.value)
            textPaint.isUnderlineText = false
        }
    }

    /**
     * Carries a single MembersModel, either a moderator, the video owner or the comment owner, and
     * sends it to onMemberClick.
     */
    inner class MemberNameClickableSpan(val context:Activity, private val model:MembersModel) : ClickableSpan() {
        override fun onClick(textView: View) {
            if(listener != null){
                listener?.onMemberClick(model)
            }
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.value)
            textPaint.isUnderlineText = false
        }
    }

    private fun appendWithSpans(builder: SpannableStringBuilder, string: String, vararg spans: Any) {
        val len = builder.length
        builder.append(string)
        for (span in spans) {
            builder.setSpan(span, len, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
