/*
 * Both fields are set after construction. model defaults to null, so check isFailure before
 * reading it.
 */
package com.lanmedor.core.data.eventbus

import com.lanmedor.core.data.model.ChangeProfilePhotoModel

/** The upload of a new profile picture ended; model is the uploaded picture. */
class ProfilePhotoUploadedEvent {
    var model: ChangeProfilePhotoModel? = null
    var isFailure: Boolean = false
}
