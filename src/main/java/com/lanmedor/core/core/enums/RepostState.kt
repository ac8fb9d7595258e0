/*
 * Entries run in order: not started, in progress, done.
 */
package com.lanmedor.core.core.enums

/**
 * Repost progress of one destination in the repost list.
 */
enum class RepostState {
    DEFAULT,
    REPOSTING,
    REPOSTED
}
