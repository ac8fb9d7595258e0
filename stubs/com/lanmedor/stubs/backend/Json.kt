package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

// JSON helpers that the route files share. A missing array reads as empty.

internal fun JSONArray?.objects(): List<JSONObject> = if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }

internal fun JSONArray?.strings(): List<String> = if (this == null) emptyList() else (0 until length()).map { optString(it) }

internal fun JSONArray?.has(value: String) = this != null && (0 until length()).any { optString(it) == value }

/** A seeded loop by its chat id. */
internal fun Backend.loop(chatId: String?): JSONObject? =
    seed.optJSONArray("loops").objects().firstOrNull { it.optString("chat_id") == chatId }

/** A seeded community by its id. */
internal fun Backend.community(id: String?): JSONObject? =
    seed.optJSONArray("communities").objects().firstOrNull { it.optString("community_id") == id }
