/*
 * Listens to a Coil image request and hands the loaded drawable to the fragment's
 * applyBlurBackground; on start, error or cancel nothing is called, so no background is applied.
 */
package com.belvivia.moss.call.group

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class AvatarLoadListenerCopy(private val fragment: OutgoingCallFragment) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {

    }

    override fun onError(request: ImageRequest, result: ErrorResult) {

    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        fragment.applyBlurBackground(result.drawable)
    }

    override fun onCancel(request: ImageRequest) {

    }
}
