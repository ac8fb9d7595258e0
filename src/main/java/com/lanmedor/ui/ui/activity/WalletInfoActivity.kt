/*
 * Shows a two-tab wallet info screen over a ViewPager2 whose pages come from
 * WalletInfoPagerAdapter. The tab titles are localized strings looked up from the rewards-credits
 * and cash-earnings keys. TabLayoutMediator creates the tabs, then the titles are written by index
 * through CustomTabLayout.setTab, and a listener recolors tabs when the selection changes. The
 * close icon and system back both go through manageBack, which logs a close event before finishing
 * with a slide-down animation.
 */
package com.lanmedor.ui.ui.activity

import android.os.Bundle
import androidx.activity.addCallback
import androidx.viewpager2.widget.ViewPager2
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityWalletInfoBinding
import com.lanmedor.ui.ui.customview.CustomTabLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class WalletInfoActivity : AppCompatEmbedActivity() {
    private val tabTitles = arrayListOf<String>()
    private lateinit var viewPager : ViewPager2
    private lateinit var binding : ActivityWalletInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utility.changeWindowStatusBarColor(this@WalletInfoActivity, R.color.colorWhite)

        viewPager = binding.viewPager

        prepareViewPager()
        setCloseListener()

        onBackPressedDispatcher.addCallback(this@WalletInfoActivity) {
            manageBack()
        }
    }

    private fun setCloseListener() {
        binding.ivClose.setOnClickListener { manageBack() }
    }
    private fun prepareViewPager() {
        tabTitles.apply {
            // Each title is added only when the lookup chain yields a value, in this order: the
            // index 0 title first, then index 1.
            resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.rewards_credits) }?.let { add(it) }
            resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.cash_earnings) }?.let { add(it) }
        }
        val tabLayout: CustomTabLayout = findViewById(com.lanmedor.ui.R.id.tabLayout)!!
        viewPager.adapter = WalletInfoPagerAdapter(this)
        // Keeps pages one position away alive; with only two pages, both fragments stay created
        // while swiping.
        viewPager.offscreenPageLimit = 1
        TabLayoutMediator(
            tabLayout,
            viewPager,
            this::configureTab
        ).attach()

        // Runs after attach(), which creates one tab per adapter page, so tabTitles needs an entry
        // for every page index.
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.setTab(i, tabTitles[i])
        }

        // Colors follow selection changes only; reselecting the current tab leaves its color as it
        // is.
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabLayout.updateTabColor(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tabLayout.updateTabColor(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    // Tab titles are applied through CustomTabLayout.setTab
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    fun manageBack() {
        // Sending event logs for wallet info closed
        val eventParameters = HashMap<String, String>()
        eventParameters["event_record_screen"] = "wallet_info"
        eventParameters["event_target_screen"] = "none"
        GenuInApplication.instance?.sendEventLogs(this@WalletInfoActivity, "Wallet Info Closed", eventParameters)

        finish()
        // Called right after finish so that the exit uses the slide-down pair instead of the
        // default transition.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }
}
