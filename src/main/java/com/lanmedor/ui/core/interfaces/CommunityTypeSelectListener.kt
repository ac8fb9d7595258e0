/*
 * Passes a chosen community type to the listener as an integer code.
 */
package com.lanmedor.ui.core.interfaces

interface CommunityTypeSelectListener {
    fun onCommunityTypeSelected(type: Int)
}
