/*
 * A Coil listener that sets the scale type of the given ImageViews at each stage of a load:
 * CENTER_INSIDE for start, cancel and error, and CENTER_CROP on success. The four views may be one
 * view or different ones. On error it sets the error placeholder unless told to skip it, and on
 * success it clears the background and passes the drawable to the optional callback.
 */
package com.belvivia.moss.base.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import orzs.faawt.ckj_20260322175801.R

class ImageViewListener(
    private val startView: ImageView,
    private val cancelView: ImageView,
    private val errorView: ImageView,
    private val skipErrorPlaceholder: Boolean?,
    private val successView: ImageView,
    private val onSuccess: ((Drawable) -> Unit)?
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
        startView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    override fun onCancel(request: ImageRequest) {
        cancelView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        errorView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // A null skipErrorPlaceholder counts as false, so the placeholder is set.
        if (skipErrorPlaceholder != true) {
            errorView.setImageResource(R.drawable.ic_error_placeholder)
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        successView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Clearing the background removes whatever was shown behind the image while it loaded.
        successView.background = null
        onSuccess?.invoke(result.drawable)
    }
}
