package redpacket

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

interface PinRequester<T> {

    /**
     * Stores the request body and the callback that hears every result while the owner lives.
     */
    fun register(lifecycleOwner: LifecycleOwner, body: T, listener: ResultCallback?)

    /**
     * Results are delivered through callback rather than returned.
     */
    fun request(
        job: CoroutineScope,
        code: Pair<AuthMethod, String>,
        listener: ResultCallback?
    )

    // 可选：支持设置 PIN 码
    fun setPinCode(pinCode: String) {}
}
