/*
 * Styles a feed item's follow call-to-action card for a follow state given as a Boolean. As a
 * (Boolean) -> Unit object it can be passed wherever such a callback is expected. Each call makes
 * the card visible, then sets its accessibility description, label, icon and colours together.
 */
package com.lanmedor.ui.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.databinding.DiscoverVideoItemBinding

class FollowCtaLambda(
    private val binding: DiscoverVideoItemBinding,
    private val model: MessageModel,
    private val adapter: FeedLoopAdapter
) : (Boolean) -> Unit {
    /**
     * Every branch writes the description, text, icon, card colour and text colour, so nothing
     * from an earlier call on the same binding is left behind.
     */
    override fun invoke(isFollowing: Boolean) {
        binding.cvFollowCTA.visibility = View.VISIBLE
        if (isFollowing) {
            // Only a type of exactly "podcast" picks the follow strings. A null attributes or any
            // other type falls through to the library strings.
            if (model.attributes?.type == "podcast") {
                binding.cvFollowCTA.contentDescription =
                    adapter.fragment.resources.getString(R.string.follow_p)
                binding.tvFollowCTA.text = LanguageManager.getStringFromKeyResourceId(
                    adapter.fragment.resources,
                    R.string.ih_cta_fg
                )
            } else {
                binding.cvFollowCTA.contentDescription =
                    adapter.fragment.resources.getString(R.string.library_p)
                // Non-podcast items show the ih_cta_l label in both states, so only the
                // description, icon and colours set them apart.
                binding.tvFollowCTA.text = LanguageManager.getStringFromKeyResourceId(
                    adapter.fragment.resources,
                    R.string.ih_cta_l
                )
            }
            // Following state: a check icon on a white card with black text, the reverse of the
            // colours used below.
            binding.ivFollowCTA.setImageResource(R.drawable.ic_iheart_check)
            binding.cvFollowCTA.setCardBackgroundColor(
                ContextCompat.getColor(
                    adapter.activity,
                    R.color.colorWhite
                )
            )
            binding.tvFollowCTA.setTextColor(
                ContextCompat.getColor(
                    adapter.activity,
                    R.color.colorBlack
                )
            )
        } else {
            if (model.attributes?.type == "podcast") {
                binding.cvFollowCTA.contentDescription =
                    adapter.fragment.resources.getString(R.string.follow_np)
                binding.tvFollowCTA.text = LanguageManager.getStringFromKeyResourceId(
                    adapter.fragment.resources,
                    R.string.ih_cta_f
                )
            } else {
                binding.cvFollowCTA.contentDescription =
                    adapter.fragment.resources.getString(R.string.library_np)
                binding.tvFollowCTA.text = LanguageManager.getStringFromKeyResourceId(
                    adapter.fragment.resources,
                    R.string.ih_cta_l
                )
            }
            // Not-following state: a plus icon, a transparent card and white text.
            binding.ivFollowCTA.setImageResource(R.drawable.ic_iheart_plus)
            binding.cvFollowCTA.setCardBackgroundColor(
                ContextCompat.getColor(
                    adapter.activity,
                    R.color.transparent
                )
            )
            binding.tvFollowCTA.setTextColor(
                ContextCompat.getColor(
                    adapter.activity,
                    R.color.colorWhite
                )
            )
        }
    }
}
