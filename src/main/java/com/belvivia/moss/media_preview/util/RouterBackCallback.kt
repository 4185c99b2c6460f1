/*
 * Closes the calling screen after a routed navigation ends by calling onBackPressed on the stored
 * activity; the scan handler passes it to forward for app-scheme links.
 */
package com.belvivia.moss.media_preview.util

import android.app.Activity
import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.impl.Callback
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult

/**
 * 路由成功、失败或取消后返回上一页
 */
class RouterBackCallback(private val activity: Activity) : Callback {
    override fun onSuccess(result: RouterResult) {
        L.d("onSuccess")
        activity.onBackPressed()
    }

    /**
     * Unlike the success, error and cancel callbacks, this one only logs and leaves the screen
     * open.
     */
    override fun onEvent(result: RouterResult?, errorResult: RouterErrorResult?) {
        L.d("onEvent")
    }

    override fun onError(errorResult: RouterErrorResult) {
        L.d("onError")
        activity.onBackPressed()
    }

    override fun onCancel(request: RouterRequest?) {
        L.d("onCancel")
        activity.onBackPressed()
    }

}
