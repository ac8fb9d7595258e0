/*
 * Drives the wallet screens end to end against the seeded test backend and checks both what they
 * show and how they hand off to each other. Tests edit backend.seed before launching a screen to
 * shape its data, then read the same seed back to confirm what a withdrawal or redemption changed.
 * The next helper takes the intent a screen started last and builds that activity from it, so a
 * flow is followed screen by screen, with results passed back by hand through receiveResult. The
 * assertions show the seed in cents: w1 holds 5000, w2 holds 1500 and u1 has 2500 reward credits.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.core.data.viewmodel.WalletManager
import com.lanmedor.ui.R
import com.lanmedor.ui.data.model.WalletBrandModel
import com.lanmedor.ui.ui.adapter.WalletCashBrandsAdapter
import com.lanmedor.ui.ui.adapter.WalletTransactionsAdapter
import androidx.fragment.app.Fragment
import com.lanmedor.ui.ui.customview.CustomTabLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** Balance and how it works, transactions, cash withdrawal, reward redemption. */
class WalletScreensTest : ScreenTest() {

    /**
     * Finds a seeded wallet by its wallet_id and returns the stored JSONObject itself, so put
     * calls on it edit the seed. first throws when no wallet has that id.
     */
    private fun wallet(id: String) = (0 until backend.seed.getJSONArray("wallets").length())
        .map { backend.seed.getJSONArray("wallets").getJSONObject(it) }.first { it.getString("wallet_id") == id }

