/*
 * One process-wide map of embed feeds keyed by embed id, reached through getInstance.
 * resetAllBrandFeeds empties it whole; nothing here removes a single entry.
 */
package com.lanmedor.core.data.viewmodel

import com.lanmedor.core.data.model.EPIdentityModel

/** The feeds of the players that the host embeds, by embed id; they belong to the signed-in profile. */
class EmbedManager private constructor() {
    private val brandFeeds = HashMap<String, EPIdentityModel.EmbedViewModel>()

    /** Drops every embed's feed, so each embed loads the new profile's feed. */
    fun resetAllBrandFeeds() {
        brandFeeds.clear()
    }

    companion object {
        private val instance = EmbedManager()

        fun getInstance(): EmbedManager = instance
    }
}
