/*
 * Hosts a comments screen. It reads chat, video, loop and message details from the launching
 * intent's extras and passes them all to a CommentsFragment placed in the content container. Back
 * presses finish the activity. The notification path is written into the shared CommentsManager at
 * creation, and the manager is reset on destroy.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.CommentModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.common.CommentsManager
import com.lanmedor.ui.databinding.ActivityCommentsNewBinding
import com.lanmedor.ui.ui.fragment.CommentsFragment

class CommentsNewActivity : AppCompatEmbedActivity() {
    /**
     * String fields default to empty strings, so the fragment receives "" rather than null for any
     * extra that is missing.
     */
    private var chatId: String = ""
    private var videoId: String = ""
    private var videoThumbnail: String = ""
    var loopsModel: LoopsModel? = null
    var messageModel: MessageModel? = null
    private var chainedVideoPlay: Boolean = false
    var messageList: ArrayList<MessageModel> = ArrayList()
    var commentsList: ArrayList<CommentModel> = ArrayList()
    var audioURLList: ArrayList<CommentModel> = ArrayList()
    private var isOwner: Boolean = false
    private var loopName: String = ""
    private var fromCommentId: String = ""
    var commentsFragment: CommentsFragment? = null
    var deviceId: String = ""

    @SuppressLint("ClickableViewAccessibility", "HardwareIds")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, com.lanmedor.core.R.color.secondaryMain)
        window.setSharedElementsUseOverlay(false)

        val binding = ActivityCommentsNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no extras at all, every field keeps its default, and the fragment is still created
        // with empty ids and null models.
        if (intent.extras != null) {
            chatId = intent.extras!!.getString("chat_id", "")
            videoId = intent.extras!!.getString("video_id", "")
            CommentsManager.notificationPath =
                intent.extras!!.getString("notification_path", "")
            isOwner = intent.extras!!.getBoolean("isOwner", false)
            loopName = intent.extras!!.getString("loop_name", "")
            fromCommentId = intent.extras!!.getString("fromCommentId", "")
            videoThumbnail = intent.extras!!.getString("video_thumbnail", "")
            chainedVideoPlay = intent?.extras?.getBoolean("chainedVideoPlay", false) ?: false
            // de-serialize the model object
            loopsModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed getSerializable. Older releases use the
                // deprecated untyped call with a nullable cast, which gives null for a missing key
                // but throws if the stored value is another type.
                intent.extras?.getSerializable("loop_model", LoopsModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getSerializable("loop_model") as LoopsModel?
            }
            messageModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable("message_model", MessageModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getSerializable("message_model") as MessageModel?
            }
        }
        // Several parameters are Strings, so the argument order must match newInstance's parameter
        // order exactly or values land in the wrong slots silently.
        commentsFragment = CommentsFragment.newInstance(chatId, videoId, loopsModel, messageModel, chainedVideoPlay, isOwner, loopName, fromCommentId, videoThumbnail)
        // The fragment replaces whatever is in R.id.content under the tag "comments" and is pushed
        // onto the back stack.
        if (commentsFragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, commentsFragment as CommentsFragment, "comments")
                .addToBackStack("comments")
                .commit()
        }
        // This callback finishes the activity directly, so one back press closes the whole screen
        // instead of first popping the fragment's back-stack entry.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    override fun onDestroy() {
        // State written into the shared CommentsManager during onCreate, such as notificationPath,
        // is reset here each time this activity is destroyed.
        CommentsManager.reset()
        super.onDestroy()
    }
}
