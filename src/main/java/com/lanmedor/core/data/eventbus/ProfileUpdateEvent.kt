package com.lanmedor.core.data.eventbus

/** The signed-in user's profile changed; profile screens reload it. */
class ProfileUpdateEvent
