/*
 * Fills a peek-and-pop preview overlay in one of two modes: a loop summary card, or a single post
 * with looping video playback. The constructor reads the stored user id, turns on background blur
 * and, unless isPeekLoop is true, builds an ExoPlayer and finds the video card. In loop mode,
 * initLoopPeek inflates a loop row into the peek view, builds the option list and binds counts,
 * thumbnails and members, and clearLoopPeek undoes that. In post mode, callers call
 * setMessageModel, then setRecyclerOptionsDataForLoopPosts, then initViews, then playVideo. Each
 * step reads state that the step before it sets, and playVideo needs the views that initViews
 * looks up.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.cardview.widget.CardView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R.color
import com.lanmedor.core.R.drawable
import com.lanmedor.core.R.string
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.TextureImageView
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.common.ExpandableTextView
import com.lanmedor.ui.core.interfaces.LongPressRecyclerActionInterface
import com.lanmedor.ui.core.interfaces.LoopLongPressRecyclerActionInterface
import com.lanmedor.ui.databinding.RawInboxLoopListBinding
import com.lanmedor.ui.peekandpop.PeekAndPop
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.util.Locale

/**
 * isPeekLoop is fixed at construction and decides whether a player and video card exist. With
 * true, player and cardVideo stay null, so the post-mode video calls do nothing on the player.
 */
