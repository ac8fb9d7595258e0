/*
 * Shows the user's reward credit balance, a paged list of POINT wallet transactions and a redeem
 * button. onViewCreated resets paging state, fills the list with ten placeholder rows whose id is
 * "-1", attaches the adapter and requests page 0. LoadTransactionHistoryCallback then replaces the
 * placeholders on that first load or appends on later ones, advancing page and reading
 * endOfTransactions. A scroll listener asks for the next page near the bottom while neither
 * loading nor endOfTransactions is set. The redeem button opens a confirmation dialog that leads
 * to WalletRewardsRedeemActivity.
 */
package com.lanmedor.ui.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.viewmodel.WalletManager
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.data.model.WalletTransactionModel
import com.lanmedor.ui.databinding.FragmentWalletRewardsBinding
import com.lanmedor.ui.ui.activity.WalletRewardsRedeemActivity
import com.lanmedor.ui.ui.adapter.WalletTransactionsAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class WalletRewardsFragment : Fragment(), View.OnClickListener {

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws outside that
     * window, so the callback checks _binding instead.
     */
    private var _binding: FragmentWalletRewardsBinding? = null
    private val binding get() = _binding!!
    private var adapter: WalletTransactionsAdapter? = null
    /**
     * Rows handed to the adapter: placeholders until the first response, then server pages in
     * order of arrival.
     */
    private val transactions = ArrayList<WalletTransactionModel>()
    /**
     * True while a request is pending; the scroll listener won't start another until a callback
     * clears it.
     */
    private var loading = false
    /**
     * Set from the server's end_of_transactions flag; once true, scrolling requests no more pages.
     */
    private var endOfTransactions = false
    /**
     * Index of the next page to request, starting from 0; it increases by one per successful
     * response.
     */
    private var page = 0

    companion object {
        @JvmStatic
        fun newInstance(): WalletRewardsFragment {
            val fragment = WalletRewardsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWalletRewardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the adapter with the view makes setAdapter build a fresh one for the next view
     * instead of only notifying the old one.
     */
    override fun onDestroyView() {
        _binding = null
        adapter = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBottomMargin()
        binding.rvTransactions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val visibleItemCount = layoutManager?.childCount ?: 0
                    val totalItemCount = layoutManager?.itemCount ?: 0
                    val pastVisibleItems = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    if (!loading && !endOfTransactions) {
                        // Loads when the last visible row is within five of the end: with 10 rows
                        // visible from position 30 of 45, 10 + 30 = 40 >= 45 - 5.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount - 5) {
                            // A trailing placeholder means page 0 has not replaced the initial
                            // rows yet, so no further page is asked for.
                            if (transactions.get(transactions.size - 1).transactionId != "-1") {
                                loadTransactionHistory(true)
                            }
                        }
                    }
                }
            }
        })
        // Fields outlive the view, so paging state is reset here each time a view is created,
        // before the ten placeholders are added.
        setData()
        page = 0
        endOfTransactions = false
        transactions.clear()
        // Placeholder rows with id "-1" until the first page arrives
        for (i in 0..9) {
            transactions.add(WalletTransactionModel("-1"))
        }
        // The adapter must exist before the request so the placeholders show while page 0 loads.
        setAdapter()
        // false makes the callback replace the placeholders rather than append to them.
        loadTransactionHistory(false)
        binding.btnRedeem.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        if (v == binding.btnRedeem) {
            logTransactionEvent("Redeem Rewards Clicked", "rewards_redeem")
            showRedeemDialog()
        }
    }
    fun updateBottomMargin() {
        binding.apply {
            // Posted so the height is read after layout; before the first layout pass it would be
            // 0.
            llCurrentBalance.post {
                applyBottomMargin(this)
            }
        }
    }

    private fun applyBottomMargin(binding: FragmentWalletRewardsBinding) {
        val height = binding.llCurrentBalance.height
        // The cast requires rlEmptyScreen to sit in a LinearLayout; any other parent throws
        // ClassCastException.
        val params = binding.rlEmptyScreen.layoutParams as LinearLayout.LayoutParams
        // Raises the empty screen's bottom edge by the balance section's height.
        params.bottomMargin = height
        binding.rlEmptyScreen.layoutParams = params
    }
    fun logTransactionEvent(event: String, targetScreen: String?) {
        val eventParams = HashMap<String?, String?>()
        eventParams["event_record_screen"] = "wallet_transactions"
        // A null or empty target is logged as "none"; the cancel button passes "" and so logs
        // "none".
        eventParams["event_target_screen"] = if (TextUtils.isEmpty(targetScreen)) "none" else (targetScreen ?: "none")
        GenuInApplication.getInstance()?.sendEventLogs(requireContext(), event, eventParams)
    }
    /**
     * Requests one page of 10 POINT transactions at the current page index; loading is set before
     * the call and cleared only by the callback.
     */
    private fun loadTransactionHistory(fromLoadMore: Boolean) {
        val param = HashMap<String, String>()
        param["page"] = page.toString()
        param["pagesize"] = "10"
        param["type"] = "POINT"
        loading = true
        BaseAPIService(
            context,
            "wallets/transactions",
            true,
            param,
            LoadTransactionHistoryCallback(this, fromLoadMore),
            "GO_GET_DATA",
            false
        )
    }

    private fun emptyScreenManage(isEmpty: Boolean) {
        if (isEmpty) {
            binding.tvTransactions.visibility = View.GONE
            binding.rvTransactions.visibility = View.GONE
            binding.rlEmptyScreen.visibility = View.VISIBLE
        } else {
            binding.tvTransactions.visibility = View.VISIBLE
            binding.rvTransactions.visibility = View.VISIBLE
            binding.rlEmptyScreen.visibility = View.GONE
        }
    }

    /**
     * Builds the adapter once per view over the transactions list; later calls only report a full
     * data change, so callers must update transactions first.
     */
    private fun setAdapter() {
        if (adapter == null) {
            adapter = WalletTransactionsAdapter(requireActivity(), transactions) {}
            binding.rvTransactions.layoutManager = LinearLayoutManager(context)
            binding.rvTransactions.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }
    fun showRedeemDialog() {
        val cDialog = Dialog(requireContext())
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cDialog.setContentView(R.layout.common_simple_dialog_new)
        if (cDialog.window != null) {
            if (cDialog.window != null) {
                WindowBackground.setWindowBackgroundColor(0, cDialog.window!!)
            }
            cDialog.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }

        // The layout must contain all four ids; a missing view throws here.
        val tvMessage = cDialog.findViewById<CustomTextView>(R.id.dialog_message)!!
        val btnYes = cDialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)!!
        val btnCancel = cDialog.findViewById<CustomTextView>(R.id.dialog_btn_cancel)!!
        val tvTitle = cDialog.findViewById<CustomTextView>(R.id.dialog_title)!!
        btnYes.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_con)
        tvTitle.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.redeem_all_credits)
        tvMessage.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.redeem_alert_msg)
        // Confirming logs the event, closes the dialog and opens the redeem screen with a
        // right-to-left slide.
        btnYes.setOnClickListener {
            logTransactionEvent("Rewards Redemption Initiated", "rewards_redeem")
            cDialog.dismiss()
            val intent = Intent(requireActivity(), WalletRewardsRedeemActivity::class.java)
            AppCompatEmbedActivity.startActivity(this, intent, true)
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        btnCancel.setOnClickListener {
            logTransactionEvent("Redeem Rewards Cancelled", "")
            cDialog.dismiss()
        }
        cDialog.show()
    }

    /**
     * Reads the cached WalletManager.walletModel; a null model shows a balance of 0 and leaves
     * redeem enabled.
     */
    fun setData() {
        val walletModel = WalletManager.walletModel
        binding.tvRewardCredits.text = Utility.formatBalance(walletModel?.rewardsCredits ?: 0.0)
        // Redeem is disabled only when a model exists and both lifetimeEarnings and rewardsCredits
        // are exactly 0.0; rewardsCredits 0.0 with lifetimeEarnings 12.5 keeps it enabled.
        if (walletModel != null && walletModel.lifetimeEarnings == 0.0 && walletModel.rewardsCredits == 0.0) {
            binding.btnRedeem.setEnabled(false)
            binding.btnRedeem.setAlpha(0.4f)
        } else {
            binding.btnRedeem.setEnabled(true)
            binding.btnRedeem.setAlpha(1f)
        }
    }

    /**
     * Applies one page response to the fragment; loadMore chooses between replacing the list
     * (first page) and appending to it.
     */
    private class LoadTransactionHistoryCallback(private val fragment: WalletRewardsFragment,
                                                  private val loadMore:Boolean) : ResponseListener {
        override fun onSuccess(res: String) {
            try {
                // If the view is gone, the response is discarded without touching page or the
                // list.
                if (fragment._binding == null) {
                    return
                }
                // page advances before parsing, so a response that later fails to parse still
                // moves on to the next page.
                fragment.page++
                fragment.loading = false
                val jObject = JSONObject(res)
                val jData = jObject.getJSONObject("data")
                // A missing key keeps the previous endOfTransactions value.
                if(jData.has("end_of_transactions")){
                    fragment.endOfTransactions = jData.optBoolean("end_of_transactions", false)
                }
                val gson = Gson()
                if (jData.has("transactions")) {
                    val transactionsJson = jData.getJSONArray("transactions")
                    // TypeToken keeps the generic element type so Gson builds
                    // WalletTransactionModel items rather than maps.
                    val transactionListType = object : TypeToken<java.util.ArrayList<WalletTransactionModel>>() {}.type
                    val transactionList = gson.fromJson<Any>(transactionsJson.toString(), transactionListType) as java.util.ArrayList<WalletTransactionModel>

                    // The first page replaces the placeholders and chooses between list and empty
                    // screen; later pages only append, so the view state set by the first page
                    // stays.
                    if (!loadMore) {
                        fragment.transactions.clear()
                        fragment.transactions.addAll(transactionList)
                        fragment.emptyScreenManage(fragment.transactions.isEmpty())
                    } else {
                        fragment.transactions.addAll(transactionList)
                    }
                    fragment.setAdapter()
                } else {
                    // Without a transactions array, a first load shows the empty screen; a
                    // load-more response adds nothing.
                    if(!loadMore) {
                        fragment.transactions.clear()
                        fragment.setAdapter()
                        fragment.emptyScreenManage(true)
                    }
                }
            } catch (e: Exception) {
                // Any parse error on a first load shows the empty screen; on load-more the rows
                // already shown stay.
                if(!loadMore) {
                    fragment.transactions.clear()
                    fragment.setAdapter()
                    fragment.emptyScreenManage(true)
                }
                e.printStackTrace()
            }
        }

        override fun onFailure(error: String) {
            // Clears the flag, so scrolling can retry the same page. A failed first load clears the
            // placeholders and shows the empty screen.
            fragment.loading = false
            if (!loadMore && fragment._binding != null) {
                fragment.transactions.clear()
                fragment.setAdapter()
                fragment.emptyScreenManage(true)
            }
        }
    }
}
