/*
 * Shows the account settings screen with username, email and its verified marker, phone, birthdate
 * and a delete-account action. Email and phone are read from the serialized user object in shared
 * preferences, and username and birthdate come from Utility. Each edit row opens another activity
 * through a result launcher; on RESULT_OK the row is re-read from storage, not from the returned
 * intent. Deletion goes through a confirmation dialog and then a DELETE request whose success
 * clears data and redirects. The activity is its own click listener and response listener, and
 * requestPath tells onSuccess which request finished.
 */
package com.lanmedor.ui.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lanmedor.lanmedor.GenuInApplication;
import com.lanmedor.core.common.LanguageManager;
import com.lanmedor.core.common.Properties;
import com.lanmedor.core.common.SharedPrefUtils;
import com.lanmedor.core.common.Utility;
import com.lanmedor.core.core.enums.BEColorType;
import com.lanmedor.core.core.enums.LogType;
import com.lanmedor.core.core.interfaces.ResponseListener;
import com.lanmedor.core.data.model.UserModel;
import com.lanmedor.core.data.remote.webservices.BaseAPIService;
import com.lanmedor.core.other.NavigatorRegistry;
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity;
import com.lanmedor.core.ui.customview.countrypicker.Country;
import com.lanmedor.ui.R;
import com.lanmedor.ui.common.WindowBackground;
import com.google.gson.Gson;

import java.util.HashMap;

public class SettingsAccountActivity extends AppCompatEmbedActivity implements View.OnClickListener, ResponseListener {

    public ImageView closeButton;
    public TextView usernameView;
    public TextView phoneView;
    public TextView deleteAccountView;
    public TextView emailView;
    public TextView birthdateView;
    public ImageView unverifiedEmailFlag;
    public ImageView editUsernameIcon;
    public LinearLayout emailLayout, usernameLayout, phoneLayout;

    public LinearLayout birthdayLayout;
    public Dialog confirmDialog;
    /**
     * Set just before the delete request so onSuccess can report its latency.
     */
    public long requestStartTime;
    /**
     * Identifies the pending request; onSuccess acts only when it equals the delete path.
     */
    public String requestPath;
    public ActivityResultLauncher<Intent> emailEditLauncher;
    public ActivityResultLauncher<Intent> phoneEditLauncher;
    /**
     * isBrand comes from the launching intent and disables username editing and deletion. isIndia
     * decides whether birthdates are shown as stored or converted to month/day/year.
     */
    public boolean isBrand, isIndia;
    public String email, birthdate, nickName;

    /**
     * Filled by updatePhoneView only when a country matches the stored number, and passed to the
     * phone editor as extras.
     */
    public String localPhone, countryCode;

    public ActivityResultLauncher<Intent> usernameEditLauncher, birthdateEditLauncher;

