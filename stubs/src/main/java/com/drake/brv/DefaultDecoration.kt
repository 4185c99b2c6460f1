// Stand-in for BRV, the RecyclerView adapter DSL (not on Maven Central): only the members this app calls.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.layout.LayoutType

/**
 * Divider decoration for RecyclerView rows: leaves a gap of [size] px (or the drawable's own
 * size) between rows, columns or grid cells, and draws [divider] in it.
 */
open class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /** Orientation. */
    var orientation: LayoutType = LayoutType.VERTICAL

    /** Gap size in px; 0 takes the drawable's size. */
    private var size: Int = 0

    /** Drawable painted in the gap. */
    private var divider: Drawable? = null

    /** Gap size; in dp when [dp] is true. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).toInt() else width
    }

    /** Paints [drawable] in the gap. */
    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    /** Paints the drawable resource [drawableRes] in the gap. */
    fun setDrawable(drawableRes: Int) {
        divider = ContextCompat.getDrawable(context, drawableRes)
    }

    private fun size(): Int {
        if (size > 0) return size
        val drawable = divider ?: return 0
        val own = if (orientation == LayoutType.HORIZONTAL) drawable.intrinsicWidth else drawable.intrinsicHeight
        return if (own > 0) own else 1
    }

    private fun spanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val size = size()
        when (orientation) {
            LayoutType.VERTICAL -> if (position < count - 1) outRect.set(0, 0, 0, size)
            LayoutType.HORIZONTAL -> if (position < count - 1) outRect.set(0, 0, size, 0)
            LayoutType.GRID -> {
                val spans = spanCount(parent)
                val column = position % spans
                val left = column * size / spans
                val right = size - (column + 1) * size / spans
                val top = if (position >= spans) size else 0
                outRect.set(left, top, right, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val size = size()
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            when (orientation) {
                LayoutType.VERTICAL -> if (position < count - 1) {
                    drawable.setBounds(child.left, child.bottom, child.right, child.bottom + size)
                    drawable.draw(canvas)
                }
                LayoutType.HORIZONTAL -> if (position < count - 1) {
                    drawable.setBounds(child.right, child.top, child.right + size, child.bottom)
                    drawable.draw(canvas)
                }
                LayoutType.GRID -> {
                    drawable.setBounds(child.left, child.bottom, child.right + size, child.bottom + size)
                    drawable.draw(canvas)
                    drawable.setBounds(child.right, child.top, child.right + size, child.bottom)
                    drawable.draw(canvas)
                }
            }
        }
    }
}
