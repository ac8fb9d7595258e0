package com.lanmedor.core.common

import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.MessageModel

/**
 * The placements that the host shows the partner (IH) brand's videos in: a podcast or a station.
 * A feed finds the placement of its videos from their attributes and logs through its handler.
 */
object ContextualParamsHelper {
    /** The host's placements; empty when the host has none. */
    @JvmField
    val placements = mutableListOf<PlacementViewModel>()

    class PlacementViewModel(val podcastId: String?, val stationId: String?) {
        val ihrEventHandler = IHREventHandler(mapOf("podcast_id" to podcastId, "station_id" to stationId))
        /** Set by the host: its own player for this placement, which a closing feed hands its video to. */
        var embedInterface: EmbedInterface? = null
    }

    interface EmbedInterface {
        fun syncWithDeepLink(model: ExploreViewModel<*>, isAutoPlay: Boolean)
    }

    /** The placement of the podcast (type "podcast") or else the station that [attributes] name. */
    fun getPlacementViewModelMatchingIHBrandContext(attributes: MessageModel.AttributesModel?): PlacementViewModel? {
        if (attributes == null) return null
        return if (attributes.type == "podcast") {
            placements.firstOrNull { !it.podcastId.isNullOrEmpty() && it.podcastId == attributes.podcastId }
        } else {
            placements.firstOrNull { !it.stationId.isNullOrEmpty() && it.stationId == attributes.stationId }
        }
    }
}
