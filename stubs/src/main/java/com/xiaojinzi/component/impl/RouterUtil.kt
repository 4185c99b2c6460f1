// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

import androidx.fragment.app.FragmentActivity
import com.xiaojinzi.component.support.OnRouterCancel

/** Delivers navigation outcomes to the caller's listeners. */
object RouterUtil {

    /** Reports a successful navigation to [callback]. */
    @JvmStatic
    fun b(callback: Callback?, result: RouterResult) {
        callback?.onSuccess(result)
        callback?.onEvent(result, null)
    }

    /** Reports a canceled navigation. */
    @JvmStatic
    fun d(request: RouterRequest, onRouterCancel: OnRouterCancel) {
        onRouterCancel.onCancel(request)
    }

    /** Reports a canceled navigation that was waiting for its page's result, and stops waiting. */
    @JvmStatic
    fun e(request: RouterRequest, onRouterCancel: OnRouterCancel) {
        val requestCode = request.requestCode
        val activity = request.aliveActivity as? FragmentActivity
        if (requestCode != null && activity != null) {
            RouterFragment.find(activity)?.cancel(requestCode)
        }
        onRouterCancel.onCancel(request)
    }
}
