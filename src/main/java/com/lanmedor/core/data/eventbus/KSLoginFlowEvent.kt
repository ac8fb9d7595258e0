/*
 * Both flags default to false; the sender sets whichever step occurred.
 */
package com.lanmedor.core.data.eventbus

/** The user signed in (isLogin), or accepted the brand guidelines during sign-in. */
class KSLoginFlowEvent {
    var isLogin: Boolean = false
    var isBrandGuidelineAccept: Boolean = false
}
