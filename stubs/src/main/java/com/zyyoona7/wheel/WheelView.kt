// Stand-in for WheelView/PickerView by zyyoona7 (not on Maven Central): only the members this app calls.
package com.zyyoona7.wheel

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import com.zyyoona7.wheel.adapter.a_2
import zg.b_2

/** A scrolling wheel of items; the item in the middle is the selected one. */
open class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    /** What happens to items outside the selectable range. */
    enum class e_2 {
        NORMAL,
        DISALLOW,
        HIDE_ITEM
    }

    @JvmField
    val adapter = a_2<Any?>(emptyList())

    private var listener: b_2? = null
    private var minPosition = 0
    private var maxPosition = -1

    init {
        wrapSelectorWheel = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        setOnValueChangedListener { _, _, newVal -> listener?.b(this, adapter, newVal) }
    }

    fun setData(data: List<*>) {
        @Suppress("UNCHECKED_CAST")
        adapter.data = data as List<Any?>
        minPosition = 0
        maxPosition = data.size - 1
        refresh()
    }

    fun setTextFormatter(formatter: (Any?) -> Any?) {
        adapter.formatter = formatter
        refresh()
    }

    fun setOnItemSelectedListener(listener: b_2?) {
        this.listener = listener
    }

    val selectedItemPosition: Int
        get() = value

    /** Selects [position] (clamped to the selectable range) and tells the listener. */
    fun y(position: Int) {
        if (adapter.itemCount() == 0) return
        val target = position.coerceIn(minPosition, maxPosition)
        val old = value
        value = target
        if (old != target) listener?.b(this, adapter, target)
    }

    /** Limits selection to [min]..[max]; with [HIDE_ITEM][e_2.HIDE_ITEM] the other items are not shown. */
    fun w(min: Int, max: Int, mode: e_2) {
        val last = adapter.itemCount() - 1
        minPosition = min.coerceIn(0, maxOf(last, 0))
        maxPosition = max.coerceIn(minPosition, maxOf(last, 0))
        refresh()
    }

    private fun refresh() {
        val count = adapter.itemCount()
        val selected = value
        displayedValues = null
        if (count == 0) {
            minValue = 0
            maxValue = 0
            return
        }
        if (maxPosition < minPosition || maxPosition >= count) maxPosition = count - 1
        if (minPosition > maxPosition) minPosition = 0
        minValue = 0
        maxValue = 0
        displayedValues = Array(maxPosition - minPosition + 1) { adapter.getItemText(minPosition + it) }
        minValue = minPosition
        maxValue = maxPosition
        value = selected.coerceIn(minPosition, maxPosition)
    }

    companion object {
        /** Selects [position] of [view]; [smooth] scrolling is not animated here. */
        @JvmStatic
        fun y(view: WheelView, position: Int, smooth: Boolean, mask: Int) {
            view.y(position)
        }
    }
}
