/*
 * Holds one post as Gson reads it from a response, together with device-side state for uploads and
 * playback, plus helpers that act on that state. setSparkStatus keeps isSparked and the textual
 * sparkCount in step locally, with no server call. viewVideo and readVideo set their flags and
 * then send a request through BaseAPIService. Both answers go to one shared listener that drops
 * them. prepareDescriptionDataListForEdit and getDescriptionTextBuilder turn descriptionData into
 * a word list and back into text for editing. prepareLinkOutData writes linkOuts out as the edit
 * request's JSON. The nested types hold a post's attributes, ad configuration and media type.
 * repostModel nests another MessageModel of the same shape.
 */
package com.lanmedor.core.data.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanmedor.core.core.interfaces.ResponseListener;
import com.lanmedor.core.data.remote.webservices.BaseAPIService;
import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A post (video, audio or text) in a loop. convType holds a VideoConvType value and videoLayoutId a
 * VideoLayoutType value. The upload statuses belong to a post made on this device: video 3,
 * thumbnail 2 and profile picture 2 mean uploaded, compression 1 means done; posts from the server
 * are marked so. The other fields without a serialized name are state of the player screens.
 */
public class MessageModel implements Serializable {
    /**
     * The server's id for the post; viewVideo and readVideo send it as "video_id".
     */
    @SerializedName("message_id")
    @Expose
    private String messageId;

    @SerializedName("chat_id")
    @Expose
    private String chatId;

    /**
     * A primitive, so a response without "conv_type" leaves 0.
     */
    @SerializedName("conv_type")
    @Expose
    private int convType;

    @SerializedName("owner")
    @Expose
    private MembersModel owner;

    @SerializedName("message_at")
    @Expose
    private String messageAt;

    @SerializedName("media_url")
    @Expose
    private String mediaUrl;

    @SerializedName("media_url_m3u8")
    @Expose
    private String mediaUrlM3U8;

    @SerializedName("video_url")
    @Expose
    private String videoURL;

    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;

    @SerializedName("video_thumbnail_url")
    @Expose
    private String videoThumbnailURL;

    @SerializedName("video_thumbnail_small")
    @Expose
    private String videoThumbnailSmall;

    @SerializedName("meta_data")
    @Expose
    private MetaDataModel metaData;

    @SerializedName("share_url")
    @Expose
    private String shareURL;

    @SerializedName("clickable_url")
    @Expose
    private String clickableURL;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("description_text")
    @Expose
    private String descriptionText;

    @SerializedName("description_data")
    @Expose
    private String descriptionData;

    @SerializedName("message_summary")
    @Expose
    private String messageSummary;

    /**
     * The counts arrive as text. Only sparkCount is ever rewritten here, by setSparkStatus; the
     * comment and view counts change only through their setters.
     */
    @SerializedName("no_of_comments")
    @Expose
    private String noOfComments;

    @SerializedName("no_of_views")
    @Expose
    private String noOfViews;

    @SerializedName("spark_count")
    @Expose
    private String sparkCount;

    /**
     * There is no plain setter; setSparkStatus is the only method here that changes it, so the
     * flag and sparkCount always move together.
     */
    @SerializedName("is_sparked")
    @Expose
    private boolean isSparked;

    /**
     * Boxed, so it stays null when the key is absent. Assigning it to an int without a null check
     * throws NullPointerException.
     */
    @SerializedName("video_layout_id")
    @Expose
    private Integer videoLayoutId;

    @SerializedName("is_video_loop_share_enabled")
    @Expose
    private boolean isVideoLoopShareEnabled;

    @SerializedName("deleted")
    @Expose
    private boolean deleted;

    /**
     * Boxed like videoLayoutId, so it can be null and must be checked before unboxing.
     */
    @SerializedName("linkouts_id")
    @Expose
    private Integer linkOutsId;

