/*
 * Loads images for the UCrop cropper through Coil. The URL overload loads straight into the given
 * view. The URI overload decodes to a drawable and passes it to UCrop's callback through
 * CropBitmapTarget, and a failed load is reported as null.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import coil.imageLoader
import coil.request.ImageRequest

import com.yalantis.ucrop.UCropImageEngine

/**
 * 使用 Coil 加载图片到 UCrop
 */
internal class CoilCropLoader(
    val config: ImageLoaderConfig,
) : UCropImageEngine {
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
    ) {
        val imageLoader = imageView.context.imageLoader
        val request =
            ImageRequest.Builder(imageView.context).apply {
                data(url)
                target(imageView)
            }.build()
        imageLoader.enqueue(request)
    }

    override fun loadImage(
        context: Context,
        uri: Uri?,
        callback: UCropImageEngine.OnCallbackListener,
    ) {
        val target = CropBitmapTarget(callback, config)
        val request =
            ImageRequest.Builder(context).apply {
                data(uri)
                // Both outcomes go through onStart2, so the callback gets the decoded bitmap on
                // success and null on error.
                target(onSuccess = { target.onStart2(it) }, onError = { target.onStart2(null) })
                // Hardware bitmaps are turned off so the cropper gets a readable bitmap.
                allowHardware(false)
            }.build()
        context.imageLoader.enqueue(request)
    }
}
