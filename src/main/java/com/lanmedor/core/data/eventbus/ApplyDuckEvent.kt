package com.lanmedor.core.data.eventbus

/** Asks the playing feed to lower its volume while another sound plays over it. */
class ApplyDuckEvent
