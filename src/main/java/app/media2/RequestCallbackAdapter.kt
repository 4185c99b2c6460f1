/*
 * Coil listener that only reports request errors, through onLoadFailed; successful results reach
 * the caller through the request's target instead.
 */
package app.media2

import app.imagepreview.ImageCallback
import coil.request.ErrorResult
import coil.request.ImageRequest

class RequestCallbackAdapter(
    private val callback: ImageCallback
) : ImageRequest.Listener {

    override fun onError(request: ImageRequest, result: ErrorResult) {
        callback.onLoadFailed()
    }
}
