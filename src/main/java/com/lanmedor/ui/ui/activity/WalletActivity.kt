/*
 * Shows the wallet screen: the current balance, lifetime earnings, and a bar split between reward
 * credits and cash earnings. onCreate first draws whatever WalletManager already holds, registers
 * with EventBus, and then starts a balance request. Each WalletBalanceEvent redraws the screen on
 * the UI thread. The drawing happens in updateWalletViews, which picks an empty, rewards-only,
 * cash-only or mixed layout and then posts adjustCardHeights so that heights are read after
 * layout. Clicks open the info or transaction screens, and onDestroy undoes the EventBus
 * registration.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.addCallback
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.eventbus.WalletBalanceEvent
import com.lanmedor.core.data.model.WalletModel
import com.lanmedor.core.data.viewmodel.WalletManager
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityWalletBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WalletActivity : AppCompatEmbedActivity(), View.OnClickListener {

    /**
     * Inflated in onCreate; any method that uses it must run after that.
     */
    lateinit var binding : ActivityWalletBinding
    /**
     * Pixel values recomputed from dp on every updateWalletViews call, then used for the bar
     * corners.
     */
    private var largeCornerRadius = 0f
    private var smallCornerRadius = 0f
    /**
     * Read by adjustCardHeights through the activity it receives, so updateWalletViews must fill
     * them first; the post call guarantees that order.
     */
    private var rewardsMargin = 0f
    private var emptyMargin = 0f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.primaryMain)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Update UI with current WalletManager data immediately
        updateWalletViews()

        binding.ivInfo.setOnClickListener(this)
        binding.llBack.setOnClickListener(this)
        binding.cardViewRewardCredits.setOnClickListener(this)
        binding.cardViewCashEarnings.setOnClickListener(this)

        // Registering before the request below lets a WalletBalanceEvent caused by that request
        // reach onWalletBalance.
        EventBus.getDefault().register(this)

        // The screen keeps showing the earlier data until a WalletBalanceEvent triggers a redraw.
        WalletManager.callAPIToGetWalletBalance(this)

        // A back press finishes the activity with the same left-to-right slide used by the back
        // row click.
        onBackPressedDispatcher.addCallback(this) {
            manageBack()
        }

        sendScreenEvent("Wallet Opened", "")
    }

    @Subscribe
    fun onWalletBalance(event: WalletBalanceEvent) {
        runOnUiThread {
            updateWalletViews()
        }
    }

    override fun onClick(p0: View?) {
        // Returns early when Utility.isMultipleTimeClicked reports a repeated tap, so that tap
        // opens nothing.
        if(Utility.isMultipleTimeClicked())
            return
        // Compares the clicked view by identity with the bound views; any other view does nothing.
        when(p0) {
            binding.llBack -> {
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
            binding.ivInfo -> {
                sendScreenEvent("Wallet Info Clicked", "wallet_info")
                val intent = Intent(this, WalletInfoActivity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
            }
            binding.cardViewCashEarnings -> {
                sendScreenEvent("Cash Earnings Tab Clicked", "wallet_transactions")
                val intent = Intent(this, WalletTransactionsActivity::class.java)
                // Both balance cards open the same activity; only the isCash extra differs, true
                // here and false for reward credits.
                intent.putExtra("isCash", true)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            binding.cardViewRewardCredits -> {
                sendScreenEvent("Reward Credits Tab Clicked", "wallet_transactions")
                val intent = Intent(this, WalletTransactionsActivity::class.java)
                intent.putExtra("isCash", false)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * Pairs with the register call in onCreate; without it, EventBus would keep referring to the
     * destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A null or empty target is sent as none, so the non-null assertion only runs on a non-empty
     * string; nothing is sent when GenuInApplication.instance is null.
     */
    fun sendScreenEvent(eventName: String?, targetScreen: String?) {
        val params = HashMap<String, String>()
        params["event_record_screen"] = "wallet"
        params["event_target_screen"] = if (TextUtils.isEmpty(targetScreen)) "none" else targetScreen!!
        GenuInApplication.instance?.sendEventLogs(this, eventName, params)
    }

    /**
     * Matches the back row click: finish, then the slide-out transition.
     */
    fun manageBack() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Updates UI views with current WalletManager data.
     * This method is safe to call multiple times to refresh the view.
     * All UI elements will be updated with the latest balances, rewards, and cash earnings.
     */
    private fun updateWalletViews() {

        // Convert DP to pixels for corner radii and margins
        largeCornerRadius = Utility.dpToPx(10f, this)
        smallCornerRadius = Utility.dpToPx(4f, this)
        rewardsMargin = Utility.dpToPx(24f, this)
        emptyMargin = Utility.dpToPx(16f, this)

        val horizontalMargin = Utility.dpToPx(30f, this) // Used for trophy margins

        // A fresh WalletModel stands in when nothing is loaded yet, so the drawing below never
        // deals with null.
        val walletModel = WalletManager.getWalletModel() ?: WalletModel()

        // Update UI elements

        binding.tvWalletEarnCashDesc.text = LanguageManager.getStringFromKeyResourceId(getResources(), R.string.want_to_earn_more_cash_sdk_desc,Utility.getGlobalBrandForName().name)
        // The filled and the empty variants both get the text and the logo, because the visibility
        // switch below decides which one shows.
        binding.tvEmptyWalletEarnCashDesc.text = LanguageManager.getStringFromKeyResourceId(getResources(), R.string.want_to_earn_more_cash_sdk_desc,Utility.getGlobalBrandForName().name)
        binding.ivBrandLogo.visibility = View.VISIBLE
        binding.ivNoWalletBrandLogo.visibility = View.VISIBLE
        // When the brand config is absent, logoUrl is null and is passed to displayBrandImage
        // unchanged.
        val logoUrl = SDKSettings.getBrandConfigs()?.getLogo()
        Utility.displayBrandImage(this, logoUrl, binding.ivBrandLogo)
        Utility.displayBrandImage(this, logoUrl, binding.ivNoWalletBrandLogo)

        val trophyParams=binding.cardTrophy.layoutParams as RelativeLayout.LayoutParams
        // Only the left margin is set; top, right and bottom become 0, replacing any margins from
        // the layout file.
        trophyParams.setMargins(horizontalMargin.toInt(),0,0,0)
        binding.cardTrophy.layoutParams = trophyParams

        val noWalletTrophyParams=binding.cardNoWalletTrophy.layoutParams as RelativeLayout.LayoutParams
        noWalletTrophyParams.setMargins(horizontalMargin.toInt(),0,0,0)
        binding.cardNoWalletTrophy.layoutParams = noWalletTrophyParams


        // The share of the balance held as reward credits. For example, 30 in rewards out of a
        // balance of 120 gives 0.25. A zero or negative balance yields 0.0 instead of dividing by
        // zero.
        val rewardsCashPercentage = if (walletModel.currentBalance > 0) walletModel.rewardsCredits / walletModel.currentBalance else 0.0
        // Taken as the remainder of the rewards share, not from cashEarnings itself. With the
        // example above it is 0.75. It becomes 0.0 whenever cashEarnings is not positive.
        val cashEarningsPercentage = if (walletModel.cashEarnings > 0) 1 - rewardsCashPercentage else 0.0
        binding.tvCurrentBalance.text = Utility.formatBalance(walletModel.currentBalance)
        binding.tvRewardCredits.text = Utility.formatBalance(walletModel.rewardsCredits)
        binding.tvCashEarnings.text = Utility.formatBalance(walletModel.cashEarnings)
        binding.tvCardRewardCredits.text = Utility.formatBalance(walletModel.rewardsCredits)
        binding.tvCardCashEarnings.text = Utility.formatBalance(walletModel.cashEarnings)
        binding.tvLifeTimeBalance.text = Utility.formatBalance(walletModel.lifetimeEarnings)

        // Update life time balance visibility
        if(walletModel.currentBalance == walletModel.lifetimeEarnings) {
            binding.llLifeTimeEarnings.visibility = View.GONE
            binding.llCurrentBalance.gravity = Gravity.CENTER_HORIZONTAL
        }else {
            binding.llLifeTimeEarnings.visibility = View.VISIBLE
            binding.llCurrentBalance.gravity = Gravity.START
        }

        // Update card layout visibility based on balance
        // Case 1: No balance (empty wallet) - show only the empty card
        if (rewardsCashPercentage == 0.0 && cashEarningsPercentage == 0.0) {
            binding.cardEmptyRewardCash.visibility = View.VISIBLE
            binding.cardRewardsCash.visibility = View.GONE
            binding.cardEarnMoreCash.visibility = View.GONE
        } else {
            // Case 2: Has balance - show rewards, cash, and earn more cash
            binding.cardRewardsCash.visibility = View.VISIBLE
            binding.cardEarnMoreCash.visibility = View.VISIBLE
            binding.cardEmptyRewardCash.visibility = View.GONE

            // Reaches exactly 1.0 when reward credits equal a positive balance, for example 40 of
            // 40. This branch also wins if cash is positive at the same time.
            if (rewardsCashPercentage == 1.0) {
                // Sub-case 2.1: Only rewards credits (100% rewards, 0% cash)
                binding.cardRewardsCreditsProgress.setCustomCornerRadius(
                    largeCornerRadius,
                    largeCornerRadius,
                    largeCornerRadius,
                    largeCornerRadius
                )
                // With the spacer hidden, the single visible bar takes the row alone and gets all
                // four corners large.
                binding.viewMiddleSpace.visibility = View.GONE
                binding.cardRewardsCreditsProgress.visibility = View.VISIBLE
                binding.cardCashEarningsProgress.visibility = View.GONE
            } else if (cashEarningsPercentage == 1.0) {
                // Sub-case 2.2: Only cash earnings (0% rewards, 100% cash)
                binding.cardCashEarningsProgress.setCustomCornerRadius(
                    largeCornerRadius,
                    largeCornerRadius,
                    largeCornerRadius,
                    largeCornerRadius
                )
                // Reached when the rewards share is 0.0 and cash is positive. For example, 0
                // rewards, 25 in cash and a balance of 25 give 0.0 and 1.0; a balance of 0 with
                // positive cash also lands here.
                binding.viewMiddleSpace.visibility = View.GONE
                binding.cardCashEarningsProgress.visibility = View.VISIBLE
                binding.cardRewardsCreditsProgress.visibility = View.GONE
            } else {
                // Sub-case 2.3: Mixed rewards and cash (both present)
                binding.viewMiddleSpace.visibility = View.VISIBLE
                binding.cardRewardsCreditsProgress.visibility = View.VISIBLE
                binding.cardCashEarningsProgress.visibility = View.VISIBLE
                // In the mixed case, the two bars get large and small radii in mirrored order, so
                // the corners where they meet at the spacer differ from the outer ones.
                binding.cardRewardsCreditsProgress.setCustomCornerRadius(
                    largeCornerRadius,
                    smallCornerRadius,
                    largeCornerRadius,
                    smallCornerRadius
                )
                binding.cardCashEarningsProgress.setCustomCornerRadius(
                    smallCornerRadius,
                    largeCornerRadius,
                    smallCornerRadius,
                    largeCornerRadius
                )

                // The weights split the row in proportion. For example, 0.25 and 0.75 make the
                // cash bar three times as wide as the rewards bar. The params objects are changed
                // in place and not reassigned.
                val rewardsParams = binding.cardRewardsCreditsProgress.layoutParams as LinearLayout.LayoutParams
                rewardsParams.weight = rewardsCashPercentage.toFloat()

                val cashParams = binding.cardCashEarningsProgress.layoutParams as LinearLayout.LayoutParams
                cashParams.weight = cashEarningsPercentage.toFloat()
            }
        }

        // Posting to cvBalances defers the height work until after layout, because heights read
        // straight after the visibility changes may not yet reflect them.
        binding.cvBalances.post {
            adjustCardHeights(binding, rewardsCashPercentage, cashEarningsPercentage, this)
        }
    }

    /**
     * Sizes the white balance card to the height of llAllBalances plus half the height of the
     * chosen bottom card, then gives that card a negative top margin of the same half so that it
     * moves up. For example, balances 300 px tall and a card 120 px tall give a height of 360 and
     * a top margin of -60.
     */
    fun adjustCardHeights(
        binding: ActivityWalletBinding,
        rewardsCashPercentage: Double,
        cashEarningsPercentage: Double,
        activity: WalletActivity
    ) {
        // Both heights are read, but only the card chosen by the zero-shares test is used; the
        // integer halving rounds down, so 121 gives 60.
        val rewardsHeight = binding.cardRewardsCash.height
        val emptyHeight = binding.cardEmptyRewardCash.height

        val addHeight: Int =
            if (rewardsCashPercentage == 0.0 && cashEarningsPercentage == 0.0)
                binding.llAllBalances.height + (emptyHeight / 2)
            else
                binding.llAllBalances.height + (rewardsHeight / 2)

        // Update main white card
        val paramsWhite = binding.cvBalances.layoutParams as RelativeLayout.LayoutParams
        // The cast requires cvBalances to sit inside a RelativeLayout, or it throws
        // ClassCastException.
        paramsWhite.height = addHeight
        binding.cvBalances.layoutParams = paramsWhite

        // Update bottom card margin depending on type
        if (rewardsCashPercentage == 0.0 && cashEarningsPercentage == 0.0) {
            val updateArrow = binding.cardEmptyRewardCash.layoutParams as RelativeLayout.LayoutParams
            // The side margins come from pixel fields that updateWalletViews set just before
            // posting this work.
            updateArrow.setMargins(
                activity.emptyMargin.toInt(),
                -(emptyHeight / 2),
                activity.emptyMargin.toInt(),
                0
            )
            binding.cardEmptyRewardCash.layoutParams = updateArrow
        } else {
            // Same negative-half-height trick, applied to the rewards/cash card with the wider
            // rewardsMargin on both sides.
            val updateArrow = binding.cardRewardsCash.layoutParams as RelativeLayout.LayoutParams
            updateArrow.setMargins(
                activity.rewardsMargin.toInt(),
                -(rewardsHeight / 2),
                activity.rewardsMargin.toInt(),
                0
            )
            binding.cardRewardsCash.layoutParams = updateArrow
        }
    }
}
