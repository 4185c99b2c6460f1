/*
 * Implements the picker's ImageEngine by handing each request to Coil's ImageView.load extension.
 */
package mediapicker

import android.content.Context
import android.widget.ImageView
import coil.load
import com.luck.picture.lib.engine.ImageEngine

/** Loads the images of the media preview with Coil. */
class PreviewImageEngine : ImageEngine {
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url)
    }

    override fun loadImage(context: Context?, view: ImageView?, url: String?, width: Int, height: Int) {
        // A null target view ends the call without loading anything.
        val target = view ?: return
        target.load(url) {
            // A size is forced only when both sides are positive; width 0 with height 300 leaves
            // Coil to size from the view.
            if (width > 0 && height > 0) size(width, height)
        }
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url)
    }
}
