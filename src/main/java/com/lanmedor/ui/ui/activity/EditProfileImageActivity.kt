/*
 * Lets the user replace their profile picture with a photo from the camera or gallery, or with one
 * of a grid of animated avatars, then saves the choice through ChangeProfilePhotoManager. For a
 * photo, createImageFile picks a target file, the camera or a gallery copy fills it, and cropImage
 * hands it to a crop activity, or decodes it directly if none exists. The decoded bitmap is saved
 * internally and its path kept in imagePath with isAvatar false. Choosing an avatar stores the raw
 * resource entry name instead, with isAvatar true. On Done an avatar updates directly, while a
 * photo is uploaded first and the update runs when a ProfilePhotoUploadedEvent arrives.
 */
package com.lanmedor.ui.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.ImageUtils.handleSamplingAndRotationBitmap
import com.lanmedor.core.common.ImageUtils.removeQRCodeFromInternalStorage
import com.lanmedor.core.common.ImageUtils.saveImage
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.common.Utility.changeWindowStatusBarColor
import com.lanmedor.core.common.Utility.getFileProviderAuthority
import com.lanmedor.core.common.Utility.printErrorLog
import com.lanmedor.core.common.Utility.printResponseLog
import com.lanmedor.core.common.Utility.showLogException
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.BEColorType.Companion.parsedColor
import com.lanmedor.core.core.interfaces.IOnImageUploadListener
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.ProfilePhotoUploadedEvent
import com.lanmedor.core.data.model.ChangeProfilePhotoModel
import com.lanmedor.core.data.model.LottieAnimModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService.Companion.dismissProgressDialog
import com.lanmedor.core.data.remote.webservices.BaseAPIService.Companion.showProgressDialog
import com.lanmedor.core.data.viewmodel.ChangeProfilePhotoManager
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.ui.adapter.LottieImageAdapterProfile
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the listener for four callbacks: API responses, avatar grid clicks, view clicks and
 * image upload results. The photo fields are filled by createImageFile and read by the crop and
 * decode steps, so createImageFile must run before cropImage in every flow.
 */
