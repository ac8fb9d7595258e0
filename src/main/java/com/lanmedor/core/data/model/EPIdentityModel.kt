/*
 * Carries the four ids that place one embedded player and stamps them onto analytics event maps
 * through addGenericParamsForEvent, which writes each id only when it is non-empty.
 */
package com.lanmedor.core.data.model

/**
 * Identifies where an embedded player sits in the host: the embed, its unique instance, the
 * placement and the style. Every analytics event of that player carries these ids.
 */
class EPIdentityModel(
    var embedId: String?,
    var uniqueId: String?,
    var placementId: String?,
    var styleId: String?
) {
    /** The feed that the embed shows, when the host has given one. */
    var viewModel: EmbedViewModel? = null

    /** The last PlayCallback constant sent for this player (PLAY, PAUSE or ERROR). */
    var previousPlayCallback: String? = null

    /** Records that the embed's feed has played its first video. */
    fun setPlayStarted() {
        // Does nothing while viewModel is null, so the flag is kept only if the EmbedViewModel is
        // attached before the first play.
        viewModel?.isPlayStarted = true
    }

    /**
     * Adds the identity ids to an event's properties, and the video id when a message is given and
     * the properties have none. Empty ids are left out.
     */
    @JvmOverloads
    fun <V> addGenericParamsForEvent(properties: MutableMap<String, V>, messageModel: MessageModel? = null) {
        put(properties, "embed_id", embedId)
        put(properties, "unique_id", uniqueId)
        put(properties, "placement_id", placementId)
        put(properties, "style_id", styleId)
        // An existing video_id is never replaced, while the four identity keys always overwrite.
        // Example: embedId "e1", uniqueId "" and a map already holding video_id result in
        // embed_id=e1 being added, no unique_id, and video_id left unchanged.
        if (messageModel != null && !properties.containsKey("video_id")) {
            put(properties, "video_id", messageModel.messageId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V> put(properties: MutableMap<String, V>, key: String, value: String?) {
        // The cast is unchecked because V is erased, so a String always goes in whatever V is.
        // Pass a map whose values may be strings.
        if (!value.isNullOrEmpty()) properties[key] = value as V
    }

    /** State of the feed behind an embed. */
    class EmbedViewModel {
        var noOfVideos: Int = 0
        var isPlayStarted: Boolean = false
    }
}
