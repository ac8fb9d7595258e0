/*
 * Holds one phone contact as Gson reads it from JSON, with each field bound to its key by
 * @SerializedName and the matching app account nested as a Genuin object. The serialized fields
 * come from the server. The three flags that have no key start false on every new object, and only
 * the screens change them. Both classes are Serializable, so a contact and its account can be
 * passed whole between screens. The getters return the stored objects themselves, so changing a
 * returned Genuin changes the contact.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A phone contact, with the app account that uses its number (genuin) when there is one. The
 * flags say how the contact shows in a picker.
 */
public class ContactsModel implements Serializable {
    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("middle_name")
    @Expose
    private String middleName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    /**
     * Null when the JSON has no genuin object, so check it before reading any of the account's
     * fields.
     */
    @SerializedName("genuin")
    @Expose
    private Genuin genuin;

    @SerializedName("is_blocked")
    @Expose
    private boolean isBlocked;

    @SerializedName("is_can_private_chat")
    @Expose
    private boolean isCanPrivateChat;

    private boolean selected;
    private boolean isAlreadyAdded;
    private boolean isAddViaMobile;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Genuin getGenuin() {
        return genuin;
    }

    public void setGenuin(Genuin genuin) {
        this.genuin = genuin;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public boolean isCanPrivateChat() {
        return isCanPrivateChat;
    }

    public void setCanPrivateChat(boolean isCanPrivateChat) {
        this.isCanPrivateChat = isCanPrivateChat;
    }

    /**
     * getSelected and isSelected read the same field, so either name gives the same answer.
     */
    public boolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAlreadyAdded() {
        return isAlreadyAdded;
    }

    public void setAlreadyAdded(boolean isAlreadyAdded) {
        this.isAlreadyAdded = isAlreadyAdded;
    }

    public boolean isAddViaMobile() {
        return isAddViaMobile;
    }

    public void setAddViaMobile(boolean isAddViaMobile) {
        this.isAddViaMobile = isAddViaMobile;
    }

    /** The app account behind a phone contact. */
    public static class Genuin implements Serializable {
        @SerializedName("uuid")
        @Expose
        private String uuid;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("user_name")
        @Expose
        private String userName;

        @SerializedName("bio")
        @Expose
        private String bio;

        /**
         * The account's own phone_number, read from the nested object. It is separate from the
         * contact's phoneNumber above, and this class never copies one into the other.
         */
        @SerializedName("phone_number")
        @Expose
        private String phoneNumber;

        /**
         * A boxed Boolean that starts false, so it reads false when the key is absent. An explicit
         * JSON null stores null, and isAvatar() then returns null, so code that unboxes it needs a
         * null check first.
         */
        @SerializedName("is_avatar")
        @Expose
        private Boolean isAvatar = false;

        @SerializedName("profile_image")
        @Expose
        private String profileImage;

        /**
         * profileImageS, profileImageM and profileImageL hold the _s, _m and _l keys next to
         * profile_image. Nothing here chooses between them, so the caller picks which one to show.
         */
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
         * A nested BrandModel, which is null when the account JSON has no brand key.
         */
        @SerializedName("brand")
        @Expose
        private BrandModel brand;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Boolean isAvatar() {
            return isAvatar;
        }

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

        public BrandModel getBrand() {
            return brand;
        }

        public void setBrand(BrandModel brand) {
            this.brand = brand;
        }
    }
}
