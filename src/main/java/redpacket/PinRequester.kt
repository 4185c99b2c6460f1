package redpacket

import kotlin.Triple as c1_2
import kotlinx.coroutines.CoroutineScope as r0_2

interface PinRequester<T> {

    /**
     * Results are delivered through callback rather than returned.
     */
    fun request(
        scope: r0_2,
        callable: c1_2,
        callback: ResultCallback
    )

    // 可选：支持设置 PIN 码
    fun setPinCode(pinCode: String) {}
}
