/*
 * Seven plain constants with no payload; name() gives each one's identifier, such as CB_INVITE.
 */
package com.lanmedor.ui.core.enums

/**
 * What a deep link points at; chooses how its metadata is read.
 */
enum class DeepLinkType {
    BRAND,
    BRAND_DETAIL,
    CB_INVITE,
    COMMUNITY,
    CONVERSATION,
    CONVERSATION_VIDEO,
    USER
}