    /**
     * May be null and may hold null entries. containsLinkOuts allows for both, while
     * prepareLinkOutData allows for a null list.
     */
    @SerializedName("linkouts")
    @Expose
    private ArrayList<LinkOutModel> linkOuts;

    @SerializedName("is_linkouts_in_app_browser")
    @Expose
    private boolean isLinkOutsInAppBrowser;

    @SerializedName("linkout_post_preview")
    @Expose
    private boolean linkOutPostPreview;

    /**
     * Boxed Boolean, so isSponsored() can return null. Writing if (post.isSponsored()) then throws
     * NullPointerException, whereas Boolean.TRUE.equals(...) does not. The same holds for
     * isHouseAd.
     */
    @SerializedName("is_sponsored")
    @Expose
    private Boolean isSponsored;

    @SerializedName("is_house_ad")
    @Expose
    private Boolean isHouseAd;

    @SerializedName("ad_config_model")
    @Expose
    private AdConfigModel adConfigModel;

    @SerializedName("attributes")
    @Expose
    private AttributesModel attributes;

    /**
     * Of the enclosing type, so the nested object is read with every serialized field above,
     * including its own repostModel.
     */
    @SerializedName("repost_model")
    @Expose
    private MessageModel repostModel;

    private String localId;
    private String localVideoPath;
    private String localImagePath;
    private String ffMpegCommand;
    /**
     * Read together with imageUploadStatus by isVideoAndImageUploaded. It stays 0 until a setter
     * changes it, because no response key names it.
     */
    private int videoUploadStatus;
    private int imageUploadStatus;
    private int dpUploadStatus;
    private int compressionStatus;
    /**
     * getRetry and isRetry both return this same flag.
     */
    private boolean retry;
    private String spriteImagePath;
    private String ctaShownAt;
    private LinksModel updatedLink;
    private String adLoadError;
    private boolean isLinkoutTimerInitiated;
    /**
     * Set by viewVideo before its request is built, whatever the request's outcome. A view call
     * that fails is therefore not sent again by any code that tests this flag.
     */
    private boolean isViewCountUpdated;
    private boolean shouldShowLatestFrame;
    private boolean containsOldSeekPosition;
    private boolean seekContextNeeded;
    private long seekTime;
    private int videoPlayCount;
    private int uploadProgress;
    /**
     * Set by readVideo in the same way as isViewCountUpdated: first, and whatever the read call's
     * outcome.
     */
    private boolean isRead;
    private boolean isEventLogged;
    private boolean isSelected;
    /** Shown in its loop's row on a profile until the collapsed row hides it. */
    private boolean isVisibleOnProfileScreen = true;
    private long uniqueId;
    /**
     * Unlike the fields just above it, this one is read from the response, from "is_pinned".
     */
    @SerializedName("is_pinned")
    @Expose
    private boolean isPinned;

    /** The view and read calls need no answer. */
    private static final ResponseListener IGNORED_RESPONSE = new ResponseListener() {
        // Both callbacks do nothing. A failed view or read call therefore leaves
        // isViewCountUpdated or isRead set, and no error reaches the user.
        @Override
        public void onSuccess(String response) {
        }

        @Override
        public void onFailure(String error) {
        }
    };

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public MembersModel getOwner() {
        return owner;
    }

    public void setOwner(MembersModel owner) {
        this.owner = owner;
    }

    public String getMessageAt() {
        return messageAt;
    }

