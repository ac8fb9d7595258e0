/*
 * Shows a settings menu whose rows open the account and notification screens, contact, terms and
 * privacy pages, or a logout confirmation, and logs an analytics event with record and target
 * screen names for each move. Whether an app navigator is registered decides two things: without
 * one, the contact, terms, privacy rows and the version label are hidden, and a successful logout
 * clears SSO data and posts a logout event instead of clearing data and redirecting. Logout runs
 * showLogoutDialog, then performLogout, which records the request path and start time for
 * onSuccess to match. A pull-back layout lets the user drag the screen away, turning the window
 * transparent during the drag.
 */
package com.lanmedor.ui.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmedor.lanmedor.GenuInApplication;
import com.lanmedor.core.common.LanguageManager;
import com.lanmedor.core.common.Properties;
import com.lanmedor.core.common.Utility;
import com.lanmedor.core.core.enums.LogType;
import com.lanmedor.core.core.interfaces.ResponseListener;
import com.lanmedor.core.data.eventbus.KSLogoutEvent;
import com.lanmedor.core.data.remote.webservices.BaseAPIService;
import com.lanmedor.core.data.viewmodel.SSOManager;
import com.lanmedor.core.other.NavigatorRegistry;
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity;
import com.lanmedor.core.ui.customview.PullBackLayout;
import com.lanmedor.ui.R;
import com.lanmedor.ui.common.WindowBackground;

import org.greenrobot.eventbus.EventBus;

public class SettingsNewActivity extends AppCompatEmbedActivity implements View.OnClickListener, ResponseListener, PullBackLayout.Callback {

    /**
     * Row views found in onCreate; each shares this activity as click listener, so onClick tells
     * them apart by view id.
     */
    public LinearLayout accountLayout, notificationsLayout, contactUsLayout, termsLayout, privacyLayout, logoutLayout;
    public ImageView closeButton;
    public Dialog dialog;
    /**
     * Path of the last logout request; onSuccess acts only when it matches one of the two logout
     * paths, so it also tells which logout API answered.
     */
    public String strRequest;
    /**
     * Wall-clock milliseconds taken just before the logout request, used as the start of the
     * latency measurement on success.
     */
    public long startTime;
    /**
     * Read from the launching intent, false by default, and forwarded unchanged to the account
     * screen.
     */
    public boolean isBrand;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeWindowStatusBarColor(this, com.lanmedor.core.R.color.colorWhite);
        setContentView(R.layout.activity_settings_new);

