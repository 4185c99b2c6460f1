// Stand-in for WheelView/PickerView by zyyoona7 (not on Maven Central): only the members this app calls.
package zg

import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.adapter.a_2

/** Told when a wheel settles on an item. */
interface b_2 {
    fun b(wheelView: WheelView, adapter: a_2<*>, position: Int)
}
