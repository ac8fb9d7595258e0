/*
 * Gson model of a community as the server sends it, plus local state that screens keep on the same
 * object. Annotated fields map snake_case keys. guideLines, categories, loops and chats start as
 * empty lists when their key is absent, while moderatorList and actionList start null. The fields
 * without annotations are set by callers, and the getters return the live lists, not copies, so
 * changing a returned list changes the model.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A community. type holds a CommunityType value; role and loggedInUserRole hold the signed-in
 * user's CommunityMemberRole value. The social link fields are filled from the "social_links"
 * object by the screens that read it.
 */
public class CommunityModel implements Serializable {
    @SerializedName("community_id")
    @Expose
    private String communityId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("handle")
    @Expose
    private String handle;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("dp")
    @Expose
    private String dp;

    /**
     * dp and dpS are separate keys stored independently; setting one does not update the other.
     */
    @SerializedName("dp_s")
    @Expose
    private String dpS;

    @SerializedName("banner")
    @Expose
    private String banner;

    /**
     * Colour codes arrive as strings and stay null when absent, so parse them with a fallback.
     */
    @SerializedName("color_code")
    @Expose
    private String colorCode;

    @SerializedName("text_color_code")
    @Expose
    private String textColorCode;

    /**
     * Primitive, so a missing key reads as 0 instead of null, and absence cannot be told apart
     * from a type whose value is 0.
     */
    @SerializedName("type")
    @Expose
    private int type;

    /**
     * role and loggedInUserRole are separate keys, and neither setter updates the other. A
     * membership change must set whichever one the reading screen uses.
     */
    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("logged_in_user_role")
    @Expose
    private int loggedInUserRole;

    /**
     * Primitive flag: false both when no request was made and when the key is missing.
     */
    @SerializedName("community_join_requested")
    @Expose
    private boolean communityJoinRequested;

    @SerializedName("is_loop_creation_allowed")
    @Expose
    private boolean isLoopCreationAllowed;

    @SerializedName("no_of_members")
    @Expose
    private int noOfMembers;

    @SerializedName("no_of_loops")
    @Expose
    private int noOfLoops;

    /**
     * Counts default to 0 when absent. noOfVideos has no setter, so it changes only when the model
     * is parsed again.
     */
    @SerializedName("no_of_videos")
    @Expose
    private int noOfVideos;

    @SerializedName("pinned_groups_count")
    @Expose
    private int pinnedGroupsCount;

    @SerializedName("share_url")
    @Expose
    private String shareUrl;

    @SerializedName("welcome_loop_id")
    @Expose
    private String welcomeLoopId;

    @SerializedName("brand")
    @Expose
    private BrandModel brand;

    @SerializedName("leader")
    @Expose
    private MembersModel leader;

    /**
     * Starts null, unlike the other lists, so check it before iterating.
     */
    @SerializedName("moderator_list")
    @Expose
    private ArrayList<MembersModel> moderatorList;

    /**
     * Empty by default, so a missing key yields an empty list instead of null.
     */
    @SerializedName("guidelines")
    @Expose
    private ArrayList<GuideLineModel> guideLines = new ArrayList<>();

    @SerializedName("categories")
    @Expose
    private ArrayList<CommunityCategoryModel> categories = new ArrayList<>();

    @SerializedName("loops")
    @Expose
    private ArrayList<LoopsModel> loops = new ArrayList<>();

    /**
     * Same element type as filteredLoops, so a filtered subset of chats can be stored there
     * without conversion.
     */
    @SerializedName("chats")
    @Expose
    private ArrayList<RepostDestinationsModel> chats = new ArrayList<>();

    /**
     * Moderation settings as pairs of action and access type; null when the key is absent.
     */
    @SerializedName("loop_actions")
    @Expose
    private ArrayList<ActionModel> actionList;

    /**
     * Null when the key is absent; the setup steps are reached only through this nested model.
     */
    @SerializedName("community_setup_model")
    @Expose
    private CommunitySetupModel communitySetupModel;

    private String socialWebURL;
    private String redditId;
    private String redditUrl;
    /**
     * Each network has an id field and, except Discord, a URL field. They are set separately, so
     * one may be present without the other.
     */
    private String discordId;
    private String instaId;
    private String instaURL;
    private String linkedinId;
    private String linkedinURL;
    private String twitterId;
    private String twitterURL;
    /**
     * Starts empty and is replaced as a whole by setFilteredLoops, which keeps the list it is
     * given.
     */
    private ArrayList<RepostDestinationsModel> filteredLoops = new ArrayList<>();
    private boolean isSelected;
    private boolean isExpandedOnProfile;
    /**
     * False by default, and only setJoining changes it, so whoever sets it must reset it when the
     * join finishes.
     */
    private boolean isJoining;
    /**
     * Defaults to 0 and is not derived from communityId here, so callers set it.
     */
    private int uniqueId;

    public String getCommunityId() {
        return communityId;
    }

    /**
     * CommentWordModel.parseWords uses this and setHandle to build a mention holding only an id
     * and a handle; the other fields stay at their defaults.
     */
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * May be null or empty; CommentWordModel.getContentText then shows the name instead.
     */
    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public String getDpS() {
        return dpS;
    }

