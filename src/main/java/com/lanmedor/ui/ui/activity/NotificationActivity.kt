/*
 * Shows a paged list of notifications from the "notifications" endpoint, with entries built
 * locally for uploads still pending in the database mixed in. onCreate binds the views and calls
 * prepareViews, which creates the adapter and its click, scroll and back handlers, then starts a
 * first load that sends only a limit. Pull-to-refresh asks for items newer than the first server
 * item, and scrolling near the bottom asks for items older than the last one. All three requests
 * go through fetchNotifications, which cancels any call still in flight and merges the response
 * into the notifications list the adapter reads. Tapping a row marks it read with a PUT, opens a
 * screen chosen by its type and sends an analytics event, and leaving the screen sends a
 * mark-all-read PUT.
 */
package com.lanmedor.ui.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.GenuinClassResolver
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.LogType
import com.lanmedor.core.core.enums.VideoConvType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CategoryModel
import com.lanmedor.core.data.model.CommentModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.QuestionModel
import com.lanmedor.core.data.model.SubCategoryModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.viewmodel.BrandListManager
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.core.enums.NotificationType
import com.lanmedor.ui.core.interfaces.NotificationAdapterListener
import com.lanmedor.ui.data.eventbus.UploadFailNotificationEvent
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.model.NotificationModel
import com.lanmedor.ui.data.viewmodel.QuestionViewModel
import com.lanmedor.ui.ui.adapter.NotificationsAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

/**
 * Activity to show list of notifications
 */
