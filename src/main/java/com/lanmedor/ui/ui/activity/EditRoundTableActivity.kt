/*
 * Lets the user edit a round table's name, description and its "who can see" and "who can post"
 * access types, and hands the result back to the launching screen. onCreate reads the launch
 * extras and snapshots the starting values. It then binds the views and calls prepareViews, which
 * fills the fields and wires the listeners, and updateActionUI, which draws both access rows. The
 * access entries in actionList are changed in place by the bottom-sheet callbacks, and each
 * callback then calls updateActionUI and updateSaveButton. hasChanges compares the current state
 * against the snapshot, and this drives both the save button and whether leaving asks for
 * confirmation.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.id
import com.lanmedor.core.R.layout
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager.getStringFromKeyResourceId
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility.changeWindowStatusBarColor
import com.lanmedor.core.common.Utility.hideKeyboard
import com.lanmedor.core.common.Utility.isNetworkAvailable
import com.lanmedor.core.common.Utility.showKeyboard
import com.lanmedor.core.common.Utility.showToast
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.data.model.ActionModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomEditTextWithError
import com.lanmedor.core.ui.customview.CustomEditTextWithError.CustomEditTextWithErrorListeners
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.core.interfaces.ModToolsPrivacyOptionListener
import com.lanmedor.ui.data.model.ModToolsSettingsModel
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import java.util.Locale

/**
 * Acts as the click listener for the close button, the save row and both access rows, so all four
 * are handled by the single onClick dispatch below.
 */
class EditRoundTableActivity : AppCompatEmbedActivity(), View.OnClickListener {

    private var closeButton: ImageView? = null
    private var nameEditText: CustomEditTextWithError? = null
    private var descriptionEditText: CustomEditTextWithError? = null
    private var whoCanSeeIcon: ImageView? = null
    private var whoCanPostIcon: ImageView? = null
    private var whoCanSeeArrow: ImageView? = null
    private var whoCanPostArrow: ImageView? = null
    private var saveButton: CustomTextView? = null
    private var seeActionTitle: TextView? = null
    private var seeActionTypeTitle: TextView? = null
    private var postActionTitle: TextView? = null
    private var postActionTypeTitle: TextView? = null
    private var saveLayout: LinearLayout? = null
    private var hashtagsLayout: LinearLayout? = null
    private var whoCanSeeLayout: LinearLayout? = null
    private var whoCanPostLayout: LinearLayout? = null

    private var roundTableName: String? = null
    private var roundTableDesc: String? = null

    /**
     * Snapshot of the values at launch, which hasChanges compares against; these are never updated
     * after onCreate.
     */
    private var originalName: String? = null
    private var originalDesc: String? = null
    private var originalSeeAccessType = 0
    private var originalPostAccessType = 0

    /**
     * Set to 3 for a public community and 4 otherwise by updateActionUI, and passed to every
     * ModToolsPrivacyManager call.
     */
    private var communityActionType = 0
    /**
     * Elapsed-realtime timestamp of the last accepted click, used by onClick to drop taps that
     * arrive within 500 ms.
     */
    private var lastClickTime = 0L
    /**
     * When true, the arrows are hidden and the access rows open the welcome-loop sheet, which gets
     * no selection callback.
     */
    private var isWelcomeLoop = false
    /**
     * Holds the see and post access entries; the bottom-sheet callbacks mutate them in place and
     * the save path returns this same list.
     */
    private var actionList: ArrayList<ActionModel> = ArrayList()
    private var allSettings: ArrayList<ModToolsSettingsModel> = ArrayList()
    /**
     * Exposes the settings list for reading or replacing; a replacement is used by the next
     * updateActionUI call or sheet opening.
     */
    var allSettingsList: ArrayList<ModToolsSettingsModel>
        get() = allSettings
        set(settings) {
            allSettings = settings
        }

    var communityType = 0
    /**
     * Holds only the discard dialog; showConfirmDialog keeps its dialog in a local variable
     * instead.
     */
    private var confirmDialog: Dialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changeWindowStatusBarColor(this, color.colorWhite)

        setContentView(R.layout.activity_edit_round_table)

        roundTableName = intent.extras?.getString("rtName", "")
        roundTableDesc = intent.extras?.getString("rtDesc", "")
        // The double-bang means the launching intent must carry an extras bundle, or onCreate
        // throws here.
        isWelcomeLoop = intent.extras!!.getBoolean("isWelcomeLoop", false)
        // A missing or null "actionList" extra falls back to an empty list, which leaves both
        // original access types at 0.
        actionList = intent.getSerializableExtra("actionList") as ArrayList<ActionModel>? ?: arrayListOf()
        // Defaults to 1 when the extra is absent.
        communityType = intent.extras!!.getInt("communityType", 1)
        allSettings = ModToolsPrivacyManager.getSettings()