class PeekViewAdapter(peekAndPop: PeekAndPop, val context: Activity, val isPeekLoop: Boolean = false) {
    /**
     * Menu labels shown by PeekViewRecyclerAdapter. initLoopPeek appends to this list,
     * setRecyclerOptionsDataForLoopPosts rebuilds it, and clearLoopPeek empties it.
     */
    private val options = ArrayList<String>()
    /**
     * Set only by initViews. setVideoLayoutSize reads its measured height, so it must exist before
     * that posted call runs.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Set by initViews and required by playVideo. Calling playVideo first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoView: PlayerView
    lateinit var ivProgressBar: CircularProgressIndicator
    private val mPeekAndPop: PeekAndPop
    /**
     * The post being previewed. It stays null until setMessageModel runs, and every read goes
     * through safe calls.
     */
    private var messageModel: MessageModel? = null
    /**
     * Becomes true in setMessageModel. initViews reads it to decide whether to bind owner and
     * description, and also passes it to the options adapter.
     */
    private var isMessageSet = false
    /**
     * Passed unchanged to PeekViewRecyclerAdapter in initViews, so it must be assigned before that
     * call.
     */
    var videoPosition = -1
    /**
     * Found only when isPeekLoop is false. setVideoLayoutSize resizes it, and in loop mode it is
     * null, so resizing does nothing.
     */
    private var cardVideo: CardView? = null
    /**
     * Built once in init and reused on every playVideo call. It is null in loop mode.
     */
    var player: ExoPlayer? = null
    /**
     * Read only when initViews creates the options adapter. Assigning it later does not reach an
     * adapter that already exists.
     */
    var replyCommentInterface: LongPressRecyclerActionInterface? = null
    /**
     * Id of the logged-in user, compared with owner and member ids to show the localized "you"
     * label instead of a name. It is empty when no preference is stored.
     */
    private var loggedInUserId: String
    var isMyProfile: Boolean = false
    /**
     * Container that initLoopPeek adds the inflated loop row to and that clearLoopPeek empties.
     */
    private var llLoop: LinearLayout? = null
    /**
     * Options list used in loop mode. clearLoopPeek sets its adapter to null.
     */
    private var peekRecyclerView:RecyclerView?=null
    init {
        loggedInUserId=""
        // The elvis operator turns a missing preference into an empty string.
        // setRecyclerOptionsDataForLoopPosts then treats the user as logged out and leaves out
        // Report.
        loggedInUserId = SharedPrefUtils.getStringPreference(context, "genu_user") ?: ""

        this.mPeekAndPop = peekAndPop
        peekAndPop.setBlurBackground(true)

        // Only post previews get a player and a video card. Loop previews show a static card.
        if(!isPeekLoop) {
            player = ExoPlayer.Builder(context).build()
            cardVideo = peekAndPop.peekView.findViewById<CardView>(R.id.cvVideo)
        }
    }
    /**
     * Inflates a fresh loop row each time and appends it to llLoop, so calling this twice without
     * clearLoopPeek stacks two rows. The menu is built first, then the card is bound.
     */
    fun initLoopPeek(loop: LoopsModel, community: CommunityModel?, peekInterface: LoopLongPressRecyclerActionInterface){
        llLoop=mPeekAndPop.peekView.findViewById(R.id.llLoop)
        val binding= RawInboxLoopListBinding.inflate(context.layoutInflater)
        llLoop?.addView(binding.root)

        // Pin or unpin comes before Share only for the moderator and leader roles. The label
        // depends on whether pinPosition is set.
        if(community!=null&&(community.loggedInUserRole == CommunityMemberRole.MODERATOR.value
            || community.loggedInUserRole == CommunityMemberRole.LEADER.value)) {
            if(loop.pinPosition!=null)
                options.add(LanguageManager.getStringFromKeyResourceId(context.resources, string.unpin_gp))
            else
                options.add(LanguageManager.getStringFromKeyResourceId(context.resources, string.pin_gp))
        }
        options.add(LanguageManager.getStringFromKeyResourceId(context.resources, string.en_shr))

        peekRecyclerView = mPeekAndPop.peekView.findViewById(R.id.peek_recycler_view)
        // Builds the adapter with the message flag false, no message, position 0 and no reply
        // callback. peekInterface is the only callback passed.
        val adapter = PeekViewRecyclerAdapter(mPeekAndPop, options, context, false, null, 0, null,peekInterface)
        peekRecyclerView?.layoutManager = LinearLayoutManager(context)
        peekRecyclerView?.adapter = adapter

        //bindUI
        binding.llPrivacySettings.visibility = View.GONE
        binding.llPostsViews.visibility = View.VISIBLE

        binding.rlPost?.tag = loop
        binding.llUploadOptions?.tag = loop
        binding.cardMain?.tag = loop
        binding.rlImagesContainer?.tag = loop

        // The pinned badge follows pinPosition: any non-null value shows it.
        if (loop.pinPosition == null)
            binding.llPinned.visibility = View.GONE
        else
            binding.llPinned.visibility = View.VISIBLE

        // only messages whose upload is complete (status 3) are shown
        val arrayList =
            loop.latestMessages!!.filter { messageModel -> messageModel.videoUploadStatus == 3 }
        // The timestamp source is the first shown message, then loop.latestMessageAt, then the
        // current time. Each is in milliseconds and divided by 1000 before formatting, so 5000
        // becomes 5.
        val timeMonth: String
        if (arrayList.isNotEmpty()) {
            timeMonth= Utility.timeFormat(arrayList[0].messageAt!!.toLong() / 1000)
        } else  if (!TextUtils.isEmpty(loop.latestMessageAt)) {
            timeMonth = Utility.timeFormat((loop.latestMessageAt?.toLong() ?: System.currentTimeMillis()) / 1000)
        } else {
            timeMonth = Utility.timeFormat(System.currentTimeMillis() / 1000)
        }
        binding.tvConvTime?.text= timeMonth

        var unreadMsgCount: Long = 0
        // toLong throws NumberFormatException on a non-numeric count. An empty or null count
        // leaves the value at 0, which counts as no unread posts.
        if (!TextUtils.isEmpty(loop.unreadMessageCount)) {
            unreadMsgCount = loop.unreadMessageCount!!.toLong()
        }
         // With no shown messages, the card shows either loop updates or the lock. Updates appear
         // when chatId is "-101" or viewing is allowed. Otherwise the lock card and a
         // collaborators-only note appear.
         if (arrayList.isEmpty()) {
            if (loop.chatId == "-101" || loop.isViewAllowed) {
                binding.cardLock?.visibility = View.GONE
                binding.tbLoopUpdates?.visibility = View.VISIBLE
                binding.tvVisibleToCollaboratorsOnly?.visibility = View.GONE
                // For any chat other than "-101", the empty-video prompt appears when posting is
                // allowed and the no-post card appears otherwise. Chat "-101" shows neither.
                if (loop.chatId != "-101") {
                    if (loop.isPostAllowed) {
                        binding.rlEmptyVideo?.visibility = View.VISIBLE
                        binding.cardNoPost?.visibility = View.GONE
                    } else {
                        binding.rlEmptyVideo?.visibility = View.GONE
                        binding.cardNoPost?.visibility = View.VISIBLE
                    }
                } else {
                    binding.rlEmptyVideo?.visibility = View.GONE
                    binding.cardNoPost?.visibility = View.GONE
                }
            } else {
                binding.cardLock?.visibility = View.VISIBLE
                binding.tbLoopUpdates?.visibility = View.GONE
                binding.tvVisibleToCollaboratorsOnly?.visibility = View.VISIBLE
                binding.rlEmptyVideo?.visibility = View.GONE
                binding.cardNoPost?.visibility = View.GONE
            }//check if loop is hidden  then display only loop not messages

            binding.rlUnReadContainer?.visibility = View.GONE
            binding.tvNewVideos?.visibility = View.GONE
            binding.tvPosted?.visibility = View.VISIBLE
            // INVISIBLE rather than GONE hides the thumbnail but keeps its space in the layout.
            binding.ivLatestThumbnail?.visibility = View.INVISIBLE

            val group = loop.group

            //show empty messages
            val memberUser = group?.members
            // Picks the first member with memberRole "1" as the creator line. If that is the
            // logged-in user, or there is no such member or no member list, the plain y_crtd text
            // is used. Otherwise the u_crtd text is styled with that member.
            if (group != null && memberUser != null && !memberUser.isEmpty()) {
                val convosModel = memberUser.firstOrNull { it -> it.memberRole == "1" }

                if (convosModel != null) {
                    if ((convosModel.userId ?: "") == loggedInUserId) {
                        binding.tvPosted.text= LanguageManager.getStringFromKeyResourceId(context.resources, string.y_crtd)
                    } else {
                        binding.tvPosted.text= GenuinString.formatSpannableBuilder(context,
                            LanguageManager.getStringFromKeyResourceId(context.resources, string.u_crtd),
                            BEFontType.BOLD,
                            BEColorType.SECONDARY_MAIN,
                            false,
                            convosModel)
                    }
                } else {
                    binding.tvPosted.text= LanguageManager.getStringFromKeyResourceId(context.resources, string.y_crtd)
                }
            } else {
                binding.tvPosted.text= LanguageManager.getStringFromKeyResourceId(context.resources, string.y_crtd)
            }
        } else {
            binding.cardLock?.visibility = View.GONE
            binding.tbLoopUpdates?.visibility = View.VISIBLE
            binding.tvVisibleToCollaboratorsOnly?.visibility = View.GONE
            binding.rlEmptyVideo?.visibility = View.GONE
            binding.cardNoPost?.visibility = View.GONE

            // The unread text replaces the posted-by line. It prints the raw unreadMessageCount
            // string, not the parsed value, so "3" gives "3 " plus the nw_psts label. The singular
            // nw_pst label is used only when the count is exactly 1.
            if (unreadMsgCount > 0) {
                binding.tvNewVideos?.visibility = View.VISIBLE
                binding.tvPosted?.visibility = View.GONE
                if (unreadMsgCount == 1L) {
                    binding.tvNewVideos?.text = String.format(
                        "%s %s",
                        loop.unreadMessageCount,
                        LanguageManager.getStringFromKeyResourceId(context.resources, string.nw_pst)
                    )
                } else {
                    binding.tvNewVideos.text = String.format(
                        "%s %s",
                        loop.unreadMessageCount,
                        LanguageManager.getStringFromKeyResourceId(context.resources, string.nw_psts)
                    )
                }
            } else {
                binding.tvNewVideos?.visibility= View.GONE
                binding.tvPosted?.visibility=View.VISIBLE

                // The posted-by line uses the owner of the first shown message. A null owner or
                // userId becomes an empty id, which never equals a stored non-empty user id.
                val convosModel = arrayList[0].owner
                if ((convosModel?.userId ?: "") == loggedInUserId) {
                    binding.tvPosted.text= LanguageManager.getStringFromKeyResourceId(context.resources, string.y_pstd)
                }
                else {
                    binding.tvPosted.text= GenuinString.formatSpannableBuilder(context,
                        LanguageManager.getStringFromKeyResourceId(context.resources, string.u_pstd),
                        BEFontType.BOLD,
                        BEColorType.SECONDARY_MAIN,
                        false,
                        arrayList[0].owner)

                }
            }

            // Thumbnails depend on how many messages are shown. One message gives a single large
            // thumbnail. Two fill ivUnRead1 and ivUnRead2. Three or more also fill ivUnRead3, so
            // with five messages only indexes 0, 1 and 2 are loaded.
            if (arrayList.size == 1) {
                binding.rlUnReadContainer?.visibility = View.GONE
                binding.ivLatestThumbnail?.visibility = View.VISIBLE
                binding.ivLatestThumbnail?.let {
                    Glide.with(context).asDrawable().load(arrayList[0].thumbnailUrl)
                        .placeholder(color.tertiary200).error(drawable.ic_no_preivew).into(
                            it
                        )
                }

            } else {
                binding.ivLatestThumbnail?.visibility = View.GONE
                binding.rlUnReadContainer?.visibility = View.VISIBLE
                binding.ivUnRead1?.let {
                    Glide.with(context).asDrawable().load(arrayList[0].thumbnailUrl)
                        .placeholder(color.tertiary200).error(drawable.ic_no_preivew).into(
                            it
                        )
                }
                binding.ivUnRead2?.let {
                    Glide.with(context).asDrawable().load(arrayList[1].thumbnailUrl)
                        .placeholder(color.tertiary200).error(drawable.ic_no_preivew).into(
                            it
                        )
                }
                if (arrayList.size == 2) {
                    binding.ivUnRead3?.visibility = View.GONE
                } else {
                    binding.ivUnRead3?.visibility = View.VISIBLE
                    binding.ivUnRead3?.let {
                        Glide.with(context).asDrawable().load(arrayList[2].thumbnailUrl)
                            .placeholder(color.tertiary200).error(drawable.ic_no_preivew).into(
                                it
                            )
                    }
                }
            }

        }
        // The post button is shown only when locked actions are allowed, the chat is not "-101"
        // and posting is allowed. The first failing check hides it.
        if (!SDKSettings.canPerformLockedAction(context)) {
            binding.rlPost?.visibility = View.GONE
        } else if (loop.chatId == "-101" || !loop.isPostAllowed) {
            binding.rlPost?.visibility = View.GONE
        } else {
            binding.rlPost?.visibility = View.VISIBLE
        }
        // Set background if current user has not viewed updates, Highlight the card
        if (unreadMsgCount>0) {

            binding.cardMain?.setCardBackgroundColor(BEColorType.parsedColor(BEColorType.PRIMARY_100.value))
            binding.cardMain?.strokeColor =
                BEColorType.parsedColor(BEColorType.PRIMARY_300.value)
            binding.rlLowerBg?.setBackgroundColor(BEColorType.parsedColor(BEColorType.PRIMARY_200.value))
        } else {
            binding.cardMain?.setCardBackgroundColor(context.resources.getColor(color.colorWhite, null))
            binding.cardMain?.strokeColor =  BEColorType.parsedColor(BEColorType.TERTIARY_300.value)
            binding.rlLowerBg?.setBackgroundColor(BEColorType.parsedColor(BEColorType.TERTIARY_200.value))
        }

        if (loop.group != null) {
            binding.tvLoopDesc?.visibility = View.VISIBLE

            val group = loop.group
            if (group != null) {
                binding.tvLoopName?.text = group.name
                binding.tvLoopDesc?.text = group.description

                // set no of posts
                var posts: String? = "0"
                // Post and view counts go through Utility.formatNumber and default to "0". The
                // singular label is chosen only when the formatted string is exactly "1", so "0"
                // and larger counts get the plural label.
                if (!TextUtils.isEmpty(group.noOfVideos)) {
                    posts = group.noOfVideos?.toLong()?.let { Utility.formatNumber(it) }
                    binding.tvNoOfPosts?.text = posts
                } else {
                    binding.tvNoOfPosts?.text=posts
                }
                if (posts == "1") {
                    binding.tvPosts?.text=LanguageManager.getStringFromKeyResourceId(context.resources, string.s_pst)
                } else {
                    binding.tvPosts?.text=LanguageManager.getStringFromKeyResourceId(context.resources, string.s_psts)
                }

                // set no of views
                var views: String = "0"
                if (!TextUtils.isEmpty(group.noOfViews)) {
                    // Reached only for a non-empty noOfViews, so the value exists. A non-numeric
                    // value throws NumberFormatException in toLong.
                    views = group.noOfViews?.toLong()?.let { Utility.formatNumber(it) }!!
                    binding.tvNoOfViews?.text=views

                } else
                    binding.tvNoOfViews?.text=views
                if (views == "1") {
                    binding.tvViews?.text=LanguageManager.getStringFromKeyResourceId(context.resources, string.en_s_v)
                } else {
                    binding.tvViews?.text=LanguageManager.getStringFromKeyResourceId(context.resources, string.en_vs)
                }

                // Member slots fill in order. Member 0 is the owner line, showing "you" for the
                // logged-in user and "@name" otherwise. Member 1 sets the co-host text only when
                // there are exactly two members. Member 2 shows the third avatar.
                val groupMembers = group.members
                if (groupMembers != null && !groupMembers.isEmpty()) {
                    binding.llOwnerCoHostDetails?.visibility = View.VISIBLE
                    if (groupMembers.size >= 1) {
                        val membersModel = groupMembers[0]
                        if ((membersModel.userId ?: "") == loggedInUserId) {
                            binding.tvOwner?.text=LanguageManager.getStringFromKeyResourceId(context.resources, string.en_y)

                        } else {
                            binding.tvOwner?.text=String.format("@%s", membersModel?.userName)
                        }
                        binding.ivMember1?.visibility = View.VISIBLE
                        binding.ivMember1?.setDpWithImage(
                            context, membersModel.isAvatar, membersModel.profileImage,
                            membersModel.profileImageS, false
                        )
                    } else {
                        binding.ivMember1?.visibility = View.GONE
                        binding.tvOwner?.text=""
                    }
                    if (groupMembers.size >= 2) {
                        val membersModel = groupMembers[1]

                        // With exactly two members the suffix names member 1, as " + " plus the
                        // "you" label or " + @name". With more members the three-or-more branch
                        // below sets it instead.
                        if (groupMembers.size == 2) {
                            if ((membersModel?.userId ?: "") == loggedInUserId) {
                                val you =
                                    LanguageManager.getStringFromKeyResourceId(context.resources, string.en_y)
                                binding.tvOtherCoHosts?.text=
                                    String.format(" + %s", you)
                            } else {
                                binding.tvOtherCoHosts?.text=
                                    String.format(" + @%s", membersModel.userName)
                            }
                        }
                        binding.ivMember2?.visibility = View.VISIBLE
                        binding.ivMember2?.setDpWithImage(context, membersModel.isAvatar, membersModel.profileImage, membersModel.profileImageS, false)
                    } else {
                        binding.ivMember2?.visibility = View.GONE
                        binding.tvOtherCoHosts?.text=""
                    }
                    if (groupMembers.size >= 3) {
                        // The suffix counts everyone except the owner from noOfMembers, not from
                        // the list size. For example, noOfMembers "5" gives " + 4 " plus the
                        // en_ots label. Locale.ENGLISH keeps the digits ASCII.
                        if (!TextUtils.isEmpty(group.noOfMembers)) {
                            val remainingCount = group.noOfMembers!!.toLong() - 1
                            val extraHost =
                                LanguageManager.getStringFromKeyResourceId(context.resources, string.en_ots)
                            binding.tvOtherCoHosts?.text=String.format(
                                Locale.ENGLISH,
                                " + %d %s",
                                remainingCount,
                                extraHost
                            )
                        } else {
                            binding.tvOtherCoHosts?.text=""
                        }
                        val membersModel = groupMembers[2]
                        binding.ivMember3?.visibility = View.VISIBLE
                        binding.ivMember3?.setDpWithImage(context, membersModel.isAvatar, membersModel.profileImage, membersModel.profileImageS, false)
                    } else {
                        binding.ivMember3?.visibility = View.GONE
                    }
                } else {
                    binding.llOwnerCoHostDetails?.visibility=View.GONE
                }
            }
        } else {
            // Without a group, the owner row and description are hidden and the name is blanked,
            // so no earlier text carries over.
            binding.llOwnerCoHostDetails?.visibility=View.GONE
            binding.tvLoopDesc?.visibility=View.GONE
            binding.tvLoopName?.text=""
        }
    }
    /**
     * Resets loop mode so the next initLoopPeek starts with an empty row container, no leftover
     * options and no attached adapter.
     */
    fun clearLoopPeek(){
        llLoop?.removeAllViews()
        options.clear()
        peekRecyclerView?.adapter=null
    }
    /**
     * Must run before setRecyclerOptionsDataForLoopPosts, which reads repostModel, and before
     * initViews, which passes both fields into the adapter and decides what to bind.
     */
    fun setMessageModel(messageModel: MessageModel) {
        this.messageModel = messageModel
        isMessageSet = true
    }

