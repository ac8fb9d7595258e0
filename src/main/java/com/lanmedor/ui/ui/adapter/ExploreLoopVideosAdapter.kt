/*
 * Binds a list of loop video messages into cards that show a thumbnail, an owner avatar and name,
 * an optional brand badge and a description, and reports card taps through
 * ExploreLoopVideosInterface. onBindViewHolder stores each row's MessageModel as the card's tag.
 * The click handler, set once per ViewHolder, reads that tag back, so a recycled card reports the
 * model it currently shows. Each branch in binding sets both the shown and the hidden state of its
 * views, so nothing carries over from a previous row.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.OptIn
import androidx.cardview.widget.CardView
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.bumptech.glide.Glide

class ExploreLoopVideosAdapter(
    val context: Activity,
    private val loopVideosList : ArrayList<MessageModel>,
    val loopVideoClickInterface: ExploreLoopVideosInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once when the adapter is built, so a later change to the stored preference is not seen
     * by rows bound afterwards.
     */
    private val currentUserId = SharedPrefUtils.getStringPreference(context, "genu_user")

    // Inflates the loop video row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.row_explore_loop_videos, parent, false)
        return ViewHolder(itemView)
    }

    @OptIn(UnstableApi::class)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val model = loopVideosList[position]
            holder.cardVideoMain?.tag = model

            // The crop setting is checked again on every bind. Both branches set the thumbnail and
            // the player together, so they always use matching scaling: crop with zoom, or
            // fit-center with fit.
            val isVideoAspectCrop = SDKSettings.isVideoAspectCrop(AppCompatEmbedActivity.getEPIdentityModel(context))
            if (isVideoAspectCrop) {

                holder.ivLoopVideoThumbnail?.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else {
                holder.ivLoopVideoThumbnail?.scaleType = ImageView.ScaleType.FIT_CENTER
                holder.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }


            val owner = model.owner
            // With a null owner, the avatar is hidden and the user name is cleared, so a recycled
            // row never keeps the previous owner's values.
            if (owner != null) {
                holder.ivMember?.visibility = View.VISIBLE
                holder.ivMember?.setDpWithImage(context, owner.isAvatar, owner.profileImage, owner.profileImageS, false)
                // A null userId simply does not match the current user.
                if (currentUserId == owner.userId) {
                    // A row owned by the current user shows a localized string from core resources
                    // instead of the "@name" form used for everyone else.
                    holder.tvUserName?.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.en_y)
                } else {
                    holder.tvUserName?.text = String.format("@%s", owner.userName)
                }
            } else {
                holder.ivMember?.visibility = View.INVISIBLE
                holder.tvUserName?.text = ""
            }

            if (owner?.brand  != null) {
                holder.llProfileBadge?.visibility = View.VISIBLE
                holder.llProfileBadge?.setBrandBadge(owner.brand)
            } else {
                holder.llProfileBadge?.visibility = View.GONE
            }

            // The tag holds the bound position, so binding position 3 tags the player as
            // "player_view_auto_play3". It is rewritten on every bind and follows the row when it
            // is recycled.
            holder.playerView?.tag = "player_view_auto_play$position"
            holder.ivLoopVideoThumbnail?.let {
                // Glide shows the placeholder color while loading and the error drawable if the
                // load fails, which also covers a null or broken thumbnail URL.
                Glide.with(context).asDrawable().load(model.thumbnailUrl).placeholder(CoreR.color.tertiary200).error(CoreR.drawable.ic_no_preivew).into(it)
            }

            // TextUtils.isEmpty treats null and "" alike, so both hide the summary.
            if (!TextUtils.isEmpty(model.descriptionText)) {
                holder.tvMessageSummary?.visibility = View.VISIBLE
                holder.tvMessageSummary?.text = model.descriptionText
            } else {
                holder.tvMessageSummary?.visibility = View.GONE
                holder.tvMessageSummary?.text = ""
            }
        }
    }

    override fun getItemCount(): Int {
        // The count always follows the list passed in by the caller. The adapter never changes
        // that list itself, so any change made to it must be followed by a notify call.
        return loopVideosList.size
    }

    /**
     * An inner class, so handleCardClick can reach the adapter's loopVideoClickInterface. Every
     * view is nullable because findViewById returns null when the layout lacks that id, and all
     * later uses go through safe calls.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivLoopVideoThumbnail: ImageView?
        var playerView : PlayerView?
        var ivMember : DisplayPictureView?
        var tvUserName : TextView?
        var tvMessageSummary : TextView?
        var cardVideoMain : CardView?
        var llProfileBadge: BrandProfileBadgeView?

        init {
            ivLoopVideoThumbnail = itemView.findViewById(R.id.ivLoopVideoThumbnail)
            playerView = itemView.findViewById(R.id.playerView)
            ivMember = itemView.findViewById(R.id.ivMember)
            tvUserName = itemView.findViewById(R.id.tvUserName)
            tvMessageSummary = itemView.findViewById(R.id.tvMessageSummary)
            cardVideoMain = itemView.findViewById(R.id.cardVideoMain)
            llProfileBadge = itemView.findViewById(R.id.llProfileBadge)

            // Attached once per holder rather than on every bind. The model comes from the tag at
            // click time.
            cardVideoMain?.setOnClickListener(::handleCardClick)

        }

        private fun handleCardClick(view: View) {
            val model = view.tag as MessageModel
            loopVideoClickInterface.onLoopVideoClicked(model)
        }
    }
}
