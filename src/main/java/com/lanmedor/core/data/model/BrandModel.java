/*
 * Gson model of a brand. name and brandUrl default to empty strings when their key is missing,
 * while logo, views and brandSystemUserId default to null, so the two groups need different
 * checks. The counts are primitive ints that default to 0.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A brand as the server sends it, inside users, communities, wallets and notifications. */
public class BrandModel implements Serializable {
    @SerializedName("brand_id")
    @Expose
    private int brandId;

    @SerializedName("name")
    @Expose
    private String name = "";

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("brand_url")
    @Expose
    private String brandUrl = "";

    @SerializedName("brand_system_user_id")
    @Expose
    private String brandSystemUserId;

    /**
     * Defaults to 0 when absent, which cannot be told apart from a brand with no communities.
     */
    @SerializedName("no_of_communities")
    @Expose
    private int noOfCommunities;

    @SerializedName("videos")
    @Expose
    private int videos;

    /**
     * Text, not a number: the server's value is kept as given and not added up like the int
     * counts.
     */
    @SerializedName("views")
    @Expose
    private String views;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getBrandSystemUserId() {
        return brandSystemUserId;
    }

    public void setBrandSystemUserId(String brandSystemUserId) {
        this.brandSystemUserId = brandSystemUserId;
    }

    public int getNoOfCommunities() {
        return noOfCommunities;
    }

    public void setNoOfCommunities(int noOfCommunities) {
        this.noOfCommunities = noOfCommunities;
    }

    public int getVideos() {
        return videos;
    }

    public void setVideos(int videos) {
        this.videos = videos;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
