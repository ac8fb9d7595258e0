package com.lanmedor.ui.ui.activity

/** Extra properties of the "User Logged Out" latency log; the logout adds none. */
class LogoutLatencyLogData : HashMap<String, Any?>()
