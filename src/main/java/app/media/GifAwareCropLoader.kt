/*
 * Loads images for the UCrop cropper through Coil and passes a CropRequest to each result target.
 * The URL overload drops requests whose context fails ActivityCompatHelper.assertValidRequest and
 * otherwise loads into the view. The URI overload decodes with hardware bitmaps off and reports
 * through CropResultTarget, which turns a BitmapDrawable into its bitmap and turns anything else,
 * including an error, into null.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import coil.imageLoader
import coil.request.ImageRequest

import com.yalantis.ucrop.UCropImageEngine

internal class GifAwareCropLoader(
    val config: CropRequest,
) : UCropImageEngine {
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
    ) {
        // Requests are skipped when ActivityCompatHelper.assertValidRequest rejects the context.
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) return
        val request =
            ImageRequest.Builder(context).apply {
                data(url)
                target(imageView)
            }.build()

        context.imageLoader.enqueue(request)
    }

    override fun loadImage(
        context: Context,
        uri: Uri?,
        callback: UCropImageEngine.OnCallbackListener,
    ) {
        val target = CropResultTarget(callback, config)
        val request =
            ImageRequest.Builder(context).apply {
                data(uri)
                // Results reach the crop callback through the target; hardware bitmaps are off.
                target(onSuccess = { target.onStart2(it) }, onError = { target.onStart2(null) })
                allowHardware(false)
            }.build()
        context.imageLoader.enqueue(request)
    }
}
