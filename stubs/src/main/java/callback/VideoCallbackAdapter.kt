// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package callback

/** Receives the player's events ("onPrepared", "onAutoComplete", "onPlayError" ...); ignores them by default. */
open class VideoCallbackAdapter {
    open fun onVideoEvent(url: String, vararg objects: Any?) {}
}