    /**
     * Rebuilds options from scratch in this order: edit, pin or unpin, comment, share, report. For
     * a logged-in viewer who does not own the loop and is looking at another user's post, the
     * result is comment, share, report.
     */
    fun setRecyclerOptionsDataForLoopPosts(
        isLoopOwner: Boolean,
        isMyVideo: Boolean,
        isPinned: Boolean
    ) {

        options.clear()
        // Edit appears only for the user's own post that is not a repost. If setMessageModel was
        // not called, repostModel reads as null and only isMyVideo decides.
        if (isMyVideo && messageModel?.repostModel == null)
            options.add(LanguageManager.getStringFromKeyResourceId(context.resources, string.edt_pst))


        if (isLoopOwner) {
            if (isPinned) {
                options.add(LanguageManager.getStringFromKeyResourceId(context.resources, string.unpin_pst))
            } else {
                options.add(LanguageManager.getStringFromKeyResourceId(context.resources, string.pin_pst))
            }
        }
       options.add(LanguageManager.getStringFromKeyResourceId(context.resources, string.en_cmt))
        options.add(LanguageManager.getStringFromKeyResourceId(context.resources, string.en_shr))

        // if user is logged in and the video is not their own then show Report
        if (!TextUtils.isEmpty(loggedInUserId) && !isMyVideo)
            options.add(LanguageManager.getStringFromKeyResourceId(context.resources, string.en_rep))
    }

