// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package listeners

import com.flyjingfish.openimagelib.beans.OpenImageUrl

/** Told which item the preview shows after each page change. */
interface PreviewChangeListener {
    fun onPreviewChanged(info: OpenImageUrl?, position: Int)
}
