/*
 * Shows a community's loops and their upload progress, with placeholder rows mixed into the same
 * list. chatId picks the row type: "-103" is the template starter and "-102" is create-loop, while
 * every other id, including an uploading "-101", is a loop row. A loop row splits its latest
 * messages into posted thumbnails and an upload strip. Long pressing a loop opens a PeekAndPop
 * preview and remembers the peeked loop. deleteMessage removes a failed upload from the list and
 * the local database and then redraws everything.
 */
package com.lanmedor.ui.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanmedor.core.R.color
import com.lanmedor.core.R.drawable
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.ui.R
import com.lanmedor.ui.core.interfaces.LoopLongPressRecyclerActionInterface
import com.lanmedor.ui.core.interfaces.LoopsAdapterListener
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.model.CommunityTemplateModel
import com.lanmedor.ui.databinding.CreateTemplateLoopItemBinding
import com.lanmedor.ui.databinding.RawInboxLoopListBinding
import com.lanmedor.ui.databinding.RawStartNewLoopBinding
import com.lanmedor.ui.peekandpop.PeekAndPop
import com.lanmedor.ui.ui.customview.expandablelayout.ExpandableLayout

/**
 * Loops of a community. Besides real loops the list holds placeholder rows told apart by chatId:
 * "-103" the template starter row, "-102" the create-loop row, "-101" a loop still uploading from
 * this device. Uploading posts of a loop show in its upload strip (UploadVideosAdapter). A long press
 * peeks at a loop; its options go to the fragment when it is a LoopLongPressRecyclerActionInterface.
 */
