package redpacket

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError

class LifecycleResult<T : Any> {
    var body: T? = null
    var callback: ResultCallback? = null
    private var owner: LifecycleOwner? = null
    private var observer: LifecycleObserver? = null
    private val destroyObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) release()
    }

    private fun release() {
        owner?.lifecycle?.removeObserver(destroyObserver)
        observer?.let { owner?.lifecycle?.removeObserver(it) }
        owner = null
        observer = null
        body = null
        callback = null
    }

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
     * Each call replaces the observer added by the previous call, along with the stored body and
     * callback; all of them are cleared when the owner is destroyed.
     */
    fun observe(owner: LifecycleOwner, body: T, callback: ResultCallback?) {
        release()
        this.body = body
        this.callback = callback
        this.owner = owner
        owner.lifecycle.addObserver(destroyObserver)
        // 注册生命周期观察者
        observer = PacketLifecycleObserver().also { owner.lifecycle.addObserver(it) }
    }
}
