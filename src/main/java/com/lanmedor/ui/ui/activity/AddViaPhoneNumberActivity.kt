/*
 * Lets the user type a phone number for a new participant and returns it to the calling activity
 * as a ContactsModel result. The caller passes two serialized contact lists, which are read once
 * in onCreate. Every edit of the number field hides both error labels and enables the add button
 * only for 9 to 13 digits. On the add click, the number is checked for a leading or trailing dash
 * and joined with the country code. It is then compared against both lists, and either returned
 * with RESULT_OK or flagged as already added. Back, close and a successful add all finish with the
 * same slide-down transition.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.databinding.ActivityAddViaPhoneNumberBinding

class AddViaPhoneNumberActivity : AppCompatEmbedActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAddViaPhoneNumberBinding
    /**
     * Contacts chosen earlier, read from the "prev_selected_contacts" extra; used only by the
     * duplicate check in onClick.
     */
    private var prevSelectedContacts = ArrayList<ContactsModel>()
    /**
     * Contacts in the current selection, read from "selected_contacts"; scanned only after
     * prevSelectedContacts finds no match.
     */
    private var selectedContacts = ArrayList<ContactsModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(color.colorWhite)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        binding = ActivityAddViaPhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The caller must supply both extras as ArrayList<ContactsModel>; if either extra is
        // missing, the cast to a non-null type fails here.
        prevSelectedContacts =
            intent.extras?.getSerializable("prev_selected_contacts") as ArrayList<ContactsModel>
        selectedContacts =
            intent.extras?.getSerializable("selected_contacts") as ArrayList<ContactsModel>

        // Starts disabled because the field starts empty; only the text watcher turns it on.
        binding.btnAddParticipant.setEnableDisable(false)

        // onClick reads the country code back from tvCountryCode, the view linked to the picker
        // here.
        binding.codePicker.setCodeTextView(binding.tvCountryCode)
        binding.codePicker.registerCarrierNumberEditText(binding.etMobileNo)
        binding.codePicker.setNumberAutoFormattingEnabled(true)
        binding.codePicker.setFontFamily(this)
        binding.codePicker.setEPIdentityModel(epIdentityModel)

        binding.etMobileNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit and hides both error labels, so a message never stays up for
            // text it no longer describes. For example, "98 7654-3210" strips to "9876543210",
            // which has 10 digits and enables the button.
            override fun afterTextChanged(editable: Editable) {
                binding.tvAlreadyAdded.visibility = View.GONE
                binding.tvInvalidPhone.visibility = View.GONE
                // The trim drops leading and trailing characters up to the space character, and
                // the regex removes every non-digit, so spaces, dashes and brackets do not count
                // toward the length.
                val phone = binding.etMobileNo.text.toString().trim { it <= ' ' }.replace("\\D+".toRegex(), "")
                setButtonEnableDisable(isValidMobile(phone))
            }

        })

        binding.btnAddParticipant.setOnClickListener(this)
        binding.llPhoneNoClose.setOnClickListener(this)

        // Sends the system back gesture through backManage, so it gets the same exit animation as
        // the other exits.
        onBackPressedDispatcher.addCallback(this) { backManage() }

    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED.
     */
    fun backManage() {
        finish()
        overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
    }

    private fun setButtonEnableDisable(isEnable: Boolean) {
        binding.btnAddParticipant.setEnableDisable(isEnable)
    }

    // Digits only, between 9 and 13 of them
    private fun isValidMobile(phone: String): Boolean {
        // Both bounds are inclusive: 9 and 13 digits pass, while 8 and 14 fail. Callers strip
        // non-digits first, because the length counts every character.
        return !TextUtils.isEmpty(phone) && phone.length >= 9 && phone.length <= 13
    }

    /**
     * Handles only the add button and the close control; any other view, or a null view, is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAddParticipant -> {
                val map = hashMapOf<String, Any>(
                    "event_record_screen" to "add_via_phone",
                    "event_target_screen" to "none"
                )
                // Logged before any validation, so the click is recorded even when the number is
                // then rejected.
                GenuInApplication.getInstance()?.sendEventLogs(this, "Done Button Clicked", map)
                // Checks the raw trimmed text rather than the digit-only form: text such as
                // "-98765" or "98765-" shows the invalid label and stops here.
                if (binding.etMobileNo.text.toString().trim()[0] == '-' || binding.etMobileNo.text.toString()
                        .trim().lastIndexOf('-') == binding.etMobileNo.text.toString().trim().length - 1
                ) binding.tvInvalidPhone.visibility = View.VISIBLE
                else {
                    val phone = binding.etMobileNo.text.toString().trim { it <= ' ' }
                        .replace("\\D+".toRegex(), "")
                    var code = binding.tvCountryCode.text.toString().trim { it <= ' ' }
                    // Removing "+" keeps the stored number digits only; for example, "+91" and
                    // "9876543210" give "919876543210".
                    code = code.replace("+", "")
                    // When the digit count is outside 9 to 13, the click has no further effect.
                    if (isValidMobile(phone)) {
                        var isAlreadyAdded = false
                        // This joined form is both the value compared against the lists and the
                        // value stored. A listed contact therefore matches only if its phoneNumber
                        // is written the same way, code first and digits only.
                        val mobile = code + phone
                        for (contactsModel in prevSelectedContacts) {
                            // Case-insensitive equality, which for digit strings acts as plain
                            // equality.
                            if (mobile.equals(contactsModel.phoneNumber, true)) {
                                isAlreadyAdded = true
                                break
                            }
                        }
                        if (!isAlreadyAdded) {
                            for (contactsModel in selectedContacts) {
                                if (mobile.equals(contactsModel.phoneNumber, true)) {
                                    isAlreadyAdded = true
                                    break
                                }
                            }
                        }
                        if (!isAlreadyAdded) {
                            val insertedMap = hashMapOf<String, Any>(
                                "event_record_screen" to "add_via_phone",
                                "event_target_screen" to "none"
                            )
                            GenuInApplication.getInstance()?.sendEventLogs(this, "Phone Number Inserted", insertedMap)
                            val obj = ContactsModel()
                            obj.phoneNumber = mobile
                            obj.firstName = ""
                            obj.lastName = ""
                            obj.middleName = ""
                            obj.isBlocked = false
                            obj.isCanPrivateChat = true
                            obj.selected = true
                            obj.isAddViaMobile = true
                            // The caller receives the single new contact under the "contact" key.
                            val i = Intent()
                            i.putExtra("contact", obj)
                            setResult(RESULT_OK, i)
                            finish()
                            overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
                        } else {
                            // The label stays visible until the next edit, when the text watcher
                            // hides it again.
                            binding.tvAlreadyAdded.visibility = View.VISIBLE
                        }

                    }
                }
            }
            R.id.llPhoneNoClose -> {
                val map = hashMapOf<String, Any>(
                    "event_record_screen" to "add_via_phone",
                    "event_target_screen" to "none"
                )
                GenuInApplication.getInstance()?.sendEventLogs(this, "Add Via Phone Number Cancelled", map)
                // Like back, this finishes without a result, but it first logs a cancel event.
                finish()
                overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
            }
        }
    }

}
