/*
 * Holds one link-out as Gson reads it, with its links in a list that the editor can reorder.
 * markLinkPositions writes the list order back into each link. Reordering the list does not
 * renumber anything by itself, so positions are only as current as the last call.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of links shown with a post, with an optional call-to-action button (ctaText opening
 * ctaLink).
 */
public class LinkOutModel implements Serializable {
    @SerializedName("cta_text")
    @Expose
    private String ctaText;

    @SerializedName("cta_link")
    @Expose
    private String ctaLink;

    @SerializedName("is_cta_enabled")
    @Expose
    private boolean isCTAEnabled;

    @SerializedName("links")
    @Expose
    private ArrayList<LinksModel> links;

    /**
     * A local flag with no serialized name; nothing in this class sets it except its setter, so it
     * stays false until a caller does.
     */
    private boolean isCTAValid;

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public String getCtaLink() {
        return ctaLink;
    }

    public void setCtaLink(String ctaLink) {
        this.ctaLink = ctaLink;
    }

    public boolean isCTAEnabled() {
        return isCTAEnabled;
    }

    public void setCTAEnabled(boolean isCTAEnabled) {
        this.isCTAEnabled = isCTAEnabled;
    }

    public ArrayList<LinksModel> getLinks() {
        return links;
    }

    public void setLinks(ArrayList<LinksModel> links) {
        this.links = links;
    }

    public boolean isCTAValid() {
        return isCTAValid;
    }

    public void setCTAValid(boolean isCTAValid) {
        this.isCTAValid = isCTAValid;
    }

    /** Numbers the links from 1 in their current order, the order the user arranged. */
    public void markLinkPositions() {
        // A null list is left alone, and an empty one loops zero times.
        if (links == null) return;
        for (int i = 0; i < links.size(); i++) {
            // The serialized position and the local linkPosition both get the same 1-based number,
            // so links [A, B, C] become 1, 2 and 3.
            links.get(i).setPosition(i + 1);
            links.get(i).setLinkPosition(i + 1);
        }
    }
}
