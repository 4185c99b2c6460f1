/*
 * Bridges a Coil image request to the outgoing call screen: once the avatar loads, its drawable
 * goes to the fragment's blur background, while start, error and cancel do nothing.
 */
package com.belvivia.moss.call.group

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class AvatarLoadListener(private val fragment: OutgoingCallFragment) : ImageRequest.Listener {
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
