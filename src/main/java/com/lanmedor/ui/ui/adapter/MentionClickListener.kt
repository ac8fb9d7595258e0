/*
 * Callback that receives the model behind a tapped mention suggestion row, typed as Any.
 */
package com.lanmedor.ui.ui.adapter

interface MentionClickListener {
    fun onMentionClick(model: Any)
}
