/*
 * Answers the UI module's questions about the host. Sign-in state comes from stored preferences,
 * brand configuration is parsed from stored JSON, and SDK mode gets fixed answers. Most feature
 * checks read mobileConfigs, which falls back to default MobileConfigs while no brand
 * configuration is stored. They then map a stored number to an enum, with a default when none
 * matches. Mutable fields hold per-session state and the host's callbacks.
 */
package com.lanmedor.lanmedor

import android.app.Activity
import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.core.enums.CBRequestStatus
import com.lanmedor.core.core.enums.FeedAutoplayType
import com.lanmedor.core.core.enums.LinkDelayType
import com.lanmedor.core.core.enums.TapBehaviorType

import com.lanmedor.core.data.model.BrandConfigs
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.MobileConfigs
import org.json.JSONObject

/** The host's settings for the UI module, run in SDK mode. */
object SDKSettings {
    /** The last player callback sent to the host: PlayCallback.PLAY, PAUSE or ERROR. */
    var previousPlayCallback: String? = null

    /** A session is stored: the signed-in user's id ("genu_user"). */
    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean =
        !SharedPrefUtils.getStringPreference(context, "genu_user").isNullOrEmpty()

    /**
     * Cache of the last JSON read and its parsed result; brandConfigs parses again only when the
     * stored string differs.
     */
    private var storedBrandConfigs: String? = null
    private var parsedBrandConfigs: BrandConfigs? = null

    /**
     * The host brand's configuration, as BrandAssetsManager stored it ("brand_configs"); null until
     * it is fetched.
     */
    @get:JvmName("brandConfigsValue")
    val brandConfigs: BrandConfigs?
        get() {
            // The preference is read on every access, so a configuration stored later takes effect
            // on the next call.
            val json = SharedPrefUtils.getStringPreference(GenuInApplication.appContext, "brand_configs")
            // Compared by string equality. An unchanged string reuses the parsed object. A removed
            // one (null) sets the cache to null, because let returns null.
            if (json != storedBrandConfigs) {
                storedBrandConfigs = json
                parsedBrandConfigs = json?.let { Gson().fromJson(it, BrandConfigs::class.java) }
            }
            return parsedBrandConfigs
        }

    /**
     * Java callers use this method. The property getter is renamed brandConfigsValue so that the
     * two JVM names do not clash.
     */
    @JvmStatic
    fun getBrandConfigs(): BrandConfigs? = brandConfigs

    /** Pixels added to text sizes that are set in code; the SDK host asks for none. */
    @JvmStatic
    fun fontSizeCorrection(context: Context): Int = 0

    /** The module runs inside a host as its SDK. */
    val isFromSdk = true

    /** The signed-in user's state from their profile; set when their mini profile arrives. */
    var cbRequestStatus = CBRequestStatus.NO_REQUEST_OR_REQUEST_REJECTED.value
    var isOnboardingTopicSelectionDone = false
    var isBrandGuidelinesAccept = false
    var isUsernameGenerated = false

    /** What the host hears of the full-screen player; null when it listens to none of it. */
    interface PlayerCallback {
        fun onFullScreenOpen(isMuted: Boolean, activity: Activity)
        fun onFullScreenClose(isMuted: Boolean, isVideoPaused: Boolean, activity: Activity)
        fun onFullScreenPause(activity: Activity)
        fun onFullScreenResume(activity: Activity)
        fun onFullScreenWindowFocusChanged(hasFocus: Boolean, activity: Activity)
    }

    /** Interactions (e.g. a share) that the host handles itself; null when it handles none. */
    interface CustomInteractionCallback {
        fun onInteraction(properties: Map<String, Any>, activity: Activity?)
    }

    /**
     * Both are plain vars: whoever sets them last wins, and nothing in this object clears them.
     */
    var playerCallback: PlayerCallback? = null
    var customInteractionCallback: CustomInteractionCallback? = null

    /** Actions that need a signed-in user (post, report, block, recent searches...) are open now. */
    @JvmStatic
    fun canPerformLockedAction(context: Context?): Boolean = isLoggedIn(context)

