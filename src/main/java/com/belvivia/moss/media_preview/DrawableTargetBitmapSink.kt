/*
 * Turns the drawable delivered at load start into a bitmap at the drawable's intrinsic size and
 * passes it to SelectPhotoBottomSheet.scanQrCode. A BitmapDrawable's own bitmap is reused or
 * rescaled, and any other drawable is rendered onto a new bitmap. The success and error callbacks
 * do nothing, so only onStart2 triggers a scan.
 */
package com.belvivia.moss.media_preview

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import app.image.target.DrawableCallbacks

class DrawableTargetBitmapSink(
    private val target: SelectPhotoBottomSheet
) : DrawableCallbacks {

    override fun onStart2(drawable: Drawable?) {
        // A null drawable is ignored, and scanQrCode is not called.
        if (drawable == null) return
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight

        val bitmap = if (drawable is BitmapDrawable) {
            val source = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
            // The source is passed on unchanged when its size already matches, for example a
            // 200x200 intrinsic size on a 200x200 bitmap, and otherwise a scaled copy is made.
            if (w == source.width && h == source.height) source
            else source.scale(w, h)

        } else {
            // The current bounds are saved so that the drawable's own layout can be restored after
            // it is drawn at 0,0,w,h.
            val oldBounds = drawable.bounds
            val oldLeft = oldBounds.left
            val oldTop = oldBounds.top
            val oldRight = oldBounds.right
            val oldBottom = oldBounds.bottom

            createBitmap(w, h).also { bmp ->
                drawable.setBounds(0, 0, w, h)
                drawable.draw(Canvas(bmp))
                drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            }
        }

        target.scanQrCode(bitmap)
    }

    override fun onSuccess(drawable: Drawable) {
    }

    override fun onError(drawable: Drawable?) {
    }
}
