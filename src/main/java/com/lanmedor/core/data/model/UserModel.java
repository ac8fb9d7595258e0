/*
 * Holds one user's profile as Gson reads it from and writes it to JSON: identity and contact data,
 * profile images, share links, the brand tie, account flags and social-media handles. Gson reads
 * and writes the private fields themselves through their keys, not through the accessors, so
 * renaming a getter or setter leaves the JSON alone while changing a key breaks the mapping. The
 * accessors store and return values as given, with no checks or copies, so null and empty strings
 * pass straight through. Java serialization of an instance also writes its brand object, so that
 * needs BrandModel to be Serializable whenever brand is set.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A user account: the signed-in user (kept as JSON under "user_object") or a user in a list.
 *
 * <p>JSON convention of the models in this package: each field the server sends or reads has a
 * {@code @SerializedName} with the snake_case form of the field name ({@code profileImageS} is
 * "profile_image_s", a boolean {@code isEmailVerified} is "is_email_verified"), except where the
 * code shows the server's key ("chat_id", "linkouts", "guideline_id", "ks_cb_request_status",
 * "loop_actions"...). Fields without {@code @SerializedName} are local state of the app.
 */
public class UserModel implements Serializable {
    /**
     * The user's id as a string; Gson leaves it null when the key is absent, and nothing here
     * checks its form.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("nickname")
    @Expose
    private String nickname;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("bio")
    @Expose
    private String bio;

    /**
     * Kept as the server's string; this class neither parses nor checks its date format, so any
     * text, or null, is stored as given.
     */
    @SerializedName("birthday")
    @Expose
    private String birthday;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * A primitive boolean, so a missing key reads as false, not verified; getEmailVerified and
     * isEmailVerified both return this same field.
     */
    @SerializedName("is_email_verified")
    @Expose
    private boolean emailVerified;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * A boxed Boolean, unlike the other flags, so it stays null when the key is absent, and
     * unboxing the result of isAvatar() in a condition throws NullPointerException on null.
     */
    @SerializedName("is_avatar")
    @Expose
    private Boolean isAvatar;

    /**
     * profile_image and the _s, _m and _l keys below are four separate strings; none is derived
     * from another, so each must be set on its own.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    @SerializedName("profile_image_s")
    @Expose
    private String profileImageS;

    @SerializedName("profile_image_m")
    @Expose
    private String profileImageM;

    @SerializedName("profile_image_l")
    @Expose
    private String profileImageL;

    /**
     * share_url and share_qr_code_url are independent strings; the QR field keeps its snake_case
     * name, and its accessors follow it as getShare_qr_code_url and setShare_qr_code_url.
     */
    @SerializedName("share_url")
    @Expose
    private String shareURL;

    @SerializedName("share_qr_code_url")
    @Expose
    private String share_qr_code_url;

    /**
     * A nested object that Gson builds as a BrandModel from the "brand" JSON object; it is null
     * when the answer has none, so check it before reading its fields.
     */
    @SerializedName("brand")
    @Expose
    private BrandModel brand;

    /**
     * This flag and the two below default to false when the key is absent; each field keeps its is
     * prefix, its getter shares the field's name and its setter drops the is.
     */
    @SerializedName("is_brand_system_user")
    @Expose
    private boolean isBrandSystemUser;

    @SerializedName("is_brand_guidelines_accept")
    @Expose
    private boolean isBrandGuidelinesAccept;

    @SerializedName("is_username_generated")
    @Expose
    private boolean isUsernameGenerated;

    /**
     * A boolean despite the plural name; its getter is getOnboardingTopics, not an is form.
     */
    @SerializedName("onboarding_topics")
    @Expose
    private boolean onboardingTopics;

    /**
     * Read through either getMarketingSubscription or isMarketingSubscription, which return the
     * same value; false when the key is absent.
     */
    @SerializedName("marketing_subscription")
    @Expose
    private boolean marketingSubscription;

    /**
     * A plain int stored as the server sends it; an absent key reads as 0, and nothing here maps
     * the number to a meaning.
     */
    @SerializedName("ks_cb_request_status")
    @Expose
    private int cbRequestStatus;

    /**
     * Each social network has an id and a url field below, kept apart: setting one never fills the
     * other, and either may be null.
     */
    @SerializedName("insta_id")
    @Expose
    private String instaId;

