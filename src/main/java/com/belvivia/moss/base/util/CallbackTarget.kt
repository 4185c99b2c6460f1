/*
 * Coil request listener that runs the optional callback only on success; start, error and cancel
 * do nothing, and neither does success when the callback is null.
 */
package com.belvivia.moss.base.util

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class CallbackTarget(
	private val callback: (() -> Unit)?,
) : ImageRequest.Listener {

	override fun onError(
		request: ImageRequest,
		result: ErrorResult
	) {
	}

	override fun onSuccess(
		request: ImageRequest,
		result: SuccessResult
	) {
		callback?.invoke()
	}

	override fun onCancel(request: ImageRequest) {

	}

	override fun onStart(request: ImageRequest) {

	}

}
