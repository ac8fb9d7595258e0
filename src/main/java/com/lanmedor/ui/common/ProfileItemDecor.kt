/*
 * Draws a connector line with rounded corners down the left side of a profile list. On each draw
 * it collects anchor points from the visible header and item rows, all placed headerInset pixels
 * right of the row's left edge. It then marks which points come just before a header, draws
 * straight segments between consecutive points, and adds a curve at each item's center. The points
 * list is shared state that is rebuilt on every onDraw call. Rows of any other holder type add no
 * points.
 */
package com.lanmedor.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.ui.customview.stickyheaders.SectioningAdapter
import com.lanmedor.ui.ui.adapter.ProfileContentAdapter
import com.lanmedor.ui.ui.adapter.RepostSectionAdapter

class ProfileItemDecor(private val context: Context) :
    RecyclerView.ItemDecoration() {
    private val cornerRadius: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
    private val headerInset: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_32dp)
    private val points: ArrayList<PointModel> = arrayListOf()
    private val linePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_2dp).toFloat()
        color = BEColorType.parsedColor(BEColorType.TERTIARY_200.value)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        c.drawColor(context.resources.getColor(R.color.transparent, null))
        // Cleared every frame so points from rows that have scrolled away are never reused.
        points.clear()
        for (view in parent.children) {
            val holder = parent.findContainingViewHolder(view)
            val pointModel = PointModel()
            when (holder) {
                is ProfileContentAdapter.HeaderViewHolder,
                is RepostSectionAdapter.HeaderViewHolder,
                is SectioningAdapter.GhostHeaderViewHolder -> {
                    // A header contributes one point at its bottom edge, so the line for its
                    // section starts just under it.
                    pointModel.isHeaderPoint = true
                    val viewLeft = view.bottom.toFloat()
                    val goingRight = view.left + headerInset
                    pointModel.point.x = goingRight.toFloat()
                    pointModel.point.y = viewLeft
                    points.add(pointModel)
                }
                is ProfileContentAdapter.ItemViewHolder,
                is RepostSectionAdapter.ItemViewHolder -> {
                    // Integer division, e.g. a row with top 100 and height 61 (bottom 161) gives
                    // 161 - 30 = 131.
                    val viewCenterPoint = view.bottom - (view.height / 2)
                    val goingRight = view.left + headerInset
                    val viewLeft = view.top

                    // The item's top point is added before its center point, so the segment
                    // between them runs from the row's top down to its middle.
                    val pointModelItem = PointModel().apply {
                        isItemTopPoint = true
                    }
                    pointModelItem.point.x = goingRight.toFloat()
                    pointModelItem.point.y = viewLeft.toFloat()
                    points.add(pointModelItem)

                    pointModel.point.x = goingRight.toFloat()
                    pointModel.point.y = viewCenterPoint.toFloat()
                    points.add(pointModel)
                }
                else -> {}
            }
        }
        // Flags every point whose successor is a header. The last point never gets the flag
        // because it has no successor.
        for ((index, point) in points.withIndex()) {
            if (index + 1 < points.size && points[index + 1].isHeaderPoint) {
                point.isNextPointHeader = true
            }
        }
        // Segments that end at a header are skipped, which breaks the line between sections. A
        // header's point still starts the segment down to its section's first item top.
        points.zipWithNext { it1, it2 ->
            val startX = it1.point.x
            val startY = it1.point.y

            val stopX = it2.point.x
            var stopY = it2.point.y

            if (!it2.isHeaderPoint) {
                // A segment that ends at an item center just before a header, or at the final
                // point, stops cornerRadius short so the curve can finish it. For example, with a
                // cornerRadius of 12 and a center y of 131 it stops at 119.
                if (it2.isNextPointHeader || points.indexOf(it2) == points.size - 1) {
                    stopY -= cornerRadius
                }
                c.drawLine(startX, startY, stopX, stopY, linePaint)
            }
        }

        //Draws the curves
        for (model in points) {
            // Every item center gets a curve from cornerRadius above it, bending toward
            // cornerRadius to its right around the control point at the center itself.
            if (!model.isHeaderPoint && !model.isItemTopPoint) {
                val shape = Path()
                shape.moveTo(model.point.x, model.point.y - cornerRadius)
                // arc to curve
                shape.cubicTo(
                    model.point.x, model.point.y - cornerRadius,
                    model.point.x, model.point.y,
                    model.point.x + cornerRadius, model.point.y,
                )
                c.drawPath(shape, linePaint)
            }
        }
    }
}