        originalName = roundTableName
        originalDesc = roundTableDesc

        // If several entries of one kind exist, the last one in the list sets the original access
        // type.
        for (model in actionList) {
            if (isSeeAction(model)) {
                originalSeeAccessType = model.accessTypeId
            } else if (isPostAction(model)) {
                originalPostAccessType = model.accessTypeId
            }
        }

        closeButton = findViewById(R.id.imgClose)
        nameEditText = findViewById(R.id.c_etRTName)
        descriptionEditText = findViewById(R.id.c_etRTDesc)
        saveLayout = findViewById(R.id.llSaveRT)
        saveButton = findViewById(R.id.tvSaveRT)
        hashtagsLayout = findViewById(R.id.llHashtags)

        whoCanSeeLayout = findViewById(R.id.llWhoCanSeeLoop)
        whoCanPostLayout = findViewById(R.id.llWhoCanPostInLoop)
        whoCanSeeIcon = findViewById(R.id.ivWhoCanSeeLoop)
        whoCanPostIcon = findViewById(R.id.ivWhoCanPostInLoop)
        whoCanSeeArrow = findViewById(R.id.ivArrowWhoCanSeeLoop)
        whoCanPostArrow = findViewById(R.id.ivArrowWhoCanPostInLoop)
        seeActionTitle = findViewById(R.id.tvActionSeeTitle)
        seeActionTypeTitle = findViewById(R.id.tvActionTypeSeeTitle)
        postActionTitle = findViewById(R.id.tvActionPostTitle)
        postActionTypeTitle = findViewById(R.id.tvActionTypePostTitle)
        val hashtagsRecyclerView = findViewById<RecyclerView>(R.id.rvHashTags)

        // These calls run before prepareViews, so the required flag is in place before any text is
        // set.
        nameEditText?.isSetTextRequired(true)
        descriptionEditText?.isSetTextRequired(true)

        prepareViews()
        updateActionUI()

