/*
 * Hosts the wallet transactions screen: a two-page ViewPager2 of reward credits and cash earnings
 * under a custom tab strip. onCreate re-links restored fragments, builds the pager, requests the
 * wallet balance and registers on EventBus. Each WalletBalanceEvent then refreshes whichever page
 * fragments exist. WalletTabSelectedListener reads cashFragment to start a lazy history load. An
 * isCash extra opens the screen on the cash tab.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.eventbus.WalletBalanceEvent
import com.lanmedor.core.data.viewmodel.WalletManager
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.databinding.ActivityWalletTransactionsBinding
import com.lanmedor.ui.ui.customview.CustomTabLayout
import com.lanmedor.ui.ui.fragment.WalletCashFragment
import com.lanmedor.ui.ui.fragment.WalletRewardsFragment
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WalletTransactionsActivity : AppCompatEmbedActivity(), View.OnClickListener {
    lateinit var binding: ActivityWalletTransactionsBinding
    private val tabItems = ArrayList<Pair<String, Int>>()
    private var isCash = false
    /**
     * Both fields are assigned by the adapter when it creates each page, or in onCreate from pages
     * restored with the activity, so they stay null until then.
     */
    var rewardsFragment: WalletRewardsFragment? = null
    var cashFragment: WalletCashFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FragmentStateAdapter reuses saved fragments after recreation instead of calling
        // createFragment, so without this loop the references would stay null and refreshes would
        // miss those pages.
        for (fragment in supportFragmentManager.fragments) {
            when (fragment) {
                is WalletRewardsFragment -> rewardsFragment = fragment
                is WalletCashFragment -> cashFragment = fragment
            }
        }
        Utility.changeWindowStatusBarColor(this, color.colorWhite)

        binding = ActivityWalletTransactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if(intent.extras != null) {
            // If the extras or the key are missing, isCash stays false and the screen opens on the
            // rewards tab.
            isCash = intent.extras?.getBoolean("isCash", false) ?: false
        }
        binding.ivInfo.setOnClickListener(this)
        binding.llBack.setOnClickListener(this)
        prepareViewPager()
        WalletManager.callAPIToGetWalletBalance(this)

        onBackPressedDispatcher.addCallback(this) {
            manageBack()
        }
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onWalletBalance(event: WalletBalanceEvent) {
        // EventBus by default delivers on the posting thread, which may be a background thread.
        // The fragment updates are therefore moved to the UI thread.
        runOnUiThread { refreshFragmentData() }
    }

    override fun onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so the bus stops holding
        // and calling this finished activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onClick(p0: View?) {
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        if(p0 == binding.llBack) {
            finish()
            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        }
        else if(p0 == binding.ivInfo) {
            startActivity(Intent(this, WalletInfoActivity::class.java))
            overridePendingTransition(anim.slide_in_up, anim.slide_out_up)
        }
    }

    private fun manageBack() {
        finish()
        overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
    }

    private fun prepareViewPager() {
        // Each tab item is added only when a localized title is returned. The tab loop below reads
        // tabItems by index, so it expects one entry per tab.
        val rewardCredits = resources?.let { LanguageManager.getStringFromKeyResourceId(it, string.rewards_credits) }
        rewardCredits?.let { tabItems.add(Pair(it, R.drawable.ic_reward_credits)) }

        val cashEarnings = resources?.let { LanguageManager.getStringFromKeyResourceId(it, string.cash_earnings) }
        cashEarnings?.let { tabItems.add(Pair(it, R.drawable.ic_cash_earnings)) }

        val tabLayout = findViewById<CustomTabLayout>(R.id.tabLayout)!!
        val pager = binding.viewPager
        pager.adapter = WalletTransactionsAdapter(this)
        // With two pages, a limit of 1 keeps the other page built, so both fragments are created
        // early and both fields get set.
        pager.offscreenPageLimit = 1

        // The configure callback is left empty. Titles and icons are set after attach, once attach
        // has created one tab per adapter item (two here).
        val tabLayoutMediator = TabLayoutMediator(tabLayout, binding.viewPager) { _, _ ->
        }
        tabLayoutMediator.attach()

        // add icon to each tab item and update tab selected listener
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            tabLayout.setTab(i, tabItems[i].first, ResourcesCompat.getDrawable(resources, tabItems[i].second, null))
        }
        tabLayout.addOnTabSelectedListener(
            WalletTabSelectedListener(tabLayout, this)
        )
        // Posting delays the selection until the pager and mediator have settled. Selecting
        // position 1 then lets WalletTabSelectedListener start the cash history load.
        binding.viewPager.post(Runnable { selectCashTabIfNeeded(tabLayout) })
    }

    private fun refreshFragmentData() {
        rewardsFragment?.setData()
        cashFragment?.setData()
    }

    private fun selectCashTabIfNeeded(tabLayout: CustomTabLayout) {
        if(isCash) {
            tabLayout.selectTab(tabLayout.getTabAt(1))
        }
    }

    /**
     * Creates each page on demand and stores it in the activity's field, where refreshFragmentData
     * and the tab listener can reach it. Position 0 gives the rewards page and any other position
     * gives the cash page.
     */
    inner class WalletTransactionsAdapter(fragmentActivity: FragmentActivity): FragmentStateAdapter(fragmentActivity){

        override fun getItemCount(): Int {
            return 2
        }
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    rewardsFragment = WalletRewardsFragment.newInstance()
                    rewardsFragment ?: Fragment()
                }
                else -> {
                    cashFragment = WalletCashFragment.newInstance()
                    cashFragment ?: Fragment()
                }
            }
        }
    }
}
