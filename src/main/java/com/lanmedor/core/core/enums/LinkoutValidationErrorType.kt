/*
 * Each value is its entry name in lower case. Nothing here maps an error string back to an entry,
 * and a reason not listed has no entry.
 */
package com.lanmedor.core.core.enums

/**
 * Reasons the server gives for rejecting a link-out URL; the value is the error text the link
 * validation call fails with.
 */
enum class LinkoutValidationErrorType(val value: String) {
    INVALID_URL("invalid_url"),
    GLOBAL_DOMAIN_BLOCKED("global_domain_blocked"),
    BRAND_LINKOUT_LINK_BLOCKED("brand_linkout_link_blocked"),
    BRAND_LINKOUT_DOMAIN_BLOCKED("brand_linkout_domain_blocked"),
    BRAND_DOMAIN_ALLOWED_ONLY("brand_domain_allowed_only"),
    BRANDS_NETWORK_DOMAIN_ALLOWED_ONLY("brands_network_domain_allowed_only"),
    GENUIN_NETWORK_DOMAIN_ALLOWED_ONLY("genuin_network_domain_allowed_only")
}
