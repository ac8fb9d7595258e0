package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The brand's mobile settings ("mobile_configs" of its configuration). A setting the brand leaves
 * out keeps the value here: a tap plays or pauses, videos autoplay muted, link-outs appear at once
 * and a feed video loops.
 */
class MobileConfigs(
    /** What a tap on a feed video does: TapBehaviorType's code. */
    @SerializedName("tap_behavior")
    @Expose
    val tapBehavior: Int = 1,

    @SerializedName("video_autoplay")
    @Expose
    val videoAutoplay: VideoAutoplay = VideoAutoplay(),

    @SerializedName("start_with_sound")
    @Expose
    val isStartWithSound: Boolean = false,

    /** A long press at the edge of a feed video plays it at double speed. */
    @SerializedName("playback_speed_enabled")
    @Expose
    val playBackSpeedEnabled: Boolean = true,

    @SerializedName("linkout_delay")
    @Expose
    val linkoutDelay: LinkoutDelay = LinkoutDelay(),

    @SerializedName("feed_video_play")
    @Expose
    val feedVideoPlay: FeedVideoPlay? = FeedVideoPlay(),
) : Serializable {

    /** When feed videos start: FeedAutoplayType's code; a custom start waits [autoPlayAfter] seconds. */
    class VideoAutoplay(
        @SerializedName("type")
        @Expose
        val type: Int = 1,

        @SerializedName("autoplay_after")
        @Expose
        val autoPlayAfter: Double = 0.0,
    ) : Serializable

    /** When a video's link-outs appear: LinkDelayType's code; a custom delay is [appearAfter] seconds. */
    class LinkoutDelay(
        @SerializedName("type")
        @Expose
        val type: Int = 1,

        @SerializedName("appear_after")
        @Expose
        val appearAfter: Int = 0,
    ) : Serializable

    /**
     * What a feed video does when it ends: type 1 plays it again, [repeatVideo] times in all (0 for
     * ever); type 2 moves on to the next one after [repeatVideo] plays.
     */
    class FeedVideoPlay(
        @SerializedName("type")
        @Expose
        val type: Int = 1,

        @SerializedName("repeat_video")
        @Expose
        val repeatVideo: Int = 0,
    ) : Serializable
}
