/*
 * Gson model of the brand configuration, read from snake_case keys, with every field marked
 * @Expose. Boxed Integer and Boolean fields stay null when their key is absent, so brandId,
 * videoLayoutId, cameraEnabled and the nested configs need null checks. socketEnabled is a
 * primitive and falls back to false. Reactions and CtaConfig are static nested classes, so Gson
 * can build them without an outer instance, and both implement Serializable.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The host brand's configuration: its name, logo and the name it gives reactions, its feed layout,
 * calls to action and mobile settings, and whether the camera and the socket are on.
 */
public class BrandConfigs implements Serializable {
    @SerializedName("brand_id")
    @Expose
    private Integer brandId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("reactions")
    @Expose
    private Reactions reactions;

    @SerializedName("video_layout_id")
    @Expose
    private Integer videoLayoutId;

    /**
     * Boxed, so an absent key (null) differs from an explicit false. Compare with
     * Boolean.TRUE.equals to avoid an unboxing NullPointerException.
     */
    @SerializedName("camera_enabled")
    @Expose
    private Boolean cameraEnabled;

    /**
     * Primitive, unlike cameraEnabled: a missing key reads as false.
     */
    @SerializedName("socket_enabled")
    @Expose
    private boolean socketEnabled;

    @SerializedName("cta_config")
    @Expose
    private CtaConfig ctaConfig;

    @SerializedName("mobile_configs")
    @Expose
    private MobileConfigs mobileConfigs;

    /**
     * There is no setter, so other code cannot change brandId after parsing.
     */
    public Integer getBrandId() {
        return brandId;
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

    public Reactions getReactions() {
        return reactions;
    }

    public void setReactions(Reactions reactions) {
        this.reactions = reactions;
    }

    /** The feed's video layout (VideoLayoutType); null for the standard one. */
    public Integer getVideoLayoutId() {
        return videoLayoutId;
    }

    public Boolean getCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isSocketEnabled() {
        return socketEnabled;
    }

    public CtaConfig getCtaConfig() {
        return ctaConfig;
    }

    public MobileConfigs getMobileConfigs() {
        return mobileConfigs;
    }

    /**
     * What the brand calls a reaction, e.g. "React": its title, the analytics type and the words
     * after it in notifications.
     */
    public static class Reactions implements Serializable {
        @SerializedName("title")
        @Expose
        private String title;

        /**
         * type and suffix have getters but no setters, unlike title, so only parsing fills them.
         */
        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("suffix")
        @Expose
        private String suffix;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public String getSuffix() {
            return suffix;
        }
    }

    /** How a call-to-action button looks: hex colours, corner radius in dp, the arrow icon. */
    public static class CtaConfig implements Serializable {
        /**
         * Colours arrive as hex strings that are null when their key is absent, so parse them only
         * after a null check.
         */
        @SerializedName("button_color")
        @Expose
        private String buttonColor;

        /**
         * Radius is in dp and boxed; it is null when the key is absent, so convert it to pixels
         * only after a null check.
         */
        @SerializedName("button_radius")
        @Expose
        private Integer buttonRadius;

        @SerializedName("text_color")
        @Expose
        private String textColor;

        @SerializedName("show_arrow_icon")
        @Expose
        private Boolean showArrowIcon;

        public String getButtonColor() {
            return buttonColor;
        }

        public Integer getButtonRadius() {
            return buttonRadius;
        }

        public String getTextColor() {
            return textColor;
        }

        /**
         * Boxed; returns null when show_arrow_icon is absent, so use Boolean.TRUE.equals instead
         * of unboxing.
         */
        public Boolean getShowArrowIcon() {
            return showArrowIcon;
        }
    }
}
