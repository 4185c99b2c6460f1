package redpacket

import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError

class LifecycleResult<T : Any> {
    var body: T? = null
    var callback: ResultCallback? = null

    /**
     * 内部回调触发逻辑
     */
    fun dispatchResult(data: Any) {
        callback?.onSuccess(data)
    }

    /**
     * 内部回调触发逻辑
     */
    fun dispatchError(uiError: UiError) {
        // The original UiError is replaced by the one ApiError.convert derives from its code
        // alone.
        callback?.onError(ApiError.convert(uiError.code))
    }

    /**
     * Each call adds another observer to the owner's lifecycle; calling it again replaces the
     * stored body and callback.
     */
    fun observe(owner: LifecycleOwner, body: T, callback: ResultCallback?) {
        this.body = body
        this.callback = callback
        // 注册生命周期观察者
        owner.lifecycle.addObserver(PacketLifecycleObserver())
    }
}
