/*
 * Binds one row per link model, choosing each row's texts and image from the model and routing its
 * tap either to the shared call-to-action listener or to the per-link callback. A null link list
 * counts as empty.
 */
package com.lanmedor.core.ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanmedor.core.R
import com.lanmedor.core.data.model.LinksModel

/**
 * Preview cards of a post's link-outs: image, title and site. With the call-to-action on
 * ([isCTAEnabled]) a card shows [ctaText] and a tap runs [ctaClick], the post's one action;
 * otherwise a tap hands the card and its link to [onLinkClick]. [isFromFeed] and [linkOutType]
 * are how the feed shows them: there the cards are not laid out differently.
 */
class LinksPreviewAdapter(
    private val context: Context,
    private val links: List<LinksModel>?,
    private val isCTAEnabled: Boolean,
    private val isFromFeed: Boolean = false,
    private val linkOutType: Int? = null,
    private val ctaText: String? = null,
    private val ctaClick: View.OnClickListener? = null,
    private val onLinkClick: ((View, LinksModel) -> Unit)? = null,
) : RecyclerView.Adapter<LinksPreviewAdapter.LinkHolder>() {

    class LinkHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.ivLinkPreviewImage)!!
        val title: TextView = view.findViewById<TextView>(R.id.tvLinkPreviewTitle)!!
        val description: TextView = view.findViewById<TextView>(R.id.tvLinkPreviewDescription)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LinkHolder(
        LayoutInflater.from(context).inflate(R.layout.row_link_preview, parent, false)
    )

    /**
     * With a null list the count is zero, so onBindViewHolder never runs and the non-null
     * assertion there holds.
     */
    override fun getItemCount() = links?.size ?: 0

    override fun onBindViewHolder(holder: LinkHolder, position: Int) {
        val link = links!![position]
        // A null or empty title falls back to the link itself.
        holder.title.text = link.title?.takeIf { it.isNotEmpty() } ?: link.link
        holder.description.text =
            if (isCTAEnabled && !ctaText.isNullOrEmpty()) ctaText else link.link?.let { Uri.parse(it).host ?: it }
        val image = link.image
        if (image.isNullOrEmpty()) {
            // Hidden rather than left showing a recycled row's image.
            holder.image.visibility = View.GONE
        } else {
            holder.image.visibility = View.VISIBLE
            Glide.with(context).load(image).into(holder.image)
        }
        holder.itemView.setOnClickListener { view ->
            if (isCTAEnabled && ctaClick != null) ctaClick.onClick(view) else onLinkClick?.invoke(view, link)
        }
    }
}
