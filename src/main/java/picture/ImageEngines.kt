package picture

import android.content.Context
import android.widget.ImageView
import coil.load
import com.luck.picture.lib.engine.f_2

/** The image loaders given to the media picker. */
object ImageEngines {

    /** Loads the picker's thumbnails and previews with Coil. */
    fun create(): f_2 = CoilPickerEngine()

    private class CoilPickerEngine : f_2 {
        override fun a(context: Context, url: String, imageView: ImageView) {
            imageView.load(url) { crossfade(true) }
        }

        override fun b(context: Context?, view: ImageView?, url: String?, width: Int, height: Int) {
            val target = view ?: return
            target.load(url) {
                if (width > 0 && height > 0) size(width, height)
            }
        }

        override fun c(context: Context, url: String, imageView: ImageView) {
            imageView.load(url)
        }
    }
}
