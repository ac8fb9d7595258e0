/*
 * Runs when an upload-container animation ends on a LoopsAdapter.LoopsViewHolder. It hides
 * llUploadContainer while keeping its space, then collapses elUploadContainer with animation. A
 * one-shot expansion listener waits for state 0, makes llUploadContainer visible but fully
 * transparent, removes itself and sets elUploadContainer to GONE.
 */
package com.lanmedor.ui.ui.adapter

import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder must be a LoopsAdapter.LoopsViewHolder, because both callbacks cast it.
 */
class UploadContainerAnimationListener(holder: RecyclerView.ViewHolder) : Animation.AnimationListener {
    private val holder: RecyclerView.ViewHolder

    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        (holder as LoopsAdapter.LoopsViewHolder).llUploadContainer?.visibility = View.INVISIBLE
        holder.elUploadContainer?.setOnExpansionUpdateListener { expansionFraction: Float, state: Int -> onExpansionUpdate(holder, expansionFraction, state) }
        holder.elUploadContainer?.collapse(true)
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    init {
        this.holder = holder
    }

    companion object {
        private fun onExpansionUpdate(holder: RecyclerView.ViewHolder, expansionFraction: Float, state: Int) {
            if (state == 0) {
                (holder as LoopsAdapter.LoopsViewHolder).llUploadContainer?.visibility = View.VISIBLE
                holder.llUploadContainer?.alpha = 0.0f
                holder.elUploadContainer?.setOnExpansionUpdateListener(null)
                holder.elUploadContainer?.visibility = View.GONE
            }
        }
    }
}
