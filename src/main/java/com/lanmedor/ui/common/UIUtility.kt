/*
 * Stateless screen helpers: a dialog that sends the user to this app's system settings page, an
 * upload consent dialog, a snackbar confirming an upload, Glide thumbnail loading, bitmap
 * rounding, conversion of members and searched users into contact entries, the signed-in user's
 * role in a loop, UTM fields for requests, and a Lottie bell animation built as a JSON string.
 * Every function is @JvmStatic, so Java callers reach it as a static method. Functions that take a
 * nullable Context or Activity do nothing when it is null.
 */
package com.lanmedor.ui.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MemberInfoModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.data.model.UTMSourceModel
import com.lanmedor.ui.databinding.DialogConsentBinding
import com.lanmedor.ui.databinding.ViewUploadSuccessSnackbarBinding

/** UI helpers shared by the module's screens. */
object UIUtility {

    /** Asks the user to turn on contacts access in the app's system settings. */
    @JvmStatic
    fun contactPermissionDialog(context: Context?) {
        if (context == null) return
        val brand = Utility.getGlobalBrandForName()
        val dialog = AlertDialog.Builder(context)
            .setTitle(GenuinString.format(LanguageManager.getStringFromKeyResourceId(context.resources, R.string.con_ac_pp_t1), brand))
            .setMessage(GenuinString.format(LanguageManager.getStringFromKeyResourceId(context.resources, R.string.con_ac_pp_st), brand))
            .setPositiveButton(LanguageManager.getStringFromKeyResourceId(context.resources, R.string.cta_g_set)) { _: DialogInterface?, _: Int ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI makes ACTION_APPLICATION_DETAILS_SETTINGS open this app's own
                // details page, where the contacts permission can be switched on.
                intent.data = Uri.fromParts("package", context.packageName, null)
                AppCompatEmbedActivity.startActivity(context, intent, true)
            }
            .create()
        dialog.show()
        // AlertDialog creates its buttons only when it is shown, so getButton is called after
        // show(); before that it would return null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
    }

