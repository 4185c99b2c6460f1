// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package pagechange

import com.flyjingfish.openimagelib.beans.OpenImageUrl

/** Told which item is selected after each page change. */
interface PreviewChangeListener {
    fun onPageSelected(item: OpenImageUrl?, currentItem: Int)
}
