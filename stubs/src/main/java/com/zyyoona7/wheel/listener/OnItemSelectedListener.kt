// Stand-in for WheelView/PickerView by zyyoona7 (not on Maven Central): only the members this app calls.
package com.zyyoona7.wheel.listener

import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter

/** Told when a wheel settles on an item. */
interface OnItemSelectedListener {
    fun onItemSelected(wheelView: WheelView, adapter: ArrayWheelAdapter<*>, position: Int)
}