    /**
     * Shows the upload rules ([message]); Continue is enabled once the user ticks the confirmation,
     * and then runs [onContinue].
     */
    @JvmStatic
    fun showUploadConsentDialog(context: Context?, message: String, onContinue: () -> Unit) {
        if (context == null) return
        val binding = DialogConsentBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)
        // A transparent window lets the layout's own background and shape show instead of the
        // default dialog frame.
        dialog.window?.let { WindowBackground.setWindowBackgroundColor(Color.TRANSPARENT, it) }
        binding.dialogTitle.text = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.upl_cnst_t)
        binding.dialogMessage.text = message
        binding.chk.text = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.upl_cnst_chk)
        binding.dialogBtnCancel.text = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.cta_cancel)
        binding.dialogBtnNext.text = LanguageManager.getStringFromKeyResourceId(context.resources, R.string.cta_cntu)
        binding.dialogBtnYes.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        // Continue starts disabled and at half opacity, and only the checkbox listener below
        // enables it, so onContinue cannot run until the confirmation is ticked.
        binding.dialogBtnNext.isEnabled = false
        binding.dialogBtnNext.alpha = 0.5f
        binding.chk.setOnCheckedChangeListener { _, checked ->
            binding.dialogBtnNext.isEnabled = checked
            binding.dialogBtnNext.alpha = if (checked) 1f else 0.5f
        }
        binding.dialogBtnCancel.setOnClickListener { dialog.dismiss() }
        binding.dialogBtnNext.setOnClickListener {
            // The dialog is dismissed before onContinue runs, so it is already gone when the
            // callback acts.
            dialog.dismiss()
            onContinue()
        }
        dialog.show()
    }

    /**
     * Tells the user that a post went up, with the post's thumbnail; tapping the cross closes it.
     * [isNewLoop] says whether the post created the loop or was added to it.
     */
    @JvmStatic
    fun showUploadSuccessSnackBar(activity: Activity?, loopsModel: LoopsModel, isNewLoop: Boolean) {
        if (activity == null || activity.isFinishing) return
        // The null and finishing checks run on the caller's thread, while all view work is posted
        // through runOnUiThread, so this may be called from any thread.
        activity.runOnUiThread {
            // The snackbar is anchored to the activity's content root; if that view is missing,
            // the lambda returns and nothing is shown.
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return@runOnUiThread
            // The empty text is only a placeholder, because the snackbar's own layout is replaced
            // below by the custom binding.
            val snackBar = Snackbar.make(content, "", Snackbar.LENGTH_LONG)
            val binding = ViewUploadSuccessSnackbarBinding.inflate(LayoutInflater.from(activity))
            binding.tvSnackBarDesc.text = if (isNewLoop) {
                LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.upl_sc_lp)
            } else {
                LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.upl_sc_pst, loopsModel.group?.name ?: "")
            }
            // The thumbnail comes from the loop's first latest message; with no messages the url
            // is null and displayVideoThumb clears the image view.
            displayVideoThumb(activity, loopsModel.latestMessages?.firstOrNull()?.thumbnailUrl, binding.ivUploadThumbnail)
            binding.ivDismiss.setOnClickListener { snackBar.dismiss() }
            binding.llDismiss.setOnClickListener { snackBar.dismiss() }
            (snackBar.view as ViewGroup).apply {
                // The default children and padding are removed so the custom view fills the whole
                // snackbar; the dismiss listeners set above live on that custom view.
                removeAllViews()
                setPadding(0, 0, 0, 0)
                addView(binding.root)
            }
            snackBar.show()
        }
    }

    /** Loads a video's thumbnail into [imageView]; an empty url clears it. */
    @JvmStatic
    fun displayVideoThumb(context: Context?, url: String?, imageView: ImageView) {
        if (context == null) return
        // Glide is bound to the application context, so no activity or fragment lifecycle cancels
        // the load.
        val glide = Glide.with(context.applicationContext)
        // clear cancels any load still pending for the view, so a reused view does not later
        // receive an old thumbnail.
        if (TextUtils.isEmpty(url)) glide.clear(imageView) else glide.load(url).into(imageView)
    }

    @JvmStatic
    fun convertBitmapToDrawable(context: Context, bitmap: Bitmap): Drawable = BitmapDrawable(context.resources, bitmap)

    /** A copy of [bitmap] with corners rounded by [cornerDips] and a [borderDips] border of [color]. */
    @JvmStatic
    fun getRoundedCornerBitmap(context: Context, bitmap: Bitmap, color: Int, cornerDips: Int, borderDips: Int): Bitmap {
        // The output is a new ARGB_8888 bitmap with the same pixel size; the input bitmap is only
        // read.
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val metrics = context.resources.displayMetrics
        // Both sizes are converted from dp to pixels with the display density; for example, 2 dp
        // at a density of 3.0 gives 6 px.
        val border = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderDips.toFloat(), metrics)
        val corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerDips.toFloat(), metrics)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        canvas.drawRoundRect(rectF, corner, corner, paint)
        // The rounded rectangle drawn just before acts as a mask: SRC_IN keeps the source bitmap
        // only where that mask has pixels, which cuts off the corners.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        if (border > 0) {
            paint.xfermode = null
            paint.color = color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = border
            // A stroke is centred on the rectangle's edge, so the rectangle is inset by half the
            // border to keep the whole stroke inside the bitmap: a 6 px border is inset 3 px and
            // covers pixels 0 to 6 from each edge.
            rectF.inset(border / 2, border / 2)
            canvas.drawRoundRect(rectF, corner, corner, paint)
        }
        return output
    }

    /** A phone-contact entry for a member who is not in the user's phone book. */
    @JvmStatic
    fun convertMemberIntoContactForOther(member: MembersModel?): ContactsModel {
        val contact = ContactsModel()
        // A null member yields an empty ContactsModel, never null.
        if (member == null) return contact
        // Name and phone are set both on the contact and in its Genuin entry; the Genuin entry
        // also carries the member's account fields.
        contact.firstName = member.name
        contact.phoneNumber = member.phone
        contact.genuin = ContactsModel.Genuin().apply {
            uuid = member.userId
            name = member.name
            userName = member.nickname
            bio = member.bio
            phoneNumber = member.phone
            isAvatar = member.isAvatar
            profileImage = member.profileImage
            profileImageS = member.profileImageS
            brand = member.brand
        }
        return contact
    }

    /** A phone-contact entry for a user found by search. */
    @JvmStatic
    fun convertUserIntoContactForOther(user: UserModel): ContactsModel {
        val contact = ContactsModel()
        // This is the same field mapping as convertMemberIntoContactForOther, taken from a
        // UserModel.
        contact.firstName = user.name
        contact.phoneNumber = user.phone
        contact.genuin = ContactsModel.Genuin().apply {
            uuid = user.userId
            name = user.name
            userName = user.nickname
            bio = user.bio
            phoneNumber = user.phone
            isAvatar = user.isAvatar
            profileImage = user.profileImage
            profileImageS = user.profileImageS
            brand = user.brand
        }
        return contact
    }

    /**
     * The signed-in user's membership of the loop: owner (role "1") when the user owns it, else the
     * user's entry among the group members, else what the loop already carries.
     */
    @JvmStatic
    fun prepareMemberInfo(context: Context?, loopsModel: LoopsModel): MemberInfoModel? {
        val userId = SharedPrefUtils.getStringPreference(context, "genu_user")
        // The signed-in user's id comes from the genu_user preference; when it is empty, the
        // loop's stored memberInfo is returned unchanged.
        if (TextUtils.isEmpty(userId)) return loopsModel.memberInfo
        // Ownership is checked before membership, so an owner always gets role "1" and status "1",
        // even if the group's member list gives them another role.
        if (loopsModel.owner?.userId == userId) {
            return MemberInfoModel().apply {
                role = "1"
                status = "1"
            }
        }
        // The first member with the user's id supplies role and status; with no group, no members
        // or no match, the loop's stored memberInfo is returned, which may be null.
        val member = loopsModel.group?.members?.firstOrNull { it.userId == userId } ?: return loopsModel.memberInfo
        return MemberInfoModel().apply {
            role = member.memberRole
            status = member.memberStatus
        }
    }

    /**
     * Adds the deep link the user arrived by to a request: its utm_uuid once the server has recorded
     * it, else its source, medium and campaign.
     */
    @JvmStatic
    fun getUTMSourceMap(map: Map<String, Any>, utmSource: UTMSourceModel?): Map<String, Any> {
        // The request map is copied, so the caller's map is never changed; a null utmSource
        // returns the plain copy.
        val result = HashMap(map)
        if (utmSource == null) return result
        // Once the server has recorded the source, only utm_uuid is sent; before that, the raw
        // fields are sent and null ones are skipped. For example, an empty utmUUID with source
        // "mail" and no medium or campaign adds only utm_source.
        if (utmSource.utmUUID.isNotEmpty()) {
            result["utm_uuid"] = utmSource.utmUUID
        } else {
            utmSource.utmSource?.let { result["utm_source"] = it }
            utmSource.utmMedium?.let { result["utm_medium"] = it }
            utmSource.utmCampaign?.let { result["utm_campaign"] = it }
        }
        return result
    }

    /** A bell that swings once, drawn in the brand colour [colorType] (the subscribe animation). */
    @JvmStatic
    fun getJSONLottieForSubscribe(colorType: BEColorType): String {
        val color = BEColorType.parsedColor(colorType.value)
        // Lottie colours are RGBA components from 0 to 1, so each channel is divided by 255; pure
        // red gives "1.0,0.0,0.0,1".
        val rgb = "${Color.red(color) / 255f},${Color.green(color) / 255f},${Color.blue(color) / 255f},1"
        val ease = "\"i\":{\"x\":[0.5],\"y\":[1]},\"o\":{\"x\":[0.5],\"y\":[0]}"
        // The animation lasts one second at 30 fps: the rotation eases from -20 degrees to 20 at
        // frame 15 and back to 0 at frame 30 around the layer's anchor point, and the fl entry
        // fills the two rounded rectangles and the circle with the brand colour.
        return "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":48,\"h\":48,\"layers\":[{\"ty\":4,\"ind\":1," +
            "\"ip\":0,\"op\":30,\"st\":0,\"ks\":{\"o\":{\"a\":0,\"k\":100}," +
            "\"r\":{\"a\":1,\"k\":[{\"t\":0,\"s\":[-20],$ease},{\"t\":15,\"s\":[20],$ease},{\"t\":30,\"s\":[0]}]}," +
            "\"p\":{\"a\":0,\"k\":[24,6]},\"a\":{\"a\":0,\"k\":[0,-31]},\"s\":{\"a\":0,\"k\":[100,100]}}," +
            "\"shapes\":[{\"ty\":\"rc\",\"p\":{\"a\":0,\"k\":[0,-18]},\"s\":{\"a\":0,\"k\":[24,26]},\"r\":{\"a\":0,\"k\":12}}," +
            "{\"ty\":\"rc\",\"p\":{\"a\":0,\"k\":[0,-6]},\"s\":{\"a\":0,\"k\":[32,4]},\"r\":{\"a\":0,\"k\":2}}," +
            "{\"ty\":\"el\",\"p\":{\"a\":0,\"k\":[0,-1]},\"s\":{\"a\":0,\"k\":[8,8]}}," +
            "{\"ty\":\"fl\",\"c\":{\"a\":0,\"k\":[$rgb]},\"o\":{\"a\":0,\"k\":100}}]}]}"
    }
}
