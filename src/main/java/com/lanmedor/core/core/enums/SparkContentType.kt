/*
 * Only code 2 is defined; no entry exists for any other code.
 */
package com.lanmedor.core.core.enums

/**
 * Kind of content being sparked, as sent in the spark request's content type
 * (2: a video in a loop conversation).
 */
enum class SparkContentType(val value: Int) {
    CONVERSATION_VIDEO(2)
}
