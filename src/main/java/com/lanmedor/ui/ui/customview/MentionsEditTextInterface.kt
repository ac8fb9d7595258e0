package com.lanmedor.ui.ui.customview

/**
 * Events of [CustomMentionsEditText] for its host: typed text, mentions to look up or clear, and
 * the counter text.
 */
interface MentionsEditTextInterface {
    fun onEmptyText()
    fun onNonEmptyText()
    fun onKeyboardClosed()
    fun shouldCallApiForMentions()
    fun shouldCancelApiCallForMentions()
    fun shouldClearMentionSuggestions()
    fun shouldUpdateCounterText(text: String)
}
