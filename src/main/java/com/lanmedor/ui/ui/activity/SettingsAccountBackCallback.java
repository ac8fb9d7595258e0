/*
 * Routes the system back action to the account screen's closeActivity, so back behaves like the
 * close button. It is created enabled, so it handles every back press while it is registered.
 */
package com.lanmedor.ui.ui.activity;

import androidx.activity.OnBackPressedCallback;

public final class SettingsAccountBackCallback extends OnBackPressedCallback {
    public final SettingsAccountActivity activity;

    public SettingsAccountBackCallback(SettingsAccountActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.closeActivity();
    }
}
