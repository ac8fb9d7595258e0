/*
 * Runs the community settings screen: onCreate reads the passed CommunityModel, registers two
 * result launchers, a back callback and an EventBus subscription, then draws the model and may
 * refresh it from the server. Edits come back in three ways: editor activity results, handler and
 * listener objects that receive this activity, and EventBus upload events. communityModel is the
 * one source for drawing, and updateCommunityUi redraws everything from it. The changed flag
 * records that an editor answered RESULT_OK, and manageBack turns that flag into the result it
 * sends back.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.eventbus.CommunityDpUploadEvent
import com.lanmedor.core.data.model.CommunityCategoryModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.Data
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.ui.data.model.ModToolsSettingsModel
import com.lanmedor.ui.data.viewmodel.ChangeDpManager
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.databinding.ActivityEditCommunityBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Settings hub of a community for its leader and moderators (extras community_model,
 * should_api_call): picture and banner, name, handle, description, links, categories, type, who can
 * create loops, guidelines, moderators, and delete. Each row opens its editor; what an editor
 * returns is applied here, and the screen answers RESULT_OK when anything changed.
 */
class EditCommunityActivity : AppCompatEmbedActivity() {
    lateinit var binding: ActivityEditCommunityBinding
    /**
     * The community being edited; while it is null, updateCommunityUi, openLinks, openGuidelines
     * and setupModToolsUi return without doing anything.
     */
    var communityModel: CommunityModel? = null
    /**
     * Settings rows from ModToolsPrivacyManager; setupModToolsUi draws the type and loops rows
     * only when one of these rows has the model's type.
     */
    var allSettingsList: ArrayList<ModToolsSettingsModel> = ArrayList()
    /**
     * Held so that a newer details request can cancel the one still running.
     */
    var communityDetailsService: BaseAPIService? = null
    /**
     * Set on any RESULT_OK from an editor; manageBack sends the model back only when this is true.
     */
    var changed = false
    /**
     * Absolute path of the last picked local picture, shown as a preview when its upload event
     * arrives and before the server model changes.
     */
    var imageToSet = ""
    /**
     * The same for the banner.
     */
    var bannerImageToSet = ""
    /**
     * Records which image the pending picker launch is for, because the GetContent callback
     * receives only a Uri.
     */
    private var isBannerMode = false

