/*
 * Lets the user pick a birth date and save it to the profile. onCreate reads the isIndia flag and
 * an optional dd/MM/yyyy initialDate from the extras, and splits the latter into the year, month
 * and day fields. The picker's listener rewrites those fields and calls updateDateDisplay, which
 * shows the date day-first or month-first and rebuilds birthday in dd/MM/yyyy. Save sends birthday
 * as a PATCH only when it differs from initialDate. On success it copies the date into the cached
 * user object in shared preferences and finishes with RESULT_OK.
 */
package com.lanmedor.ui.ui.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityEditBirthdateBinding
import com.google.gson.Gson
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class EditBirthdateActivity : AppCompatEmbedActivity(), View.OnClickListener {
    private lateinit var binding: ActivityEditBirthdateBinding
    /**
     * True selects the day-first (DD/MM/YYYY) hint and display order; false selects month-first.
     */
    private var isIndia = false
    /**
     * Date passed in by the caller in dd/MM/yyyy form, or empty; Save only acts once birthday
     * differs from it.
     */
    private var initialDate = ""
    /**
     * Always rebuilt in dd/MM/yyyy by updateDateDisplay, whatever the display order, and empty
     * until a date is shown.
     */
    private var birthday = ""
    private var dateFormat: SimpleDateFormat? = null
    /**
     * Year, month and day start at -1 to mean no date yet; month uses Calendar's zero-based
     * numbering, where 0 is January.
     */
    private var year = -1
    private var month = -1
    private var day = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityEditBirthdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.extras != null) {
            val extras = intent.extras
            isIndia = extras?.getBoolean("isIndia", false) ?: false
            initialDate = extras?.getString("initialDate", "") ?: ""
        }
        dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        if (!TextUtils.isEmpty(initialDate)) {
            val selectedDate = dateFormat?.parse(initialDate)
            val calendar = Calendar.getInstance()
            // Only a parsed date fills the fields; otherwise they keep -1 and the picker opens on
            // its default year.
            if (selectedDate != null) {
                calendar.time = selectedDate
                year = calendar[Calendar.YEAR]
                month = calendar[Calendar.MONTH]
                day = calendar[Calendar.DAY_OF_MONTH]
            }
        }
        binding.tvBirthdateDesc.text = GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, R.string.bd_t1), arrayOf<Any?>(Utility.getGlobalBrandForName()))
        if (isIndia) {
            binding.etDDDate.hint = "DD/MM/YYYY"
        } else {
            binding.etDDDate.hint = "MM/DD/YYYY"
        }

        binding.etDDDate.setHintTextColor(
            BEColorType.parsedColor(BEColorType.TERTIARY_MAIN.value))
        // Shows the passed-in date; for a zero-padded initialDate, birthday then equals it, so
        // Save starts disabled.
        if (!TextUtils.isEmpty(initialDate)) {
            updateDateDisplay()
        }
        binding.dobTextLL.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        // System back goes through manageBack, so it uses the same slide-out animation as the back
        // icon.
        onBackPressedDispatcher.addCallback(this) {
            manageBack()
        }

    }

    fun manageBack() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any branch runs.
        if(Utility.isMultipleTimeClicked()) return
        if (v == binding.dobTextLL) {
            showDatePicker()
        } else if (v == binding.ivBack) {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } else if (v == binding.tvSave) {
            // The request is sent only for a non-empty birthday that differs from initialDate;
            // otherwise tapping Save does nothing.
            if (birthday != initialDate && !TextUtils.isEmpty(birthday)) {
                val body = JSONObject()
                val user = JSONObject()
                if (!TextUtils.isEmpty(birthday)) {
                    user.put("birthday", birthday)
                }
                body.put("user", user)
                // The body is {"user":{"birthday":"dd/MM/yyyy"}}, sent with PATCH to
                // users/update_user_profile.
                BaseAPIService(this, "users/update_user_profile", body.toString(), true, object : ResponseListener {
                    override fun onSuccess(response: String?) {
                        val attrs: MutableMap<String?, String> = HashMap()
                        attrs["event_record_screen"] = "edit_birthdate"
                        attrs["event_target_screen"] = "none"
                        GenuInApplication.getInstance()?.sendEventLogs(this@EditBirthdateActivity, "Birth Date Changed", attrs)

                        // Store the new birthday in the cached user object
                        val userObject = SharedPrefUtils.getStringPreference(this@EditBirthdateActivity, "user_object")
                        // The cached user JSON is read, its birthday is replaced and it is written
                        // back, so later reads of user_object see the new date.
                        val userModel = Gson().fromJson(userObject, UserModel::class.java)
                        userModel.birthday = birthday
                        val userObject2 = Gson().toJson(userModel, UserModel::class.java)
                        SharedPrefUtils.setStringPreference(this@EditBirthdateActivity, "user_object", userObject2)
                        // RESULT_OK tells the calling screen that the birthday changed.
                        setResult(RESULT_OK)

                        finish()
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

                    }

                    override fun onFailure(error: String?) {

                    }

                }, "PATCH", true)

            }
        }
    }

    private fun updateDateDisplay() {
        var monthStr = ""
        var dayStr = ""
        // Day and month are zero-padded to two digits. For example, day 5, month 2 (March) and
        // year 1990 show as 05/03/1990 day-first or 03/05/1990 month-first.
        if (day < 10) {
            dayStr = "0"
        }
        // Calendar months are zero-based, hence the +1 before the padding check and the display.
        if (month + 1 < 10) {
            monthStr = "0"
        }
        if (isIndia) {
            binding.etDDDate.setText(dayStr + day + "/" + monthStr + (month + 1) + "/"
                    + year)

        } else {
            binding.etDDDate.setText(monthStr + (month + 1) + "/" + dayStr + day + "/"
                    + year)

        }
        // The stored value is always day-first, regardless of isIndia, matching the dd/MM/yyyy
        // format used to parse initialDate.
        birthday = (dayStr + day + "/" + monthStr + (month + 1) + "/"
                + year)
        // Save is enabled only while the chosen date differs from the initial one.
        if (birthday == initialDate) {
            binding.tvSave.setEnableDisable(false)
        } else {
            binding.tvSave.setEnableDisable(true)

        }

    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // These locals shadow the fields and seed the dialog with today; updateDate below replaces
        // them.
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val datePickerDialog = DatePickerDialog(
            this,
            16974373,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                this.year = year
                this.month = monthOfYear
                this.day = dayOfMonth
                // Redraws the date and recomputes birthday and the Save state from the fields just
                // set.
                updateDateDisplay()
            },
            year,
            month,
            day
        )
        // With no date yet, the dialog opens on 1 January of the year 23 years before now;
        // otherwise it reopens on the last chosen or initial date.
        if (this.day == -1) {
            // This inner calendar shadows the outer one, so the outer still holds today for the
            // maxDate step.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -23)
            datePickerDialog.updateDate(calendar[Calendar.YEAR], 0, 1)
            calendar.clear()
        } else {
            datePickerDialog.updateDate(this.year, this.month, this.day)
        }

        // The latest selectable date is today minus 18 years, so no date within the last 18 years
        // can be chosen.
        calendar.add(Calendar.YEAR, -18)
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis
        calendar.clear()

        val minDate = Calendar.getInstance()
        // The earliest selectable date is today minus 100 years.
        minDate.add(Calendar.YEAR, -100)
        datePickerDialog.datePicker.minDate = minDate.timeInMillis

        datePickerDialog.show()
    }
}
