/*
 * A fixed answer for callers that check whether the profile-completion prompt is showing.
 */
package com.lanmedor.core.common

/**
 * The prompt that interrupts the feed to ask the user to complete the profile. It is the host
 * app's screen; the module itself never starts it, so it is never active here.
 */
object InterruptProfileCompletionManager {
    fun isInterruptionFlowActive(): Boolean = false
}