        // Both the intent and its extras must be present; if either is missing, isBrand keeps its
        // default false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isBrand = getIntent().getExtras().getBoolean("isBrand", false);
        }

        accountLayout = findViewById(R.id.llSettingsAccount);
        notificationsLayout = findViewById(R.id.llSettingsNotifications);
        contactUsLayout = findViewById(R.id.llSettingsContactUs);
        termsLayout = findViewById(R.id.llSettingsTerms);
        privacyLayout = findViewById(R.id.llSettingsPrivacy);
        logoutLayout = findViewById(R.id.llSettingsLogout);
        closeButton = findViewById(R.id.ivSettingsClose);

        TextView tvVersion = findViewById(R.id.tvVersion);

        PullBackLayout mPuller;
        mPuller = findViewById(R.id.pullerSettings);
        // Registers this activity for onPullStart, onPull, onPullCancel and onPullComplete;
        // dragging on the X axis is then turned off.
        mPuller.setCallback(this);
        mPuller.setXDragEnable(false);
        // With no navigator there is nothing to open contact pages or fill the version, so those
        // rows and the label are hidden; their click listeners are still set below, but views that
        // are GONE take no clicks.
        if (NavigatorRegistry.INSTANCE.getAppNavigator() != null) {
            NavigatorRegistry.INSTANCE.getAppNavigator().setAppVersion(this, tvVersion);
        } else {
            contactUsLayout.setVisibility(View.GONE);
            termsLayout.setVisibility(View.GONE);
            privacyLayout.setVisibility(View.GONE);
            tvVersion.setVisibility(View.GONE);
        }

        accountLayout.setOnClickListener(this);
        notificationsLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    /**
     * Resource ids that are not compile-time constants cannot be switch cases, so onClick compares
     * them in an if/else chain.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Account, notifications and contact us need the network: offline they show a toast and
        // log no event, while terms and privacy open without a check.
        if (viewId == R.id.llSettingsAccount) {
            if (Utility.isNetworkAvailable(this)) {
                Intent intent = new Intent(this, SettingsAccountActivity.class);
                intent.putExtra("isBrand", isBrand);
                startActivity(intent);
                overridePendingTransition(com.lanmedor.core.R.anim.slide_in_right, com.lanmedor.core.R.anim.slide_out_left);
                Properties properties = new Properties();
                properties.put("event_record_screen", "settings");
                properties.put("event_target_screen", "account_settings");
                GenuInApplication.Companion.getInstance().sendEventLogs(this, "Settings Account Clicked", properties);
            } else {
                Utility.showToast(this, "Uh-oh. We can't connect to your internet. Please check your internet and try again.");
            }
        } else if (viewId == R.id.llSettingsNotifications) {
            if (Utility.isNetworkAvailable(this)) {
                Intent intentSettingsNotifications = new Intent(this, SettingsNotificationsActivity.class);
                startActivity(intentSettingsNotifications);
                overridePendingTransition(com.lanmedor.core.R.anim.slide_in_right, com.lanmedor.core.R.anim.slide_out_left);
                Properties properties = new Properties();
                properties.put("event_record_screen", "settings");
                properties.put("event_target_screen", "notification_settings");
                GenuInApplication.Companion.getInstance().sendEventLogs(this, "Settings Notifications Clicked", properties);
            } else {
                Utility.showToast(this, "Uh-oh. We can't connect to your internet. Please check your internet and try again.");
            }
        } else if (viewId == R.id.llSettingsContactUs) {
            if (Utility.isNetworkAvailable(this)) {
                // The contact us event is logged even when no navigator is registered and no
                // screen opens.
                if (NavigatorRegistry.INSTANCE.getAppNavigator() != null) {
                    NavigatorRegistry.INSTANCE.getAppNavigator().openContactUsActivityNew(this, "contact");
                }
                Properties properties = new Properties();
                properties.put("event_record_screen", "settings");
                properties.put("event_target_screen", "contact_us");
                GenuInApplication.Companion.getInstance().sendEventLogs(this, "Settings Contact Us Clicked", properties);
            } else {
                Utility.showToast(this, "Uh-oh. We can't connect to your internet. Please check your internet and try again.");
            }
        } else if (viewId == R.id.llSettingsTerms) {
            Utility.goToTermsAndConditions(this);
            Properties properties = new Properties();
            properties.put("event_record_screen", "settings");
            properties.put("event_target_screen", "terms");
            GenuInApplication.Companion.getInstance().sendEventLogs(this, "Settings Terms And Conditions Clicked", properties);
        } else if (viewId == R.id.llSettingsPrivacy) {
            Utility.goToPrivacyPolicy(this);
            Properties properties1 = new Properties();
            properties1.put("event_record_screen", "settings");
            properties1.put("event_target_screen", "privacy_policy");
            GenuInApplication.Companion.getInstance().sendEventLogs(this, "Settings Privacy Policy Clicked", properties1);
        } else if (viewId == R.id.llSettingsLogout) {
            // Only asks for confirmation; the request itself is sent from performLogout.
            showLogoutDialog();
        } else if (viewId == R.id.ivSettingsClose) {
            closeSettings();
        }
    }

    @Override
    public void onSuccess(String response) {
        // Responses to any other request, including any arriving while strRequest is still null,
        // are ignored.
        if ("users/logout".equals(strRequest) || "auth/signout".equals(strRequest)) {
            // Without a navigator, stored SSO data is cleared, other components learn of the
            // logout through an EventBus event, and this screen closes; with one, a latency log
            // from startTime is sent before data is cleared and the app redirects.
            if (NavigatorRegistry.INSTANCE.getAppNavigator() == null) {
                SSOManager.INSTANCE.clearData(this, true);
                EventBus.getDefault().post(new KSLogoutEvent());
                closeSettings();
            } else {
                Utility.sendDataDogLatencyLogs(this, "User Logged Out", new LogoutLatencyLogData(), startTime, LogType.EVENT, null);
                Utility.clearDataAndRedirect(this);
            }
        }
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onBackPressed() {
        // closeSettings runs first so the white status bar, exit animation and "Settings Closed"
        // event happen before the default back handling.
        closeSettings();
        super.onBackPressed();
    }

    @Override
    public void onPullStart() {
        // Once a drag starts, the window background and status bar turn transparent so whatever
        // lies beneath shows through while the screen moves.
        getWindow().setBackgroundDrawableResource(com.lanmedor.core.R.color.transparent);
        getWindow().setStatusBarColor(getResources().getColor(com.lanmedor.core.R.color.transparent, null));
    }

    @Override
    public void onPull(float progress) {
        // Progress is only logged; nothing on screen depends on it.
        Utility.printErrorLog("onPull: " + progress);
    }

    @Override
    public void onPullCancel() {
        Utility.printErrorLog("onPullCancel: ");
        // Puts back the white colours set in onCreate when the user lets go without finishing the
        // pull.
        getWindow().setBackgroundDrawableResource(com.lanmedor.core.R.color.colorWhite);
        getWindow().setStatusBarColor(getResources().getColor(com.lanmedor.core.R.color.colorWhite, null));

    }

    @Override
    public void onPullComplete() {
        // A finished pull closes the screen through the same path as the close button.
        closeSettings();
    }

    /**
     * Builds a new dialog on every call and stores it in the field, because performLogout
     * dismisses it through that field.
     */
    public final void showLogoutDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.lanmedor.core.R.layout.common_simple_dialog_new);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the layout's own drawing visible; the
            // window is widened to full width and sized to its content in height.
            WindowBackground.setWindowBackgroundColor(Color.TRANSPARENT, dialog.getWindow());
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();

        TextView title, message, cancel, logout;
        title = dialog.findViewById(com.lanmedor.core.R.id.dialog_title);
        message = dialog.findViewById(com.lanmedor.core.R.id.dialog_message);
        cancel = dialog.findViewById(com.lanmedor.core.R.id.dialog_btn_cancel);
        logout = dialog.findViewById(com.lanmedor.core.R.id.dialog_btn_yes);
        // Title, message and confirm texts come from LanguageManager by resource key; the cancel
        // button keeps the text from its layout.
        title.setText(LanguageManager.getStringFromKeyResourceId(getResources(), com.lanmedor.core.R.string.lg_pp_t1));
        message.setText(LanguageManager.getStringFromKeyResourceId(getResources(), com.lanmedor.core.R.string.n_not_re));
        logout.setText(LanguageManager.getStringFromKeyResourceId(getResources(), com.lanmedor.core.R.string.cta_lg_o));

        cancel.setOnClickListener(v -> dialog.dismiss());
        // The method reference passes the tapped view to performLogout, which does not use it.
        logout.setOnClickListener(this::performLogout);
    }

    /**
     * Called from the close button, back press, a finished pull and a logout success without a
     * navigator, so every way out restores an opaque white status bar, plays the backward slide
     * and logs "Settings Closed" with profile as target.
     */
    public final void closeSettings() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(com.lanmedor.core.R.color.colorWhite, null));
        finish();
        overridePendingTransition(com.lanmedor.core.R.anim.slide_in_left, com.lanmedor.core.R.anim.slide_out_right);
        Properties properties = new Properties();
        properties.put("event_record_screen", "settings");
        properties.put("event_target_screen", "profile");
        GenuInApplication.Companion.getInstance().sendEventLogs(this, "Settings Closed", properties);
    }

    public final void performLogout(View view) {
        // The dialog is dismissed first, so it closes even when the device is offline and only a
        // toast follows.
        dialog.dismiss();
        if (Utility.isNetworkAvailable(this)) {
            // Timing starts before the request so the latency covers the full round trip.
            startTime = System.currentTimeMillis();
            // Older users log out with DELETE on users/logout, others with a V4_POST on
            // auth/signout; strRequest is set before the call because onSuccess checks it.
            if (Utility.isOldUser(this)) {
                strRequest = "users/logout";
                new BaseAPIService(this, strRequest, null, true, this, "DELETE", true);
            } else {
                strRequest = "auth/signout";
                new BaseAPIService(this, strRequest, null, true, this, "V4_POST", true);
            }
            Properties properties = new Properties();
            properties.put("event_record_screen", "settings");
            properties.put("event_target_screen", "feed");
            // "Log Out" is logged when the request is sent, not when it succeeds.
            GenuInApplication.Companion.getInstance().sendEventLogs(this, "Log Out", properties);
        } else {
            Utility.showToast(this, "Uh-oh. We can't connect to your internet. Please check your internet and try again.");
        }
    }
}
