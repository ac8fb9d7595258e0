/*
 * Collects a new community's basic details: name, handle, purpose, display picture, banner, brand,
 * community type and who may create loops. It writes each choice into fields of the hosting
 * CreateCommunityActivity, which holds the shared state of the creation flow, and publish hands
 * control back to that activity. Images go from a picker sheet to the camera or gallery launcher,
 * then into a temporary file exposed through a FileProvider uri, then to a crop activity, and are
 * finally decoded and saved. The isBannerMode flag decides whether the saved image becomes the
 * banner or the display picture. The handle is checked through the validate_handle and
 * handle_suggestion calls, whose listeners report back through setHandleText and the error
 * methods.
 */
package com.lanmedor.ui.ui.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.ImageUtils
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.interfaces.BrandListInterface
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.viewmodel.BrandListManager
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.core.ui.customview.tooltip.SimpleTooltip
import com.lanmedor.ui.R
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.core.interfaces.CommunityTypeSelectListener
import com.lanmedor.ui.core.interfaces.ModToolsPrivacyOptionListener
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.databinding.FragmentCommunityBasicInfoBinding
import com.lanmedor.ui.ui.activity.CreateCommunityActivity
import com.lanmedor.ui.ui.activity.SelectBrandActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CommunityBasicInfoFragment : Fragment(), View.OnClickListener, BrandListInterface {
    /**
     * Set once in onCreate. The image paths, flags, brand and privacy ids that later screens read
     * are all stored on this activity, not in the fragment.
     */
    var createActivity: CreateCommunityActivity? = null
    var cameraLauncher: ActivityResultLauncher<Intent>? = null     // For camera capture
    var pickImageLauncher: ActivityResultLauncher<Intent>? = null  // For image selection from gallery
    var cropLauncher: ActivityResultLauncher<Intent>? = null       // For cropping the selected or captured image
    var permissionLauncher: ActivityResultLauncher<String>? = null // For handling runtime permissions (camera access)
    var brandLauncher: ActivityResultLauncher<Intent>? = null      // For handling selected brand from the brand selection screen
    var file: File? = null // Holds the temporary image file created for camera capture or selection
    /**
     * Set by createImageFile and reused as the file name when the decoded bitmap is saved through
     * ImageUtils.saveImage.
     */
    var fileName :String = ""
    var photoUri: Uri? = null
    /**
     * Absolute path of the current temporary image file, set by createImageFile. It is passed with
     * photoUri to the decoder after cropping.
     */
    var filePath :String = ""
    /**
     * Kept as a field so it can be detached while the handle text is set from code and then
     * attached again.
     */
    var handleTextWatcher: HandleTextWatcher? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * isHandleValid, isNameValid and isHandleAvailable together gate the publish button.
     * showHandleValiditySuccessError enables it only when all three are true.
     */
    var isHandleValid = false
    var isNameValid = false
    var isHandleAvailable = false
    var communityHandleBeforeTextChange = ""
    var handleCharCount = 0
    /**
     * Holds the latest validate_handle request so that tapping generate can cancel it before
     * asking for a suggestion.
     */
    var apiService: com.lanmedor.core.data.remote.webservices.BaseAPIService? = null
    /**
     * Records whether the image came from the gallery or the camera, and is logged with the
     * modified-image events.
     */
    var fromGallery = false
    /**
     * Set by showSuggestionApiError and cleared by clearHandleError.
     */
    var hasSuggestionError = false
    var tooltip: SimpleTooltip? = null
    /**
     * Replaced on every showTooltip call after its pending callbacks are removed, so only the
     * newest five-second timer can dismiss a tooltip.
     */
    var tooltipHandler: Handler? = null
    var isTooltipForName = false
    var isTooltipForPurpose = false
    var nameFieldTouched = false
    var copyPaste = false
    /**
     * Timestamp from SystemClock.elapsedRealtime of the last accepted click, used by the 500 ms
     * debounce in onClick.
     */
    private var lastClickTime = 0L
    /**
     * True while the banner is being picked or removed, false for the display picture. onClick
     * sets it before the consent dialog opens, and the sheet, the remove dialog, the crop size and
     * the save target all read it later.
     */
    private var isBannerMode = false

    private var isLiquidRefreshEnabled = false

    /**
     * Cached by prepareViews so the app bar offset listener can read it without looking up the
     * navigator again.
     */
    private var aiNavigatorAvailable = false
    private var _binding: FragmentCommunityBasicInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. The `!!` throws if a view is touched
     * outside that window.
     */
    val binding get() = _binding!!

    /**
     * The cast throws ClassCastException if this fragment is hosted by any other activity, so it
     * can only be used inside CreateCommunityActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get a reference to the activity to manage the flow between fragments
        createActivity = activity as CreateCommunityActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentCommunityBasicInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding releases the view tree. Later access through binding would throw, which
     * is why postBannerLayoutAdjust captures the binding in a local before posting.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * The order matters. prepareViews sets the initial disabled states, the launchers are
     * registered before any click can launch them, and the listeners are attached before any
     * generated text is filled in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareViews()
        registerActivityLaunchers()
        handleTextWatcher = HandleTextWatcher(this)
        binding.etCommunityHandle.addTextChangedListener(handleTextWatcher)
        binding.etCommunityName.setOnTextChangeListener(NameTextChangeListener(this))
        binding.etPurpose.setOnTextChangeListener(PurposeTextChangeListener(this))
        binding.btnPublish.setOnClickListener(this)
        binding.rlCommunityDp.setOnClickListener(this)
        binding.llCommunityType.setOnClickListener(this)
        binding.llWhoCanCreateLoops.setOnClickListener(this)
        binding.cvGenerate.setOnClickListener(this)
        binding.llBrand.setOnClickListener(this)
        binding.flAutoCreate.setOnClickListener(this)
        binding.flRetryWithPrompt.setOnClickListener(this)
        binding.llUploadBanner.setOnClickListener(this)
        binding.ivBanner.setOnClickListener(this)
        binding.cardEditBanner.setOnClickListener(this)
        updateCommunityTypeAndPrivacyUI()
        // The brand row is used only when an app navigator is registered. Brands come from the
        // BrandListManager cache when it has any; otherwise they are fetched, and onBrandsLoaded
        // is reached through the brandListInterface callback set here.
        if (NavigatorRegistry.getAppNavigator() != null) {
            BrandListManager.getInstance()?.brandListInterface = this
            if (BrandListManager.getInstance()?.masterBrandsArr?.isEmpty() == true) {
                BrandListManager.getInstance()?.let {
                    it.callApiForBrandList(requireContext())
                }
            } else {
                BrandListManager.getInstance()?.masterBrandsArr?.let { onBrandsLoaded(it) }
            }
        } else {
            binding.llBrand.visibility = View.GONE
        }
        postBannerLayoutAdjust()

        // When a generated model exists but has no banner, the banner area is first reset to its
        // empty state. fillAutoGeneratedDetails then overwrites only the fields the model
        // provides.
        if (createActivity?.generatedModel != null) {
            if (createActivity?.generatedModel?.banner == null) {
                updateBannerImage("")
            }
            fillAutoGeneratedDetails(createActivity?.generatedModel)
        } else {
            updateBannerImage("")
        }
    }

    /**
     * Places the display picture, the upload prompt and the edit card relative to the banner's
     * measured height. It runs in a post because the height is still zero before layout. For
     * example, a 300 px banner gives the picture a 200 px top margin; a 60 px upload row gets
     * (300-60)/2 = 120 px; at density 3 the 12 dp edit margin is 36 px, so a 40 px edit card gets
     * a top margin of 300-40-36 = 224 px and a right margin of 36 px.
     */
    private fun postBannerLayoutAdjust() {
        val bannerBinding = binding
        bannerBinding.ivBanner.post {
            val height = bannerBinding.ivBanner.height
            val margin = (height * 2) / 3
            val iconParam = bannerBinding.rlCommunityDp.layoutParams as ConstraintLayout.LayoutParams
            iconParam.setMargins(0, margin, 0, 0)
            bannerBinding.rlCommunityDp.layoutParams = iconParam

            val uploadMargin = (height - bannerBinding.llUploadBanner.height) / 2
            val uploadBannerParam = bannerBinding.llUploadBanner.layoutParams as ConstraintLayout.LayoutParams
            uploadBannerParam.setMargins(0, uploadMargin, 0, 0)
            bannerBinding.llUploadBanner.layoutParams = uploadBannerParam

            val editMargin = Utility.dpToPx(12f, createActivity).toInt()
            val uploadMarginForEdit = height - bannerBinding.cardEditBanner.height - editMargin
            val editBannerParam = bannerBinding.cardEditBanner.layoutParams as ConstraintLayout.LayoutParams
            editBannerParam.setMargins(0, uploadMarginForEdit, editMargin, 0)
            bannerBinding.cardEditBanner.layoutParams = editBannerParam
        }
    }

    /**
     * Fills the form from an AI-generated model. After more than one generation attempt, the app
     * bar and pull-to-refresh are collapsed and disabled, in the same way prepareViews does when
     * no AI navigator exists. The auto-create button is swapped for retry-with-prompt. Each
     * non-empty field of the model overwrites the form, a generated banner or picture is flagged
     * as AI-generated on the activity, and the brand row is then locked by hiding its arrow and
     * disabling it.
     */
    fun fillAutoGeneratedDetails(communityModel: CommunityModel?) {
        val detailsBinding = binding
        sendScreenEvent("Community Details Auto Fetched", HashMap())
        if ((createActivity?.attemptNoForAIDetailGeneration ?: 0) > 1) {
            binding.appBarLayout.visibility = View.GONE
            binding.appBarLayout.layoutParams.height = 0
            binding.refreshLayout.isEnabled = false
            (binding.refreshLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
            binding.refreshLayout.requestLayout()
        } else {
            binding.appBarLayout.visibility = View.VISIBLE
        }
        binding.flAutoCreate.visibility = View.GONE
        binding.flRetryWithPrompt.visibility = View.VISIBLE

        // Deferred with post so the message view is set after the refresh layout's pending work.
        // The message is left unchanged if the activity is gone.
        detailsBinding.refreshLayout.post {
            detailsBinding.refreshLayout.tvPullToRefreshMessage?.let { tvPull ->
                val strPull = createActivity?.resources?.let {
                    LanguageManager.getStringFromKeyResourceId(
                        it, CoreR.string.sp_rg_com
                    )
                }
                tvPull.text = strPull
            }
        }

        val handle = communityModel?.handle
        if (!TextUtils.isEmpty(handle)) {
            // setHandleText marks the handle as available and valid without calling
            // validate_handle, so a generated handle is trusted as it stands.
            setHandleText(handle ?: "")
        }
        val name = communityModel?.name
        if (!TextUtils.isEmpty(name)) {
            binding.etCommunityName.setText(name ?: "")
        }
        val description = communityModel?.description
        if (!TextUtils.isEmpty(description)) {
            binding.etPurpose.setText(description ?: "")
        }
        val banner = communityModel?.banner
        if (!TextUtils.isEmpty(banner)) {
            createActivity?.isAIGeneratedBanner = true
            createActivity?.bannerImageToSet = banner ?: ""
            updateBannerImage(banner)
        }
        val dp = communityModel?.dp
        if (!TextUtils.isEmpty(dp)) {
            createActivity?.isAIGeneratedDp = true
            createActivity?.imageToSet = dp ?: ""
            binding.llDp.setDpWithImage(
                createActivity,
                false,
                createActivity?.imageToSet,
                createActivity?.imageToSet,
                false
            )
        }
        // Keeps the brand already stored on the activity, or an empty BrandModel when none is set.
        setSelectedBrand(createActivity?.selectedBrand ?: BrandModel())
        binding.ivBrandArrow.visibility = View.INVISIBLE
        binding.llBrand.isEnabled = false
    }

    /**
     * Sets up the initial state. Publish starts disabled, the name field is required and focused,
     * and the generate control is shown but disabled. setGenerating(false) enables generate and
     * setGenerateEnabled(false) then disables it, so the two calls must stay in this order.
     */
    fun prepareViews() {
        val viewBinding = binding
        val isAIDataAvailable = NavigatorRegistry.getAiNavigator() != null
        aiNavigatorAvailable = isAIDataAvailable

        // Without an AI navigator, the app bar is shrunk to zero height and the refresh layout
        // loses its scrolling behaviour, so pull-to-refresh cannot be reached.
        if (!isAIDataAvailable) {
            binding.appBarLayout.visibility = View.GONE
            binding.appBarLayout.layoutParams.height = 0
            binding.refreshLayout.isEnabled = false
            (binding.refreshLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
            binding.refreshLayout.requestLayout()
        }

        if (TextUtils.isEmpty(createActivity?.imageToSet)) {
            binding.llDp.setEmptyDp()
        } else {
            binding.llDp.setDpWithImage(
                createActivity,
                false,
                createActivity?.imageToSet,
                createActivity?.imageToSet,
                false
            )
        }
        binding.etCommunityName.requestFocus()
        binding.btnPublish.setEnableDisable(false)
        binding.etCommunityName.setTextRequired(true)
        binding.etCommunityHandle.inputType = InputType.TYPE_CLASS_TEXT
        binding.generateProgressBar.setIndicatorColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
        binding.generateProgressBar.setTrackColor(BEColorType.parsedColor(BEColorType.PRIMARY_200.value))

        // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0 or above)
        // and AI generation is available. Once the bar scrolls (negative offset), refresh is
        // disabled so the swipe scrolls the content instead.
        binding.appBarLayout.addOnOffsetChangedListener { layout, verticalOffset ->
            Utility.showLog("Liquid", "VerticalOffset : $verticalOffset")
            viewBinding.refreshLayout.isEnabled = (verticalOffset >= 0 && aiNavigatorAvailable)
        }

        binding.refreshLayout.setOnRefreshListener(BasicInfoRefreshListener(this))

        binding.cvGenerate.visibility = View.VISIBLE
        setGenerating(false)
        setGenerateEnabled(false)
    }


    /**
     * On the first attempt, when attemptNoForAIDetailGeneration is 0, it opens the auto-create
     * screen and logs whether a swipe or a button started it. Any later attempt opens
     * retry-with-prompt. Keyboard and focus are cleared first so no field keeps the input.
     */
    fun startAutoCreateCommunity(isLiquidRefresh: Boolean) {
        Utility.hideKeyboard(createActivity)
        binding.etCommunityName.clearFocus()
        binding.etCommunityHandle.clearFocus()
        binding.etPurpose.clearFocus()
        if (createActivity != null && createActivity?.attemptNoForAIDetailGeneration == 0) {
            createActivity?.goToAutoCreateCommunityFragment()
            val map = com.lanmedor.ui.ui.activity.HashMapUtils.createPairMap(
                "event_record_screen", "community_create_basic",
                "event_target_screen", "auto_create"
            )
            if(isLiquidRefresh)
                GenuInApplication.instance?.sendEventLogs(createActivity, "Auto Community Creation Initiated by swipe down", map)
            else
                GenuInApplication.instance?.sendEventLogs(createActivity, "Auto Create Community Button Clicked", map)
        } else {
            createActivity?.goToRetryWithPromptFragment()
            sendScreenEvent("Retry With Prompt Clicked", HashMap())
        }
    }

    /**
     * Shows a tooltip above anchorView, which any touch dismisses. Earlier callbacks on the
     * previous handler are removed before a new five-second auto-dismiss is posted.
     */
    fun showTooltip(message: String, anchorView: View) {
        tooltip = SimpleTooltip.Builder(createActivity)
            .anchorView(anchorView)
            .text(message)
            .gravity(Gravity.TOP)
            .margin(Utility.dpToPx(2f, createActivity))
            .dismissOnOutsideTouch(true)
            .dismissOnInsideTouch(true)
            .arrowHeight(Utility.dpToPx(10f, createActivity))
            .arrowWidth(Utility.dpToPx(10f, createActivity))
            .ignoreOverlay(true)
            .arrowDirection(3)
            .arrowLeftMargin(Utility.dpToPx(16f, createActivity))
            .animated(true)
            .isCustomTextAppearance(true).build()
        tooltip?.show()

        tooltipHandler?.removeCallbacksAndMessages(null)
        tooltipHandler = Handler(Looper.getMainLooper())
        tooltipHandler?.postDelayed({
            dismissTooltip()
        }, 5000)
    }

    private fun dismissTooltip() {
        if (tooltip?.isShowing == true) {
            tooltip?.dismiss()
        }
    }

    /**
     * Adds the screen keys to the caller's map, overwriting event_record_screen and
     * event_target_screen if the caller set them, before sending it.
     */
    fun sendScreenEvent(eventName: String, pairedDataHashMap: HashMap<String, Any?>) {
        pairedDataHashMap["event_record_screen"] = "community_create_basic"
        pairedDataHashMap["event_target_screen"] = "none"
        GenuInApplication.instance?.sendEventLogs(createActivity, eventName, pairedDataHashMap)
    }

    /**
     * Registers every result launcher. A launcher must be registered before its launch is called,
     * which onViewCreated ensures by calling this before any click listener can fire.
     */
    private fun registerActivityLaunchers() {
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // A denied permission does nothing, so the user must tap the camera option
                    // again.
                    launchCamera()
                }
            }
        brandLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // The selected brand arrives as a serializable extra named selected_brand. A
                // missing or mistyped extra throws inside this try, so the current brand is kept.
                try {
                    val brandModel: BrandModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.data?.getSerializableExtra("selected_brand", BrandModel::class.java)!!
                    } else {
                        @Suppress("DEPRECATION")
                        result.data?.getSerializableExtra("selected_brand") as BrandModel
                    }
                    setSelectedBrand(brandModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // photoUri already points to the file the camera wrote through EXTRA_OUTPUT, so
                // cropping can start straight away.
                cropImage()
            }
        }

        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            try {
                // Copies the picked image into a new app-owned file so that the crop activity can
                // write its output back to the same photoUri. If the stream cannot be opened,
                // nothing further happens.
                if (result.resultCode == RESULT_OK) {
                    assert(result.data != null)
                    val selectedImageUri = result.data!!.data
                    var inputStream: InputStream? = null
                    inputStream = try {
                        createActivity?.contentResolver?.openInputStream(selectedImageUri!!)
                    } catch (e: FileNotFoundException) {
                        Utility.showLogException(e)
                        null
                    }
                    if (inputStream != null) {
                        file = createImageFile()
                        // photoUri is built from file, whose path fileName and filePath hold. The
                        // crop output goes to photoUri, and decoding reads photoUri together with
                        // filePath.
                        photoUri = FileProvider.getUriForFile(
                            createActivity!!,
                            Utility.getFileProviderAuthority(activity),
                            file!!
                        )
                        val targetFile = file as File // File the picked image is copied into for cropping
                        // A failed copy is only printed, and cropping still runs on whatever the
                        // file holds.
                        try {
                            inputStream.use { input ->
                                FileOutputStream(targetFile).use { output ->
                                    input.copyTo(
                                        output
                                    )
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        cropImage()
                    }
                }
            } catch (ex: Exception) {
                throw ex
            }
        }
        cropLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                assert(result.data != null)
                // Decodes the cropped file through photoUri and filePath, then saves it under
                // fileName. The stored path goes to the banner or the display picture according to
                // isBannerMode, the matching AI-generated flag is cleared, and an event records
                // whether the image came from the gallery. A null bitmap leaves everything
                // unchanged.
                try {
                    val resultBitmap = ImageUtils.handleSamplingAndRotationBitmap(
                        createActivity,
                        photoUri,
                        filePath
                    )
                    if (resultBitmap != null) {
                        if(isBannerMode) {
                            createActivity?.bannerImageToSet = ImageUtils.saveImage(resultBitmap, fileName, createActivity)
                            createActivity?.isAIGeneratedBanner = false
                            Utility.displayBannerImage(createActivity, createActivity?.bannerImageToSet, binding.ivBanner)
                            binding.llUploadBanner.visibility = View.INVISIBLE
                            binding.cardEditBanner.visibility = View.VISIBLE
                            val dataMap = HashMap<String, Any?>()
                            dataMap["from_gallery"] = fromGallery
                            sendScreenEvent("Community Banner Modified", dataMap)
                        } else {
                            createActivity?.imageToSet = ImageUtils.saveImage(resultBitmap, fileName, createActivity)
                            createActivity?.isAIGeneratedDp = false
                            binding.llDp.setDpWithImage(createActivity, false, createActivity?.imageToSet, createActivity?.imageToSet, false)
                            val dataMap = HashMap<String, Any?>()
                            dataMap["from_gallery"] = fromGallery
                            sendScreenEvent("Community DP Modified", dataMap)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds the camera, gallery, cancel and remove sheet. Because && binds tighter than ||, the
     * remove option shows only when the current target (display picture or banner, chosen by
     * isBannerMode) already has an image, and its label names that target.
     */
    fun showImagePickerSheet() {
        val view = layoutInflater.inflate(CoreR.layout.alert_profile_image_selection, null)
        val txtSelect: CustomTextView = view.findViewById(CoreR.id.txtSelect)
        val txtCancel: CustomTextView = view.findViewById(CoreR.id.txtCancel)
        val txtCapture: CustomTextView = view.findViewById(CoreR.id.txtCapture)
        val llRemovePhoto: CustomLinearLayout = view.findViewById(CoreR.id.llRemovePhoto)
        val tvRemovePhoto: CustomTextView = view.findViewById(CoreR.id.tvRemovePhoto)
        bottomSheetDialog = BottomSheetDialog(createActivity!!, CoreR.style.BottomSheetDialogStyle)
        bottomSheetDialog!!.setContentView(view)
        bottomSheetDialog!!.setCancelable(true)
        bottomSheetDialog!!.show()

        txtCapture.setOnClickListener { onCameraOptionClicked(it) }
        if(!isBannerMode && !TextUtils.isEmpty(createActivity?.imageToSet) || isBannerMode && !TextUtils.isEmpty(createActivity?.bannerImageToSet)){
            llRemovePhoto.visibility = View.VISIBLE
            if(isBannerMode)
                tvRemovePhoto.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.com_bn_rmv)
            else
                tvRemovePhoto.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_pho)
        }
        txtSelect.setOnClickListener { onGalleryOptionClicked(it) }
        txtCancel.setOnClickListener { onCancelOptionClicked(it) }
        llRemovePhoto.setOnClickListener { onRemoveOptionClicked(it) }
    }

    /**
     * The checks run in order: camera hardware, then the permission declared in the manifest, then
     * the runtime grant, which goes through permissionLauncher when missing. The sheet is
     * dismissed whichever branch runs.
     */
    private fun onCameraOptionClicked(view: View) {
        fromGallery = false
        if (!Utility.isCameraAvailable(requireContext())) {
            Utility.showFeatureUnavailableToast(requireContext())
        } else if (!Utility.checkCameraPermissionDeclared(createActivity)) {
            Utility.showFeatureComingSoonToast(createActivity)
        } else if (ActivityCompat.checkSelfPermission(createActivity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher?.launch(Manifest.permission.CAMERA)
        } else {
            try {
                launchCamera()
            } catch (e: SecurityException) {
                Utility.showLogException(e)
            }
        }
        bottomSheetDialog?.dismiss()
    }

    /**
     * Uses ACTION_PICK filtered to image types. Without a matching app, a feature-unavailable
     * toast is shown instead.
     */
    private fun onGalleryOptionClicked(view: View) {
        fromGallery = true
        try {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            pickImageLauncher?.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Utility.showFeatureUnavailableToast(createActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bottomSheetDialog?.dismiss()
    }

    private fun onCancelOptionClicked(view: View) {
        bottomSheetDialog?.dismiss()
    }

    private fun onRemoveOptionClicked(view: View) {
        bottomSheetDialog?.dismiss()
        showRemovePhotoDialog()
    }

    /**
     * Confirmation dialog for removal. The message line is hidden and the title names the banner
     * or the picture according to isBannerMode.
     */
    fun showRemovePhotoDialog() {
        val dialog = Dialog(createActivity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(CoreR.layout.common_simple_dialog_new)

        val window = dialog.window
        if (window != null) {
            WindowBackground.setWindowBackgroundColor(0, window)
        }
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()

        val txtTitle = dialog.findViewById<TextView>(CoreR.id.dialog_title)
        val txtMessage = dialog.findViewById<TextView>(CoreR.id.dialog_message)
        txtMessage.visibility = View.GONE
        val txtBtnCancel = dialog.findViewById<TextView>(CoreR.id.dialog_btn_cancel)
        val txtBtnConfirm = dialog.findViewById<TextView>(CoreR.id.dialog_btn_yes)
        if(isBannerMode)
            txtTitle.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_bn)
        else
            txtTitle.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_dis_pic)
        txtBtnConfirm.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_rmv)
        txtBtnCancel.setOnClickListener { dismissDialog(dialog, it) }
        txtBtnConfirm.setOnClickListener { onRemoveConfirmed(dialog, it) }
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Removal clears the stored path, marks it as changed on the activity, clears its AI-generated
     * flag and resets the view to its empty state.
     */
    private fun onRemoveConfirmed(dialog: Dialog, view: View) {
        dialog.dismiss()
        bottomSheetDialog?.dismiss()
        if (isBannerMode) {
            createActivity?.isBannerChanged = true
            createActivity?.bannerImageToSet = ""
            createActivity?.isAIGeneratedBanner = false
            updateBannerImage("")
            sendScreenEvent("Community Banner Removed", HashMap())
        } else {
            createActivity?.isImageChanged = true
            createActivity?.imageToSet = ""
            createActivity?.isAIGeneratedDp = false
            binding.llDp.setEmptyDp()
            sendScreenEvent("Community DP Removed", HashMap())
        }
    }

    /**
     * Creates a fresh file and passes its FileProvider uri as EXTRA_OUTPUT with write permission,
     * so the camera app saves the full image into that file. The remaining extras ask for the
     * front camera; apps that do not read them simply ignore them.
     */
    fun launchCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        file = createImageFile()
        photoUri = FileProvider.getUriForFile(
            createActivity!!,
            Utility.getFileProviderAuthority(activity),
            file!!
        )
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        cameraIntent.putExtra("com.google.assistant.extra.USE_FRONT_CAMERA",true);
        cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        cameraIntent.putExtra("camerafacing", "front")
        cameraIntent.putExtra("previous_mode", "front")
        cameraIntent.putExtra("default_camera","1")
        cameraIntent.putExtra("default_mode", "com.huawei.camera2.mode.photo.PhotoMode")
        cameraLauncher?.launch(cameraIntent)
    }

    /**
     * Builds the name as the stored genu_user preference, an underscore, a yyyyMMdd_HHmmss
     * timestamp and .jpg. Two calls within the same second give the same name. It also sets
     * fileName and filePath, which the crop and save steps read later. The posts_images folder in
     * app-specific external storage is created if it is missing.
     */
    fun createImageFile(): File {
        fileName = SharedPrefUtils.getStringPreference(
            createActivity,
            "genu_user"
        ) + "_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".jpg"
        val dir = createActivity?.getExternalFilesDir("posts_images")
        val imageFile = File(dir?.path + File.separator + fileName)
        val doesExist = dir?.exists()
        if (!doesExist!!) {
            dir?.mkdirs()
        }
        filePath = imageFile.path
        return File(filePath)
    }

    /**
     * Asks the system crop activity to crop photoUri in place. Read and write access is granted to
     * com.android.camera and to the intent. Banners use a 5:1 aspect at 1024×205 (1024/5 = 204.8),
     * and pictures use 1:1 at 1024×1024. With return-data false, the result is read from the file,
     * not from the intent.
     */
    fun cropImage() {
        try {
            val cropIntent = Intent("com.android.camera.action.CROP")
            createActivity?.grantUriPermission(
                "com.android.camera",
                photoUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            cropIntent.setDataAndType(photoUri, "image/*")
            cropIntent.putExtra("crop", "true")
            if(isBannerMode) {
                cropIntent.putExtra("aspectX", 5)
                cropIntent.putExtra("aspectY", 1)
                cropIntent.putExtra("outputX", 1024)
                cropIntent.putExtra("outputY", 205)
            } else {
                cropIntent.putExtra("aspectX", 1)
                cropIntent.putExtra("aspectY", 1)
                cropIntent.putExtra("outputX", 1024)
                cropIntent.putExtra("outputY", 1024)
            }
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            cropIntent.putExtra("return-data", false)
            cropLauncher!!.launch(cropIntent)
        } catch (e: ActivityNotFoundException) {
            // If no crop activity exists, the uncropped image is decoded and stored as the banner
            // or the DP, according to isBannerMode.
            try {
                val resultBitmap = ImageUtils.handleSamplingAndRotationBitmap(
                    createActivity,
                    photoUri,
                    filePath
                )
                // Only an IOException is caught here. A null bitmap leaves both the banner and the
                // picture unchanged.
                if (resultBitmap != null && isBannerMode) {
                    createActivity?.bannerImageToSet = ImageUtils.saveImage(resultBitmap, fileName, createActivity)
                    createActivity?.isAIGeneratedBanner = false
                    updateBannerImage(createActivity?.bannerImageToSet)
                    val dataMap = HashMap<String, Any?>()
                    dataMap["from_gallery"] = fromGallery
                    sendScreenEvent("Community Banner Modified", dataMap)
                } else if (resultBitmap != null) {
                    createActivity?.imageToSet = ImageUtils.saveImage(resultBitmap, fileName, createActivity)
                    binding.llDp.setDpWithImage(createActivity, false, createActivity?.imageToSet, createActivity?.imageToSet, false)
                    val dataMap = HashMap<String, Any?>()
                    dataMap["from_gallery"] = fromGallery
                    sendScreenEvent("Community DP Added", dataMap)
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Sets the handle from code. The watcher is detached around setText so this change is not
     * handled as typing. The counter shows the length out of 24; for example, "bookclub" shows
     * 8/24. Null or empty input returns without changing anything.
     */
    fun setHandleText(handle: String?) {
        if (TextUtils.isEmpty(handle)) return
        binding.etCommunityHandle.removeTextChangedListener(handleTextWatcher)
        binding.etCommunityHandle.setText(handle)
        binding.etCommunityHandle.addTextChangedListener(handleTextWatcher)
        binding.tvHandleTextCounter.text = String.format(Locale.ENGLISH, "%d/24", handle!!.length)
        isHandleAvailable = true
        isHandleValid = true
        // The cursor moves to the end only while the field has focus, so focus does not move to
        // the handle.
        if (binding.etCommunityHandle.hasFocus()) binding.etCommunityHandle.setSelection(handle.length)
        showHandleValiditySuccessError()
        // Publish then depends only on the name, because the handle flags were set to true just
        // above.
        binding.btnPublish.setEnableDisable(isNameValid)
    }

    fun setButtonEnableDisable(isEnabled: Boolean) {
        binding.btnPublish.setEnableDisable(isEnabled)
    }

    /**
     * Sends the trimmed handle to validate_handle, and HandleAvailabilityResponseListener handles
     * the reply. An empty handle sends nothing, and any failure is only logged.
     */
    fun checkHandleAvailability() {
        try {
            val paramsMap = HashMap<String, Any?>()
            val handle = binding.etCommunityHandle.text?.trim() ?: ""
            if (!TextUtils.isEmpty(handle)) {
                paramsMap["handle"] = handle
                apiService = BaseAPIService(createActivity, "community/validate_handle", true, paramsMap, HandleAvailabilityResponseListener(this), "GET_DATA", false)
            }
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * The disabled state is also shown by dimming the control to 40% opacity.
     */
    fun setGenerateEnabled(isEnabled: Boolean) {
        binding.cvGenerate.isEnabled = isEnabled
        if (isEnabled) {
            binding.cvGenerate.alpha = 1.0f
        } else {
            binding.cvGenerate.alpha = 0.4f
        }
    }

    /**
     * While a suggestion is pending, the label and progress bar change and the control is disabled
     * so a second request cannot start. Clearing the state enables it again.
     */
    fun setGenerating(isGenerating: Boolean) {
        if (isGenerating) {
            binding.tvGenerate.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.com_hn_gnt_cta2)
            binding.generateProgressBar.visibility = View.VISIBLE
            setGenerateEnabled(false)
        } else {
            binding.tvGenerate.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.com_hn_gnt_cta1)
            binding.generateProgressBar.visibility = View.GONE
            setGenerateEnabled(true)
        }
    }


    /**
     * Hides the handle message and returns the border to the neutral colour.
     */
    fun clearHandleError() {
        hasSuggestionError = false
        binding.handleError.visibility = View.GONE
        binding.handleError.text = ""
        binding.rlHandle.setStrokeColor(
            ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.TERTIARY_200.value))
        )
    }

    /**
     * Shows the availability result under the handle. A green message and border mean available,
     * and a red error means unavailable. Publish is enabled only when availability, validity and
     * the name all pass.
     */
    fun showHandleValiditySuccessError() {
        try {
            clearHandleError()
            binding.btnPublish.setEnableDisable(isHandleAvailable && isHandleValid && isNameValid)
            binding.handleError.visibility = View.VISIBLE
            if (isHandleAvailable) {
                binding.handleError.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.com_h_ava)
                binding.handleError.setTextColor(ContextCompat.getColor(createActivity!!, CoreR.color.successMain))
                binding.rlHandle.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(createActivity!!, CoreR.color.successMain)))
            } else {
                binding.handleError.setTextColor(ContextCompat.getColor(createActivity!!, CoreR.color.errorMain))
                binding.handleError.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.com_hn_err)
                binding.rlHandle.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(createActivity!!, CoreR.color.errorMain)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the suggestion failure in the error colour and sets hasSuggestionError, which
     * clearHandleError later clears.
     */
    fun showSuggestionApiError() {
        try {
            clearHandleError()
            binding.handleError.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.com_h_gen_err)
            binding.handleError.visibility = View.VISIBLE
            binding.handleError.setTextColor(ContextCompat.getColor(createActivity!!, CoreR.color.errorMain))
            binding.rlHandle.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(createActivity!!, CoreR.color.errorMain)))
            hasSuggestionError = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Redraws the type row and the who-can-create row from the activity's current type, actionId
     * and accessTypeId. It must run after any of these ids change.
     */
    fun updateCommunityTypeAndPrivacyUI() {
        // Delegate to manager
        ModToolsPrivacyManager.setCommunityTypeUI(
            requireContext(),
            createActivity?.allSettingsList,
            createActivity?.type,
            binding.tvCommunityType,
            binding.ivCommunityType
        )

        ModToolsPrivacyManager.setModActionUI(
            requireContext(),
            createActivity?.allSettingsList,
            createActivity?.type,
            createActivity?.actionId,
            createActivity?.accessTypeId,
            binding.tvActionTitle,
            binding.tvActionTypeTitle,
            binding.ivWhoCanCreateLoop
        )
    }

    /**
     * An empty path shows the upload prompt. A set path shows the edit card instead, and the other
     * view is made invisible.
     */
    private fun updateBannerImage(imgStr: String?) {
        Utility.displayBannerImage(createActivity, imgStr, binding.ivBanner)
        if (TextUtils.isEmpty(imgStr)) {
            binding.llUploadBanner.visibility = View.VISIBLE
            binding.cardEditBanner.visibility = View.INVISIBLE
        } else {
            binding.llUploadBanner.visibility = View.INVISIBLE
            binding.cardEditBanner.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the brand on the activity, which the rest of the creation flow reads, and shows its
     * logo and name.
     */
    fun setSelectedBrand(brand: BrandModel) {
        createActivity?.selectedBrand = brand
        Utility.displayBrandImage(requireContext(), brand.logo, binding.ivBrandLogo)
        binding.tvBrand.text = brand.name
    }

    /**
     * A single debounce covers every button. A tap within 500 ms of the last accepted tap is
     * dropped; for example, two taps 300 ms apart run once.
     */
    override fun onClick(v: View) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        when(v.id) {
            R.id.flAutoCreate, R.id.flRetryWithPrompt -> startAutoCreateCommunity(false)
            // Clears the handle without triggering the watcher and disables publish. It cancels
            // and drops any pending availability check, then asks handle_suggestion for a handle
            // based on the trimmed name.
            R.id.cvGenerate -> {
                clearHandleError()
                binding.btnPublish.setEnableDisable(false)
                binding.etCommunityHandle.removeTextChangedListener(handleTextWatcher)
                binding.etCommunityHandle.setText("")
                binding.etCommunityHandle.addTextChangedListener(handleTextWatcher)
                apiService?.cancelCall()
                apiService = null
                setGenerating(true)
                val paramsMap = HashMap<String, Any?>()
                paramsMap["name"] = binding.etCommunityName.text.toString().trim()
                val api = "community/handle_suggestion"
                BaseAPIService(createActivity, api, true, paramsMap, SuggestHandleResponseListener(this), "GET_DATA", false)
            }

            // Copies the trimmed fields onto the activity and logs three events.
            // completeCommunityCreation then takes over using the values stored on the activity.
            R.id.btnPublish -> {
                Utility.hideKeyboard(createActivity)
                createActivity?.communityHandle = binding.etCommunityHandle.text.toString().trim()
                createActivity?.communityName = binding.etCommunityName.text.toString().trim()
                createActivity?.communityDescription = binding.etPurpose.text.toString().trim()
                var dataMap = HashMap<String, Any?>()
                dataMap["handle"] = binding.etCommunityHandle.text ?: "".trim()
                sendScreenEvent("Community Handle Added", dataMap)
                dataMap = HashMap()
                dataMap["name"] = createActivity?.communityName
                dataMap["description"] = createActivity?.communityDescription
                dataMap["handle"] = createActivity?.communityHandle
                sendScreenEvent("Community Details Entered", dataMap)
                sendScreenEvent("Create Community Button Clicked", HashMap())
                createActivity?.completeCommunityCreation()
            }

            // The mode is set before the consent dialog, because the sheet, the crop and the save
            // steps all read isBannerMode later.
            R.id.rlCommunityDp -> {
                isBannerMode = false
                UIUtility.showUploadConsentDialog(
                    createActivity,
                    LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.br_st_com_p)
                ) {
                    showImagePickerSheet()
                }
            }

            R.id.ivBanner,  R.id.llUploadBanner, R.id.cardEditBanner -> {
                isBannerMode = true
                UIUtility.showUploadConsentDialog(
                    createActivity,
                    LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.br_st_com_bn)
                ) {
                    showImagePickerSheet()
                }
            }

            // Handle the click event on the community type row
            R.id.llCommunityType -> {
                // When a different type is picked, the current action and access type are looked
                // up under the old type. Their mappingId values then become the new actionId and
                // accessTypeId before the rows are redrawn. Picking the same type does nothing.
                createActivity?.let { activity ->
                    ModToolsPrivacyManager.openBottomSheetForCommunityType(
                        activity,
                        activity.allSettingsList!!,
                        createActivity?.type!!,
                        object : CommunityTypeSelectListener {
                            override fun onCommunityTypeSelected(type: Int) {
                                if (createActivity?.type != type) {
                                    val selectedModTool = createActivity?.allSettingsList?.first { it.type == createActivity?.type }
                                    val selectedAction = selectedModTool?.actions?.first { it.id == createActivity?.actionId }
                                    val selectedAccessType = selectedAction?.accessTypes?.first { it.id == createActivity?.accessTypeId }

                                    createActivity?.type = type
                                    createActivity?.actionId = selectedAction?.mappingId!!
                                    createActivity?.accessTypeId = selectedAccessType?.mappingId!!

                                    updateCommunityTypeAndPrivacyUI()
                                }
                            }
                        }
                    )
                }
            }

            // Open the privacy options bottom sheet for who can create loops
            R.id.llWhoCanCreateLoops -> {
                // Each id falls back to 1 when the activity has not set it.
                val communityType = createActivity?.type ?: 1
                val selectedActionId = createActivity?.actionId ?: 1
                val selectedAccessTypeId = createActivity?.accessTypeId ?: 1

                createActivity?.let { activity ->
                    ModToolsPrivacyManager.openBottomSheetForPrivacyOptions(
                        activity,
                        activity.allSettingsList!!,
                        communityType,
                        selectedActionId,
                        selectedAccessTypeId,
                        object : ModToolsPrivacyOptionListener {
                            override fun onOptionSelected(actionMappingId: Int, accessTypeMappingId: Int) {
                                createActivity?.actionId = actionMappingId
                                createActivity?.accessTypeId = accessTypeMappingId
                                updateCommunityTypeAndPrivacyUI()
                            }
                        }
                    )
                }
            }

            // Handle the click event on the Brand group to open the Brand selection screen
            R.id.llBrand -> {
                // Clears focus from the text fields before the brand screen opens. The result
                // comes back through brandLauncher.
                binding.etCommunityName.clearFocus()
                binding.etCommunityHandle.clearFocus()
                binding.etPurpose.clearFocus()
                val intent = Intent(requireContext(), SelectBrandActivity::class.java)
                brandLauncher?.launch(intent)
                createActivity?.overridePendingTransition(CoreR.anim.slide_in_up, CoreR.anim.slide_out_up)
            }
        }
    }

    /**
     * The brand row is shown only when more than one brand exists. If the cached brand has a name,
     * the brand with the same brandId is shown, or the first one if none matches; otherwise the
     * first brand is shown. For example, with [A, B] and a cached B, B is shown. With one brand or
     * none, the row is left as it was.
     */
    override fun onBrandsLoaded(brandList: ArrayList<BrandModel>) {
        if (brandList.size > 1) {
            binding.llBrand.visibility = View.VISIBLE

            val cachedBrand = createActivity?.selectedBrand
            val brandToShow = if (!TextUtils.isEmpty(cachedBrand?.name)) {
                brandList.find { it.brandId == createActivity?.selectedBrand?.brandId } ?: brandList[0]
            } else {
                brandList[0]
            }

            setSelectedBrand(brandToShow)
        }
    }

}
