/*
 * Tells the host which user profile was chosen to switch to.
 */
package com.lanmedor.ui.core.interfaces

import com.lanmedor.core.data.model.UserModel

interface SwitchProfileListener {
    fun onProfileSelect(userModel: UserModel)
}
