package com.belvivia.moss.toolkit.camera.fragments

import android.graphics.BitmapFactory
import android.net.Uri
import com.belvivia.moss.toolkit.camera.extensions.extractCaptureSize
import media.ImageSize

/**
 * A photo was written: its size is read from the file and the image viewer opens on it.
 */
class PhotoSavedHandler(private val fragment: CaptureFragment) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        if (!fragment.isAdded) return
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        uri.path?.let { BitmapFactory.decodeFile(it, bounds) }
        val size = ImageSize(bounds.outWidth, bounds.outHeight).extractCaptureSize(fragment.isRotated)
        OpenImageViewerAction(fragment)(uri, size.width, size.height)
    }
}