class NotificationActivity : AppCompatEmbedActivity(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Backing list passed by reference to NotificationsAdapter, so every change made here must be
     * followed by an adapter notify call before it shows. Local pending-upload entries and
     * event-bus entries are inserted at index 0. Refresh results are also inserted at index 0, and
     * older pages are appended at the end.
     */
    private val notifications: ArrayList<NotificationModel> = ArrayList<NotificationModel>()
    private var adapter: NotificationsAdapter? = null
    /**
     * Stops the scroll listener from starting a second page request while one is running.
     * fetchNotifications sets it to true, and both of its callbacks set it back to false.
     */
    private var isLoading = false
    /**
     * The request currently in flight. A new fetch calls cancelCall on it before replacing it, and
     * onFailure sets it to null.
     */
    private var notificationCall: BaseAPIService? = null
    /**
     * Updated from end_of_notifications only by fetches that carry no first_notification_id. Once
     * it is true, scrolling no longer requests older pages.
     */
    private var endOfNotifications = false
    /**
     * Sent as "limit" with every fetch, and also sets the paging threshold together with the
     * scroll check. With 20 items loaded, the next page is requested from position 16 onward.
     */
    private val pageSize = 20
    /**
     * Unread total shown in the header. It starts from the "count" extra, or 0 when there are no
     * extras. It drops by one for each successful read PUT and rises by the number of items a
     * refresh brings in.
     */
    private var unreadCount: Long = 0
    /**
     * Keeps the load-latency event to a single send, on the first successful response.
     */
    private var isInitialLoadLogged = false
    /**
     * Wall-clock start time handed to the latency log, so the reported time covers view setup plus
     * the first request.
     */
    private var loadStartTime: Long = 0
    private lateinit var shimmerNotifications: ShimmerFrameLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var llNoNotifications: LinearLayout
    private lateinit var rvNotifications: RecyclerView
    private lateinit var tvNotificationHeader: TextView
    private lateinit var ivBack: ImageView
    /**
     * Debounce timestamp shared by the click handlers that check it, taken from
     * SystemClock.elapsedRealtime(). A tap within 1000 ms of the last accepted tap is dropped,
     * whatever kind of tap it was. For example, a group tap at 5400 ms after a profile tap at 5000
     * ms is ignored.
     */
    private var lastClickTime: Long = 0

    /**
     * Activity created
     *
     * @param savedInstanceState to receive state information from any prior instances
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        setContentView(R.layout.activity_notification)
        // Taken before any view work or network call, so the first-load latency includes both.
        loadStartTime = System.currentTimeMillis()
        val extras = intent.extras
        if (extras != null) {
            // Missing extras leave the count at 0, and updateHeader then shows only the title.
            unreadCount = extras.getLong("count")
        }
        shimmerNotifications =
            findViewById<View>(R.id.shimmerNotifications) as ShimmerFrameLayout
        swipeRefreshLayout =
            findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        llNoNotifications = findViewById(R.id.llNoNotifications)
        // Hidden at start and shown only when a full load ends with an empty list.
        llNoNotifications.visibility = View.GONE
        rvNotifications = findViewById(R.id.rvNotifications)
        tvNotificationHeader = findViewById(R.id.tvNotificationHeader)
        ivBack = findViewById(R.id.ivBack)
        // prepareViews must run before fetchNotifications, because the fetch callbacks write into
        // the adapter it creates.
        prepareViews()
        updateHeader()
        val props = HashMap<String, Any>()
        // With only a limit and no cursor, fetchNotifications treats the request as a full load.
        // It reads end_of_notifications, rebuilds the pending-upload entries and updates the
        // empty-state view.
        props["limit"] = pageSize
        fetchNotifications(props)
        // Registered here and unregistered in onDestroy, so upload-failure events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this)
        // System back closes the screen the same way as the back button
        onBackPressedDispatcher.addCallback(this) {
            markAllReadAndFinish()
        }
    }

    /**
     * With EventBus's default posting thread mode, this handler runs on whichever thread posted
     * the event. The list change is therefore moved to the UI thread, where the adapter also reads
     * the list.
     */
    @Subscribe
    @Suppress("unused")
    fun onUploadFailNotification(uploadFailNotificationEvent: UploadFailNotificationEvent) {
        runOnUiThread(object : Runnable {
            override fun run() {
                // Events with no model are ignored. The model goes to index 0 so it shows at the
                // top, and the whole list is redrawn.
                if (uploadFailNotificationEvent.notificationModel != null) {
                    notifications.add(
                        0, (uploadFailNotificationEvent.notificationModel
                            ?: NotificationModel())
                    )
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops the default EventBus from keeping a reference
        // to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds pending-upload entries from the database each time the screen comes back to the
        // front, so uploads retried elsewhere are shown as they now are. This is skipped while the
        // list is empty, which includes the time before the first load finishes; the load path
        // adds pending entries itself.
        if (!notifications.isEmpty()) {
            addPendingNotifications(true)
        }
    }

    override fun onRefresh() {
        // The spinner is cleared by the fetch callbacks: by onSuccess when it sees it refreshing,
        // and always by onFailure.
        swipeRefreshLayout.isRefreshing = true
        val props = HashMap<String, Any>()
        props["limit"] = pageSize
        if (notifications.size > 0) {
            // Entries with ids "-1001" and "-1002" were built locally, so their ids are not server
            // cursors. If only such entries exist, no first_notification_id is sent and the
            // request acts as a full load.
            val notification =
                notifications.firstOrNull { it.notificationId != "-1001" && it.notificationId != "-1002" }
            if (notification != null) {
                val firstNotificationId = notification.notificationId!!
                // The cursor makes this a refresh in fetchNotifications. Results are prepended,
                // they add to unreadCount, and endOfNotifications is left unchanged.
                props["first_notification_id"] = firstNotificationId
            }
        }
        fetchNotifications(props)
    }

    /**
     * Maps a conversation type to the analytics content_category. LOOP gives "loop", GROUP gives
     * "group", DIRECT gives "dm", and any other value gives "reaction", including the 0 that
     * callers pass when the conversation type is null.
     */
    private fun getConversationTypeName(convType: Int): String {
        var cType = ""
        if (convType == VideoConvType.LOOP.value) {
            cType = "loop"
        } else if (convType == VideoConvType.GROUP.value) {
            cType = "group"
        } else if (convType == VideoConvType.DIRECT.value) {
            cType = "dm"
        } else {
            cType = "reaction"
        }
        return cType
    }

    private fun updateHeader() {
        // With no unread items the header shows just the localized title. Otherwise it shows
        // "title (n)" with n formatted by Utility.formatNumber, for example "title (12)" for 12
        // unread.
        if (unreadCount == 0L) {
            tvNotificationHeader.text =
                LanguageManager.getStringFromKeyResourceId(
                    resources,
                    string.en_not
                )
        } else {
            tvNotificationHeader.text = String.format(
                "%s (%s)",
                LanguageManager.getStringFromKeyResourceId(
                    resources,
                    string.en_not
                ),
                Utility.formatNumber(unreadCount)
            )
        }
    }

    private fun prepareViews() {
        // Sets the colours of the pull-to-refresh spinner.
        swipeRefreshLayout.setColorSchemeResources(
            color.primaryMain,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        // Kept as a local so the scroll listener below can ask it for the last visible position.
        val layoutManager = LinearLayoutManager(this)
        rvNotifications.layoutManager = layoutManager
        // The adapter gets the same list instance this class changes, not a copy made here.
        adapter = NotificationsAdapter(this, notifications)
        adapter!!.setInterfaceListener(object : NotificationAdapterListener {
            // Each listener method that takes a model does nothing when the model is null.
            override fun onNotificationClick(pos: Int, notificationModel: NotificationModel?) {
                if (notificationModel != null) {
                    this@NotificationActivity.handleNotificationClick(
                        pos,
                        notificationModel
                    )
                }
            }

            override fun onUserClick(notificationModel: NotificationModel?) {
                if (notificationModel != null) {
                    this@NotificationActivity.openUserProfile(notificationModel)
                }
            }

            // An avatar tap picks its target by type. BCC_TO_CB_ADDED opens the brand,
            // NEW_COMMUNITY_MODERATOR_JOINED opens the first moderator, the approval and
            // privacy-change types open the community, and any other type opens the notification's
            // user.
            override fun onCircleDpClick(notificationModel: NotificationModel?) {
                if (notificationModel != null) {
                    val type = notificationModel.notificationType
                    if (type == NotificationType.BCC_TO_CB_ADDED) {
                        val brand = notificationModel.brand
                        if (brand != null) {
                            // Opens the brand profile only when the notification carries a brand.
                            this@NotificationActivity.openBrandProfile(brand)
                        }
                    } else if (type == NotificationType.NEW_COMMUNITY_MODERATOR_JOINED) {
                        if (!notificationModel.moderatorsList.isNullOrEmpty()) {
                            // Only the first entry of the moderator list is opened.
                            val model: MembersModel = notificationModel.moderatorsList!![0]
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                return
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            // A moderator without a user id is not opened, but the debounce time
                            // is still updated.
                            if (!TextUtils.isEmpty(model.userId)) Utility.openProfile(
                                this@NotificationActivity,
                                model
                            )
                        }
                    } else if (type == NotificationType.COMMUNITY_JOIN_REQUEST_APPROVED ||
                        type == NotificationType.COMMUNITY_BECAME_PRIVATE ||
                        type == NotificationType.COMMUNITY_BECAME_PUBLIC
                    ) {
                        // openCommunity applies its own debounce and does nothing when the
                        // notification has no community.
                        this@NotificationActivity.openCommunity(notificationModel)
                    } else {
                        this@NotificationActivity.openUserProfile(notificationModel)
                    }
                }
            }

            override fun onGroupClick(notificationModel: NotificationModel?) {
                if (notificationModel != null) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    // The loop details screen opens only when the conversation has a group. It
                    // gets the chat id and the welcome-loop flag.
                    if (notificationModel.conversation != null && notificationModel.conversation?.group != null) {
                        val intent =
                            Intent(this@NotificationActivity, LoopDetailsActivity::class.java)
                        intent.putExtra("chat_id", notificationModel.conversation?.chatId)
                        intent.putExtra(
                            "is_welcome_loop",
                            notificationModel.conversation?.isWelcomeLoop
                        )
                        startActivity(intent)
                        // Slide-in-right is the forward transition used by the navigation calls in
                        // this class that override the transition.
                        overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
                    }
                }
            }

            override fun onShareClick(notificationModel: NotificationModel?) {
                if (notificationModel != null) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    // Shares only when a share URL is present. The chat id is passed with the
                    // fixed type "loop".
                    if (notificationModel.conversation != null && !TextUtils.isEmpty(
                            notificationModel.conversation?.shareUrl
                        )
                    ) {
                        Utility.shareLoopLink(
                            this@NotificationActivity,
                            notificationModel.conversation?.shareUrl,
                            notificationModel.conversation?.chatId,
                            "loop"
                        )
                    }
                }
            }

            override fun onSourceRTClick(notificationModel: NotificationModel?) {
                if (notificationModel != null) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    // Same flow as onGroupClick, but it uses the reposted conversation instead of
                    // the notification's own conversation.
                    if (notificationModel.repostedConversation != null && notificationModel.repostedConversation?.group != null) {
                        val intent =
                            Intent(this@NotificationActivity, LoopDetailsActivity::class.java)
                        intent.putExtra(
                            "chat_id",
                            notificationModel.repostedConversation?.chatId
                        )
                        intent.putExtra(
                            "is_welcome_loop",
                            notificationModel.repostedConversation?.isWelcomeLoop
                        )
                        startActivity(intent)
                        overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
                    }
                }
            }

            override fun onCommunityClick(notificationModel: NotificationModel?) {
                if (notificationModel != null) {
                    this@NotificationActivity.openCommunity(notificationModel)
                }
            }

            override fun onCommunityRequestDecision(
                notificationModel: NotificationModel?,
                isAccept: Boolean
            ) {
            }

            override fun onMemberClick(member: MembersModel?) {
                if (member != null) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    // Members without a user id are ignored after the debounce time has been
                    // recorded.
                    if (!TextUtils.isEmpty(member.userId)) Utility.openProfile(
                        this@NotificationActivity,
                        member
                    )
                }
            }

            override fun onRetryClick(notificationModel: NotificationModel?) {
                // Retry runs only when Utility reports a network connection. Without one, the tap
                // does nothing.
                if (Utility.isNetworkAvailable(this@NotificationActivity)) {
                    val notificationId: String? = notificationModel?.notificationId

                    // "-1001" entries are the pending single-message uploads that
                    // addPendingNotifications builds. They can be retried only when they carry the
                    // message video.
                    if (notificationModel != null && notificationId == "-1001") {
                        if (notificationModel.conversationVideo != null) {
                            // Before the upload is handed back, the stored retry status for the
                            // video with this local path is set to false through the database
                            // helper, which must be a QueryDataHelper for the cast to succeed.
                            if (Utility.getDBHelper() != null) {
                                (Utility.getDBHelper() as QueryDataHelper).updateRetryStatusForLoopVideo(
                                    notificationModel.conversationVideo?.localVideoPath,
                                    false
                                )
                            }
                            val cameraNavigator = NavigatorRegistry.getCameraNavigator()
                            // Retry goes through the camera navigator only when one is registered.
                            // A null navigator skips the upload, but the entry is still removed
                            // below.
                            cameraNavigator?.failedSingleMessageUpload(
                                this@NotificationActivity,
                                notificationModel.conversationVideo!!
                            )
                            // The entry is dropped from the list right away. The next
                            // addPendingNotifications call rebuilds these entries from the
                            // database anyway.
                            notifications.remove(notificationModel)
                            adapter?.notifyDataSetChanged()
                        }
                    } else if (notificationModel != null && notificationId == "-1002") {
                        // "-1002" entries are pending loop uploads. Retrying them needs both the
                        // loop and its latest video.
                        if (notificationModel.conversation != null && notificationModel.conversationVideo != null) {
                            if (Utility.getDBHelper() != null) {
                                (Utility.getDBHelper() as QueryDataHelper).updateRetryStatusForLoopVideo(
                                    notificationModel.conversationVideo?.localVideoPath,
                                    false
                                )
                            }
                            val cameraNavigator = NavigatorRegistry.getCameraNavigator()
                            cameraNavigator?.failedSingleLoopUpload(
                                this@NotificationActivity,
                                notificationModel.conversation!!
                            )
                            notifications.remove(notificationModel)
                            // Redraws the whole list because an entry was removed from an unknown
                            // position.
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
        rvNotifications.adapter = adapter
        // This class implements OnRefreshListener, so a pull calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this)
        rvNotifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pages only on downward scrolls (dy > 0) and only while Utility reports a
                // logged-in user.
                if (Utility.isLoggedIn(this@NotificationActivity) && dy > 0) {
                    val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                    // Triggers when the last visible position is within four of the end. With 20
                    // items this means position 16 or later.
                    if (lastVisibleItem >= notifications.size - 4) {
                        // Both flags must allow it. endOfNotifications stops paging after the last
                        // page, and isLoading keeps repeated scroll events from sending duplicate
                        // requests.
                        if (!endOfNotifications && !isLoading) {
                            isLoading = true
                            val props = HashMap<String, Any>()
                            props["limit"] = pageSize
                            if (notifications.size > 0) {
                                // The id of the final entry is sent as the cursor for older items,
                                // so fetchNotifications appends the results.
                                val lastNotificationId =
                                    notifications[notifications.size - 1].notificationId!!
                                props["last_notification_id"] = lastNotificationId
                            }
                            fetchNotifications(props)
                        }
                    }
                }
            }
        })

        // The back button takes the same exit path as the system back callback set in onCreate.
        ivBack.setOnClickListener { markAllReadAndFinish() }
    }

    fun markAllReadAndFinish() {
        // Sends notification_read as a PUT with read_all true. The screen closes without waiting
        // for the response, and both callbacks ignore the result.
        try {
            val resource = "notification_read"
            val jsonBody = JSONObject()
            jsonBody.put("read_all", true)
            val params = Utility.getRequestBody(jsonBody.toString())
            BaseAPIService(
                this@NotificationActivity,
                resource,
                params,
                true,
                object : ResponseListener {
                    override fun onSuccess(response: String) {
                    }

                    override fun onFailure(error: String) {
                    }
                },
                "PUT",
                false
            )
        } catch (e: Exception) {
            // An error while building the request is logged, and the screen still closes.
            Utility.showLogException(e)
        }

        // finish() only schedules the activity to close, so the transition and analytics lines
        // after it still run.
        finish()
        overridePendingTransition(anim.slide_in_left, anim.slide_out_right)

        val properties = Properties()
        properties["event_record_screen"] = "notification"
        properties["event_target_screen"] = "profile"
        // The close event is sent only when GenuInApplication.getInstance() returns an instance.
        GenuInApplication.getInstance()
            ?.sendEventLogs(this@NotificationActivity, "Notification Centre Closed", properties)
    }

    private fun openCommunity(notificationModel: NotificationModel) {
        // Debounced. When the notification has no community nothing opens, but the tap still
        // consumes the debounce window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        if (notificationModel.community != null) {
            // CommunityDetailsActivity is given only the community id.
            val intent = Intent(this, CommunityDetailsActivity::class.java)
            intent.putExtra("community_id", notificationModel.community?.communityId)
            startActivity(intent)
            overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
        }
    }

    private fun openUserProfile(notificationModel: NotificationModel) {
        // Debounced like the other handlers. A profile opens only when the user and a non-empty
        // user id are present.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        if (notificationModel.user != null) {
            if (!TextUtils.isEmpty(notificationModel.user?.userId)) Utility.openProfile(
                this@NotificationActivity,
                notificationModel.user
            )
        }
    }

    private fun openBrandProfile(brand: BrandModel) {
        // Opens nothing unless the brand has a system user id. That id becomes the "userId" extra
        // of the profile screen.
        if (!TextUtils.isEmpty(brand.brandSystemUserId)) {
            // BrandListManager is given the brand id before the brand profile opens, and only when
            // getInstance() returns an instance.
            BrandListManager.getInstance()?.clearBrandListIfNewBrandNotFound(brand.brandId)

            val intent = Intent(this@NotificationActivity, ViewProfileActivity::class.java)
            intent.putExtra("userId", brand.brandSystemUserId)
            intent.putExtra("isBrand", true)
            intent.putExtra("brand", brand)
            // Besides the id, the profile screen gets the brand flag, the brand model and a
            // request to show the create-community prompt.
            intent.putExtra("shouldShowCreateCommunityPrompt", true)
            startActivity(intent)
            overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
        }
    }

    /**
     * Function to handle notification Click
     */
    private fun handleNotificationClick(position: Int, notificationModel: NotificationModel) {
        // Handles a row tap in three steps after the debounce: it marks the item read on the
        // server if it is unread, opens the screen for the type, and logs "Notification Clicked".
        // Only the NEW_RT_QUESTION branch returns early, when it finds no question id, and in that
        // case nothing is logged.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // The PUT is sent only for unread items. Navigation below does not wait for it.
        if (!notificationModel.isRead) {
            try {
                val resource = "notification_read"
                val jsonBody = JSONObject()
                jsonBody.put("notification_id", notificationModel.notificationId)
                val params = Utility.getRequestBody(jsonBody.toString())
                BaseAPIService(this@NotificationActivity, resource, params, true, object :
                    ResponseListener {
                    override fun onSuccess(response: String) {
                        // The local read flag, unread count and row change only when the PUT
                        // succeeds, so a failed call leaves the row unread.
                        notificationModel.isRead = true
                        // The count is not lowered below 0, for example when the "count" extra was
                        // smaller than the number of unread rows.
                        if (unreadCount > 0) {
                            unreadCount--
                        }
                        updateHeader()
                        // Redraws only the tapped row, using the position the adapter gave at tap
                        // time.
                        adapter?.notifyItemChanged(position)
                    }

                    override fun onFailure(error: String) {
                    }
                }, "PUT", false)
            } catch (e: Exception) {
                Utility.showLogException(e)
            }
        }
        // Analytics fields start empty, and only some branches fill them. Branches that never set
        // targetScreen log it as "", while content_id, content_category and user_id are left out
        // of the event when empty.
        var targetScreen = ""
        var contentId = ""
        var contentCategory = ""
        var userId = ""
        if (notificationModel.notificationType != null) {
            val type = notificationModel.notificationType
            if (type == NotificationType.BCC_TO_CB_ADDED) {
                val brand = notificationModel.brand
                if (brand != null) {
                    // A brand notification without a brand opens nothing, but the tap is still
                    // logged.
                    openBrandProfile(brand)
                }
            } else if (type == NotificationType.NEW_COMMUNITY_MODERATOR_JOINED
                || type == NotificationType.COMMUNITY_BECAME_PRIVATE
                || type == NotificationType.COMMUNITY_BECAME_PUBLIC
                || type == NotificationType.COMMUNITY_MEMBER_JOINED
                || type == NotificationType.COMMUNITY_JOIN_REQUEST
                || type == NotificationType.COMMUNITY_MEMBER_INVITED
                || type == NotificationType.COMMUNITY_MODERATOR_INVITED
                || type == NotificationType.COMMUNITY_MODERATOR_REMOVED
                || type == NotificationType.DELETE_RT
            ) {
                // These community types open the community screen only when a community is
                // attached. Without one, nothing opens.
                val intent = Intent(this, CommunityDetailsActivity::class.java)
                if (notificationModel.community != null) {
                    intent.putExtra("community_id", notificationModel.community?.communityId)
                    // Only moderator invites add the extra that prompts the user to explore the
                    // mod tools.
                    if (type == NotificationType.COMMUNITY_MODERATOR_INVITED) {
                        // show use mod tools prompt
                        intent.putExtra("shouldPromptExploreModTools", true)
                    }
                    startActivity(intent)
                    overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
                }
            } else if (type == NotificationType.COMMUNITY_JOIN_REQUEST_APPROVED) {
                // Unlike the branch above, this screen is started even without a community, in
                // which case it gets neither the id nor the welcome-loop flag.
                val intent = Intent(this, CommunityDetailsActivity::class.java)
                if (notificationModel.community != null) {
                    intent.putExtra("community_id", notificationModel.community?.communityId)
                    // show welcome loop
                    intent.putExtra("shouldOpenWelcomeLoop", true)
                }
                startActivity(intent)
                overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
            } else if (type == NotificationType.GROUP_PINNED_GROUP_OWNER
                || type == NotificationType.GROUP_PINNED_COMMUNITY_ADMIN
                || type == NotificationType.GROUP_UNPINNED_GROUP_OWNER
                || type == NotificationType.GROUP_UNPINNED_COMMUNITY_ADMIN
                || type == NotificationType.AI_LOOP_GENERATION_WITH_PROMPT_FAILED
            ) {
                // Started with or without a community id. No other extra is added.
                val intent = Intent(this, CommunityDetailsActivity::class.java)
                if (notificationModel.community != null) {
                    intent.putExtra("community_id", notificationModel.community?.communityId)
                }
                startActivity(intent)
                overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
            } else if (type == NotificationType.COMMUNITY_DELETED
                || type == NotificationType.LOCAL_POST_FAIL
            ) {
            } else if (type == NotificationType.AI_AVATAR_VOICE_GENERATED) {
                // Opens the voice result only when a source id is present.
                if (!TextUtils.isEmpty(notificationModel.sourceId)) {
                    Utility.manageVoiceGeneratedNotificationClick(
                        this,
                        notificationModel.sourceId,
                        true,
                        null
                    )
                }
            } else if (type == NotificationType.AI_LOOP_GENERATED ||
                type == NotificationType.AI_LOOP_GENERATION_FAILED
            ) {
                val sourceId = notificationModel.sourceId ?: ""
                // A missing source id becomes "". The true flag here and the false flag in the
                // video branch below are the only difference between the two AI loop handlers.
                Utility.callAINotificationHandle(this, sourceId, true, null)
            } else if (type == NotificationType.AI_LOOP_VIDEO_GENERATED ||
                type == NotificationType.AI_LOOP_VIDEO_GENERATION_FAILED
            ) {
                val sourceId = notificationModel.sourceId ?: ""
                Utility.callAINotificationHandle(this, sourceId, false, null)
            } else if (type == NotificationType.AI_LOOP_VIDEO_GENERATION_WITH_PROMPT_FAILED ||
                type == NotificationType.REMOVE_RT ||
                type == NotificationType.DELETE_VIDEO_RT_BY_OWNER ||
                type == NotificationType.DELETE_VIDEO_RT ||
                type == NotificationType.RT_PREVIEW_AVAILABLE ||
                type == NotificationType.RT_PARTICIPATION_REQUEST ||
                type == NotificationType.INVITE_RT ||
                type == NotificationType.RT_MEMBER_JOINED
            ) {
                // These types open loop details with the chat id and welcome-loop flag when a
                // conversation is attached. The screen is started either way, without the
                // transition override the other branches use.
                val intent = Intent(this, LoopDetailsActivity::class.java)
                if (notificationModel.conversation != null) {
                    val chatId: String? = notificationModel.conversation?.chatId
                    // A null or empty chat id is sent as "".
                    intent.putExtra("chat_id", if (TextUtils.isEmpty(chatId)) "" else chatId)
                    intent.putExtra(
                        "is_welcome_loop",
                        notificationModel.conversation?.isWelcomeLoop
                    )

                    //properties
                    contentId = if (TextUtils.isEmpty(chatId)) "" else chatId.toString()
                    // These types are always logged with the category "loop", whatever the
                    // conversation's type.
                    contentCategory = "loop"
                }
                startActivity(intent)
                // One of only three branches that set a target screen; the others are the LEAVE_RT
                // profile ("other_profile") and the store fallback ("none").
                targetScreen = "loop_detail"
            } else if (type == NotificationType.NEW_RT_QUESTION) {
                val questionId: String? = notificationModel.question?.questionId
                val chatId: String? = notificationModel.conversation?.chatId
                // A missing question id shows a localized toast and returns before the analytics
                // event.
                if (TextUtils.isEmpty(questionId)) {
                    Utility.showToast(
                        this,
                        LanguageManager.getStringFromKeyResourceId(resources, string.q_lnk_iv)
                    )
                    return
                }
                // The camera screen class is looked up by name. If it resolves to null nothing
                // opens, but the tap is still logged.
                val cameraActivityClass =
                    GenuinClassResolver.getCameraActivityClass("CameraNewActivity")
                if (cameraActivityClass != null) {
                    val cameraIntent = Intent(
                        applicationContext,
                        cameraActivityClass
                    )
                    cameraIntent.putExtra("from", "post_in_loop")
                    cameraIntent.putExtra("conv_type", VideoConvType.LOOP.value)
                    // The question id is passed through the QuestionViewModel singleton, not as an
                    // intent extra. It is non-null here because TextUtils.isEmpty rejected null
                    // above.
                    QuestionViewModel.getInstance().deepLinkLoopQuestionId = questionId!!
                    cameraIntent.putExtra("chat_id", chatId)
                    cameraIntent.putExtra("isLoopQnA", true)
                    startActivity(cameraIntent)
                    overridePendingTransition(anim.slide_in_up, anim.slide_out_up)
                }
            } else if (type == NotificationType.COMMENT_WITH_USER_MENTIONED ||
                type == NotificationType.COMMENT_WITH_COMMUNITY_MENTIONED ||
                type == NotificationType.COMMENT_SPARKED ||
                type == NotificationType.RT_COMMENT ||
                type == NotificationType.RT_COMMENT_TO_OTHER_USERS
            ) {
                // Opens comments with the loop model, its group name ("" when missing) and the
                // notification-center source tag, provided a conversation is attached.
                val intent = Intent(this, CommentsNewActivity::class.java)
                if (notificationModel.conversation != null) {
                    val chatId: String? = notificationModel.conversation?.chatId
                    intent.putExtra("chat_id", if (TextUtils.isEmpty(chatId)) "" else chatId)
                    intent.putExtra("loop_model", notificationModel.conversation)
                    val name = notificationModel.conversation?.group?.name ?: ""
                    intent.putExtra("loop_name", name)
                    intent.putExtra("notification_path", "notification_center")

                    //properties
                    contentId = if (TextUtils.isEmpty(chatId)) "" else chatId.toString()
                    // A null conversation type is passed as 0 and so takes the fallback category
                    // in getConversationTypeName.
                    contentCategory = getConversationTypeName(notificationModel.conversation?.convType ?: 0)
                }
                // RT comment notifications open the video even without a comment
                if (notificationModel.conversationVideo != null && (notificationModel.comment != null
                            || type == NotificationType.RT_COMMENT
                            || type == NotificationType.RT_COMMENT_TO_OTHER_USERS)
                ) {
                    // An empty message id is sent as "". When the notification has no comment,
                    // fromCommentId is null.
                    val videoId: String? = notificationModel.conversationVideo?.messageId
                    intent.putExtra("video_id", if (TextUtils.isEmpty(videoId)) "" else videoId)
                    intent.putExtra("message_model", notificationModel.conversationVideo)
                    intent.putExtra("fromCommentId", notificationModel.comment?.commentId)
                }
                startActivity(intent)
                overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
            } else if (type == NotificationType.POST_SPARKED
                || type == NotificationType.REPLY_RT
                || type == NotificationType.REPOSTED_PV_TO_RT
                || type == NotificationType.REPOSTED_RT_TO_RT
            ) {
                // This screen takes "chatId" and "messageId" keys, not the "chat_id" and
                // "video_id" keys used by the other screens.
                val intent = Intent(this, FeedLoopActivity::class.java)
                if (notificationModel.conversation != null) {
                    val chatId: String? = notificationModel.conversation?.chatId
                    intent.putExtra("chatId", if (TextUtils.isEmpty(chatId)) "" else chatId)
                    //properties
                    contentId = if (TextUtils.isEmpty(chatId)) "" else chatId.toString()
                    contentCategory = getConversationTypeName(notificationModel.conversation?.convType ?: 0)
                }
                if (notificationModel.conversationVideo != null) {
                    val videoId: String? = notificationModel.conversationVideo?.messageId
                    intent.putExtra("messageId", if (TextUtils.isEmpty(videoId)) "" else videoId)
                }
                startActivity(intent)
                overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
            } else if (type == NotificationType.LEAVE_RT) {
                // Opens the profile of the user who left. An empty user id is sent as "" and
                // leaves user_id out of the event.
                val intent = Intent(this, ViewProfileActivity::class.java)
                if (notificationModel.user != null) {
                    val profileUserId: String? = notificationModel.user?.userId
                    intent.putExtra("userId", if (TextUtils.isEmpty(profileUserId)) "" else profileUserId)
                    userId = if (TextUtils.isEmpty(profileUserId)) "" else profileUserId.toString()
                }
                if (notificationModel.conversation != null) {
                    val chatId: String? = notificationModel.conversation?.chatId
                    //properties
                    contentId = if (TextUtils.isEmpty(chatId)) "" else chatId.toString()
                    // Chat id and category are logged even though the profile screen is not given
                    // the conversation.
                    contentCategory = getConversationTypeName(notificationModel.conversation?.convType ?: 0)
                }
                startActivity(intent)
                targetScreen = "other_profile"
            } else {
                // A type that none of the branches match opens the app's own store listing and is
                // logged with target "none".
                targetScreen = "none"
                contentId = ""
                contentCategory = ""
                val packageName: String = this.packageName
                try {
                    // Tries the store app's market scheme first. If no activity handles it,
                    // ActivityNotFoundException triggers the web page for the same package.
                    this@NotificationActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    this@NotificationActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
        } else {
            // A null type, from a type string that getNotificationType did not map, takes the same
            // store fallback.
            targetScreen = "none"
            contentId = ""
            contentCategory = ""
            val packageName: String = this.packageName
            try {
                this@NotificationActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                this@NotificationActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }

        // An unknown (null) type, whose store page has opened above, is logged with an empty type.
        val notificationType: String =
            notificationModel.notificationType?.value ?: ""
        // Sent for every branch, including the ones that open nothing.
        val properties = Properties()
        properties["event_record_screen"] = "notification"
        properties["event_target_screen"] = targetScreen
        properties["notification_type"] = notificationType
        if (!TextUtils.isEmpty(contentId)) {
            properties["content_id"] = contentId
        }
        if (!TextUtils.isEmpty(contentCategory)) {
            properties["content_category"] = contentCategory
        }
        if (!TextUtils.isEmpty(userId)) {
            properties["user_id"] = userId
        }
        // Sent only when GenuInApplication.getInstance() returns an instance.
        GenuInApplication.getInstance()?.sendEventLogs(this, "Notification Clicked", properties)
    }

    private fun addPendingNotifications(refreshUI: Boolean) {
        // The stored "genu_user" preference selects which user's pending loops are read.
        val userName =
            SharedPrefUtils.getStringPreference(this, "genu_user")
        // Loop entries ("-1002") and message entries ("-1001") are rebuilt from the database each
        // time, so earlier copies are removed first to avoid duplicates on every resume.
        notifications.removeIf { notification ->
            notification.notificationId == "-1002" || notification.notificationId == "-1001"
        }
        // Load pending messages for notifications
        val pendingMessages =
            (Utility.getDBHelper() as QueryDataHelper).pendingMessagesForNotifications
        // Load pending loops
        val loops = (Utility.getDBHelper() as QueryDataHelper).getPendingLoops(userName)

        //loop pending messages for notification
        if (!pendingMessages!!.isEmpty()) {
            // Each pending message becomes a read LOCAL_POST_FAIL entry inserted at index 0, so
            // the order is reversed. Messages A then B end up as B, A at the top of the list.
            for (msg in pendingMessages) {
                val notification = NotificationModel()
                notification.notificationId = "-1001"
                notification.isRead = true
                notification.notificationType = NotificationType.LOCAL_POST_FAIL
                notification.conversationVideo = msg
                // messageAt is converted with toLong(). A null value gives 0.
                notification.createdAt = msg.messageAt?.toLong() ?: 0L
                notifications.add(0, notification)
            }
        }

        // The !! calls require both database queries to return lists.
        if (!loops!!.isEmpty()) {
            for (loop in loops) {
                // A loop becomes an entry only when its first latest message is marked for retry.
                // Loops with no latest messages are skipped.
                if (!loop.latestMessages.isNullOrEmpty() && loop.latestMessages?.get(0)?.isRetry == true) {
                    val notification = NotificationModel()
                    notification.notificationId = "-1002"
                    notification.isRead = true
                    notification.notificationType = NotificationType.LOCAL_POST_FAIL
                    notification.conversationVideo = loop.latestMessages?.get(0)
                    notification.conversation = loop
                    notification.createdAt = loop.latestMessages?.get(0)?.messageAt?.toLong() ?: 0L
                    // Loop entries are inserted after the message entries, so they appear above
                    // them.
                    notifications.add(0, notification)
                }
            }
        }
        // Passing false leaves the redraw to the caller. Resume, failure and first-load paths
        // pass true to redraw right away and drop the shimmer.
        if (refreshUI) {
            adapter?.notifyDataSetChanged()
            // The shimmer is removed only when there is something to show. An empty list leaves it
            // running.
            if (!notifications.isEmpty()) {
                if (shimmerNotifications.isShimmerVisible) {
                    shimmerNotifications.stopShimmer()
                    shimmerNotifications.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Every list request goes through here. The keys in props decide how the response is merged:
     * no cursor means a full load, last_notification_id means an older page appended at the end,
     * and first_notification_id means newer items prepended.
     */
    private fun fetchNotifications(props: HashMap<String, Any>) {
        try {
            val resource = "notifications"
            isLoading = true
            if (notificationCall != null) {
                // Cancels the earlier request so that only one call is tracked at a time.
                notificationCall!!.cancelCall()
            }
            // props, the limit and any cursor, is passed to BaseAPIService with the "GET_DATA"
            // mode.
            notificationCall = BaseAPIService(this@NotificationActivity,
                resource,
                true,
                props,
                object : ResponseListener {
                    override fun onSuccess(response: String) {
                        isLoading = false
                        // The shimmer is removed on the first successful response, even if the
                        // list turns out to be empty.
                        if (shimmerNotifications.isShimmerVisible) {
                            shimmerNotifications.stopShimmer()
                            shimmerNotifications.visibility = View.GONE
                        }
                        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing =
                            false
                        // Latency is logged once, timed from loadStartTime with the fixed record
                        // screen "notification".
                        if (!isInitialLoadLogged) {
                            isInitialLoadLogged = true
                            val logEvent: HashMap<String, String> = java.util.HashMap<String, String>()
                            logEvent["event_record_screen"] = "notification"
                            logEvent["event_target_screen"] = "none"
                            Utility.sendDataDogLatencyLogs(
                                this@NotificationActivity,
                                "Notifications Centre Loaded",
                                logEvent,
                                loadStartTime,
                                LogType.EVENT
                            )
                        }
                        // The size is taken again after addPendingNotifications and before the
                        // append, so oldSize matches where the server items start.
                        var oldSize = notifications.size
                        try {
                            val responseObj = JSONObject(response)
                            val tempNotifications: ArrayList<NotificationModel> =
                                ArrayList<NotificationModel>()
                            // A response without a "data" object adds no items. A full load still
                            // rebuilds the pending entries and updates the empty state.
                            if (responseObj.has("data")) {
                                val dataObj = responseObj.getJSONObject("data")
                                val notificationsArray =
                                    dataObj.optJSONArray("notifications")
                                // A refresh for newer items says nothing about whether older pages
                                // remain, so only full loads and older-page requests update the
                                // flag.
                                if (!props.containsKey("first_notification_id")) {
                                    endOfNotifications =
                                        dataObj.optBoolean("end_of_notifications", false)
                                }
                                if (notificationsArray != null && notificationsArray.length() > 0) {
                                    for (j in 0 until notificationsArray.length()) {
                                        val notification: JSONObject =
                                            notificationsArray.getJSONObject(j)
                                        // A missing type string gives "", which goes to
                                        // getNotificationType like any other value.
                                        val typeString = notification.optString("type", "")
                                        val model = NotificationModel()
                                        // Missing scalar fields fall back to "", false or 0
                                        // instead of throwing.
                                        model.notificationId =
                                            notification.optString("notification_id", "")
                                        model.isRead = notification.optBoolean("is_read", false)
                                        model.notificationType =
                                            NotificationType.getNotificationType(typeString)
                                        model.createdAt = notification.optLong("created_at", 0)
                                        model.sourceId = notification.optString("source_id", "")
                                        // Each nested object is parsed with Gson only when its key
                                        // is present. An absent key leaves the field null, and the
                                        // click handlers check for that.
                                        if (notification.has("question")) {
                                            model.question = Gson().fromJson(
                                                notification.getJSONObject("question")
                                                    .toString(), QuestionModel::class.java
                                            )
                                        }
                                        if (notification.has("reposted_conversation")) {
                                            model.repostedConversation = Gson().fromJson(
                                                notification.getJSONObject("reposted_conversation")
                                                    .toString(), LoopsModel::class.java
                                            )
                                        }
                                        if (notification.has("conversation")) {
                                            model.conversation = Gson().fromJson(
                                                notification.getJSONObject("conversation")
                                                    .toString(), LoopsModel::class.java
                                            )
                                        }
                                        if (notification.has("conversation_video")) {
                                            model.conversationVideo = Gson().fromJson(
                                                notification.getJSONObject("conversation_video")
                                                    .toString(), MessageModel::class.java
                                            )
                                        }
                                        if (notification.has("user")) {
                                            model.user = Gson().fromJson(
                                                notification.getJSONObject("user").toString(),
                                                UserModel::class.java
                                            )
                                        }

                                        if (notification.has("members")) {
                                            // A TypeToken keeps the generic element type, so Gson
                                            // builds MembersModel items instead of untyped maps.
                                            val memberType =
                                                object : TypeToken<List<MembersModel>>() {}.type
                                            model.membersList = Gson().fromJson(
                                                notification.getJSONArray("members")
                                                    .toString(), memberType
                                            )
                                        }

                                        if (notification.has("moderators")) {
                                            val memberType =
                                                object : TypeToken<List<MembersModel>>() {}.type
                                            model.moderatorsList = Gson().fromJson(
                                                notification.getJSONArray("moderators")
                                                    .toString(), memberType
                                            )
                                        }

                                        if (notification.has("entity")) {
                                            model.entity = Gson().fromJson(
                                                notification.getJSONObject("entity")
                                                    .toString(), CategoryModel::class.java
                                            )
                                        }
                                        if (notification.has("topic")) {
                                            model.topic = Gson().fromJson(
                                                notification.getJSONObject("topic").toString(),
                                                SubCategoryModel::class.java
                                            )
                                        }
                                        if (notification.has("community")) {
                                            model.community = Gson().fromJson(
                                                notification.getJSONObject("community")
                                                    .toString(), CommunityModel::class.java
                                            )
                                        }
                                        if (notification.has("comment")) {
                                            model.comment = Gson().fromJson(
                                                notification.getJSONObject("comment").toString(),
                                                CommentModel::class.java
                                            )
                                        }
                                        if (notification.has("brand")) {
                                            model.brand = Gson().fromJson(
                                                notification.getJSONObject("brand").toString(),
                                                BrandModel::class.java
                                            )
                                        }
                                        // Items are gathered in a temporary list and merged only
                                        // after the whole array has parsed. A JSONException
                                        // partway through therefore adds none of them.
                                        tempNotifications.add(model)
                                    }
                                }
                            }
                            // On a full load the pending entries are rebuilt before the server
                            // items are added. oldSize is read again afterwards, so the insert
                            // range starts just after them.
                            if (!props.containsKey("first_notification_id") && !props.containsKey("last_notification_id")) {
                                addPendingNotifications(true)
                                oldSize = notifications.size
                            }
                            if (adapter != null) {
                                if (tempNotifications.size > 0) {
                                    if (props.containsKey("first_notification_id")) {
                                        // Newer items go to the top, ahead of the pending entries.
                                        notifications.addAll(0, tempNotifications)
                                        adapter?.notifyDataSetChanged()
                                        // Every prepended item is counted as unread, whatever its
                                        // is_read value. For example, 3 unread plus a refresh
                                        // returning 2 items shows 5.
                                        unreadCount += tempNotifications.size.toLong()
                                        updateHeader()
                                    } else {
                                        // Older pages and full loads are appended. For example, 20
                                        // existing rows plus 20 new ones are announced as an
                                        // insert of 20 items at index 20.
                                        notifications.addAll(tempNotifications)
                                        adapter?.notifyItemRangeInserted(
                                            oldSize,
                                            tempNotifications.size
                                        )
                                    }
                                }
                            }
                            // The empty-state view is decided only on full loads. Paging and
                            // refresh keep whatever visibility is already set.
                            if (!props.containsKey("first_notification_id") && !props.containsKey(
                                    "last_notification_id"
                                )
                            ) {
                                if (notifications.size == 0) {
                                    llNoNotifications.visibility = View.VISIBLE
                                    rvNotifications.visibility = View.GONE
                                } else {
                                    llNoNotifications.visibility = View.GONE
                                    rvNotifications.visibility = View.VISIBLE
                                }
                            }
                        } catch (e: JSONException) {
                            // A malformed body is only printed. isLoading was already cleared
                            // above, so paging can be tried again.
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(error: String) {
                        // Clears the loading flag and spinner so that both paging and
                        // pull-to-refresh can be used again.
                        isLoading = false
                        swipeRefreshLayout.isRefreshing = false
                        // Set to null so the next fetch has no finished call to cancel.
                        notificationCall = null
                        // Still show locally pending uploads as failed-post notifications
                        addPendingNotifications(true)
                    }
                },
                "GET_DATA",
                false
            )
        } catch (e: Exception) {
            // An error while building the request is only printed. isLoading stays true in that
            // case, because it was set before the call was made.
            e.printStackTrace()
        }
    }
}
