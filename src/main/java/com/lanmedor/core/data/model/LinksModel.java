/*
 * Holds one link as Gson reads it and as the link-out editor changes it. The five serialized
 * fields mirror the JSON; the rest start null, zero or false on each new object.
 * LinkOutModel.markLinkPositions sets position and linkPosition to the same 1-based index.
 * linkRowId is fixed at construction and has no setter, so it identifies a row even before the
 * link has a linkid.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.UUID;

/**
 * One link of a link-out: its URL, title and thumbnail. image is the thumbnail URL, or while
 * editing a local file that uploads under uploadedFileName. The other local fields hold the state
 * of the link's row in the editor; linkRowId tells the rows apart.
 */
public class LinksModel implements Serializable {
    /**
     * Null until the JSON carries link_id, so a newly constructed link has none.
     */
    @SerializedName("link_id")
    @Expose
    private Integer linkid;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Boxed, so it stays null until it is parsed or until markLinkPositions numbers the list.
     */
    @SerializedName("position")
    @Expose
    private Integer position;

    private Integer linkPosition;
    /**
     * Each new instance draws a fresh random UUID, including one Gson builds through the implicit
     * no-argument constructor. Two rows showing the same URL therefore still have different ids.
     */
    private String linkRowId = UUID.randomUUID().toString();
    private String uploadedFileName;
    /**
     * Starts at 0; nothing in this class assigns any other value except the setter.
     */
    private int fileUploadStatus;
    private boolean isExpanded;
    private boolean isLinkValid;
    private boolean isPreviewLoaded;
    private boolean isCustomThumbnail;
    private boolean isCustomTitle;

    public Integer getLinkid() {
        return linkid;
    }

    public void setLinkid(Integer linkid) {
        this.linkid = linkid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getLinkPosition() {
        return linkPosition;
    }

    public void setLinkPosition(Integer linkPosition) {
        this.linkPosition = linkPosition;
    }

    public String getLinkRowId() {
        return linkRowId;
    }

    public String getUploadedFileName() {
        return uploadedFileName;
    }

    public void setUploadedFileName(String uploadedFileName) {
        this.uploadedFileName = uploadedFileName;
    }

    public int getFileUploadStatus() {
        return fileUploadStatus;
    }

    public void setFileUploadStatus(int fileUploadStatus) {
        this.fileUploadStatus = fileUploadStatus;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean isLinkValid() {
        return isLinkValid;
    }

    public void setLinkValid(boolean isLinkValid) {
        this.isLinkValid = isLinkValid;
    }

    public boolean isPreviewLoaded() {
        return isPreviewLoaded;
    }

    public void setPreviewLoaded(boolean isPreviewLoaded) {
        this.isPreviewLoaded = isPreviewLoaded;
    }

    public boolean isCustomThumbnail() {
        return isCustomThumbnail;
    }

    public void setCustomThumbnail(boolean isCustomThumbnail) {
        this.isCustomThumbnail = isCustomThumbnail;
    }

    public boolean isCustomTitle() {
        return isCustomTitle;
    }

    public void setCustomTitle(boolean isCustomTitle) {
        this.isCustomTitle = isCustomTitle;
    }
}
