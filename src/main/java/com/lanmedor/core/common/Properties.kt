package com.lanmedor.core.common

/** The properties of one analytics event, handed to GenuInApplication.sendEventLogs. */
class Properties : HashMap<String, Any?>()
