// Stand-in for WheelView/PickerView by zyyoona7 (not on Maven Central): only the members this app calls.
package com.zyyoona7.wheel

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter
import com.zyyoona7.wheel.listener.OnItemSelectedListener

/** A scrolling wheel of items; the item in the middle is the selected one. */
open class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    /** What happens to items outside the selectable range. */
    enum class OverRangeMode {
        NORMAL,
        DISALLOW,
        HIDE_ITEM
    }

    @JvmField
    val adapter = ArrayWheelAdapter<Any?>(emptyList())

    private var listener: OnItemSelectedListener? = null
    private var minPosition = 0
    private var maxPosition = -1

    init {
        wrapSelectorWheel = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        setOnValueChangedListener { _, _, newVal -> listener?.onItemSelected(this, adapter, newVal) }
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

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    val selectedItemPosition: Int
        get() = value

    /** Selects [position] (clamped to the selectable range) and tells the listener; [isSmoothScroll] scrolling is not animated here. */
    @JvmOverloads
    fun setSelectedPosition(position: Int, isSmoothScroll: Boolean = false, smoothDuration: Int = 250) {
        if (adapter.itemCount() == 0) return
        val target = position.coerceIn(minPosition, maxPosition)
        val old = value
        value = target
        if (old != target) listener?.onItemSelected(this, adapter, target)
    }

    /** Limits selection to [min]..[max]; with [HIDE_ITEM][OverRangeMode.HIDE_ITEM] the other items are not shown. */
    fun setSelectableRange(min: Int, max: Int, overRangeMode: OverRangeMode) {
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

}
