package app.media

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import coil.imageLoader
import coil.request.ImageRequest

import com.yalantis.ucrop.v_2

internal class GifAwareCropLoader(
    val config: CropRequest,
) : v_2 {
    override fun a(
        context: Context,
        url: String,
        imageView: ImageView,
    ) {
        // Requests are skipped when a_2.a rejects the context.
        if (!com.luck.picture.lib.utils.a_2.a(context)) return
        val request =
            ImageRequest.Builder(context).apply {
                data(url)
                target(imageView)
            }.build()

        context.imageLoader.enqueue(request)
    }

    override fun b(
        context: Context,
        uri: Uri?,
        callback: v_2.a_2,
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
