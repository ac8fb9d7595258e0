/*
 * Lets the user turn three notification kinds on or off (conversations, roundtables and
 * conversation expiry) and opens an interest picker. On create it shows the stored switch states,
 * registers the picker's result launcher, and starts requests for the category list and the
 * current settings, whose responses go to separate listener objects. A switch change is sent to
 * the server and logged only after the user has touched that switch, so setChecked calls made in
 * code never send anything. Each update cancels any settings load still in flight and any earlier
 * update, so at most one update request is left pending from this screen.
 */
package com.lanmedor.ui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;

import com.lanmedor.lanmedor.GenuInApplication;
import com.lanmedor.core.common.Properties;
import com.lanmedor.core.common.SharedPrefUtils;
import com.lanmedor.core.common.Utility;
import com.lanmedor.core.data.remote.webservices.BaseAPIService;
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SettingsNotificationsActivity extends AppCompatEmbedActivity {

    /**
     * Each switch's checked state is mirrored in the matching enabled flag below.
     */
    public SwitchCompat conversationsSwitch;
    public SwitchCompat expireSwitch;
    public SwitchCompat roundtablesSwitch;
    public ImageView closeButton;
    public boolean conversationsEnabled = false;
    /**
     * Set on the first touch of its switch and never reset here, so after one touch every later
     * change of that switch, even one made in code, sends an update.
     */
    public boolean conversationsTouched = false;
    public boolean roundtablesEnabled = false;
    public boolean roundtablesTouched = false;
    public boolean expireEnabled = false;
    public boolean expireTouched = false;
    /**
     * The pending load of users/settings; cancelled on exit and once the user edits a switch.
     */
    public BaseAPIService settingsCall;
    /**
     * The latest PATCH of notification settings; replaced, after cancelling the old one, on every
     * change.
     */
    public BaseAPIService notificationUpdateCall;
    public LinearLayout interestsLayout;
    public ShimmerFrameLayout interestsShimmer;
    public CustomTextView interestsSelectedText;
    public CustomImageView interestsNextIcon;
    /**
     * Passed to the picker as an extra and replaced by its result; the interests row opens nothing
     * while this list is empty.
     */
    public ArrayList categoryList = new ArrayList<>();
    /**
     * Created in onCreate, before the activity starts, as AndroidX requires for result launchers.
     */
    public ActivityResultLauncher categoryLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeWindowStatusBarColor(this, com.lanmedor.core.R.color.colorWhite);
        setContentView(R.layout.activity_settings_notifications);

        conversationsSwitch = findViewById(R.id.activity_setting_switch_msg_received);
        roundtablesSwitch = findViewById(R.id.activity_setting_switch_msg_rt);
        expireSwitch = findViewById(R.id.activity_setting_switch_delete_conv_alarm);
        closeButton = findViewById(R.id.ivAccountClose);
        interestsLayout = findViewById(R.id.llInterests);
        interestsShimmer = findViewById(R.id.shimmerInterests);
        interestsSelectedText = findViewById(R.id.tvInterestsSelected);
        interestsNextIcon = findViewById(R.id.ivInterestsNext);

        // Must follow the findViewById calls, since it sets and wires the switches and rows found
        // there.
        loadPreferences();
        registerCategoryLauncher();

        HashMap<String, String> gUserRequest = new HashMap<>();
        // The category list request is not kept in a field, so leaving the screen does not cancel
        // it.
        new BaseAPIService(this, "category/list", true, gUserRequest, new CategoryResponseListener(this), "GET_DATA", false);

        // On a fresh instance settingsCall is still null here; the check only matters if one was
        // already running.
        if(settingsCall != null)
        {
            settingsCall.cancelCall();
        }
        settingsCall = new BaseAPIService(this, "users/settings", null, true, new NotificationSettingsLoadListener(this), "GET", false);
    }

    @Override
    public void onBackPressed() {
        // Back and the close button behave the same: cancel the load, finish with the backward
        // slide and log the close.
        if(settingsCall != null)
        {
            settingsCall.cancelCall();
        }
        finish();
        overridePendingTransition(com.lanmedor.core.R.anim.slide_in_left, com.lanmedor.core.R.anim.slide_out_right);
        Properties properties = new Properties();
        properties.put("event_record_screen", "notification_settings");
        properties.put("event_target_screen", "settings");
        GenuInApplication.Companion.getInstance().sendEventLogs(SettingsNotificationsActivity.this, "Settings Notifications Closed", properties);
    }

    public final void registerCategoryLauncher() {
        categoryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleCategoryResult((ActivityResult) result));
    }

    public final void loadPreferences() {
        conversationsEnabled = SharedPrefUtils.getNotiBoolPreference(this, "conversations_notification");
        roundtablesEnabled = SharedPrefUtils.getNotiBoolPreference(this, "rt_notification");
        expireEnabled = SharedPrefUtils.getNotiBoolPreference(this, "conversations_expire_notification");
        conversationsSwitch.setChecked(conversationsEnabled);
        roundtablesSwitch.setChecked(roundtablesEnabled);
        expireSwitch.setChecked(expireEnabled);
        roundtablesSwitch.setTrackTintList(Utility.getPrimaryCheckedColorStateList(this));
        conversationsSwitch.setTrackTintList(Utility.getPrimaryCheckedColorStateList(this));
        expireSwitch.setTrackTintList(Utility.getPrimaryCheckedColorStateList(this));

        closeButton.setOnClickListener(this::closeScreen);
        interestsLayout.setOnClickListener(view -> {
            // The click is ignored when repeated too fast or while no categories are available
            // yet.
            if (!Utility.isMultipleTimeClicked() && !categoryList.isEmpty()) {
                Intent intentCategorySelection = new Intent(this, CategorySelectionActivity.class);
                intentCategorySelection.putExtra("isFromSettings", true);
                intentCategorySelection.putExtra("categoryList", categoryList);
                categoryLauncher.launch(intentCategorySelection);
                overridePendingTransition(com.lanmedor.core.R.anim.slide_in_up, com.lanmedor.core.R.anim.slide_out_up);
            }
        });

        // Conversations switch touch/listener
        conversationsSwitch.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch to the switch, so it still toggles normally.
            conversationsTouched = true;
            return false;
        });

        conversationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The flag is updated even for changes made in code, so an update request always
            // carries the current state of all three switches.
            conversationsEnabled = isChecked;
            if (conversationsTouched) {
                updateRoundtableNotification();
                trackNotificationSettings();
            }
        });

        // Roundtables switch touch/listener
        roundtablesSwitch.setOnTouchListener((v, event) -> {
            roundtablesTouched = true;
            return false;
        });

        roundtablesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            roundtablesEnabled = isChecked;
            if (roundtablesTouched) {
                updateRoundtableNotification();
                trackNotificationSettings();
            }
        });

        // Expire switch touch/listener
        expireSwitch.setOnTouchListener((v, event) -> {
            expireTouched = true;
            return false;
        });

        expireSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            expireEnabled = isChecked;
            if (expireTouched) {
                updateRoundtableNotification();
                trackNotificationSettings();
            }
        });
    }

    public final void trackNotificationSettings() {
        // Sends the full on/off state of all three switches; for example, turning roundtables off
        // with the others on logs conversations=on, roundtables=off, conversations_expiration=on.
        Properties properties = new Properties();
        properties.put("event_record_screen", "notification_settings");
        properties.put("event_target_screen", "none");
        properties.put("conversations", conversationsEnabled ? "on" : "off");
        properties.put("roundtables", roundtablesEnabled ? "on" : "off");
        properties.put("conversations_expiration", expireEnabled ? "on" : "off");
        GenuInApplication.Companion.getInstance().sendEventLogs(SettingsNotificationsActivity.this, "Notification Settings Modified", properties);
    }

    /**
     * Any switch calls this; the request body carries all three flags, under the keys the settings
     * load reads.
     */
    public final void updateRoundtableNotification() {
        try {
            // A settings load still running is dropped once the user has changed a switch.
            if(settingsCall != null)
            {
                settingsCall.cancelCall();
            }
            if(notificationUpdateCall != null)
            {
                notificationUpdateCall.cancelCall();
            }
            // All three flags are sent as JSON booleans, for example
            // {"roundtable_notification":false,"messageNotification":true,"conversationAlarmNotification":true}.
            JSONObject jRequest = new JSONObject();
            jRequest.put("roundtable_notification", roundtablesEnabled);
            jRequest.put("messageNotification", conversationsEnabled);
            jRequest.put("conversationAlarmNotification", expireEnabled);
            notificationUpdateCall = new BaseAPIService(this, "users/update_notification_settings", Utility.getRequestBody(jRequest.toString()), true, new NotificationPrefsSaveListener(this), "PATCH", false);
        } catch (Exception e) {
            // If building or sending the request throws, the error is only logged and the switch
            // stays in its new state.
            Utility.showLogException(e);
        }
    }

    public final void closeScreen(View view) {
        if(settingsCall != null)
        {
            settingsCall.cancelCall();
        }
        finish();
        overridePendingTransition(com.lanmedor.core.R.anim.slide_in_left, com.lanmedor.core.R.anim.slide_out_right);
        Properties properties = new Properties();
        properties.put("event_record_screen", "notification_settings");
        properties.put("event_target_screen", "settings");
        GenuInApplication.Companion.getInstance().sendEventLogs(SettingsNotificationsActivity.this, "Settings Notifications Closed", properties);
    }

    public final void handleCategoryResult(ActivityResult result) {
        // Only a RESULT_OK result with data replaces the list; cancelling the picker leaves the
        // current list and text as they were.
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            try {
                // From Android 13 the typed getSerializableExtra overload is used; older versions
                // use the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    categoryList = (ArrayList) data.getSerializableExtra("categoryList", ArrayList.class);
                } else {
                    categoryList = (ArrayList) data.getSerializableExtra("categoryList");
                }
                // An empty result leaves the row as it was; otherwise the shimmer is hidden and
                // the summary text and arrow are shown.
                if (!categoryList.isEmpty()) {
                    interestsShimmer.setVisibility(View.GONE);
                    interestsSelectedText.setVisibility(View.VISIBLE);
                    interestsNextIcon.setVisibility(View.VISIBLE);
                    interestsSelectedText.setText(Utility.getSelectedInterestsText(this, categoryList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
