/*
 * Holds one loop as Gson reads it, with its community, group, settings, member info and owner as
 * nested models and its videos in two MessageModel lists. Every getter returns the stored object
 * itself, so changing a returned list or nested model changes the loop. Screens that share one
 * LoopsModel therefore see each other's edits. Java serialization of the loop needs every nested
 * model reached from it to be Serializable too.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A loop (a conversation of videos in a community). convType holds a VideoConvType value.
 * latestMessages are the newest videos the server lists with the loop; messages are the videos
 * loaded for it. The fields without a serialized name are local state of the screens.
 */
public class LoopsModel implements Serializable {
    /**
     * The loop's id; ExploreViewModel.feedId reads it as the feed id.
     */
    @SerializedName("chat_id")
    @Expose
    private String chatId;

    @SerializedName("community_id")
    @Expose
    private String communityId;

    /**
     * community and communityId are parsed separately from their own keys, and this class does not
     * keep them in step.
     */
    @SerializedName("community")
    @Expose
    private CommunityModel community;

    @SerializedName("group")
    @Expose
    private GroupModel group;

    /**
     * settings, memberInfo and owner are each null when their key is absent, so check each one
     * before reading it.
     */
    @SerializedName("settings")
    @Expose
    private SettingsModel settings;

    @SerializedName("member_info")
    @Expose
    private MemberInfoModel memberInfo;

    @SerializedName("owner")
    @Expose
    private MembersModel owner;

    /**
     * A primitive int, so a missing conv_type reads as 0, not null.
     */
    @SerializedName("conv_type")
    @Expose
    private int convType;

    /**
     * shareUrl and feedUrl are stored as sent; nothing here checks or builds them.
     */
    @SerializedName("share_url")
    @Expose
    private String shareUrl;

    @SerializedName("feed_url")
    @Expose
    private String feedUrl;

    /**
     * A string as sent, so ordering loops by it needs parsing in the format the server uses.
     */
    @SerializedName("latest_message_at")
    @Expose
    private String latestMessageAt;

    /**
     * Kept as the string the server sends, so parse it before comparing it with zero.
     */
    @SerializedName("unread_message_count")
    @Expose
    private String unreadMessageCount;

    /**
     * A boxed Integer: null when the key is absent, which is different from a pin at position 0.
     */
    @SerializedName("pin_position")
    @Expose
    private Integer pinPosition;

    @SerializedName("template_id")
    @Expose
    private Integer templateId;

    /**
     * Boxed like templateId, so null means the key was absent.
     */
    @SerializedName("logged_in_user_status")
    @Expose
    private Integer loggedInUserStatus;

    /**
     * Primitive flags, so an absent key reads as false.
     */
    @SerializedName("is_subscriber")
    @Expose
    private boolean isSubscriber;

    @SerializedName("is_welcome_loop")
    @Expose
    private boolean isWelcomeLoop;

    /**
     * Read from the loop_actions key; null when that key is absent.
     */
    @SerializedName("loop_actions")
    @Expose
    private ArrayList<ActionModel> actionList;

    @SerializedName("latest_activities")
    @Expose
    private LatestActivitiesModel latestActivities;

    /**
     * latestMessages and messages are separate lists, and filling one never fills the other.
     * ExploreViewModel reads only messages and takes its first entry as the item's video.
     */
    @SerializedName("latest_messages")
    @Expose
    private ArrayList<MessageModel> latestMessages;

    @SerializedName("messages")
    @Expose
    private ArrayList<MessageModel> messages;

    /**
     * pendingUploadList and messageModel start null, the flags start false and uniqueId starts at
     * 0.
     */
    private ArrayList<MessageModel> pendingUploadList;
    private MessageModel messageModel;
    private String localVideoPath;
    /**
     * isPostAllowed and isViewAllowed start false, so a new loop allows neither until a screen
     * sets them.
     */
    private boolean isPostAllowed;
    private boolean isViewAllowed;
    private boolean isSubscribing;
    /**
     * isExpanded and isExpandedOnProfile are separate, so expanding a loop on one screen leaves
     * the other flag unchanged.
     */
    private boolean isExpanded;
    private boolean isExpandedOnProfile;
    /**
     * A long set by the screens, distinct from chatId and 0 until set.
     */
    private long uniqueId;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public CommunityModel getCommunity() {
        return community;
    }

