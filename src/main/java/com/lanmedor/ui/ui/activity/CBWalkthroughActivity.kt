/*
 * Shows a three-page swipeable introduction to becoming a CB, with a button that sends a CB
 * request. The stored SDKSettings.cbRequestStatus drives the screen. updateRequestButton reads it
 * on creation and again after each server reply: it disables the button while a request is in
 * progress, enables it when there is no request or it was rejected, and closes the screen for any
 * other value. sendCbRequest posts the request when the user is logged in, or runs the login flow
 * first and then retries. An EventBus login event can also start it. Close, Not now, Back and an
 * unhandled status all set RESULT_OK and slide the screen down.
 */
package com.lanmedor.ui.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.dimen
import com.lanmedor.core.R.string
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.KSLoginFlow
import com.lanmedor.core.common.KSLoginResultInterface
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CBRequestStatus
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.KSLoginFlowEvent
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.databinding.ActivityCbwalkthroughBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * CB walkthrough screen.
 * Shows the walkthrough pages and lets the user send a CB request.
 */

class CBWalkthroughActivity : AppCompatEmbedActivity() {

    private lateinit var viewPager: ViewPager2
    private lateinit var binding: ActivityCbwalkthroughBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCbwalkthroughBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        viewPager = findViewById(R.id.viewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabs)

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why this runs inside onCreate.
        registerResultLauncher()

        // isFromSignUp is read but not used
        intent?.extras?.getBoolean("isFromSignUp")


        // The pages appear in list order. The first page puts the brand name into its title once
        // and into its body twice, the second puts it into its body only, and the third uses plain
        // strings.
        val list: MutableList<CBWalkthroughData> = mutableListOf()
        list.add(
            CBWalkthroughData(
                1,
                R.drawable.cb_onboard1,
                GenuinString.format(
                    LanguageManager.getStringFromKeyResourceId(resources, string.cr_wt1_t1),
                    Utility.getGlobalBrandForName()
                ),
                GenuinString.format(
                    LanguageManager.getStringFromKeyResourceId(resources, string.cr_wt1_st),
                    Utility.getGlobalBrandForName(),
                    Utility.getGlobalBrandForName()
                )
            )
        )

        list.add(
            CBWalkthroughData(
                2,
                R.drawable.cb_onboard2,
                LanguageManager.getStringFromKeyResourceId(resources, string.cr_wt2_t2),
                GenuinString.format(
                    LanguageManager.getStringFromKeyResourceId(resources, string.cr_wt2_st),
                    Utility.getGlobalBrandForName()
                )
            )
        )
        list.add(
            CBWalkthroughData(
                3,
                R.drawable.cb_onboard3,
                LanguageManager.getStringFromKeyResourceId(resources, string.cr_wt3_t2),
                LanguageManager.getStringFromKeyResourceId(resources, string.cr_wt3_st)
            )
        )

        val adapter = CBWalkthroughViewPagerAdapter(list, this)
        viewPager.adapter = adapter


        // Both offsets read the same dimension. For example, where it resolves to 30 px, each page
        // shifts by -(30*2+30) = -90 px per unit of position, so the neighbours are pulled toward
        // the centre.
        val offsetPx = viewPager.resources.getDimensionPixelOffset(dimen.dimen_10dp)
        val leftOffsetPx = viewPager.resources.getDimensionPixelOffset(dimen.dimen_10dp)

        // With three pages, a limit of 2 keeps every page attached from any position, so the
        // translated neighbours stay drawn.
        viewPager.offscreenPageLimit = 2

        viewPager.setPageTransformer { page, position ->
            page.translationX = -(leftOffsetPx * 2 + offsetPx) * position
        }

        // The mediator creates one tab per adapter item and keeps the selection in sync with
        // swipes. attach() needs the ViewPager2 to have an adapter already, so it must stay after
        // the adapter is set.
        TabLayoutMediator(tabLayout, viewPager) { _, _ -> /* no text indicators */ }.attach()

