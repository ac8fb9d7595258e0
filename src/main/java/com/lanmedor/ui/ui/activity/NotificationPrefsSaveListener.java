/*
 * Once the server accepts a notification settings change, copies the activity's three toggle flags
 * into shared preferences. It uses the same keys the load listener writes, so the stored values
 * follow what was saved. A failure leaves the stored preferences unchanged.
 */
package com.lanmedor.ui.ui.activity;

import com.lanmedor.core.common.SharedPrefUtils;
import com.lanmedor.core.core.interfaces.ResponseListener;

public final class NotificationPrefsSaveListener implements ResponseListener {
    public final SettingsNotificationsActivity activity;

    public NotificationPrefsSaveListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        SharedPrefUtils.setBoolPreference(activity, "conversations_notification", activity.conversationsEnabled);
        SharedPrefUtils.setBoolPreference(activity, "rt_notification", activity.roundtablesEnabled);
        SharedPrefUtils.setBoolPreference(activity, "conversations_expire_notification", activity.expireEnabled);
    }

    @Override
    public final void onFailure(String errorMessage) {
    }
}
