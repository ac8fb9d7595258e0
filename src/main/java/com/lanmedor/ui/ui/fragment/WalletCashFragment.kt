/*
 * Shows the wallet's cash earnings balance, a paged list of cash transactions and a withdraw
 * button. onViewCreated fills the shared transactions list with ten placeholder rows and binds the
 * field-held adapter. A scroll listener then calls loadTransactionHistory(true) near the list's
 * end, and each successful response advances currentPage and either replaces or appends rows. The
 * withdraw button opens one of two activities, and the result launchers registered in
 * onViewCreated refresh the balance and reload page 0 after an OK result. isLoading and
 * endOfTransactions together stop the scroll listener from sending overlapping or useless page
 * requests.
 */
package com.lanmedor.ui.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.viewmodel.WalletManager
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.data.model.WalletBrandModel
import com.lanmedor.ui.data.model.WalletTransactionModel
import com.lanmedor.ui.databinding.FragmentWalletCashBinding
import com.lanmedor.ui.ui.activity.WalletCashAmountActivity
import com.lanmedor.ui.ui.activity.WalletCashWebActivity
import com.lanmedor.ui.ui.activity.WalletCashWithdrawActivity
import com.lanmedor.ui.ui.adapter.WalletTransactionsAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class WalletCashFragment : Fragment(), View.OnClickListener {
    /**
     * Nulled in onDestroyView, so response callbacks that arrive later check it before touching
     * any view.
     */
    private var binding: FragmentWalletCashBinding? = null

    /**
     * Becomes true after the first successful response, and from then on onViewCreated no longer
     * adds placeholder rows.
     */
    var isDataLoaded = false

    private val transactions: ArrayList<WalletTransactionModel> = ArrayList()
    private var adapter: WalletTransactionsAdapter? = null
    /**
     * True from the moment a request is sent until onSuccess or onFailure runs, which keeps the
     * scroll listener from starting a second request.
     */
    var isLoading = false
    /**
     * Taken from the response's end_of_transactions flag; while it is true, scrolling requests no
     * further pages.
     */
    private var endOfTransactions = false
    /**
     * Zero-based page index sent as "page"; each successful response increments it, and full
     * reloads reset it to 0 first.
     */
    private var currentPage = 0

    private var withdrawResultLauncher: ActivityResultLauncher<Intent>? = null
    private var webViewResultLauncher: ActivityResultLauncher<Intent>? = null
    private var amountResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWalletCashBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateEmptyScreenMargin()

        registerActivityResultLaunchers()

        // Placeholder rows shown until the first page arrives
        if (!isDataLoaded) for (i in 0..9) {
            // The "-1" id marks a placeholder, and the scroll listener will not page while the
            // last row is one.
            transactions.add(WalletTransactionModel("-1"))
        }
        // The adapter survives view recreation as a field, and each new RecyclerView is given it.
        if (adapter == null) {
            adapter = WalletTransactionsAdapter(requireActivity(), transactions, {/* Do nothing */},)
        }
        // A new LinearLayoutManager is needed for each new RecyclerView, even though the adapter
        // is reused.
        binding!!.rvTransactions.layoutManager = LinearLayoutManager(context)
        binding!!.rvTransactions.adapter = adapter
        setData()

        binding!!.rvTransactions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //check for scroll down
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val visibleItemCount = layoutManager?.childCount ?: 0
                    val totalItemCount = layoutManager?.itemCount ?: 0
                    val pastVisibleItems = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    if (!isLoading && !endOfTransactions) {
                        // Example: with 20 rows, 6 visible and the first visible at 10, 6 + 10 =
                        // 16 >= 15, so the next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= (totalItemCount - 5) && transactions[transactions.size - 1].transactionId != "-1") {
                            loadTransactionHistory(true)
                        }
                    }
                }
            }
        })
        binding!!.btnWithdraw.setOnClickListener(this)
    }

    /**
     * Reads the cached wallet model; a null model or null earnings shows 0.0 and disables the
     * button, which is enabled only for earnings above zero.
     */
    fun setData() {
        val walletModel = WalletManager.getWalletModel()
        binding!!.tvCashEarnings.text = Utility.formatBalance(walletModel?.cashEarnings ?: 0.0)

        if((walletModel?.cashEarnings ?: 0.0) > 0.0) {
            binding!!.btnWithdraw.isEnabled = true
            binding!!.btnWithdraw.alpha = 1f
        } else {
            binding!!.btnWithdraw.isEnabled = false
            // Dimmed to 0.4 so the disabled state is visible.
            binding!!.btnWithdraw.alpha = 0.4f
        }
    }

    /**
     * The work is posted so that it runs after layout, when the balance card has a measured
     * height; the empty view's bottom margin is set to that height, and the cast requires
     * rlEmptyScreen's parent to be a LinearLayout.
     */
    private fun updateEmptyScreenMargin() {
        binding!!.apply {
            llCurrentBalance.post {
                val cashCardHeight = llCurrentBalance.height
                val emptyLayoutParams = rlEmptyScreen.layoutParams as LinearLayout.LayoutParams
                emptyLayoutParams.bottomMargin = cashCardHeight
                rlEmptyScreen.layoutParams = emptyLayoutParams
            }
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps within Utility's click window are ignored.
        if (Utility.isMultipleTimeClicked()) return
        when (v) {
            binding!!.btnWithdraw -> {
                val eventProperties = HashMap<String, String>()
                eventProperties.put("event_record_screen", "wallet_transactions")
                // The literal is never empty, so the target property is always "withdraw_brands".
                eventProperties.put("event_target_screen", if (TextUtils.isEmpty("withdraw_brands")) {"none"} else "withdraw_brands")
                GenuInApplication.getInstance()?.sendEventLogs(requireContext(), "Withdraw Button Clicked", eventProperties)

                // With no appNavigator, the amount screen opens with a WalletBrandModel carrying
                // the current cash balance; otherwise the withdraw screen opens, and each result
                // goes to its own launcher.
                if(NavigatorRegistry.appNavigator == null) {
                    val intent = Intent(requireActivity(), WalletCashAmountActivity::class.java)
                    val wallet = WalletBrandModel()
                    val walletModelTemp = WalletManager.getWalletModel()
                    wallet.cashBalance = walletModelTemp?.cashEarnings ?: 0.0
                    intent.putExtra("wallet", wallet)
                    amountResultLauncher?.launch(intent)
                    // Called after launch so the new activity slides in with these animations.
                    activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
                } else {
                    val intent = Intent(requireActivity(), WalletCashWithdrawActivity::class.java)
                    withdrawResultLauncher?.launch(intent)
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        }
    }

    private fun registerActivityResultLaunchers() {
        withdrawResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Refresh the balance, then reload from page 0 with loadMore false so that the
                // list is replaced rather than appended.
                WalletManager.callAPIToGetWalletBalance(requireActivity())
                currentPage = 0
                loadTransactionHistory()
            }
        }

        webViewResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                WalletManager.callAPIToGetWalletBalance(requireActivity())
                currentPage = 0
                loadTransactionHistory()
            }
        }

        // On OK, a non-empty "url" opens the web screen, whose own OK result reloads; failing
        // that, "shouldCallApi" true reloads directly; otherwise nothing happens.
        amountResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val url = result.data?.getStringExtra("url") ?: ""
                val shouldCallApi =result.data?.getBooleanExtra("shouldCallApi", false) ?: false
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(context, WalletCashWebActivity::class.java)
                    intent.putExtra("url", url)
                    webViewResultLauncher?.launch(intent)
                    activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
                } else if(shouldCallApi){
                    WalletManager.callAPIToGetWalletBalance(requireActivity())
                    currentPage = 0
                    loadTransactionHistory()
                }
            }
        }
    }

    /**
     * Requests page currentPage of ten CASH transactions; loadMore false replaces the list and
     * toggles the empty screen, while true appends to it.
     */
    fun loadTransactionHistory(loadMore: Boolean = false) {
        val paramMap = HashMap<String, String>()
        paramMap["page"] = currentPage.toString()
        paramMap["pagesize"] = "10"
        paramMap["type"] = "CASH"

        // Set before the request so the scroll listener cannot fire a duplicate while this one is
        // pending.
        isLoading = true
        BaseAPIService(context, "wallets/transactions", true, paramMap, object :
            ResponseListener {
            override fun onSuccess(response: String) {
                try {
                    // The response can arrive after the view is destroyed; returning here leaves
                    // currentPage unchanged for this fragment instance, and the page can load again.
                    isLoading = false
                    if(binding == null) return
                    // Example: the response for page 0 sets currentPage to 1, so the next scroll
                    // asks for page 1.
                    currentPage++
                    isDataLoaded = true

                    val jsonObject = JSONObject(response)
                    val data = jsonObject.getJSONObject("data")
                    // If the key is missing, endOfTransactions keeps its previous value.
                    if (data.has("end_of_transactions")) {
                        endOfTransactions = data.optBoolean("end_of_transactions", false)
                    }

                    val gson = Gson()
                    if (data.has("transactions")) {
                        val transactionsList = data.getJSONArray("transactions")
                        // A TypeToken carries the generic element type, so Gson builds
                        // WalletTransactionModel objects rather than maps.
                        val listType = object : TypeToken<ArrayList<WalletTransactionModel>>() {}.type
                        val list = gson.fromJson<ArrayList<WalletTransactionModel>>(transactionsList.toString(), listType)

                        if (!loadMore) {
                            // Clearing removes the placeholder rows and any older pages before the
                            // fresh page is added.
                            transactions.clear()
                            transactions.addAll(list)
                            binding!!.apply {
                                if (transactions.isEmpty()) {
                                    tvTransactions.visibility = View.GONE
                                    rvTransactions.visibility = View.GONE
                                    rlEmptyScreen.visibility = View.VISIBLE
                                } else {
                                    tvTransactions.visibility = View.VISIBLE
                                    rvTransactions.visibility = View.VISIBLE
                                    rlEmptyScreen.visibility = View.GONE
                                }
                            }
                        } else {
                            // Appended as received; rows are not checked for duplicates.
                            transactions.addAll(list)
                        }
                        if (adapter == null) {
                            adapter = WalletTransactionsAdapter(requireActivity(), transactions, {/* Do nothing */},)
                            binding!!.rvTransactions.layoutManager = LinearLayoutManager(context)
                            binding!!.rvTransactions.adapter = adapter
                        } else {
                            // The whole list is redrawn, because rows may have been cleared and
                            // replaced rather than only added.
                            adapter?.notifyDataSetChanged()
                        }

                    }  else if (!loadMore) {
                        // A full load without a "transactions" key counts as empty; on a load-more
                        // the list is left as it is.
                        transactions.clear()
                        if (adapter == null) {
                            adapter = WalletTransactionsAdapter(requireActivity(), transactions, {/* Do nothing */},)
                            binding!!.rvTransactions.layoutManager = LinearLayoutManager(context)
                            binding!!.rvTransactions.adapter = adapter
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                        binding!!.apply {
                            tvTransactions.visibility = View.GONE
                            rvTransactions.visibility = View.GONE
                            rlEmptyScreen.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    // On a parse error, a full load falls back to the empty screen, while a failed
                    // load-more keeps the rows already shown.
                    if (!loadMore) {
                        transactions.clear()
                        if (adapter == null) {
                            adapter = WalletTransactionsAdapter(requireActivity(), transactions, {/* Do nothing */},)
                            binding!!.rvTransactions.layoutManager = LinearLayoutManager(context)
                            binding!!.rvTransactions.adapter = adapter
                        } else {
                            adapter?.notifyDataSetChanged()
                        }

                        binding!!.apply {
                            tvTransactions.visibility = View.GONE
                            rvTransactions.visibility = View.GONE
                            rlEmptyScreen.visibility = View.VISIBLE
                        }
                    }
                    e.printStackTrace()
                }
            }

            override fun onFailure(error: String) {
                // Only the loading flag is cleared; currentPage is unchanged, so the next
                // qualifying scroll asks for the same page again.
                isLoading = false
            }
        }, "GO_GET_DATA", false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): WalletCashFragment {
            // Sets an empty arguments bundle; onCreate reads nothing from it.
            val fragment = WalletCashFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
