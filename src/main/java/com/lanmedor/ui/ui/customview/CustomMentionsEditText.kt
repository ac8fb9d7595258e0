/*
 * An EditText for comments that tracks @mentions by keeping its text as an ordered list of word
 * segments: plain segments hold strings, and mention segments hold a member or community model. A
 * TextWatcher re-segments that list on every insertion or deletion, reads a mention query from the
 * text after the last "@", and tells the listener when to fetch, cancel or clear suggestions. When
 * a suggestion is picked, addMention splits the current segment around the query, rebuilds the
 * whole text with the watcher detached, and recolors. The companion lookups map a cursor offset to
 * a segment by summing segment lengths in order, so the list must always add up to the displayed
 * text.
 */
package com.lanmedor.ui.ui.customview

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.data.model.CommentWordModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.ui.customview.CustomEditText
import org.json.JSONArray
import org.json.JSONObject

class CustomMentionsEditText (context: Context, attrs: AttributeSet?) : CustomEditText(context, attrs) {

    /**
     * Receives the counter, keyboard, empty-state and suggestion callbacks; while it is null every
     * callback is skipped.
     */
    private var mentionsEditTextInterface: MentionsEditTextInterface? = null

    fun setMentionsEditTextInterface(listener: MentionsEditTextInterface?) {
        mentionsEditTextInterface = listener
    }

    /**
     * List containing the words from EditText
     */
    var wordList = ArrayList<CommentWordModel>()
    /**
     * Set by the watcher to the segment under the cursor; addMention splits this segment, so it
     * must be the one holding "@" plus the query.
     */
    var currentWord: CommentWordModel? = null
    /**
     * The characters between the last "@" in the current segment and the cursor; addMention
     * searches for "@" followed by this value.
     */
    var queryString: String = ""
    /**
     * True while a non-empty query is being typed; the companion lookups also read it, and at a
     * segment boundary they stay on the earlier segment while it is set.
     */
    var isQueryStringActive = false

    /**
     * Set when "@" has just been typed or is left with nothing after it; cleared by a space, a
     * finished mention, or a cursor outside any query.
     */
    var isEmptyQueryMentionsCalled = false
    /**
     * Text content captured right before the latest change
     */
    private var textBeforeChange: String = ""
    /**
     * A single instance, so addMention can detach and reattach the same watcher around its own
     * setText call.
     */
    private val mentionsTextWatcher = MentionsTextWatcher()
    /**
     * Only used to format the counter text; nothing here stops input past this value.
     */
    var characterLimit = 2000
    private val urlPattern = "(?:https?:\\/\\/)?(?:www\\.)?[\\w-]+(\\.[\\w-]+)+(\\/[^\\s]*)?".toRegex()

    init {
        // Keeps the list from ever being empty; the lookups need at least one segment to land in.
        wordList.add(CommentWordModel()) // Add a word in the very beginning with initial values
        addTextChangedListener(mentionsTextWatcher)
    }

    private fun updateCharacterCounter() {
        val currentLength = this.text?.length ?: 0
        // For example, 12 characters produce "12/2000".
        mentionsEditTextInterface?.shouldUpdateCounterText("$currentLength/$characterLimit")
    }

