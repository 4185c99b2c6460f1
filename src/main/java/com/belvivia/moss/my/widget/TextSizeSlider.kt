/*
 * Draws a Material slider with evenly spaced vertical tick marks across its track in a 1.5dp
 * stroke. The ticks are drawn before the slider itself, so the track and thumb paint over them.
 */
package com.belvivia.moss.my.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.belvivia.moss.base.util.DisplayUnits
import com.google.android.material.slider.Slider
import orzs.faawt.ckj_20260322175801.R

class TextSizeSlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs) {
    private val tickCount = 6
    private val tickPaint = Paint().apply {
        color = resources.getColor(R.color.text_size_slider)
        strokeWidth = DisplayUnits.dpToPxFloat(1.5f)
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = (height - paddingTop - paddingBottom) / 2
        val startX = (width - trackWidth) / 2
        // With integer division, a 305px track gives a step of 50, which leaves the last tick 5px
        // before the track end.
        val step = trackWidth / tickCount
        // Each tick extends 4dp above and below centerY.
        val halfHeight = DisplayUnits.dpToPx(4)
        // Draw tickCount + 1 vertical tick marks evenly spaced along the track
        for (i in 0..tickCount) {
            val x = (startX + i * step).toFloat()
            canvas.drawLine(x, centerY - halfHeight.toFloat(), x, centerY + halfHeight.toFloat(), tickPaint)
        }
        super.onDraw(canvas)
    }
}