        // This runs during onCreate, so a stored status outside the two handled values finishes
        // the activity before the user can interact with it.
        updateRequestButton()
        bindClickListeners()
        // Back behaves like Close: it returns RESULT_OK and plays the slide-down exit animation.
        onBackPressedDispatcher.addCallback(this) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
        }
        // Registration here is paired with unregister in onDestroy. Without it, events would keep
        // reaching a destroyed activity.
        EventBus.getDefault().register(this)
    }

    /**
     * With the default thread mode, EventBus calls this on the posting thread, so the work is
     * moved onto the main thread before sendCbRequest touches views.
     */
    @Subscribe
    fun onKSLoginEvent(event: KSLoginFlowEvent) {
        runOnUiThread { handleLoginFlowEvent(event, this) }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Updates the request button based on current status
     */
    private fun updateRequestButton() {
        // The stored status is an Int compared against each enum's value, not an enum instance.
        val status = SDKSettings.cbRequestStatus
        if (status == CBRequestStatus.REQUEST_IN_PROGRESS.value) {
            binding.btnRequest.text = LanguageManager.getStringFromKeyResourceId(resources, string.reqd_cta)
            binding.btnRequest.setEnableDisable(false)
        } else if (status == CBRequestStatus.NO_REQUEST_OR_REQUEST_REJECTED.value) {
            binding.btnRequest.text = LanguageManager.getStringFromKeyResourceId(resources, string.b_a_cr)
            binding.btnRequest.setEnableDisable(true)
        } else {
            // Any other status closes the walkthrough
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
        }
    }

    private fun bindClickListeners() {
        binding.btnRequest.setOnClickListener { onRequestClicked(this, it) }
        binding.ivClose.setOnClickListener { onCloseClicked(this, it) }
        binding.tvNotNow.setOnClickListener { onNotNowClicked(this, it) }
    }

    /**
     * Sends the CB request to the server, running the login flow first when not logged in
     */
    private fun sendCbRequest() {
        // Both branches end by updating or closing the screen. The logged-in branch posts to the
        // server, while the other branch runs the login flow first.
        if (SDKSettings.isLoggedIn(this)) {
            val map = JSONObject()
            // The request body is this map serialized as JSON.
            map.put("source", "app_android")


            BaseAPIService(this, "users/ks_cb_request", map.toString(), true, object : ResponseListener {
                override fun onSuccess(response: String?) {
                    try {
                        // A null response becomes an empty string, which JSONObject rejects. The
                        // exception is caught below, leaving the status and button unchanged.
                        val jsonResponse = JSONObject(response ?: "")
                        val dataObj = jsonResponse.getJSONObject("data")
                        // If the server omits the status, it falls back to 1. The new value is
                        // stored before the button is refreshed, because updateRequestButton reads
                        // it back from SDKSettings.
                        val requestStatus = dataObj.optInt("ks_cb_request_status", 1)
                        SDKSettings.cbRequestStatus = requestStatus
                        updateRequestButton()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(error: String) {
                    try {
                        val errorJson = JSONObject(error)
                        val errorCode = errorJson.optString("code")
                        // Only an error with this exact code carries a data object with a status.
                        // Any other failure, or a body that is not JSON, leaves the screen as it
                        // is.
                        if(errorCode == "5249") {
                            val dataObj = errorJson.getJSONObject("data")
                            val requestStatus = dataObj.optInt("ks_cb_request_status", 1)
                            SDKSettings.cbRequestStatus = requestStatus
                            updateRequestButton()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, "POST", true)
        } else {
            KSLoginFlow(this, object : KSLoginResultInterface {
                override fun onComplete() {
                    // After login the status is checked again: approved closes the screen, and
                    // anything else calls sendCbRequest again, which takes the logged-in branch if
                    // login succeeded.
                    val status = SDKSettings.cbRequestStatus
                    if (status == CBRequestStatus.REQUEST_APPROVED.value) {
                        setResult(RESULT_OK)
                        finish()
                        overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
                    } else {
                        sendCbRequest()
                    }
                }
                // Cancelling login does nothing, so the walkthrough stays open and the button
                // keeps its state.
                override fun onCancel() {}
            }, "", "", "", getEPIdentityModel())
        }
    }

    private fun registerResultLauncher() {
        // The returned launcher is not kept. Results arriving here are routed to
        // handleActivityResult.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(this, result)
        }
    }

    /**
     * The handlers are private functions that receive the activity explicitly. Being in the
     * companion lets them call the activity's private members such as sendCbRequest.
     */
    companion object {
        private fun handleLoginFlowEvent(event: KSLoginFlowEvent, activity: CBWalkthroughActivity) {
            // A login event only starts the request when its brand-guideline flag is set. Other
            // events are ignored.
            if (event.isBrandGuidelineAccept) {
                activity.sendCbRequest()
            }
        }

        private fun onRequestClicked(listener: CBWalkthroughActivity, view: View) {
            // The request starts first, and the click is logged whatever the login state or
            // outcome.
            listener.sendCbRequest()
            val payload = HashMap<String, String>()
            payload["event_record_screen"] = "cb_walkthrough"
            payload["event_target_screen"] = "feed"
            GenuInApplication.getInstance()?.sendEventLogs(listener, "Become CB Request Clicked", payload)
        }

        private fun onCloseClicked(listener: CBWalkthroughActivity, view: View) {
            listener.setResult(RESULT_OK)
            listener.finish()
            listener.overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
        }

        /**
         * Not now logs its own event and then closes the screen exactly as Close does.
         */
        private fun onNotNowClicked(listener: CBWalkthroughActivity, view: View) {
            val payload = HashMap<String, String>()
            payload["event_record_screen"] = "cb_walkthrough"
            payload["event_target_screen"] = "feed"
            GenuInApplication.getInstance()?.sendEventLogs(listener, "Become CB Not Now Clicked", payload)

            listener.setResult(RESULT_OK)
            listener.finish()
            listener.overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
        }

        private fun handleActivityResult(listener: CBWalkthroughActivity, result: ActivityResult) {
            // Only an OK result closes the screen, and it does so without setting this activity's
            // result or an exit animation.
            if (result.resultCode == RESULT_OK) {
                listener.finish()
            }
        }
    }
}