class EditProfileImageActivity : AppCompatEmbedActivity(), ResponseListener,
    LottieImageAdapterProfile.ItemClickListener, View.OnClickListener,
    IOnImageUploadListener {
    /**
     * Indexed by grid position in onItemClick; onCreate replaces it with LottieAnimModel.allData,
     * the same list the adapter shows, so positions line up.
     */
    private var animModels: List<LottieAnimModel>? = ArrayList()
    private var adapter: LottieImageAdapterProfile? = null
    private var animationView: LottieAnimationView? = null
    private var editIcon: ImageView? = null
    private var profileImageView: ImageView? = null
    private var animLayout: LinearLayout? = null
    private var backLayout: LinearLayout? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set in onCreate to just the CAMERA permission and passed to requestPermissions with request
     * code 101.
     */
    private lateinit var permissions: Array<String>
    /**
     * photoFile, photoUri, photoPath and photoFileName always describe the same file: the URI is
     * the FileProvider form given to the camera and crop apps, and the path and name go to the
     * decoder and to saveImage.
     */
    private var photoFile: File? = null
    private var photoUri: Uri? = null
    private var photoPath: String? = null
    private var photoFileName: String? = null
    var tvDone: TextView? = null
    /**
     * Taken from the launching intent; it decides whether imageSource names a raw animation
     * resource or an image that Glide loads.
     */
    private var isAnim = false
    /**
     * True when imagePath holds an avatar resource name, and false when it holds a saved file
     * path; Done picks the API call from this.
     */
    private var isAvatar = false
    /**
     * An empty value means nothing new was chosen, so Done just closes the screen.
     */
    private var imagePath = ""
    private var imageSource: String? = ""
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null
    private var pickLauncher: ActivityResultLauncher<Intent>? = null
    private var cropLauncher: ActivityResultLauncher<Intent>? = null
    private var recyclerView: RecyclerView? = null

    /**
     * The camera already wrote the full image into photoUri through EXTRA_OUTPUT, so a successful
     * result only needs cropping; a cancel leaves imagePath unchanged.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            cropImage()
        }
    }

    private fun onPickResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            assert(result.data != null)
            val returnUri = result.data?.data
            var iStream: InputStream? = null
            try {
                // A null URI or a FileNotFoundException leaves iStream null, and the pick is then
                // dropped without feedback.
                iStream = returnUri?.let { contentResolver.openInputStream(it) }
            } catch (e: FileNotFoundException) {
                showLogException(e)
            }
            if (iStream != null) {
                // The picked content is copied into the app's own file so that the crop app and
                // the decoder work on a FileProvider URI and a real path, as in the camera flow.
                photoFile = createImageFile()
                photoUri = FileProvider.getUriForFile(
                    this, getFileProviderAuthority(this),
                    photoFile!!
                )
                var outputStream: OutputStream? = null
                try {
                    outputStream = FileOutputStream(photoFile!!)
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; for
                    // example, a 2500-byte image is written as 1024, 1024 and then 452 bytes.
                    val buf = ByteArray(1024)
                    var len: Int
                    while ((iStream.read(buf).also { len = it }) > 0) {
                        outputStream.write(buf, 0, len)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        outputStream?.close()
                        iStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                cropImage()
            }
        }
    }

    /**
     * The crop intent uses photoUri as both input and EXTRA_OUTPUT, so decoding the same URI and
     * path here yields the cropped image.
     */
    private fun onCropResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            assert(result.data != null)
            try {
                val bitmap = handleSamplingAndRotationBitmap(this, photoUri, photoPath)
                if (bitmap != null) {
                    // save image to internal storage
                    val imagePath = saveImage(bitmap, photoFileName, applicationContext)
                    profileImageView?.visibility = View.VISIBLE
                    profileImageView?.setImageBitmap(bitmap)
                    isAvatar = false
                    // The qualified this is needed because the local val imagePath shadows the
                    // field.
                    this@EditProfileImageActivity.imagePath = imagePath!!
                    // Hides the avatar animation so only the photo shows, and isAvatar false makes
                    // Done upload the file.
                    animLayout?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs as the callback of the upload consent dialog, so the source choice appears only after
     * consent.
     */
    private fun showSourceDialog() {
        openBottomSheetDialog()
    }

    private fun onGalleryClick(v: View?) {
        try {
            // Launch image picker intent and handle result via activity result launcher
            val pickIntent = Intent(Intent.ACTION_PICK)
            pickIntent.type = "image/*"
            pickLauncher?.launch(pickIntent)
        } catch (e: ActivityNotFoundException) {
            // Show user-friendly toast when no image picker app is available
            Utility.showFeatureUnavailableToast(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bottomSheetDialog?.dismiss()
    }

    /**
     * Checks three conditions in order: camera hardware, the CAMERA permission being declared, and
     * the runtime grant. Each early exit shows a toast and closes the sheet.
     */
    private fun onCameraClick(v: View?) {
        // Check if device has camera available before proceeding
        if (!Utility.isCameraAvailable(this)) {
            Utility.showFeatureUnavailableToast(this)
            bottomSheetDialog?.dismiss()
            return
        }

        // Check if CAMERA permission is actually declared in the APK manifest
        if (!Utility.checkCameraPermissionDeclared(this)) {
            Utility.showFeatureComingSoonToast(this)
            bottomSheetDialog?.dismiss()
            return
        }

        // Camera is available, proceed with standard flow
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Code 101 ties this request to onRequestPermissionsResult, which opens the camera
            // once permission is granted; the sheet closes before that answer arrives.
            ActivityCompat.requestPermissions(this, permissions, 101)
        } else {
            try {
                // A SecurityException thrown while preparing or launching the capture is only
                // logged.
                openCamera()
            } catch (e: SecurityException) {
                showLogException(e)
            }
        }
        bottomSheetDialog?.dismiss()
    }

    private fun onCancelClick(v: View?) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Does the same as the llBack click branch, so the system back gesture also logs the close
     * event; logging still runs after finish because finish does not end this method.
     */
    private fun backManage() {
        finish()
        overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
        val properties = Properties()
        properties.put("event_record_screen", "edit_profile_image")
        properties.put("event_target_screen", "edit_profile")
        GenuInApplication.getInstance()?.sendEventLogs(
            this,
            "Edit Profile Image Close Clicked", properties
        )
    }

    /**
     * All three launchers are registered from onCreate, as the Activity Result API requires before
     * the activity starts. Until then they are null, and the ?.launch calls do nothing.
     */
    private fun registerLaunchers() {
        cameraLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onCameraResult(
                    result
                )
            }
        pickLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onPickResult(
                    result
                )
            }
        cropLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onCropResult(
                    result
                )
            }
    }

    /**
     * Each capture gets a fresh file. The extras ask a range of camera apps to open the front
     * lens, and apps that do not read a given key ignore it.
     */
    private fun openCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        photoFile = createImageFile()
        photoUri = FileProvider.getUriForFile(
            this, getFileProviderAuthority(this),
            photoFile!!
        )
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        captureIntent.putExtra("com.google.assistant.extra.USE_FRONT_CAMERA", true)
        captureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        captureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
        captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        captureIntent.putExtra("camerafacing", "front")
        captureIntent.putExtra("previous_mode", "front")
        captureIntent.putExtra("default_camera", "1")
        captureIntent.putExtra(
            "default_mode",
            "com.huawei.camera2.mode.photo.PhotoMode"
        )
        cameraLauncher?.launch(captureIntent)
    }

    // Create a unique file to save captured/cropped image
    private fun createImageFile(): File {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        photoFileName =
            SharedPrefUtils.getStringPreference(applicationContext, "genu_user") + "_" + timeStamp + ".jpg"
        val storageDirectory = getExternalFilesDir("posts_images")
        val filePath =
            storageDirectory?.path + File.separator + photoFileName
        val file = File(filePath)
        if (storageDirectory != null) {
            if (!storageDirectory.exists()) {
                storageDirectory.mkdirs()
            }
        }
        photoPath = file.path
        return File(photoPath!!)
    }

    /**
     * Asks any activity handling the CROP action for a square 1024 by 1024 crop, written back over
     * photoUri; return-data false means the result comes through the file, not an extra. Read and
     * write access is granted both on the intent and explicitly to the com.android.camera package.
     */
    private fun cropImage() {
        try {
            val cropIntent = Intent("com.android.camera.action.CROP")
            applicationContext.grantUriPermission(
                "com.android.camera",
                photoUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            cropIntent.setDataAndType(photoUri, "image/*")
            cropIntent.putExtra("crop", "true")
            cropIntent.putExtra("aspectX", 1)
            cropIntent.putExtra("aspectY", 1)
            cropIntent.putExtra("outputX", 1024)
            cropIntent.putExtra("outputY", 1024)
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            cropIntent.putExtra("return-data", false)
            cropLauncher?.launch(cropIntent)
        } catch (exp: ActivityNotFoundException) {
            // If no crop activity exists, the image is used uncropped, with the same decode, save
            // and display steps as onCropResult.
            try {
                val bitmap = handleSamplingAndRotationBitmap(this, photoUri, photoPath)
                if (bitmap != null) {
                    // save image to internal storage
                    val imagePath = saveImage(bitmap, photoFileName, applicationContext)
                    profileImageView?.visibility = View.VISIBLE
                    profileImageView?.setImageBitmap(bitmap)
                    isAvatar = false
                    this@EditProfileImageActivity.imagePath = imagePath!!
                    animLayout?.visibility = View.GONE
                }
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
    }

    /** Initializes the activity, sets up views, adapters, intent extras, animations, and launchers. */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeWindowStatusBarColor(this, CoreR.color.colorWhite)
        setContentView(R.layout.activity_edit_profile_image)
        recyclerView = findViewById(R.id.recyclerView)
        // Uses the same list as the adapter below, so grid positions index into animModels.
        animModels = LottieAnimModel.allData
        permissions = arrayOf(Manifest.permission.CAMERA)
        isAnim = intent.getBooleanExtra("isAnim", false)
        imageSource = intent.getStringExtra("image")
        editIcon = findViewById(R.id.ivEdit)
        tvDone = findViewById(R.id.tvDone)
        animationView = findViewById(R.id.animationView)
        backLayout = findViewById(R.id.llBack)
        animLayout = findViewById(R.id.llAnim)
        profileImageView = findViewById(R.id.ivProfile)
        backLayout?.setOnClickListener(this)
        tvDone?.setOnClickListener(this)
        editIcon?.setOnClickListener(this)
        // Registers this activity with the shared manager so upload and API results come back to
        // the callbacks below.
        ChangeProfilePhotoManager.getInstance()?.setListener(this)
        val numberOfColumns = 3
        recyclerView?.setLayoutManager(GridLayoutManager(this, numberOfColumns))
        adapter = LottieImageAdapterProfile(this, LottieAnimModel.allData)
        adapter?.setClickListener(this)
        recyclerView?.setAdapter(adapter)
        try {
            if (isAnim) {
                // getIdentifier returns 0 for an unknown name; the map lookup then gives null, the
                // !! throws, and the catch only logs, leaving the default views.
                val drawableResourceId: Int =
                    resources.getIdentifier(imageSource, "raw", packageName)
                // The map is keyed by raw resource id and gives the color resource that backs that
                // animation.
                val colorId = LottieAnimModel.getMapData()[drawableResourceId]!!
                val colorDrawable = ColorDrawable(resources.getColor(colorId, null))
                profileImageView?.setImageDrawable(colorDrawable)
                animLayout?.visibility = View.VISIBLE
                animationView?.setAnimation(drawableResourceId)
                animationView?.playAnimation()
            } else {
                animLayout?.visibility = View.GONE
                // The tertiary color is shown as a placeholder while Glide loads imageSource.
                val colorDrawable = ColorDrawable(parsedColor(BEColorType.TERTIARY_200.value))
                profileImageView?.let {
                    Glide.with(this)
                        .asDrawable()
                        .load(imageSource)
                        .placeholder(colorDrawable)
                        .into(it)
                }
            }
        } catch (e: Exception) {
            showLogException(e)
        }
        registerLaunchers()
        // Paired with the unregister in onDestroy; until then onProfilePhotoUploaded receives
        // every ProfilePhotoUploadedEvent posted.
        EventBus.getDefault().register(this)

        // Routes system back through backManage, so it behaves like the close button.
        onBackPressedDispatcher.addCallback(this) { backManage() }
    }

    // Handle failure response for API requests
    override fun onFailure(error: String) {}


    // Handle successful response for API requests
    override fun onSuccess(response: String) {
        // Called by the manager after the update API succeeds; it closes the screen without
        // setting a result, unlike onImageUploadSuccess.
        printResponseLog(response)
        removeQRCodeFromInternalStorage(this)
        finish()
        overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
    }

    /**
     * Handles user clicks for various views.
     *
     * @param v the view that was clicked
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // Handles the close button, the edit icon and Done; ids of other views fall through and do
        // nothing.
        when (v.id) {
            // Close button – finish activity
            R.id.llBack -> {
                finish()
                overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
                val properties = Properties()
                properties.put("event_record_screen", "edit_profile_image")
                properties.put("event_target_screen", "edit_profile")
                GenuInApplication.getInstance()?.sendEventLogs(
                    this,
                    "Edit Profile Image Close Clicked", properties
                )
            }
            // Edit profile image – show upload consent dialog from core
            R.id.ivEdit -> UIUtility.showUploadConsentDialog(
                this,
                LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.br_st_pro_p)
            ) { showSourceDialog() }
            // Save profile image and close
            R.id.tvDone -> {
                // if no new photo is selected then finish this activity without saving
                if (imagePath.isEmpty()) {
                    finish()
                } else
                    try {
                        // The progress dialog stays up until onImageUploadSuccess or
                        // onImageUploadFailure runs, or a failed upload event arrives.
                        showProgressDialog(this)
                        val model = ChangeProfilePhotoModel()
                        model.profileImagePath = this.imagePath
                        model.isAvatar = this.isAvatar
                        // For an avatar, imagePath is a bare entry name, so the name equals the
                        // path; for a photo it is the last segment of the saved path.
                        model.profileImageName = File(this.imagePath).getName()
                        if (this.isAvatar) { // avatar: update the profile photo directly
                            ChangeProfilePhotoManager.getInstance()
                                ?.callUpdateProfilePhotoAPI(this, model)
                        } else { // photo: upload the file first, the update call follows on the upload event
                            ChangeProfilePhotoManager.getInstance()?.uploadProfilePhoto(this, model)
                        }
                    } catch (e: Exception) {
                        showLogException(e)
                    }
                // Runs after either branch, so the Done event is logged even when nothing was
                // chosen.
                val properties = Properties()
                properties.put("event_record_screen", "edit_profile_image")
                properties.put("event_target_screen", "edit_profile")
                GenuInApplication.getInstance()?.sendEventLogs(
                    this,
                    "Edit Profile Image Done Clicked", properties
                )
            }

            else -> {
            }
        }
    }

    /**
     * this method opens the bottom sheet to
     * select a picture from gallery or capture new.
     */
    fun openBottomSheetDialog() {
        // Each call builds a new dialog and stores it in bottomSheetDialog, so the click handlers
        // always dismiss the one currently shown.
        val view = layoutInflater.inflate(CoreR.layout.alert_profile_image_selection, null)
        val txtSelect = view.findViewById<CustomTextView>(CoreR.id.txtSelect)
        val txtCancel = view.findViewById<CustomTextView>(CoreR.id.txtCancel)
        val txtCapture = view.findViewById<CustomTextView>(CoreR.id.txtCapture)
        txtSelect.setOnClickListener { v: View? -> onGalleryClick(v) }
        bottomSheetDialog = BottomSheetDialog(this, CoreR.style.BottomSheetDialogStyle)
        bottomSheetDialog!!.setContentView(view)
        bottomSheetDialog?.setCancelable(true)
        bottomSheetDialog?.show()
        txtCapture.setOnClickListener { v: View? -> onCameraClick(v) }
        txtCancel.setOnClickListener { v: View? -> onCancelClick(v) }
    }

    /**
     * position comes from the adapter built on LottieAnimModel.allData, the same list as
     * animModels.
     */
    override fun onItemClick(view: View, position: Int) {
        animLayout?.visibility = View.VISIBLE
        profileImageView?.visibility = View.GONE
        animationView?.setAnimation(animModels!![position].image)
        animationView?.loop(true)
        animationView?.playAnimation()
        animLayout?.setBackgroundColor(
            resources.getColor(
                animModels!![position].background, null
            )
        )
        isAnim = true
        isAvatar = true
        // getResourceName returns "package:raw/entry". Cutting after the last '/' keeps only the
        // entry, so "app:raw/avatar_cat" becomes "avatar_cat". This is the form onCreate turns
        // back into an id with getIdentifier.
        imagePath = resources.getResourceName(animModels!![position].image)
        imagePath = imagePath.substring(imagePath.lastIndexOf('/') + 1)
    }

    // Handle permission results (e.g., camera permission)
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 101 matches the code used in onCameraClick. An empty grantResults means the request was
        // interrupted, so the camera opens only on an explicit grant.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                openCamera()
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Handles the EventBus callback for a profile photo upload event.
     * If the event contains an error (failure), the upload is considered unsuccessful, and the
     * progress dialog is dismissed. Otherwise, it processes the received [ChangeProfilePhotoModel]
     * and triggers the API call for updating the profile photo.
     *
     * @param profilePhotoUploaded The [ProfilePhotoUploadedEvent] event containing the upload status and model
     */
    @Subscribe
    fun onProfilePhotoUploaded(profilePhotoUploaded: ProfilePhotoUploadedEvent) {
        // With no threadMode given, EventBus calls this on the thread that posted the event.
        printErrorLog("onProfilePhotoUploaded called data : " + profilePhotoUploaded.isFailure + " " + profilePhotoUploaded.model)
        if (profilePhotoUploaded.isFailure) {
            printErrorLog("~~Photo: failure occurred")
            dismissProgressDialog()
        } else {
            // A successful upload carries the model for the update call; the progress dialog then
            // stays until the update listener responds.
            profilePhotoUploaded.model?.let {
                ChangeProfilePhotoManager.getInstance()
                    ?.callUpdateProfilePhotoAPI(this, it)
            }
        }
    }

    /**
     * Closes the progress dialog and reports RESULT_OK to the caller before finishing.
     */
    override fun onImageUploadSuccess() {
        dismissProgressDialog()
        removeQRCodeFromInternalStorage(this)
        setResult(RESULT_OK, Intent())
        finish()
        overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
    }

    /**
     * Only logs the error and closes the dialog, leaving the user on this screen with their choice
     * kept, so Done can be pressed again.
     */
    override fun onImageUploadFailure(error: String) {
        printErrorLog("~~Photo: failure occurred : $error")
        dismissProgressDialog()
    }

    override fun onDestroy() {
        // Unregistering here ends EventBus delivery to this activity; without it, events would
        // still reach the destroyed instance.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
