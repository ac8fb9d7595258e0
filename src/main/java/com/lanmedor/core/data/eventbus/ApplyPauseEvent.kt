/*
 * Defaults to an ordinary pause until the sender sets the flag.
 */
package com.lanmedor.core.data.eventbus

/** Asks the feed to pause; a transient loss of audio focus is a short interruption. */
class ApplyPauseEvent {
    var isTransientFocusLoss: Boolean = false
}
