/*
 * Holds one group as Gson reads it from a loop's JSON, with each field bound to its key by
 * @SerializedName. The counts are kept as the strings the server sends, so any arithmetic or
 * comparison on them needs parsing first. A missing key leaves a count null rather than zero.
 * getMembers returns the stored list itself, so edits to it change this model.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/** The group behind a loop: its name, description and counts. */
public class GroupModel implements Serializable {
    @SerializedName("group_id")
    @Expose
    private String groupId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * A string, not a number: "12" and "012" are unequal as text, so parse before comparing.
     */
    @SerializedName("no_of_members")
    @Expose
    private String noOfMembers;

    @SerializedName("no_of_subscribers")
    @Expose
    private String noOfSubscribers;

    @SerializedName("no_of_videos")
    @Expose
    private String noOfVideos;

    @SerializedName("no_of_views")
    @Expose
    private String noOfViews;

    /**
     * Null when the JSON has no members key; an empty array gives an empty list instead.
     */
    @SerializedName("members")
    @Expose
    private ArrayList<MembersModel> members;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNoOfMembers() {
        return noOfMembers;
    }

    public void setNoOfMembers(String noOfMembers) {
        this.noOfMembers = noOfMembers;
    }

    public String getNoOfSubscribers() {
        return noOfSubscribers;
    }

    public void setNoOfSubscribers(String noOfSubscribers) {
        this.noOfSubscribers = noOfSubscribers;
    }

    public String getNoOfVideos() {
        return noOfVideos;
    }

    public void setNoOfVideos(String noOfVideos) {
        this.noOfVideos = noOfVideos;
    }

    public String getNoOfViews() {
        return noOfViews;
    }

    public void setNoOfViews(String noOfViews) {
        this.noOfViews = noOfViews;
    }

    public ArrayList<MembersModel> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<MembersModel> members) {
        this.members = members;
    }
}