    /** Records the device the signed-in user is on ("device_details"); a profile switch empties it. */
    @JvmStatic
    fun updateDevice(activity: Activity) {
        // Rebuilt and overwritten on each call; the model and OS release come from
        // android.os.Build.
        val details = JSONObject()
            .put("device_type", 2)
            .put("model", Build.MODEL)
            .put("os_version", Build.VERSION.RELEASE)
        SharedPrefUtils.setStringPreference(activity, "device_details", details.toString())
    }

    /** The most loops a community pins, and the most videos a loop pins. */
    @JvmStatic
    fun getLoopPinCountLimit(context: Context): Int = 3

    /**
     * Fixed at 3, whatever the context or configuration.
     */
    @JvmStatic
    fun getVideoPinCountLimit(context: Context): Int = 3

    /** The brand's mobile settings, or their defaults while no configuration is fetched. */
    @JvmStatic
    fun mobileConfigs(): MobileConfigs = brandConfigs?.mobileConfigs ?: MobileConfigs()

    /**
     * Picks the TapBehaviorType whose value equals the configured tapBehavior; a value that
     * matches none gives PLAY_PAUSE.
     */
    @JvmStatic
    fun tapBehaviorType(): TapBehaviorType =
        TapBehaviorType.values().firstOrNull { it.value == mobileConfigs().tapBehavior } ?: TapBehaviorType.PLAY_PAUSE

    /**
     * The same lookup for videoAutoplay.type, with ALWAYS as the default.
     */
    @JvmStatic
    fun feedAutoplayConfig(): FeedAutoplayType =
        FeedAutoplayType.values().firstOrNull { it.value == mobileConfigs().videoAutoplay.type } ?: FeedAutoplayType.ALWAYS

    /** Milliseconds before a video's link-outs appear: none unless the delay is custom. */
    @JvmStatic
    fun linkoutDelay(): Long {
        val delay = mobileConfigs().linkoutDelay
        // appearAfter is taken as seconds and multiplied by 1000. CUSTOM with 5 gives 5000 ms; any
        // other type gives 0.
        return if (delay.type == LinkDelayType.CUSTOM.value) delay.appearAfter * 1000L else 0L
    }

    /** A feed video that ends plays again (else the feed moves on after autoSwipeAfterCount plays). */
    @JvmStatic
    fun isVideoLoopingConfigured(): Boolean = (mobileConfigs().feedVideoPlay?.type ?: 1) == 1

    /** How many times a looping video plays before it pauses; 0 for ever. */
    @JvmStatic
    fun maxVideoLoopCount(): Int = mobileConfigs().feedVideoPlay?.repeatVideo ?: 0

    /**
     * Like maxVideoLoopCount, reads feedVideoPlay.repeatVideo, and gives 0 when feedVideoPlay is
     * absent.
     */
    @JvmStatic
    fun autoSwipeAfterCount(): Int = mobileConfigs().feedVideoPlay?.repeatVideo ?: 0

    /** In-stream ads are not served in SDK mode, so a video's player is never rebuilt for one. */
    @JvmStatic
    fun isInVideoStreamEnabled(): Boolean = false

    /** Link-outs appear after the delay and hide as the feed scrolls; the host keeps none on screen. */
    @JvmStatic
    fun isLinkoutOnScreen(): Boolean = false

    /** The host sets no layout of its own for link-out cards. */
    @JvmStatic
    fun getLinkOutType(identityModel: EPIdentityModel?): Int? = null

    /**
     * What a placement ([identityModel]) allows; the SDK host keeps every feature on: engagement
     * tools, sparks, link-outs, opening a loop or its community, and videos cropped to fill.
     */
    @JvmStatic
    fun isEngagementToolsEnable(identityModel: EPIdentityModel?): Boolean = true

    @JvmStatic
    fun isSparkEnable(identityModel: EPIdentityModel?): Boolean = true

    @JvmStatic
    fun isLinkOutEnable(identityModel: EPIdentityModel?): Boolean = true

    @JvmStatic
    fun isRedirectionEnable(identityModel: EPIdentityModel?): Boolean = true

    @JvmStatic
    fun isGroupRedirectionEnable(identityModel: EPIdentityModel?): Boolean = true

    @JvmStatic
    fun isVideoAspectCrop(identityModel: EPIdentityModel?): Boolean = true
}
