/*
 * Turns autoplay on, then forwards the value to onMentionsClicked; with no listener, only autoplay
 * changes.
 */
package com.lanmedor.ui.ui.adapter

class MentionsSelectLambda(private val adapter: FeedLoopAdapter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        adapter.autoPlayEnabled = true
        adapter.listener?.onMentionsClicked(value)
    }
}
