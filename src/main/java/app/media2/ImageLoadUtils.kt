/*
 * Routes a path either to a background task or back into CachedImageLoader. Local paths run on a
 * shared pool of five threads; http(s) URLs start a cache-checking load at original size.
 */
package app.media2

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.camera.core.processing.SmallTaskRunnable
import java.util.concurrent.Executors

object ImageLoadUtils {

    val executor = Executors.newFixedThreadPool(5)

    val mainHandler = Handler(Looper.getMainLooper())

    fun loadImageOrUrl(context: Context, imageUrl: String?, loader: CachedImageLoader) {
        // Null, empty and non-http(s) strings all take this branch, including the null path from a
        // failed cache lookup.
        if (imageUrl.isNullOrEmpty() || !(imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
            val bitmapTask = SmallTaskRunnable(context, imageUrl, loader, 26)
            executor.submit(bitmapTask)
        } else {
            loader.loadImage(imageUrl, intArrayOf(Int.MIN_VALUE, Int.MIN_VALUE), true)
        }
    }

}
