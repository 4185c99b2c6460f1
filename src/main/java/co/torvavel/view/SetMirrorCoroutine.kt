/*
 * Sets the view's renderer mirroring, or does nothing if the renderer is null.
 */
package co.torvavel.view

internal class SetMirrorCoroutine(
    private val view: VideoView,
    private val mirror: Boolean
) {
    fun run() {
        view.surfaceViewRenderer?.setMirror(mirror)
    }
}
