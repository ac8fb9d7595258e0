package com.lanmedor.stubs.backend

import org.json.JSONObject

/**
 * Deep links: the host brand's configuration ("brand/config"), which a deep link opened with no
 * configuration loaded fetches first. Seed: "brand_config" (BrandConfigs' keys), empty when absent.
 */
internal fun Backend.deepLinkRoutes() {
    route("GET brand/config") { call ->
        if (call.caller == null) return@route unauthorized()
        ok("Brand configuration", seed.optJSONObject("brand_config") ?: JSONObject())
    }
}
