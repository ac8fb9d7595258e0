/*
 * A property map prefilled with "settings" as the recording screen and "none" as the target
 * screen.
 */
package com.lanmedor.ui.ui.activity;

import java.util.HashMap;

public final class SettingsEventProperties extends HashMap<String, String> {
    public SettingsEventProperties() {
        put("event_record_screen", "settings");
        put("event_target_screen", "none");
    }
}
