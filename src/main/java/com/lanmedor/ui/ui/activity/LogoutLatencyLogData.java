package com.lanmedor.ui.ui.activity;

import java.util.HashMap;

/**
 * Properties of the "User Logged Out" latency log: sent from settings, leading to sign-in.
 */
public class LogoutLatencyLogData extends HashMap<String, String> {
    public LogoutLatencyLogData() {
        put("event_record_screen", "settings");
        put("event_target_screen", "login");
    }
}
