/*
 * Coil request listener that ignores all four events: start, success, error and cancel.
 */
package com.belvivia.moss.base.util

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class EmptyCoilTarget : ImageRequest.Listener {

	override fun onSuccess(
		request: ImageRequest,
		result: SuccessResult
	) {
	}

	override fun onError(
		request: ImageRequest,
		result: ErrorResult
	) {
	}

	override fun onCancel(request: ImageRequest) {
	}

	override fun onStart(request: ImageRequest) {
	}

}
