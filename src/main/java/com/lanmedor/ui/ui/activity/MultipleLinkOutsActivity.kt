/*
 * Lets the user build a list of at most four outbound links plus an optional call-to-action
 * button, check each URL on the server, fetch a rich preview, and attach a thumbnail from the
 * camera or gallery before handing the LinkOutModel back to the caller. Edits arrive from the row
 * adapter callbacks and the CTA field listeners and are written into linkOutModel, which is the
 * shared state. Each edit sets hasUnsavedChanges, may start a validation call, and then recomputes
 * the preview card and the enabled state of the add and save buttons. Rows are addressed by
 * linkRowId, with "-1" reserved for the CTA URL, and their views are looked up by tag rather than
 * held. A successful validation starts the preview fetch, which may download and upload a
 * thumbnail whose upload result comes back through EventBus.
 */
package com.lanmedor.ui.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.ImageUtils
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.LinkOutImageUploadEvent
import com.lanmedor.core.core.enums.LinkoutValidationErrorType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.LinkOutModel
import com.lanmedor.core.data.model.LinksModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.adapter.LinksPreviewAdapter
import com.lanmedor.core.ui.customview.CustomEditTextWithError
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.core.enums.FileUploadStatus
import com.lanmedor.ui.core.interfaces.ItemMoveCallback
import com.lanmedor.ui.custommodules.richlinkpreview.MetaData
import com.lanmedor.ui.custommodules.richlinkpreview.RichPreview
import com.lanmedor.ui.custommodules.richlinkpreview.ResponseListener as RichPreviewResponseListener
import com.lanmedor.ui.data.viewmodel.AllowedDomainsViewModel
import com.lanmedor.ui.data.viewmodel.ChangeDpManager
import com.lanmedor.ui.databinding.ActivityMultipleLinkoutsBinding
import com.lanmedor.ui.databinding.AppbarLinkoutPreviewBinding
import com.lanmedor.ui.ui.adapter.CreateLinksAdapter
import com.lanmedor.ui.ui.adapter.CreateLinksListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class MultipleLinkOutsActivity : AppCompatEmbedActivity(), View.OnClickListener {

    /**
     * Name of the image file most recently produced by createImageFile; the crop result handler
     * and the no-crop path in launchCropOrFallback pass it to ImageUtils.saveLinkImage.
     */
    var fileName: String = ""

    /**
     * Listens to the CTA label field: every keystroke counts as an unsaved change, updates the
     * counter, copies the text into the model and redraws the preview card so the button label
     * stays in sync.
     */
    private inner class MultipleLinkOutsActivityCtaTextChangeListener(
        private val binding: AppbarLinkoutPreviewBinding,
        private val activity: MultipleLinkOutsActivity
    ) : CustomEditTextWithError.CustomEditTextWithErrorListeners {
        override fun onTextChanged(text: String) {
            activity.hasUnsavedChanges = true
            // The counter shows the current length against 24, so a 7-character label displays
            // "7/24".
            binding.etCtaText.setTextCounter(text.length.toString() + "/24")
            activity.linkOutModel.ctaText = text
            activity.refreshLinkPreviewSection()
        }
    }

    /**
     * Listens to the CTA URL field and uses row id "-1" for it, which is how callForUrlValidation
     * and the validation callback tell it apart from link rows.
     */
    private inner class MultipleLinkOutsActivityCtaUrlChangeListener(
        private val binding: AppbarLinkoutPreviewBinding,
        private val activity: MultipleLinkOutsActivity
    ) : CustomEditTextWithError.CustomEditTextWithErrorListeners {
        override fun onTextChanged(text: String) {
            activity.hasUnsavedChanges = true
            activity.linkOutModel.ctaLink = text
            // The CTA is treated as invalid from the first keystroke until a validation response
            // marks it valid again, which keeps Save disabled meanwhile.
            activity.linkOutModel.isCTAValid = false
            // A blank URL clears the error and sends no request; any other text starts a server
            // check for the CTA.
            if (text.trim().isEmpty()) {
                binding.etCtaUrl.setError("")
            } else {
                activity.callForUrlValidation("-1")
            }
            activity.updateSaveButtonState()
        }
    }

    /**
     * Glide target for a downloaded preview thumbnail: writes the bitmap to previewFile, points
     * the row's image at that path, shows it in the row and starts its upload.
     */
    private inner class MultipleLinkOutsActivityDownloadTarget(
        private val previewFile: File,
        private val activity: MultipleLinkOutsActivity,
        private val rowId: String,
        private val metaData: MetaData
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            try {
                // The bitmap is stored as PNG at quality 100; the row only gets the path once the
                // stream has been closed without an exception.
                val fo = FileOutputStream(previewFile)
                resource.compress(Bitmap.CompressFormat.PNG, 100, fo)
                fo.close()

                activity.findLinkModel(rowId)?.image = previewFile.absolutePath
                activity.refreshLinkPreviewSection()
                activity.showLinkPreviewImage(rowId, previewFile.absolutePath)
                // The upload must follow setting image, because startImageUpload sends the row's
                // image path and onLinkImageUpload later matches the result by that same path.
                activity.startImageUpload(rowId)
            } catch (e: FileNotFoundException) {
                Utility.showLogException(e)
            } catch (e: IOException) {
                Utility.showLogException(e)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        /**
         * A failed download puts the row back to its placeholder unless the user has picked a
         * custom thumbnail.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            activity.resetLinkPreview(rowId)
        }
    }

    /**
     * Hides the soft keyboard whenever the link list scrolls.
     */
    private inner class MultipleLinkOutsActivityPrepareViewsScrollListener(private val activity: MultipleLinkOutsActivity) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            Utility.hideKeyboard(activity)
        }
    }

    /**
     * Bridges the row adapter to the activity; adapter events carry a position, which row() turns
     * into the model at that index, or null when the index is out of range.
     */
    private inner class MultipleLinkOutsActivitySetAdapterCallback(
        private val activity: MultipleLinkOutsActivity
    ) : CreateLinksListener {
        // The adapter names rows by position; the handlers below work by the row's id.
        private fun row(pos: Int) = activity.linkOutModel.links?.getOrNull(pos)

        override fun onRowMovementComplete() {
            activity.hasUnsavedChanges = true
        }

        /**
         * Uses "" as the row id when the position has no row.
         */
        override fun onExpandCollapse(pos: Int) = onItemClicked(row(pos)?.linkRowId ?: "", 0)

        override fun onFocusLoss(value: String, isUrl: Boolean) {}

        override fun onUrlUpdate(pos: Int) = onUrlChanged(row(pos)?.linkRowId ?: "", row(pos)?.link ?: "")

        override fun onTitleUpdate(pos: Int) = onTitleChanged(row(pos)?.linkRowId ?: "", row(pos)?.title ?: "")

        override fun onDelete(pos: Int) = onItemRemoved(pos)

        override fun onAddThumbnail(pos: Int) = onEditImage(row(pos)?.linkRowId ?: "")

        /**
         * Opens a confirmation dialog; the row is removed only if the user confirms there.
         */
        fun onItemRemoved(position: Int) {
            activity.hasUnsavedChanges = true
            activity.showDeleteLinkDialog(position)
            activity.updateSaveButtonState()
        }

        /**
         * Collapses the open row first, then expands the tapped one and redraws all rows; status
         * is not used.
         */
        fun onItemClicked(linkRowId: String, status: Int) {
            activity.collapseExpandedLink()
            activity.findLinkModel(linkRowId)?.isExpanded = true
            activity.linksAdapter?.notifyDataSetChanged()
        }

        /**
         * Stores the edited URL and marks the row as neither validated nor previewed until the
         * server and preview fetch answer again.
         */
        fun onUrlChanged(linkRowId: String, url: String) {
            activity.hasUnsavedChanges = true
            val linksModel = activity.findLinkModel(linkRowId)
            linksModel?.link = url
            linksModel?.isLinkValid = false
            linksModel?.isPreviewLoaded = false
            if (url.trim().isNotEmpty()) {
                activity.callForUrlValidation(linkRowId)
            } else {
                activity.validationCalls.remove(linkRowId)?.cancelCall()
                activity.findUrlEditText(linkRowId)?.manageIndeterminateProgress(false)
                activity.resetLinkPreview(linkRowId)
            }
            activity.updateAddLinkButtonState()
            activity.updateSaveButtonState()
            activity.refreshLinkPreviewSection()
        }

        /**
         * A typed title is flagged as custom, which stops setLinkTitle from overwriting it with
         * the title from a later preview fetch.
         */
        fun onTitleChanged(linkRowId: String, title: String) {
            activity.hasUnsavedChanges = true
            val linksModel = activity.findLinkModel(linkRowId)
            linksModel?.title = title
            linksModel?.isCustomTitle = true
            activity.refreshLinkPreviewSection()
        }

        /**
         * Opens the camera/gallery/remove sheet for the row; the chosen image is later attached
         * through pendingRowId.
         */
        fun onEditImage(linkRowId: String) {
            activity.showImageSourceSheet(linkRowId)
        }
    }

    /**
     * Handles the server's answer for one URL check; rowId "-1" is the CTA field, any other value
     * a link row.
     */
    private inner class MultipleLinkOutsActivityUrlValidationCallback(
        private val rowId: String,
        private val activity: MultipleLinkOutsActivity
    ) : ResponseListener {
        override fun onSuccess(response: String) {
            // The finished call is cleared so callForUrlValidation will not cancel a
            // request that has already completed.
            activity.validationCalls.remove(rowId)
            // For the CTA only the valid flag, the error and Save are updated; no preview is
            // fetched for it.
            if (rowId == "-1") {
                activity.linkOutModel.isCTAValid = true
                activity.binding.linkOutPreview.etCtaUrl.setError("")
                activity.updateSaveButtonState()
            } else {
                // A valid link row clears its error and goes on to the rich preview fetch, whose
                // listener stops the spinner started by callForUrlValidation.
                activity.findLinkModel(rowId)?.isLinkValid = true
                activity.findUrlEditText(rowId)?.setError("")
                activity.updateAddLinkButtonState()
                activity.updateSaveButtonState()
                activity.callPreview(rowId)
            }
        }

        /**
         * The finished call is dropped from validationCalls here too; the CTA field has no
         * spinner, so only link rows stop one.
         */
        override fun onFailure(error: String) {
            activity.validationCalls.remove(rowId)
            if (rowId != "-1") {
                activity.findUrlEditText(rowId)?.manageIndeterminateProgress(false)
            }
            activity.showLinkValidationError(rowId, error)
        }
    }

    /**
     * Receives rich preview metadata for one row and marks it as previewed, so it becomes eligible
     * for the preview card.
     */
    private inner class MultipleLinkOutsActivityRichPreviewListener(
        private val activity: MultipleLinkOutsActivity,
        private val rowId: String
    ) : RichPreviewResponseListener {
        override fun onData(metaData: MetaData) {
            activity.findUrlEditText(rowId)?.manageIndeterminateProgress(false)
            activity.findLinkModel(rowId)?.isPreviewLoaded = true
            activity.setLinkTitle(rowId, metaData.title ?: "")
            // The remote image is downloaded only when the user has not chosen a thumbnail and the
            // metadata carries an image URL.
            if (activity.findLinkModel(rowId)?.isCustomThumbnail != true && !TextUtils.isEmpty(metaData.imageurl)) {
                activity.loadPreviewImage(rowId, metaData)
            }
            activity.refreshLinkPreviewSection()
            activity.updateSaveButtonState()
        }

        /**
         * A preview failure still counts as loaded, so the validated link shows in the preview
         * card without metadata rather than waiting forever.
         */
        override fun onError(e: Exception) {
            activity.findUrlEditText(rowId)?.manageIndeterminateProgress(false)
            activity.findLinkModel(rowId)?.isPreviewLoaded = true
            activity.refreshLinkPreviewSection()
        }
    }

    lateinit var binding: ActivityMultipleLinkoutsBinding
    private var linksAdapter: CreateLinksAdapter? = null
    var linkOutModel: LinkOutModel = LinkOutModel()
    /**
     * Holds the request currently in flight per row id ("-1" for the CTA); entries are removed
     * when a call finishes or is replaced.
     */
    private val validationCalls = HashMap<String, BaseAPIService>()
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null
    private var pickImageLauncher: ActivityResultLauncher<Intent>? = null
    private var cropLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * file, fileUri and filePath all describe the one capture/pick target created by
     * createImageFile and are read again when the crop result arrives.
     */
    var file: File? = null
    private var fileUri: Uri? = null
    private var filePath = ""
    /**
     * Row that the next camera, gallery or crop result belongs to; set when a source is chosen and
     * cleared once the image has been attached.
     */
    private var pendingRowId = ""
    /**
     * Set by any user edit; the back button and back gesture show the discard dialog while it is
     * true.
     */
    var hasUnsavedChanges = false
    var brandId = 0
    lateinit var allowedDomainsViewModel: AllowedDomainsViewModel
    /**
     * Last AppBarLayout offset seen, used to measure how far the bar moved between callbacks.
     */
    private var appBarOffset = 0
    /**
     * Touch positions in the link list used to tell a tap from a scroll.
     */
    private var touchDownY = 0
    private var touchUpX = 0
    private var touchUpY = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, CoreR.color.colorWhite)
        binding = ActivityMultipleLinkoutsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        allowedDomainsViewModel = ViewModelProvider(this)[AllowedDomainsViewModel::class.java]
        // When the intent has no extras at all, linkOutModel keeps its initial LinkOutModel()
        // instead of the default one-row model.
        if (intent.extras != null) {
            if (intent.extras?.containsKey("brand_id") == true) {
                brandId = intent.extras?.getInt("brand_id") ?: 0
                allowedDomainsViewModel.brandId = brandId
            }

            if (intent.extras?.containsKey("link") == true) {
                // From API 33 the typed getSerializable is used; older versions use the untyped
                // call and a cast. A missing or null value falls back to the default model.
                linkOutModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getSerializable("link", LinkOutModel::class.java)
                        ?: createDefaultLinkOut()
                } else {
                    intent.extras?.getSerializable("link") as LinkOutModel?
                        ?: createDefaultLinkOut()
                }

                // A model without links is replaced by the default one so the screen always opens
                // with at least one row.
                if (linkOutModel.links.isNullOrEmpty()) {
                    linkOutModel = createDefaultLinkOut()
                } else {
                    // Links passed in were already accepted before, so they are marked valid and
                    // previewed, rows start collapsed, and a link with an image counts as
                    // uploaded.
                    linkOutModel.links?.forEach { link ->
                        if (!TextUtils.isEmpty(link.image)) {
                            link.fileUploadStatus = FileUploadStatus.COMPLETED.value
                        }
                        link.isPreviewLoaded = true
                        link.isLinkValid = true
                        link.isExpanded = false
                    }
                    // A stored CTA URL means the button was on, and it is taken as already
                    // validated.
                    if (!TextUtils.isEmpty(linkOutModel.ctaLink)) {
                        linkOutModel.isCTAEnabled = true
                        linkOutModel.isCTAValid = true
                    }
                }
            } else {
                linkOutModel = createDefaultLinkOut()
            }
        }

        refreshLinkList()
        prepareViews()
        refreshLinkPreviewSection()
        registerActivityLaunchers()
        // Registration here pairs with the unregister in onDestroy; onLinkImageUpload receives
        // upload results only in between.
        EventBus.getDefault().register(this)
        sendEventLogs("Add Link Screen Viewed")

        // Back presses go through the same unsaved-changes check as the back icon.
        onBackPressedDispatcher.addCallback(this) {
            if (hasUnsavedChanges) showDiscardChangesDialog()
            else backManage()
        }
    }

    /**
     * Receives the outcome of an upload started by startImageUpload and updates the matching row.
     */
    @Subscribe
    fun onLinkImageUpload(event: LinkOutImageUploadEvent) {
        // The work is moved to the UI thread because views and adapter state are touched and the
        // event may be posted from another thread.
        runOnUiThread {
            // The row is found by comparing its local image path to the path reported in the
            // event; if the row was deleted or its image replaced, no row matches and the event is
            // ignored.
            val linkModel = linkOutModel.links?.firstOrNull { it.image == event.previewFile }
            linkModel?.let {
                if (event.isSuccess) {
                    it.uploadedFileName = event.uploadedFileName
                    it.fileUploadStatus = 2
                } else {
                    // On failure the image is dropped and the status reset, so the row no longer
                    // blocks Save.
                    it.fileUploadStatus = 0
                    it.image = ""
                }
                setLinkLoading(it.linkRowId, false)
                updateSaveButtonState()
            }
        }
    }

    /**
     * Unregisters before super.onDestroy so no upload event is delivered to a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // Clicks for which Utility.isMultipleTimeClicked returns true are ignored.
        if (Utility.isMultipleTimeClicked()) return
        when {
            // A tap on any background container dismisses the keyboard and collapses the open row
            // if its URL is valid.
            v === binding.rvCreateLinks || v === binding.main ||
            v === binding.linkOutPreview.root ||
            v === binding.llRvParent || v === binding.coordinator -> {
                Utility.hideKeyboard(this@MultipleLinkOutsActivity)
                collapseExpandedLink()
            }
            v === binding.ivBack -> {
                if (hasUnsavedChanges) showDiscardChangesDialog()
                else {
                    finish()
                    overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
                }
            }
            v === binding.llNewLink -> onAddNewLinkClicked()
            v === binding.tvDone -> {
                sendEventLogs("Save Link Button Clicked")
                // Positions are written into the model before it is returned under the "link" key,
                // the same key onCreate reads.
                linkOutModel.markLinkPositions()
                setResult(Activity.RESULT_OK, Intent().putExtra("link", linkOutModel))
                finish()
                overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
            }
        }
    }

    /**
     * A fresh model with one expanded empty row and the default CTA label.
     */
    private fun createDefaultLinkOut(): LinkOutModel = LinkOutModel().apply {
        if (links == null) {
            links = ArrayList()
            links?.add(LinksModel().apply { isExpanded = true })
        }
        ctaText = resources.getString(CoreR.string.view_more_default)
    }

    /**
     * All four launchers are registered from onCreate, as the Activity Result API requires before
     * the activity starts. Flow: camera permission → camera → crop; gallery pick → copy into a
     * local file → crop; crop result → save and attach to pendingRowId.
     */
    private fun registerActivityLaunchers() {
        // Camera capture starts only after permission is granted; a denial does nothing.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) launchCameraCapture()
        }
        // The camera writes into fileUri, so on success only cropping remains.
        cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) launchCropOrFallback()
        }
        // A picked image is copied into a new local file so the cropper and ImageUtils can work on
        // an app-owned URI and path.
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                assert(result.data != null)
                val dataUri = result.data!!.data
                val inputStream = try {
                    contentResolver.openInputStream(dataUri!!)
                } catch (e: FileNotFoundException) {
                    Utility.showLogException(e)
                    null
                }
                // If the picked content cannot be opened, nothing is copied and no crop is
                // started.
                if (inputStream != null) {
                    file = createImageFile()
                    // As with camera capture, the bytes copied into file and the URI handed to the
                    // cropper refer to the same path.
                    fileUri = FileProvider.getUriForFile(
                        this@MultipleLinkOutsActivity,
                        Utility.getFileProviderAuthority(this@MultipleLinkOutsActivity),
                        file!!
                    )
                    var outputStream: OutputStream? = null
                    try {
                        outputStream = FileOutputStream(file!!)
                        val buffer = ByteArray(1024)
                        var length: Int
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        while (inputStream.read(buffer).also { length = it } > 0) {
                            outputStream.write(buffer, 0, length)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            outputStream?.close()
                            inputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    launchCropOrFallback()
                }
            }
        }
        // Crop output was written to fileUri, so the image is read back from fileUri and filePath
        // rather than from result.data.
        cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                assert(result.data != null)
                try {
                    // Sampling and rotation are delegated to ImageUtils; a null bitmap leaves the
                    // row unchanged.
                    val originalBitmap = ImageUtils.handleSamplingAndRotationBitmap(
                        this@MultipleLinkOutsActivity, fileUri, filePath
                    )
                    if (originalBitmap != null) {
                        val imageFilePath = ImageUtils.saveLinkImage(originalBitmap, fileName, this@MultipleLinkOutsActivity)
                        // The image applies only when a row is pending; it is then marked as a
                        // custom thumbnail so preview fetches and resetLinkPreview leave it alone.
                        if (!TextUtils.isEmpty(pendingRowId)) {
                            findLinkModel(pendingRowId)?.image = imageFilePath
                            findLinkModel(pendingRowId)?.isCustomThumbnail = true
                            refreshLinkPreviewSection()
                            showLinkPreviewImage(pendingRowId, imageFilePath!!)
                            startImageUpload(pendingRowId)
                            pendingRowId = ""
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Confirmation shown when leaving with unsaved edits; Discard finishes without setting a
     * result, Cancel only closes the dialog.
     */
    fun showDiscardChangesDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(CoreR.layout.common_simple_dialog_new)
        if (dialog.window != null) {
            dialog.window?.let { WindowBackground.setWindowBackgroundColor(0, it) }
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val tvHeaderText = dialog.findViewById<CustomTextView>(CoreR.id.dialog_title)
        val tvMsgText = dialog.findViewById<CustomTextView>(CoreR.id.dialog_message)
        val tvOkBtn = dialog.findViewById<CustomTextView>(CoreR.id.dialog_btn_yes)
        val tvCancelBtn = dialog.findViewById<CustomTextView>(CoreR.id.dialog_btn_cancel)
        tvOkBtn.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_discard)
        tvHeaderText.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.dis_ch_pp_t1)
        tvMsgText.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.ch_lst_wo_sa)
        tvOkBtn.setOnClickListener {
            dialog.dismiss()
            finish()
            overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
        }
        tvCancelBtn.setOnClickListener { dialog.dismiss() }
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Wires clicks, touch, scroll and app bar listeners, then fills the CTA fields from the model.
     * The CTA text listeners are attached last, so filling the fields here does not count as an
     * edit.
     */
    private fun prepareViews() {
        updateAddLinkButtonState()
        updateSaveButtonState()
        binding.ivBack.setOnClickListener(this)
        binding.llNewLink.setOnClickListener(this)
        binding.main.setOnClickListener(this)
        binding.linkOutPreview.root.setOnClickListener(this)
        binding.llRvParent.setOnClickListener(this)
        binding.rvCreateLinks.setOnClickListener(this)
        binding.tvDone.setOnClickListener(this)
        binding.coordinator.setOnClickListener(this)
        binding.linkOutPreview.switchAddButton.trackTintList = Utility.getPrimaryCheckedColorStateList(this)
        // Detects taps on empty list space: a press and release less than 10 px apart vertically
        // with no row under the release point.
        binding.rvCreateLinks.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> touchDownY = event.y.toInt()
                MotionEvent.ACTION_UP -> {
                    touchUpY = event.y.toInt()
                    touchUpX = event.x.toInt()
                    // Example: down at y=300, up at y=306 is a tap; up at y=320 is treated as a
                    // scroll and ignored.
                    if (Math.abs(touchUpY - touchDownY) < 10) {
                        val viewClicked = binding.rvCreateLinks.findChildViewUnder(touchUpX.toFloat(), touchUpY.toFloat())
                        if (viewClicked == null || binding.rvCreateLinks.getChildAdapterPosition(viewClicked) == -1) {
                            Utility.hideKeyboard(this@MultipleLinkOutsActivity)
                            collapseExpandedLink()
                            return@setOnTouchListener true
                        }
                    }
                }
            }
            // Returning false lets the RecyclerView handle scrolling and row dragging as usual.
            false
        }
        // Setting isChecked from code also lands here, as in refreshLinkPreviewSection, so this
        // path must tolerate being reached without user input.
        binding.linkOutPreview.switchAddButton.setOnCheckedChangeListener { _, isChecked ->
            linkOutModel.isCTAEnabled = isChecked
            // The field listeners are detached while the fields are set from code and restored
            // afterwards, so these updates neither mark changes nor start validation.
            val etUrlTextWatcher = binding.linkOutPreview.etCtaUrl.textChangeListener
            val etCtaTextWatcher = binding.linkOutPreview.etCtaText.textChangeListener
            binding.linkOutPreview.etCtaUrl.setOnTextChangeListener(null)
            binding.linkOutPreview.etCtaText.setOnTextChangeListener(null)
            if (isChecked) {
                sendEventLogs("Add Button Toggle On")
                if (!TextUtils.isEmpty(linkOutModel.ctaLink)) binding.linkOutPreview.etCtaUrl.setText(linkOutModel.ctaLink ?: "")
                else binding.linkOutPreview.etCtaUrl.setText("")
                binding.linkOutPreview.etCtaUrl.setError("")
                if (!TextUtils.isEmpty(linkOutModel.ctaText)) binding.linkOutPreview.etCtaText.setText(linkOutModel.ctaText ?: "")
            } else {
                // Turning the CTA off clears its URL and resets the label to the localized
                // default, so a later toggle on starts from that default.
                sendEventLogs("Add Button Toggle Off")
                linkOutModel.ctaLink = ""
                linkOutModel.ctaText = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_v_m)
                if (!TextUtils.isEmpty(linkOutModel.ctaLink)) binding.linkOutPreview.etCtaUrl.setText(linkOutModel.ctaLink ?: "")
                else binding.linkOutPreview.etCtaUrl.setText("")
                binding.linkOutPreview.etCtaUrl.setError("")
                if (!TextUtils.isEmpty(linkOutModel.ctaText)) binding.linkOutPreview.etCtaText.setText(linkOutModel.ctaText ?: "")
            }
            binding.linkOutPreview.etCtaUrl.setOnTextChangeListener(etUrlTextWatcher)
            binding.linkOutPreview.etCtaText.setOnTextChangeListener(etCtaTextWatcher)
            refreshLinkPreviewSection()
            updateSaveButtonState()
        }
        binding.rvCreateLinks.addOnScrollListener(MultipleLinkOutsActivityPrepareViewsScrollListener(this))
        // The keyboard is hidden once the app bar has moved more than 12 dp since the last
        // callback; at density 3 that is a change of over 36 px.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (Math.abs(appBarOffset - verticalOffset) > Utility.dpToPx(12f, this@MultipleLinkOutsActivity)) {
                Utility.hideKeyboard(this@MultipleLinkOutsActivity)
            }
            appBarOffset = verticalOffset
        })
        binding.linkOutPreview.etCtaUrl.setFocusColorChangeRequired(true)
        binding.linkOutPreview.etCtaText.setFocusColorChangeRequired(true)
        binding.linkOutPreview.etCtaUrl.setTextRequired(true)
        binding.linkOutPreview.etCtaText.setTextRequired(true)
        // Existing CTA values are shown and the counter is set from the model's label length
        // before the listeners are attached.
        if (!TextUtils.isEmpty(linkOutModel.ctaLink)) binding.linkOutPreview.etCtaUrl.setText(linkOutModel.ctaLink ?: "")
        if (!TextUtils.isEmpty(linkOutModel.ctaText)) binding.linkOutPreview.etCtaText.setText(linkOutModel.ctaText ?: "")
        binding.linkOutPreview.etCtaText.setTextCounter((linkOutModel.ctaText?.length ?: 0).toString() + "/24")
        binding.linkOutPreview.etCtaUrl.setOnTextChangeListener(MultipleLinkOutsActivityCtaUrlChangeListener(binding.linkOutPreview, this@MultipleLinkOutsActivity))
        binding.linkOutPreview.etCtaText.setOnTextChangeListener(MultipleLinkOutsActivityCtaTextChangeListener(binding.linkOutPreview, this@MultipleLinkOutsActivity))
    }

    /**
     * Adding is allowed only when every existing row has a validated URL and there are fewer than
     * four rows. A null or empty list allows it.
     */
    private fun canAddMoreLinks(): Boolean {
        var addMore = true
        linkOutModel.links?.let { links ->
            if (links.isNotEmpty()) {
                val validLinks = links.count { it.isLinkValid }
                if (validLinks != links.size) addMore = false
            }
        }
        linkOutModel.links?.let {
            // Example: three valid rows → true; four rows → false; two rows with one unvalidated →
            // false.
            if (it.size >= 4) addMore = false
        }
        return addMore
    }

    /**
     * New rows go to the top, expanded, with the previously open row collapsed.
     */
    private fun onAddNewLinkClicked() {
        if (canAddMoreLinks()) {
            sendEventLogs("Add New Link Button Clicked")
            hasUnsavedChanges = true
            if (linkOutModel.links == null) linkOutModel.links = ArrayList()
            findExpandedLink()?.isExpanded = false
            val newLink = LinksModel().apply { isExpanded = true }
            // The id is read before the insert so focus can be given to this row's URL field by
            // tag once it is laid out.
            val newLinkRowId = newLink.linkRowId
            linkOutModel.links?.add(0, newLink)
            refreshLinkList()
            updateAddLinkButtonState()
            updateSaveButtonState()
            // The 200 ms delay gives the RecyclerView time to bind the new row; if its view is
            // still missing, no focus is requested.
            Handler(Looper.getMainLooper()).postDelayed({
                findUrlEditText(newLinkRowId)?.requestFocus()
            }, 200)
        }
    }

    /**
     * Colours the add-link control as enabled or disabled by the same rule that
     * onAddNewLinkClicked checks.
     */
    private fun updateAddLinkButtonState() {
        if (canAddMoreLinks()) {
            binding.ivNewLink.setImageTint(BEColorType.PRIMARY_MAIN.value)
            binding.tvNewLink.setEnableDisable(true)
            binding.cvNewLink.setStrokeColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
        } else {
            binding.ivNewLink.setImageTint(BEColorType.PRIMARY_200.value)
            binding.tvNewLink.setEnableDisable(false)
            binding.cvNewLink.setStrokeColor(BEColorType.parsedColor(BEColorType.PRIMARY_200.value))
        }
    }

    /**
     * Save is enabled only when the CTA is off or has a label, a URL and a passed check; every row
     * with an image has finished uploading; and every row's URL is valid. A null list disables it.
     */
    private fun updateSaveButtonState() {
        var allValid = true
        var isCtaValid = true
        var isAllLinksUploaded = true
        if (linkOutModel.isCTAEnabled
            && (TextUtils.isEmpty(linkOutModel.ctaText) || TextUtils.isEmpty(linkOutModel.ctaLink) || !linkOutModel.isCTAValid)) {
            isCtaValid = false
        }
        // An upload in progress or failed keeps Save disabled until onLinkImageUpload settles it.
        linkOutModel.links?.forEach { linksModel ->
            if (!TextUtils.isEmpty(linksModel.image) && (linksModel.fileUploadStatus != FileUploadStatus.COMPLETED.value)) {
                isAllLinksUploaded = false
            }
        }
        // An empty list passes the count check (0 == 0), so only the CTA and upload rules then
        // apply.
        linkOutModel.links?.let { links ->
            val validLinksCount = links.count { it.isLinkValid }
            allValid = isCtaValid && isAllLinksUploaded && validLinksCount == links.size
        } ?: run {
            allValid = false
        }
        binding.tvDone.setEnableDisable(allValid)
    }

    /**
     * Redraws the live preview card from the model and the brand's CTA styling.
     */
    private fun refreshLinkPreviewSection() {
        with(binding.linkOutPreview) {
            SDKSettings.brandConfigs?.ctaConfig?.buttonColor?.let { cardCTA.setCardBackgroundHexColor(it) }
            SDKSettings.brandConfigs?.ctaConfig?.buttonRadius?.let { cardCTA.radius = Utility.dpToPx(it.toFloat(), this@MultipleLinkOutsActivity).toFloat() }
            SDKSettings.brandConfigs?.ctaConfig?.textColor?.let { ivCtaArrow.setImageTint(it) }
            SDKSettings.brandConfigs?.ctaConfig?.showArrowIcon?.let {
                if (it) {
                    tvCTAText.gravity = Gravity.START
                    ivCtaArrow.visibility = View.VISIBLE
                } else {
                    tvCTAText.gravity = Gravity.CENTER
                    ivCtaArrow.visibility = View.GONE
                }
            }
            // Only valid links whose preview has loaded are shown
            val validLinks = linkOutModel.links?.filter { it.isLinkValid && it.isPreviewLoaded }
            // Three states: no valid link → "no links" text; valid links still loading their
            // preview → loading row; otherwise the card with previewed links.
            if (validLinks.isNullOrEmpty()) {
                if (linkOutModel.links?.firstOrNull { it.isLinkValid } == null) {
                    tvNoLinksAdded.visibility = View.VISIBLE
                    llLoadingLinkPreview.visibility = View.GONE
                    cardLinkOutPreview.visibility = View.GONE
                } else {
                    tvNoLinksAdded.visibility = View.GONE
                    llLoadingLinkPreview.visibility = View.VISIBLE
                    cardLinkOutPreview.visibility = View.GONE
                }
                // Unchecking here fires the switch listener, which turns the CTA off, clears its
                // URL and calls back into this method; that nested call finds the switch already
                // off and stops.
                if (switchAddButton.isChecked) switchAddButton.isChecked = false
                llAddButton.alpha = 0.4f
                switchAddButton.isEnabled = false
                llCta.visibility = View.GONE
            } else {
                llAddButton.alpha = 1.0f
                switchAddButton.isEnabled = true
                // Restores the switch from the model when links become available; if the state
                // changes, the switch listener runs again.
                switchAddButton.isChecked = linkOutModel.isCTAEnabled
                tvNoLinksAdded.visibility = View.GONE
                llLoadingLinkPreview.visibility = View.GONE
                cardLinkOutPreview.visibility = View.VISIBLE
                rvLinkOutPreview.layoutManager = LinearLayoutManager(this@MultipleLinkOutsActivity, RecyclerView.HORIZONTAL, false)
                // A new adapter is built on every refresh, holding only valid, previewed links.
                rvLinkOutPreview.adapter = LinksPreviewAdapter(this@MultipleLinkOutsActivity, validLinks, linkOutModel.isCTAEnabled)
                if (linkOutModel.isCTAEnabled) {
                    cardCTA.visibility = View.VISIBLE
                    llCta.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(linkOutModel.ctaText)) {
                        tvCTAText.setText(linkOutModel.ctaText)
                        SDKSettings.brandConfigs?.ctaConfig?.textColor?.let { tvCTAText.setTextHexColor(it) }
                    } else {
                        tvCTAText.setText(LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.lnk_btn_prv_ph))
                        tvCTAText.setTextColor(BEColorType.parsedColor(BEColorType.TERTIARY_MAIN.value))
                    }
                } else {
                    cardCTA.visibility = View.GONE
                    llCta.visibility = View.GONE
                }
            }
        }
    }

    private fun findExpandedLink(): LinksModel? = linkOutModel.links?.firstOrNull { it.isExpanded }

    /**
     * Only a row whose URL is valid is collapsed, so a row still being edited stays open.
     */
    private fun collapseExpandedLink() {
        findExpandedLink()?.let {
            if (it.isLinkValid) {
                val index = linkOutModel.links?.indexOf(it)
                it.isExpanded = false
                linksAdapter?.notifyItemChanged(index ?: 0)
            }
        }
    }

    /**
     * The adapter, drag helper and layout manager are set up once; later calls only tell the
     * adapter the data changed.
     */
    private fun refreshLinkList() {
        if (linksAdapter == null) {
            // When links is null, the adapter gets a separate empty list.
            val linksList = linkOutModel.links ?: ArrayList()
            linksAdapter = CreateLinksAdapter(this, linksList, MultipleLinkOutsActivitySetAdapterCallback(this))
            val callback = ItemMoveCallback(linksAdapter!!)
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(binding.rvCreateLinks)
            binding.rvCreateLinks.layoutManager = LinearLayoutManager(this)
            binding.rvCreateLinks.adapter = linksAdapter
        } else {
            linksAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Puts a fetched title into the row unless the user typed their own, and mirrors it into the
     * collapsed header and the model.
     */
    private fun setLinkTitle(linkRowId: String, title: String) {
        var newTitle = title
        val linkModel = findLinkModel(linkRowId)
        if (linkModel != null && linkModel.isCustomTitle) return
        // The row listener is detached during setText so the fetched title is not reported as a
        // user edit, which would flag it as custom.
        val textWatcher = findTitleEditText(linkRowId)?.textChangeListener
        findTitleEditText(linkRowId)?.textChangeListener = null
        // Titles are cut to 56 characters; a 70-character title keeps its first 56 and shows
        // "56/56".
        if (newTitle.length > 56) newTitle = newTitle.substring(0, 56)
        findTitleEditText(linkRowId)?.setText(newTitle)
        findTitleEditText(linkRowId)?.setTextCounter("${newTitle.length}/56")
        findTitleEditText(linkRowId)?.textChangeListener = textWatcher
        if (!TextUtils.isEmpty(newTitle)) {
            findCollapsedTitle(linkRowId)?.visibility = View.VISIBLE
            findCollapsedTitle(linkRowId)?.text = newTitle
        } else {
            findCollapsedTitle(linkRowId)?.visibility = View.GONE
        }
        findLinkModel(linkRowId)?.title = newTitle
    }

    /**
     * Validates one URL on the server; rowId "-1" means the call-to-action URL and any other value
     * is a link row id. A call still in flight for the same field is cancelled first, so only
     * its latest edit produces a result.
     */
    private fun callForUrlValidation(rowId: String) {
        validationCalls.remove(rowId)?.cancelCall()
        val jsonObject = JSONObject()
        // Row id "-1" stands for the call-to-action URL field
        val url = if (rowId == "-1") {
            normalizeUrl(linkOutModel.ctaLink ?: "")
        } else {
            findUrlEditText(rowId)?.manageIndeterminateProgress(true)
            normalizeUrl(findLinkModel(rowId)?.link ?: "")
        }
        jsonObject.put("url", url)
        jsonObject.put("is_linkout", true)
        jsonObject.put("platform", "mobile")
        // When brandId is 0, the fixed value 99 is sent as brand_id instead.
        if (brandId != 0) {
            jsonObject.put("brand_id", brandId)
        } else {
            jsonObject.put("brand_id", 99)
        }
        // The new call replaces the map entry for this row, so a later edit can cancel it.
        validationCalls[rowId] = BaseAPIService(
            this, "users/video/validate_url", jsonObject.toString(), true,
            MultipleLinkOutsActivityUrlValidationCallback(rowId, this), "POST", false
        )
    }

    /**
     * Fetches rich metadata for a validated link; the listener stops the spinner and fills title
     * and thumbnail.
     */
    private fun callPreview(rowId: String) {
        try {
            // With both thumbnail and title set by the user there is nothing to fetch, so the row
            // is marked previewed right away.
            if (findLinkModel(rowId)?.isCustomThumbnail == true && findLinkModel(rowId)?.isCustomTitle == true) {
                findLinkModel(rowId)?.isPreviewLoaded = true
                findUrlEditText(rowId)?.manageIndeterminateProgress(false)
                refreshLinkPreviewSection()
                return
            }
            val richPreview = RichPreview(MultipleLinkOutsActivityRichPreviewListener(this, rowId))
            val url = normalizeUrl((findLinkModel(rowId)?.link ?: "").trim())
            // URLs on facebook.com get "genuin" as the second argument to getPreview; all others
            // get an empty string.
            if (Utility.checkAllowedDomain(url, arrayOf("facebook.com"))) {
                richPreview.getPreview(url, "genuin")
            } else {
                richPreview.getPreview(url, "")
            }
            findUrlEditText(rowId)?.manageIndeterminateProgress(true)
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    // Trims the link and prefixes it with https:// when no scheme is present
    private fun normalizeUrl(link: String): String {
        var url = link.trim { it <= ' ' }
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "https://$url"
        }
        return url
    }

    /**
     * Marks the row as uploading, which keeps Save disabled, and sends the local image path to
     * ChangeDpManager; completion arrives later as a LinkOutImageUploadEvent.
     */
    private fun startImageUpload(rowId: String) {
        findLinkModel(rowId)?.let {
            it.fileUploadStatus = FileUploadStatus.IN_PROGRESS.value
            ChangeDpManager.instance.updateLinkOutImage(this, it.image ?: "")
            setLinkLoading(rowId, true)
        }
        updateSaveButtonState()
    }

    /**
     * Marks the URL invalid and not previewed, then shows a message chosen from the server's error
     * code.
     */
    private fun showLinkValidationError(rowId: String, error: String?) {
        findLinkModel(rowId)?.isLinkValid = false
        findLinkModel(rowId)?.isPreviewLoaded = false
        if (!TextUtils.isEmpty(error)) {
            val span = SpannableStringBuilder()
            val brand = BrandModel()
            brand.name = SDKSettings.brandConfigs?.name ?: ""
            // The brand-network and app-network cases build spannable text with extra arguments
            // including MultipleLinkOutsDomainSheetRequest and
            // MultipleLinkOutsDomainSheetDispatcher; unknown codes fall back to the generic URL
            // error.
            when {
                error == LinkoutValidationErrorType.INVALID_URL.value -> span.append(LanguageManager.getStringFromKeyResourceId(resources, R.string.url_err))
                error == LinkoutValidationErrorType.GLOBAL_DOMAIN_BLOCKED.value -> span.append(LanguageManager.getStringFromKeyResourceId(resources, R.string.b_l_m))
                error == LinkoutValidationErrorType.BRAND_LINKOUT_LINK_BLOCKED.value -> span.append(LanguageManager.getStringFromKeyResourceId(resources, R.string.b_l_m))
                error == LinkoutValidationErrorType.BRAND_LINKOUT_DOMAIN_BLOCKED.value -> span.append(LanguageManager.getStringFromKeyResourceId(resources, R.string.b_l_m))
                error == LinkoutValidationErrorType.BRAND_DOMAIN_ALLOWED_ONLY.value -> span.append(LanguageManager.getStringFromKeyResourceId(resources, R.string.br_d_al, brand))
                error == LinkoutValidationErrorType.BRANDS_NETWORK_DOMAIN_ALLOWED_ONLY.value -> {
                    span.append(
                        GenuinString.formatSpannableBuilder(this, LanguageManager.getStringFromKeyResourceId(resources, R.string.br_n_d_al), null, null, true,
                            arrayOf<Any?>(brand, LanguageManager.getStringFromKeyResourceId(resources, R.string.v_al_br),
                                MultipleLinkOutsDomainSheetRequest(this@MultipleLinkOutsActivity)), true
                        )
                    )
                }
                error == LinkoutValidationErrorType.GENUIN_NETWORK_DOMAIN_ALLOWED_ONLY.value -> {
                    brand.name = resources.getString(R.string.app_name)
                    span.append(
                        GenuinString.formatSpannableBuilder(this, LanguageManager.getStringFromKeyResourceId(resources, R.string.g_n_d_al), null, null, true,
                            arrayOf<Any?>(LanguageManager.getStringFromKeyResourceId(resources, R.string.v_al_br),
                                MultipleLinkOutsDomainSheetDispatcher(this@MultipleLinkOutsActivity)), true
                        )
                    )
                }
                else -> span.append(LanguageManager.getStringFromKeyResourceId(resources, R.string.url_err))
            }
            if (rowId == "-1") binding.linkOutPreview.etCtaUrl.setErrorSpannable(span)
            else findUrlEditText(rowId)?.setErrorSpannable(span)
        } else {
            findUrlEditText(rowId)?.setError(LanguageManager.getStringFromKeyResourceId(resources, R.string.url_err))
        }
        updateAddLinkButtonState()
        updateSaveButtonState()
        refreshLinkPreviewSection()
        resetLinkPreview(rowId)
    }

    /**
     * Row views are found by tag strings made of a prefix and the row id; each lookup returns null
     * when no view with that tag is attached to the RecyclerView.
     */
    private fun findTitleEditText(rowId: String): CustomEditTextWithError? = binding.rvCreateLinks.findViewWithTag("et_title $rowId")
    private fun findUrlEditText(rowId: String): CustomEditTextWithError? = binding.rvCreateLinks.findViewWithTag("link $rowId")
    private fun findEditIcon(rowId: String): CustomImageView? = binding.rvCreateLinks.findViewWithTag("iv_edit_image $rowId")
    private fun findPreviewImage(rowId: String): CustomImageView? = binding.rvCreateLinks.findViewWithTag("iv_preview $rowId")
    private fun findCollapsedPreviewImage(rowId: String): CustomImageView? = binding.rvCreateLinks.findViewWithTag("iv_collapsed_preview $rowId")
    private fun findPlaceholderImage(rowId: String): CustomImageView? = binding.rvCreateLinks.findViewWithTag("iv_placeholder $rowId")
    private fun findCollapsedPlaceholder(rowId: String): CustomImageView? = binding.rvCreateLinks.findViewWithTag("iv_collapsed_placeholder $rowId")
    private fun findExpandedProgress(rowId: String): CircularProgressIndicator? = binding.rvCreateLinks.findViewWithTag("progress_expanded $rowId")
    private fun findCollapsedProgress(rowId: String): CircularProgressIndicator? = binding.rvCreateLinks.findViewWithTag("progress_collapsed $rowId")
    private fun findCollapsedTitle(rowId: String): CustomTextView? = binding.rvCreateLinks.findViewWithTag("tv_title_collapsed $rowId")
    private fun findLinkModel(rowId: String): LinksModel? = linkOutModel.links?.firstOrNull { it.linkRowId == rowId }

    /**
     * Shows the placeholder and a plus icon instead of a thumbnail, except for rows with a
     * user-chosen thumbnail.
     */
    private fun resetLinkPreview(rowId: String) {
        // Because of this early return, callers clearing a custom thumbnail must reset
        // isCustomThumbnail before calling.
        if (linkOutModel.links?.firstOrNull { it.linkRowId == rowId }?.isCustomThumbnail == true) return
        findPreviewImage(rowId)?.visibility = View.GONE
        findCollapsedPreviewImage(rowId)?.visibility = View.GONE
        findPlaceholderImage(rowId)?.visibility = View.VISIBLE
        findCollapsedPlaceholder(rowId)?.visibility = View.VISIBLE
        findEditIcon(rowId)?.setImageResource(CoreR.drawable.ic_plus)
    }

    /**
     * Shows the thumbnail at imagePath in both the expanded and collapsed row and switches the
     * edit icon to a pencil; an empty path falls back to the placeholder.
     */
    private fun showLinkPreviewImage(rowId: String, imagePath: String) {
        findPreviewImage(rowId)?.visibility = View.VISIBLE
        findCollapsedPreviewImage(rowId)?.visibility = View.VISIBLE
        findPlaceholderImage(rowId)?.visibility = View.GONE
        findCollapsedPlaceholder(rowId)?.visibility = View.GONE
        findEditIcon(rowId)?.setImageResource(R.drawable.edit_pencil)
        if (!TextUtils.isEmpty(imagePath)) {
            Utility.displayLinkImage(this, imagePath, findPreviewImage(rowId))
            Utility.displayLinkImage(this, imagePath, findCollapsedPreviewImage(rowId))
        } else {
            resetLinkPreview(rowId)
        }
    }

    /**
     * While an upload runs, both row thumbnails are greyed and both progress indicators shown;
     * false reverses this.
     */
    private fun setLinkLoading(rowId: String, isRequired: Boolean) {
        val visibility = if (isRequired) View.VISIBLE else View.GONE
        findPreviewImage(rowId)?.let { CreateLinksAdapter.setImageGrayScale(isRequired, it) }
        findCollapsedPreviewImage(rowId)?.let { CreateLinksAdapter.setImageGrayScale(isRequired, it) }
        findExpandedProgress(rowId)?.visibility = visibility
        findCollapsedProgress(rowId)?.visibility = visibility
    }

    /**
     * Downloads the preview image at 200×200 into a new file and hands it to
     * MultipleLinkOutsActivityDownloadTarget, which attaches and uploads it.
     */
    private fun loadPreviewImage(rowId: String, richLink: MetaData) {
        // The file name uses the current time in milliseconds and is stored under the app's
        // "link_images" external files directory.
        val previewFile = File(getExternalFilesDir("link_images"), Date().time.toString() + "_img.png")
        Glide.with(this@MultipleLinkOutsActivity)
            .asBitmap()
            .load(richLink.imageurl)
            .apply(RequestOptions().override(200, 200))
            .into(MultipleLinkOutsActivityDownloadTarget(previewFile, this@MultipleLinkOutsActivity, rowId, richLink))

    }

    /**
     * The row to delete is identified by its position when the dialog opened; removal happens only
     * on confirm.
     */
    private fun showDeleteLinkDialog(removedPosition: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(CoreR.layout.common_simple_dialog_new)
        if (dialog.window != null) {
            dialog.window?.let { WindowBackground.setWindowBackgroundColor(0, it) }
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val tvHeaderText = dialog.findViewById<CustomTextView>(CoreR.id.dialog_title)
        val tvMsgText = dialog.findViewById<CustomTextView>(CoreR.id.dialog_message)
        val tvOkBtn = dialog.findViewById<CustomTextView>(CoreR.id.dialog_btn_yes)
        val tvCancelBtn = dialog.findViewById<CustomTextView>(CoreR.id.dialog_btn_cancel)
        tvOkBtn.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_del)
        tvHeaderText.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.del_lnk_pp_t1)
        tvMsgText.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.del_lnk_pp_st)
        tvOkBtn.setOnClickListener {
            dialog.dismiss()
            sendEventLogs("Delete Link Confirmed")
            // After the removal the list, preview card and both buttons are recomputed, since the
            // removed row may have been the one blocking Save or Add.
            linkOutModel.links?.removeAt(removedPosition)
            refreshLinkList()
            refreshLinkPreviewSection()
            updateAddLinkButtonState()
            updateSaveButtonState()
        }
        tvCancelBtn.setOnClickListener {
            sendEventLogs("Delete Link Canceled")
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Confirmation for dropping a row's thumbnail; confirming clears its image, upload name and
     * status, and makes it eligible for fetched previews again.
     */
    private fun showRemoveThumbnailDialog(rowId: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(CoreR.layout.common_simple_dialog_new)
        if (dialog.window != null) {
            dialog.window?.let { WindowBackground.setWindowBackgroundColor(0, it) }
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val tvHeaderText = dialog.findViewById<CustomTextView>(CoreR.id.dialog_title)
        val tvMsgText = dialog.findViewById<CustomTextView>(CoreR.id.dialog_message)
        val tvOkBtn = dialog.findViewById<CustomTextView>(CoreR.id.dialog_btn_yes)
        val tvCancelBtn = dialog.findViewById<CustomTextView>(CoreR.id.dialog_btn_cancel)
        tvOkBtn.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_rmv)
        tvHeaderText.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_lnk_tmb)
        tvMsgText.visibility = View.GONE
        tvOkBtn.setOnClickListener {
            hasUnsavedChanges = true
            dialog.dismiss()
            findLinkModel(rowId)?.image = ""
            findLinkModel(rowId)?.uploadedFileName = ""
            findLinkModel(rowId)?.fileUploadStatus = FileUploadStatus.NONE.value
            // isCustomThumbnail is cleared before resetLinkPreview, which otherwise returns early
            // and keeps the old image visible.
            findLinkModel(rowId)?.isCustomThumbnail = false
            refreshLinkPreviewSection()
            resetLinkPreview(rowId)
            updateSaveButtonState()
        }
        tvCancelBtn.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Bottom sheet with camera, gallery and remove choices for one row; each choice records the
     * row in pendingRowId before launching.
     */
    private fun showImageSourceSheet(rowId: String) {
        val view = layoutInflater.inflate(CoreR.layout.alert_profile_image_selection, null)
        val tvCancelBtn = view.findViewById<CustomTextView>(CoreR.id.txtCancel)
        val tvTakePhoto = view.findViewById<CustomTextView>(CoreR.id.txtCapture)
        val tvSelectPhoto = view.findViewById<CustomTextView>(CoreR.id.txtSelect)
        val llRemovePhoto = view.findViewById<CustomLinearLayout>(CoreR.id.llRemovePhoto)
        val tvRemovePhoto = view.findViewById<CustomTextView>(CoreR.id.tvRemovePhoto)
        val dialog = BottomSheetDialog(this, CoreR.style.BottomSheetDialogStyle)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.show()
        tvTakePhoto.setOnClickListener {
            pendingRowId = rowId
            // Without a camera, or without the camera permission declared, a toast is shown
            // instead of launching.
            if (!Utility.isCameraAvailable(this@MultipleLinkOutsActivity)) Utility.showFeatureUnavailableToast(this@MultipleLinkOutsActivity)
            else if (!Utility.checkCameraPermissionDeclared(this@MultipleLinkOutsActivity)) Utility.showFeatureComingSoonToast(this@MultipleLinkOutsActivity)
            else {
                // Camera permission is requested when missing; the permission launcher starts
                // capture once it is granted.
                if (ActivityCompat.checkSelfPermission(this@MultipleLinkOutsActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionLauncher?.launch(Manifest.permission.CAMERA)
                } else {
                    try { launchCameraCapture() } catch (e: SecurityException) { Utility.showLogException(e) }
                }
            }
            dialog.dismiss()
        }
        // The remove option appears only when the row already has an image.
        if (!TextUtils.isEmpty(findLinkModel(rowId)?.image)) {
            llRemovePhoto.visibility = View.VISIBLE
            tvRemovePhoto.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.rmv_tmb)
        }
        tvSelectPhoto.setOnClickListener {
            pendingRowId = rowId
            try {
                val pickIntent = Intent(Intent.ACTION_PICK)
                pickIntent.type = "image/*"
                pickImageLauncher?.launch(pickIntent)
            } catch (activityNotFoundException: ActivityNotFoundException) {
                Utility.showFeatureUnavailableToast(this@MultipleLinkOutsActivity)
            } catch (e: Exception) { e.printStackTrace() }
            dialog.dismiss()
        }
        tvCancelBtn.setOnClickListener { dialog.dismiss() }
        llRemovePhoto.setOnClickListener {
            dialog.dismiss()
            showRemoveThumbnailDialog(rowId)
        }
    }

    /**
     * Starts the camera with a FileProvider URI as EXTRA_OUTPUT, so the full-size photo lands in
     * the file from createImageFile.
     */
    private fun launchCameraCapture() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        file = createImageFile()
        // fileUri is built from the File stored in file, so the camera writes where file points.
        fileUri = FileProvider.getUriForFile(this, Utility.getFileProviderAuthority(this), file!!)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        // The extras below ask camera apps to open the front camera.
        intent.putExtra("com.google.assistant.extra.USE_FRONT_CAMERA", true)
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        intent.putExtra("camerafacing", "front")
        intent.putExtra("previous_mode", "front")
        intent.putExtra("default_camera", "1")
        intent.putExtra("default_mode", "com.huawei.camera2.mode.photo.PhotoMode")
        cameraLauncher?.launch(intent)
    }

    /**
     * Creates the target file for a capture or pick and records fileName and filePath, which the
     * crop step and saveLinkImage rely on.
     */
    private fun createImageFile(): File {
        // The name joins the stored "genu_user" preference and a "yyyyMMdd_HHmmss" timestamp with
        // a ".jpg" suffix.
        fileName = SharedPrefUtils.getStringPreference(this, "genu_user") + "_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".jpg"
        val storageDir = getExternalFilesDir("posts_images")
        val photoFile = File(storageDir?.path + File.separator + fileName)
        // The directory is created when missing so the camera or copy loop can write the file.
        if (storageDir?.exists() != true) storageDir!!.mkdirs()
        filePath = photoFile.path
        return File(filePath)
    }

    /**
     * Tries to crop the image in place to a square 200×200; if no activity handles the crop
     * intent, the uncropped file is processed the same way as a crop result.
     */
    private fun launchCropOrFallback() {
        try {
            val intent = Intent("com.android.camera.action.CROP")
            grantUriPermission("com.android.camera", fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.setDataAndType(fileUri, "image/*")
            intent.putExtra("crop", "true")
            // Aspect 1:1 and 200×200 output, written back to fileUri because return-data is false.
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            intent.putExtra("outputX", 200)
            intent.putExtra("outputY", 200)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            intent.putExtra("return-data", false)
            cropLauncher?.launch(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                val originalBitmap = ImageUtils.handleSamplingAndRotationBitmap(this@MultipleLinkOutsActivity, fileUri, filePath)
                if (originalBitmap != null) {
                    val imageFilePath = ImageUtils.saveLinkImage(originalBitmap, fileName, this@MultipleLinkOutsActivity)
                    if (!TextUtils.isEmpty(pendingRowId)) {
                        findLinkModel(pendingRowId)?.image = imageFilePath
                        findLinkModel(pendingRowId)?.isCustomThumbnail = true
                        refreshLinkPreviewSection()
                        showLinkPreviewImage(pendingRowId, imageFilePath!!)
                        startImageUpload(pendingRowId)
                        pendingRowId = ""
                    }
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Closes the screen without a result, using the same slide animation as the other exits.
     */
    fun backManage() {
        finish()
        overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
    }

    /**
     * Logs an analytics event tagged with this screen; key and value are added only when both are
     * non-empty.
     */
    private fun sendEventLogs(eventName: String, key: String = "", value: String = "") {
        val eventAttributes = HashMap<String, String>()
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            eventAttributes[key] = value
        }
        eventAttributes["event_record_screen"] = "add_link"
        eventAttributes["event_target_screen"] = "none"
        GenuInApplication.getInstance()?.sendEventLogs(this, eventName, eventAttributes)
    }

}
