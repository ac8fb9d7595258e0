/*
 * Event with nullable welcome loop and community ids, both empty by default.
 */
package com.lanmedor.ui.data.eventbus

class WelcomeLoopIdUpdateEvent {
    var welcomeLoopId: String? = ""
    var communityId: String? = ""
}