    /**
     * Creates the options adapter from the current options, message, position and reply callback,
     * so those must be set first. It then looks up the video and progress views that playVideo
     * needs, and binds the owner header when a message is set.
     */
    fun initViews() {
        recyclerView = mPeekAndPop.peekView.findViewById(R.id.peek_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = PeekViewRecyclerAdapter(mPeekAndPop, options, context, isMessageSet, messageModel, videoPosition, replyCommentInterface,null)
        recyclerView.adapter = adapter
        videoView = mPeekAndPop.peekView.findViewById(R.id.videoView)
        ivProgressBar = mPeekAndPop.peekView.findViewById(R.id.ivProgressBar)

        val tvUserName: TextView = mPeekAndPop.peekView.findViewById(R.id.tvPublicUserName)
        val tvDescription: ExpandableTextView = mPeekAndPop.peekView.findViewById(R.id.tvPublicDesc)
        val brandBadgeView: BrandProfileBadgeView = mPeekAndPop.peekView.findViewById(R.id.llProfileBadge)
        if (isMessageSet) {
            // A null userId becomes the string "null" through toString, and that string is
            // compared with the stored id.
            if (loggedInUserId != messageModel?.owner?.userId.toString()) {
                tvUserName.text = String.format("@%s", messageModel?.owner?.userName)
            } else {
                tvUserName.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.en_y)
            }

            if (messageModel?.owner?.brand != null) {
                brandBadgeView.visibility = View.VISIBLE
                brandBadgeView.setBrandBadge(messageModel?.owner?.brand)
            } else {
                brandBadgeView.visibility = View.GONE
            }

            val owner = messageModel?.owner
            // Errors while finding or filling the avatar view are logged and swallowed, so the
            // rest of the header still binds. The small-image argument is always empty here.
            try {
                val displayPictureView: DisplayPictureView = mPeekAndPop.peekView.findViewById(R.id.llDp)
                displayPictureView.setDpWithImage(
                    context,
                    owner?.isAvatar ?: false,
                    owner?.profileImage,
                    "",
                    false
                )
            } catch (e: Exception) {
                Utility.showLogException(e)
            }

            // The description is hidden when messageSummary is null or empty.
            val messageSummary = messageModel?.messageSummary
            if (!TextUtils.isEmpty(messageSummary)) {
                tvDescription.visibility = View.VISIBLE
                tvDescription.text = messageModel?.messageSummary
            } else {
                tvDescription.visibility = View.GONE
            }
        }
        // Posting to the view queue runs the sizing after layout, when recyclerView.height holds
        // its measured value rather than 0.
        recyclerView.post { setVideoLayoutSize(this) }

    }

