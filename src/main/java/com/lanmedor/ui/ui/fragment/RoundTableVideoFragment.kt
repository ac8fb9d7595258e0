/*
 * Collects a name and description for a new group loop, lets the user choose who can see it and
 * who can post, add collaborators, and then either record a first video or create the group
 * without one. All of its working state lives on the hosting BaseCameraActivity: loop name and
 * description, AI-generated text, the action list, selected contacts and the attempt counter. The
 * fragment reads that state and writes back to it, so the host must be a BaseCameraActivity whose
 * actionList is set before the view is created. onViewCreated binds the views, then prepareViews
 * wires the listeners, registerActivityLaunchers sets up the contact-picking and permission flows,
 * and updateActionUI paints the two privacy rows. A pull on the app bar or a tap on the
 * auto-create tiles hands control to the activity's AI generation screens, and a
 * LoopVideoAPICompleteEvent from EventBus reveals the success page for the created loop.
 */
package com.lanmedor.ui.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.data.model.ActionModel
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomEditTextWithError
import com.lanmedor.core.ui.customview.CustomMaterialButton
import com.lanmedor.core.ui.customview.CustomMaterialCardView
import com.lanmedor.ui.R
import com.lanmedor.ui.common.ContactsIntentHolder
import com.lanmedor.ui.core.interfaces.ModToolsPrivacyOptionListener
import com.lanmedor.ui.data.eventbus.LoopVideoAPICompleteEvent
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.ui.activity.AddLoopCollaboratorsActivity
import com.lanmedor.ui.ui.activity.BaseCameraActivity
import com.lanmedor.ui.ui.activity.ContactsSyncActivity
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.TopLiquidRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Every clickable view registers this fragment as its listener, so all taps go through one onClick
 * that branches on the view id.
 */
class RoundTableVideoFragment : Fragment(), View.OnClickListener {

    /**
     * The view itself, kept so the findViewById calls in onViewCreated have a single source; all
     * the view fields below stay null until onViewCreated runs.
     */
    private var rootView: View? = null
    private var closeButton: ImageView? = null
    private var nameEditText: CustomEditTextWithError? = null
    private var descEditText: CustomEditTextWithError? = null
    private var recordButton: CustomMaterialButton? = null

    private var whoCanSeeLoopLayout: LinearLayout? = null
    private var whoCanPostInLoopLayout: LinearLayout? = null
    private var addCollaboratorsLayout: LinearLayout? = null

    private var whoCanSeeLoopIcon: ImageView? = null
    private var whoCanPostInLoopIcon: ImageView? = null
    private var arrowWhoCanSeeLoop: ImageView? = null
    private var arrowWhoCanPostInLoop: ImageView? = null

    private var actionSeeTitle: TextView? = null
    private var actionTypeSeeTitle: TextView? = null
    private var actionPostTitle: TextView? = null
    private var actionTypePostTitle: TextView? = null
    private var contactsAddedText: TextView? = null
    private var createLoopTitle: TextView? = null

    private var appBarLayout: AppBarLayout? = null
    private var autoCreateLayout: FrameLayout? = null
    private var retryWithPromptLayout: FrameLayout? = null
    private var loopNameBg: LinearLayout? = null

    private var bottomLayout: LinearLayout? = null
    private var recordPostCard: CustomMaterialCardView? = null
    private var createButton: CustomMaterialButton? = null

    private var refreshLayout: TopLiquidRefreshLayout? = null

    private var successPageLayout: LinearLayout? = null
    private var successCloseLayout: LinearLayout? = null
    private var successRecordPostCard: CustomMaterialCardView? = null
    private var doneButton: CustomMaterialButton? = null

    /**
     * Assigned in onCreate by casting the host activity. It is null only if there was no activity
     * at that point, and most flows below read or write their state through it.
     */
    var baseActivity: BaseCameraActivity? = null
    /**
     * Elapsed-realtime timestamp of the last accepted click; onClick compares against it to drop
     * taps that come within 500 ms of each other.
     */
    private var lastClickTime: Long = 0

