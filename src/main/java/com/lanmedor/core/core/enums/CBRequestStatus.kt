/*
 * Only value ties an entry to the server's number; no lookup from a code is defined here.
 */
package com.lanmedor.core.core.enums

/**
 * Status of the user's request to create communities, as the server sends it in
 * "ks_cb_request_status" (0 none or rejected, 1 in progress, 2 approved).
 */
enum class CBRequestStatus(val value: Int) {
    NO_REQUEST_OR_REQUEST_REJECTED(0),
    REQUEST_IN_PROGRESS(1),
    REQUEST_APPROVED(2)
}
