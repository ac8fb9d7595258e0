/*
 * Shows a selectable list of brands, each row with its name and logo and a divider coloured by
 * isAutoCreate. At bind time the brand is stored in the llMain tag, and the click listener
 * attached to llMain in the holder reads it back and passes it to BrandListener.onBrandSelected.
 * filterList points the adapter at the given list instead of copying it, and then redraws every
 * row.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.color
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.ui.R
import com.lanmedor.ui.core.interfaces.BrandListener

class BrandsAdapter(
    private val mContext: Activity,
    private var brandList: ArrayList<BrandModel>,
    private val  brandListener: BrandListener,
    private val isAutoCreate: Boolean=false
) : RecyclerView.Adapter<BrandsAdapter.BrandViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        return BrandViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_select_brand, parent, false))
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val brand = brandList[position]
        // The tag is refreshed on every bind because holders are reused. The click listener
        // attached to llMain reads the brand from here.
        holder.llMain?.tag = brand
        holder.tvBrandName?.text = brand.name
        Utility.displayBrandImage(mContext, brand.logo, holder.ivBrandLogo)
        // isAutoCreate defaults to false, so tertiary200 is used unless the caller opts in.
        if (isAutoCreate){
            holder.viewDivider?.setBackgroundColor(mContext.resources.getColor(color.tertiary300, null))
        }else{
            holder.viewDivider?.setBackgroundColor(mContext.resources.getColor(color.tertiary200, null))
        }
    }

    override fun getItemCount() = brandList.size

    // method for filtering values
    fun filterList(filteredList: ArrayList<BrandModel>) {
        // After this swap, getItemCount and binding both read filteredList. For example, filtering
        // 10 brands down to 2 leaves 2 rows.
        brandList = filteredList
        notifyDataSetChanged()
    }

    inner class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvBrandName: TextView? = null
        var ivBrandLogo: ImageView? = null
        var llMain: LinearLayout? = null
        var viewDivider: View? = null

        init {
            tvBrandName = itemView.findViewById(R.id.tvBrandName)
            ivBrandLogo = itemView.findViewById(R.id.ivBrandLogo)
            llMain = itemView.findViewById(R.id.llMain)
            viewDivider = itemView.findViewById(R.id.viewDivider)

            // Only llMain is clickable, not the whole itemView. The brand comes from the tag set
            // in onBindViewHolder, not from the adapter position.
            llMain?.setOnClickListener { v: View ->
                val brand = v.tag as BrandModel
                brandListener.onBrandSelected(brand)
            }
        }
    }
}
