package com.lanmedor.ui.ui.activity

/**
 * Fixed strings of the activity screens.
 */
object GenuinStrings {
    /** Member role of the platform's own bot account, which can never be made a moderator. */
    const val ROLE_GENOBI = "genobi"
}
