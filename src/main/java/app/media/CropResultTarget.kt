/*
 * Turns drawable results into UCrop's bitmap callback. onStart2 passes the bitmap of a
 * BitmapDrawable and null for anything else or for null, while onSuccess always passes null.
 */
package app.media

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import app.image.target.DrawableCallbacks

import com.yalantis.ucrop.UCropImageEngine

class CropResultTarget(
    val callback: UCropImageEngine.OnCallbackListener,
    config: CropRequest,
) : DrawableCallbacks {
    override fun onStart2(result: Drawable?) {
        val bitmap = (result as? BitmapDrawable)?.bitmap
        callback.onCall(bitmap)
    }

    override fun onSuccess(drawable: Drawable) {
        callback.onCall(null)
    }
}
