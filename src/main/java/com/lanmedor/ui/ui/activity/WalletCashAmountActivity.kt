/*
 * Lets the user enter a cash amount to withdraw from a wallet, checks it against the wallet's cash
 * balance and posts the withdrawal. The wallet arrives in onCreate as the serializable "wallet"
 * extra. A text watcher turns each edit into an amount in hundredths, then either enables the
 * continue button or shows the error state. Continue sends the wallet id, the amount and a return
 * link to the withdraw endpoint. The response message appears in a dialog, and its OK button hands
 * back the url and a shouldCallApi flag as the result. Closing the screen goes through
 * closeWithCancel, which logs a cancel event before it finishes.
 */
package com.lanmedor.ui.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.addCallback
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomMaterialButton
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.data.model.WalletBrandModel
import com.lanmedor.ui.databinding.ActivityWalletCashAmountBinding
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

class WalletCashAmountActivity : AppCompatEmbedActivity(), View.OnClickListener {
    // Entered amount multiplied by 100
    var amount: Int = 0

    /**
     * Wallet passed in by the caller. When the extra is absent it is null, the balance reads as
     * 0.0 and no wallet_id is sent.
     */
    private var walletBrand: WalletBrandModel? = null
    lateinit var binding: ActivityWalletCashAmountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, CoreR.color.colorWhite)
        binding = ActivityWalletCashAmountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The typed getSerializableExtra exists only from Android 13, so older versions use the
        // untyped call with a cast.
        walletBrand = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("wallet", WalletBrandModel::class.java)
        }else {
            intent.getSerializableExtra("wallet") as WalletBrandModel?
        }

        // Shows the available cash balance in the prompt, or 0.0 when no wallet was passed.
        binding.tvEnterValue.setText(GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.en_val), Utility.formatBalance(walletBrand?.cashBalance ?: 0.0)))


        // Starts with the error hidden and continue disabled, since the field is empty and amount
        // is 0.
        showAmountError(false)
        binding.btnContinue.setEnableDisable(false)
        binding.etAmount.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Runs after every edit. It toggles the clear icon, recomputes amount, then updates
            // the button and error state from the new value.
            override fun afterTextChanged(p0: Editable?) {
                if(TextUtils.isEmpty(binding.etAmount.text.toString())){
                    binding.ivClearText.visibility = View.GONE
                } else {
                    binding.ivClearText.visibility = View.VISIBLE
                }
                if (!TextUtils.isEmpty(binding.etAmount.text)) {
                    try {
                        val amount = binding.etAmount.text?.toString()?.toDouble() ?: 0.0
                        // Trims to at most two decimals using US symbols, so the result parses
                        // back with a dot. For example "3.456" formats to "3.46", times 100 gives
                        // about 346.0, and roundToInt yields 346.
                        val amountTwoDigit = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(amount)
                        // roundToInt absorbs floating-point error in the multiplication, since
                        // 3.46 * 100 may not come out exactly 346.0.
                        this@WalletCashAmountActivity.amount = (amountTwoDigit.toDouble() * 100).roundToInt()
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    this@WalletCashAmountActivity.amount = 0
                }
                // Zero means nothing to withdraw, so the button stays disabled but no error is
                // shown.
                if (amount==0) {
                    binding.btnContinue.setEnableDisable(false)
                    showAmountError(false)
                } else if (amount > (walletBrand?.cashBalance ?: 0.0)) {
                    binding.btnContinue.setEnableDisable(false)
                    showAmountError(true)
                } else {
                    binding.btnContinue.setEnableDisable(true)
                    showAmountError(false)
                }
            }
        })

        binding.ivClose.setOnClickListener(this)
        binding.ivClearText.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)


        // Back press also goes through closeWithCancel, so it logs the cancel event and uses the
        // slide-down animation.
        onBackPressedDispatcher.addCallback(this) {
            closeWithCancel()
        }
    }

    override fun onClick(view: View?) {
        // Returns early when Utility.isMultipleTimeClicked is true, so none of the actions below
        // run for that click.
        if (Utility.isMultipleTimeClicked()) return
        when (view) {
            binding.ivClose -> {
                closeWithCancel()
            }
            binding.ivClearText -> {
                binding.etAmount.setText("")
            }
            binding.btnContinue -> {
                val data = JSONObject()
                // wallet_id is added only when the wallet has a non-empty id. The amount is sent
                // in hundredths.
                if (!TextUtils.isEmpty(walletBrand?.walletId)) {
                    data.put("wallet_id", walletBrand?.walletId ?: "")
                }
                data.put("amount", amount)
                data.put("return_link", "https://wallet.example/payment-success")
                // Posts the JSON body to the cash withdraw endpoint. The listener below handles
                // the response text for both success and failure.
                BaseAPIService(this, "wallets/cash/withdraw", data.toString(), true, object :
                    ResponseListener {
                    override fun onSuccess(response: String) {
                        try {
                            val jObj = JSONObject(response)
                            val jData = jObj.getJSONObject("data")
                            // A url under data is passed to the caller through the dialog result.
                            // Without one, the result carries only shouldCallApi.
                            if (jData.has("url")) {
                                val message = jObj.optString("message", "")
                                val url = jData.getString("url")
                                showDialog(message,url, true)
                            } else {
                                val message = jObj.optString("message", "")
                                showDialog(message,"", true)
                            }
                            // The withdrawal event is logged only after the response parsed. If
                            // "data" is missing, getJSONObject throws, and neither the dialog nor
                            // the event happens.
                            val event: HashMap<String, Any> = HashMap()
                            event["event_record_screen"] = "cash_withdraw"
                            event["event_target_screen"] = "none"
                            event["enter_value"] = amount
                            GenuInApplication.getInstance()
                                ?.sendEventLogs(this@WalletCashAmountActivity, "Cash Earnings Withdrawn", event)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Failure bodies are parsed as JSON for their message, and the dialog then
                    // returns shouldCallApi false. A body that is not JSON throws, and no dialog
                    // appears.
                    override fun onFailure(error: String) {
                        try {
                            val jObj = JSONObject(error)
                            val message = jObj.optString("message", "")
                            showDialog(message,"", false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }, "GO_POST", true)
            }
        }
    }

    /**
     * Builds a non-cancelable dialog titled with the brand name and showing the server message. OK
     * is the only way out: it sets RESULT_OK with the url (if non-empty) and shouldCallApi, then
     * closes through closeWithCancel, which also logs a cancel event.
     */
    fun showDialog(message: String, url: String, shouldCallApi: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_common_new)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = dialog.findViewById<CustomTextView>(R.id.dialog_title)!!
        val messageTv = dialog.findViewById<CustomTextView>(R.id.dialog_message)!!
        val buttonOkay = dialog.findViewById<CustomMaterialButton>(R.id.btnOkay)!!
        title.text = SDKSettings.getBrandConfigs()?.name
        messageTv.text = message
        buttonOkay.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_ok)
        buttonOkay.setOnClickListener { view ->
            val data = Intent()
            if (!TextUtils.isEmpty(url)){
                data.putExtra("url", url)
            }
            data.putExtra("shouldCallApi", shouldCallApi)
            dialog.dismiss()
            setResult(RESULT_OK, data)
            closeWithCancel()
        }
        dialog.setCancelable(false)

        dialog.show()
    }

    /**
     * Switches the amount card between two states: an error stroke with a message naming the
     * balance, or the tertiary stroke with the message hidden.
     */
    fun showAmountError(isShow: Boolean){
        if (isShow){
            binding.cvAmount.setStrokeColor(this.resources.getColor(CoreR.color.errorMain, null))
            binding.tvError.text = GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.value_can_not_be_greater), Utility.formatBalance(walletBrand?.cashBalance ?: 0.0))
            binding.tvError.visibility = View.VISIBLE
        } else {
            binding.cvAmount.setStrokeColor(BEColorType.parsedColor(
                BEColorType.TERTIARY_200.value))
            binding.tvError.visibility = View.GONE
        }
    }

    /**
     * Logs the cancel event, finishes, and slides the screen down. The close icon, back press and
     * the dialog's OK button all call it.
     */
    fun closeWithCancel(){
        val event: HashMap<String, Any> = HashMap()
        event["event_record_screen"] = "cash_withdraw"
        event["event_target_screen"] = "none"
        GenuInApplication.getInstance()
            ?.sendEventLogs(this@WalletCashAmountActivity, "Withdraw Cash Cancelled", event)
        finish()
        overridePendingTransition(com.lanmedor.core.R.anim.slide_in_down, com.lanmedor.core.R.anim.slide_out_down)
    }
}
