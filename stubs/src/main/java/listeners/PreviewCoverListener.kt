// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package listeners

import com.flyjingfish.openimagelib.beans.OpenImageUrl

/** Told when the user long-presses the item shown, to offer its actions. */
interface PreviewCoverListener {
    fun onCoverChanged(info: OpenImageUrl?)
}
