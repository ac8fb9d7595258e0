/*
 * Reports a chosen privacy option as an action id together with an access type id.
 */
package com.lanmedor.ui.core.interfaces

interface ModToolsPrivacyOptionListener {
    fun onOptionSelected(actionId: Int, accessTypeId: Int)
}