        // System back goes through the same change check as the close button.
        onBackPressedDispatcher.addCallback(this) { backManage() }
    }

    private fun prepareViews() {
        // An empty or null name leaves the field and its counter at their layout defaults.
        if (!roundTableName.isNullOrEmpty()) {
            nameEditText?.setText(roundTableName!!)
            // The counter is capped for display, so a 45-character name shows "40/40" and the
            // cursor is placed at index 40.
            val nameLength = if (roundTableName!!.length > 40) 40 else roundTableName!!.length
            nameEditText?.setTextCounter(String.format(Locale.ENGLISH, "%d/40", nameLength))
            nameEditText?.setTextSelection(nameLength)
        }

        if (!roundTableDesc.isNullOrEmpty()) {
            descriptionEditText?.setText(roundTableDesc!!)
            // Same display cap for the description: a 320-character text shows "300/300".
            val descLength = if (roundTableDesc!!.length > 300) 300 else roundTableDesc!!.length
            descriptionEditText?.setTextCounter(String.format(Locale.ENGLISH, "%d/300", descLength))
        }

        // Runs after the fields are filled; since nothing differs from the snapshot yet, the
        // button starts disabled.
        updateSaveButton()

        closeButton?.setOnClickListener(this)
        saveLayout?.setOnClickListener(this)
        whoCanSeeLayout?.setOnClickListener(this)
        whoCanPostLayout?.setOnClickListener(this)

        nameEditText?.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean -> if (hasFocus) hashtagsLayout?.visibility = View.GONE }

        nameEditText?.setOnTextChangeListener(object: CustomEditTextWithErrorListeners  {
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

            override fun afterTextChange(
                s: Editable?
            ) {
                // Unlike prepareViews, this counter uses the raw length, so typing 12 characters
                // shows "12/40"; the empty case uses a resource string instead.
                if (!s.isNullOrEmpty() && s.length > 0) {
                    nameEditText?.setTextCounter(String.format(Locale.ENGLISH, "%d/40", s.length))
                } else {
                    nameEditText?.setTextCounter(getStringFromKeyResourceId(resources, string.zero_40))
                }

                // Every edit re-evaluates the save button, so it tracks whether the text differs
                // from the snapshot.
                updateSaveButton()
            }

            override fun setOnFocusChangeListener(
                v: View,
                hasFocus: Boolean
            ) {
            }

        })

        descriptionEditText?.setOnTextChangeListener(object : CustomEditTextWithErrorListeners {
            override fun onTextChange(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChange(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChange(s: Editable?) {
                if (!s.isNullOrEmpty() && s.length > 0) {
                    descriptionEditText?.setTextCounter(String.format(Locale.ENGLISH, "%d/300", s.length))
                } else {
                    descriptionEditText?.setTextCounter(getStringFromKeyResourceId(resources, string.zero_300))
                }

                updateSaveButton()
            }

            override fun setOnFocusChangeListener(
                v: View,
                hasFocus: Boolean
            ) {
            }

        })

        // While the description has focus, the parent is asked not to intercept touches, so drags
        // scroll the field itself; a scroll action hands interception back and consumes the event.
        descriptionEditText?.setOnTouchListener { view, motionEvent ->
            if (descriptionEditText?.hasFocus() == true) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (motionEvent.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_SCROLL) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                    return@setOnTouchListener true
                }
            }
            // Returning false lets the field still handle the touch normally.
            false
        }

        nameEditText?.editText?.requestFocus()
        // Posting defers the keyboard request until after the current message, once the field can
        // take input.
        nameEditText?.editText?.post { showKeyboard(this, nameEditText?.editText) }
    }

    /**
     * Entries with action id 5 or 6 are treated as the post-access row; isSeeAction uses 3 or 4.
     * Other ids are ignored by every loop here.
     */
    private fun isPostAction(model: ActionModel): Boolean {
        return model.actionId == 5 || model.actionId == 6
    }

    private fun isSeeAction(model: ActionModel): Boolean {
        return model.actionId == 3 || model.actionId == 4
    }

    private fun updateActionUI() {
        // Computed on every redraw, so it follows any change to communityType.
        communityActionType = if (communityType == CommunityType.PUBLIC_COMMUNITY.value) {
            3
        } else {
            4
        }

        if (isWelcomeLoop) {
            whoCanSeeArrow?.visibility = View.INVISIBLE
            whoCanPostArrow?.visibility = View.INVISIBLE
        } else {
            whoCanSeeArrow?.visibility = View.VISIBLE
            whoCanPostArrow?.visibility = View.VISIBLE
        }

        // Each matching entry redraws its row, so with duplicate entries the last one drawn stays
        // visible.
        for (model in actionList) {
            if (isSeeAction(model)) {
                ModToolsPrivacyManager.setModActionUI(this,
                    allSettings,
                    communityActionType,
                    model.actionId,
                    model.accessTypeId,
                    seeActionTitle!!,
                    seeActionTypeTitle!!,
                    whoCanSeeIcon)

            } else if (isPostAction(model)) {
                ModToolsPrivacyManager.setModActionUI(this,
                    allSettings,
                    communityActionType,
                    model.actionId,
                    model.accessTypeId,
                    postActionTitle!!,
                    postActionTypeTitle!!,
                    whoCanPostIcon)
            }
        }
    }

    private fun updateSaveButton() {
        // Trimming with it <= ' ' strips spaces and control characters at both ends, so a name of
        // only spaces counts as empty.
        val name = nameEditText?.text?.trim { it <= ' ' }
        if (!TextUtils.isEmpty(name)) {
            val desc = descriptionEditText?.text?.trim { it <= ' ' }
            // Enabled only when the trimmed name and description are both non-empty and something
            // differs, for example name "Books", description "Weekly", and a changed post access
            // type.
            if (!TextUtils.isEmpty(desc) && hasChanges()) {
                saveButton?.setEnableDisable(true)
                return
            }
        }
        saveButton?.setEnableDisable(false)
    }

    private fun hasChanges(): Boolean {
        // The name is compared exactly against the untrimmed original, while the description below
        // is compared ignoring case, so a case-only edit to the description does not count as a
        // change.
        if (originalName != nameEditText?.text?.trim { it <= ' ' }) {
            return true
        }

        if (!originalDesc.equals(descriptionEditText?.text?.trim { it <= ' ' }, ignoreCase = true)) {
            return true
        }

        // find takes the first see entry; with no entry the value is 0, which matches the default
        // original, so an empty list never reports a change here.
        val selectedSeeAccessType = actionList.find { isSeeAction(it) }?.accessTypeId ?: 0
        if (originalSeeAccessType != selectedSeeAccessType) {
            return true
        }

        val selectedPostAccessType = actionList.find { isPostAction(it) }?.accessTypeId ?: 0
        if (originalPostAccessType != selectedPostAccessType) {
            return true
        }

        return false
    }

    /**
     * Hides the keyboard first so it does not stay over the dialog or the previous screen.
     */
    private fun backManage() {
        hideKeyboard(this)
        if (hasChanges()) {
            showDiscardDialog()
        } else {
            // An empty Intent is returned with RESULT_CANCELED, so the caller gets no edited data
            // on this path.
            setResult(RESULT_CANCELED, Intent())
            finish()
            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        }
    }

    private fun showDiscardDialog() {
        // A new dialog is created on each call, and the field is reassigned to the newest one.
        confirmDialog = Dialog(this)
        confirmDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout.common_simple_dialog_new)
            window?.let {
                WindowBackground.setWindowBackgroundColor(0, it)
            }
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        confirmDialog?.show()
        val title = confirmDialog?.findViewById<CustomTextView>(id.dialog_title)
        val message = confirmDialog?.findViewById<CustomTextView>(id.dialog_message)
        val btnCancel = confirmDialog?.findViewById<CustomTextView>(id.dialog_btn_cancel)
        val btnYes = confirmDialog?.findViewById<CustomTextView>(id.dialog_btn_yes)
        // Only the confirm text, title and message are set; the cancel button keeps whatever text
        // the layout gives it.
        btnYes?.text = getStringFromKeyResourceId(resources, string.cta_discard)
        title?.text = getStringFromKeyResourceId(resources, string.dis_ch_pp_t1)
        message?.text = getStringFromKeyResourceId(resources, string.dis_ch_pp_st)
        title?.visibility = View.VISIBLE
        btnCancel?.setOnClickListener { confirmDialog?.dismiss() }
        // Discarding finishes with RESULT_CANCELED, exactly like leaving without changes.
        btnYes?.setOnClickListener {
            confirmDialog?.dismiss()
            setResult(RESULT_CANCELED, Intent())
            finish()
            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // Example: a click accepted at 1000 ms makes one at 1300 ms return early without updating
        // the timestamp, so a click at 1600 ms is accepted.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 500) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()
        when (v.id) {
            R.id.imgClose -> {
                hideKeyboard(this)
                if (hasChanges()) {
                    showDiscardDialog()
                } else {
                    setResult(RESULT_CANCELED, Intent())
                    finish()
                    overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
                }
            }

            R.id.llSaveRT -> {
                // Save does not check hasChanges; it relies on the same non-empty rule that
                // updateSaveButton applies.
                val name = nameEditText?.text?.trim { it <= ' ' }
                if (!TextUtils.isEmpty(name)) {
                    val desc = descriptionEditText?.text?.trim { it <= ' ' }
                    if (!TextUtils.isEmpty(desc)) {
                        // The fields are overwritten before the network check, so an offline
                        // attempt still leaves them holding the trimmed text.
                        roundTableName = nameEditText?.text?.trim { it <= ' ' }
                        roundTableDesc = descriptionEditText?.text?.trim { it <= ' ' }
                        if (isNetworkAvailable(this)) {
                            val intent = Intent()
                            // Only "desc" gets the whitespace clean-up; "name" goes out trimmed
                            // but otherwise as typed.
                            intent.putExtra("name", roundTableName)
                            // Strip leading/trailing whitespace of lines and collapse runs of spaces and tabs
                            intent.putExtra("desc",roundTableDesc?.replace("""(?m)(^\s+|[\t\f ](?=[\t\f ])|[\t\f ]$|\s+\z)""".toRegex(),""))
                            // The list carries any access types changed during this session,
                            // because the callbacks edited its entries in place.
                            intent.putExtra("actionList", actionList)
                            setResult(RESULT_OK, intent)
                            finish()
                            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)

                            // The analytics event is sent after finish, which only schedules the
                            // close, so this code still runs.
                            val properties = Properties()
                            properties.put("event_record_screen", "edit_loop")
                            properties.put("event_target_screen", "loop_detail")
                            GenuInApplication.getInstance()?.sendEventLogs(this, "Roundtable Edited", properties)
                        } else {
                            // When offline the screen stays open and nothing is returned.
                            showToast(this, getStringFromKeyResourceId(resources, string.n_net_st))
                        }
                    }
                }
            }

            R.id.llWhoCanSeeLoop -> {
                var selectedActionId = 0
                var selectedAccessTypeId = 0
                // Takes the first see entry; if there is none, both ids stay 0 when the sheet
                // opens.
                for (model in actionList) {
                    if (isSeeAction(model)) {
                        selectedActionId = model.actionId
                        selectedAccessTypeId = model.accessTypeId
                        break
                    }
                }
                if (isWelcomeLoop) {
                    // No listener is passed, so a choice made in this sheet is not written back to
                    // actionList by this activity.
                    ModToolsPrivacyManager.openBottomSheetForWelcomeLoopPrivacyOptions(this,allSettings, communityActionType, selectedActionId, selectedAccessTypeId)
                    return
                }
                ModToolsPrivacyManager.openBottomSheetForPrivacyOptions(this,allSettings, communityActionType, selectedActionId, selectedAccessTypeId, object: ModToolsPrivacyOptionListener {
                    override fun onOptionSelected(actionId: Int, accessTypeId: Int) {
                        // Wrapped in a lambda so the same update can run either at once or after
                        // confirmation.
                        val applyAccessTypeAction = {
                            for (model in actionList) {
                                // Only the first entry with the chosen action id is updated, and
                                // then the row and save button are redrawn.
                                if (model.actionId == actionId) {
                                    model.accessTypeId = accessTypeId
                                    break
                                }
                            }
                            updateActionUI()
                            updateSaveButton()
                        }
                        // This one action and access combination needs confirmation first;
                        // cancelling that dialog leaves actionList and the UI unchanged.
                        if (actionId == 3 && accessTypeId == 6) {
                            showConfirmDialog { applyAccessTypeAction() }
                        } else {
                            applyAccessTypeAction()
                        }
                    }
                })
            }

            R.id.llWhoCanPostInLoop -> {
                var actionId = 0
                var accessTypeId = 0
                var seeActionId = 0
                var seeAccessTypeId = 0
                // Unlike the see branch, this loop does not break, so the last post entry and the
                // last see entry are the ones used.
                for (model in actionList) {
                    if (isPostAction(model)) {
                        actionId = model.actionId
                        accessTypeId = model.accessTypeId
                    } else if (isSeeAction(model)) {
                        seeActionId = model.actionId
                        seeAccessTypeId = model.accessTypeId
                    }
                }
                // The access type shown as selected in the sheet is replaced by what
                // checkForDisabledAccessType returns for the current see selection; actionList
                // itself is not touched here.
                accessTypeId = ModToolsPrivacyManager.checkForDisabledAccessType(allSettings, communityActionType, seeActionId, seeAccessTypeId,
                    actionId, accessTypeId)

                if (isWelcomeLoop) {
                    ModToolsPrivacyManager.openBottomSheetForWelcomeLoopPrivacyOptions(this,allSettings, communityActionType, actionId, accessTypeId)
                    return
                }
                ModToolsPrivacyManager.openBottomSheetForPrivacyOptions(this, allSettings, communityActionType, actionId, accessTypeId, object: ModToolsPrivacyOptionListener {
                    override fun onOptionSelected(actionId: Int, accessTypeId: Int) {
                        // A post choice is applied without confirmation, then the row and save
                        // button are redrawn.
                        for (model in actionList) {
                            if (model.actionId == actionId) {
                                model.accessTypeId = accessTypeId
                                break
                            }
                        }
                        updateActionUI()
                        updateSaveButton()
                    }
                })
            }
        }
    }

    /**
     * Runs the given action only when the user taps the confirm button; dismissing or cancelling
     * drops it.
     */
    private fun showConfirmDialog(function: () -> Unit) {
        val dialog = Dialog(this)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout.common_simple_dialog_new)
            window?.let { WindowBackground.setWindowBackgroundColor(0, it) }
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()

        val title = dialog.findViewById<CustomTextView>(id.dialog_title)
        val message = dialog.findViewById<CustomTextView>(id.dialog_message)
        val btnCancel = dialog.findViewById<CustomTextView>(id.dialog_btn_cancel)
        val btnYes = dialog.findViewById<CustomTextView>(id.dialog_btn_yes)
        // All four texts are set here, including the cancel label, unlike in the discard dialog.
        title.text = getStringFromKeyResourceId(resources, string.cont_pp_t1)
        message.text = getStringFromKeyResourceId(resources, string.cont_pp_st)
        btnYes.text = getStringFromKeyResourceId(resources, string.cta_cntu)
        btnCancel.text = getStringFromKeyResourceId(resources, string.cta_cancel)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnYes.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before the action runs, so the redraw happens with the
            // dialog closed.
            function.invoke()
        }
    }
}
