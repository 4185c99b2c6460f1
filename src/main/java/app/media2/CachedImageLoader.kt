/*
 * Loads an image through Coil's shared image loader in one of two modes. With checkCache, it first
 * looks in the disk cache for a finished file under cacheKey and, if one exists, hands that path
 * to ImageLoadUtils.loadImageOrUrl. Otherwise it enqueues a request for cacheKey with memory
 * caching off, and DiskCacheLookupListener reads the disk cache again once that request finishes.
 * Without checkCache, it loads imagePath directly: RequestCallbackAdapter reports failures and
 * CacheDrawableTarget.onStart2 delivers the drawable.
 */
package app.media2

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.imagepreview.ImageCallback
import coil.Coil
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import java.io.File

class CachedImageLoader(
    private val context: Context,
    private val cacheKey: String?,
    private val callback: ImageCallback
) {

    fun loadImage(imagePath: String?, dimens: IntArray, checkCache: Boolean) {
        if (checkCache) {
            val imageLoader = Coil.imageLoader(context)
            try {
                // A null cacheKey makes the !! throw here; the catch below swallows it, so the
                // code falls through to the enqueued request.
                val snapshot = imageLoader.diskCache?.openSnapshot(cacheKey!!)
                snapshot?.use {
                    val absolutePath = it.data.toFile().absolutePath
                    // 缓存文件可用时直接走本地路径
                    if (!TextUtils.isEmpty(absolutePath) && !absolutePath.endsWith(".tmp") && File(absolutePath).exists()) {
                        ImageLoadUtils.loadImageOrUrl(context, absolutePath, this)
                        // This is a non-local return out of the inline use block, so loadImage
                        // ends here and no request is enqueued.
                        return
                    }
                }
            } catch (_: Exception) {
                // 查不到缓存，不影响
            }
            val onDiskCacheResult = DiskCacheLookupListener(callback, imageLoader, cacheKey, context, this)
            val decoderFactory = if (Build.VERSION.SDK_INT >= 28) ImageDecoderDecoder.Factory() else GifDecoder.Factory()
            val request = ImageRequest.Builder(context)
                .data(cacheKey)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .size(Size.ORIGINAL)
                .decoderFactory(decoderFactory)
                .listener(onDiskCacheResult)
                .build()
            imageLoader.enqueue(request)
        } else {
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(imagePath)
                .decoderFactory(if (Build.VERSION.SDK_INT >= 28) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
                .apply {
                    val width = dimens[0]
                    val height = dimens[1]
                    // If either dimension is Int.MIN_VALUE, the original size is requested.
                    // Otherwise a size is set only when at least one dimension is positive; for
                    // example, (0, 0) leaves the size unset.
                    if (width != Int.MIN_VALUE && height != Int.MIN_VALUE) {
                        if (width > 0 || height > 0) {
                            size(Size(width, height))
                        }
                    } else {
                        size(Size.ORIGINAL)
                    }
                }.listener(RequestCallbackAdapter(callback)).apply {
                    val cacheDrawableTarget = CacheDrawableTarget(callback, imagePath)
                    // Coil's successful drawable reaches the callback through onStart2, paired
                    // with imagePath as the key.
                    target(onSuccess = { cacheDrawableTarget.onStart2(it) })
                }
                .build()
            imageLoader.enqueue(request)
        }
    }
}
