// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package creator

import com.flyjingfish.openimagelib.r_2

/** Makes the page fragment of a video item. */
interface VideoFragmentCreator {
    fun create(): r_2<*>
}
