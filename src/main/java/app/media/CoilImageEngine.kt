/*
 * Implements PictureSelector's ImageEngine with Coil. Each overload first checks the context with
 * ActivityCompatHelper.assertValidRequest and returns quietly if the check fails, then builds an
 * ImageRequest and enqueues it on the context's image loader. The first overload adds a size only
 * when both dimensions are given. The grid overload crops to center, decodes at 270×270 and shows
 * the default avatar while loading.
 */
package app.media

import android.content.Context
import android.widget.ImageView

import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size

import orzs.faawt.ckj_20260322175801.R

internal class CoilImageEngine : com.luck.picture.lib.engine.ImageEngine {
    override fun loadImage(
        context: Context?,
        view: ImageView?,
        url: String?,
        width: Int,
        height: Int,
    ) {
        // Requests are skipped when ActivityCompatHelper.assertValidRequest rejects the context, before any null check.
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) return
        if (context == null) return
        val request =
            ImageRequest.Builder(context).apply {
                // Both sides must be positive, so width 0 with height 300 leaves the request
                // without any size.
                if (width > 0 && height > 0) {
                    size(Size(width, height))
                }
                // With a null view the request is still built and enqueued, but it carries neither
                // data nor a target.
                if (view != null) {
                    data(url)
                    target(view)
                }
            }.build()

        context.imageLoader.enqueue(request)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
    ) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) return
        val request =
            ImageRequest.Builder(context).apply {
                data(url)
                target(imageView)
            }.build()

        context.imageLoader.enqueue(request)
    }

    override fun loadGridImage(
        context: Context,
        url: String,
        imageView: ImageView,
    ) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) return
        // Set before the request is built, so the placeholder is shown center-cropped as well as
        // the loaded image.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val request =
            ImageRequest.Builder(context).apply {
                data(url)
                size(Size(270, 270))
                placeholder(R.drawable.ic_avatar_default)
                target(imageView)
            }.build()

        context.imageLoader.enqueue(request)
    }
}
