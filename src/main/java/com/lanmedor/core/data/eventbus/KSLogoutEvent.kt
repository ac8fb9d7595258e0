package com.lanmedor.core.data.eventbus

/** The user signed out from the settings screen. */
class KSLogoutEvent
