package com.lanmedor.ui.ui.customview

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Rotates a view in 3D about its centre, from fromDegrees to toDegrees over durationMillis. axis
 * 1 rotates about the X axis, 2 about the Y axis.
 */
class RotationAnimation(
    private val axis: Int,
    private val fromDegrees: Int,
    private val toDegrees: Int,
    durationMillis: Long,
) : Animation() {
    private val camera = Camera()
    private var centerX = 0f
    private var centerY = 0f

    init {
        duration = durationMillis
        fillAfter = true
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        centerX = width / 2f
        centerY = height / 2f
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val matrix = t.matrix
        camera.save()
        if (axis == 2) camera.rotateY(degrees) else camera.rotateX(degrees)
        camera.getMatrix(matrix)
        camera.restore()
        matrix.preTranslate(-centerX, -centerY)
        matrix.postTranslate(centerX, centerY)
    }
}