    private fun highlightUrls() {
        try {
            val spannable = this.text as Spannable
            val text = spannable.toString()
            val matches = urlPattern.findAll(text)
            for (match in matches) {
                val start = match.range.first
                // The match range is inclusive, so the span end is last + 1; "a.com" found at
                // offset 6 has range 6..10 and is colored from 6 to 11.
                val end = match.range.last
                // Existing spans are not removed here; setTextColors clears every CharacterStyle
                // span before it calls this.
                spannable.setSpan(
                    ForegroundColorSpan(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Reacts only to the release of Back, so the listener hears once per press; the default
        // handling still runs through super.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            mentionsEditTextInterface?.onKeyboardClosed()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Method to add a mention in the EditText
     *
     * @param model The model which contains data about the mention
     */
    fun addMention(model: Any) {
        try {
            // currentWord is the segment where the query was typed, and queryString is the text
            // after "@" that was matched against the picked suggestion.
            val content = currentWord?.contentText.toString()
            val currentWordIndex = wordList.indexOf(currentWord)

            // Example: content "hi @jo" with query "jo" gives position 3, a before part of "hi ",
            // and, since the length 6 is not greater than 3 + 2 + 1, an after part of a single
            // space.
            val querySymbolPosition = content.lastIndexOf("@$queryString")// this is needed to get the last occurrence of query string
            val beforeMentionSymbol = content.substring(0, querySymbolPosition)
            var afterMentionSymbol = " "
            if (content.length > beforeMentionSymbol.length + queryString.length + 1) {
                afterMentionSymbol += content.substring(querySymbolPosition + queryString.length + 1)
            }

            val nonMentionWord = CommentWordModel()

            // The current segment is kept for the text before "@", and the mention and trailing
            // text are inserted after it; otherwise the current segment itself becomes the
            // mention.
            if ((beforeMentionSymbol.isNotEmpty()) || (currentWordIndex == 0)) {   //If there is text before the mention or it is the first word
                wordList[currentWordIndex].content = beforeMentionSymbol //Update the word substring before mention
                //Add a new word which would be a mention
                val mentionWord = CommentWordModel()
                mentionWord.content = model
                mentionWord.setMention(true)
                wordList.add(currentWordIndex + 1, mentionWord)

                nonMentionWord.content = afterMentionSymbol
                wordList.add(currentWordIndex + 2, nonMentionWord)
            } else {
                wordList[currentWordIndex].content = model //Turn the current word into the mention
                wordList[currentWordIndex].setMention(true)
                nonMentionWord.content = afterMentionSymbol
                wordList.add(currentWordIndex + 1, nonMentionWord)
            }

            // Without detaching, setText would reach onTextChanged as a user edit and re-segment
            // the list that was just built.
            removeTextChangedListener(mentionsTextWatcher)
            var text = ""
            for (word in wordList) {
                text += word.contentText
            }
            // setText drops the old spans, so the mention and URL colors are reapplied right
            // after.
            setText(text)
            setTextColors()
            addTextChangedListener(mentionsTextWatcher)
            updateCharacterCounter()
            queryString = ""
            isQueryStringActive = false
            isEmptyQueryMentionsCalled = false
            mentionsEditTextInterface?.shouldClearMentionSuggestions()

            // Sums the segment lengths up to the new trailing segment, then adds 1 to step past
            // its leading space; for "hi " followed by a 3-character mention, the cursor lands at
            // 3 + 3 + 1 = 7.
            var selectionIndex = 0
            for (word in wordList) {
                if (word == nonMentionWord) {
                    selectionIndex++
                    break
                }
                selectionIndex += word.length
            }

            setSelection(selectionIndex)
        } catch (e: Exception) {
            // If the query is not found or any index is out of range, the exception is only
            // printed.
            e.printStackTrace()
        }
    }

    fun setTextColors() {
        try {
            val text = text as Spannable
            // Removes every CharacterStyle span, URL colors included, so each recolor starts from
            // plain text.
            val list = text.getSpans(0, text.length, CharacterStyle::class.java)
            for (span in list) {
                text.removeSpan(span)
            }
            // Resets the list to one empty segment, matching the state set up in init.
            if (text.isEmpty()) { // Reset words when text is empty
                wordList.clear()
                wordList.add(CommentWordModel()) // Add a word in the very beginning with initial values
            }
            var textColorAt = 0
            // Each segment's start offset is the running sum of the lengths before it, so mention
            // spans line up with the text only while the list matches it.
            for (iWord in wordList) {
                if (iWord.isMention) {
                    text.setSpan(
                        ForegroundColorSpan(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)), textColorAt, textColorAt + iWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textColorAt += iWord.length
            }
            highlightUrls()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun prepareText(): String {
        // Returns the visible text with leading and trailing whitespace removed, without any
        // mention structure.
        return this.text?.trim().toString()
    }

    /**
     * Serializes the segments in order into a JSON array; for example, "go to a.com now" becomes
     * "go to ", then an object with url and text both set to "a.com", then " now". Segments whose
     * content is neither a String nor a known model are left out.
     */
    fun prepareData(): String {
        val mentionMapping = JSONArray()
        for (iWord in wordList) {
            val wordString = iWord.contentText
            
            // Check if the content is a String (potential URL)
            if (iWord.content is String) {
                try {
                    val matches = urlPattern.findAll(wordString)
                    if (matches.count() > 0) {
                        var lastEnd = 0
                        matches.forEach { match ->
                            if (lastEnd != match.range.first) {
                                val nonLinkPart = wordString.substring(lastEnd, match.range.first)
                                mentionMapping.put(nonLinkPart)
                            }

                            val linkObject = JSONObject().apply {
                                put("url", match.value)
                                put("text", match.value)
                            }
                            mentionMapping.put(linkObject)
                            lastEnd = match.range.last + 1
                        }
                        if (lastEnd < wordString.length) {
                            val remainingPart = wordString.substring(lastEnd)
                            mentionMapping.put(remainingPart)
                        }
                        // Skips the plain put below, because the segment was already written piece
                        // by piece.
                        continue
                    }
                    mentionMapping.put(wordString)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (iWord.content is MembersModel) {
                val mMap = JSONObject()
                mMap.put("member_id", (iWord.content as MembersModel).userId)
                mMap.put("text", wordString)
                mentionMapping.put(mMap)
            } else if (iWord.content is CommunityModel) {
                val mMap = JSONObject()
                mMap.put("community_id", (iWord.content as CommunityModel).communityId)
                mMap.put("text", wordString)
                mentionMapping.put(mMap)
            }
        }
        return mentionMapping.toString()
    }

    internal inner class MentionsTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // This snapshot gives the length delta and lets the deletion branch read the
            // characters that were removed.
            textBeforeChange = s.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            try {
                // Every edit cancels any pending suggestion request first, and the steps below
                // decide whether to start a new one.
                mentionsEditTextInterface?.shouldCancelApiCallForMentions()
                if (text?.isNotEmpty() == true) {
                    mentionsEditTextInterface?.onNonEmptyText()
                } else {
                    mentionsEditTextInterface?.onEmptyText()
                }
                // Positive means that many characters were inserted and negative means some were
                // deleted; a replacement only shows as its net change in length.
                var changeInTextLength = s.toString().length - textBeforeChange.length
                var wordStartPos: Int
                if (changeInTextLength == 1) { // Char added
                    // The cursor sits just after the typed character, so subtracting 1 gives that
                    // character's index.
                    val cursorPos = selectionStart - changeInTextLength
                    val charAdded = s?.get(cursorPos).toString()

                    if (charAdded == " ") { // Decide about showing mentions layout
                        queryString = ""
                        isQueryStringActive = false
                        isEmptyQueryMentionsCalled = false
                        mentionsEditTextInterface?.shouldClearMentionSuggestions()
                    } else if (charAdded == "@") {
                        queryString = ""
                        isEmptyQueryMentionsCalled = true
                        mentionsEditTextInterface?.shouldCallApiForMentions()
                    }
                }
                // Example: "hi @j" becoming "hi @jo" gives a cursor position of 5 and a segment
                // start of 0; currentText is "hi @j", and "@" at 3 comes after the space at 2, so
                // the query becomes "j" + "o" = "jo".
                if (changeInTextLength >= 0) {
                    // A same-length replacement is read as its last character being typed in place.
                    val addedLength = if (changeInTextLength == 0) 1 else changeInTextLength
                    val cursorPos = selectionStart - addedLength
                    wordStartPos = getCurrentWordStartPos(this@CustomMentionsEditText, cursorPos, false)
                    val subSequence = text.toString().subSequence(cursorPos, cursorPos + addedLength) // get added charSequence
                    currentWord = getCurrentWordModel(this@CustomMentionsEditText, cursorPos, false)
                    // The list still holds the segment's content from before the change, so this
                    // is the text from the segment start to the insert point.
                    val currentText = currentWord?.contentText?.subSequence(0, cursorPos - wordStartPos).toString()

                    // A space or "@" typed on its own was already handled by the single-character
                    // branch above.
                    if (subSequence[0].toString() != " " && subSequence[0].toString() != "@") {
                        if (currentText.lastIndexOf("@") > currentText.lastIndexOf(" ")) {
                            queryString = currentText.substring(currentText.lastIndexOf("@") + 1, cursorPos - wordStartPos)
                            queryString += subSequence
                            isQueryStringActive = true
                            mentionsEditTextInterface?.shouldCallApiForMentions()
                        } else {
                            isQueryStringActive = false
                            isEmptyQueryMentionsCalled = false
                            mentionsEditTextInterface?.shouldClearMentionSuggestions()
                        }
                    }
                    currentWord = getCurrentWordModel(this@CustomMentionsEditText, cursorPos, false)
                    // The segment's new text spans its old length plus the inserted count,
                    // starting at its unchanged start offset.
                    val currentWholeWord = text.toString().subSequence(wordStartPos, wordStartPos + changeInTextLength + (currentWord?.length ?: 0)) // Get whole text i.e. count of changed char + all pre and post chars
                    if (currentWord != null) {
                        // Typing inside a mention turns it back into plain text, so the id is no
                        // longer sent in prepareData.
                        if (currentWord?.isMention == true) {
                            currentWord!!.isMention = false
                            currentWord!!.content = (currentWord!!.contentText)
                        }
                    }
                    currentWord?.content = (currentWholeWord.toString())
                    setTextColors() // Highlight all mentions
                } else { // Char deleted
                    // After a deletion, selectionEnd sits where the removed range began, which
                    // also indexes the first removed character in textBeforeChange.
                    val cursorPos = selectionEnd
                    changeInTextLength = textBeforeChange.length - s.toString().length
                    // Deleting the "@" itself ends any query that was in progress.
                    if (textBeforeChange[cursorPos].toString() == "@") {
                        isQueryStringActive = false
                        isEmptyQueryMentionsCalled = false
                    }
                    currentWord = getCurrentWordModel(this@CustomMentionsEditText, cursorPos, true)
                    wordStartPos = getCurrentWordStartPos(this@CustomMentionsEditText, cursorPos, true)
                    val currentText = currentWord?.contentText?.subSequence(0, cursorPos - wordStartPos).toString()
                    // The query is read again from the text to the left of the cursor, so
                    // backspacing into "@jo" reopens suggestions for "j".
                    if (currentText.lastIndexOf("@") > currentText.lastIndexOf(" ")) {
                        queryString = currentText.substring(currentText.lastIndexOf("@") + 1, cursorPos - wordStartPos)
                        if(TextUtils.isEmpty(queryString)) {
                            isEmptyQueryMentionsCalled = true
                        } else {
                            isQueryStringActive = true
                        }
                        mentionsEditTextInterface?.shouldCallApiForMentions()
                    } else {
                        isQueryStringActive = false
                        isEmptyQueryMentionsCalled = false
                        mentionsEditTextInterface?.shouldClearMentionSuggestions()
                    }

                    // Collects each distinct segment that held a deleted character, using old
                    // offsets because the list has not been updated yet.
                    val deletedCharCount = ArrayList<CommentWordModel?>()
                    var forCat = 0
                    for (i in cursorPos until cursorPos + changeInTextLength) {
                        val wordTemp = getCurrentWordModel(this@CustomMentionsEditText, i, true)
                        if (!deletedCharCount.contains(wordTemp)) {
                            deletedCharCount.add(wordTemp)
                            forCat += wordTemp?.length ?: 0
                        }
                    }
                    // cat is the combined length those segments keep. Example: deleting the last
                    // character of a 3-character mention gives forCat 3 and cat 2, so the mention
                    // becomes the plain text "@J".
                    val cat = forCat - changeInTextLength
                    currentWord = getCurrentWordModel(this@CustomMentionsEditText, cursorPos, true)
                    val indexOfWord = wordList.indexOf(currentWord)
                    wordStartPos = getCurrentWordStartPos(this@CustomMentionsEditText, cursorPos, true)
                    val subStr = text?.subSequence(wordStartPos, wordStartPos + cat)?.toString()
                    currentWord?.content = (subStr)
                    currentWord?.setMention(false)
                    // The later touched segments are merged into the current one, so they are
                    // removed from the list.
                    for (i in indexOfWord + 1 until indexOfWord + deletedCharCount.size) {
                        wordList.removeAt(indexOfWord + 1)
                    }
                    // An emptied segment is dropped unless it is the last one, which keeps at
                    // least one segment in the list.
                    if (wordList.indexOf(currentWord) != wordList.size - 1) {
                        val contentText = currentWord?.contentText
                        if (TextUtils.isEmpty(contentText)) {
                            wordList.remove(currentWord)
                            currentWord = getCurrentWordModel(this@CustomMentionsEditText, cursorPos, true)
                        }
                    }
                    setTextColors()
                }
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }

        override fun afterTextChanged(p0: Editable?) {
            // Rebuilds the single starting segment whenever the field is cleared, for example by a
            // select-all delete.
            if (p0?.isEmpty() == true) { // Check text null for empty
                wordList.clear()
                wordList.add(CommentWordModel()) // Add a word in the very beginning with initial values
            }
            updateCharacterCounter()
        }
    }

    companion object {

        /**
         * Method to get the current word on the bases of cursor position
         *
         * @param text          The mentions EditText instance
         * @param cursorPostion The cursor position
         * @return The current word
         */
        private fun getCurrentWordModel(
            text: CustomMentionsEditText,
            cursorPostion: Int,
            del: Boolean
        ): CommentWordModel? {
            // Returns the segment containing the cursor by adding segment lengths in order; it
            // returns null if the cursor lies past every segment.
            var currentWord: CommentWordModel? = null
            var wordEndPostion = 0
            for (word in text.wordList) {
                wordEndPostion += word.length
                if (cursorPostion < wordEndPostion) {
                    currentWord = word
                    break
                } else if (cursorPostion == wordEndPostion) {
                    currentWord = word
                    val currentWordIndex = text.wordList.indexOf(word)
                    if (text.wordList.size > currentWordIndex + 1 && (!text.wordList[currentWordIndex + 1].isMention || del)) {
                        if (!text.isQueryStringActive) {
                            currentWord = text.wordList[currentWordIndex + 1]
                        }
                    }
                    break
                }
            }
            return currentWord
        }

        /**
         * Method to get the word start postion in the entire EditText string on the bases of
         * cursor position
         *
         * @param text          The mentions EditText instance
         * @param cursorPostion The cursor position
         * @return The current word start postion
         */
        private fun getCurrentWordStartPos(text: CustomMentionsEditText, cursorPostion: Int, del: Boolean): Int {
            // Mirrors getCurrentWordModel and returns the start offset of the segment that method
            // would pick.
            var wordEndPostion = 0
            var wordStartPostion = 0
            for (word in text.wordList) {
                wordEndPostion += word.length
                if (cursorPostion < wordEndPostion) {
                    return wordStartPostion
                } else if (cursorPostion == wordEndPostion) {
                    val currentWordIndex = text.wordList.indexOf(word)
                    if (text.wordList.size > currentWordIndex + 1 && (!text.wordList[currentWordIndex + 1].isMention || del)) {
                        if (!text.isQueryStringActive) {
                            // The chosen next segment starts exactly at the cursor.
                            return cursorPostion
                        }
                    }
                    return wordStartPostion
                } else {
                    // Moves the running start to the end of a segment that lies wholly before the
                    // cursor. When the cursor is past every segment, the method returns 0.
                    wordStartPostion = wordEndPostion
                }
            }
            // Cursor lies beyond all words
            return 0
        }
    }
}