    /**
     * Requires initViews to have run, because videoView and ivProgressBar are lateinit. The video
     * stays fully transparent behind the thumbnail and spinner until the player reports
     * STATE_READY.
     */
    @OptIn(UnstableApi::class)
    fun playVideo() {
        val ivThumbnail: TextureImageView = mPeekAndPop.peekView.findViewById(R.id.ivThumbnail)

        // The thumbnail scale and the player resize mode are switched together, crop with zoom or
        // fit with fit, so the thumbnail matches the video frame shown after it.
        if (SDKSettings.isVideoAspectCrop(AppCompatEmbedActivity.getEPIdentityModel(context))) {
            ivThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        } else {
            ivThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        }

        if (isMessageSet) {
                val thumbnailOptions = Glide.with(context).asDrawable().load(messageModel?.videoThumbnailURL).error(drawable.ic_no_preivew)

            thumbnailOptions.into(ivThumbnail)
        }

        videoView.player = player
        videoView.alpha = 0F
        ivProgressBar.visibility = View.VISIBLE

        // The HLS URL is preferred and passed through Utility.fetchMacros with the view's current
        // pixel size. Otherwise videoURL is used. If neither produces a MediaItem, nothing is
        // added and prepare runs on the items already in the player.
        val mediaUrlM3U8 = messageModel?.mediaUrlM3U8
        val mediaItem: MediaItem?
        if (TextUtils.isEmpty(mediaUrlM3U8)) {
            mediaItem = messageModel?.videoURL?.let { MediaItem.fromUri(it) }
        } else {
            val finalUri: Uri?
            finalUri = Utility.fetchMacros(context, mediaUrlM3U8, videoView.width, videoView.height)
            mediaItem = finalUri?.let { MediaItem.fromUri(it) }
        }

        if (mediaItem != null) {
            // addMediaItem appends to the player's playlist rather than replacing it.
            player?.addMediaItem(mediaItem)
        }
        player?.prepare()
        player?.playWhenReady = true
        val listener: Player.Listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        videoView.alpha = 1F
                        ivProgressBar.visibility = View.GONE
                    }
                    Player.STATE_BUFFERING -> {
                        ivProgressBar.visibility = View.VISIBLE
                    }
                    // On STATE_ENDED the player seeks to the first item's start and keeps playing,
                    // which loops the preview. The spinner stays visible until STATE_READY hides
                    // it again.
                    Player.STATE_ENDED -> {
                        player?.seekTo(0, 0L)
                        player?.playWhenReady = true

                        ivProgressBar.visibility = View.VISIBLE
                    }
                }
                super.onPlaybackStateChanged(playbackState)
            }

        }
        // Each call registers a new listener object on the same player.
        player?.addListener(listener)

        videoView.player = player
    }

    companion object {
        /**
         * Sizes the video card to 9:16 within two limits. Width is the screen width minus 114dp.
         * Height is the screen height minus 64dp minus the options list height. Whichever limit is
         * tighter wins.
         */
        private fun setVideoLayoutSize(adapter: PeekViewAdapter) {
            val screenWidthHeight = Utility.getScreenWidthHeight(adapter.context)
            val screenWidth = screenWidthHeight[0]
            val screenHeight = screenWidthHeight[1]

            val width: Float = screenWidth.toFloat() - Utility.dpToPx(114F, adapter.context)
            // Example on a 1080 by 2340 px screen, where 114dp and 64dp convert to 342 and 192 px,
            // with a 600 px options list. Width is 738 and height is 1312. The height limit gives
            // 1548 and 870.75, which is wider than 738, so the card becomes 738 by 1312.
            val height = (width * 16) / 9

            var height1 = (screenHeight - Utility.dpToPx(64F, adapter.context) - adapter.recyclerView.height).toFloat()
            var width1 = (height1 * 9) / 16
            if (width1 > width) {
                height1 = height
                width1 = width
            }


            // layoutParams is null before the card is attached, and then neither dimension is set.
            // Reassigning the params makes the view request a new layout.
            val params = adapter.cardVideo?.layoutParams
            if (params != null) {
                params.height = height1.toInt()
            }
            if (params != null) {
                params.width = width1.toInt()
            }
            adapter.cardVideo?.layoutParams = params
        }
    }

}