    @SerializedName("insta_url")
    @Expose
    private String instaUrl;

    @SerializedName("linkedin_id")
    @Expose
    private String linkedinId;

    @SerializedName("linkedin_url")
    @Expose
    private String linkedinUrl;

    @SerializedName("twitter_id")
    @Expose
    private String twitterId;

    @SerializedName("twitter_url")
    @Expose
    private String twitterUrl;

    @SerializedName("tiktok_id")
    @Expose
    private String tiktokId;

    @SerializedName("tiktok_url")
    @Expose
    private String tiktokUrl;

    @SerializedName("youtube_id")
    @Expose
    private String youtubeId;

    @SerializedName("youtube_url")
    @Expose
    private String youtubeUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean getEmailVerified() {
        return emailVerified;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean isAvatar() {
        return isAvatar;
    }

    /**
     * The setter is named setAvatar while the field is isAvatar; Gson ignores both names and uses
     * the "is_avatar" key.
     */
    public void setAvatar(Boolean isAvatar) {
        this.isAvatar = isAvatar;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getProfileImageS() {
        return profileImageS;
    }

    public void setProfileImageS(String profileImageS) {
        this.profileImageS = profileImageS;
    }

    public String getProfileImageM() {
        return profileImageM;
    }

    public void setProfileImageM(String profileImageM) {
        this.profileImageM = profileImageM;
    }

    public String getProfileImageL() {
        return profileImageL;
    }

    public void setProfileImageL(String profileImageL) {
        this.profileImageL = profileImageL;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getShare_qr_code_url() {
        return share_qr_code_url;
    }

    public void setShare_qr_code_url(String share_qr_code_url) {
        this.share_qr_code_url = share_qr_code_url;
    }

    public BrandModel getBrand() {
        return brand;
    }

    public void setBrand(BrandModel brand) {
        this.brand = brand;
    }

    public boolean isBrandSystemUser() {
        return isBrandSystemUser;
    }

    public void setBrandSystemUser(boolean isBrandSystemUser) {
        this.isBrandSystemUser = isBrandSystemUser;
    }

    public boolean isBrandGuidelinesAccept() {
        return isBrandGuidelinesAccept;
    }

    public void setBrandGuidelinesAccept(boolean isBrandGuidelinesAccept) {
        this.isBrandGuidelinesAccept = isBrandGuidelinesAccept;
    }

    public boolean isUsernameGenerated() {
        return isUsernameGenerated;
    }

    public void setUsernameGenerated(boolean isUsernameGenerated) {
        this.isUsernameGenerated = isUsernameGenerated;
    }

    public boolean getOnboardingTopics() {
        return onboardingTopics;
    }

    public void setOnboardingTopics(boolean onboardingTopics) {
        this.onboardingTopics = onboardingTopics;
    }

    public boolean getMarketingSubscription() {
        return marketingSubscription;
    }

    public boolean isMarketingSubscription() {
        return marketingSubscription;
    }

    public void setMarketingSubscription(boolean marketingSubscription) {
        this.marketingSubscription = marketingSubscription;
    }

    public int getCbRequestStatus() {
        return cbRequestStatus;
    }

    public void setCbRequestStatus(int cbRequestStatus) {
        this.cbRequestStatus = cbRequestStatus;
    }

    public String getInstaId() {
        return instaId;
    }

    public void setInstaId(String instaId) {
        this.instaId = instaId;
    }

    public String getInstaUrl() {
        return instaUrl;
    }

    public void setInstaUrl(String instaUrl) {
        this.instaUrl = instaUrl;
    }

    public String getLinkedinId() {
        return linkedinId;
    }

    public void setLinkedinId(String linkedinId) {
        this.linkedinId = linkedinId;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    public void setLinkedinUrl(String linkedinUrl) {
        this.linkedinUrl = linkedinUrl;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getTiktokId() {
        return tiktokId;
    }

    public void setTiktokId(String tiktokId) {
        this.tiktokId = tiktokId;
    }

    public String getTiktokUrl() {
        return tiktokUrl;
    }

    public void setTiktokUrl(String tiktokUrl) {
        this.tiktokUrl = tiktokUrl;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }
}
