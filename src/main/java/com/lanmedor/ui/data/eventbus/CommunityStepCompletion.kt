/*
 * Data class event holding an integer step completion that defaults to one.
 */
package com.lanmedor.ui.data.eventbus

data class CommunityStepCompletion(val stepCompletion: Int = 1)
