/*
 * Holds one member as Gson reads it from a response, plus three fields that no response key names.
 * Each serialized field is tied to its JSON key through @SerializedName, so renaming a Java field
 * keeps parsing intact, but changing a key string breaks it. The getters and setters pass values
 * straight through with no checks. A missing key leaves a String null and a boolean false.
 * memberRole and role come from two different keys, "member_role" and "role", and are kept apart,
 * so reading one never yields the other.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A person in a list of members (community, loop, mentions) or the owner of a post. memberRole
 * holds a CommunityMemberRole value as text ("1" is the loop owner).
 */
public class MembersModel implements Serializable {
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("nickname")
    @Expose
    private String nickname;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("bio")
    @Expose
    private String bio;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * A primitive, so a missing key reads as false. Its accessors drop the "is" prefix on the
     * setter, setAvatar, in the JavaBean boolean style.
     */
    @SerializedName("is_avatar")
    @Expose
    private boolean isAvatar;

    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    @SerializedName("profile_image_s")
    @Expose
    private String profileImageS;

    @SerializedName("brand")
    @Expose
    private BrandModel brand;

    /**
     * Read from "member_role". It is separate from role below, which comes from the key "role", so
     * code that checks the owner must read this getter.
     */
    @SerializedName("member_role")
    @Expose
    private String memberRole;

    @SerializedName("member_status")
    @Expose
    private String memberStatus;

    @SerializedName("role")
    @Expose
    private String role;

    private String nonGenuinContactName;
    /**
     * Both flags start false on every new instance and change only through their setters.
     */
    private boolean isSelected;
    private boolean isAlreadyAdded;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isAvatar() {
        return isAvatar;
    }

    public void setAvatar(boolean isAvatar) {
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

    public BrandModel getBrand() {
        return brand;
    }

    public void setBrand(BrandModel brand) {
        this.brand = brand;
    }

    public String getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(String memberRole) {
        this.memberRole = memberRole;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNonGenuinContactName() {
        return nonGenuinContactName;
    }

    public void setNonGenuinContactName(String nonGenuinContactName) {
        this.nonGenuinContactName = nonGenuinContactName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isAlreadyAdded() {
        return isAlreadyAdded;
    }

    public void setAlreadyAdded(boolean isAlreadyAdded) {
        this.isAlreadyAdded = isAlreadyAdded;
    }
}
