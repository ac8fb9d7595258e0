package com.lanmedor.ui.data.viewmodel

import android.content.Context
import android.text.TextUtils
import com.lanmedor.lanmedor.GenuinClassResolver
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.lanmedor.URLConstants
import com.lanmedor.core.common.AppVisibilityDetector
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.common.Utility.showLog
import com.lanmedor.core.core.enums.VideoConvType
import com.lanmedor.core.data.eventbus.EditPostEvent
import com.lanmedor.core.data.eventbus.MessageUpdateEvent
import com.lanmedor.core.data.eventbus.RTUpdateEvent
import com.lanmedor.core.data.eventbus.RefreshUnReadMessageCountEvent
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.SettingsModel
import com.lanmedor.ui.common.DefaultExecutorSupplier
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.data.eventbus.ConversationDeleteEvent
import com.lanmedor.ui.data.eventbus.ConversationSubscriptionChangeEvent
import com.lanmedor.ui.data.eventbus.ConversationUpdateEvent
import com.lanmedor.ui.data.eventbus.LoopVideoAPICompleteEvent
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.io.File
import java.net.URISyntaxException
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Singleton managing Socket.IO connection for real-time conversation and message synchronization.
 *
 * Establishes a Socket.IO connection to the backend server and registers event listeners for
 * bidirectional real-time communication. Handles connection lifecycle (connect, disconnect,
 * reconnect) and coordinates with EventBus to notify UI components of socket events.
 *
 * Socket events handled (incoming from server):
 * - "Conversation Created" - New conversation added (onConversationCreated)
 * - "Message Sent" - Message sent in a conversation (onMessageSent)
 * - "Message Received" - Incoming message in a conversation (onMessageReceived)
 * - "Conversation Joined" - User joined a conversation (onConversationJoined)
 * - "Conversation Deleted" - Conversation deleted (onConversationDeleted)
 * - "Conversation Settings Changed" - Conversation settings updated (onConversationSettingsUpdated)
 * - "Conversation Left" - User left a conversation (onConversationLeft)
 * - "Group Updated" - Group metadata updated (onGroupUpdated)
 * - "Member Added" - Group member added (onMemberAdded)
 * - "Member Removed" - Group member removed (onMemberRemoved)
 * - "Message Deleted" - Message deleted from conversation (onMessageDeleted)
 * - "Message Updated" - Message content updated (onMessageUpdated)
 * - "Conversation Subscribed" - User subscribed to conversation updates (onConversationSubscribed)
 * - "Conversation Unsubscribed" - User unsubscribed from conversation updates (onConversationUnsubscribed)
 * - "New Notification" - New in-app notification received (onNewNotification)
 * - "unauthorized" - Authentication/authorization error (onUnauthorized)
 *
 * Key responsibilities:
 * - Manage Socket.IO connection lifecycle with authentication
 * - Parse incoming socket events and post to EventBus
 * - Update local database (conversations, messages, group members)
 * - Log connection errors
 * - Maintain single socket instance throughout app session
 *
 * @see LoopsModel for conversation data structure
 * @see MessageModel for message data structure
 * @see QueryDataHelper for database operations
 */
object SocketManager {
    private var mSocket: Socket? = null

    /** Cache directory for temporary files. */
    var cacheDir: File? = null

    /** Directory for merged video files pending upload. */
    var mergeVideoDir: File? = null

    /**
     * Connects to the Socket.IO server and registers all event listeners.
     * Supports both old (token) and new (Bearer) authentication methods.
     * Registers listeners for connection lifecycle and all conversation events.
     *
     * @param context Application context for accessing preferences
     */