    public void setCommunity(CommunityModel community) {
        this.community = community;
    }

    public GroupModel getGroup() {
        return group;
    }

    public void setGroup(GroupModel group) {
        this.group = group;
    }

    public SettingsModel getSettings() {
        return settings;
    }

    public void setSettings(SettingsModel settings) {
        this.settings = settings;
    }

    public MemberInfoModel getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoModel memberInfo) {
        this.memberInfo = memberInfo;
    }

    public MembersModel getOwner() {
        return owner;
    }

    public void setOwner(MembersModel owner) {
        this.owner = owner;
    }

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public String getLatestMessageAt() {
        return latestMessageAt;
    }

    public void setLatestMessageAt(String latestMessageAt) {
        this.latestMessageAt = latestMessageAt;
    }

    public String getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(String unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public Integer getPinPosition() {
        return pinPosition;
    }

    public void setPinPosition(Integer pinPosition) {
        this.pinPosition = pinPosition;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public Integer getLoggedInUserStatus() {
        return loggedInUserStatus;
    }

    public void setLoggedInUserStatus(Integer loggedInUserStatus) {
        this.loggedInUserStatus = loggedInUserStatus;
    }

    public boolean isSubscriber() {
        return isSubscriber;
    }

    public void setSubscriber(boolean isSubscriber) {
        this.isSubscriber = isSubscriber;
    }

    public boolean isWelcomeLoop() {
        return isWelcomeLoop;
    }

    public void setWelcomeLoop(boolean isWelcomeLoop) {
        this.isWelcomeLoop = isWelcomeLoop;
    }

    public ArrayList<ActionModel> getActionList() {
        return actionList;
    }

    public void setActionList(ArrayList<ActionModel> actionList) {
        this.actionList = actionList;
    }

    public LatestActivitiesModel getLatestActivities() {
        return latestActivities;
    }

    public void setLatestActivities(LatestActivitiesModel latestActivities) {
        this.latestActivities = latestActivities;
    }

    public ArrayList<MessageModel> getLatestMessages() {
        return latestMessages;
    }

    public void setLatestMessages(ArrayList<MessageModel> latestMessages) {
        this.latestMessages = latestMessages;
    }

    /**
     * The live list, null when the JSON had no messages key; an empty array yields an empty list.
     */
    public ArrayList<MessageModel> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<MessageModel> messages) {
        this.messages = messages;
    }

    /**
     * Returns the list itself, which starts null, so a caller must supply one through
     * setPendingUploadList before adding to it.
     */
    public ArrayList<MessageModel> getPendingUploadList() {
        return pendingUploadList;
    }

    public void setPendingUploadList(ArrayList<MessageModel> pendingUploadList) {
        this.pendingUploadList = pendingUploadList;
    }

    /**
     * A single message kept apart from both lists; setting it does not add it to messages.
     */
    public MessageModel getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public boolean isPostAllowed() {
        return isPostAllowed;
    }

    public void setPostAllowed(boolean isPostAllowed) {
        this.isPostAllowed = isPostAllowed;
    }

    public boolean isViewAllowed() {
        return isViewAllowed;
    }

    public void setViewAllowed(boolean isViewAllowed) {
        this.isViewAllowed = isViewAllowed;
    }

    public boolean isSubscribing() {
        return isSubscribing;
    }

    public void setSubscribing(boolean isSubscribing) {
        this.isSubscribing = isSubscribing;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean isExpandedOnProfile() {
        return isExpandedOnProfile;
    }

    public void setExpandedOnProfile(boolean isExpandedOnProfile) {
        this.isExpandedOnProfile = isExpandedOnProfile;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    /** What is new in a loop since the user last looked. */
    public static class LatestActivitiesModel implements Serializable {
        /**
         * Primitive ints, so absent counts read as 0; duration stays the string the server sends.
         */
        @SerializedName("no_of_videos")
        @Expose
        private int noOfVideos;

        @SerializedName("no_of_comments")
        @Expose
        private int noOfComments;

        @SerializedName("duration")
        @Expose
        private String duration;

        public int getNoOfVideos() {
            return noOfVideos;
        }

        public void setNoOfVideos(int noOfVideos) {
            this.noOfVideos = noOfVideos;
        }

        public int getNoOfComments() {
            return noOfComments;
        }

        public void setNoOfComments(int noOfComments) {
            this.noOfComments = noOfComments;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
