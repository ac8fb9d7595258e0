/*
 * Fills a list with a fixed number of shimmer placeholder rows built from ShimmerPostNewBinding.
 * No data is involved, and rows need no binding because the layout is static.
 */
package com.lanmedor.ui.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ui.databinding.ShimmerPostNewBinding

class LoopPostsShimmerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ShimmerPostNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Always 16 rows, independent of any data.
        return 16
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    inner class ViewHolder(binding: ShimmerPostNewBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
