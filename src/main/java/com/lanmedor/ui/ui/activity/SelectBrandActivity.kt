/*
 * Shows a searchable list of brands and returns the chosen one to the caller. The list comes from
 * BrandListManager's master array and is handed to BrandsAdapter. As the search text changes, a
 * filtered copy replaces the adapter's contents, while brandList itself stays whole. A selection
 * comes back as the "selected_brand" extra with RESULT_OK. The close button and the back press
 * finish without setting a result. Every exit hides the keyboard and plays the slide-down
 * transition.
 */
package com.lanmedor.ui.ui.activity

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.viewmodel.BrandListManager
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.core.interfaces.BrandListener
import com.lanmedor.ui.databinding.ActivitySelectBrandBinding
import com.lanmedor.ui.ui.adapter.BrandsAdapter
import java.util.Locale

class SelectBrandActivity : AppCompatEmbedActivity(), View.OnClickListener {

    private var brandsAdapter: BrandsAdapter? = null
    private var brandList: ArrayList<BrandModel> = ArrayList()
    /**
     * Elapsed-realtime time of the last accepted click in onClick, used for the 500 ms debounce.
     */
    private var lastClickTime: Long = 0
    /**
     * Read from the "isAutoCreate" extra; when true the root layout gets the AI background and the
     * adapter receives the flag as its last argument.
     */
    private var isAutoCreate: Boolean = false
    lateinit var binding: ActivitySelectBrandBinding

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        binding = ActivitySelectBrandBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isAutoCreate = intent.getBooleanExtra("isAutoCreate", false)
        if(isAutoCreate)
            NavigatorRegistry.aiNavigator?.setAIBackground(binding.rlMain)

        // Falls back to an empty list when there is no manager instance or no array, so the
        // adapter and filterBrands always get a non-null list.
        brandList = BrandListManager.getInstance()?.masterBrandsArr ?: ArrayList()

        brandsAdapter = BrandsAdapter(this, brandList, object: BrandListener {
            override fun onBrandSelected(brand: BrandModel?) {
                Utility.hideKeyboard(this@SelectBrandActivity)
                val intent = Intent().putExtra("selected_brand", brand)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
            }
        }, isAutoCreate)
        binding.rvBrandList.layoutManager = LinearLayoutManager(this)
        binding.rvBrandList.adapter = brandsAdapter

        binding.searchView.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Characters up to and including the space are trimmed, so text made only of
                // spaces counts as empty, hides the cancel button and shows the full list.
                if (TextUtils.isEmpty(s.toString().trim { it <= ' ' })) {
                    binding.llCancel.visibility = View.GONE
                } else {
                    binding.llCancel.visibility = View.VISIBLE
                }
                filterBrands(s.toString().trim { it <= ' ' })
            }
        })

        binding.llCancel.setOnClickListener(this)
        binding.llClose.setOnClickListener(this)

        onBackPressedDispatcher.addCallback(this) {
            Utility.hideKeyboard(this@SelectBrandActivity)
            finish()
            overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
        }
    }

    override fun onClick(v: View) {

        // Ignore rapid repeated clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return
        }
        // Only accepted clicks move the timestamp. For clicks at 0, 300 and 600 ms, the 300 ms
        // click is dropped and the 600 ms click is accepted, because 600 - 0 >= 500.
        lastClickTime = SystemClock.elapsedRealtime()

        when (v.id) {
            R.id.llClose -> {
                Utility.hideKeyboard(this)
                finish()
                overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
            }
            R.id.llCancel -> {
                // Clearing the text also triggers the watcher; filterBrands("") restores the full
                // list and hides the no-result view.
                binding.searchView.setText(null)
                filterBrands("")
                binding.rvBrandList.scrollToPosition(0)
            }
        }
    }

    /**
     * Rebuilds the visible list from brandList for the given query and updates the no-result view;
     * does nothing until the adapter exists.
     */
    private fun filterBrands(charText: String) {
        if(brandsAdapter != null) {
            val filteredList: ArrayList<BrandModel> = ArrayList<BrandModel>()
            if (TextUtils.isEmpty(charText)) {
                filteredList.addAll(brandList)
            } else {
                for (brand in brandList) {
                    // Case-insensitive substring match: the query "al" matches a brand named
                    // "Alpha", because both sides are compared in lowercase.
                    if (brand.name.lowercase(Locale.ROOT).contains(charText.lowercase(Locale.getDefault()))) {
                        filteredList.add(brand)
                    }
                }
            }
            brandsAdapter?.filterList(filteredList)

            // The no-result view appears only for a non-empty query with zero matches; its text is
            // the localized sr_no_r_t1 string formatted with the query.
            if (!TextUtils.isEmpty(charText)) {
                if (filteredList.size > 0) {
                    binding.llNoResult.visibility = View.GONE
                    // Scrolls back to the top so the first match is visible after the list
                    // shrinks.
                    binding.rvBrandList.scrollToPosition(0)
                } else {
                    binding.llNoResult.visibility = View.VISIBLE
                    binding.tvNoResult.text = GenuinString.format(
                        LanguageManager.getStringFromKeyResourceId(
                            resources,
                            string.sr_no_r_t1
                        ), charText)
                }
            }
            else{
                binding.llNoResult.visibility = View.GONE
            }
        }
    }
}
