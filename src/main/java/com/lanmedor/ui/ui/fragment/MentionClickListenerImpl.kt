/*
 * Passes a tapped mention suggestion to the comment input, which inserts it; nothing happens once
 * binding is null.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.ui.ui.adapter.MentionClickListener

class MentionClickListenerImpl(
    private val fragment: CommentsFragment
) : MentionClickListener {

    override fun onMentionClick(model: Any) {
        fragment.binding?.etTextComment?.apply {
            addMention(model)
        }
    }
}
