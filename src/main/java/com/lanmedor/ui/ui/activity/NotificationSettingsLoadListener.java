/*
 * Applies the notification settings fetched from the server. For each of three booleans in the
 * "data" object, it sets the activity's field, checks or unchecks the matching switch and persists
 * the value to shared preferences. Field, switch and preference stay in step for each setting, and
 * the keys match those written after a save.
 */
package com.lanmedor.ui.ui.activity;

import com.lanmedor.core.common.SharedPrefUtils;
import com.lanmedor.core.core.interfaces.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationSettingsLoadListener implements ResponseListener {
    public final SettingsNotificationsActivity activity;

    public NotificationSettingsLoadListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            // Skips the update once the activity is finishing, so no switches or preferences
            // change after the screen is closing.
            if (activity.isFinishing()) return;
            JSONObject data = new JSONObject(response).getJSONObject("data");
            // optBoolean falls back to false for an absent key, so a partial response turns that
            // setting off instead of failing. A missing "data" object throws and leaves all three
            // settings as they were.
            activity.conversationsEnabled = data.optBoolean("messageNotification", false);
            activity.conversationsSwitch.setChecked(activity.conversationsEnabled);
            activity.roundtablesEnabled = data.optBoolean("roundtable_notification", false);
            activity.roundtablesSwitch.setChecked(activity.roundtablesEnabled);
            activity.expireEnabled = data.optBoolean("conversationAlarmNotification", false);
            activity.expireSwitch.setChecked(activity.expireEnabled);
            SharedPrefUtils.setBoolPreference(activity, "conversations_notification", activity.conversationsEnabled);
            SharedPrefUtils.setBoolPreference(activity, "rt_notification", activity.roundtablesEnabled);
            SharedPrefUtils.setBoolPreference(activity, "conversations_expire_notification", activity.expireEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
    }
}