    /**
     * Shared by both collaborator pickers, AddLoopCollaboratorsActivity and ContactsSyncActivity,
     * so both return through the same result handler in registerActivityLaunchers.
     */
    private var contactsLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Requests READ_CONTACTS. Its callback either opens the contacts picker or, once the system
     * stops showing the prompt, offers the app settings screen.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * The loop reported by the last LoopVideoAPICompleteEvent. It stays null until that event
     * arrives, and the success page's record card reads its fields to open the reply camera.
     */
    private var loop: LoopsModel? = null
    /**
     * Captured in prepareViews; the app bar offset listener reads it so pull-to-refresh stays
     * disabled whenever no AI navigator is registered.
     */
    private var hasAiNavigator = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the host is not a BaseCameraActivity. Registering here pairs with the
        // unregister in onDestroy, so loop-created events are received for the fragment's whole
        // lifetime, not just while the view is shown.
        baseActivity = activity as BaseCameraActivity?
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering
        // onLoopVideoAPISuccess to a fragment that is being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_roundtable_video,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every id must exist in the layout. findViewById returns null for a missing one, and the
        // later !! on actionSeeTitle, actionTypeSeeTitle and the others would then throw in
        // updateActionUI.
        this.rootView = view
        this.closeButton = rootView?.findViewById(R.id.imgClose)
        this.nameEditText = rootView?.findViewById(R.id.c_etRTName)
        this.descEditText = rootView?.findViewById(R.id.c_etRTDesc)
        this.recordButton = rootView?.findViewById(R.id.btnRecordAVideo)
        this.addCollaboratorsLayout = rootView?.findViewById(R.id.llAddCollaborators)
        this.contactsAddedText = rootView?.findViewById(R.id.tvNoOfContactsAdded)
        this.whoCanSeeLoopLayout = rootView?.findViewById(R.id.llWhoCanSeeLoop)
        this.whoCanPostInLoopLayout = rootView?.findViewById(R.id.llWhoCanPostInLoop)
        this.whoCanSeeLoopIcon = rootView?.findViewById(R.id.ivWhoCanSeeLoop)
        this.whoCanPostInLoopIcon = rootView?.findViewById(R.id.ivWhoCanPostInLoop)
        this.arrowWhoCanSeeLoop = rootView?.findViewById(R.id.ivArrowWhoCanSeeLoop)
        this.arrowWhoCanPostInLoop = rootView?.findViewById(R.id.ivArrowWhoCanPostInLoop)
        this.actionSeeTitle = rootView?.findViewById(R.id.tvActionSeeTitle)
        this.actionTypeSeeTitle = rootView?.findViewById(R.id.tvActionTypeSeeTitle)
        this.actionPostTitle = rootView?.findViewById(R.id.tvActionPostTitle)
        this.actionTypePostTitle = rootView?.findViewById(R.id.tvActionTypePostTitle)
        this.createLoopTitle = rootView?.findViewById(R.id.tvCreateLoopTitle)
        this.appBarLayout = rootView?.findViewById(R.id.appBarLayout)
        this.autoCreateLayout = rootView?.findViewById(R.id.flAutoCreate)
        this.retryWithPromptLayout = rootView?.findViewById(R.id.flRetryWithPrompt)
        this.refreshLayout = rootView?.findViewById(R.id.refreshLayout)
        this.loopNameBg = rootView?.findViewById(R.id.llLoopNameBg)
        this.bottomLayout = rootView?.findViewById(R.id.llBottomLayout)
        this.recordPostCard = rootView?.findViewById(R.id.cardRecordPost)
        this.createButton = rootView?.findViewById(R.id.btnCreate)
        this.successPageLayout = rootView?.findViewById(R.id.llSuccessPage)
        this.successCloseLayout = rootView?.findViewById(R.id.llSuccessClose)
        this.successRecordPostCard = rootView?.findViewById(R.id.cardSuccessRecordPost)
        this.doneButton = rootView?.findViewById(R.id.btnDone)

        // Both fields count as required. updateSubmitButtons applies the same rule on its own side
        // by enabling the submit controls only when both trimmed texts are non-empty.
        nameEditText?.isSetTextRequired(true)
        descEditText?.isSetTextRequired(true)

        // Order matters: prepareViews prefills the stored name and description and queues its pull
        // message first. fillAutoGeneratedDetails, which runs afterwards, then overwrites both
        // with the AI text and queues its own message, which is applied last.
        prepareViews()
        registerActivityLaunchers()
        updateActionUI()