    fun connectSocket(context: Context) {
        try {
            // Returns early only when a socket exists and is connected; a socket that exists but
            // is disconnected is replaced by a new one built below, and the old instance is not
            // turned off here.
            if (mSocket != null && mSocket!!.connected()) return

            // Two auth schemes: old users send their token in the query string, newer users send a
            // bearer token in the authorization header. Both list "websocket" before "polling" so
            // the client tries the websocket transport first.
            if (Utility.isOldUser(context)) {
                val genu_xat =
                    SharedPrefUtils.getStringPreference(context, "genu_xat")
                val options = IO.Options()
                // The stored token is put into the query string as it is, without URL encoding.
                options.query = "token=$genu_xat"
                options.transports = arrayOf("websocket", "polling")
                mSocket = IO.socket(URLConstants.SOCKET, options)
            } else {
                val token = SharedPrefUtils.getStringPreference(
                    context,
                    "gn-access-token"
                )
                // The header map is built with Collections.singletonMap, so it holds only the
                // authorization header and cannot be changed later.
                val options = IO.Options.builder()
                    .setExtraHeaders(Collections.singletonMap("authorization", listOf("bearer $token")))
                    .setTransports(arrayOf("websocket", "polling"))
                    .build()
                mSocket = IO.socket(URLConstants.SOCKET, options)
            }

            // All listeners are registered before connect() so no event emitted right after
            // connecting is lost. Each listener is a single field of this object, so registering
            // again on a new socket reuses the same instances.
            mSocket?.let { socket ->
                socket.on("disconnect", disconnectListener)
                socket.on("connect", connectListener)
                socket.on("connect_error", connectErrorListener)
                socket.on("unauthorized", unauthorizedListener)
                socket.on("New Notification", newNotificationListener)
                socket.on("Conversation Created", conversationCreatedListener)
                socket.on("Message Sent", messageSentListener)
                socket.on("Conversation Joined", conversationJoinedListener)
                socket.on("Message Received", messageReceivedListener)
                socket.on("Conversation Deleted", conversationDeletedListener)
                socket.on("Conversation Settings Changed", conversationSettingsChangedListener)
                socket.on("Group Updated", groupUpdatedListener)
                socket.on("Member Added", memberAddedListener)
                socket.on("Member Removed", memberRemovedListener)
                socket.on("Conversation Left", conversationLeftListener)
                socket.on("Message Deleted", messageDeletedListener)
                socket.on("Message Updated", messageUpdatedListener)
                socket.on("Conversation Subscribed", conversationSubscribedListener)
                socket.on("Conversation Unsubscribed", conversationUnsubscribedListener)
                // Automatic reconnection is turned on here and turned off again in
                // disconnectSocket before disconnecting, so a manual disconnect does not start a
                // reconnect loop.
                socket.io().reconnection(true)
                socket.connect()
            }
        } catch (e: URISyntaxException) {
        }
    }

    /**
     * Callback for socket connection established.
     *
     * @param args Connection event arguments
     */

    private fun onConnect(args: Array<Any?>) {
        showLog("On Socket", "Connected")
    }

    /**
     * Callback for "Conversation Created" socket event.
     * Stores the new conversation; when its latest message has media, links the local file
     * paths to it, then posts LoopVideoAPICompleteEvent.
     *
     * @param args Event arguments containing conversation JSON
     */

