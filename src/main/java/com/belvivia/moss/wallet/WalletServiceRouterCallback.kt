/*
 * Ends the loading state that WalletServiceItemHandler's type 0 branch starts before forward.
 * Cancel, error and success each call hideLoading, while onEvent does nothing.
 */
package com.belvivia.moss.wallet

import com.xiaojinzi.component.impl.Callback
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult

class WalletServiceRouterCallback(
    private val activity: WalletServiceActivity
) : Callback {
    override fun onCancel(request: RouterRequest?) {
        activity.hideLoading()
    }

    override fun onEvent(successResult: RouterResult?, errorResult: RouterErrorResult?) {
    }

    override fun onError(errorResult: RouterErrorResult) {
        activity.hideLoading()
    }

    override fun onSuccess(result: RouterResult) {
        activity.hideLoading()
    }
}
