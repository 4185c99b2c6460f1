/*
 * Listens to the cache-filling request built by CachedImageLoader. On error it reports
 * onLoadFailed. On success it reopens the disk snapshot for cacheKey and passes the file path to
 * ImageLoadUtils.loadImageOrUrl with the same loader. The path is null if the key is null, nothing
 * is cached, or the lookup throws.
 */
package app.media2

import android.content.Context
import app.imagepreview.ImageCallback
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * 磁盘缓存查询回调
 */
class DiskCacheLookupListener(
    private val callback: ImageCallback,
    private val imageLoader: ImageLoader,
    private val cacheKey: String?,
    private val context: Context,
    private val loader: CachedImageLoader
) : ImageRequest.Listener {

    override fun onError(request: ImageRequest, result: ErrorResult) {
        callback.onLoadFailed()
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        var localPath: String? = null
        try {
            val snapshot = imageLoader.diskCache?.openSnapshot(cacheKey!!)
            // 用 snapshot.data 拿文件路径
            localPath = snapshot?.use { s ->
                s.data.toFile().absolutePath
            }
        } catch (_: Exception) {
            // 取不到缓存路径时传 null
        }
        ImageLoadUtils.loadImageOrUrl(context, localPath, loader)
    }
}
