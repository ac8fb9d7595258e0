package com.lanmedor.core.data.eventbus

/** Tells the feed that the audio went back to muted; the feed resumes its video. */
class ApplyMuteEvent
