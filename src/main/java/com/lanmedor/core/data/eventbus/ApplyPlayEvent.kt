package com.lanmedor.core.data.eventbus

/** Asks the feed to play its current video. */
class ApplyPlayEvent
