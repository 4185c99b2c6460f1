/*
 * Router callback for the transfer navigation started from search. Success, error and cancel each
 * hide the loading indicator that SelectContactCollector turned on, so it does not stay visible
 * once routing ends. onEvent does nothing.
 */
package com.belvivia.moss.search

import com.xiaojinzi.component.impl.Callback
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult

class SearchRouterCallback(private val activity: SearchActivity) : Callback {
    override fun onSuccess(result: RouterResult) {
        // 隐藏loading
        activity.hideLoading()
    }

    override fun onError(errorResult: RouterErrorResult) {
        // 隐藏loading
        activity.hideLoading()
    }

    override fun onCancel(request: RouterRequest?) {
        // 隐藏loading
        activity.hideLoading()
    }

    override fun onEvent(result: RouterResult?, errorResult: RouterErrorResult?) {
        // 不需要实现
    }
}