class LoopsAdapter(
    val activity: Activity,
    private var loops: ArrayList<LoopsModel>,
    private val isFromProfile: Boolean,
    private val fragmentCallbacks: RemoveTemplateView,
    private val listener: LoopsAdapterListener,
    private var templates: ArrayList<CommunityTemplateModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handed to the peek view when a loop is long pressed.
     */
    var communityModel: CommunityModel? = null
        private set
    private var communityRole = CommunityMemberRole.NONE.value
    /**
     * Controls whether the create-loop row is active; it takes effect when that row is next bound.
     */
    private var loopCreationAllowed = false
    /**
     * The loop of the last long press; it is never cleared when the peek closes.
     */
    var peekedLoop: LoopsModel? = null
        private set

    class LoopsViewHolder(val binding: RawInboxLoopListBinding) : RecyclerView.ViewHolder(binding.root) {
        val rvUploadList: RecyclerView? = binding.rvUploadList
        val llUploadContainer: View? = binding.llUploadContainer
        val elUploadContainer: ExpandableLayout? = binding.elUploadContainer
    }

    class CreateLoopViewHolder(binding: RawStartNewLoopBinding) : RecyclerView.ViewHolder(binding.root) {
        val cardMain: View = binding.cardMain
    }

    class TemplateViewHolder(binding: CreateTemplateLoopItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val closeImage: View = binding.closeLoopImg
        val rvCreateTemplateLoop: RecyclerView = binding.rvCreateTemplateLoop
    }

    fun setCommunityModel(communityModel: CommunityModel?) {
        this.communityModel = communityModel
    }

    fun setCommunityRole(role: Int) {
        communityRole = role
    }

    fun setLoopCreationAllowed(isAllowed: Boolean) {
        loopCreationAllowed = isAllowed
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(loops: ArrayList<LoopsModel>, templates: ArrayList<CommunityTemplateModel>) {
        this.loops = loops
        this.templates = templates
        notifyDataSetChanged()
    }

    /**
     * Every chatId other than "-103" and "-102", including "-101", binds as a normal loop row.
     */
    override fun getItemViewType(position: Int): Int = when (loops[position].chatId) {
        "-103" -> TYPE_TEMPLATE
        "-102" -> TYPE_CREATE_LOOP
        else -> TYPE_LOOP
    }

    override fun getItemCount(): Int = loops.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TEMPLATE -> TemplateViewHolder(CreateTemplateLoopItemBinding.inflate(inflater, parent, false))
            TYPE_CREATE_LOOP -> CreateLoopViewHolder(RawStartNewLoopBinding.inflate(inflater, parent, false))
            else -> LoopsViewHolder(RawInboxLoopListBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val loop = loops[position]
        when (holder) {
            is TemplateViewHolder -> bindTemplates(holder)
            is CreateLoopViewHolder -> bindCreateLoop(holder)
            is LoopsViewHolder -> bindLoop(holder, loop)
        }
    }

    private fun bindTemplates(holder: TemplateViewHolder) {
        // Only templates that have no loop yet are offered.
        val openTemplates = templates.filter { it.isLoopCreated != true }
        holder.rvCreateTemplateLoop.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        holder.rvCreateTemplateLoop.adapter = CreateLoopInCommunityAdapter(openTemplates, CreateLoopTemplateListener(this))
        holder.closeImage.setOnClickListener {
            // The position is read at tap time; NO_POSITION while the row is leaving the list
            // means nothing is removed.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) fragmentCallbacks.removeTemplate(position)
        }
    }

    private fun bindCreateLoop(holder: CreateLoopViewHolder) {
        // The row is dimmed and inert when the community does not let this role create loops.
        holder.cardMain.alpha = if (loopCreationAllowed) 1f else 0.4f
        holder.cardMain.setOnClickListener {
            if (loopCreationAllowed) listener.onCreateLoopClicked()
        }
    }

    private fun bindLoop(holder: LoopsViewHolder, loop: LoopsModel) {
        val binding = holder.binding
        binding.tvLoopName.text = loop.group?.name ?: ""
        binding.tvLoopDesc.text = loop.group?.description ?: ""
        binding.tvLoopDesc.visibility = if (loop.group?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.llPinned.visibility = if (loop.pinPosition == null) View.GONE else View.VISIBLE
        binding.tvNoOfPosts.text = loop.group?.noOfVideos ?: "0"
        binding.tvNoOfViews.text = loop.group?.noOfViews ?: "0"
        // The value is in milliseconds and is divided down to seconds, e.g. "90000" gives 90. A
        // null or non-numeric value leaves the text from the view's previous bind.
        loop.latestMessageAt?.toLongOrNull()?.let { binding.tvConvTime.text = Utility.timeFormat(it / 1000) }

        // Posted messages show as thumbnails; those recorded here (a local path) and not yet posted
        // (status 3) are still uploading from this device.
        val messages = loop.latestMessages ?: arrayListOf()
        // A message counts as uploading when it has a local path and its status is anything but 3.
        // A copied ArrayList is handed to UploadVideosAdapter.
        val uploading = ArrayList(messages.filter { !it.localVideoPath.isNullOrEmpty() && it.videoUploadStatus != 3 })
        // Membership uses equals, so a posted message equal to an uploading one would also drop
        // out of the thumbnails.
        val posted = messages.filter { it !in uploading }
        bindThumbnails(binding, posted)

        if (uploading.isEmpty()) {
            binding.elUploadContainer.visibility = View.GONE
        } else {
            binding.elUploadContainer.visibility = View.VISIBLE
            binding.llUploadContainer.visibility = View.VISIBLE
            binding.llUploadContainer.alpha = 1f
            binding.rvUploadList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // A new layout manager and adapter are set on every bind of a loop that has uploads.
            binding.rvUploadList.adapter = UploadVideosAdapter(activity, uploading, loop, UploadChatListener(this))
        }

        binding.cardMain.setOnClickListener { listener.onLoopClicked(loop) }
        binding.rlImagesContainer.setOnClickListener { listener.onThumbnailStackClicked(loop) }
        // When the fragment does not implement the peek interface, no long-press listener is set.
        val peekInterface = fragmentCallbacks as? LoopLongPressRecyclerActionInterface ?: return
        binding.cardMain.setOnLongClickListener {
            val peekAndPop = PeekAndPop(activity, R.layout.loop_peek_view)
            val peekViewAdapter = PeekViewAdapter(peekAndPop, activity, true)
            peekViewAdapter.initLoopPeek(loop, communityModel, peekInterface)
            peekedLoop = loop
            listener.onPeek()
            // The lambda runs when the peek is dismissed, clearing the peek view before the
            // listener hears onPop.
            peekAndPop.show {
                peekViewAdapter.clearLoopPeek()
                listener.onPop()
            }
            // Returning true consumes the long press, so the card's click does not fire as well.
            true
        }
    }

    private fun bindThumbnails(binding: RawInboxLoopListBinding, posted: List<MessageModel>) {
        // Zero posts show the empty view and one post the single thumbnail. Two or more show the
        // stack, which holds at most three: with 2 posts ivUnRead3 is hidden, and with 5 the last
        // two are not shown.
        binding.rlEmptyVideo.visibility = if (posted.isEmpty()) View.VISIBLE else View.GONE
        binding.ivLatestThumbnail.visibility = if (posted.size == 1) View.VISIBLE else View.GONE
        binding.rlUnReadContainer.visibility = if (posted.size > 1) View.VISIBLE else View.GONE
        if (posted.size == 1) {
            loadThumbnail(binding.ivLatestThumbnail, posted[0])
        } else if (posted.size > 1) {
            loadThumbnail(binding.ivUnRead1, posted[0])
            loadThumbnail(binding.ivUnRead2, posted[1])
            binding.ivUnRead3.visibility = if (posted.size > 2) View.VISIBLE else View.GONE
            if (posted.size > 2) loadThumbnail(binding.ivUnRead3, posted[2])
        }
    }

    private fun loadThumbnail(imageView: ImageView, message: MessageModel) {
        // The color shows while loading, and the no-preview drawable shows when loading fails,
        // including for a null URL.
        Glide.with(activity).asDrawable().load(message.thumbnailUrl)
            .placeholder(color.tertiary200).error(drawable.ic_no_preivew).into(imageView)
    }

    /**
     * Removes a post that failed to upload: from the database and from its loop. For a loop still
     * being created ([isLoop], chat id "-101") the whole row goes, since the loop has no other post.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun deleteMessage(isLoop: Boolean, messageModel: MessageModel) {
        // If the helper cannot be obtained, the database step is skipped and only the list
        // changes.
        val dbHelper = Utility.getDBHelper() as QueryDataHelper?
        if (isLoop) {
            // Uploading rows are matched by the failed post's local path. The database deletes by
            // the post's chatId, or "" when it has none.
            loops.removeAll { loop -> loop.chatId == "-101" && loop.latestMessages?.any { it.localVideoPath == messageModel.localVideoPath } == true }
            dbHelper?.deleteLoops(arrayListOf(messageModel.chatId ?: ""))
        } else {
            // The post is removed by local path from every loop's list; the database delete runs
            // only when the post has a messageId.
            loops.forEach { loop -> loop.latestMessages?.removeAll { it.localVideoPath == messageModel.localVideoPath } }
            messageModel.messageId?.let { dbHelper?.deleteLoopVideoByMessageId(it) }
        }
        // Rows can disappear and row types can shift, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * View types returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private const val TYPE_LOOP = 0
        private const val TYPE_CREATE_LOOP = 1
        private const val TYPE_TEMPLATE = 2
    }
}
