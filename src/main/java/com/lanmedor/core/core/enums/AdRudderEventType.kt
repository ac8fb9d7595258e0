/*
 * A single placement; the entry carries no code, only its name.
 */
package com.lanmedor.core.core.enums

/**
 * Placement of an ad reported in ad events.
 */
enum class AdRudderEventType {
    IN_STREAM
}
