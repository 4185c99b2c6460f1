/*
 * Re-enables the given image view whenever a request result arrives, whether it succeeded or
 * failed.
 */
package com.belvivia.moss.call

import android.widget.ImageView
import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult

class ImageViewEnableListener(val imageView: ImageView) : RequestListener {
    override fun onRequestResult(result: RequestResult) {
        imageView.isEnabled = true
    }
}
