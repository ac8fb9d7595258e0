/*
 * Holds one walkthrough page: its ordinal, drawable resource, heading and body.
 */
package com.lanmedor.ui.ui.activity

import androidx.annotation.DrawableRes

data class CBWalkthroughData(
    val id: Int,
    @param:DrawableRes @field:DrawableRes val image: Int,
    val title1: String,
    val description: String
)
