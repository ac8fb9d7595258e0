/*
 * A callback that asks its owner to remove the template at a position.
 */
package com.lanmedor.ui.ui.adapter

interface RemoveTemplateView {
    fun removeTemplate(pos: Int)
}
