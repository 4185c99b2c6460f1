/*
 * Hides the activity's loading indicator when a route succeeds, fails or is cancelled, so the
 * spinner shown before forwarding is taken down on each of these outcomes. onEvent does nothing.
 */
package com.belvivia.moss.contact.select

import com.xiaojinzi.component.impl.Callback
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult

class RouterCloseCallback(private val activity: SelectContactActivity) : Callback {
    override fun onEvent(result: RouterResult?, errorResult: RouterErrorResult?) {
    }

    override fun onSuccess(result: RouterResult) {
        activity.dismissLoading()
    }

    override fun onError(error: RouterErrorResult) {
        activity.dismissLoading()
    }

    override fun onCancel(request: RouterRequest?) {
        activity.dismissLoading()
    }

}
