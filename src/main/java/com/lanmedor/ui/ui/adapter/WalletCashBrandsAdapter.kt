/*
 * Shows wallet brand rows with the brand name, formatted cash balance and logo, and passes the
 * tapped row's position to onItemClick. Entries whose walletId is "-1" show a shimmer view instead
 * of content. Rows are read from data each time they are bound, so the caller edits that list and
 * notifies the adapter.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.common.Utility
import com.lanmedor.ui.data.model.WalletBrandModel
import com.lanmedor.ui.databinding.RowBrandWalletBinding

class WalletCashBrandsAdapter(
    val context: Activity,
    val data: ArrayList<WalletBrandModel>,
    val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    inner class ViewHolder(val binding: RowBrandWalletBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is on the whole row, so taps on placeholder rows also reach
            // onItemClick.
            binding.root.setOnClickListener {
                onItemClick(absoluteAdapterPosition)
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowBrandWalletBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The adapter is declared with the base holder type, so this check is needed to reach
        // binding; onCreateViewHolder only ever returns this ViewHolder.
        if (holder is ViewHolder) {
            val walletBrandModel = data[position]
            // A wallet id of "-1" marks a loading placeholder row
            if(walletBrandModel.walletId == "-1") {
                holder.binding.shimmer.visibility = View.VISIBLE
                holder.binding.llMain.visibility = View.GONE
            } else {
                // Both visibilities are set in each branch because a recycled holder may have last
                // shown the other kind of row.
                holder.binding.shimmer.visibility = View.GONE
                holder.binding.llMain.visibility = View.VISIBLE
                // A missing brand leaves the title empty and passes a null logo to
                // displayBrandImage.
                holder.binding.tvTitle.text = walletBrandModel.brand?.name
                holder.binding.tvAmount.text = Utility.formatBalance(walletBrandModel.cashBalance)
                Utility.displayBrandImage(context, walletBrandModel.brand?.logo, holder.binding.llDp.ivProfile)
            }
        }
    }
}
