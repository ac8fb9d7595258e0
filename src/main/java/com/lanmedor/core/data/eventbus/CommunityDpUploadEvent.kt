/*
 * Fields are set after construction; left unset, the event reports a failed picture upload (not a
 * banner) with no file name.
 */
package com.lanmedor.core.data.eventbus

/** The upload of a community picture or banner (isBanner) ended. */
class CommunityDpUploadEvent {
    var dpFileName: String? = null
    var isBanner: Boolean = false
    var isUploadSuccess: Boolean = false
}