    private var editLauncher: ActivityResultLauncher<Intent>? = null
    private var pickImageLauncher: ActivityResultLauncher<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityEditCommunityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 33 adds the typed getSerializableExtra; older versions use the deprecated untyped
        // call and a cast.
        communityModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("community_model", CommunityModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("community_model") as CommunityModel?
        }
        // Loaded before the first updateCommunityUi, because setupModToolsUi needs it.
        allSettingsList = ModToolsPrivacyManager.getSettings()
        // Both launchers are registered in onCreate, before the activity starts, as
        // registerForActivityResult requires.
        editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEditResult(it) }
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onImagePicked(uri) }
        onBackPressedDispatcher.addCallback(this, EditCommunityBackPressCallback(this))
        // Registered before any upload can start, so that every CommunityDpUploadEvent reaches
        // onDpUploadComplete.
        EventBus.getDefault().register(this)

        setClickListeners()
        updateCommunityUi()
        // The passed model may be a list row without every field, so the full details are fetched.
        if (intent.getBooleanExtra("should_api_call", false)) callApiForCommunityDetails()
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun setClickListeners() {
        binding.ivBack.setOnClickListener { manageBack() }
        // The picture row picks the profile picture; the upload placeholder, the edit card and the
        // banner image all pick the banner.
        binding.rlCommunityDp.setOnClickListener { pickImage(false) }
        binding.llUploadBanner.setOnClickListener { pickImage(true) }
        binding.cardEditBanner.setOnClickListener { pickImage(true) }
        binding.ivBanner.setOnClickListener { pickImage(true) }
        binding.llDisplayName.setOnClickListener {
            openEditor(Intent(this, EditCommunityDisplayNameActivity::class.java).putExtra("community_name", communityModel?.name))
        }
        binding.llDescription.setOnClickListener {
            openEditor(Intent(this, EditCommunityDescriptionActivity::class.java).putExtra("community_description", communityModel?.description))
        }
        binding.llLinks.setOnClickListener { openLinks() }
        binding.llCategories.setOnClickListener {
            // The categories editor starts in edit mode with the current categories, or with an
            // empty list when the model has none.
            openEditor(
                Intent(this, AddEditCommunityCategoriesActivity::class.java)
                    .putExtra("is_edit_mode", true)
                    .putExtra("selected_categories", communityModel?.categories ?: ArrayList<CommunityCategoryModel>())
            )
        }
        binding.llCommunityGuideLine.setOnClickListener { openGuidelines() }
        binding.llModerators.setOnClickListener {
            openEditor(Intent(this, ModeratorsActivity::class.java).putExtra("community_model", communityModel))
        }
        binding.llCommunityType.setOnClickListener {
            // Falls back to type 1 when there is no model; the handler receives the chosen type.
            ModToolsPrivacyManager.openBottomSheetForCommunityType(this, allSettingsList, communityModel?.type ?: 1, CommunityTypeSelectHandler(this))
        }
        binding.llWhoCanCreateLoops.setOnClickListener {
            // When the model has no action, tapping this row does nothing.
            val action = communityModel?.actionList?.firstOrNull() ?: return@setOnClickListener
            ModToolsPrivacyManager.openBottomSheetForPrivacyOptions(
                this, allSettingsList, communityModel?.type ?: 1, action.actionId, action.accessTypeId, ModToolsPrivacyOptionHandler(this)
            )
        }
        binding.llDeletCommunity.setOnClickListener { confirmDelete() }
    }

    /**
     * Every editor opened here gets community_id added, and its answer comes back to onEditResult.
     */
    private fun openEditor(intent: Intent) {
        intent.putExtra("community_id", communityModel?.communityId)
        editLauncher?.launch(intent)
        // Slides in from the right; manageBack uses the reverse pair of animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun openLinks() {
        // Each social handle goes under its own extra; nothing opens while there is no model.
        val model = communityModel ?: return
        val intent = Intent(this, EditCommunityLinksActivity::class.java)
        intent.putExtra("reddit_username", model.redditId)
        intent.putExtra("discord_username", model.discordId)
        intent.putExtra("linkedin_username", model.linkedinId)
        intent.putExtra("instagram_username", model.instaId)
        intent.putExtra("twitter_username", model.twitterId)
        intent.putExtra("custom_url", model.socialWebURL)
        openEditor(intent)
    }

    private fun openGuidelines() {
        val model = communityModel ?: return
        val intent = Intent(this, GuidelinesActivity::class.java)
        // Guidelines travel wrapped in Data, as a mutable copy of the list, or as null when the
        // model has none.
        intent.putExtra("communityGuidelines", Data(model.guideLines?.toMutableList()))
        intent.putExtra("communityName", model.name)
        intent.putExtra("communityId", model.communityId)
        intent.putExtra("communityHandle", model.handle)
        // Launched directly rather than through openEditor, so no community_id extra and no slide
        // animation are added; the id goes under communityId instead.
        editLauncher?.launch(intent)
    }

    /**
     * An editor's answer is applied to the model here; links and guidelines come back only as
     * "something changed", so the details are fetched again for them.
     */
    private fun onEditResult(result: ActivityResult) {
        // A cancel or any other result code leaves both the model and changed untouched.
        if (result.resultCode != Activity.RESULT_OK) return
        changed = true
        val data = result.data
        // Only the first matching extra is applied. An answer with no known extra, such as one
        // from the moderators editor, triggers a fresh details fetch.
        when {
            data?.hasExtra("community_name") == true -> communityModel?.name = data.getStringExtra("community_name")
            data?.hasExtra("community_description") == true -> communityModel?.description = data.getStringExtra("community_description")
            data?.hasExtra("selected_categories") == true -> {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                communityModel?.categories = data.getSerializableExtra("selected_categories") as ArrayList<CommunityCategoryModel>
            }
            else -> callApiForCommunityDetails()
        }
        // Redraws right away from the updated model.
        updateCommunityUi()
    }

    fun callApiForCommunityDetails() {
        // Without a community id no request is made.
        val communityId = communityModel?.communityId ?: return
        // Cancels the previous details request before a new one replaces it, so only the latest
        // request is held.
        communityDetailsService?.cancelCall()
        val params = HashMap<String, String>()
        params["community_id"] = communityId
        communityDetailsService = BaseAPIService(this, "community/details", true, params, CommunityBasicDetailsResponseListener(this), "GET_DATA", false)
    }

    fun updateCommunityUi() {
        val model = communityModel ?: return
        binding.tvDisplayName.text = model.name
        // A handle "club" shows as "@club"; a null handle shows just "@".
        binding.tvHandle.text = String.format("@%s", model.handle ?: "")
        binding.tvDescription.text = model.description
        // Names are joined with a comma and a space and nulls are skipped, so [Art, null, Music]
        // gives "Art, Music". Null categories leave the text empty.
        binding.tvCategories.text = model.categories?.mapNotNull { it.name }?.joinToString(", ")
        // With no picture URL, the circle shows the initials of the name in the model's colours.
        if (TextUtils.isEmpty(model.dp)) {
            binding.llDp.setDpWithInitials(this, model.name, model.colorCode, model.textColorCode)
        } else {
            binding.llDp.setDpWithImage(this, false, model.dp, model.dpS, false)
        }
        binding.llBrand.visibility = if (model.brand == null) View.GONE else View.VISIBLE
        binding.tvBrandName.text = model.brand?.name
        // The banner row and the moderation rows are redrawn with every change to the model.
        updateBannerUi()
        setupModToolsUi()
    }

    fun updateBannerUi() {
        val banner = communityModel?.banner
        // An empty banner clears the image and shows the upload prompt; otherwise Glide loads the
        // banner and the edit card replaces the prompt.
        if (TextUtils.isEmpty(banner)) {
            binding.ivBanner.setImageDrawable(null)
            binding.llUploadBanner.visibility = View.VISIBLE
            binding.cardEditBanner.visibility = View.GONE
        } else {
            Glide.with(this).load(banner).into(binding.ivBanner)
            binding.llUploadBanner.visibility = View.GONE
            binding.cardEditBanner.visibility = View.VISIBLE
        }
    }

    /**
     * Community type and who can create loops, from the model's type and its first action.
     */
    fun setupModToolsUi() {
        val model = communityModel ?: return
        // An unknown type leaves both rows as they are.
        if (allSettingsList.none { it.type == model.type }) return
        ModToolsPrivacyManager.setCommunityTypeUI(this, allSettingsList, model.type, binding.tvCommunityType)
        // The who-can-create-loops row shows only the first action.
        val action = model.actionList?.firstOrNull() ?: return
        ModToolsPrivacyManager.setModActionUI(this, allSettingsList, model.type, action.actionId, action.accessTypeId, binding.tvActionTitle, binding.tvOptionTitle)
    }

    /**
     * Asks before switching between public and private; [onConfirm] runs on the confirming button.
     */
    fun confirmPublicPrivateDialog(context: Context, title: String, message: String, cta: String, onConfirm: () -> Unit) {
        // Both buttons dismiss the dialog; only the confirming button goes on to run onConfirm.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(cta) { dialog, _ ->
                dialog.dismiss()
                onConfirm()
            }
            .setNegativeButton(LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun switchCommunityType(type: Int) {
        // Sends a PATCH to community, for example {"community_id":"c1","type":2}; the listener is
        // given the requested type.
        val body = JSONObject()
        body.put("community_id", communityModel?.communityId)
        body.put("type", type)
        BaseAPIService(this, "community", body.toString(), true, SwitchCommunityTypeResponseListener(this, type), "PATCH", true)
    }

    fun switchWhoCanCreateLoops(actionId: Int, accessTypeId: Int) {
        // The body holds a one-element actions array: {"community_id":…,
        // "actions":[{"action_id":a,"access_type_id":b}]}.
        val action = JSONObject()
        action.put("action_id", actionId)
        action.put("access_type_id", accessTypeId)
        val body = JSONObject()
        body.put("community_id", communityModel?.communityId)
        body.put("actions", JSONArray().put(action))
        BaseAPIService(this, "community", body.toString(), true, SwitchWhoCanCreateLoopsResponseListener(this, actionId, accessTypeId), "PATCH", true)
    }

    /**
     * Picture or banner: with one set, the choice is between replacing and removing it.
     */
    private fun pickImage(isBanner: Boolean) {
        isBannerMode = isBanner
        // The current image decides the flow: when there is none, the picker opens at once.
        val current = if (isBanner) communityModel?.banner else communityModel?.dp
        if (TextUtils.isEmpty(current)) {
            pickImageLauncher?.launch("image/*")
            return
        }
        val remove = LanguageManager.getStringFromKeyResourceId(resources, if (isBanner) R.string.com_bn_rmv else R.string.rmv_pho)
        val choose = LanguageManager.getStringFromKeyResourceId(resources, R.string.chs_pho)
        AlertDialog.Builder(this)
            .setItems(arrayOf(choose, remove)) { _, which ->
                if (which == 0) pickImageLauncher?.launch("image/*") else removeImage(isBanner)
            }
            .show()
    }

    private fun removeImage(isBanner: Boolean) {
        BaseAPIService.showProgressDialog(this)
        val listener = if (isBanner) RemoveBannerResponseListener(this) else RemoveDpResponseListener(this)
        // Removal goes through the same update call as an upload, with an empty file name.
        ChangeDpManager.instance.callUpdateCommunityDpApi(this, communityModel?.communityId, "", isBanner, listener)
    }

    /**
     * The picked image is copied to a local file and uploaded; the community is updated once the
     * upload reports back (onDpUploadComplete).
     */
    private fun onImagePicked(uri: Uri?) {
        uri ?: return
        // The timestamp makes every pick a new file in the app cache, for example
        // community_dp_<millis>.jpg.
        val file = File(cacheDir, "community_${if (isBannerMode) "banner" else "dp"}_${System.currentTimeMillis()}.jpg")
        // If the stream cannot be opened, nothing is uploaded and no progress dialog appears; use
        // closes both streams.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        // The path is kept for the preview in onDpUploadComplete.
        if (isBannerMode) bannerImageToSet = file.absolutePath else imageToSet = file.absolutePath
        BaseAPIService.showProgressDialog(this)
        // The upload result arrives later as a CommunityDpUploadEvent.
        ChangeDpManager.instance.uploadCommunityDp(this, file.absolutePath, isBannerMode)
    }

    /**
     * Delivered on the main thread, because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpUploadComplete(event: CommunityDpUploadEvent) {
        // A failed upload only hides the progress dialog; the model and the preview stay
        // unchanged.
        if (!event.isUploadSuccess) {
            BaseAPIService.dismissProgressDialog()
            return
        }
        // The uploaded file name is saved to the community while the local copy is shown as a
        // preview.
        ChangeDpManager.instance.callUpdateCommunityDpApi(this, communityModel?.communityId, event.dpFileName, event.isBanner, DpUploadCompleteListener(event, this))
        if (event.isBanner) {
            // Only the upload prompt is hidden here; the edit card appears once updateBannerUi
            // runs with a banner in the model.
            Glide.with(this).load(File(bannerImageToSet)).into(binding.ivBanner)
            binding.llUploadBanner.visibility = View.GONE
        } else {
            // The same local path serves as both the full-size and the small picture.
            binding.llDp.setDpWithImage(this, false, imageToSet, imageToSet, false)
        }
    }

    private fun confirmDelete() {
        AlertDialog.Builder(this)
            .setTitle(LanguageManager.getStringFromKeyResourceId(resources, R.string.del_com_pp_t1))
            .setMessage(LanguageManager.getStringFromKeyResourceId(resources, R.string.del_com_pp_st))
            .setPositiveButton(LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_del)) { dialog, _ ->
                dialog.dismiss()
                // The DELETE request is sent only after the confirming button is pressed.
                val body = JSONObject()
                body.put("community_id", communityModel?.communityId)
                BaseAPIService(this, "community", body.toString(), true, DeleteCommunityResponseListener(this), "DELETE", true)
            }
            .setNegativeButton(LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Every log from this screen carries the same screen name, no target screen and the community
     * id; only the event name differs.
     */
    private fun sendLog(eventName: String) {
        val properties = HashMap<String, String?>()
        properties["event_record_screen"] = "community_edit"
        properties["event_target_screen"] = "none"
        properties["content_id"] = communityModel?.communityId
        properties["content_category"] = Utility.getContentType("community")
        GenuInApplication.getInstance()?.sendEventLogs(this, eventName, properties)
    }

    fun sendBannerAdded() = sendLog("Community Banner Added")

    fun sendRemoveBannerLogs() = sendLog("Community Banner Removed")

    fun sendDeleteCommunityClickEvent() = sendLog("Community Deleted")

    /**
     * Back answers RESULT_OK with the edited model when anything changed.
     */
    fun manageBack() {
        // Without changes, the caller gets the default RESULT_CANCELED and no model.
        if (changed) {
            val intent = Intent()
            intent.putExtra("community_model", communityModel)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
        // The reverse of the slide used when an editor opens.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