    private fun onConversationCreated(args: Array<Any?>) {
        // Every handler catches Exception and only prints it, so a malformed payload, a failed
        // cast of args[0] or a failed !! assertion drops that one event and the socket stays
        // alive.
        try {
            showLog("TAG", "Conversation Created: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            var conversationModel = Gson().fromJson(
                eventJsonObj.toString(),
                LoopsModel::class.java
            )

            if (conversationModel != null) {
                if (Utility.getDBHelper() != null) {
                    // The nested community id is copied to the top-level communityId field,
                    // presumably so the database row can store it; it stays null when the payload
                    // has no community.
                    conversationModel.communityId = conversationModel.community?.communityId
                    val messages = conversationModel.latestMessages

                    // Only the first latest message is normalised. When the list is empty or
                    // missing, the conversation is stored as it is and the event goes out without
                    // a local video path or message id.
                    if (messages != null && messages.size > 0) {
                        val messageModel = messages[0]

                        // These are the same status values that onMessageSent and
                        // onMessageReceived use for a message that came from the server: it has no
                        // local media and no pending compression, upload or retry.
                        messageModel!!.localVideoPath = ""
                        messageModel.localImagePath = ""
                        messageModel.videoUploadStatus = 3
                        messageModel.imageUploadStatus = 2
                        messageModel.dpUploadStatus = 2
                        messageModel.compressionStatus = 1
                        messageModel.ffMpegCommand = ""
                        messageModel.retry = false
                        messageModel.convType = VideoConvType.LOOP.value

                        var serverMediaUrl= messageModel.mediaUrl
                        var ffmpegCommand= ""
                        var ffmpegCacheDirCommand= ""
                        // Only a message with a media URL has local rows to give the server's ids;
                        // the conversation is stored and announced either way.
                        if (!TextUtils.isEmpty(serverMediaUrl)) {
                            // The file name is the last path segment of the server URL, for
                            // example ".../v/abc.mp4" becomes "abc.mp4". That name is appended to
                            // the merge and cache directories to match the rows created when this
                            // file was recorded locally.
                            var videoName=
                                serverMediaUrl!!.substring(serverMediaUrl.lastIndexOf('/') + 1)
                            // If mergeVideoDir or cacheDir is null because initSocket has not run,
                            // the string concatenation produces a path that starts with "null".
                            ffmpegCommand=mergeVideoDir?.absolutePath+ File.separator+ videoName
                            ffmpegCacheDirCommand=cacheDir?.absolutePath+ File.separator+ videoName

                            (Utility.getDBHelper() as QueryDataHelper).updateLoopRelatedIdsByLocalPath(
                                conversationModel,
                                ffmpegCommand,
                                ffmpegCacheDirCommand
                            )
                        }
                        (Utility.getDBHelper() as QueryDataHelper).insertORUpdateLoop(
                            conversationModel
                        )
                        val event =
                            LoopVideoAPICompleteEvent()
                        event.localVideoPath=ffmpegCommand
                        event.loopsModel=conversationModel
                        // chatId and messageId are asserted non-null; if either is missing the
                        // catch block swallows the exception and the event is not posted, even
                        // though the database writes have already happened.
                        event.createdLoopId= conversationModel.chatId!!
                        event.newMessageId= messageModel.messageId!!

                        EventBus.getDefault().post(event)
                    } else {
                        (Utility.getDBHelper() as QueryDataHelper).insertORUpdateLoop(
                            conversationModel
                        )

                        val event = LoopVideoAPICompleteEvent()
                        event.createdLoopId = conversationModel.chatId!!
                        event.loopsModel = conversationModel

                        EventBus.getDefault().post(event)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Message Sent" socket event.
     * Handles outgoing message confirmation: updates message status and triggers snackbar notification.
     *
     * @param args Event arguments containing message JSON
     */

    private fun onMessageSent(args: Array<Any?>) {
        try {
            showLog("TAG", "Message Sent: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            // chatId defaults to an empty string when "chat_id" is absent, and that empty value is
            // then stored on the message and used in updateLatestMessageAt.
            var chatId = ""
            var messageModel: MessageModel? = null
            var messageJsonObj: JSONObject? = null
            var communityModel: CommunityModel? = null
            var communityJsonObj: JSONObject? = null

            if (Utility.getDBHelper() != null) {
                chatId = eventJsonObj.optString("chat_id", "")
                messageJsonObj = eventJsonObj.optJSONObject("message")
                communityJsonObj = eventJsonObj.optJSONObject("community")
                if (communityJsonObj != null) {
                    communityModel = Gson().fromJson(
                        communityJsonObj.toString(),
                        CommunityModel::class.java
                    )
                }

                if (messageJsonObj != null) {
                    messageModel = Gson().fromJson(
                        messageJsonObj.toString(),
                        MessageModel::class.java
                    )
                }

                if (messageModel != null) {
                    // The insert branch runs only when isMessageIdExists returns 0. For an id that
                    // is already stored, only the MessageUpdateEvent and the snackbar steps run,
                    // which avoids inserting the same message twice.
                    if (((Utility.getDBHelper() as QueryDataHelper)
                            .isMessageIdExists(messageModel.messageId) == 0)
                    ) {
                        messageModel.chatId = chatId
                        messageModel.localVideoPath = ""
                        messageModel.localImagePath = ""
                        messageModel.videoUploadStatus = 3
                        messageModel.imageUploadStatus = 2
                        messageModel.dpUploadStatus = 2
                        messageModel.compressionStatus = 1
                        messageModel.ffMpegCommand = ""
                        messageModel.retry = false
                        messageModel.convType = VideoConvType.LOOP.value

                        var serverMediaUrl= messageModel.mediaUrl
                        var ffmpegCommand= ""
                        var ffmpegCacheDirCommand= ""
                        if (!TextUtils.isEmpty(serverMediaUrl)) {
                            var videoName=
                                serverMediaUrl!!.substring(serverMediaUrl.lastIndexOf('/') + 1)
                            ffmpegCommand=mergeVideoDir?.absolutePath+ File.separator+ videoName
                            ffmpegCacheDirCommand=cacheDir?.absolutePath+ File.separator+ videoName

                            (Utility.getDBHelper() as QueryDataHelper).updateMessageIdByLocalPath(
                                messageModel.messageId,
                                ffmpegCommand,
                                ffmpegCacheDirCommand
                            )
                        }
                        (Utility.getDBHelper() as QueryDataHelper).insertLoopVideo(messageModel)
                        (Utility.getDBHelper() as QueryDataHelper).updateLatestMessageAt(chatId)
                        val liveEvent = LoopVideoAPICompleteEvent()
                        liveEvent.localVideoPath=ffmpegCommand
                        liveEvent.newMessageId= messageModel.messageId!!
                        EventBus.getDefault().post(liveEvent)
                    }

                    // This is posted for every sent message, new or already stored, with
                    // isSentByMySelf set to true.
                    var event = MessageUpdateEvent()
                    event.messageId = messageModel.messageId
                    event.chatId = chatId
                    event.isDeleted = false
                    event.messageModel = messageModel
                    event.isSentByMySelf = true
                    EventBus.getDefault().post(event)

                    // show alert for upload success
                    val loopsModel = (Utility.getDBHelper() as QueryDataHelper).getLoopByChatIdAndMessageId(
                            messageModel.chatId,
                            messageModel.messageId
                        )
                    if (loopsModel != null) {
                        loopsModel.community= communityModel

                        // The snackbar is skipped while the camera screen is on top, so it does
                        // not appear over the recording screen.
                        if (!Utility.getTopActivity(AppVisibilityDetector.currentActivity)
                                .equals(GenuinClassResolver.getCameraActivityClass("CameraNewActivity")?.name, ignoreCase = true)
                        ) { //hide in recording screen
                            UIUtility.showUploadSuccessSnackBar(
                                AppVisibilityDetector.currentActivity,
                                loopsModel,
                                false
                            )
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Conversation Joined" socket event.
     * Handles user joining a conversation: adds conversation to local database.
     *
     * @param args Event arguments containing conversation JSON
     */

    private fun onConversationJoined(args: Array<Any?>) {
        try {
            showLog("TAG", "Conversation Joined: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            var conversationModel = Gson().fromJson(
                eventJsonObj.toString(),
                LoopsModel::class.java
            )
            if (conversationModel != null) {
                if (Utility.getDBHelper() != null) {
                    // The joined conversation is wrapped in a one-element list because only the
                    // bulk insertORUpdateLoops method is used here.
                    val loopsModels = ArrayList<LoopsModel>()
                    loopsModels.add(conversationModel)
                    (Utility.getDBHelper() as QueryDataHelper).insertORUpdateLoops(loopsModels)
                    EventBus.getDefault().post(ConversationUpdateEvent(true))
                    EventBus.getDefault().post(RefreshUnReadMessageCountEvent())
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Message Received" socket event.
     * Handles incoming message: inserts into database and updates unread count.
     * Posts MessageUpdateEvent for real-time UI updates.
     *
     * @param args Event arguments containing message JSON
     */

    private fun onMessageReceived(args: Array<Any?>) {
        try {
            showLog("TAG", "Message Received: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            var chatId = ""
            var messageModel: MessageModel? = null
            var messageJsonObj: JSONObject? = null

            if (Utility.getDBHelper() != null) {
                chatId = eventJsonObj.optString("chat_id", "")
                messageJsonObj = eventJsonObj.optJSONObject("message")

                if (messageJsonObj != null) {
                    messageModel = Gson().fromJson(
                        messageJsonObj.toString(),
                        MessageModel::class.java
                    )

                    // The !! assertion fails if Gson returns null for the message object; the
                    // exception is then swallowed, so nothing is stored and no event is posted.
                    messageModel!!.chatId = chatId
                    messageModel.localVideoPath = ""
                    messageModel.localImagePath = ""
                    messageModel.videoUploadStatus = 3
                    messageModel.imageUploadStatus = 2
                    messageModel.dpUploadStatus = 2
                    messageModel.compressionStatus = 1
                    messageModel.ffMpegCommand = ""
                    messageModel.retry = false
                    messageModel.convType = VideoConvType.LOOP.value

                    (Utility.getDBHelper() as QueryDataHelper).insertLoopVideo(messageModel)
                    (Utility.getDBHelper() as QueryDataHelper).updateLatestMessageAt(chatId)
                    (Utility.getDBHelper() as QueryDataHelper).updateNoOfGroupPosts(chatId)
                    // The unread count refresh is posted only when this call reports that the
                    // count actually changed.
                    val unReadCountUpdated =(Utility.getDBHelper() as QueryDataHelper).updateUnReadMessageCount(chatId)

                    EventBus.getDefault().post(ConversationUpdateEvent(true))
                    var event = MessageUpdateEvent()
                    event.messageId = messageModel.messageId
                    event.chatId = chatId
                    event.isDeleted = false
                    event.messageModel = messageModel
                    event.isSentByMySelf = false
                    EventBus.getDefault().post(event)

                    if (unReadCountUpdated) {
                        EventBus.getDefault().post(RefreshUnReadMessageCountEvent())
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Conversation Deleted" socket event.
     * Handles conversation deletion: removes from local database and posts delete event.
     *
     * @param args Event arguments containing chat_id
     */

    private fun onConversationDeleted(args: Array<Any?>) {
        try {
            showLog("TAG", "Delete Loop: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            // getString throws when "chat_id" is missing, which aborts the handler before any
            // delete or event. The events below are posted even when no database helper is
            // available.
            val chatId = eventJsonObj.getString("chat_id")
            if (Utility.getDBHelper() != null) {
                val loopIds = ArrayList<String?>()
                loopIds.add(chatId)
                (Utility.getDBHelper() as QueryDataHelper).deleteLoops(loopIds)
            }

            // The ConversationDeleteEvent here has no convLeave flag, while onConversationLeft
            // sets it, which lets subscribers tell a delete apart from a leave.
            val liveEvent = ConversationDeleteEvent()
            liveEvent.chatId=chatId
            EventBus.getDefault().post(liveEvent)


            val rtEvent = RTUpdateEvent()
            rtEvent.chatId=chatId
            rtEvent.delete = true
            EventBus.getDefault().post(rtEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Conversation Settings Changed" socket event.
     * Handles conversation settings update: updates local database and posts RTUpdateEvent.
     *
     * @param args Event arguments containing chat_id and settings JSON
     */

    private fun onConversationSettingsUpdated(args: Array<Any?>) {
        try {
            showLog("TAG", "Conversation Settings Updated: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            val chatId = eventJsonObj.getString("chat_id")
            // When the payload has no "settings" object, nothing is stored and no event is posted.
            val settingsJsonObj = eventJsonObj.optJSONObject("settings")
            if (settingsJsonObj != null) {
                val settingsModel = Gson().fromJson(
                    settingsJsonObj.toString(),
                    SettingsModel::class.java
                )
                if (Utility.getDBHelper() != null) {
                    (Utility.getDBHelper() as QueryDataHelper).updateSettingsInLoopMaster(
                        chatId,
                        settingsJsonObj.toString()
                    )
                }
                EventBus.getDefault().post(ConversationUpdateEvent(true))

                val rtEvent = RTUpdateEvent()
                rtEvent.chatId=chatId
                if (settingsModel != null) rtEvent.settingsModel=settingsModel
                rtEvent.delete = false
                EventBus.getDefault().post(rtEvent)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Group Updated" socket event.
     * Handles group metadata update: updates local database and posts events for real-time sync.
     *
     * @param args Event arguments containing group JSON
     */

    private fun onGroupUpdated(args: Array<Any?>) {
        try {
            showLog("TAG", "Group Updated: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            var groupModel = Gson().fromJson(
                eventJsonObj.toString(),
                GroupModel::class.java
            )

            if (groupModel != null) {
                if (Utility.getDBHelper() != null) {
                    (Utility.getDBHelper() as QueryDataHelper).updateGroupInLoopGroupMaster(
                        groupModel
                    )
                    EventBus.getDefault().post(ConversationUpdateEvent(true))

                    // The RTUpdateEvent is posted only when the group maps to a stored
                    // conversation.
                    val chatId =  (Utility.getDBHelper() as QueryDataHelper).getChatIdByGroupId(groupModel.groupId)
                    if (!TextUtils.isEmpty(chatId)) {
                        val rtEvent = RTUpdateEvent()
                        rtEvent.chatId=chatId
                        rtEvent.groupModel=groupModel
                        rtEvent.delete = false
                        EventBus.getDefault().post(rtEvent)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Member Added" socket event.
     * Handles group member addition: inserts members into local database and posts update event.
     *
     * @param args Event arguments containing chat_id, group_id, and members array
     */

    private fun onMemberAdded(args: Array<Any?>) {
        try {
            showLog("TAG", "Member Added: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            val chatId = eventJsonObj.getString("chat_id")
            // group_id must be present, because getString throws when it is missing, but its value
            // is not used afterwards.
            val groupId = eventJsonObj.getString("group_id")
            val membersJsonArray =  eventJsonObj.optJSONArray("members")
            // An empty or missing member list causes nothing to be written and no event to be
            // posted.
            if (membersJsonArray != null && membersJsonArray.length() > 0) {
                val listType =
                    object : TypeToken<ArrayList<MembersModel?>?>() { }.type
                val membersModels = Gson().fromJson<List<MembersModel>>(
                    membersJsonArray.toString(),
                    listType
                )
                if (membersModels != null && !membersModels.isEmpty()) {
                    if (Utility.getDBHelper() != null) {
                        (Utility.getDBHelper() as QueryDataHelper).insertORUpdateGroupMembers(
                            chatId,
                            membersModels
                        )
                        (Utility.getDBHelper() as QueryDataHelper).updateNoOfGroupMembers(chatId)
                        EventBus.getDefault().post(ConversationUpdateEvent(true))
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Member Removed" socket event.
     * Handles group member removal: deletes members from local database and posts update event.
     *
     * @param args Event arguments containing chat_id, group_id, and members array to remove
     */

    private fun onMemberRemoved(args: Array<Any?>) {
        try {
            showLog("TAG", "Member Removed: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            val chatId = eventJsonObj.getString("chat_id")
            val groupId = eventJsonObj.getString("group_id")
            val membersJsonArray =  eventJsonObj.optJSONArray("members")
            if (membersJsonArray != null && membersJsonArray.length() > 0) {
                var memberIds = ArrayList<String?>()

                for (i in 0 until membersJsonArray.length()) {
                    // A member entry that is not a JSON object makes optJSONObject return null,
                    // and the call on it throws, which aborts the whole removal. An entry without
                    // "member_id" adds "" to the list.
                    memberIds.add(membersJsonArray.optJSONObject(i).optString("member_id", ""))
                }

                if (memberIds.size > 0) {
                    if (Utility.getDBHelper() != null) {
                        (Utility.getDBHelper() as QueryDataHelper).removeGroupMembers(
                            chatId,
                            memberIds
                        )
                        (Utility.getDBHelper() as QueryDataHelper).updateNoOfGroupMembers(chatId)
                        EventBus.getDefault().post(ConversationUpdateEvent(true))
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Conversation Left" socket event.
     * Handles user leaving a conversation: removes conversation from local database.
     *
     * @param args Event arguments containing chat_id
     */

    private fun onConversationLeft(args: Array<Any?>) {
        try {
            showLog("TAG", "Conversation Left: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            val chatId = eventJsonObj.getString("chat_id")
            if (Utility.getDBHelper() != null) {
                val loopIds = ArrayList<String?>()
                loopIds.add(chatId)
                (Utility.getDBHelper() as QueryDataHelper).deleteLoops(loopIds)
            }

            var event = ConversationDeleteEvent()
            event.chatId=chatId
            // convLeave tells subscribers this was the user leaving the conversation, not a
            // deletion.
            event.isConvLeave=true
            EventBus.getDefault().post(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Message Deleted" socket event.
     * Handles message deletion: removes from local database and posts update event.
     *
     * @param args Event arguments containing chat_id and message_id
     */

    private fun onMessageDeleted(args: Array<Any?>) {
        try {
            showLog("TAG", "Message Deleted: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            val chatId = eventJsonObj.getString("chat_id")
            // Only message_id is used for the database delete; chat_id is only passed on in the
            // event.
            val messageId = eventJsonObj.getString("message_id")

            if (Utility.getDBHelper() != null) {
                (Utility.getDBHelper() as QueryDataHelper).deleteLoopVideoByMessageId(messageId)
            }

            EventBus.getDefault().post(ConversationUpdateEvent(true))
            val event = MessageUpdateEvent()
            event.messageId=messageId
            event.chatId= chatId
            event.isDeleted = true
            EventBus.getDefault().post(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Message Updated" socket event.
     * Handles message edit: updates local database and posts EditPostEvent for real-time sync.
     *
     * @param args Event arguments containing updated message JSON
     */

    private fun onMessageUpdated(args: Array<Any?>) {
        try {
            showLog("TAG", "Message Updated: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            // getJSONObject throws when "message" is missing, so neither the database update nor
            // the EditPostEvent happens in that case.
            val messageJsonObj = eventJsonObj.getJSONObject("message")
            if (Utility.getDBHelper() != null) {
                (Utility.getDBHelper() as QueryDataHelper).updateLoopMessageFromEditPost(
                    messageJsonObj
                )
            }

            var event = EditPostEvent()
            event.messageJsonObj=messageJsonObj
            EventBus.getDefault().post(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Conversation Subscribed" socket event.
     * Handles subscription confirmation: posts ConversationSubscriptionChangeEvent.
     *
     * @param args Event arguments containing chat_id
     */

    private fun onConversationSubscribed(args: Array<Any?>) {
        try {
            showLog("TAG", "Conversation Subscribed: " + args[0])
            val eventJsonObj = args[0] as JSONObject
            val chatId = eventJsonObj.getString("chat_id")

            var event = ConversationSubscriptionChangeEvent()
            event.chatId=chatId
            event.isSubscribed=true
            EventBus.getDefault().post(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "Conversation Unsubscribed" socket event.
     * Handles unsubscription confirmation: posts ConversationSubscriptionChangeEvent.
     *
     * @param args Event arguments containing chat_id
     */

    private fun onConversationUnsubscribed(args: Array<Any?>) {
        try {
            showLog("TAG", "Conversation UnSubscribed : " + args[0])
            val eventJsonObj = args[0] as JSONObject
            val chatId = eventJsonObj.getString("chat_id")
            var event = ConversationSubscriptionChangeEvent()
            event.chatId=chatId
            event.isSubscribed=false
            EventBus.getDefault().post(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "New Notification" socket event.
     * Logs when a new in-app notification is received.
     *
     * @param args Event arguments containing notification data
     */

    private fun onNewNotification(args: Array<Any?>) {
        try {
            showLog("TAG", "New Notification: " + args[0])
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for socket disconnection.
     * Logs disconnection event and reason if available.
     *
     * @param args Disconnection event arguments
     */

    private fun onSocketDisconnect(args: Array<Any?>) {
        try {
            // args[0] throws when the listener receives no arguments; that exception is caught and
            // printed.
            if (args[0] is JSONObject) {
                showLog("TAG", "Socket Disconnect: " + args[0])
            } else {
                showLog("TAG", "Disconnect: " + args[0])
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for socket connection error.
     * Logs error details for debugging socket connectivity issues.
     *
     * @param args Error event arguments
     */

    private fun onSocketError(args: Array<Any?>) {
        try {
            if (args[0] is JSONObject) {
                showLog("TAG", "Error: " + args[0])
            } else {
                showLog("TAG", "Error: " + args[0])
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callback for "unauthorized" socket event.
     * Triggered when socket authentication fails; takes no action.
     *
     * @param args Unauthorized event arguments containing error details
     */

    private fun onUnauthorized(args: Array<Any?>) {
    }

    /**
     * Returns whether the socket feature is enabled in brand configuration
     * and the socket is currently connected.
     */

    fun isSocketConnected(): Boolean {
        val brandConfig = SDKSettings.getBrandConfigs()
        // Returns false whenever the socket feature is disabled in the brand configuration, even
        // if a socket is connected.
        return if (brandConfig?.isSocketEnabled() == true) {
            mSocket != null && mSocket!!.connected()
        } else {
            false
        }
    }

    /**
     * Sets up the media directories and, if the socket feature is enabled,
     * connects the socket on a background thread.
     *
     * @param context Application context
     */

    fun initSocket(context: Context) {
        // The directories are set on every call, even when the socket feature is disabled, because
        // the message handlers build local paths from them. getExternalFilesDir may return null.
        mergeVideoDir =context.getExternalFilesDir("merge_video")
        cacheDir =context.getCacheDir()
        if (SDKSettings.getBrandConfigs()?.isSocketEnabled() == true) {
            // The connection is made on a background executor so socket setup does not run on the
            // caller's thread.
            DefaultExecutorSupplier.getInstance().forLightWeightBackgroundTasks().execute {
                connectSocket(context)
            }
        }
    }

    /**
     * Public API for socket connection management.
     * Disconnects existing socket and establishes a new connection.
     *
     * @param context Application context for socket initialization
     */

    fun socketConnectDisconnect(context: Context) {
        // The disconnect runs synchronously but the new connect runs on a background thread, so
        // this method returns before the new socket exists.
        disconnectSocket()
        initSocket(context)
    }

    /**
     * Disconnects the socket and cleans up all event listeners.
     * Disables automatic reconnection before disconnecting.
     * Safe to call multiple times - checks for null and connection state.
     */

    fun disconnectSocket() {
        // When the socket feature has been turned off since connecting, this block is skipped and
        // an existing socket stays connected.
        if (SDKSettings.getBrandConfigs()?.isSocketEnabled() == true && mSocket != null) {
            try {
                mSocket!!.io().reconnection(false)
                if (mSocket!!.connected()) mSocket!!.disconnect()
                // off() with no arguments removes every listener. mSocket is not set to null, so
                // connectSocket sees a disconnected socket and creates a new one.
                mSocket!!.off()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }



    private val connectListener = Emitter.Listener { args -> onConnect(args) }

    private val newNotificationListener = Emitter.Listener { args -> onNewNotification(args) }

    private val conversationCreatedListener = Emitter.Listener { args -> onConversationCreated(args) }

    private val messageSentListener = Emitter.Listener { args -> onMessageSent(args) }

    private val conversationJoinedListener = Emitter.Listener { args -> onConversationJoined(args) }

    private val messageReceivedListener = Emitter.Listener { args -> onMessageReceived(args) }

    private val conversationDeletedListener =
        Emitter.Listener { args -> onConversationDeleted(args) }

    private val conversationSettingsChangedListener =
        Emitter.Listener { args -> onConversationSettingsUpdated(args) }

    private val groupUpdatedListener = Emitter.Listener { args -> onGroupUpdated(args) }

    private val memberAddedListener = Emitter.Listener { args -> onMemberAdded(args) }

    private val memberRemovedListener = Emitter.Listener { args -> onMemberRemoved(args) }

    private val conversationLeftListener = Emitter.Listener { args -> onConversationLeft(args) }

    private val messageDeletedListener = Emitter.Listener { args -> onMessageDeleted(args) }

    private val messageUpdatedListener = Emitter.Listener { args -> onMessageUpdated(args) }

    private val conversationSubscribedListener =
        Emitter.Listener { args -> onConversationSubscribed(args) }

    private val conversationUnsubscribedListener =
        Emitter.Listener { args -> onConversationUnsubscribed(args) }

    private val disconnectListener = Emitter.Listener { args -> onSocketDisconnect(args) }

    private val connectErrorListener = Emitter.Listener { args -> onSocketError(args) }

    private val unauthorizedListener = Emitter.Listener { args -> onUnauthorized(args) }
}
