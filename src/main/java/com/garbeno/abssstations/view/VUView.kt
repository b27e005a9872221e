/*
 * Draws a single bar from the bottom edge, redrawn whenever the maximum or the level changes.
 */
package com.garbeno.abssstations.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A level meter: a bar that fills the view's height in proportion to level over the maximal value.
 */
class VUView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF4CAF50.toInt() }
    private var maximalValue = 100
    private var level = 0

    fun setMaximalValue(value: Int) {
        // At least 1, so onDraw never divides by zero.
        maximalValue = value.coerceAtLeast(1)
        invalidate()
    }

    fun setLevel(value: Int) {
        // Clamped to 0..maximalValue, so the bar never leaves the view.
        level = value.coerceIn(0, maximalValue)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer maths, multiplying first. Height 200, level 25 and max 100 give top 150, a bar
        // over the lowest quarter.
        val top = height - height * level / maximalValue
        canvas.drawRect(0f, top.toFloat(), width.toFloat(), height.toFloat(), paint)
    }
}
