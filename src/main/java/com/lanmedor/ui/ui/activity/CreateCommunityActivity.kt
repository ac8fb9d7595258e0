/*
 * Runs a multi-step community creation screen: launch extras pick either a basic-info form
 * fragment or an AI auto-create fragment, and the form state sits in this activity's mutable
 * properties. Submitting goes through completeCommunityCreation, which starts uploads for any
 * pending profile or banner image. Upload results arrive as EventBus events in onDpUploadComplete,
 * which calls callApiToCreateCommunity once no image is still pending. A successful create posts a
 * CommunityCreateEvent and shows a preview with buttons to open the community or create a loop,
 * while generateCommunityDetails asks the server for AI-generated details and fills the form.
 * EventBus registration happens in onStart and is undone in onDestroy.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.CommunityCreateEvent
import com.lanmedor.core.data.eventbus.CommunityDpUploadEvent
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CategoryModel
import com.lanmedor.core.data.model.CommunityCategoryModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.data.model.ModToolsSettingsModel
import com.lanmedor.ui.data.viewmodel.ChangeDpManager
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.databinding.ActivityCreateCommunityBinding
import com.lanmedor.ui.databinding.IncludeCommunityPreviewBinding
import com.lanmedor.ui.ui.fragment.CommunityBasicInfoFragment
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

/**
 * Form values live in these mutable properties, and callApiToCreateCommunity and
 * generateCommunityDetails read them when they build their request bodies.
 */
class CreateCommunityActivity : AppCompatEmbedActivity() {
    lateinit var binding: ActivityCreateCommunityBinding
    var isImageChanged: Boolean = false
    /**
     * Assigning a new path clears dpUploaded, so completeCommunityCreation treats the new image as
     * pending and uploads it again.
     */
    var imageToSet: String = ""
        set(value) { field = value; dpUploaded = false }
    var isBannerChanged: Boolean = false
    /**
     * Assigning a new path clears bannerUploaded, so the new banner counts as pending until its
     * upload event reports success.
     */
    var bannerImageToSet: String = ""
        set(value) { field = value; bannerUploaded = false }
    val selectedCommunityCategories = ArrayList<CommunityCategoryModel>()
    var communityDescription: String = ""
    var communityHandle: String = ""
    var communityName: String = ""
    /**
     * type, actionId and accessTypeId all start at 1 and go into the create request as they are;
     * type is also compared with PRIVATE_COMMUNITY to decide whether the preview shows the privacy
     * badge.
     */
    var type: Int = 1
    var actionId: Int = 1
    var accessTypeId: Int = 1
    var selectedBrand: BrandModel = BrandModel()
    var selectedCategory: CategoryModel?=null
    var selectedContactList: ArrayList<ContactsModel>? = null
    /**
     * generateCommunityDetails sends lat and lng only when latitude differs from 0.0, so the
     * default values send no location.
     */
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
    var isAIGeneratedDp: Boolean = false
    var isAIGeneratedBanner: Boolean = false
    /**
     * bannerUploaded and dpUploaded are set by onDpUploadComplete, and the file names come either
     * from the upload event or, for AI-generated images, from the last segment of the image path.
     */
    var bannerUploaded: Boolean = false
    var bannerFileName: String? = ""
    var dpUploaded: Boolean = false
    var dpFileName: String? = ""
    var communityBasicInfoFragment: CommunityBasicInfoFragment? = null
    var autoCreateCommunityFragment: Fragment? = null
    var retryWithPromptFragment: Fragment? = null
    var allSettingsList: ArrayList<ModToolsSettingsModel> = ArrayList()
    var generatedModel: CommunityModel? = null
    var communityDescRetry: String? = null
    var isFromWalkthrough : Boolean = false
    var isFromSignUp : Boolean = false
    var isFromPersonalization : Boolean = false
    var isAutoCreate: Boolean = false
    /**
     * Goes up by one after each successful AI generation, and a value above zero enables the
     * prompt-based retry request and the retry analytics events.
     */
    var attemptNoForAIDetailGeneration = 0
    /**
     * Holds the tracking id from the last AI generation, and the create request sends it as
     * community_id together with is_ai_generated.
     */
    var attemptTrackingId: String? = null

