/*
 * Read isAvatar first, because it decides whether profileImagePath is an image file path or a raw
 * resource name. All fields start unset.
 */
package com.lanmedor.core.data.model

import java.io.Serializable

/**
 * A profile picture the user picked: a local image file, or an avatar animation (then
 * profileImagePath holds the raw resource name).
 */
class ChangeProfilePhotoModel : Serializable {
    var profileImagePath: String? = null
    var profileImageName: String? = null
    var isAvatar: Boolean = false
}
