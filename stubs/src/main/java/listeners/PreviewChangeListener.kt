// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package listeners

import com.flyjingfish.openimagelib.beans.d_2

/** Told which item the preview shows after each page change. */
interface PreviewChangeListener {
    fun onPreviewChanged(info: d_2?, position: Int)
}
