/*
 * Implements ImageLoader by building a CachedImageLoader keyed by the image path, then routing
 * that path through ImageLoadUtils.loadImageOrUrl.
 */
package app.media2

import android.content.Context
import app.imagepreview.ImageCallback
import app.imagepreview.ImageLoader

class ImagePreloader : ImageLoader {

    override fun loadImage(context: Context, imagePath: String?, iImageCallback: ImageCallback) {
        ImageLoadUtils.loadImageOrUrl(context, imagePath, CachedImageLoader(context, imagePath, iImageCallback))
    }
}
