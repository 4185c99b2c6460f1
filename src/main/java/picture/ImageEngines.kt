/*
 * Supplies the media picker with an ImageEngine whose three loading methods all go through Coil's
 * ImageView.load extension.
 */
package picture

import android.content.Context
import android.widget.ImageView
import coil.load
import com.luck.picture.lib.engine.ImageEngine

/** The image loaders given to the media picker. */
object ImageEngines {

    /** Loads the picker's thumbnails and previews with Coil. */
    fun create(): ImageEngine = CoilPickerEngine()

    /**
     * Private, so the picker reaches it only through create.
     */
    private class CoilPickerEngine : ImageEngine {
        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            imageView.load(url) { crossfade(true) }
        }

        override fun loadImage(context: Context?, view: ImageView?, url: String?, width: Int, height: Int) {
            // A null view ends the call with nothing loaded.
            val target = view ?: return
            target.load(url) {
                // An explicit size is set only when both dimensions are positive. With 0 or a
                // negative value, Coil's own size resolution is left in place.
                if (width > 0 && height > 0) size(width, height)
            }
        }

        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            imageView.load(url)
        }
    }
}
