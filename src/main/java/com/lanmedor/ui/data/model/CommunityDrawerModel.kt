/*
 * Immutable value describing one drawer tab: its position, text and two state flags.
 */
package com.lanmedor.ui.data.model

data class CommunityDrawerModel(
    val index: Int,
    val tabText: String,
    val tabDescription:String,
    val selectedTabCompleted:Boolean,
    val currentItem:Boolean
)
