/*
 * Country selector built on a text view. It holds the selected Country, shows its name in itself
 * and its calling code in an optional second view, and opens a list dialog from either view. A
 * choice goes through setSelectedCountry, which refreshes both labels and rebuilds the formatter
 * on the number field, and then a selection event is logged. The number field and the formatting
 * flag can be set in either order, since each setter ends in updateFormatter.
 */
package com.lanmedor.core.ui.customview.countrypicker

import android.app.AlertDialog
import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.lanmedor.core.common.Properties
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.lanmedor.GenuInApplication

/**
 * Picks the country of a phone number. It shows the selected country's name; tapping it (or the
 * code text view given to [setCodeTextView], which shows the calling code) opens the list of
 * [Country.COUNTRIES]. It starts at the device's country when listed, else the United States.
 * The number field given to [registerCarrierNumberEditText] can be formatted as the selected
 * country writes numbers.
 */
class CountryCodePicker : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Property initialisers and the init block run in the order written, so this must stay above
     * init, which reads it through showSelectedCountry.
     */
    private var selectedCountry: Country =
        Country.getCountryForNameCode(resources.configuration.locales[0].country) ?: Country.COUNTRIES[0]
    private var codeTextView: TextView? = null
    private var numberEditText: EditText? = null
    private var autoFormatting = false
    private var formatter: TextWatcher? = null
    private var epIdentityModel: EPIdentityModel? = null

    /** The selected country's calling code with the plus, e.g. "+1". */
    val selectedCountryCode: String
        get() = selectedCountry.phoneCode

    init {
        setOnClickListener { showCountryList() }
        // codeTextView is still null here, so only the name is shown; setCodeTextView shows the
        // code once that view is given.
        showSelectedCountry()
    }

    fun setCodeTextView(textView: TextView) {
        codeTextView = textView
        textView.setOnClickListener { showCountryList() }
        showSelectedCountry()
    }

    fun registerCarrierNumberEditText(editText: EditText) {
        numberEditText = editText
        updateFormatter()
    }

    fun setNumberAutoFormattingEnabled(enabled: Boolean) {
        autoFormatting = enabled
        updateFormatter()
    }

    /** Applies the brand font to the country name and the code. */
    fun setFontFamily(context: Context) {
        val typeface = BEFontType.fetchTypeface(context, BEFontType.DEMI_BOLD.value)
        this.typeface = typeface
        codeTextView?.typeface = typeface
    }

    /** The identity whose generic parameters go with the event sent when the user picks a country. */
    fun setEPIdentityModel(model: EPIdentityModel?) {
        epIdentityModel = model
    }

    fun setSelectedCountry(country: Country?) {
        if (country == null) return
        selectedCountry = country
        showSelectedCountry()
        updateFormatter()
    }

    private fun showSelectedCountry() {
        text = selectedCountry.name
        codeTextView?.text = selectedCountry.phoneCode
    }

    private fun updateFormatter() {
        val editText = numberEditText ?: return
        // The old watcher is removed before a new one is added, so a country change never leaves
        // two of this picker's formatters on the field.
        formatter?.let { editText.removeTextChangedListener(it) }
        formatter = null
        if (autoFormatting) {
            // PhoneNumberFormattingTextWatcher takes an upper-case ISO code such as "US". It acts
            // on later edits, so text already in the field stays as typed until it changes.
            formatter = PhoneNumberFormattingTextWatcher(selectedCountry.nameCode.uppercase()).also {
                editText.addTextChangedListener(it)
            }
        }
    }

    private fun showCountryList() {
        // Labels are built in COUNTRIES order, so the tapped index picks the matching Country
        // below.
        val labels = Country.COUNTRIES.map { "${it.name} (${it.phoneCode})" }.toTypedArray()
        AlertDialog.Builder(context)
            .setItems(labels) { dialog, which ->
                val country = Country.COUNTRIES[which]
                setSelectedCountry(country)
                // Generic parameters from the identity, when one is set, go in first, then the
                // chosen calling code and name code. With no application instance, no event is
                // sent.
                val properties = Properties()
                epIdentityModel?.addGenericParamsForEvent(properties)
                properties["country_code"] = country.phoneCode
                properties["country"] = country.nameCode
                GenuInApplication.instance?.sendEventLogs(context, "Country Code Selected", properties)
                dialog.dismiss()
            }
            .show()
    }
}