        // Fill in the AI-generated details when a name has been generated
        if (!TextUtils.isEmpty(baseActivity?.loopAIName)) {
            fillAutoGeneratedDetails()
        } else {
            // Hide the app bar for welcome loops, template loops, or without an activity
            if ((baseActivity?.isWelcomeLoop == true) || baseActivity == null || baseActivity?.templateId != 0) {
                // This can be the second hideAppBar call after the one in prepareViews; repeating
                // it changes nothing further.
                hideAppBar()
            }
        }

    }

    /**
     * Sets visibility and prefilled text from the activity's state and attaches every listener. It
     * also decides whether the pull-to-generate header can be used at all.
     */
    private fun prepareViews() {
        hasAiNavigator = NavigatorRegistry.aiNavigator != null
        // With no AI navigator the header that triggers auto-creation is removed, so neither the
        // pull gesture nor the tiles inside it can be reached.
        if (!hasAiNavigator) {
            hideAppBar()
        }

        // A welcome loop uses the single record button, and every other loop uses the bottom
        // layout with its record card and create button. The title string is chosen to match.
        if (baseActivity?.isWelcomeLoop == true) {
            bottomLayout?.visibility = View.GONE
            recordButton?.visibility = View.VISIBLE
            createLoopTitle?.text = baseActivity?.resources?.let {
                LanguageManager.getStringFromKeyResourceId(
                    it, string.com_wc_gp
                )
            }
        } else {
            bottomLayout?.visibility = View.VISIBLE
            recordButton?.visibility = View.GONE
            createLoopTitle?.text = baseActivity?.resources?.let {
                LanguageManager.getStringFromKeyResourceId(
                    it, string.cr_grp
                )
            }
        }

        // The counter and cursor are clamped to 40. For example, a stored 55-character name shows
        // "40/40" and puts the selection at index 40, while a 12-character name shows "12/40" with
        // the cursor at the end.
        if (!TextUtils.isEmpty(baseActivity?.loopName)) {
            nameEditText?.setText(baseActivity?.loopName ?: "")
            var length: Int = if (baseActivity?.loopName != null) baseActivity?.loopName!!.length else 0
            if (length > 40) {
                length = 40
            }
            nameEditText?.setTextCounter(String.format(Locale.ENGLISH, "%d/40", length))
            nameEditText?.setTextSelection(length)
        }

        // The description gets the same clamping at 300 for its counter, but unlike the name its
        // cursor position is left alone.
        if (!TextUtils.isEmpty(baseActivity?.loopDesc)) {
            descEditText?.setText(baseActivity?.loopDesc ?: "")
            var length: Int = if (baseActivity?.loopDesc != null) baseActivity?.loopDesc!!.length else 0
            if (length > 300) {
                length = 300
            }
            descEditText?.setTextCounter(String.format(Locale.ENGLISH, "%d/300", length))
        }

        // Posted to the view's queue so it runs after the current pass. fillAutoGeneratedDetails
        // posts its own message later in the same onViewCreated, and because queued runnables run
        // in order, its text replaces this one.
        refreshLayout?.post {
            refreshLayout?.tvPullToRefreshMessage?.text = baseActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, string.sp_at_cr_grp) }
        }
        // Pull-to-refresh is enabled only when the app bar is fully expanded and an AI navigator
        // exists. An offset of -12 disables it, and an offset of 0 re-enables it only if
        // hasAiNavigator is true.
        appBarLayout?.addOnOffsetChangedListener { appBarLayout1: AppBarLayout?, verticalOffset: Int ->
            Utility.showLog("Liquid", "VerticalOffset : $verticalOffset")
            if (refreshLayout != null) {
                refreshLayout?.isEnabled = !(verticalOffset < 0 || !hasAiNavigator)
            }
        }

        // Nothing happens while the user is pulling; the auto-create flow starts only once the
        // refresh animation completes.
        refreshLayout?.setOnRefreshListener(object : TopLiquidRefreshLayout.OnRefreshListener {
            override fun refreshing() {
            }
            override fun completeRefresh() {
                startAutoCreateFlow()
            }
        })

        // Sets the initial enabled state from any prefilled text, because the text listeners are
        // attached only below.
        updateSubmitButtons()

        // Click listeners
        closeButton?.setOnClickListener(this)
        recordButton?.setOnClickListener(this)
        addCollaboratorsLayout?.setOnClickListener(this)
        whoCanSeeLoopLayout?.setOnClickListener(this)
        whoCanPostInLoopLayout?.setOnClickListener(this)
        autoCreateLayout?.setOnClickListener(this)
        retryWithPromptLayout?.setOnClickListener(this)
        recordPostCard?.setOnClickListener(this)
        createButton?.setOnClickListener(this)
        successCloseLayout?.setOnClickListener(this)
        successRecordPostCard?.setOnClickListener(this)
        doneButton?.setOnClickListener(this)

        // Keeps the description counter and the submit buttons in step with each edit.
        descEditText?.setOnTextChangeListener(object :
            CustomEditTextWithError.CustomEditTextWithErrorListeners {
            override fun onTextChange(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChange(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The counter uses the raw, untrimmed length, so "  hi" shows "4/300". An empty field
            // shows the zero_300 string instead, and the submit buttons are re-evaluated after
            // every change either way.
            override fun afterTextChange(s: Editable?) {
                if (!TextUtils.isEmpty(s) && s?.length!! > 0) {
                    if (descEditText != null) {
                        descEditText?.setTextCounter(
                            String.format(Locale.ENGLISH, "%d/300", s.length)
                        )
                    } else {
                        updateSubmitButtons()
                        return
                    }
                } else if (descEditText != null) {
                    descEditText?.setTextCounter(
                        baseActivity?.resources?.let {
                            LanguageManager.getStringFromKeyResourceId(it, string.zero_300)
                        }
                    )
                }
                updateSubmitButtons()
            }

            override fun setOnFocusChangeListener(v: View, hasFocus: Boolean) {}
        })
        // While the description has focus, the parent is told not to intercept touches so the
        // multi-line field can scroll its own text instead of the page moving.
        descEditText?.setOnTouchListener { v: View, event: MotionEvent ->
            if (descEditText != null && descEditText?.hasFocus() == true) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                // A generic scroll action hands interception back to the parent and is consumed
                // here.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
            }
            // Returning false lets the edit text go on handling the touch normally, for cursor
            // placement and selection.
            false
        }
        // The same counter-and-button logic as the description listener, with a limit of 40.
        nameEditText?.setOnTextChangeListener(object :
            CustomEditTextWithError.CustomEditTextWithErrorListeners {
            override fun setOnFocusChangeListener(v: View, hasFocus: Boolean) {}
            override fun onTextChange(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChange(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // An empty name shows the zero_40 string, and any other text shows "n/40" using the
            // untrimmed length.
            override fun afterTextChange(s: Editable?) {
                if (!TextUtils.isEmpty(s) && s?.length!! > 0) {
                    if (nameEditText != null) {
                        nameEditText?.setTextCounter(
                            String.format(Locale.ENGLISH, "%d/40", s.length)
                        )
                    } else {
                        updateSubmitButtons()
                        return
                    }
                } else if (nameEditText != null) {
                    nameEditText?.setTextCounter(
                        baseActivity?.resources?.let {
                            LanguageManager.getStringFromKeyResourceId(it, string.zero_40)
                        }
                    )
                }
                updateSubmitButtons()
            }

        })
        // The keyboard request is posted so it runs once the field is attached and able to take
        // focus.
        nameEditText?.editText?.isFocusable = true
        nameEditText?.editText?.isFocusableInTouchMode = true
        nameEditText?.editText?.post {
            if (baseActivity != null) {
                baseActivity?.showKeyboard(nameEditText?.editText!!)
            }
        }
    }

    /**
     * Repaints both privacy rows from the activity's actionList and is called again after each
     * bottom-sheet selection. actionList must not be null, because the !! throws.
     */
    private fun updateActionUI() {
        // INVISIBLE rather than GONE keeps the arrows' space, so the row layout is the same for
        // welcome loops.
        if (baseActivity?.isWelcomeLoop == true) {
            arrowWhoCanSeeLoop?.visibility = View.INVISIBLE
            arrowWhoCanPostInLoop?.visibility = View.INVISIBLE
        } else {
            arrowWhoCanSeeLoop?.visibility = View.VISIBLE
            arrowWhoCanPostInLoop?.visibility = View.VISIBLE
        }
        // Actions with id 3 or 4 paint the "see" row and those with id 5 or 6 paint the "post"
        // row. If the list holds several matches for one row, the last one painted wins.
        for (i in baseActivity?.actionList!!.indices) {
            val action: ActionModel = baseActivity?.actionList!![i]
            if (action.actionId == 3 || action.actionId == 4) {
                ModToolsPrivacyManager.setModActionUI(
                    requireContext(),
                    baseActivity?.allSettingsList,
                    baseActivity?.actionTypeId,
                    action.actionId,
                    action.accessTypeId,
                    actionSeeTitle!!,
                    actionTypeSeeTitle!!,
                    whoCanSeeLoopIcon
                )
            } else if (action.actionId == 5 || action.actionId == 6) {
                ModToolsPrivacyManager.setModActionUI(
                    requireContext(),
                    baseActivity?.allSettingsList,
                    baseActivity?.actionTypeId,
                    action.actionId,
                    action.accessTypeId,
                    actionPostTitle!!,
                    actionTypePostTitle!!,
                    whoCanPostInLoopIcon
                )
            }
        }
    }

    /**
     * Resize mode shrinks the layout above the keyboard. The record path switches to pan mode
     * before opening the camera, and this resets it whenever the fragment resumes.
     */
    override fun onResume() {
        baseActivity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        super.onResume()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {

        // Debounce: with lastClickTime at 1000 ms, a tap at 1300 ms is dropped without updating
        // the timestamp, and a tap at 1600 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        when (v.id) {
            // Seeds the sheet with the first action whose id is 3 or 4. If no such action exists,
            // both actionId and accessTypeId stay 0.
            R.id.llWhoCanSeeLoop -> {
                var actionId = 0
                var accessTypeId = 0
                for (i in baseActivity?.actionList!!.indices) {
                    val actionModel: ActionModel = baseActivity?.actionList!![i]
                    if (actionModel.actionId == 3 || actionModel.actionId == 4) {
                        actionId = actionModel.actionId
                        accessTypeId = actionModel.accessTypeId
                        break
                    }
                }
                // The welcome-loop sheet gets no listener, so nothing chosen there is written back
                // to actionList from this fragment.
                if(baseActivity?.isWelcomeLoop == true){
                    ModToolsPrivacyManager.openBottomSheetForWelcomeLoopPrivacyOptions(
                        requireActivity(),
                        baseActivity?.allSettingsList!!,
                        baseActivity?.actionTypeId!!,
                        actionId,
                        accessTypeId,
                    )
                } else {
                    ModToolsPrivacyManager.openBottomSheetForPrivacyOptions(
                        requireActivity(),
                        baseActivity?.allSettingsList!!,
                        baseActivity?.actionTypeId!!,
                        actionId,
                        accessTypeId,
                        object : ModToolsPrivacyOptionListener {
                            // Stores the chosen access type on the matching action. Each "post"
                            // action, id 5 or 6, is recomputed through checkForDisabledAccessType
                            // given the new "see" choice, and there is no break, so every entry is
                            // visited before the rows are repainted.
                            override fun onOptionSelected(actionTypeId: Int, accessTypeId: Int) {
                                for (i in baseActivity?.actionList!!.indices) {
                                    val actionModel: ActionModel = baseActivity?.actionList!![i]
                                    if (actionModel.actionId == actionTypeId) {
                                        actionModel.accessTypeId = accessTypeId
                                    } else if (actionModel.actionId == 5 || actionModel.actionId == 6) {
                                        actionModel.accessTypeId =
                                            ModToolsPrivacyManager.checkForDisabledAccessType(
                                                baseActivity?.allSettingsList,
                                                baseActivity?.actionTypeId,
                                                actionTypeId,
                                                accessTypeId,
                                                actionModel.actionId,
                                                actionModel.accessTypeId
                                            )
                                    }
                                }
                                updateActionUI()
                            }
                        },)
                }
            }

            // Mirrors the "see" row but reads the first action whose id is 5 or 6.
            R.id.llWhoCanPostInLoop -> {
                var actionId = 0
                var accessTypeIdPost = 0
                for (i in baseActivity?.actionList!!.indices) {
                    val actionModel: ActionModel = baseActivity?.actionList!![i]
                    if (actionModel.actionId == 5 || actionModel.actionId == 6) {
                        actionId = actionModel.actionId
                        accessTypeIdPost = actionModel.accessTypeId
                        break
                    }
                }
                if(baseActivity?.isWelcomeLoop == true){
                    ModToolsPrivacyManager.openBottomSheetForWelcomeLoopPrivacyOptions(
                        requireActivity(),
                        baseActivity?.allSettingsList!!,
                        baseActivity?.actionTypeId!!,
                        actionId,
                        accessTypeIdPost,
                    )
                } else {
                    ModToolsPrivacyManager.openBottomSheetForPrivacyOptions(
                        requireActivity(),
                        baseActivity?.allSettingsList!!,
                        baseActivity?.actionTypeId!!,
                        actionId,
                        accessTypeIdPost,
                        object : ModToolsPrivacyOptionListener {
                            // Only the selected action is updated, and the loop stops at its first
                            // match. Unlike the "see" handler, the other row's actions are left
                            // unchanged.
                            override fun onOptionSelected(actionTypeId: Int, accessTypeId: Int) {
                                for (i in baseActivity?.actionList!!.indices) {
                                    val actionModel: ActionModel = baseActivity?.actionList!![i]
                                    if (actionModel.actionId == actionTypeId) {
                                        actionModel.accessTypeId = accessTypeId
                                        break
                                    }
                                }
                                updateActionUI()
                            }
                        },)
                }
            }

            R.id.llAddCollaborators -> {
                // In a private community, collaborators come from AddLoopCollaboratorsActivity
                // scoped by communityId. Contacts already chosen travel through
                // ContactsIntentHolder rather than as intent extras, and only when the list is
                // non-empty.
                if (baseActivity?.communityModel != null && baseActivity?.communityType === CommunityType.PRIVATE_COMMUNITY) {
                    //if user calls from a private community, use add loop collaborators activity
                    val intent = Intent(baseActivity, AddLoopCollaboratorsActivity::class.java)
                    intent.putExtra("communityId", baseActivity?.communityModel?.communityId)
                    if(baseActivity?.selectedContacts != null && baseActivity?.selectedContacts!!.size > 0){
                        ContactsIntentHolder.storeData(baseActivity?.selectedContacts!!)
                    }
                    contactsLauncher?.launch(intent)
                    baseActivity?.overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
                } else { // otherwise use contacts sync activity, only if the contacts permission is declared
                    // If READ_CONTACTS is not declared, the user gets a coming-soon toast and an
                    // event log entry instead of a picker. If it is declared and granted the
                    // picker opens, and otherwise the permission is requested and handled by
                    // permissionLauncher's callback.
                    if (!Utility.checkPermissionDeclared(baseActivity, Manifest.permission.READ_CONTACTS))  {
                        Utility.showFeatureComingSoonToast(baseActivity)
                        val eventMap: MutableMap<String?, String?> = HashMap()
                        eventMap["event_record_screen"] = "create_loop"
                        eventMap["event_target_screen"] = "none"
                        GenuInApplication.instance?.sendEventLogs(requireContext(), "Contact Access Not Allowed", eventMap)
                    } else if (ContextCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.READ_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        openContactsPicker()
                    } else if (ContextCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.READ_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        openContactsPicker()
                    } else {
                        permissionLauncher?.launch(
                            Manifest.permission.READ_CONTACTS
                        )
                    }
                }
            }

            R.id.imgClose -> {
                backManage()
            }

            R.id.btnRecordAVideo, R.id.cardRecordPost -> {
                // Gate order: missing camera or microphone hardware comes first. Next come
                // undeclared camera or mic permissions, or a host app navigator whose brand config
                // has not turned the camera on, which shows coming soon and logs an event.
                if (!Utility.isCameraAvailable(baseActivity) || !Utility.isMicrophoneAvailable(baseActivity)) {
                    Utility.showFeatureUnavailableToast(baseActivity)
                } else if (!Utility.checkCameraAndMicPermissionsDeclared(baseActivity) || (NavigatorRegistry.appNavigator != null && SDKSettings.brandConfigs?.cameraEnabled != true)) {
                    Utility.showFeatureComingSoonToast(baseActivity)
                    val eventMap: MutableMap<String?, String?> = HashMap()
                    eventMap["event_record_screen"] = "create_loop"
                    eventMap["event_target_screen"] = "none"
                    GenuInApplication.instance?.sendEventLogs(requireContext(), "Camera Access Not Allowed", eventMap)
                } else {
                    // Recording needs both trimmed fields to be non-empty; if either is blank the
                    // tap does nothing, which matches the disabled state from updateSubmitButtons.
                    val groupTitle = nameEditText?.text?.trim()
                    if (!TextUtils.isEmpty(groupTitle)) {
                        val groupDesc = descEditText?.text?.trim()
                        if (!TextUtils.isEmpty(groupDesc)) {
                            // The trimmed values are saved on the activity before leaving, so the
                            // camera flow and any later create call read the final text.
                            baseActivity?.loopName = nameEditText?.text?.trim() ?: ""
                            baseActivity?.loopDesc = descEditText?.text?.trim() ?: ""
                            Utility.hideKeyboard(baseActivity)
                            val cameraNavigator =
                                if (NavigatorRegistry.cameraNavigator != null) {
                                    NavigatorRegistry.cameraNavigator
                                } else {
                                    null
                                }
                            // Without a registered camera navigator, the camera SDK check decides
                            // whether to show a toast, and no camera is opened.
                            if(cameraNavigator != null) {
                                Utility.changeWindowStatusBarColor(baseActivity, color.secondaryMain)
                                // Pan mode keeps the camera screen from being resized by the
                                // keyboard; onResume restores resize mode when this fragment comes
                                // back.
                                baseActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                                if (baseActivity != null && cameraNavigator != null) {
                                    // The camera fragment is placed into the activity's content
                                    // container.
                                    cameraNavigator.openCameraFragment(baseActivity!!, R.id.content)
                                }
                            } else {
                                Utility.checkCameraSDKAndDisplayToastIfNeeded(baseActivity)
                            }
                        }
                    }
                }
            }

            // Both success-page exits share the close path used by the close button.
            R.id.llSuccessClose, R.id.btnDone -> backManage()
            R.id.cardSuccessRecordPost -> {
                // The activity is finished first, and the reply camera is then opened with the
                // created loop's fields; any of them is null if no success event has arrived.
                baseActivity?.finish()
                Utility.goToCameraForReply(
                    baseActivity, loop?.chatId, loop?.communityId,
                    loop?.group, loop?.actionList, loop?.settings,
                    loop?.community, "loop_success",
                    isFromSignUp = baseActivity?.isFromSignUp == true,
                    isFromPersonalization = baseActivity?.isFromPersonalization == true
                )
            }

            // Creates the group without a video using the same trimmed-name and description rules
            // as recording. The values are written to the activity before its create call reads
            // them.
            R.id.btnCreate -> {
                if (!TextUtils.isEmpty(nameEditText?.text?.trim())) {
                    if (!TextUtils.isEmpty(descEditText?.text?.trim())) {
                        if (baseActivity != null) {
                            baseActivity?.loopName = nameEditText?.text?.trim() ?: ""
                        }
                        if (baseActivity != null) {
                            baseActivity?.loopDesc = descEditText?.text?.trim() ?: ""
                        }
                        Utility.hideKeyboard(baseActivity)
                        baseActivity?.callAPIForCreateGroupWithoutVideo()
                    }
                }
            }

            // Both tiles run the same flow; the attempt counter decides which screen opens.
            R.id.flAutoCreate, R.id.flRetryWithPrompt -> {
                startAutoCreateFlow()
            }
        }
    }

    /**
     * Already selected contacts are handed over through ContactsIntentHolder when there are any.
     * The isCreateRoundTable flag goes in the intent, and the result returns through
     * contactsLauncher.
     */
    private fun openContactsPicker() {
        val intent = Intent(baseActivity, ContactsSyncActivity::class.java)
        if (baseActivity?.selectedContacts != null && baseActivity?.selectedContacts!!.size > 0) {
            ContactsIntentHolder.storeData(baseActivity?.selectedContacts!!)
        }
        intent.putExtra("isCreateRoundTable", true)
        contactsLauncher?.launch(intent)
        baseActivity?.overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
    }

    /**
     * Shows the activity's sendToStr with leading and trailing characters up to the space code
     * point removed, and only when at least one contact is selected. With zero contacts, or a null
     * list, the label is hidden and cleared.
     */
    private fun updateSelectedContactsText() {
        val selectedContactCount = if (baseActivity?.selectedContacts != null) baseActivity?.selectedContacts!!.size else 0
        if (selectedContactCount > 0) {
            contactsAddedText?.visibility = View.VISIBLE
            contactsAddedText?.text = baseActivity?.sendToStr?.trim { it <= ' ' }
        } else {
            contactsAddedText?.visibility = View.GONE
            contactsAddedText?.text = ""
        }
    }

    private fun registerActivityLaunchers() {

        // Both launchers are registered in onViewCreated, which comes before onStart as the
        // Activity Result API requires.
        contactsLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only a RESULT_OK result counts. The selection is replaced only when the
                    // extra is present, but the label is refreshed either way; the unchecked cast
                    // throws if the extra is not an ArrayList.
                    if (result.data?.extras?.containsKey("selected_contacts") == true
                        && baseActivity != null
                    ) {
                        baseActivity?.selectedContacts =
                            result.data?.extras!!.getSerializable("selected_contacts") as ArrayList<ContactsModel>
                    }
                    updateSelectedContactsText()
                }
            }

        permissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted: Boolean ->
                if (granted) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.READ_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        openContactsPicker()
                    } else {
                        permissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
                    }
                } else {
                    // Permission denied
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(), Manifest.permission.READ_CONTACTS
                        )
                    ) {
                        // User selected "Don't ask again", open settings
                        val builder =
                            AlertDialog.Builder(
                                requireContext()
                            )
                        // The title and message are format strings filled with the global brand
                        // name; a missing activity falls back to an empty format string.
                        builder.setTitle(
                            GenuinString.format(
                                (baseActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it,
                                    string.con_ac_pp_t1) } ?: ""), Utility.getGlobalBrandForName()
                            )
                        )
                        builder.setMessage(
                            GenuinString.format((baseActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it,
                                    string.con_ac_pp_st) } ?: ""),
                                Utility.getGlobalBrandForName()
                            )
                        )
                        builder.setPositiveButton(
                            baseActivity?.resources?.let {
                                LanguageManager.getStringFromKeyResourceId(
                                    it, string.cta_g_set
                                )
                            }
                        ) { dialog: DialogInterface?, which: Int ->
                            val intent = Intent()
                            // Opens the system details page for this package, where the user can
                            // grant the permission by hand.
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.setData(
                                Uri.fromParts(
                                    "package", baseActivity?.packageName, null
                                )
                            )
                            AppCompatEmbedActivity.startActivity(this, intent, true)
                        }
                        val dialog: AlertDialog = builder.create()
                        dialog.show()
                        // Button labels keep the case of the localized strings instead of the
                        // theme's all-caps style.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                    }
                }
            }
    }

    /**
     * The default subscribe mode delivers on the posting thread, so view changes are moved to the
     * UI thread. If the fragment no longer has an activity, the event is ignored.
     */
    @Subscribe
    fun onLoopVideoAPISuccess(loopVideoAPICompleteEvent: LoopVideoAPICompleteEvent) {
        activity?.runOnUiThread {
            // Stored for the success page's record card, which opens the reply camera for this
            // loop.
            loop = loopVideoAPICompleteEvent.loopsModel
            successPageLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Called from onViewCreated when an AI name exists. It swaps the auto-create tile for the
     * retry tile and loads the AI name and description into the fields.
     */
    fun fillAutoGeneratedDetails() {
        // After more than one attempt, hide the app bar and disable pull-to-retry
        if ((baseActivity?.attemptNoForAIDetailGeneration ?: 0) > 1) {
            hideAppBar()
        } else {
            appBarLayout?.visibility = View.VISIBLE
        }
        autoCreateLayout?.visibility = View.GONE
        retryWithPromptLayout?.visibility = View.VISIBLE
        // This message is posted after prepareViews' message, so it is the one left showing.
        refreshLayout?.post {
            refreshLayout?.tvPullToRefreshMessage?.text = baseActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, string.sp_rg_com) }
        }

        if (!TextUtils.isEmpty(baseActivity?.loopAIName)) {
            if (nameEditText != null) {
                nameEditText?.setText(baseActivity?.loopAIName ?: "")
            }
        }
        if (!TextUtils.isEmpty(baseActivity?.loopAIDesc)) {
            if (descEditText != null) {
                descEditText?.setText(baseActivity?.loopAIDesc ?: "")
            }
        }

        // Refreshes the contacts label from the activity, since the selected contacts may have
        // been set before this view was created.
        updateSelectedContactsText()
    }

    // ---------- Helpers ----------
    private fun hideAppBar() {
        appBarLayout?.visibility = View.GONE
        appBarLayout?.layoutParams?.height = 0
        refreshLayout?.isEnabled = false
        (refreshLayout?.layoutParams as CoordinatorLayout.LayoutParams).setBehavior(null)
        // Needed so the changed height and behavior take effect in the next layout pass.
        refreshLayout?.requestLayout()
        if (loopNameBg != null) {
            loopNameBg?.setBackgroundColor(baseActivity?.resources!!.getColor(color.colorWhite, null))
        }
    }

    /**
     * All three submit controls are enabled only when both trimmed texts are non-empty. A name of
     * "  " with any description leaves them disabled.
     */
    private fun updateSubmitButtons() {
        val name = nameEditText?.text?.trim()
        if (!TextUtils.isEmpty(name)) {
            val desc = descEditText?.text?.trim()
            if (!TextUtils.isEmpty(desc)) {
                recordButton?.setEnableDisable(true)
                createButton?.setEnableDisable(true)
                recordPostCard?.setEnableDisable(true)
                return
            }
        }
        recordButton?.setEnableDisable(false)
        createButton?.setEnableDisable(false)
        recordPostCard?.setEnableDisable(false)
    }

    /**
     * Closes the keyboard before handing control to the activity's onPullComplete.
     */
    fun backManage() {
        Utility.hideKeyboard(baseActivity)
        baseActivity?.onPullComplete()
    }

    /**
     * Focus is cleared so the keyboard does not come back when the next screen appears.
     */
    private fun startAutoCreateFlow() {
        Utility.hideKeyboard(baseActivity)
        nameEditText?.clearFocus()
        descEditText?.clearFocus()

        // An attempt count of 0 opens auto-creation and any other count opens retry-with-prompt.
        // Each branch logs its own event name with the same screen fields.
        if (baseActivity?.attemptNoForAIDetailGeneration == 0) {
            baseActivity?.goToAutoCreateLoopFragment()
            GenuInApplication.instance?.sendEventLogs(requireContext(), "Auto Loop Creation Started",
                hashMapOf<String?, String?>("event_record_screen" to "create_loop", "event_target_screen" to "none"))
        } else {
            baseActivity?.goToRetryWithPromptFragment()
            GenuInApplication.instance?.sendEventLogs(requireContext(), "Retry With Prompt Clicked",
                hashMapOf<String?, String?>("event_record_screen" to "create_loop", "event_target_screen" to "none"))
        }
    }
}
