/*
 * A Coil listener that ignores start, cancel and error and runs the given callback each time a
 * request succeeds.
 */
package com.belvivia.moss.base.util

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * 用于添加监听 ImageView 图片请求成功的回调。
 */
@Suppress("unused")
class SuccessCallbackListener(
    private val callback: () -> Unit
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        // do nothing
    }

    override fun onCancel(request: ImageRequest) {
        // do nothing
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // do nothing
    }

    /**
     * The loaded drawable is not passed on; the callback takes no arguments.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        callback()
    }
}