    /**
     * Creates and initializes the Create Community screen.
     * @param savedInstanceState Bundle containing the activity's previously saved state, or null
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityCreateCommunityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras leave all four flags false and keep the empty default brand.
        if(intent!= null && intent.extras !=null){
            val bundle = intent.extras
            // isAutoCreate is read only here, and addBasicInfoFragment clears it after it opens
            // the auto-create fragment.
            isAutoCreate = bundle?.getBoolean("isAutoCreate", false) == true
            isFromWalkthrough = bundle?.getBoolean("isFromWalkthrough", false) == true
            isFromSignUp = bundle?.getBoolean("isFromSignUp", false) == true
            isFromPersonalization = bundle?.getBoolean("isFromPersonalization", false) == true
            if(bundle!!.containsKey("brand")){
                // From API 33 the typed getSerializable is used; older versions use the untyped
                // call with a cast. In both cases a missing value falls back to an empty
                // BrandModel.
                selectedBrand = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getSerializable("brand", BrandModel::class.java) ?: BrandModel()
                } else {
                    (intent.extras?.getSerializable("brand") ?: BrandModel()) as BrandModel
                }
            }
        }
        allSettingsList = ModToolsPrivacyManager.getSettings()
        // Flows that start from the walkthrough or personalization show a back arrow and the other
        // flows show a close icon. manageBackPress applies the same rule again when it returns to
        // the first fragment.
        if (isFromWalkthrough || isFromPersonalization) {
            binding.ivClose.visibility = View.GONE
            binding.ivBack.visibility = View.VISIBLE
        } else {
            binding.ivClose.visibility = View.VISIBLE
            binding.ivBack.visibility = View.GONE
        }
        Utility.setMixLoaderIfBrand(binding.lavLoader)
        Utility.setMixLoaderIfBrand(binding.lavGenerateLoader)

        // System back and both toolbar icons all go through manageBackPress, so every exit follows
        // the same back stack rules.
        onBackPressedDispatcher.addCallback(this) {
            manageBackPress()
        }

        addBasicInfoFragment()
        setClickListeners()
    }

    /**
     * Picks the first fragment for the container, and generateCommunityDetails calls this again
     * after an AI generation succeeds.
     */
    private fun addBasicInfoFragment() {
        try {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            if (isAutoCreate){
                // The flag is cleared before the navigator call, so a later call to this method
                // adds the basic info fragment instead of reopening auto-create.
                isAutoCreate = false
                binding.tvCreateCommunityHeader.text = LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.cta_auto_crt)
                // The AI navigator opens its own fragment in the shared container. If no navigator
                // is registered, nothing is added and the transaction begun above is never
                // committed.
                val aiNav = NavigatorRegistry.aiNavigator
                if (aiNav != null) {
                    aiNav.openAutoCreateCommunityFragment(this@CreateCommunityActivity, binding.flCreateCommunity.id)
                }

            }else {
                binding.tvCreateCommunityHeader.text =
                    LanguageManager.getStringFromKeyResourceId(
                        resources,
                        R.string.cta_crt_a_com
                    )
                communityBasicInfoFragment = CommunityBasicInfoFragment()
                fragmentTransaction.add(binding.flCreateCommunity.id, communityBasicInfoFragment!!)
                // The back stack entry gives a count of 1 while only this fragment is shown, and
                // manageBackPress finishes the activity at that count.
                fragmentTransaction.addToBackStack("communityBasic")
                fragmentTransaction.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setClickListeners() {
        // The empty listener makes the loading overlay consume taps, so views beneath it cannot be
        // clicked while the create request runs.
        binding.llCommunitySuccess.setOnClickListener { }
        binding.ivBack.setOnClickListener {
            manageBackPress()
        }
        binding.ivClose.setOnClickListener {
            manageBackPress()
        }

        binding.flFailureClose.setOnClickListener {
            binding.rlFailure.visibility = View.GONE
        }
        binding.btnTryAgain.setOnClickListener {
            binding.rlFailure.visibility = View.GONE
            binding.llCommunitySuccess.visibility = View.VISIBLE
            // The create call is retried directly only when each image is absent, uploaded or
            // AI-generated. For example, a picked profile image with dpUploaded false and
            // isAIGeneratedDp false goes back through completeCommunityCreation to upload it
            // again.
            if((TextUtils.isEmpty(imageToSet) || dpUploaded || isAIGeneratedDp) && (TextUtils.isEmpty(bannerImageToSet) || bannerUploaded || isAIGeneratedBanner)) {
                callApiToCreateCommunity()
            } else {
                binding.rlFailure.visibility = View.GONE
                completeCommunityCreation()
            }
        }
    }

    /**
     * Acts on the fragment back stack depth: 1 finishes the activity, 2 pops the fragment on top,
     * and any other count does nothing.
     */
    fun manageBackPress() {
        val fragmentCount = supportFragmentManager.backStackEntryCount
        when (fragmentCount) {
            1 -> {
                finish()
                // The slide direction follows the entry flow, and the cancellation event is logged
                // only for flows outside walkthrough and personalization.
                if (isFromWalkthrough || isFromPersonalization ){
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                } else {
                    overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
                    val map = HashMap<String?, String?>()
                    map["event_record_screen"] = "community_create_basic"
                    map["event_target_screen"] = "none"
                    GenuInApplication.getInstance()?.sendEventLogs(this, "Community Creation Cancelled", map)
                }
            }
            2 -> {

                if (isFromWalkthrough || isFromPersonalization) {
                    binding.ivClose.visibility = View.GONE
                    binding.ivBack.visibility = View.VISIBLE
                } else {
                    binding.ivClose.visibility = View.VISIBLE
                    binding.ivBack.visibility = View.GONE
                }
                // The retry cancellation is logged only after at least one AI generation has
                // succeeded, and it uses the tracking id from that generation.
                if(attemptNoForAIDetailGeneration > 0) {
                    val map = HashMap<String?, String?>()
                    map["event_record_screen"] = "community_create_basic"
                    map["event_target_screen"] = "none"
                    map["content_id"] = attemptTrackingId
                    map["category"] = "community"
                    GenuInApplication.getInstance()?.sendEventLogs(this, "Retry Community Cancelled", map)
                }
                binding.tvCreateCommunityHeader.text = LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.cta_crt_a_com)
                // When an auto-create fragment reference exists, the brand is reset to the one the
                // AI navigator reports for it, or to an empty BrandModel if there is none.
                autoCreateCommunityFragment?.let {
                    selectedBrand = NavigatorRegistry.aiNavigator?.prevSelectedBrand(it) ?: BrandModel()
                }
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * callApiToCreateCommunity method is use to call api for create community
     */
    private fun callApiToCreateCommunity() {
        // The first two events compare what the user submitted with the AI-generated name and
        // description; the AI values are empty strings when nothing was generated.
        var map = HashMap<String?, String?>()
        map["event_record_screen"] = "community_create_basic"
        map["event_target_screen"] = "none"
        map["name"] = communityName
        map["ai_name"] = generatedModel?.name?: ""
        GenuInApplication.getInstance()?.sendEventLogs(this, "Community Name Modified", map)
        map = HashMap()
        map["event_record_screen"] = "community_create_basic"
        map["event_target_screen"] = "none"
        map["description"] = communityDescription
        map["ai_description"] = generatedModel?.description?: ""
        GenuInApplication.getInstance()?.sendEventLogs(this, "Community Description Modified", map)
        val data = JSONObject()
        // A non-empty tracking id links this create to an earlier AI generation.
        if(!TextUtils.isEmpty(attemptTrackingId)){
            data.put("community_id", attemptTrackingId)
            data.put("is_ai_generated", true)
        }
        data.put("handle", communityHandle)
        data.put("name", communityName)
        data.put("type", type)
        // actions is sent as an array that holds exactly one object with the action and access
        // type ids.
        val actionObject = JSONArray()
        val actions = JSONObject()
        actions.put("action_id", actionId)
        actions.put("access_type_id",accessTypeId)
        actionObject.put(actions)
        data.put("actions", actionObject)
        if (!TextUtils.isEmpty(communityDescription)) {
            // Strip leading/trailing whitespace on each line and collapse repeated spaces or tabs
            data.put("description", communityDescription.replace(Regex("(?m)(^\\s+|[\\t\\f ](?=[\\t\\f ])|[\\t\\f ]$|\\s+\\z)"), ""))
            // Tags are sent only when a description exists, and they are sent as JSON null when
            // the description has no hashtags.
            val hashTags = Utility.getHashTagList(communityDescription)
            if (!TextUtils.isEmpty(hashTags)) {
                data.put("tags", hashTags)
            } else {
                data.put("tags", JSONObject.NULL)
            }
        }
        // AI-generated images are never uploaded, so their file name is the last path segment; for
        // example, "gen/img/a.png" gives "a.png".
        if (isAIGeneratedDp && !TextUtils.isEmpty(imageToSet)) {
            dpFileName = imageToSet.substring(imageToSet.lastIndexOf('/') + 1)
            data.put("is_ai_generated_dp", true)
        }
        if (isAIGeneratedBanner && !TextUtils.isEmpty(bannerImageToSet)) {
            bannerFileName = bannerImageToSet.substring(bannerImageToSet.lastIndexOf('/') + 1)
            data.put("is_ai_generated_banner", true)
        }
        // The dp and banner keys are left out whenever no file name is known, whether it is empty
        // or null.
        if (!TextUtils.isEmpty(dpFileName)) {
            data.put("dp", dpFileName)
        }
        if (!TextUtils.isEmpty(bannerFileName)) {
            data.put("banner", bannerFileName)
        }
        if (selectedContactList?.isNotEmpty() == true) {
            val usersObject = JSONArray()
            for (user in selectedContactList!!) {
                val users = JSONObject()
                // A contact with no linked account is sent by phone number, and a linked contact
                // is sent by that account's uuid.
                if (user.genuin == null) {
                    users.put(
                        "phone_number",
                        user.phoneNumber
                    )
                } else {
                    users.put("user_id", user.genuin?.uuid)
                }
                usersObject.put(users)
            }
            data.put("users", usersObject)
        }
        if (selectedCommunityCategories.isNotEmpty()){
            val categoriesObject = JSONObject()
            val existingCategoriesArray = JSONArray()
            val newCategoriesArray = JSONArray()
            // Categories without an id are new ones and are sent by name; the others are sent by
            // id. For example, one unnamed-id category "x" and one with id 5 give
            // {"existing":[5],"new":["x"]}.
            for (categoryModel in selectedCommunityCategories) {
                if (categoryModel.id==null) {
                    newCategoriesArray.put(categoryModel.name)
                } else {
                    existingCategoriesArray.put(categoryModel.id)
                }
            }
            // Only add the "existing" array if it has elements
            if (existingCategoriesArray.length() != 0) {
                categoriesObject.put("existing", existingCategoriesArray)
            }

            // Only add the "new" array if it has elements
            if (newCategoriesArray.length() != 0) {
                categoriesObject.put("new", newCategoriesArray)
            }
            data.put("categories", categoriesObject)
        }
        // Attach brand id if exists
        if (NavigatorRegistry.appNavigator == null) {
            // No app navigator: use the brand id from the SDK brand configs
            data.put("brand_id", SDKSettings.getBrandConfigs()?.brandId)
        } else if (selectedBrand.brandId != 0) {
            data.put("brand_id", selectedBrand.brandId)
            val map1 = HashMap<String?, String?>()
            map1["event_record_screen"] = "community_create_basic"
            map1["event_target_screen"] = "none"
            GenuInApplication.getInstance()?.sendEventLogs(this, "Community Create Brand Added", map1)
        }

        // The request body is posted to the community/create endpoint, and the listener below
        // receives the outcome.
        BaseAPIService(
            this,
            "community/create",
            data.toString(),
            true,
            object : ResponseListener {
                override fun onSuccess(response: String?) {
                    handleCreateCommunityResponse(response)
                }

                override fun onFailure(error: String?) {
                    // The loading overlay is hidden before the error is classified.
                    binding.llCommunitySuccess.visibility = View.GONE
                    // These two exact error strings show the generic retry panel; any other error
                    // text is parsed as a JSON object.
                    if(error!=null && error == "Uh-oh. We can't connect to your internet. Please check your internet and try again." || error!=null && error == "error") {
                        binding.rlFailure.visibility = View.VISIBLE
                    }else {
                        try {
                            val errorData = if (error != null) JSONObject(error) else null
                            val errorCode = errorData?.get("code")
                            // The code "5216" marks the handle as unavailable on the basic info
                            // form and shows its validation message instead of the retry panel.
                            // Any other code, or a body that fails to parse, shows the retry
                            // panel.
                            if (errorCode as String == "5216") {
                                communityBasicInfoFragment?.isHandleAvailable = false
                                communityBasicInfoFragment?.showHandleValiditySuccessError()
                            } else binding.rlFailure.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            binding.rlFailure.visibility = View.VISIBLE
                            e.printStackTrace()
                        }
                    }
                    // The error event is logged on every failure, including the handle case.
                    val map = HashMap<String?, String?>()
                    map["event_record_screen"] = "community_create_basic"
                    map["event_target_screen"] = "none"
                    map["error_response"] = "$error"
                    GenuInApplication.getInstance()?.sendEventLogs(this@CreateCommunityActivity, "Community Creation Error", map)
                }
            }, "POST", false
        )
    }
    /**
     * This method handle response for create community
     */

    private fun handleCreateCommunityResponse(response: String?) {
        try {
            // The auto-created event is logged only when at least one AI generation succeeded
            // during this screen.
            if(attemptNoForAIDetailGeneration>0) {
                val map = HashMap<String?, String?>()
                map["event_record_screen"] = "community_create_basic"
                map["event_target_screen"] = "none"
                GenuInApplication.getInstance()?.sendEventLogs(this, "Community Auto Created", map)
            }
            val jResponse = if(response!=null) JSONObject(response) else null
            // Reads data.community_id from the response. A parse failure here lands in the catch
            // below, so none of the success UI is shown.
            val jData = jResponse?.get("data") as JSONObject
            val communityID = jData.get("community_id").toString()
            val communityModel = CommunityModel().apply {
                this.communityId = communityID
                this.handle = communityHandle
                this.name = communityName
                this.type = this@CreateCommunityActivity.type
            }
            // The preview model gets the local image paths, and only when a file name was sent
            // with the request.
            if (!TextUtils.isEmpty(dpFileName)) {
                communityModel.dp = imageToSet
            }
            if (!TextUtils.isEmpty(bannerFileName)) {
                communityModel.banner = bannerImageToSet
            }
            // A brand is attached only when it has both a non-zero id and a name.
            if (selectedBrand.brandId != 0 && !TextUtils.isEmpty(selectedBrand.name)) {
                communityModel.brand = selectedBrand
            }
            communityModel.description = communityDescription
            communityModel.role = CommunityMemberRole.LEADER.value
            // The member count is the creator plus every invited contact; for example, 3 contacts
            // give 4.
            communityModel.noOfMembers = 1 + (selectedContactList?.size ?: 0)
            val communityCreate = CommunityCreateEvent()
            communityCreate.communityModel = communityModel
            // Posting on the default EventBus lets any registered subscriber receive the new
            // community model.
            EventBus.getDefault().post(communityCreate)
            Utility.showLog("TAGGG", communityID)
            binding.lavLoader.visibility = View.GONE
            binding.lavUploadSuccess.visibility = View.VISIBLE
            binding.tvLoadingMessage.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.com_cr_suc)
            showCreatedCommunityPreview(communityModel)
            binding.ivSuccessClose.visibility=View.VISIBLE
            // Both success buttons return RESULT_OK and finish this screen before they open the
            // next one.
            binding.ivSuccessClose.setOnClickListener {
                setResult(RESULT_OK)
                finish()
                // The details screen is opened with the new id, the leader role and the entry-flow
                // flags.
                val detailsIntent = Intent(this@CreateCommunityActivity, CommunityDetailsActivity::class.java)
                detailsIntent.putExtra("isFromCreate", true)
                detailsIntent.putExtra("community_id", communityID)
                detailsIntent.putExtra("role", CommunityMemberRole.LEADER.value)
                detailsIntent.putExtra("isFromWalkthrough", isFromWalkthrough)
                detailsIntent.putExtra("isFromSignUp", isFromSignUp)
                startActivity(detailsIntent)
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
            }
            binding.btnCreateNewLoop.visibility=View.VISIBLE
            binding.btnCreateNewLoop.setOnClickListener {
                setResult(RESULT_OK)
                finish()
                // The camera flow receives the preview model, so it already has the community id
                // and name.
                Utility.goToCameraForCreateLoop(this@CreateCommunityActivity, communityModel, isFromSignUp, isFromPersonalization)
            }

            val map = HashMap<String?, String?>()
            map["event_record_screen"] = "community_create_basic"
            map["event_target_screen"] = "community_detail"
            map["content_id"] = communityID
            map["handle"] = communityHandle
            map["name"] = communityName
            if(!TextUtils.isEmpty(communityDescription))
                map["description"] = communityDescription
            // The description is added to the event only when it is non-empty.
            map["content_category"] = Utility.getContentType("community")
            GenuInApplication.getInstance()?.sendEventLogs(this@CreateCommunityActivity, "Community Created", map)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a preview of the newly created community.
     * Uses the include_community_preview.xml layout to display the community details.
     *
     * @param communityModel The model containing the created community's details
     */
    private fun showCreatedCommunityPreview(communityModel: CommunityModel) {
        // This local binding shadows the activity's binding, which is why the last line of the
        // method reaches the activity's views through this.binding.
        val binding = binding.includeCreatedCommunity

        binding.tvCommunityDesc.maxLines = 2
        // Posting the call defers it until after layout, when the banner height is known.
        binding.ivBanner.post { applyBannerTopMargin(binding) }
        // The handle view shows the community name.
        binding.tvCommunityHandle.text = communityModel.name
        //update CommunityDesc
        if (TextUtils.isEmpty(communityModel.description)) binding.tvCommunityDesc.visibility =
            View.GONE
        else {
            binding.tvCommunityDesc.text = communityModel.description
            binding.tvCommunityDesc.visibility = View.VISIBLE
        }
        //update Community Dp
        if (TextUtils.isEmpty(communityModel.dp))
            // With no image path, the profile view is drawn from the name's initials.
            binding.llCommunityDp.setDpWithInitials(this, communityModel.name, "", "")
        else binding.llCommunityDp.setDpWithImage(
            this,
            false,
            communityModel.dp,
            communityModel.dp,
            false
        )
        if (!TextUtils.isEmpty(communityModel.banner)) {
            Utility.displayBannerImage(this, communityModel.banner, binding.ivBanner)
        }
        //update community participant using contact list
        val members = (selectedContactList?.size ?: 0) + 1
        binding.tvNoOfCommunityMembers.text = members.toString()
        if (members == 1) binding.tvMembers.text =
            LanguageManager.getStringFromKeyResourceId(resources, R.string.en_mem_s)
        else binding.tvMembers.text =
            LanguageManager.getStringFromKeyResourceId(resources, R.string.en_mem)

        //update no of loop and videos
        binding.tvNoOfLoops.text = "0"
        binding.tvNoOfVideos.text = "0"
        // The privacy badge is shown only when type equals the PRIVATE_COMMUNITY value.
        if (type == CommunityType.PRIVATE_COMMUNITY.value) {
            binding.cvCommunityPrivacy.visibility = View.VISIBLE
        } else {
            binding.cvCommunityPrivacy.visibility = View.GONE
        }
        this.binding.cvCreatedCommunity.visibility = View.VISIBLE
    }

    /**
     * Applies a top margin to the banner based on its current height.
     * Invoked after the banner height is known.
     *
     * @param binding The binding for include_community_preview.xml
     */
    private fun applyBannerTopMargin(binding: IncludeCommunityPreviewBinding) {
        val height = binding.ivBanner.height
        // The profile image is pushed down two thirds of the banner height using integer division;
        // for example, a height of 300 or 301 px gives a 200 px top margin.
        val topMargin = (2 * height) / 3
        val layoutParams =
            binding.rlCommunityDp.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, topMargin, 0, 0)
        binding.rlCommunityDp.layoutParams = layoutParams
    }

    /**
     * This method handle  when dp upload complete
     */
    @Subscribe
    fun onDpUploadComplete(communityDpUploadEvent: CommunityDpUploadEvent) {
        // The profile and banner uploads can both be running, and each event marks only its own
        // image. With both pending, the first success leaves the other still blocking, and the
        // second success triggers the create call.
        if (communityDpUploadEvent.isUploadSuccess) {
            if (communityDpUploadEvent.isBanner) {
                bannerUploaded = true
                bannerFileName = communityDpUploadEvent.dpFileName

            } else {
                dpUploaded = true
                dpFileName = communityDpUploadEvent.dpFileName
            }
            // Create the community only once every pending image is uploaded or AI generated
            if (
                ((TextUtils.isEmpty(imageToSet) || dpUploaded || isAIGeneratedDp)
                        && (TextUtils.isEmpty(bannerImageToSet) || bannerUploaded || isAIGeneratedBanner))
            ) {
                callApiToCreateCommunity()
            }

        } else {
            // A failed upload leaves its image pending, so the retry button sends it back through
            // completeCommunityCreation to upload it again.
            if (communityDpUploadEvent.isBanner) bannerUploaded = false
            else dpUploaded = false
            binding.llCommunitySuccess.visibility = View.GONE
            binding.rlFailure.visibility = View.VISIBLE
        }


    }

    /**
     * This method is use for complete community creation ,either it also upload image and than call api for create community
     */
    fun completeCommunityCreation() {
        // When the network is unavailable, only a toast is shown and nothing is uploaded or sent.
        if (!Utility.isNetworkAvailable(this)) {
            Utility.showToast(
                this,
                LanguageManager.getStringFromKeyResourceId(resources, R.string.n_net_st)
            )
        } else {
            binding.llCommunitySuccess.visibility = View.VISIBLE
            // An image is pending when it has a path, is not AI-generated and has not been
            // uploaded. Each pending image starts its own upload, and the create call then waits
            // for onDpUploadComplete; with nothing pending, the create call runs right away.
            if(!TextUtils.isEmpty(imageToSet) && !isAIGeneratedDp && !dpUploaded || !TextUtils.isEmpty(bannerImageToSet) && !isAIGeneratedBanner && !bannerUploaded) {
                if (!TextUtils.isEmpty(imageToSet) && !isAIGeneratedDp && !dpUploaded) {
                    isImageChanged = true
                    ChangeDpManager.instance.uploadCommunityDp(this, imageToSet, false)
                }
                if (!TextUtils.isEmpty(bannerImageToSet) && !isAIGeneratedBanner && !bannerUploaded) {
                    isBannerChanged = true
                    ChangeDpManager.instance.uploadCommunityDp(this, bannerImageToSet, true)
                }
            } else callApiToCreateCommunity()
        }
    }

    fun goToAutoCreateCommunityFragment() {
        try{
            // The back arrow replaces the close icon. If no AI navigator is registered, only the
            // header and icons change.
            binding.ivClose.visibility = View.GONE
            binding.ivBack.visibility = View.VISIBLE
            binding.tvCreateCommunityHeader.text = LanguageManager.getStringFromKeyResourceId(
                resources,
                R.string.cta_auto_crt
            )
            NavigatorRegistry.aiNavigator?.openAutoCreateCommunityFragment(
                this, binding.flCreateCommunity.id
            )
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun goToRetryWithPromptFragment() {
        try{
            // The header is cleared while the retry prompt fragment is shown, and manageBackPress
            // restores it when that fragment is popped.
            binding.tvCreateCommunityHeader.text = ""
            NavigatorRegistry.aiNavigator?.openRetryWithPromptFragment(
                this, binding.flCreateCommunity.id
            )
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun generateCommunityDetails() {
        if (!Utility.isNetworkAvailable(this)) {
            Utility.showToast(
                this,
                LanguageManager.getStringFromKeyResourceId(resources, R.string.n_net_st)
            )
        } else {

            // The AI navigator styles the generation overlay, which stays visible until either
            // callback below hides it.
            NavigatorRegistry.aiNavigator?.setAIBackground(binding.llGenerateCommunityBg)
            binding.rlGenerateCommunityDetails.visibility = View.VISIBLE
            val jsonObject = JSONObject()
            // Retry mode applies once a generation has succeeded and both a prompt and a tracking
            // id exist. In that mode only those two values are sent, and brand, category and
            // location are left out.
            if (attemptNoForAIDetailGeneration > 0
                && !TextUtils.isEmpty(communityDescRetry)
                && !TextUtils.isEmpty(attemptTrackingId)
            ) {
                jsonObject.put("tracking_id", attemptTrackingId)
                jsonObject.put("prompt", communityDescRetry)
            } else {
                 // A first attempt sends whichever of brand, category and location are set.
                 if (selectedBrand.brandId != 0) {
                    jsonObject.put("brand_id", selectedBrand.brandId)
                }

                if(selectedCategory != null)
                {
                    val categoryJson = JSONObject().apply {
                        put("category_id", selectedCategory?.entityId)
                        put("name", selectedCategory?.title)
                    }
                    jsonObject.put("category",categoryJson)
                }
                if(latitude != 0.0){
                    jsonObject.put("lat",latitude)
                    jsonObject.put("lng",longitude)
                }
            }
            if(attemptNoForAIDetailGeneration > 0) {
                val map = HashMap<String?, String?>()
                map["event_record_screen"] = "community_create_basic"
                map["event_target_screen"] = "none"
                map["content_id"] = attemptTrackingId
                map["category"] = "community"
                GenuInApplication.getInstance()?.sendEventLogs(this, "Generate Button Clicked For Community", map)
            }
            BaseAPIService(this, "generate_community_data",
                jsonObject.toString(), true,
                object : ResponseListener {
                    // On success the toolbar returns to its close-icon state and to the create
                    // header, whatever the entry flow was.
                    override fun onSuccess(response: String?) {
                        binding.rlGenerateCommunityDetails.visibility = View.GONE
                        binding.ivClose.visibility = View.VISIBLE
                        binding.ivBack.visibility = View.GONE
                        binding.tvCreateCommunityHeader.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_crt_a_com)
                        attemptNoForAIDetailGeneration += 1
                        val jResponse = if (response != null) JSONObject(response) else null
                        val jData = jResponse?.getJSONObject("data")
                        val communityObj = jData?.getJSONObject("community")
                        // The new tracking id replaces the old one, so the next retry and the
                        // create request both refer to this generation.
                        attemptTrackingId = jData?.getString("tracking_id")
                        // The community object is parsed with Gson into generatedModel, which the
                        // create request and its analytics later compare with what the user
                        // submitted.
                        generatedModel = Gson().fromJson(
                            communityObj.toString(),
                            CommunityModel::class.java
                        )

                        sendAutoCommunityCreated(generatedModel?.handle ?: "")

                        // A count of 1 means auto-create was the only fragment, as when the screen
                        // was opened with isAutoCreate. It is popped and addBasicInfoFragment
                        // runs, now choosing the basic info branch because the flag is already
                        // cleared.
                        if(supportFragmentManager.backStackEntryCount == 1) {
                            supportFragmentManager.popBackStack()
                            addBasicInfoFragment()
                        }else {
                            // Otherwise the fragment on top of the existing basic info fragment is
                            // popped, and the generated values are passed to that form.
                            supportFragmentManager.popBackStack()
                            communityBasicInfoFragment?.fillAutoGeneratedDetails(generatedModel)
                        }
                    }
                    // A failed generation only hides the overlay; the attempt count and tracking
                    // id keep their earlier values.
                    override fun onFailure(error: String?) {
                        binding.rlGenerateCommunityDetails.visibility = View.GONE
                    }
                }, "POST", false)
        }
    }

    private fun sendAutoCommunityCreated(handle: String) {
        val map = HashMap<String?, String?>()
        map["event_record_screen"] = "community_create_basic"
        map["event_target_screen"] = "none"
        map["handle"] = handle
        GenuInApplication.getInstance()?.sendEventLogs(this, "AI community generated", map)
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts until the screen is destroyed, so upload events posted while it is
        // stopped are still received here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The stored community_categories preference is cleared each time this screen is
        // destroyed.
        SharedPrefUtils.setStringPreference(this, "community_categories", "")
    }
}
