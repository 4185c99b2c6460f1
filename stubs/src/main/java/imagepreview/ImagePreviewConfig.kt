// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package imagepreview

/** Options of one preview session (installed on the shared holder before each launch). */
class ImagePreviewConfig {
    /** Whether a long press on an image offers its actions (save, scan). */
    var isLongClickEnabled: Boolean = true
}