    /**
     * Registers one launcher per editable row. The Activity Result API requires registration
     * before the activity is started, so onCreate calls this.
     */
    public final void registerResultLaunchers() {
        emailEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The returned intent is ignored; the email row is rebuilt from the stored
                    // user object.
                    if (result.getResultCode() == RESULT_OK) {
                        updateEmailView();
                    }
                });

        phoneEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        updatePhoneView();
                    }
                });

        usernameEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onUsernameResult);

        birthdateEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onBirthdateResult);
    }

    /**
     * The verified flag and the email both come from the stored user object. A non-empty
     * unverified email is shown in the error color with the flag visible. A verified email uses
     * the tertiary color and hides the flag. An empty email clears the text, uses the secondary
     * color and hides the flag.
     */
    public final void updateEmailView() {
        String userModelString = SharedPrefUtils.getStringPreference(this, "user_object");
        UserModel usermodel = new Gson().fromJson(userModelString, UserModel.class);
        boolean emailVerified = usermodel.isEmailVerified();
        userModelString = SharedPrefUtils.getStringPreference(this, "user_object");
        usermodel = new Gson().fromJson(userModelString, UserModel.class);
        // Kept in a field so the email editor can be launched with the current value.
        email = usermodel.getEmail();
        if (!TextUtils.isEmpty(usermodel.getEmail())) {
            if (!emailVerified) {
                emailView.setTextColor(getResources().getColor(com.lanmedor.core.R.color.errorMain, null));
                unverifiedEmailFlag.setVisibility(View.VISIBLE);
            } else {
                emailView.setTextColor(BEColorType.Companion.parsedColor(BEColorType.TERTIARY_MAIN.getValue()));
                unverifiedEmailFlag.setVisibility(View.GONE);
            }
            emailView.setText(usermodel.getEmail());
        } else {
            emailView.setText("");
            emailView.setTextColor(getResources().getColor(com.lanmedor.core.R.color.secondaryMain, null));
            unverifiedEmailFlag.setVisibility(View.GONE);
        }
    }

    public final void updatePhoneView() {
        String userModelString = SharedPrefUtils.getStringPreference(this, "user_object");
        UserModel usermodel = new Gson().fromJson(userModelString, UserModel.class);
        // With no stored phone, the row keeps its previous text, and localPhone and countryCode
        // keep their previous values.
        if (!TextUtils.isEmpty(usermodel.getPhone())) {
            Country country = Country.getCountryForNumber(this, "+" + usermodel.getPhone());
            if (country != null) {
                countryCode = country.getPhoneCode();
                // The country code carries a leading plus that the stored number lacks, so the
                // local part starts at the code length minus one. For example, code "+1" and
                // stored "15550100" give "5550100".
                localPhone = usermodel.getPhone().substring(countryCode.length() - 1);
            }
            // Formatting uses the full stored number, so the text is set even when no country
            // matched.
            String formattedPhone = Utility.getFormattedNumber(this, usermodel.getPhone());
            phoneView.setText(formattedPhone);
        }
    }

    /**
     * Shows a confirmation dialog with cancel and delete buttons before the account is deleted.
     */
    public final void showDeleteDialog() {
        // Kept in a field so onDeleteConfirmed can dismiss it.
        confirmDialog = new Dialog(this);
        // Window features must be requested before setContentView, so the title bar is removed
        // first.
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(com.lanmedor.core.R.layout.common_simple_dialog_new);

        WindowBackground.setWindowBackgroundColor(0, confirmDialog.getWindow());
        // Stretches the dialog to full width with content height; set before show so it opens at
        // that size.
        confirmDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        confirmDialog.show();
        TextView title = confirmDialog.findViewById(com.lanmedor.core.R.id.dialog_title);
        TextView contentMsg = confirmDialog.findViewById(com.lanmedor.core.R.id.dialog_message);
        title.setText(LanguageManager.getStringFromKeyResourceId(getResources(), com.lanmedor.core.R.string.del_acc));
        contentMsg.setText(LanguageManager.getStringFromKeyResourceId(getResources(), com.lanmedor.core.R.string.del_grp_st));

        TextView btnCancel = confirmDialog.findViewById(com.lanmedor.core.R.id.dialog_btn_cancel);
        TextView btnDelete = confirmDialog.findViewById(com.lanmedor.core.R.id.dialog_btn_yes);
        btnCancel.setOnClickListener(view -> confirmDialog.dismiss());
        btnDelete.setText(LanguageManager.getStringFromKeyResourceId(getResources(), com.lanmedor.core.R.string.cta_del));
        // Deletion starts only from this button; cancel just dismisses the dialog.
        btnDelete.setOnClickListener(this::onDeleteConfirmed);
    }


    /**
     * Used by both the close button and the back callback, so both exits slide right and log the
     * close event.
     */
    public final void closeActivity() {
        finish();
        overridePendingTransition(com.lanmedor.core.R.anim.slide_in_left, com.lanmedor.core.R.anim.slide_out_right);
        Properties properties = new Properties();
        properties.put("event_record_screen", "account_settings");
        properties.put("event_target_screen", "settings");
        GenuInApplication.Companion.getInstance().sendEventLogs(this, "Settings Account Closed", properties);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeWindowStatusBarColor(this, com.lanmedor.core.R.color.colorWhite);
        setContentView(R.layout.activity_settings_account);

        // isBrand stays false when the intent has no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isBrand = getIntent().getExtras().getBoolean("isBrand", false);
        }
        // isIndia follows the country of the stored phone number. It falls back to the device
        // country when there is no phone or no country matches it.
        String phone = Utility.getCurrentUserPhone(this);
        if (!TextUtils.isEmpty(phone)) {
            Country country = Country.getCountryForNumber(this, "+" + phone);
            if (country != null) {
                isIndia = country.getNameCode().equalsIgnoreCase("in");
            } else {
                isIndia = Utility.getDeviceCountryCode(this).equalsIgnoreCase("in");
            }
        } else {
            isIndia = Utility.getDeviceCountryCode(this).equalsIgnoreCase("in");
        }
        closeButton = findViewById(R.id.ivAccountClose);
        usernameView = findViewById(R.id.tvUserName);
        phoneView = findViewById(R.id.tvPhone);
        deleteAccountView = findViewById(R.id.tvDeleteAccount);
        emailLayout = findViewById(R.id.llEditEmailAddress);
        usernameLayout = findViewById(R.id.llEditUsername);
        birthdayLayout = findViewById(R.id.llEditBirthday);
        emailView = findViewById(R.id.tvEmailAddress);
        birthdateView = findViewById(R.id.tvBirthdate);
        unverifiedEmailFlag = findViewById(R.id.ivUnverifiedEmailFlag);
        TextView editUsernameView = findViewById(R.id.tvEditUsername);
        editUsernameIcon = findViewById(R.id.ivEditUsername);
        ImageView editEmailImage = findViewById(R.id.ivEditEmail);

        phoneLayout = findViewById(R.id.llEditPhone);

        // Brand accounts lose the username edit icon and the delete entry; their click listeners
        // are also skipped below.
        if (isBrand) {
            editUsernameIcon.setVisibility(View.GONE);
            deleteAccountView.setVisibility(View.GONE);
        }
        // Without a registered app navigator, the delete entry is hidden for every account.
        if(NavigatorRegistry.INSTANCE.getAppNavigator() == null){
            deleteAccountView.setVisibility(View.GONE);
        }


        // Username and birthdate are read here, while email and phone come from the two update
        // methods that also refresh those rows after editing.
        nickName = Utility.getCurrentUserNickName(this);
        usernameView.setText("@" + nickName);
        birthdate = Utility.getCurrentUserBirthdate(this);
        // An empty birthdate leaves the layout's text. For India it is shown as stored; otherwise
        // it is converted to month/day/year.
        if (!TextUtils.isEmpty(birthdate)) {
            if (isIndia) {
                birthdateView.setText(birthdate);
            } else {
                String date = Utility.convertToMMDDYYYY(birthdate);
                birthdateView.setText(date);
            }
        }

        updateEmailView();
        updatePhoneView();

        closeButton.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        // Hiding the edit icon alone would not stop taps on the row, so brand accounts get no
        // listener on the username row or the delete entry.
        if (!isBrand) {
            deleteAccountView.setOnClickListener(this);
            usernameLayout.setOnClickListener(this);
        }

        registerResultLaunchers();

        // Add back callback
        getOnBackPressedDispatcher().addCallback(this, new SettingsAccountBackCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatches with if/else on the view id because resource ids are not constants here,
        // which is why the NonConstantResourceId lint is suppressed.
        final int id = view.getId();
        if (id == R.id.ivAccountClose) {
            closeActivity();
        } else if (id == R.id.tvDeleteAccount) {
            // The dialog opens only with a network connection; onDeleteConfirmed checks again
            // because connectivity can change while the dialog is open.
            if (Utility.isNetworkAvailable(this)) {
                showDeleteDialog();
                HashMap<String, String>ogProperties = new HashMap<String, String>();
                ogProperties.put("event_record_screen", "account_settings");
                ogProperties.put("event_target_screen", "none");
                GenuInApplication.Companion.getInstance().sendEventLogs(this, "Delete Account Clicked",ogProperties);
            } else {
                Utility.showToast(this, "Uh-oh. We can't connect to your internet. Please check your internet and try again.");
            }
        } else if (id == R.id.llEditEmailAddress) {
            // Each editor receives the current value as an extra, reports back through its
            // launcher, and slides in from the right.
            Intent emailEditIntent = new Intent(this, EditEmailActivity.class);
            emailEditIntent.putExtra("currentEmail", email);
            emailEditLauncher.launch(emailEditIntent);
            overridePendingTransition(com.lanmedor.core.R.anim.slide_in_right, com.lanmedor.core.R.anim.slide_out_left);
        } else if (id == R.id.llEditUsername) {
            Intent usernameEditIntent = new Intent(this, EditUserNameActivity.class);
            usernameEditIntent.putExtra("userName", nickName);
            usernameEditLauncher.launch(usernameEditIntent);
            overridePendingTransition(com.lanmedor.core.R.anim.slide_in_right, com.lanmedor.core.R.anim.slide_out_left);
        } else if (id == R.id.llEditBirthday) {
            Intent birthdateEditIntent = new Intent(this, EditBirthdateActivity.class);
            birthdateEditIntent.putExtra("initialDate", birthdate);
            birthdateEditIntent.putExtra("isIndia", isIndia);
            birthdateEditLauncher.launch(birthdateEditIntent);
            overridePendingTransition(com.lanmedor.core.R.anim.slide_in_right, com.lanmedor.core.R.anim.slide_out_left);
        } else if (id == R.id.llEditPhone) {
            Intent signinIntent = new Intent(this, EditPhoneActivity.class);
            // Phone extras are sent only when updatePhoneView matched a country; otherwise the
            // editor gets none.
            if (!TextUtils.isEmpty(localPhone)) {
                signinIntent.putExtra("currentPhone", localPhone);
                signinIntent.putExtra("countryCodeWithPlus", countryCode);
            }
            phoneEditLauncher.launch(signinIntent);
            overridePendingTransition(com.lanmedor.core.R.anim.slide_in_right, com.lanmedor.core.R.anim.slide_out_left);
        }
    }

    /**
     * Dismisses first, so the dialog closes whether or not the request can be sent.
     */
    public final void onDeleteConfirmed(View view) {
        confirmDialog.dismiss();
        if (Utility.isNetworkAvailable(this)) {
            // Start time and path must be set before the request, because onSuccess filters on the
            // path and measures latency from this time.
            requestStartTime = System.currentTimeMillis();
            requestPath = "users/delete";
            // The service instance is not kept; its result arrives through this activity's
            // onSuccess and onFailure.
            new BaseAPIService(this, requestPath, null, true, this,
                    "DELETE", true);
            Properties properties = new Properties();
            properties.put("event_record_screen", "account_settings");
            properties.put("event_target_screen", "feed");
            GenuInApplication.Companion.getInstance().sendEventLogs(this, "Delete Account", properties);
        } else {
            Utility.showToast(this, "Uh-oh. We can't connect to your internet. Please check your internet and try again.");
        }
    }

    /**
     * Uses the same display rule as onCreate: re-read from storage, shown as stored for India and
     * converted otherwise. An empty value leaves the old text.
     */
    public final void onBirthdateResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            birthdate = Utility.getCurrentUserBirthdate(this);
            if (!TextUtils.isEmpty(birthdate)) {
                if (isIndia) {
                    birthdateView.setText(birthdate);
                } else {
                    String date = Utility.convertToMMDDYYYY(birthdate);
                    birthdateView.setText(date);
                }
            }
        }
    }

    public final void onUsernameResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // Calls notifyProfileUpdate, then re-reads the nickname and shows it with an "@"
            // prefix.
            Utility.notifyProfileUpdate();
            nickName = Utility.getCurrentUserNickName(this);
            usernameView.setText("@" + nickName);
        }
    }

    @Override
    public void onSuccess(String response) {
        // Only the delete request is sent from this screen. On success it logs latency from
        // requestStartTime, then clearDataAndRedirect runs.
        if ("users/delete".equals(requestPath)) {
            Utility.printResponseLog(response);
            Utility.sendDataDogLatencyLogs(this, "User Deleted Account", requestStartTime, LogType.EVENT);
            Utility.clearDataAndRedirect(this);
        }
    }

    /**
     * A failed delete leaves the screen as it is, with no message.
     */
    @Override
    public void onFailure(String error) {

    }


}
