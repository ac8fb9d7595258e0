/*
 * Shows a searchable, paged list of allowed domains in a bottom sheet. Data comes from an
 * activity-scoped AllowedDomainsViewModel, whose allowedDomains and searchedDomains LiveData both
 * feed one adapter, and the search text decides which source is active. Typing a non-blank query
 * starts a search, and clearing it cancels the search and restores the full list. Scrolling near
 * the end asks for the next page of whichever list is shown, and isLoadingMore keeps those
 * requests to one at a time. The sheet is capped just below screen height when shown and stretched
 * to full height when the search field gains focus.
 */
package com.lanmedor.ui.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.ui.R
import com.lanmedor.ui.data.viewmodel.AllowedDomainsViewModel
import com.lanmedor.ui.databinding.FragmentBottomSheetAllowedDomainsBinding
import com.lanmedor.ui.ui.adapter.AllowedDomainsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetAllowedDomainsFragment : BottomSheetDialogFragment() {

    private lateinit var viewModel: AllowedDomainsViewModel
    lateinit var adapter: AllowedDomainsAdapter
    /**
     * Set in onCreateView and read with !! throughout, so it may only be used while the view
     * exists; nothing here sets it back to null.
     */
    var binding: FragmentBottomSheetAllowedDomainsBinding? = null
    /**
     * True while a next-page request is in flight. Either LiveData observer, the load-more
     * callback or a blank query sets it back to false.
     */
    private var isLoadingMore = false

    companion object {
        /**
         * Together with the divisor, this caps the sheet at 999/1000 of screen height: a 2000 px
         * screen gives 2000 * 999 / 1000 = 1998 px.
         */
        private const val DIALOG_HEIGHT_FACTOR = 999
        private const val DIALOG_HEIGHT_DIVISOR = 1000
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomSheetAllowedDomainsBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing runs from the show listener, when the dialog's views are in place.
        dialog.setOnShowListener { configureBottomSheet(dialog) }
        return dialog
    }

    private fun configureBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(R.drawable.rounded_dialog)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            try {
                // Index 1 of the returned dimensions is taken as the screen height. Any exception
                // here is only printed, and the sheet keeps its default size.
                val dimensions = Utility.getScreenWidthHeight(requireActivity())
                val maxHeight = dimensions[1] * DIALOG_HEIGHT_FACTOR / DIALOG_HEIGHT_DIVISOR
                // Posted so the check runs after layout, when height holds the measured value.
                // Only a sheet taller than maxHeight is shrunk; a shorter one keeps its own
                // height.
                bottomSheet.post { if (bottomSheet.height > maxHeight) bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = maxHeight } }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so the lists, page counters and search state outlive this dialog
        // and are shared with other users of the same activity's view model.
        viewModel = ViewModelProvider(requireActivity())[AllowedDomainsViewModel::class.java]
        val rvAllowedDomains = binding!!.rvAllowedDomains
        val ivClose = binding!!.ivClose
        rvAllowedDomains.layoutManager = LinearLayoutManager(context)
        adapter = AllowedDomainsAdapter(ArrayList())
        rvAllowedDomains.adapter = adapter

        binding!!.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear icon follows the raw text, but the search decision uses the trimmed text.
            // Spaces alone therefore show the icon without starting a search.
            override fun afterTextChanged(editable: Editable?) {
                val query = editable.toString()
                if (TextUtils.isEmpty(query)) {
                    binding!!.ivClearSearchText.visibility = View.GONE
                } else {
                    binding!!.ivClearSearchText.visibility = View.VISIBLE
                }

                if (TextUtils.isEmpty(query.trim())) {
                    // Blank query: stop any search, unblock paging, and show the cached full list,
                    // or an empty list if none has loaded yet.
                    viewModel.cancelSearch()
                    isLoadingMore = false
                    adapter.updateList(viewModel.allowedDomains.value ?: ArrayList())
                } else {
                    // Every change that leaves non-blank text starts a first-page search, and the
                    // results arrive through searchedDomains.
                    viewModel.searchAllowedDomains(requireContext(), query)
                }
            }
        })

        binding!!.ivClearSearchText.setOnClickListener {
            onClearSearchClicked()
        }

        binding!!.etSearch.setOnFocusChangeListener { _, hasFocus ->
            onSearchFocusChanged(hasFocus)
        }

        // Search results replace the adapter contents and show or hide the no-result panel, using
        // the current trimmed query.
        viewModel.searchedDomains.observe(viewLifecycleOwner, {
            isLoadingMore = false
            adapter.updateList(it)
            handleEmptyCase(it.isEmpty(), binding!!.etSearch.text.toString().trim())
        })

        // Full-list updates also replace the adapter contents but leave the no-result panel
        // untouched.
        viewModel.allowedDomains.observe(viewLifecycleOwner, {
            isLoadingMore = false
            adapter.updateList(it)
        })

        val layoutManager = rvAllowedDomains.layoutManager as LinearLayoutManager
        rvAllowedDomains.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger a next-page load.
                if (dy <= 0) return

                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                // Near-end test with a three-item margin: 5 visible children starting at position
                // 12 of 20 items gives 5 + 12 = 17 >= 20 - 3, so the next page is requested. The
                // first visible position is -1 when nothing is laid out, which the second clause
                // rejects.
                if (visibleItemCount + pastVisibleItems >= totalItemCount - 3 && pastVisibleItems >= 0) {
                    if (isLoadingMore) {
                        return
                    }
                    // A list shorter than viewModel.limit is treated as having no further page.
                    if (totalItemCount < viewModel.limit) {
                        return
                    }

                    // The untrimmed text picks the source: empty text pages the full list, and any
                    // other text pages the search.
                    if (TextUtils.isEmpty(binding!!.etSearch.text)) {
                        // The counter is advanced before the bound check, so once it passes
                        // totalPages it stays above it and later scrolls return here.
                        viewModel.page++
                        if (viewModel.page > viewModel.totalPages) {
                            return
                        }
                        isLoadingMore = true
                        // The completion callback sets isLoadingMore back to false, as the
                        // allowedDomains observer also does.
                        viewModel.loadAllowedBrandDomains(
                            requireContext(),
                            true
                        ) { isLoadingMore = false }
                    } else {
                        viewModel.searchPage++
                        if (viewModel.searchPage > viewModel.searchTotalPages) {
                            return
                        }
                        val query = binding!!.etSearch.text.toString().trim()
                        isLoadingMore = true
                        // isLoadingMore is set back to false when searchedDomains next emits.
                        viewModel.searchAllowedDomains(requireContext(), query, true)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change hides the keyboard, but focus is dropped only when the
                // field is empty, so a typed query keeps focus.
                Utility.hideKeyboard(requireContext(), binding!!.etSearch)
                if (TextUtils.isEmpty(binding!!.etSearch.text)) {
                    binding!!.etSearch.clearFocus()
                }
            }
        })

        ivClose.setOnClickListener { v: View ->
            onCloseClicked(v)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * When the list is empty, shows the no-result panel with the query inserted into the localized
     * message; otherwise hides the panel.
     */
    fun handleEmptyCase(isEmpty: Boolean, query: String) {
        if (isEmpty) {
            binding!!.llNoResult.visibility = View.VISIBLE
            binding!!.tvNoResult.text = GenuinString.format(
                LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.sr_no_r_t1),
                query
            )
        } else {
            binding!!.llNoResult.visibility = View.GONE
        }
    }

    private fun onClearSearchClicked() {
        // Emptying the text fires afterTextChanged, which hides the icon, cancels the search and
        // restores the full list.
        binding!!.etSearch.setText("")
    }

    /**
     * Only gaining focus acts; losing focus leaves the sheet's state and height as they are.
     */
    private fun onSearchFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Expand the bottom sheet when search field gains focus
            val dialog = dialog
            val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                // Ensure the bottom sheet takes full height
                val layoutParams = it.layoutParams
                // This replaces any height set by configureBottomSheet, so after focus the
                // 999/1000 cap no longer applies.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
