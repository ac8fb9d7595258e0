/*
 * Mutable holder pairing a PointF with flags for header and item-top positions.
 */
package com.lanmedor.ui.common

import android.graphics.PointF

data class PointModel(
    var point: PointF = PointF(),
    var isHeaderPoint: Boolean = false,
    var isNextPointHeader: Boolean = false,
    var isItemTopPoint: Boolean = false
)
