/*
 * Shows the signed-in user's editable profile (name, bio, photo or animated avatar, and linked
 * social accounts) and opens a separate editor screen for each field. Profile values come first
 * from the cached user object in shared preferences. Only when that object is missing or has no
 * user id is a POST sent to profile/info, and its reply is parsed in onSuccess. Both paths copy
 * the values into this activity's fields and then call bindProfileViews, which fills the views and
 * sets isProfileLoaded. Editors are started through launchers registered in onCreate, a RESULT_OK
 * from any of them reloads the profile, and navigation sends analytics events.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.lottie.LottieAnimationView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.LottieAnimModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CircleImageView
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.data.model.NewProfileModel
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import org.json.JSONObject

class EditProfileActivity : AppCompatEmbedActivity(), ResponseListener, View.OnClickListener {
    private var profileImage: CircleImageView? = null
    private var fullNameView: TextView? = null
    private var bioView: TextView? = null
    private var changePhotoView: TextView? = null
    private var fullNameLayout: LinearLayout? = null
    private var bioLayout: LinearLayout? = null
    private var socialProfilesLayout: LinearLayout? = null
    private var backButton: ImageView? = null
    private var linkedInIcon: ImageView? = null
    private var twitterIcon: ImageView? = null
    private var instagramIcon: ImageView? = null
    private var tiktokIcon: ImageView? = null
    private var youtubeIcon: ImageView? = null
    private var avatarDivider: View? = null
    private var avatarLayout: RelativeLayout? = null
    private var avatarShimmer: ShimmerFrameLayout? = null
    private var avatarListLayout: LinearLayout? = null
    private var createAvatarLayout: LinearLayout? = null
    /**
     * When true, profileImageUrl holds the name of a raw Lottie resource rather than an image URL,
     * and bindProfileViews plays that animation instead of loading a picture.
     */
    private var isAvatar = false
    /**
     * Each has* flag is true only when the matching id is non-null and non-empty; for example, a
     * linkedinId of "" gives false. The flags only decide icon visibility in bindProfileViews.
     */
    private var hasTwitter = false
    private var hasLinkedIn = false
    private var hasInstagram = false
    private var hasTiktok = false
    private var hasYoutube = false
    /**
     * These start as "", can become null when copied from a model, and are turned back into "" at
     * the end of bindProfileViews before being passed to the editors.
     */
    private var nickname: String? = ""
    private var bio: String? = ""
    private var name: String? = ""
    private var profileImageUrl: String? = ""
    private var animationView: LottieAnimationView? = null
    /**
     * Gates the photo editor until bindProfileViews has run at least once; nothing sets it back to
     * false.
     */
    private var isProfileLoaded = false

    /**
     * Shared by the bio, name, image and social editors, so every one of them ends in the same
     * onEditProfileResult handler.
     */
    private var editProfileLauncher: ActivityResultLauncher<Intent>? = null
    private var createAvatarLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Raw social ids kept alongside the has* flags; they are sent to the social editor as the
     * current usernames.
     */
    private var linkedinId: String? = null
    private var instagramId: String? = null
    private var twitterId: String? = null
    private var tiktokId: String? = null
    private var youtubeId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        setContentView(R.layout.activity_edit_profile)

        backButton = findViewById(R.id.ivBack)
        animationView = findViewById(R.id.animationView)
        profileImage = findViewById(R.id.ivProfile)
        bioView = findViewById(R.id.tvBio)
        fullNameView = findViewById(R.id.tvFullName)
        bioLayout = findViewById(R.id.llBio)
        fullNameLayout = findViewById(R.id.llFullName)
        socialProfilesLayout = findViewById(R.id.llSocialProfiles)
        changePhotoView = findViewById(R.id.tvChangePhoto)
        linkedInIcon = findViewById(R.id.ivLinkedIn)
        twitterIcon = findViewById(R.id.ivTwitter)
        instagramIcon = findViewById(R.id.ivInstagram)
        tiktokIcon = findViewById(R.id.ivTiktok)
        youtubeIcon = findViewById(R.id.ivYoutube)
        avatarDivider = findViewById(R.id.dividerAvatar)
        avatarLayout = findViewById(R.id.rlAvatar)
        avatarShimmer = findViewById(R.id.shimmerAvatar)
        avatarListLayout = findViewById(R.id.llAvatar)
        createAvatarLayout = findViewById(R.id.llCreateAvatar)
        val createAvatarText = findViewById<CustomTextView>(R.id.tvCreateAvatar)
        val avatarNameText = findViewById<CustomTextView>(R.id.tvAvatarName)
        val noAvatarImage = findViewById<ImageView>(R.id.ivNoAvatar)

        // Either binds the cached profile synchronously or starts a network request whose reply
        // arrives later in onSuccess.
        loadProfile()
        backButton?.setOnClickListener(this)
        bioLayout?.setOnClickListener(this)
        fullNameLayout?.setOnClickListener(this)
        profileImage?.setOnClickListener(this)
        socialProfilesLayout?.setOnClickListener(this)
        changePhotoView?.setOnClickListener(this)
        socialProfilesLayout?.setOnClickListener(this)
        avatarListLayout?.setOnClickListener(this)
        createAvatarLayout?.setOnClickListener(this)

        // The Activity Result API requires launchers to be registered before the activity reaches
        // STARTED, which is why this happens here in onCreate rather than on click.
        registerActivityLaunchers()
        // If a navigator exists and its avatar list is not ready, it is asked to fetch the list
        // and the avatar views are hidden in its callback; otherwise they are hidden at once.
        // Either way the shimmer, create and list views end up gone.
        if (NavigatorRegistry.aiNavigator != null && !NavigatorRegistry.aiNavigator!!.isAvatarResponseReady()) {
            NavigatorRegistry.aiNavigator?.callApiForAvatarList(this, false) {
                hideAvatarViews()
            }
        } else {
            hideAvatarViews()
        }

        // The system or gesture back goes through backManage, so it closes the screen with the
        // same transition and event as the ivBack button.
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    /**
     * Finishes first, then applies the reverse slide so the screen leaves to the right, and logs
     * "Edit Profile Closed" with profile as the target screen.
     */
    private fun backManage() {
        finish()
        overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        val backEventProps = Properties()
        backEventProps.put("event_record_screen", "edit_profile")
        backEventProps.put("event_target_screen", "profile")
        GenuInApplication.instance?.sendEventLogs(
            this,
            "Edit Profile Closed",
            backEventProps
        )
    }

    /**
     * The profile sits under the top-level "data" key. It is re-serialised and parsed by Gson into
     * NewProfileModel, and a null profileImage becomes "" so later resource lookups and Glide
     * receive a string.
     */
    override fun onSuccess(response: String) {
        Utility.printResponseLog(response)
        val obj = JSONObject(response)
        val dataObj: JSONObject = obj.getJSONObject("data")
        val newProfileModel = Gson().fromJson(dataObj.toString(), NewProfileModel::class.java)
        nickname = newProfileModel.nickname
        bio = newProfileModel.bio
        name = newProfileModel.name
        profileImageUrl = newProfileModel.profileImage ?: ""
        isAvatar = newProfileModel.isAvatar

        // Flag and raw id are stored together for each network; for example, a null instaId hides
        // the Instagram icon and passes null to the social editor.
        hasLinkedIn = newProfileModel.linkedinId.isNullOrEmpty().not()
        linkedinId = newProfileModel.linkedinId
        hasTwitter = newProfileModel.twitterId.isNullOrEmpty().not()
        twitterId = newProfileModel.twitterId
        hasInstagram = newProfileModel.instaId.isNullOrEmpty().not()
        instagramId = newProfileModel.instaId
        hasTiktok = newProfileModel.tiktokId.isNullOrEmpty().not()
        tiktokId = newProfileModel.tiktokId
        hasYoutube = newProfileModel.youtubeId.isNullOrEmpty().not()
        youtubeId = newProfileModel.youtubeId
        bindProfileViews()
    }

    override fun onFailure(error: String) {}

    /**
     * One handler serves every clickable view and dispatches on the view id; the lint suppression
     * covers switching on resource ids that are not compile-time constants.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llBio -> {
                val intentEditBio = Intent(this@EditProfileActivity, EditBioActivity::class.java)
                intentEditBio.putExtra("bio", bio)
                editProfileLauncher?.launch(intentEditBio)
                // Called right after launch so the editor slides in from the right.
                overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
                val propertiesEvent = Properties()
                propertiesEvent.put("event_record_screen", "edit_profile")
                propertiesEvent.put("event_target_screen", "edit_bio")
                GenuInApplication.instance?.sendEventLogs(
                    this,
                    "Edit Bio Clicked",
                    propertiesEvent
                )
            }

            R.id.llFullName -> {
                val intentFullName =
                    Intent(this@EditProfileActivity, EditFullNameActivity::class.java)
                intentFullName.putExtra("name", name)
                editProfileLauncher?.launch(intentFullName)
                overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
                val fullNameEventProps = Properties()
                fullNameEventProps.put("event_record_screen", "edit_profile")
                fullNameEventProps.put("event_target_screen", "edit_fullname")
                GenuInApplication.instance?.sendEventLogs(
                    this,
                    "Edit Full Name Clicked",
                    fullNameEventProps
                )
            }

            // The photo and the "change photo" text open the same editor, but only once a profile
            // is bound, so that profileImageUrl and isAvatar are filled in; before that the user
            // gets a toast.
            R.id.ivProfile, R.id.tvChangePhoto -> {
                if (isProfileLoaded) {
                    val intentEditImage =
                        Intent(this@EditProfileActivity, EditProfileImageActivity::class.java)
                    intentEditImage.putExtra("image", profileImageUrl)
                    // Tells the image editor whether the image extra is an animation resource name
                    // rather than a URL.
                    intentEditImage.putExtra("isAnim", isAvatar)
                    editProfileLauncher?.launch(intentEditImage)
                    overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
                    val profileImageEventProps = Properties()
                    profileImageEventProps.put("event_record_screen", "edit_profile")
                    profileImageEventProps.put("event_target_screen", "edit_profile_image")
                    GenuInApplication.instance?.sendEventLogs(
                        this,
                        "Edit Profile Image Clicked",
                        profileImageEventProps
                    )
                } else {
                    Utility.showToast(this, "Profile Loading, Please Wait.")
                }
            }

            R.id.llSocialProfiles -> {
                val intentEditSocial =
                    Intent(this@EditProfileActivity, EditSocialProfilesActivity::class.java)
                intentEditSocial.putExtra("currentLinkedinUsername", linkedinId)
                intentEditSocial.putExtra("currentInstagramUsername", instagramId)
                intentEditSocial.putExtra("currentTwitterUsername", twitterId)
                intentEditSocial.putExtra("currentTiktokUsername", tiktokId)
                intentEditSocial.putExtra("currentYoutubeUsername", youtubeId)
                editProfileLauncher?.launch(intentEditSocial)
                overridePendingTransition(anim.slide_in_right, anim.slide_out_left)
            }

            R.id.ivBack -> {
                finish()
                overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
                val backClickEventProps = Properties()
                backClickEventProps.put("event_record_screen", "edit_profile")
                backClickEventProps.put("event_target_screen", "profile")
                GenuInApplication.instance?.sendEventLogs(
                    this,
                    "Edit Profile Closed",
                    backClickEventProps
                )
            }

            // Both avatar views open the avatar creator through the navigator with
            // createAvatarLauncher, but only the create view logs "Create Avatar Selected".
            // Without a navigator, a coming-soon toast is shown instead.
            R.id.llAvatar, R.id.llCreateAvatar -> {
                if (v.id == R.id.llCreateAvatar) {
                    val createAvatarEventProps: HashMap<String, String> = EventMaps.createPairMap(
                        "event_record_screen", "edit_profile", "event_target_screen",
                        "create_avatar"
                    )
                    GenuInApplication.instance?.sendEventLogs(
                        this,
                        "Create Avatar Selected",
                        createAvatarEventProps
                    )
                }
                if (NavigatorRegistry.aiNavigator != null) {
                    NavigatorRegistry.aiNavigator?.openCreateAvatarActivity(
                        this,
                        true, createAvatarLauncher
                    )
                } else {
                    Utility.showFeatureComingSoonToast(this)
                }
            }

            else -> {}
        }
    }

    private fun loadProfile() {
        val userStr = SharedPrefUtils.getStringPreference(this, "user_object")
        // Gson returns null for a null or empty string, so a missing cache falls into the network
        // branch below.
        val cachedUserModel = Gson().fromJson(userStr, UserModel::class.java)
        if (cachedUserModel == null || TextUtils.isEmpty(cachedUserModel.userId)) {
            // The fallback user id is read from the "genu_user" preference and sent in the body as
            // user_id.
            val userId = SharedPrefUtils.getStringPreference(applicationContext, "genu_user")
            try {
                val inputObj = JSONObject()
                inputObj.put("user_id", userId)
                // The activity is passed in both as context and as the ResponseListener, so the
                // reply is handled by onSuccess or onFailure. A JSON build error is only logged.
                BaseAPIService(
                    this, "profile/info", Utility.getRequestBody(inputObj.toString()),
                    true, this, "POST", true
                )
            } catch (e: Exception) {
                Utility.showLogException(e)
            }
        } else {
            nickname = cachedUserModel.nickname
            bio = cachedUserModel.bio
            name = cachedUserModel.name
            profileImageUrl = cachedUserModel.profileImage ?: ""
            // The cached flag is nullable and is treated as false when absent.
            isAvatar = cachedUserModel.isAvatar ?: false
            hasLinkedIn = cachedUserModel.linkedinId.isNullOrEmpty().not()
            linkedinId = cachedUserModel.linkedinId
            hasTwitter = cachedUserModel.twitterId.isNullOrEmpty().not()
            instagramId = cachedUserModel.instaId
            hasInstagram = cachedUserModel.instaId.isNullOrEmpty().not()
            twitterId = cachedUserModel.twitterId
            hasTiktok = cachedUserModel.tiktokId.isNullOrEmpty().not()
            tiktokId = cachedUserModel.tiktokId
            hasYoutube = cachedUserModel.youtubeId.isNullOrEmpty().not()
            youtubeId = cachedUserModel.youtubeId
            bindProfileViews()
        }
    }

    /**
     * Hides only the shimmer, create and list views; avatarLayout and its divider are hidden
     * separately in bindProfileViews.
     */
    fun hideAvatarViews() {
        avatarShimmer?.visibility = View.GONE
        createAvatarLayout?.visibility = View.GONE
        avatarListLayout?.visibility = View.GONE
    }

    private fun registerActivityLaunchers() {
        editProfileLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                onEditProfileResult(this@EditProfileActivity, result)
            }
        createAvatarLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                onCreateAvatarResult(this@EditProfileActivity, result)
            }
    }

    /**
     * Fills text and icon visibility from the fields, then draws either the Lottie avatar or the
     * photo. Finally it normalises the strings and marks the profile as loaded, which is the only
     * place isProfileLoaded becomes true.
     */
    private fun bindProfileViews() {
        bioView?.text = bio
        fullNameView?.text = name
        // Each social icon is shown or removed from layout purely from its has* flag, so a cleared
        // id hides its icon on the next bind.
        if (hasYoutube) youtubeIcon?.visibility = View.VISIBLE else youtubeIcon?.visibility =
            View.GONE
        if (hasTiktok) tiktokIcon?.visibility = View.VISIBLE else tiktokIcon?.visibility =
            View.GONE
        if (hasLinkedIn) linkedInIcon?.visibility = View.VISIBLE else linkedInIcon?.visibility =
            View.GONE
        if (hasTwitter) twitterIcon?.visibility = View.VISIBLE else twitterIcon?.visibility =
            View.GONE
        if (hasInstagram) instagramIcon?.visibility = View.VISIBLE else instagramIcon?.visibility =
            View.GONE
        try {
            // In the avatar case, profileImageUrl is looked up as a raw resource name in this
            // package; getIdentifier returns 0 when no such resource exists.
            if (isAvatar) {
                val animPosition = resources.getIdentifier(
                    profileImageUrl, "raw",
                    packageName
                )
                // The colour mapped to that animation id fills the circle behind the animation.
                // Any exception from this lookup or from the image load is logged by the catch,
                // and the rest of the method still runs.
                val colorInt = LottieAnimModel.mapData[animPosition]!!
                profileImage?.setImageDrawable(
                    ColorDrawable(
                        resources.getColor(
                            colorInt, null
                        )
                    )
                )
                animationView?.visibility = View.VISIBLE
                animationView?.setAnimation(animPosition)
                animationView?.playAnimation()
            } else {
                animationView?.visibility = View.GONE
                // The tertiary colour is shown while Glide loads profileImageUrl into the circle
                // image.
                val placeholder: ColorDrawable =
                    ColorDrawable(BEColorType.parsedColor(BEColorType.TERTIARY_200.value))
                profileImage?.let { imageView ->
                    Glide.with(this@EditProfileActivity)
                        .asDrawable()
                        .load(profileImageUrl)
                        .placeholder(placeholder)
                        .into(imageView)
                }
            }
        } catch (e: Exception) {
            Utility.showLogException(e)
        }

        // Runs after the text views are set, so only the values later passed to the editors as
        // extras are affected.
        if (nickname == null || nickname!!.isEmpty()) nickname = ""
        if (name == null || name!!.isEmpty()) name = ""
        if (bio == null || bio!!.isEmpty()) bio = ""
        // The avatar row and its divider are hidden on every bind, regardless of isAvatar.
        avatarLayout?.visibility = View.GONE
        avatarDivider?.visibility = View.GONE
        isProfileLoaded = true
    }

    /**
     * Acts only on RESULT_OK: it notifies other parts of the app about the update, then reloads.
     * The reload reads the cache first, so it shows new values only if the cached user object was
     * updated; otherwise it refetches when the cache is empty.
     */
    private fun onEditProfileResult(activity: EditProfileActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            Utility.notifyProfileUpdate()
            activity.loadProfile()
        }
    }

    /**
     * The result code and data are ignored; returning from the creator only hides the avatar
     * views.
     */
    private fun onCreateAvatarResult(activity: EditProfileActivity, result: ActivityResult) {
        activity.hideAvatarViews()
    }
}
