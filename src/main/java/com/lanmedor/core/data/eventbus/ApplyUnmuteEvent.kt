package com.lanmedor.core.data.eventbus

/** Tells the feed that the audio was unmuted; the feed hides its video controls. */
class ApplyUnmuteEvent
