// Stand-in for WheelView/PickerView by zyyoona7 (not on Maven Central): only the members this app calls.
package com.zyyoona7.wheel.adapter

/** Items of a wheel and how each is shown as text. */
open class ArrayWheelAdapter<T>(@JvmField var data: List<T>) {
    @JvmField
    var formatter: ((Any?) -> Any?)? = null

    fun itemCount(): Int = data.size

    fun getItem(position: Int): T = data[position]

    fun getItemText(position: Int): String {
        val item = data[position]
        return (formatter?.invoke(item) ?: item)?.toString() ?: ""
    }
}