    public void setMessageAt(String messageAt) {
        this.messageAt = messageAt;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrlM3U8() {
        return mediaUrlM3U8;
    }

    public void setMediaUrlM3U8(String mediaUrlM3U8) {
        this.mediaUrlM3U8 = mediaUrlM3U8;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getVideoThumbnailURL() {
        return videoThumbnailURL;
    }

    public void setVideoThumbnailURL(String videoThumbnailURL) {
        this.videoThumbnailURL = videoThumbnailURL;
    }

    public String getVideoThumbnailSmall() {
        return videoThumbnailSmall;
    }

    public void setVideoThumbnailSmall(String videoThumbnailSmall) {
        this.videoThumbnailSmall = videoThumbnailSmall;
    }

    public MetaDataModel getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaDataModel metaData) {
        this.metaData = metaData;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getClickableURL() {
        return clickableURL;
    }

    public void setClickableURL(String clickableURL) {
        this.clickableURL = clickableURL;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getDescriptionData() {
        return descriptionData;
    }

    public void setDescriptionData(String descriptionData) {
        this.descriptionData = descriptionData;
    }

    public String getMessageSummary() {
        return messageSummary;
    }

    public void setMessageSummary(String messageSummary) {
        this.messageSummary = messageSummary;
    }

    public String getNoOfComments() {
        return noOfComments;
    }

    public void setNoOfComments(String noOfComments) {
        this.noOfComments = noOfComments;
    }

    public String getNoOfViews() {
        return noOfViews;
    }

    public void setNoOfViews(String noOfViews) {
        this.noOfViews = noOfViews;
    }

    public String getSparkCount() {
        return sparkCount;
    }

    public void setSparkCount(String sparkCount) {
        this.sparkCount = sparkCount;
    }

    public boolean isSparked() {
        return isSparked;
    }

    public Integer getVideoLayoutId() {
        return videoLayoutId;
    }

    public void setVideoLayoutId(Integer videoLayoutId) {
        this.videoLayoutId = videoLayoutId;
    }

    public boolean isVideoLoopShareEnabled() {
        return isVideoLoopShareEnabled;
    }

    public void setVideoLoopShareEnabled(boolean isVideoLoopShareEnabled) {
        this.isVideoLoopShareEnabled = isVideoLoopShareEnabled;
    }

    /**
     * Returns the same flag as isVideoDeleted.
     */
    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Integer getLinkOutsId() {
        return linkOutsId;
    }

    public void setLinkOutsId(Integer linkOutsId) {
        this.linkOutsId = linkOutsId;
    }

    public ArrayList<LinkOutModel> getLinkOuts() {
        return linkOuts;
    }

    public void setLinkOuts(ArrayList<LinkOutModel> linkOuts) {
        this.linkOuts = linkOuts;
    }

    public boolean isLinkOutsInAppBrowser() {
        return isLinkOutsInAppBrowser;
    }

    public void setLinkOutsInAppBrowser(boolean isLinkOutsInAppBrowser) {
        this.isLinkOutsInAppBrowser = isLinkOutsInAppBrowser;
    }

    public boolean getLinkOutPostPreview() {
        return linkOutPostPreview;
    }

    public void setLinkOutPostPreview(boolean linkOutPostPreview) {
        this.linkOutPostPreview = linkOutPostPreview;
    }

    /**
     * Hands back the boxed field unchanged, so callers receive null when the response had no
     * "is_sponsored".
     */
    public Boolean isSponsored() {
        return isSponsored;
    }

    public void setSponsored(Boolean isSponsored) {
        this.isSponsored = isSponsored;
    }

    /**
     * Like isSponsored, this can return null when "is_house_ad" was absent.
     */
    public Boolean isHouseAd() {
        return isHouseAd;
    }

    public void setHouseAd(Boolean isHouseAd) {
        this.isHouseAd = isHouseAd;
    }

    public AdConfigModel getAdConfigModel() {
        return adConfigModel;
    }

    public void setAdConfigModel(AdConfigModel adConfigModel) {
        this.adConfigModel = adConfigModel;
    }

    public AttributesModel getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributesModel attributes) {
        this.attributes = attributes;
    }

    public MessageModel getRepostModel() {
        return repostModel;
    }

    public void setRepostModel(MessageModel repostModel) {
        this.repostModel = repostModel;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getFfMpegCommand() {
        return ffMpegCommand;
    }

    public void setFfMpegCommand(String ffMpegCommand) {
        this.ffMpegCommand = ffMpegCommand;
    }

    public int getVideoUploadStatus() {
        return videoUploadStatus;
    }

    public void setVideoUploadStatus(int videoUploadStatus) {
        this.videoUploadStatus = videoUploadStatus;
    }

    public int getImageUploadStatus() {
        return imageUploadStatus;
    }

    public void setImageUploadStatus(int imageUploadStatus) {
        this.imageUploadStatus = imageUploadStatus;
    }

    public int getDpUploadStatus() {
        return dpUploadStatus;
    }

    public void setDpUploadStatus(int dpUploadStatus) {
        this.dpUploadStatus = dpUploadStatus;
    }

    public int getCompressionStatus() {
        return compressionStatus;
    }

    public void setCompressionStatus(int compressionStatus) {
        this.compressionStatus = compressionStatus;
    }

    public boolean getRetry() {
        return retry;
    }

    /**
     * Returns the same field as getRetry; the two exist side by side.
     */
    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public String getSpriteImagePath() {
        return spriteImagePath;
    }

    public void setSpriteImagePath(String spriteImagePath) {
        this.spriteImagePath = spriteImagePath;
    }

    public String getCtaShownAt() {
        return ctaShownAt;
    }

    public void setCtaShownAt(String ctaShownAt) {
        this.ctaShownAt = ctaShownAt;
    }

    public LinksModel getUpdatedLink() {
        return updatedLink;
    }

    public void setUpdatedLink(LinksModel updatedLink) {
        this.updatedLink = updatedLink;
    }

    public void setAdLoadError(String adLoadError) {
        this.adLoadError = adLoadError;
    }

    public boolean isLinkoutTimerInitiated() {
        return isLinkoutTimerInitiated;
    }

    public void setLinkoutTimerInitiated(boolean isLinkoutTimerInitiated) {
        this.isLinkoutTimerInitiated = isLinkoutTimerInitiated;
    }

    public boolean isViewCountUpdated() {
        return isViewCountUpdated;
    }

    public void setViewCountUpdated(boolean isViewCountUpdated) {
        this.isViewCountUpdated = isViewCountUpdated;
    }

    public boolean getShouldShowLatestFrame() {
        return shouldShowLatestFrame;
    }

    public void setShouldShowLatestFrame(boolean shouldShowLatestFrame) {
        this.shouldShowLatestFrame = shouldShowLatestFrame;
    }

    public boolean getContainsOldSeekPosition() {
        return containsOldSeekPosition;
    }

    public void setContainsOldSeekPosition(boolean containsOldSeekPosition) {
        this.containsOldSeekPosition = containsOldSeekPosition;
    }

    public boolean getSeekContextNeeded() {
        return seekContextNeeded;
    }

    public void setSeekContextNeeded(boolean seekContextNeeded) {
        this.seekContextNeeded = seekContextNeeded;
    }

    public long getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }

    public int getVideoPlayCount() {
        return videoPlayCount;
    }

    public void setVideoPlayCount(int videoPlayCount) {
        this.videoPlayCount = videoPlayCount;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isEventLogged() {
        return isEventLogged;
    }

    public void setEventLogged(boolean isEventLogged) {
        this.isEventLogged = isEventLogged;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isVisibleOnProfileScreen() {
        return isVisibleOnProfileScreen;
    }

    public void setVisibleOnProfileScreen(boolean isVisibleOnProfileScreen) {
        this.isVisibleOnProfileScreen = isVisibleOnProfileScreen;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public void setPinned(boolean isPinned) {
        this.isPinned = isPinned;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    /** Whether the post has a link-out with at least one link. */
    public boolean containsLinkOuts() {
        // A null list gives false. Null link-outs, and link-outs whose links are null or empty,
        // are skipped. For example, a link-out with no links followed by one with a single link
        // returns true at the second entry.
        if (linkOuts == null) return false;
        for (LinkOutModel linkOut : linkOuts) {
            if (linkOut != null && linkOut.getLinks() != null && !linkOut.getLinks().isEmpty()) return true;
        }
        return false;
    }

    /**
     * Whether a local post's video and thumbnail are stored and only the post is still to be made:
     * the camera module leaves video status 2 and image status 2 then (3 comes once the post is made).
     */
    public boolean isVideoAndImageUploaded() {
        // Example: statuses 2 and 2 give true. Statuses 3 and 2, or 2 and 0, give false, so a post
        // already made, or one still uploading, does not count as waiting.
        return videoUploadStatus == 2 && imageUploadStatus == 2;
    }

    /** A deleted post stays in the list but can no longer be played. */
    public boolean isVideoDeleted() {
        return deleted;
    }

    /** Sparks or unsparks the post for the signed-in user and counts the change in sparkCount. */
    public void setSparkStatus(boolean sparked) {
        // Asking for the current state returns at once, so a repeated call cannot count the same
        // spark twice.
        if (isSparked == sparked) return;
        isSparked = sparked;
        long count = 0;
        try {
            // A null, empty or non-numeric count is read as 0. From there, unsparking stays at "0"
            // and sparking gives "1".
            if (sparkCount != null && !sparkCount.isEmpty()) count = Long.parseLong(sparkCount);
        } catch (NumberFormatException e) {
            count = 0;
        }
        // Example: "5" sparked gives "6". "0" unsparked gives max(0, -1), which is "0", so the
        // count never goes negative. Only local fields change here.
        count = sparked ? count + 1 : Math.max(0, count - 1);
        sparkCount = String.valueOf(count);
    }

    /**
     * Counts a view of the video ("conversation/view_video", POST with "video_id", "conv_type" and
     * "screen"), once: isViewCountUpdated is set first.
     */
    public void viewVideo(Context context, int convType, String screen) {
        // The flag is set before anything else, even if building the body fails. The method does
        // not test the flag itself, so running it once per post depends on callers checking
        // isViewCountUpdated first.
        isViewCountUpdated = true;
        try {
            JSONObject body = new JSONObject();
            body.put("video_id", messageId);
            // Sends the convType argument, not the field of the same name; the two can differ.
            body.put("conv_type", convType);
            body.put("screen", screen);
            // Constructing BaseAPIService sends the request. No reference to it is kept, and the
            // shared listener drops its answer.
            new BaseAPIService(context, "conversation/view_video", body.toString(), true, IGNORED_RESPONSE, "POST", false);
        } catch (JSONException e) {
            // org.json throws here only for a null name or a non-finite number, and none is
            // passed, so this branch just logs.
            e.printStackTrace();
        }
    }

    /**
     * Marks the video as read by the signed-in user in its loop ("conversation/read_video", POST with
     * "video_id", "chat_id" and "user_id"), once: isRead is set first.
     */
    public void readVideo(Context context, String userId, String chatId) {
        // Set first and not tested here, like isViewCountUpdated in viewVideo, so repeat calls
        // must be prevented by the caller.
        isRead = true;
        try {
            JSONObject body = new JSONObject();
            body.put("video_id", messageId);
            // Sends the chatId argument, not the post's own chatId field.
            body.put("chat_id", chatId);
            body.put("user_id", userId);
            new BaseAPIService(context, "conversation/read_video", body.toString(), true, IGNORED_RESPONSE, "POST", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The words of the description, read from descriptionData, for the mentions editor. */
    public ArrayList<Object> prepareDescriptionDataListForEdit() {
        // Delegates to CommentWordModel.parseWords. The list is typed Object, which is why
        // getDescriptionTextBuilder accepts both CommentWordModel entries and other objects.
        return CommentWordModel.parseWords(descriptionData);
    }

    /** The text of a list of words from prepareDescriptionDataListForEdit. */
    public SpannableStringBuilder getDescriptionTextBuilder(ArrayList<Object> words) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null list yields an empty builder, not null, so callers can append or display the
        // result straight away.
        if (words == null) return builder;
        // Words are joined back to back with no separator, so any spacing must be part of the
        // words themselves; null entries are skipped. Example: a CommentWordModel whose content
        // text is "Hi ", followed by the string "there", builds "Hi there".
        for (Object word : words) {
            if (word instanceof CommentWordModel) builder.append(((CommentWordModel) word).getContentText());
            else if (word != null) builder.append(word.toString());
        }
        return builder;
    }

    /**
     * The link-outs as the edit post request sends them: a JSON array of objects with "cta_text",
     * "cta_link", "is_cta_enabled" and "links" (each with "link_id" when saved before, "link",
     * "title", "image" and "position"). A thumbnail uploaded in the editor is sent by its uploaded
     * file name.
     */
    public String prepareLinkOutData() {
        JSONArray array = new JSONArray();
        // A null linkOuts list sends "[]" rather than null.
        if (linkOuts == null) return array.toString();
        // One try wraps the whole loop. A JSONException therefore ends it, and the link-outs
        // already put into the array are still returned.
        try {
            for (LinkOutModel linkOut : linkOuts) {
                JSONObject object = new JSONObject();
                object.put("cta_text", linkOut.getCtaText());
                object.put("cta_link", linkOut.getCtaLink());
                object.put("is_cta_enabled", linkOut.isCTAEnabled());
                JSONArray links = new JSONArray();
                // A link-out with null links is still sent, with "links": [].
                if (linkOut.getLinks() != null) {
                    for (LinksModel link : linkOut.getLinks()) {
                        JSONObject linkObject = new JSONObject();
                        // Only links saved before carry an id. Example: a saved link and a new
                        // link in one link-out give two objects, and only the first has "link_id".
                        if (link.getLinkid() != null) linkObject.put("link_id", link.getLinkid());
                        linkObject.put("link", link.getLink());
                        linkObject.put("title", link.getTitle());
                        String uploaded = link.getUploadedFileName();
                        // A non-empty uploaded file name takes priority. A null or empty one falls
                        // back to getImage(), so an untouched thumbnail is sent as it was stored.
                        linkObject.put("image", uploaded != null && !uploaded.isEmpty() ? uploaded : link.getImage());
                        linkObject.put("position", link.getPosition());
                        links.put(linkObject);
                    }
                }
                object.put("links", links);
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /** What a clip of a radio station or podcast comes from; type is "podcast" or "live". */
    public static class AttributesModel implements Serializable {
        /**
         * Compared against "podcast" or "live"; null when the key is missing.
         */
        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("slug")
        @Expose
        private String slug;

        @SerializedName("podcast_id")
        @Expose
        private String podcastId;

        @SerializedName("station_id")
        @Expose
        private String stationId;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public String getPodcastId() {
            return podcastId;
        }

        public void setPodcastId(String podcastId) {
            this.podcastId = podcastId;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }
    }

    /** The ad a sponsored post plays, and the link-out built from the ad once it has loaded. */
    public static class AdConfigModel implements Serializable {
        @SerializedName("ad_id")
        @Expose
        private String adId;

        /**
         * The same LinkOutModel type as the post's linkOuts, so code that handles a link-out can
         * handle this one too.
         */
        @SerializedName("ad_link_out")
        @Expose
        private LinkOutModel adLinkOut;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public LinkOutModel getAdLinkOut() {
            return adLinkOut;
        }

        public void setAdLinkOut(LinkOutModel adLinkOut) {
            this.adLinkOut = adLinkOut;
        }
    }

    /** What kind of media a post holds: "video", "audio" or "text". */
    public static class MetaDataModel implements Serializable {
        /**
         * Null when "media_type" is absent, so compare with the string literal first.
         */
        @SerializedName("media_type")
        @Expose
        private String mediaType;

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }
    }
}
