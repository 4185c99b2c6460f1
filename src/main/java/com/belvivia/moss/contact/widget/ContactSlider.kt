/*
 * Draws a vertical index strip of marks with a search icon in the top slot, and maps the finger's
 * position to a mark index. Touch updates currentIndex, shows or hides the optional indexHint and
 * reports the touched mark through onTouchingLetterChangedListener. onDraw then highlights that
 * index with a circle and moves the hint beside it. setCurrentLetter lets callers select a mark
 * without touch. Assign marks before use, because its setter inserts the "*" slot that index 0
 * relies on.
 */
package com.belvivia.moss.contact.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belvivia.moss.base.util.dp
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setVisible

import orzs.faawt.ckj_20260322175801.R

class ContactSlider(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * A-Z数据
     */
    var marks: MutableList<String> = ArrayList()
        set(value) {
            field = value
            // Each assignment inserts "*" at the front of the given list itself, so index 0
            // (START_INDEX) is the search slot and real marks start at 1.
            field.add(0, "*")
            invalidate()
        }

    /**
     *  触控监听
     */
    var onTouchingLetterChangedListener: (String) -> Unit = {}

    /**
     *  选中的index
     */
    private var currentIndex = -1

    /**
     * 右侧提示
     */
    var indexHint: TextView? = null

    /**
     *  占位颜色
     */
    private val placeholderColor = getContext().getColor(R.color.text_color_placeholder)

    /**
     * 字体大小
     */
    private val textSize = getContext().resources.getDimension(R.dimen.font_body_extra_small)

    /**
     * 选中文字颜色
     */
    private val highlightColor by lazy { getContext().getColor(android.R.color.white) }

    /**
     * 提示高度
     */
    private val hintSize by lazy { getContext().resources.getDimension(R.dimen.space_big_x_large).toInt() }
    private val textPaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = placeholderColor
        textSize = this@ContactSlider.textSize
    }
    private val circlePaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = getContext().getColor(R.color.brand_7)
    }

    /**
     * Rasterises the drawable once at its intrinsic size so onDraw can blit it as a bitmap; this
     * is null if the resource yields no drawable.
     */
    private val searchIcon = getResources().getDrawable(R.drawable.ic_contact_slider_search)?.let { d ->
        Canvas().let {
            Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                it.setBitmap(bitmap)
                d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                d.draw(it)
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val y = event.y
        val oldIndex = currentIndex
        // Maps y across the full height onto marks.size rows, e.g. y 100, height 540 and 27 marks
        // give 100/540*27 = 5.
        val newIndex = (y / height * marks.size).toInt()
        when (event.action) {
            // Release hides the hint but keeps currentIndex, so the last touched mark stays
            // highlighted.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                invalidate()
                indexHint?.hide()

            }
            else -> {
                // The listener fires only when the index changes and lands inside the list, so
                // moves above or below the strip are ignored.
                if (oldIndex != newIndex) {
                    if (newIndex in 0 until marks.size) {
                        currentIndex = newIndex
                        // The hint is hidden while the finger is on the search slot.
                        indexHint?.setVisible(newIndex != START_INDEX)
                        invalidate()
                        onTouchingLetterChangedListener(marks[currentIndex])
                    }
                }
            }
        }
        // Consumes every event so the strip keeps receiving the whole gesture.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height
        val width = width
        // Height is split into marks.size + 1 integer rows, and row i has its baseline at
        // singleHeight*(i+1). For example, height 560 and 27 marks give 20, so index 2 sits at 60.
        val singleHeight = height / (marks.size + 1)
        for (index in marks.indices) {
            val xc: Float =
                width / 2 - textPaint.measureText(marks[index]) / 2
            val yc = (singleHeight * index + singleHeight).toFloat()
            if (index == currentIndex && index != START_INDEX) {
                // textPaint is shared by all rows, so its colour is set on both branches.
                textPaint.color = highlightColor.toInt()
                canvas.drawCircle(
                    width / 2f,
                    yc - textPaint.measureText(marks[index]) / 2,
                    textSize * 2 / 3,
                    circlePaint,
                )
                indexHint?.apply {
                    text = marks[currentIndex]
                    // Centres the hint vertically on the circle's y, shifted by this view's top
                    // margin.
                    translationY = yc - textPaint.measureText(marks[index]) / 2 +
                            ((this@ContactSlider.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                            hintSize.toFloat() / 2
                }
            } else {
                textPaint.color = placeholderColor
            }

            // 首位绘制搜索图标
            if (index == START_INDEX && searchIcon != null) {
                // The icon is drawn at x 3dp with its top at half a row; without an icon, "*" is
                // drawn as text instead.
                canvas.drawBitmap(searchIcon, 3f.dp.toFloat(), singleHeight / 2f, textPaint)
            } else {
                canvas.drawText(marks[index], xc, yc, textPaint)
            }
        }
    }

    fun setCurrentLetter(letter: String) {
        // A letter not in marks gives -1, which clears the highlight.
        currentIndex = marks.indexOf(letter)
        invalidate()
    }

    companion object {
        const val START_INDEX = 0
    }
}
