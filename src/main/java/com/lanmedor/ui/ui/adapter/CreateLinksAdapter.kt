/*
 * Binds an editable list of link rows (URL, title, thumbnail) to a RecyclerView, where each row
 * shows either an expanded editing view or a collapsed summary. Data flows both ways.
 * onBindViewHolder copies each LinksModel into its row's views. The ViewHolder's watchers write
 * typed URL and title text back into the same shared links list, then report the row position to
 * CreateLinksListener. Clicks and drag moves are also forwarded to the listener by position. The
 * adapter only changes the list through typing and row swaps, and it never changes expanded state
 * itself.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lanmedor.core.R.drawable
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.LinksModel
import com.lanmedor.core.ui.customview.CustomEditTextWithError.CustomEditTextWithErrorListeners
import com.lanmedor.ui.R
import com.lanmedor.ui.core.interfaces.ItemMoveCallback
import com.lanmedor.ui.databinding.RowCreateLinkBinding
import com.lanmedor.ui.ui.activity.StringFormatter

import java.util.Collections
import java.util.Locale

/**
 * The links list is owned by the caller and mutated in place here, so the caller sees every typed
 * edit and every swap without copying. The listener decides what expand, delete and thumbnail
 * clicks actually do.
 */
class CreateLinksAdapter(
    private val activity: Activity,
    private val links: MutableList<LinksModel>,
    private val listener: CreateLinksListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemMoveCallback.ItemTouchHelperContract {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RowCreateLinkBinding =
            RowCreateLinkBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return links.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ViewHolder = holder as ViewHolder
        // Each tag joins a fixed prefix with the row's linkRowId, e.g. id 7 gives "link 7" on the
        // URL field and "iv_preview 7" on the thumbnail. Every view kind in every row therefore
        // gets a distinct tag, as long as linkRowId differs between rows.
        viewHolder.binding.etUrl.tag = "link " + links[position].linkRowId
        viewHolder.binding.etTitle.tag = "et_title " + links[position].linkRowId
        viewHolder.binding.tvLinkTitle.tag = "tv_title_collapsed " + links[position].linkRowId
        viewHolder.binding.ivThumbnail.tag = "iv_preview " + links[position].linkRowId
        viewHolder.binding.ivThumbnailCollapsed.tag = "iv_collapsed_preview " + links[position].linkRowId
        viewHolder.binding.ivPlaceholder.tag = "iv_placeholder " + links[position].linkRowId
        viewHolder.binding.ivPlaceHolderCollapsed.tag = "iv_collapsed_placeholder " + links[position].linkRowId
        viewHolder.binding.ivEditImage.tag = "iv_edit_image " + links[position].linkRowId
        viewHolder.binding.progressImageExpanded.tag = "progress_expanded " + links[position].linkRowId
        viewHolder.binding.progressImageCollapsed.tag = "progress_collapsed " + links[position].linkRowId
        // Expanded state lives only in the model. Because holders are recycled, both branches set
        // every affected visibility explicitly.
        viewHolder.binding.expandView.setExpanded(links[position].isExpanded)
        if (links[position].isExpanded) {
            viewHolder.binding.ivDeleteExpanded.visibility = View.VISIBLE
            // The collapsed summary is made INVISIBLE rather than GONE, so it keeps its layout
            // space while hidden, unlike the delete icon.
            viewHolder.binding.llCollapseView.visibility = View.INVISIBLE
        } else {
            viewHolder.binding.ivDeleteExpanded.visibility = View.GONE
            viewHolder.binding.llCollapseView.visibility = View.VISIBLE
        }
        viewHolder.binding.etUrl.setFocusColorChangeRequired(true)
        viewHolder.binding.etTitle.setFocusColorChangeRequired(true)
        // Clears any URL progress indicator left over from the row this holder showed before.
        viewHolder.binding.etUrl.manageIndeterminateProgress(false)
        // The holder's watchers are detached before the text is set and reattached afterwards.
        // This keeps binding's own setText calls from running the watchers, which would write into
        // links and call the listener.
        viewHolder.binding.etUrl.setOnTextChangeListener(null)
        viewHolder.binding.etTitle.setOnTextChangeListener(null)
        viewHolder.binding.etUrl.setText(if (links[position].link != null) links[position].link else "")
        if (TextUtils.isEmpty(links[position].link)) {
            viewHolder.binding.etUrl.setError("")
        }
        // This 56-character cut only feeds the counter below; the field itself receives the full
        // title. A 70-character title therefore shows "56/56".
        var title: String = if (links[position].title != null) links[position].title else ""
        if (title.length > 56) {
            title = title.substring(0, 56)
        }
        viewHolder.binding.etTitle.setText(if (links[position].title != null) links[position].title else "")
        if (TextUtils.isEmpty(title)) {
            // For an empty or null title the counter shows the localized zero_56 string. Otherwise
            // it is formatted with the English locale, e.g. a 12-character title gives "12/56".
            viewHolder.binding.etTitle.setTextCounter(LanguageManager.getStringFromKeyResourceId(activity.resources, string.zero_56))
        } else {
            viewHolder.binding.etTitle.setTextCounter(StringFormatter.formatString(arrayOf(title.length), 1, Locale.ENGLISH, "%d/56"))
        }
        viewHolder.binding.etUrl.setOnTextChangeListener(viewHolder.textWatcherUrl)
        viewHolder.binding.etTitle.setOnTextChangeListener(viewHolder.textWatcherTitle)
        //update views for image
        if (!TextUtils.isEmpty(links[position].image)) {
            viewHolder.binding.ivThumbnail.visibility = View.VISIBLE
            viewHolder.binding.ivPlaceholder.visibility = View.GONE
            // The edit badge shows a pencil when an image exists and a plus icon when the row has
            // none.
            viewHolder.binding.ivEditImage.setImageResource(R.drawable.edit_pencil)
            Utility.displayLinkImage(activity, links[position].image, viewHolder.binding.ivThumbnail)
            // While fileUploadStatus equals 1, the thumbnail is desaturated and its progress
            // spinner shown. Any other value clears the filter, which matters for recycled views
            // that were grey before.
            if (links[position].fileUploadStatus == 1) {
                setImageGrayScale(true, viewHolder.binding.ivThumbnail)
                viewHolder.binding.progressImageExpanded.visibility = View.VISIBLE
            } else {
                setImageGrayScale(false, viewHolder.binding.ivThumbnail)
                viewHolder.binding.progressImageExpanded.visibility = View.GONE
            }
        } else {
            viewHolder.binding.ivThumbnail.visibility = View.GONE
            viewHolder.binding.ivPlaceholder.visibility = View.VISIBLE
            viewHolder.binding.ivEditImage.setImageResource(drawable.ic_plus)
            viewHolder.binding.progressImageExpanded.visibility = View.GONE
        }
        // The collapsed summary repeats the same image, placeholder and status rules for its own
        // thumbnail and spinner.
        if (!TextUtils.isEmpty(links[position].image)) {
            viewHolder.binding.ivThumbnailCollapsed.visibility = View.VISIBLE
            viewHolder.binding.ivPlaceHolderCollapsed.visibility = View.GONE
            Utility.displayLinkImage(activity, links[position].image, viewHolder.binding.ivThumbnailCollapsed)
            if (links[position].fileUploadStatus == 1) {
                setImageGrayScale(true, viewHolder.binding.ivThumbnailCollapsed)
                viewHolder.binding.progressImageCollapsed.visibility = View.VISIBLE
            } else {
                setImageGrayScale(false, viewHolder.binding.ivThumbnailCollapsed)
                viewHolder.binding.progressImageCollapsed.visibility = View.GONE
            }
        } else {
            viewHolder.binding.ivThumbnailCollapsed.visibility = View.GONE
            viewHolder.binding.ivPlaceHolderCollapsed.visibility = View.VISIBLE
            viewHolder.binding.progressImageCollapsed.visibility = View.GONE
        }
        // The collapsed title label is hidden when the title is null or empty instead of showing a
        // blank line.
        if (!TextUtils.isEmpty(links[position].title)) {
            viewHolder.binding.tvLinkTitle.visibility = View.VISIBLE
            viewHolder.binding.tvLinkTitle.text = links[position].title
        } else {
            viewHolder.binding.tvLinkTitle.visibility = View.GONE
        }
        viewHolder.binding.tvLink.text = links[position].link
    }

    /**
     * Swaps just the two entries in the shared list, e.g. [A,B,C] moved 0→1 becomes [B,A,C]. It
     * then tells RecyclerView about the move and notifies the listener after every call.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        Collections.swap(links, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        listener.onRowMovementComplete()
    }

    /**
     * These drag callbacks are intentionally empty; only onRowMoved changes data.
     */
    override fun onRowSelected(myViewHolder: RecyclerView.ViewHolder?) {

    }

    override fun onRowClear(myViewHolder: RecyclerView.ViewHolder?) {

    }

    override fun onRowAdjustedAfterTouchUp() {

    }

    /**
     * Click listeners and watchers are created once per holder, not per bind. Every handler reads
     * absoluteAdapterPosition at event time, so it reports the row's current position even after
     * swaps or recycling.
     */
    inner class ViewHolder constructor(val binding: RowCreateLinkBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.etUrl.isSetTextRequired(true)
            binding.cvThumbnail.setOnClickListener(View.OnClickListener { view: View ->
                onThumbnailClick(this@CreateLinksAdapter, this, view)
            })
            binding.ivDeleteExpanded.setOnClickListener(View.OnClickListener { view: View ->
                onDeleteExpandedClick(
                    this@CreateLinksAdapter, this, view
                )
            })
            binding.ivDeleteCollapsed.setOnClickListener(View.OnClickListener { view: View ->
                onDeleteCollapsedClick(
                    this@CreateLinksAdapter, this, view
                )
            })
            // Tapping anywhere on the row only asks the listener to toggle. The adapter shows the
            // new state once isExpanded changes and the row is rebound.
            binding.root.setOnClickListener(View.OnClickListener { view: View ->
                onExpandCollapseClick(
                    this@CreateLinksAdapter, this, view
                )
            })
        }

        /**
         * Belongs to this holder and writes through this holder's binding. onBindViewHolder
         * attaches it after setting the text.
         */
        val textWatcherUrl: CustomEditTextWithErrorListeners =
            object : CustomEditTextWithErrorListeners {
                override fun setOnFocusChangeListener(v: View, hasFocus: Boolean) {
                    // Reports focus loss only for EditText sources, passing the trimmed text and
                    // true to mark it as the URL field.
                    if (!hasFocus && v is EditText) {
                        listener.onFocusLoss(v.text.toString().trim(), true)
                    }
                }

                override fun beforeTextChange(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChange(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChange(s: Editable?) {
                    // Stores the trimmed field text as the link of the row at the current
                    // position, then asks the listener to react to that row.
                    val url: String = binding.etUrl.getText().trim()
                    (links[absoluteAdapterPosition]).link = url
                    listener.onUrlUpdate(absoluteAdapterPosition)
                }
            }
        val textWatcherTitle: CustomEditTextWithErrorListeners =
            object : CustomEditTextWithErrorListeners {
                override fun setOnFocusChangeListener(v: View, hasFocus: Boolean) {
                    if (!hasFocus && v is EditText) {
                        // Same as the URL case, but passes false so the listener knows the value
                        // came from the title field.
                        listener.onFocusLoss(v.text.toString().trim(), false)
                    }
                }

                override fun beforeTextChange(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChange(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChange(s: Editable?) {
                    // Stores the trimmed title in the model before the counter is updated below.
                    val title: String = binding.etTitle.getText().trim()
                    (links[absoluteAdapterPosition]).title = title
                    listener.onTitleUpdate(absoluteAdapterPosition)
                    // The counter counts the raw text s, untrimmed. Typing "ab " shows "3/56"
                    // while "ab" is stored. A null or empty s falls back to the same zero_56
                    // string used during binding.
                    if (s != null) {
                        if (TextUtils.isEmpty(s) || s.length == 0) {
                            binding.etTitle.setTextCounter(
                                LanguageManager.getStringFromKeyResourceId(
                                    activity.resources, string.zero_56
                                )
                            )
                        } else {
                            binding.etTitle.setTextCounter(
                                StringFormatter.formatString(
                                    arrayOf(
                                        s.length
                                    ), 1, Locale.ENGLISH, "%d/56"
                                )
                            )
                        }
                    } else {
                        binding.etTitle.setTextCounter(
                            LanguageManager.getStringFromKeyResourceId(
                                activity.resources, string.zero_56
                            )
                        )
                    }
                }
            }

        /**
         * The click handlers ignore their parameters and forward only this holder's current
         * position.
         */
        private fun onThumbnailClick(
            createLinksAdapter: CreateLinksAdapter,
            viewHolder: ViewHolder,
            view: View
        ) {
            listener.onAddThumbnail(absoluteAdapterPosition)
        }

        private fun onDeleteExpandedClick(
            createLinksAdapter: CreateLinksAdapter,
            viewHolder: ViewHolder,
            view: View
        ) {
            // The expanded and collapsed delete icons both call onDelete. Removing the entry from
            // links is left to the listener.
            listener.onDelete(absoluteAdapterPosition)
        }

        private fun onDeleteCollapsedClick(
            createLinksAdapter: CreateLinksAdapter,
            viewHolder: ViewHolder,
            view: View
        ) {
            listener.onDelete(absoluteAdapterPosition)
        }

        private fun onExpandCollapseClick(
            createLinksAdapter: CreateLinksAdapter,
            viewHolder: ViewHolder,
            view: View
        ) {
            listener.onExpandCollapse(absoluteAdapterPosition)
        }
    }

    companion object {
        /**
         * A saturation of 0 turns the image to greyscale; passing false removes any filter. Both
         * thumbnails in a row use it, and because it lives in the companion object, callers need
         * no adapter instance.
         */
        fun setImageGrayScale(greyScale: Boolean, imageView: ImageView) {
            if (greyScale) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                imageView.colorFilter = filter
            } else {
                imageView.colorFilter = null
            }
        }
    }
}
