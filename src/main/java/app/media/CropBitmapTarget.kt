package app.media

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import app.image.target.DrawableCallbacks

import com.yalantis.ucrop.v_2

class CropBitmapTarget(
    val callback: v_2.a_2,
    config: ImageLoaderConfig,
) : DrawableCallbacks {
    override fun onStart2(result: Drawable?) {
        // Non-bitmap drawables deliver null instead of failing the cast.
        val bitmap = (result as? BitmapDrawable)?.bitmap
        callback.a(bitmap)
    }

    override fun onSuccess(drawable: Drawable) {
        // This callback only ever reports null.
        callback.a(null)
    }
}
