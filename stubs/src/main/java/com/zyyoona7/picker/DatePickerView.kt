// Stand-in for WheelView/PickerView by zyyoona7 (not on Maven Central): only the members this app calls.
package com.zyyoona7.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.listener.OnItemSelectedListener
import java.util.Calendar
import java.util.Date

/** Year, month and day wheels side by side, kept inside a date range. */
open class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val yearWheel = WheelView(context)
    private val monthWheel = WheelView(context)
    private val dayWheel = WheelView(context)
    private var startYear = Calendar.getInstance().get(Calendar.YEAR)
    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null

    init {
        orientation = HORIZONTAL
        for (wheel in arrayOf(yearWheel, monthWheel, dayWheel)) {
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        monthWheel.setData((1..12).toList())
        val listener = object : OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, adapter: com.zyyoona7.wheel.adapter.ArrayWheelAdapter<*>, position: Int) {
                updateRanges()
            }
        }
        yearWheel.setOnItemSelectedListener(listener)
        monthWheel.setOnItemSelectedListener(listener)
        setYearRange(startYear, startYear)
    }

    /** Offers the years [start]..[end]. */
    fun setYearRange(start: Int, end: Int) {
        val selectedYear = startYear + yearWheel.selectedItemPosition
        startYear = start
        yearWheel.setData((start..maxOf(start, end)).toList())
        yearWheel.setSelectedPosition(selectedYear - start)
        updateRanges()
    }

    /** Keeps selection within [min]..[max]. */
    fun setDateRange(min: Calendar, max: Calendar) {
        minDate = min.clone() as Calendar
        maxDate = max.clone() as Calendar
        updateRanges()
    }

    fun setSelectedDate(calendar: Calendar) {
        yearWheel.setSelectedPosition(calendar.get(Calendar.YEAR) - startYear)
        monthWheel.setSelectedPosition(calendar.get(Calendar.MONTH))
        updateRanges()
        dayWheel.setSelectedPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1)
        updateRanges()
    }

    /** The selected day, at midnight. */
    val selectedDate: Date
        get() = selectedCalendar().time

    private fun selectedCalendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(startYear + yearWheel.selectedItemPosition, monthWheel.selectedItemPosition, dayWheel.selectedItemPosition + 1)
    }

    private fun updateRanges() {
        val year = startYear + yearWheel.selectedItemPosition
        val min = minDate
        val max = maxDate
        val minMonth = if (min != null && min.get(Calendar.YEAR) == year) min.get(Calendar.MONTH) else 0
        val maxMonth = if (max != null && max.get(Calendar.YEAR) == year) max.get(Calendar.MONTH) else 11
        monthWheel.setSelectableRange(minMonth, maxMonth, WheelView.OverRangeMode.HIDE_ITEM)
        val month = monthWheel.selectedItemPosition
        val days = Calendar.getInstance().apply {
            clear()
            set(year, month, 1)
        }.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (dayWheel.adapter.itemCount() != days) dayWheel.setData((1..days).toList())
        val minDay = if (min != null && min.get(Calendar.YEAR) == year && min.get(Calendar.MONTH) == month) min.get(Calendar.DAY_OF_MONTH) - 1 else 0
        val maxDay = if (max != null && max.get(Calendar.YEAR) == year && max.get(Calendar.MONTH) == month) max.get(Calendar.DAY_OF_MONTH) - 1 else days - 1
        dayWheel.setSelectableRange(minDay, maxDay, WheelView.OverRangeMode.HIDE_ITEM)
    }
}
