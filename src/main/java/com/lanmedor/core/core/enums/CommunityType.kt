/*
 * Codes start at 1, and no entry exists for 0.
 */
package com.lanmedor.core.core.enums

/**
 * A community's privacy type, as the server sends it in "type" (1 public, 2 private).
 */
enum class CommunityType(val value: Int) {
    PUBLIC_COMMUNITY(1),
    PRIVATE_COMMUNITY(2)
}
