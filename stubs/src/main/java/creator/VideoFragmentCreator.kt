// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package creator

import com.flyjingfish.openimagelib.BaseImageFragment

/** Makes the page fragment of a video item. */
interface VideoFragmentCreator {
    fun create(): BaseImageFragment<*>
}