    public void setDpS(String dpS) {
        this.dpS = dpS;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getTextColorCode() {
        return textColorCode;
    }

    public void setTextColorCode(String textColorCode) {
        this.textColorCode = textColorCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getLoggedInUserRole() {
        return loggedInUserRole;
    }

    public void setLoggedInUserRole(int loggedInUserRole) {
        this.loggedInUserRole = loggedInUserRole;
    }

    /**
     * Same flag as isCommunityJoinRequested, so the two getters always agree.
     */
    public boolean getCommunityJoinRequested() {
        return communityJoinRequested;
    }

    public boolean isCommunityJoinRequested() {
        return communityJoinRequested;
    }

    public void setCommunityJoinRequested(boolean communityJoinRequested) {
        this.communityJoinRequested = communityJoinRequested;
    }

    public boolean isLoopCreationAllowed() {
        return isLoopCreationAllowed;
    }

    public void setLoopCreationAllowed(boolean isLoopCreationAllowed) {
        this.isLoopCreationAllowed = isLoopCreationAllowed;
    }

    public int getNoOfMembers() {
        return noOfMembers;
    }

    /**
     * Changes only this object; the count is not recomputed from any member list.
     */
    public void setNoOfMembers(int noOfMembers) {
        this.noOfMembers = noOfMembers;
    }

    public int getNoOfLoops() {
        return noOfLoops;
    }

    public void setNoOfLoops(int noOfLoops) {
        this.noOfLoops = noOfLoops;
    }

    public int getNoOfVideos() {
        return noOfVideos;
    }

    public int getPinnedGroupsCount() {
        return pinnedGroupsCount;
    }

    public void setPinnedGroupsCount(int pinnedGroupsCount) {
        this.pinnedGroupsCount = pinnedGroupsCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getWelcomeLoopId() {
        return welcomeLoopId;
    }

    public void setWelcomeLoopId(String welcomeLoopId) {
        this.welcomeLoopId = welcomeLoopId;
    }

    public BrandModel getBrand() {
        return brand;
    }

    public void setBrand(BrandModel brand) {
        this.brand = brand;
    }

    public MembersModel getLeader() {
        return leader;
    }

    public void setLeader(MembersModel leader) {
        this.leader = leader;
    }

    public ArrayList<MembersModel> getModeratorList() {
        return moderatorList;
    }

    public void setModeratorList(ArrayList<MembersModel> moderatorList) {
        this.moderatorList = moderatorList;
    }

    public ArrayList<GuideLineModel> getGuideLines() {
        return guideLines;
    }

    public void setGuideLines(ArrayList<GuideLineModel> guideLines) {
        this.guideLines = guideLines;
    }

    public ArrayList<CommunityCategoryModel> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CommunityCategoryModel> categories) {
        this.categories = categories;
    }

    public ArrayList<LoopsModel> getLoops() {
        return loops;
    }

    public void setLoops(ArrayList<LoopsModel> loops) {
        this.loops = loops;
    }

    public ArrayList<RepostDestinationsModel> getChats() {
        return chats;
    }

    public void setChats(ArrayList<RepostDestinationsModel> chats) {
        this.chats = chats;
    }

    public ArrayList<ActionModel> getActionList() {
        return actionList;
    }

    public void setActionList(ArrayList<ActionModel> actionList) {
        this.actionList = actionList;
    }

    public CommunitySetupModel getCommunitySetupModel() {
        return communitySetupModel;
    }

    public void setCommunitySetupModel(CommunitySetupModel communitySetupModel) {
        this.communitySetupModel = communitySetupModel;
    }

    public String getSocialWebURL() {
        return socialWebURL;
    }

    public void setSocialWebURL(String socialWebURL) {
        this.socialWebURL = socialWebURL;
    }

    public String getRedditId() {
        return redditId;
    }

    public void setRedditId(String redditId) {
        this.redditId = redditId;
    }

    public String getRedditUrl() {
        return redditUrl;
    }

    public void setRedditUrl(String redditUrl) {
        this.redditUrl = redditUrl;
    }

    public String getDiscordId() {
        return discordId;
    }

    public void setDiscordId(String discordId) {
        this.discordId = discordId;
    }

    public String getInstaId() {
        return instaId;
    }

    public void setInstaId(String instaId) {
        this.instaId = instaId;
    }

    public String getInstaURL() {
        return instaURL;
    }

    public void setInstaURL(String instaURL) {
        this.instaURL = instaURL;
    }

    public String getLinkedinId() {
        return linkedinId;
    }

    public void setLinkedinId(String linkedinId) {
        this.linkedinId = linkedinId;
    }

    public String getLinkedinURL() {
        return linkedinURL;
    }

    public void setLinkedinURL(String linkedinURL) {
        this.linkedinURL = linkedinURL;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public void setTwitterURL(String twitterURL) {
        this.twitterURL = twitterURL;
    }

    public ArrayList<RepostDestinationsModel> getFilteredLoops() {
        return filteredLoops;
    }

    public void setFilteredLoops(ArrayList<RepostDestinationsModel> filteredLoops) {
        this.filteredLoops = filteredLoops;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isExpandedOnProfile() {
        return isExpandedOnProfile;
    }

    public void setExpandedOnProfile(boolean isExpandedOnProfile) {
        this.isExpandedOnProfile = isExpandedOnProfile;
    }

    public boolean isJoining() {
        return isJoining;
    }

    public void setJoining(boolean isJoining) {
        this.isJoining = isJoining;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    /** The setup steps of a new community that its leader has completed. */
    public static class CommunitySetupModel implements Serializable {
        /**
         * The class is static nested, so Gson builds it without an outer CommunityModel; steps
         * stays an empty list when the key is absent.
         */
        @SerializedName("steps")
        @Expose
        private ArrayList<StepModel> steps = new ArrayList<>();

        public ArrayList<StepModel> getSteps() {
            return steps;
        }

        /**
         * Stores the given list itself; a null argument makes getSteps return null.
         */
        public void setSteps(ArrayList<StepModel> steps) {
            this.steps = steps;
        }
    }
}
