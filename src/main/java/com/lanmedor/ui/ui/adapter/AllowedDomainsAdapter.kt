/*
 * Lists BrandModel entries, showing each brand's URL and logo, with a divider above every row
 * except the first. updateList replaces the contents of the same list object the adapter was built
 * with and then redraws every row.
 */
package com.lanmedor.ui.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.ui.databinding.ItemAllowedDomainBinding

class AllowedDomainsAdapter(private val items: ArrayList<BrandModel>) : RecyclerView.Adapter<AllowedDomainsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAllowedDomainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val domain = items[position]
        // Only position 0 hides the divider. For example, with 3 items, positions 1 and 2 show
        // one.
        if(position == 0) {
            holder.binding.viewDivider.visibility = View.GONE
        } else {
            holder.binding.viewDivider.visibility = View.VISIBLE
        }
        holder.bind(domain)
    }

    override fun getItemCount(): Int = items.size

    fun updateList(newList: ArrayList<BrandModel>) {
        // The list is changed in place rather than swapped, so the list passed to the constructor
        // reflects the new contents.
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemAllowedDomainBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(domain: BrandModel) {
            binding.tvDomainName.text = domain.brandUrl
            Utility.displayBrandImage(binding.root.context, domain.logo, binding.ivBrandLogo)
        }
    }
}
