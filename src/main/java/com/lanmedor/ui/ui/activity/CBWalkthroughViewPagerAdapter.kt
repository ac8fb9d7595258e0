/*
 * Feeds the walkthrough pages to the ViewPager2. It inflates one layout per page, and each holder
 * finds its image and two text views once, then fills them from the matching CBWalkthroughData on
 * every bind. The image is loaded through Glide using the context passed to the adapter.
 */
package com.lanmedor.ui.ui.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.bumptech.glide.Glide

class CBWalkthroughViewPagerAdapter(
    private val items: List<CBWalkthroughData>,
    private val context: Context
) : RecyclerView.Adapter<CBWalkthroughViewPagerAdapter.BWViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BWViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        val view = inflater.inflate(R.layout.cb_walkthrough_item, parent, false)
        return BWViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BWViewHolder, position: Int) {
        holder.onBind(items[position])
    }

    /**
     * The holder is inner so onBind can reach the adapter's context for Glide.
     */
    inner class BWViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: CustomImageView = itemView.findViewById(R.id.onboard_img)
        private val title: CustomTextView = itemView.findViewById(R.id.title_1)
        private val description: CustomTextView = itemView.findViewById(R.id.description)

        fun onBind(item: CBWalkthroughData) {
            title.text = item.title1
            description.text = item.description
            // Glide resolves the drawable resource id asynchronously, and the request is tied to
            // the given context's lifecycle.
            Glide.with(context).load(item.image).into(image)
        }
    }
}
