/*
 * Holds a user's profile as Gson decodes it from JSON. Each property is bound to a snake_case key
 * through @SerializedName, and @Expose keeps it in play when Gson is built to skip unannotated
 * fields. The class has no logic. Its properties are mutable and start at null, zero or false, so
 * a key missing from the payload leaves that default in place.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.BrandModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewProfileModel
{
    // userId is nullable, so code that reads a profile must handle a payload without a user_id
    // key.
    @SerializedName("user_id")
    @Expose
    var userId: String? = null

        @SerializedName("nickname")
        @Expose
        var nickname:String? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("bio")
        @Expose
        var bio: String? = null

        // Counters and flags are non-null primitives, so a missing key reads as 0 or false, the
        // same as a real zero or false.
        @SerializedName("replies")
        @Expose
        var replies = 0

        @SerializedName("is_avatar")
        @Expose
        var isAvatar = false

        @SerializedName("birthday")
        @Expose
        var birthday: String? = null

        @SerializedName("share_url")
        @Expose
        var shareUrl: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("phone")
        @Expose
        var phone: String? = null

        // Each network has its own url and id pair. The class never derives one from the other, so
        // callers set and read them separately.
        @SerializedName("twitter_url")
        @Expose
        var twitterUrl: String? = null

        @SerializedName("twitter_id")
        @Expose
        var twitterId: String? = null

        @SerializedName("insta_url")
        @Expose
        var instaUrl: String? = null

        @SerializedName("insta_id")
        @Expose
        var instaId: String? = null

        @SerializedName("linkedin_url")
        @Expose
        var linkedinUrl: String? = null

        @SerializedName("linkedin_id")
        @Expose
        var linkedinId: String? = null

        @SerializedName("tiktok_url")
        @Expose
        var tiktokUrl: String? = null

        @SerializedName("tiktok_id")
        @Expose
        var tiktokId: String? = null

        @SerializedName("youtube_url")
        @Expose
        var youtubeUrl: String? = null

        @SerializedName("youtube_id")
        @Expose
        var youtubeId: String? = null

        @SerializedName("marketing_subscription")
        @Expose
        var marketingSubscription = false

        // Four image keys are kept apart. Nothing here picks one of them or falls back from one to
        // another.
        @SerializedName("profile_image")
        @Expose
        var profileImage: String? = null

        @SerializedName("profile_image_s")
        @Expose
        var profileImageS: String? = null

        @SerializedName("profile_image_m")
        @Expose
        var profileImageM: String? = null

        @SerializedName("profile_image_l")
        @Expose
        var profileImageL: String? = null

        @SerializedName("is_email_verified")
        @Expose
        var isEmailVerified = false

        @SerializedName("share_qr_code_url")
        @Expose
        var shareQrCodeUrl: String? = null

        @SerializedName("no_of_communities")
        @Expose
        var noOfCommunities = 0

    @SerializedName("videos")
    @Expose
    var videos: Int = 0

    // views is text while videos is an Int, so code that compares or adds the two counts must
    // convert views first.
    @SerializedName("views")
    @Expose
    var views: String? = null

    // brand stays null unless the payload carries a brand object, which is then decoded as a
    // BrandModel.
    @SerializedName("brand")
    @Expose
    var brand: BrandModel? = null

    @SerializedName("is_brand_system_user")
    @Expose
    var isBrandSystemUser: Boolean = false

}
