/*
 * Callback that reports a clicked item by its position.
 */
package com.lanmedor.ui.ui.adapter

interface ItemClickListener {
    fun onItemClick(position: Int)
}