    /**
     * Lists the seeded transactions in stored order, so last() is the one appended most recently,
     * which the withdrawal and redemption tests check.
     */
    private fun transactions() = backend.seed.getJSONArray("wallet_transactions").let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }
    }

    /**
     * The isCash extra picks the tab the screen opens on; the cash test expects tab 1. The
     * screen's loads finish before it is returned.
     */
    private fun openTransactions(isCash: Boolean): WalletTransactionsActivity {
        val activity = launch(WalletTransactionsActivity::class.java) { putExtra("isCash", isCash) }.get()
        awaitNetwork()
        return activity
    }

    /**
     * A missing id fails the test at once through the non-null assertion.
     */
    private fun <V : View> View.find(id: Int): V = findViewById<V>(id)!!

    private fun <V : View> Dialog.find(id: Int): V = findViewById<V>(id)!!

    /** The transaction ids in the order the fragment's list shows them. */
    private fun Fragment.shownIds(): List<String> {
        // The ids come from the adapter's data and not from laid-out rows, so rows that are not
        // yet bound still count.
        val list = requireView().find<RecyclerView>(R.id.rvTransactions)
        val adapter = list.adapter as WalletTransactionsAdapter
        return adapter.data.map { it.transactionId }
    }

    /** Starts the screen that [caller] started last, with the intent it was started with. */
    private fun <A : Activity> next(caller: Activity, type: Class<A>): Pair<A, Intent> {
        // nextStartedActivity consumes the intent, so each call sees the next screen the caller
        // started. Checking the class name first gives a clear failure when the flow went
        // somewhere else.
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // setup takes the new activity through create, start and resume before the network wait.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        awaitNetwork()
        return activity to intent
    }

    @Test
    fun walletShowsTheBalanceAndExplainsHowItWorks() {
        val wallet = launch(WalletActivity::class.java).get()
        awaitNetwork()

        // The total is reward credits plus cash: $25.00 + $65.00, where the cash is w1's 5000 plus
        // w2's 1500 cents.
        assertEquals("$90.00", wallet.view<TextView>(R.id.tvCurrentBalance).text.toString())
        assertEquals("$25.00", wallet.view<TextView>(R.id.tvRewardCredits).text.toString())
        assertEquals("$65.00", wallet.view<TextView>(R.id.tvCashEarnings).text.toString())
        assertEquals(View.VISIBLE, wallet.view<View>(R.id.cardRewardsCash).visibility)

        pause()
        wallet.view<View>(R.id.ivInfo).performClick()
        val (info, _) = next(wallet, WalletInfoActivity::class.java)
        assertEquals(2, info.view<CustomTabLayout>(R.id.tabLayout).tabCount)
        assertEquals("Earn reward points each time you React, post or comment.",
            info.view<TextView>(R.id.tvEngageInfo).text.toString())
    }

    @Test
    fun anEmptyWalletShowsOnlyTheEmptyCard() {
        // Zeroing both wallets and u1's credits makes the total zero, which swaps the rewards card
        // for the empty card.
        wallet("w1").put("cash_balance", 0)
        wallet("w2").put("cash_balance", 0)
        backend.seed.getJSONObject("reward_credits").put("u1", 0)
        val wallet = launch(WalletActivity::class.java).get()
        awaitNetwork()

        assertEquals("$0.00", wallet.view<TextView>(R.id.tvCurrentBalance).text.toString())
        assertEquals(View.VISIBLE, wallet.view<View>(R.id.cardEmptyRewardCash).visibility)
        assertEquals(View.GONE, wallet.view<View>(R.id.cardRewardsCash).visibility)
    }

    @Test
    fun transactionsArePagedPerType() {
        val cash = backend.seed.getJSONArray("wallet_transactions")
        // Appends eight more cash rows, c8 to c15, each with its own created_at, so the cash tab
        // holds more rows than one page.
        for (i in 8..15) {
            cash.put(JSONObject().put("transaction_id", "c$i").put("user_id", "u1").put("type", "CASH")
                .put("amount", 100).put("title", "Cash earned").put("status", "").put("created_at", "${1600000000000 + i}"))
        }
        val activity = openTransactions(isCash = false)
        assertEquals(listOf("t5", "t4"), activity.rewardsFragment!!.shownIds())

        activity.view<CustomTabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        awaitNetwork()
        val cashRows = activity.cashFragment!!.requireView().find<RecyclerView>(R.id.rvTransactions)
        // The first cash page has ten rows: the three seeded cash transactions and then c15 down
        // to c9. c8, the eleventh row, is left for the next page.
        assertEquals("the first page", listOf("t3", "t2", "t1") + (15 downTo 9).map { "c$it" }, activity.cashFragment!!.shownIds())
        assertEquals("$65.00", activity.cashFragment!!.requireView().find<TextView>(R.id.tvCashEarnings).text.toString())

        // Scrolling by the whole content range reaches the end of the list, where the next page is
        // requested.
        cashRows.scrollBy(0, cashRows.computeVerticalScrollRange())
        awaitNetwork()
        // The second page is appended after the first ten rows and does not replace them.
        assertEquals("the second page is added", listOf("c8"), activity.cashFragment!!.shownIds().drop(10))
    }

    @Test
    fun cashIsWithdrawnThroughTheAmountAndPayoutScreens() {
        val transactions = openTransactions(isCash = true)
        assertEquals(1, transactions.view<CustomTabLayout>(R.id.tabLayout).selectedTabPosition)
        pause()
        transactions.cashFragment!!.requireView().find<View>(R.id.btnWithdraw).performClick()
        val (amount, amountIntent) = next(transactions, WalletCashAmountActivity::class.java)
        // The withdraw button passes the combined cash as one wallet model with cashBalance 6500,
        // in cents.
        assertEquals(6500.0, (amountIntent.getSerializableExtra("wallet") as WalletBrandModel).cashBalance, 0.0)

        amount.view<EditText>(R.id.etAmount).setText("12.5")
        val continueButton = amount.view<View>(R.id.btnContinue)
        assertTrue(continueButton.isEnabled)
        pause()
        continueButton.performClick()
        awaitNetwork()

        // The 12.5 dollars typed is 1250 cents taken from w1: 5000 - 1250 = 3750. The appended
        // transaction records -1250.
        assertEquals(3750, wallet("w1").getLong("cash_balance"))
        assertEquals(-1250L, transactions().last().getLong("amount"))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Your withdrawal is on its way", dialog.find<TextView>(R.id.dialog_message).text.toString())
        dialog.find<View>(R.id.btnOkay).performClick()
        assertTrue(amount.isFinishing)
        val result = shadowOf(amount).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(amount).resultCode)

        // The amount screen's result carries the payout url, and delivering it makes the
        // transactions screen open the payout page.
        shadowOf(transactions).receiveResult(amountIntent, Activity.RESULT_OK, result)
        val (web, webIntent) = next(transactions, WalletCashWebActivity::class.java)
        val url = result.getStringExtra("url")!!
        assertTrue(url.contains("/payouts/"))
        val page = web.view<WebView>(R.id.webView)
        assertEquals(url, shadowOf(page).lastLoadedUrl)

        // The payout page sends the browser to the return link the amount screen gave.
        val returnLink = Uri.parse(url).getQueryParameter("return_link")!!
        // Loading return_link ends the payout: the web screen finishes, and feeding its result
        // back makes the cash tab reload.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request(returnLink))
        assertTrue(web.isFinishing)
        shadowOf(transactions).receiveResult(webIntent, shadowOf(web).resultCode, null)
        awaitNetwork()
        val cash = transactions.cashFragment!!
        // After the reload the cash tab shows $65.00 - $12.50 = $52.50, with the new withdrawal t6
        // at the top.
        assertEquals("$52.50", cash.requireView().find<TextView>(R.id.tvCashEarnings).text.toString())
        assertEquals("the withdrawal heads the list", "t6", cash.shownIds().first())
    }

    /**
     * A main-frame GET with no headers, which is enough for shouldOverrideUrlLoading to read the
     * url.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun aBrandWalletFromTheListIsWithdrawnFrom() {
        val withdraw = launch(WalletCashWithdrawActivity::class.java).get()
        awaitNetwork()
        val rows = withdraw.view<RecyclerView>(R.id.rvWallets)
        // The list screen shows each brand wallet on its own row, in seed order.
        assertEquals(listOf("w1", "w2"), (rows.adapter as WalletCashBrandsAdapter).data.map { it.walletId })

        // Scrolling first gives the second row a bound view holder that can be clicked.
        rows.scrollToPosition(1)
        pause()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val (amount, amountIntent) = next(withdraw, WalletCashAmountActivity::class.java)
        assertEquals("w2", (amountIntent.getSerializableExtra("wallet") as WalletBrandModel).walletId)
        amount.view<EditText>(R.id.etAmount).setText("10")
        pause()
        amount.view<View>(R.id.btnContinue).performClick()
        awaitNetwork()
        ShadowDialog.getLatestDialog().find<View>(R.id.btnOkay).performClick()

        // 10 dollars is 1000 cents, so w2 drops from 1500 to 500 while w1 keeps its 5000.
        assertEquals(500, wallet("w2").getLong("cash_balance"))
        assertEquals(5000, wallet("w1").getLong("cash_balance"))
        shadowOf(withdraw).receiveResult(amountIntent, Activity.RESULT_OK, shadowOf(amount).resultIntent)
        next(withdraw, WalletCashWebActivity::class.java)
    }

    @Test
    fun amountScreenRefusesAnEmptyAmountAndOneOverTheBalance() {
        // The screen is launched directly with cashBalance 6500, which sets the $65.00 limit for
        // the checks below.
        val amount = launch(WalletCashAmountActivity::class.java) {
            putExtra("wallet", WalletBrandModel(cashBalance = 6500.0))
        }.get()
        val field = amount.view<EditText>(R.id.etAmount)
        val continueButton = amount.view<View>(R.id.btnContinue)
        val error = amount.view<TextView>(R.id.tvError)

        // An empty field disables continue and shows no error.
        field.setText("")
        assertFalse(continueButton.isEnabled)
        assertEquals(View.GONE, error.visibility)

        // 70 dollars is 7000 cents, which is over 6500, so continue stays disabled and the error
        // names the $65.00 limit.
        field.setText("70")
        assertFalse(continueButton.isEnabled)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Amount cannot be more than $65.00", error.text.toString())
    }

    @Test
    fun anAmountWithCentsIsTakenWhereCommasMarkDecimals() {
        // The default locale switches to one that writes decimals with a comma, and "12.5" must
        // still be accepted. The finally block restores the old locale so later tests keep their
        // default.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val amount = launch(WalletCashAmountActivity::class.java) {
                putExtra("wallet", WalletBrandModel(cashBalance = 6500.0))
            }.get()
            amount.view<EditText>(R.id.etAmount).setText("12.5")
            assertTrue(amount.view<View>(R.id.btnContinue).isEnabled)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aWithdrawalTheServerRefusesChangesNothing() {
        // The screen is handed 6500 cents, but w1 on the server holds 0. The screen's own check
        // passes, and the server refuses the 20 dollar withdrawal.
        wallet("w1").put("cash_balance", 0)
        val amount = launch(WalletCashAmountActivity::class.java) {
            putExtra("wallet", WalletBrandModel(cashBalance = 6500.0))
        }.get()
        amount.view<EditText>(R.id.etAmount).setText("20")
        pause()
        amount.view<View>(R.id.btnContinue).performClick()
        awaitNetwork()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("The amount is more than your cash balance", dialog.find<TextView>(R.id.dialog_message).text.toString())
        dialog.find<View>(R.id.btnOkay).performClick()
        // After a refusal the result tells the caller not to reload (shouldCallApi is false) and
        // carries no payout url. w2 and the five seeded transactions stay as they were.
        val result = shadowOf(amount).resultIntent
        assertFalse(result.getBooleanExtra("shouldCallApi", true))
        assertFalse(result.hasExtra("url"))
        assertEquals(1500, wallet("w2").getLong("cash_balance"))
        assertEquals(5, transactions().size)
    }

    @Test
    fun rewardCreditsAreRedeemedAndTheRedeemLinkOpens() {
        val transactions = openTransactions(isCash = false)
        pause()
        // Redeem asks for confirmation first. Pressing yes spends all 2500 credits, which leaves
        // u1 at 0 both in the seed and in WalletManager's model, and opens the redeem screen on a
        // coupon link.
        transactions.rewardsFragment!!.requireView().find<View>(R.id.btnRedeem).performClick()
        ShadowDialog.getLatestDialog().find<View>(R.id.dialog_btn_yes).performClick()
        val (redeem, _) = next(transactions, WalletRewardsRedeemActivity::class.java)

        val link = shadowOf(redeem.view<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(link.contains("/coupons/"))
        assertEquals(0L, backend.seed.getJSONObject("reward_credits").getLong("u1"))
        assertEquals(-2500L, transactions().last().getLong("amount"))
        assertEquals(0.0, WalletManager.getWalletModel()!!.rewardsCredits, 0.0)
        assertFalse(redeem.isFinishing)
    }

    @Test
    fun redeemScreenClosesWhenTheServerRefuses() {
        // With no credits to redeem the server refuses, so the redeem screen finishes without
        // loading any page.
        backend.seed.getJSONObject("reward_credits").put("u1", 0)
        val redeem = launch(WalletRewardsRedeemActivity::class.java).get()
        awaitNetwork()
        assertTrue(redeem.isFinishing)
        assertNotNull(shadowOf(redeem.view<WebView>(R.id.webView)))
        assertEquals(null, shadowOf(redeem.view<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
